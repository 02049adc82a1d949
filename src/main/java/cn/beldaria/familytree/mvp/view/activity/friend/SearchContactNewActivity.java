/*
 * Drives a contact search screen: a keyword box plus four filter checkboxes (surname, area,
 * occupation, sex) that swap one fragment container between a result list and a picker. Each
 * picker reports back through a listener callback, which stores the chosen value in its checkbox's
 * text and tag, clears the keyword and hands all four tags to the result list, so picked filters
 * combine while a keyword search resets them. The launching intent picks the mode: type "huizhang"
 * runs a keyword-only search with the filter row hidden. Otherwise a recommended entry preselects
 * one filter, or the passed keyword is searched.
 */
package cn.beldaria.familytree.mvp.view.activity.friend;

import android.content.Intent;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.WarningTextUtil;
import cn.beldaria.familytree.mvp.base.BaseActivity;
import cn.beldaria.familytree.mvp.model.common.OccupationEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactSearchRecommendEntity;
import cn.beldaria.familytree.mvp.view.fragment.contact.ContactSearchListFragment;
import cn.beldaria.familytree.mvp.view.fragment.contact.FamilyClanSearchJobFragment;
import cn.beldaria.familytree.mvp.view.fragment.familyClan.FamilyClanSearchAreaFragment;
import cn.beldaria.familytree.mvp.view.fragment.familyClan.FamilyClanSearchNameFragment;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonVerticalSelectPopWindow;
import cn.beldaria.familytree.ui.activity.rm.RmActivity;
import cn.beldaria.familytree.utils.SoftInPutUtils;
import cn.beldaria.familytree.view.friend.FriendTitleView;

public class SearchContactNewActivity extends BaseActivity implements FamilyClanSearchNameFragment.FirstNameSelectListener, CommonVerticalSelectPopWindow.ItemClickListener, FamilyClanSearchAreaFragment.AreaSelectListener, FamilyClanSearchJobFragment.TypeSelectListener
{
    
    @BindView(R.id.et_search)
    EditText etSearch;
    /**
     * The result list shown in container R.id.fl; every search path ends by switching back to it
     * and giving it new parameters.
     */
    private ContactSearchListFragment searchListFragment;
    private FamilyClanSearchNameFragment nameFragment;
    private FamilyClanSearchAreaFragment areaFragment;
    @BindView(R.id.cb_search_by_name)
    CheckBox cbSearchByName;
    @BindView(R.id.cb_search_by_area)
    CheckBox cbSearchByArea;
    @BindView(R.id.cb_search_by_job)
    CheckBox cbSearchByType;
    @BindView(R.id.cb_search_by_sex)
    CheckBox cbSearchBySex;
    @BindView(R.id.tv_title)
    FriendTitleView tvTitle;
    @BindView(R.id.ll_select)
    LinearLayout llSelect;
    /**
     * Built the first time the sex box is checked and reused on later checks.
     */
    private CommonVerticalSelectPopWindow sexPopWindow;
    
    private FamilyClanSearchJobFragment jobFragment;
    
    @Override
    protected void initView()
    {
        // Created before the mode branch because both modes show their results in it.
        searchListFragment = new ContactSearchListFragment();
        // The "type" extra is passed to the result list as its region and also chooses the mode
        // below.
        String region = getIntent().getStringExtra("type");
        searchListFragment.setRegion(region);
        if("huizhang".equals(region)){
            llSelect.setVisibility(View.GONE);
            tvTitle.setText("会长搜索");
            findViewById(R.id.iv_find_more).setVisibility(View.INVISIBLE);
            switchFragment(R.id.fl,searchListFragment);
            // In this mode the filter fragments are never created and no keyword extra is read;
            // the search uses whatever text the field already holds.
            doSearch();
        }else {
            tvTitle.setText("人脉搜索");
            // Each picker calls back into this activity, which implements all three listener
            // interfaces plus the popup's item listener.
            nameFragment = new FamilyClanSearchNameFragment();
            nameFragment.setFirstNameSelectListener(this);
            areaFragment = new FamilyClanSearchAreaFragment();
            areaFragment.setAreaSelectListener(this);
            jobFragment = new FamilyClanSearchJobFragment();
            jobFragment.setTypeSelectListener(this);
            String param = getIntent().getStringExtra("keyword");
            ContactSearchRecommendEntity entity = null;
            if (getIntent().getSerializableExtra("data") != null) {
                entity = (ContactSearchRecommendEntity) getIntent().getSerializableExtra("data");
            }
            if (entity != null) {
                // A recommended entry preselects the matching filter
                String label = entity.getLabel();
                String name = entity.getName();
                // A label other than these four leaves every filter unset, and no search is
                // started here.
                switch (label) {
                    case "sameName":
                        onFirstNameSelected(name);
                        break;
                    case "addressCode":
                    case "originAddress":
                        // The name is used both as the first argument and as the address shown on
                        // the box; the entity code becomes the tag sent as the area filter.
                        onAreaSelected(name, "", "", name, entity.getCode());
                        break;
                    case "occupation":
                        OccupationEntity occupationEntity = new OccupationEntity();
                        occupationEntity.setContent(name);
                        // A code that is not an integer, such as "abc", leaves id at -1 and the
                        // tag becomes "-1"; a code of "12" gives id 12 and tag "12".
                        int id = -1;
                        try {
                            id = Integer.parseInt(entity.getCode());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        occupationEntity.setId(id);
                        onTypeSelected(occupationEntity);
                        break;
                }
            }else {
                // With no recommended entry, the keyword extra is put in the box and searched
                // right away.
                etSearch.setText(param);
                doSearch();
            }
        }
    }
    
    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_search_contact_new;
    }
    
    @Override
    protected void initListener()
    {
        cbSearchByName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // Unchecking the other boxes first fires their else branches, each switching to
                // the result list; switching to this picker last makes it the one left showing.
                if (isChecked) {
                    cbSearchByArea.setChecked(false);
                    cbSearchByType.setChecked(false);
                    cbSearchBySex.setChecked(false);
                    switchFragment(R.id.fl, nameFragment);
                    // The keyboard is hidden and focus dropped from the keyword field while a
                    // picker is open.
                    SoftInPutUtils.getInstance().hideSoftInput(SearchContactNewActivity.this, etSearch.getWindowToken());
                    etSearch.clearFocus();
                } else {
                    // Reached both when the user unchecks this box and when a pick callback
                    // unchecks it after storing the chosen value.
                    switchFragment(R.id.fl, searchListFragment);
                }
            }
        });
        // Same exclusive pattern as the surname box, but it opens the area picker.
        cbSearchByArea.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked) {
                    cbSearchByName.setChecked(false);
                    cbSearchByType.setChecked(false);
                    cbSearchBySex.setChecked(false);
                    switchFragment(R.id.fl, areaFragment);
                    SoftInPutUtils.getInstance().hideSoftInput(SearchContactNewActivity.this, etSearch.getWindowToken());
                    etSearch.clearFocus();
                } else {
                    switchFragment(R.id.fl, searchListFragment);
                }
            }
        });
        // Same exclusive pattern again, opening the occupation picker.
        cbSearchByType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked) {
                    cbSearchByName.setChecked(false);
                    cbSearchByArea.setChecked(false);
                    cbSearchBySex.setChecked(false);
                    switchFragment(R.id.fl, jobFragment);
                    SoftInPutUtils.getInstance().hideSoftInput(SearchContactNewActivity.this, etSearch.getWindowToken());
                    etSearch.clearFocus();
                } else {
                    switchFragment(R.id.fl, searchListFragment);
                }
            }
        });
        cbSearchBySex.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked) {
                    cbSearchByName.setChecked(false);
                    cbSearchByArea.setChecked(false);
                    cbSearchByType.setChecked(false);
                    // Sex uses a popup instead of a fragment, so the container keeps what it
                    // showed until a choice arrives in onItemClick.
                    if (sexPopWindow == null) {
                        sexPopWindow = new CommonVerticalSelectPopWindow(SearchContactNewActivity.this, SearchContactNewActivity.this);
                        popupWindows.add(sexPopWindow);
                        sexPopWindow.setItemsArray("男", "女");
                    }
                    // The popup is anchored to the title view.
                    sexPopWindow.show(tvTitle);
                    SoftInPutUtils.getInstance().hideSoftInput(SearchContactNewActivity.this, etSearch.getWindowToken());
                    etSearch.clearFocus();
                } else {
                    switchFragment(R.id.fl, searchListFragment);
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // Both the keyboard's search action and an Enter key start a search; event is null
                // when the action comes only from the keyboard, hence the null check. Returning
                // true consumes the action; other actions fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    SoftInPutUtils.getInstance().hideSoftInput(SearchContactNewActivity.this, etSearch.getWindowToken());
                    doSearch();
                    return true;
                }
                return false;
            }
        });
    }
    
    /**
     * Runs a keyword-only search and resets all four filters, blanking both the labels shown and
     * the tags the pick callbacks read back.
     */
    private void doSearch()
    {
        String key = etSearch.getText().toString();
        // Input with a sensitive word gets a toast and returns before any filter or list state
        // changes.
        if(WarningTextUtil.containsSensitiveWord(key)){
            showToast("存在敏感词汇，请修改");
            return;
        }
        // Argument order, as used throughout this class: keyword, area, surname, occupation, sex.
        searchListFragment.setSearchParams(key, "", "", "", "");
        switchFragment(R.id.fl, searchListFragment);
        // Empty strings rather than null, so later pick callbacks send "" for filters not chosen
        // since this search.
        cbSearchByArea.setTag("");
        cbSearchByName.setTag("");
        cbSearchByType.setTag("");
        cbSearchBySex.setTag("");
        cbSearchByArea.setText("");
        cbSearchByName.setText("");
        cbSearchByType.setText("");
        cbSearchBySex.setText("");
    }
    
    @Override
    protected void initViews()
    {
    
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // Only the initial press is checked; a press outside the keyword field hides the keyboard,
        // and the event is passed on to normal dispatch either way.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = etSearch;
            if (SoftInPutUtils.getInstance().isTouchOutsideView(v, ev)) {
                SoftInPutUtils.getInstance().hideSoftInput(getApplicationContext(), v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }
    
    @Override
    protected void handleMessage(Message msg)
    {
    
    }
    
    @OnClick({R.id.iv_back, R.id.iv_find_more})
    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_find_more:
                // Find-more leaves this screen open and starts RmActivity on top of it.
                startActivity(new Intent(this, RmActivity.class));
                break;
        }
    }
    
    /**
     * Each pick callback follows one pattern: show the result list, uncheck the box (its listener
     * then switches to the list again), store the pick as label and tag, clear the keyword, and
     * search with all four tags so earlier picks still apply.
     */
    @Override
    public void onFirstNameSelected(String name)
    {
        switchFragment(R.id.fl, searchListFragment);
        cbSearchByName.setChecked(false);
        cbSearchByName.setText(name);
        cbSearchByName.setTag(name);
        etSearch.setText("");
        // A tag never set by doSearch or a pick, as when the screen opened from a recommended
        // entry, is read as null and passed on as is.
        searchListFragment.setSearchParams("", (String) cbSearchByArea.getTag(), (String) cbSearchByName.getTag(), (String) cbSearchByType.getTag(), (String) cbSearchBySex.getTag());
    }
    
    @Override
    public void onAreaSelected(String name, String name1, String name2, String showAddress, String code)
    {
        switchFragment(R.id.fl, searchListFragment);
        cbSearchByArea.setChecked(false);
        cbSearchByArea.setText(showAddress);
        // The box shows the readable address while the tag carries the area code that is searched.
        cbSearchByArea.setTag(code);
        etSearch.setText("");
        searchListFragment.setSearchParams("", (String) cbSearchByArea.getTag(), (String) cbSearchByName.getTag(), (String) cbSearchByType.getTag(), (String) cbSearchBySex.getTag());
    }
    
    @Override
    public void onItemClick(String fucType, int position, String content)
    {
        // Item "男" maps to "male" and "女" to "female"; any other content still becomes the label
        // but sends an empty sex filter.
        String sex = "";
        if ("男".equals(content)) {
            sex = "male";
        } else if ("女".equals(content)) {
            sex = "female";
        }
        switchFragment(R.id.fl, searchListFragment);
        cbSearchBySex.setChecked(false);
        cbSearchBySex.setText(content);
        cbSearchBySex.setTag(sex);
        etSearch.setText("");
        searchListFragment.setSearchParams("", (String) cbSearchByArea.getTag(), (String) cbSearchByName.getTag(), (String) cbSearchByType.getTag(), (String) cbSearchBySex.getTag());
    }
    
    @Override
    public void onTypeSelected(OccupationEntity occupation)
    {
        switchFragment(R.id.fl, searchListFragment);
        cbSearchByType.setChecked(false);
        cbSearchByType.setText(occupation.getContent());
        // The id is stored as text, so 7 becomes "7", because every tag is read back as a String.
        cbSearchByType.setTag(occupation.getId() + "");
        etSearch.setText("");
        searchListFragment.setSearchParams("", (String) cbSearchByArea.getTag(), (String) cbSearchByName.getTag(), (String) cbSearchByType.getTag(), (String) cbSearchBySex.getTag());
    }
}
