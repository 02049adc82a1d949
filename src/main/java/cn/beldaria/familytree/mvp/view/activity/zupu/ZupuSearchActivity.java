/*
 * Runs the search screen: a text box plus four filter checkboxes (family name, area, type,
 * dynasty) that behave as mutually exclusive tabs and swap one container, R.id.fl, between a
 * results fragment and a picker fragment. A pick arrives through one of three listener callbacks.
 * It is stored in the matching field and shown on its checkbox, then pushed to the results
 * fragment through setSearchParams together with the current text and the other stored filters.
 * The presenter fills the type and dynasty choice lists through showCityList and showProvinceList,
 * and both lists share one dictionary picker. Intent extras can preset the name, area and text and
 * start a search right away.
 */
package cn.beldaria.familytree.mvp.view.activity.zupu;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.WarningTextUtil;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.zupu.ZupuSearchContract;
import cn.beldaria.familytree.mvp.model.homePage.DictEntity;
import cn.beldaria.familytree.mvp.model.homePage.DictListEntity;
import cn.beldaria.familytree.mvp.model.zupu.ZupuListEntity;
import cn.beldaria.familytree.mvp.presenter.zupu.ZupuSearchPresenter;
import cn.beldaria.familytree.mvp.view.fragment.common.DictSelectFragment;
import cn.beldaria.familytree.mvp.view.fragment.familyClan.FamilyClanSearchAreaFragment;
import cn.beldaria.familytree.mvp.view.fragment.familyClan.FamilyClanSearchNameFragment;
import cn.beldaria.familytree.mvp.view.fragment.zupu.ZupuSearchResultFragment;
import cn.beldaria.familytree.utils.SoftInPutUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ZupuSearchActivity extends BaseMvpActivity<ZupuSearchContract.PresenterImpl> implements ZupuSearchContract.ViewImpl
, FamilyClanSearchNameFragment.FirstNameSelectListener
, FamilyClanSearchAreaFragment.AreaSelectListener
, DictSelectFragment.DictSelectListener{

    @BindView(R.id.cb_search_by_area)
    CheckBox cbSearchByArea;
    @BindView(R.id.cb_search_by_type)
    CheckBox cbSearchByType;
    @BindView(R.id.cb_search_by_dynasty)
    CheckBox cbSearchByDynasty;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.cb_search_by_name)
    CheckBox cbSearchByName;

    /**
     * Created once in initView and reused, so each picker keeps its instance each time
     * switchFragment shows it in R.id.fl.
     */
    private ZupuSearchResultFragment searchResultFragment;
    private FamilyClanSearchNameFragment nameSearchFragment;
    private FamilyClanSearchAreaFragment areaSearchFragment;
    private DictSelectFragment dictSelectFragment;
    private int typeExtra=-1;
    /**
     * These are the current filters sent with every search and stay null until picked or preset.
     * area holds the intent's address text as given, or a provinceId-cityId pair after a pick.
     * dynasty holds the picked label, while type holds the picked key.
     */
    private String type,area,familyName,dynasty;
    private final String typeKey = "type";
    private final String dynastyKey = "dynasty";
    /**
     * Filled in place by the presenter callbacks and handed to dictSelectFragment.updateData when
     * their checkbox is checked. They stay empty until the presenter delivers data.
     */
    private List<DictEntity> typeList = new ArrayList<>();
    private List<DictEntity> dynastyList = new ArrayList<>();

    /**
     * Builds the fragments and registers this activity as their listener before showing the
     * results fragment, so picks from the first opening are reported back.
     */
    @Override
    protected void initView() {
        searchResultFragment = new ZupuSearchResultFragment();
        nameSearchFragment = new FamilyClanSearchNameFragment();
        nameSearchFragment.setFirstNameSelectListener(this);
        areaSearchFragment = new FamilyClanSearchAreaFragment();
        areaSearchFragment.setAreaSelectListener(this);
        // The area picker is told not to offer towns.
        areaSearchFragment.setTownEnabled(false);
        dictSelectFragment = new DictSelectFragment();
        dictSelectFragment.setBackgroundColor(Color.parseColor("#F1F1F1"));
        dictSelectFragment.setListener(this);
        switchFragment(R.id.fl, searchResultFragment);
        if (getIntent().hasExtra("type")) {
            typeExtra = getIntent().getIntExtra("type", -1);
        }
        if(getIntent().hasExtra("family_name")){
            familyName = getIntent().getStringExtra("family_name");
            cbSearchByName.setText(familyName);
        }
        // data is read without a hasExtra check, so it is null when absent; TextUtils.isEmpty
        // treats null as empty.
        String data = getIntent().getStringExtra("data");
        if(getIntent().hasExtra("address")){
            area = getIntent().getStringExtra("address");
            cbSearchByArea.setText(area);
        }
        // Any one preset value is enough. For example, with only family_name set, data is null but
        // familyName is not. setText(null) leaves the box empty, so the search runs with empty
        // text and that name.
        if(!TextUtils.isEmpty(data)||!TextUtils.isEmpty(familyName)||!TextUtils.isEmpty(area)){//已有传过来的值则直接跳转至搜索结果页
            etSearch.setText(data);
            // Going through the search button's click path applies the sensitive-word check and
            // setSearchParams to preset values as well.
            onViewClicked(findViewById(R.id.tv_search));
        }
        getPresenter().clearSearchHistory();
        getPresenter().loadHotKeywords();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zupu_search;
    }

    @Override
    protected void initListeners() {
        // Checking a box unchecks the other three first. Each of them that was checked fires its
        // own listener and switches back to results, so switching to this picker has to come last
        // or it would be overwritten. setChecked(false) on a box already unchecked fires nothing.
        cbSearchByName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbSearchByArea.setChecked(false);
                    cbSearchByType.setChecked(false);
                    cbSearchByDynasty.setChecked(false);
                    switchFragment(R.id.fl, nameSearchFragment);
                    // Hides the keyboard and drops focus from the search box so the opened picker
                    // is not covered by the soft input.
                    SoftInPutUtils.getInstance().hideSoftInput(ZupuSearchActivity.this, etSearch.getWindowToken());
                    etSearch.clearFocus();
                }else {
                    switchFragment(R.id.fl, searchResultFragment);
                }
            }
        });
        cbSearchByArea.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbSearchByName.setChecked(false);
                    cbSearchByType.setChecked(false);
                    cbSearchByDynasty.setChecked(false);
                    switchFragment(R.id.fl, areaSearchFragment);
                    SoftInPutUtils.getInstance().hideSoftInput(ZupuSearchActivity.this, etSearch.getWindowToken());
                    etSearch.clearFocus();
                }else {
                    switchFragment(R.id.fl, searchResultFragment);
                }
            }
        });
        cbSearchByType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbSearchByName.setChecked(false);
                    cbSearchByArea.setChecked(false);
                    cbSearchByDynasty.setChecked(false);
                    switchFragment(R.id.fl, dictSelectFragment);
                    // Type and dynasty share one picker fragment, so its content is replaced with
                    // typeList on every check.
                    dictSelectFragment.updateData("type", typeList);
                    SoftInPutUtils.getInstance().hideSoftInput(ZupuSearchActivity.this, etSearch.getWindowToken());
                    etSearch.clearFocus();
                }else {
                    switchFragment(R.id.fl, searchResultFragment);
                }
            }
        });
        cbSearchByDynasty.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbSearchByName.setChecked(false);
                    cbSearchByArea.setChecked(false);
                    cbSearchByType.setChecked(false);
                    switchFragment(R.id.fl, dictSelectFragment);
                    // The same shared picker is reloaded with dynastyList here.
                    dictSelectFragment.updateData("dynasty", dynastyList);
                    SoftInPutUtils.getInstance().hideSoftInput(ZupuSearchActivity.this, etSearch.getWindowToken());
                    etSearch.clearFocus();
                }else {
                    switchFragment(R.id.fl, searchResultFragment);
                }
            }
        });
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected void initViews() {
        // Records a page-view event with the Umeng analytics library.
        MobclickAgent.onEvent(this, "page_zupu_search");
    }

    @Override
    public void onRequestFailed(String msg) {
        super.onRequestFailed(msg);

    }

    /**
     * Reached from the click bindings and also called directly from initView for preset searches.
     */
    @OnClick({R.id.iv_back, R.id.tv_search, R.id.tv_detailed_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search://搜索
                String searchValue = etSearch.getText().toString();
                // A text containing a sensitive word shows a toast and returns, so the results
                // fragment keeps its previous search params.
                if (WarningTextUtil.containsSensitiveWord(searchValue)) {
                    showToast("存在敏感词汇，请修改");
                    return;
                }
                // The text goes out with every stored filter; filters not yet set are passed as
                // null.
                searchResultFragment.setSearchParams(searchValue,area,dynasty,type,familyName);
                SoftInPutUtils.getInstance().hideSoftInput(this, etSearch.getWindowToken());
                break;
            case R.id.tv_detailed_search:
                startActivity(new Intent(this, ZupuDetailedSearchInfoActivity.class));
                break;
        }
    }

    @Override
    protected ZupuSearchContract.PresenterImpl createPresenter() {
        return new ZupuSearchPresenter(this,this);
    }

    @Override
    public void showSearchResults(ZupuListEntity data) {

    }

    /**
     * Supplies the dynasty choices. Null data or a null list leaves the previous entries in place;
     * otherwise the list is replaced in place, so an open picker that holds the same list object
     * sees the new entries.
     */
    @Override
    public void showProvinceList(DictListEntity data) {
        if(data!=null&&data.getData()!=null){
            dynastyList.clear();
            dynastyList.addAll(data.getData());
        }
    }

    @Override
    public void showCityList(DictListEntity data) {
        if(data!=null&&data.getData()!=null){
            typeList.clear();
            typeList.addAll(data.getData());
        }
    }

    /**
     * code decides the branch: only "dynasty" selects the dynasty filter, and any other code is
     * treated as type. Dynasty stores the displayed content, but type stores key. For example, an
     * entry with content "X" and key "3" sets type to "3" while the checkbox shows "X". Unchecking
     * after the switch fires the box's listener, which repeats the switch to results harmlessly.
     * The search then reruns with all current filters.
     */
    @Override
    public void onDictSelected(String code, String content,String key) {
        if (dynastyKey.equals(code)) {
            cbSearchByDynasty.setText(content);
            dynasty = content;
            switchFragment(R.id.fl, searchResultFragment);
            cbSearchByDynasty.setChecked(false);
        } else {
            cbSearchByType.setText(content);
            type = key;
            switchFragment(R.id.fl, searchResultFragment);
            cbSearchByType.setChecked(false);
        }
        searchResultFragment.setSearchParams(etSearch.getText().toString(),area,dynasty,type,familyName);
        SoftInPutUtils.getInstance().hideSoftInput(ZupuSearchActivity.this, etSearch.getWindowToken());
    }

    @Override
    public void onAreaSelected(String provinceId, String cityId, String countyId, String name, String fullName) {
        // Only the province and city ids go into the filter: "12" and "34" give "12-34". countyId
        // and fullName are not used, and the short name labels the checkbox.
        area = provinceId+"-"+cityId;
        cbSearchByArea.setText(name);
        switchFragment(R.id.fl, searchResultFragment);
        cbSearchByArea.setChecked(false);
        searchResultFragment.setSearchParams(etSearch.getText().toString(),area,dynasty,type,familyName);
        SoftInPutUtils.getInstance().hideSoftInput(ZupuSearchActivity.this, etSearch.getWindowToken());
    }

    @Override
    public void onFirstNameSelected(String firstName) {
        cbSearchByName.setText(firstName);
        familyName = firstName;
        switchFragment(R.id.fl, searchResultFragment);
        cbSearchByName.setChecked(false);
        searchResultFragment.setSearchParams(etSearch.getText().toString(),area,dynasty,type,familyName);
        SoftInPutUtils.getInstance().hideSoftInput(ZupuSearchActivity.this, etSearch.getWindowToken());
    }
}
