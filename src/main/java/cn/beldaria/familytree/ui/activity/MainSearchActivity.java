/*
 * Runs a keyword search screen with three result tabs, people (0), jng (1) and zupu (2), that
 * share one RecyclerView and one SmartRefreshLayout load-more footer. Clicks, the keyboard search
 * key and checkbox changes call MainSearchPresenter, and its callbacks (showPeopleResult,
 * showJngResult, showZupuResult, showProvinces, showCities, showError) append results and bind or
 * notify the adapters. Each tab keeps a display list bound to its adapter plus a cache list;
 * leaving a tab clears its display list, and coming back refills it from the cache or, when the
 * cache is empty, requests again. The zupu tab is filtered by a region string built from a
 * province strip and a city strip. The people tab is filtered by a comma-joined list of table
 * names chosen with three checkboxes, while currentTab, the page counters and loadingMore are
 * shared by the click handlers, the load-more listener and the callbacks.
 */
package cn.beldaria.familytree.ui.activity;

import android.graphics.Color;
import android.support.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.MainSearchEntity;
import cn.beldaria.familytree.entity.ProvincesEntity;
import cn.beldaria.familytree.entity.SearchGenealogyEntity;
import cn.beldaria.familytree.entity.SearchJngEntity;
import cn.beldaria.familytree.ui.adapter.MianSearchCitysAdapter;
import cn.beldaria.familytree.ui.adapter.SearchJngAdapter;
import cn.beldaria.familytree.ui.adapter.SearchPeopleAdapter;
import cn.beldaria.familytree.ui.adapter.SearchZupuAdapter;
import cn.beldaria.familytree.ui.presenter.MainSearchPresenter;
import cn.beldaria.familytree.ui.view.MainSearchView;
import cn.beldaria.familytree.utils.SoftInPutUtils;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.view.MyContentLinearLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MainSearchActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, MainSearchView, BaseView {
    /**
     * Province and city rows shown in the two horizontal strips; their adapters hold these same
     * list objects, so the lists are cleared and refilled in place.
     */
    List<ProvincesEntity> provinces = new ArrayList<>();
    List<ProvincesEntity> cities = new ArrayList<>();
    /**
     * Display lists: each one is handed to its adapter, so adding to or clearing it changes what
     * that adapter shows once notified.
     */
    List<MainSearchEntity.DataBean> peopleData = new ArrayList<>();
    List<SearchGenealogyEntity.DataBean> zupuData = new ArrayList<>();
    List<SearchJngEntity.DataBean> jngData = new ArrayList<>();
    /**
     * Caches collect every row loaded for a tab since the last reset, so switching back to a tab
     * can refill its display list without a new request.
     */
    List<MainSearchEntity.DataBean> peopleCache = new ArrayList<>();
    List<SearchGenealogyEntity.DataBean> zupuCache = new ArrayList<>();
    List<SearchJngEntity.DataBean> jngCache = new ArrayList<>();
    SearchPeopleAdapter peopleAdapter;
    SearchZupuAdapter zupuAdapter;
    SearchJngAdapter jngAdapter;
    @BindView(R.id.sear_recycle)
    RecyclerView searRecycle;
    @BindView(R.id.count_tv)
    TextView mCountTv;
    @BindView(R.id.province_list)
    RecyclerView mProvinceList;
    @BindView(R.id.city_list)
    RecyclerView mCityList;

    @BindView(R.id.province_rl)
    RelativeLayout mProvinceRl;
    @BindView(R.id.city_rl)
    RelativeLayout mCityRl;
    @BindView(R.id.count_rl)
    RelativeLayout mCountRl;
    @BindView(R.id.v_pepple)
    View vPepple;
    @BindView(R.id.v_zupu)
    View vZupu;
    @BindView(R.id.v_jng)
    View vJng;
    @BindView(R.id.line_view)
    View mLineView;
    @BindView(R.id.hiht_tv)
    TextView mHihtTv;
    @BindView(R.id.hiht2_tv)
    TextView mHiht2tV;

    /**
     * Page index sent with the next request for each tab; load-more increments it, and a new
     * search, filter change or region change sets it back to 0.
     */
    private int peoplePage =0,zupuPage=0,jngPage=0;
    /**
     * Page size sent as a string; some people-tab requests pass a literal "10" instead, which is
     * the same value.
     */
    private String pageSize ="10";//默认传的

    @BindView(R.id.main_search_ed)
    EditText mSearchEd;
    @BindView(R.id.main_search_ok)
    TextView mSearchTv;
    @BindView(R.id.ll_search_sx)
    RelativeLayout llSearchSx;

    /**
     * Comma-joined table names for the people search, in the fixed order zupu_users,
     * genealogy_clansman, es_family_contacts; rebuilt whenever a checkbox changes.
     */
    private StringBuffer searchTables;
    @BindView(R.id.rb_people)
    CheckBox rbPeople;
    @BindView(R.id.rb_tz)
    CheckBox rbTz;
    @BindView(R.id.rb_zupu)
    CheckBox rbZupu;
    @BindView(R.id.tv_search_people)
    TextView tvSearchPeople;
    @BindView(R.id.tv_search_zu)
    TextView tvSearchZu;
    @BindView(R.id.tv_search_jng)
    TextView tvSearchJng;
    @BindView(R.id.search_close)
    ImageView searchClose;
    @BindView(R.id.tv_empty)
    TextView mEmptyTv;
    @BindView(R.id.ll_shaixuan)
    LinearLayout llShaixuan;
    @BindView(R.id.search_smartlayout)
    SmartRefreshLayout searchSmartlayout;
    @BindView(R.id.tv_blank)
    TextView tvBlank;

    /**
     * Pixel sizes captured in initViews and reapplied on tab switches.
     */
    private float selectedTextSize;
    private float normalTextSize;
    /**
     * Which tab is shown: 0 people, 1 jng, 2 zupu; the screen starts on 2.
     */
    private int currentTab = 2;
    /**
     * Keyword sent with every request; stays empty until the first search, so the first zupu
     * request from initData has an empty keyword.
     */
    private String keyword = "";
    /**
     * Region filter for zupu requests: "" means no filter, a province name alone, or
     * "province-city" once a city is picked.
     */
    private String selectedRegion = "";
    /**
     * Name of the last clicked province item, used by the city click handler to build
     * selectedRegion.
     */
    private String selectedProvince = "";

    private MianSearchCitysAdapter provinceAdapter;
    private MianSearchCitysAdapter cityAdapter;
    /**
     * Set by the first resetResults call so the first search forces the zupu tab setup and later
     * searches reload whatever tab is current.
     */
    private boolean initialLoaded;
    /**
     * resetResults calls reloadCurrentTab straight away only when this is empty; initViews sets it
     * to a non-empty value.
     */
    private String defaultRegion;
    /**
     * Tells the result callbacks that new rows are being appended to the current list, so they
     * only notify the adapter rather than rebinding it; each callback clears it afterwards.
     */
    private boolean loadingMore;
    /**
     * True while the search button rechecks all three boxes, so onCheckedChanged ignores those
     * changes instead of firing extra people searches.
     */
    private boolean searching;

    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_search;
    }

    /**
     * Reads the two label text sizes, sets the status bar, prepares the layout managers and the
     * default table list, and wires the keyboard search key and the three checkboxes.
     */
    @Override
    public void initViews() {
        // Sizes read from the zupu and jng labels as laid out and reused as the selected and
        // unselected sizes when tabs switch.
        selectedTextSize = tvSearchZu.getTextSize();
        normalTextSize = tvSearchJng.getTextSize();
        if(StatusBarUtil.isDarkIconSupported()){
            StatusBarUtil.setStatusBarDarkMode(this, true);
            StatusBarUtil.setStatusBarColorOpaque(this,Color.WHITE);
        }else {
            StatusBarUtil.setStatusBarColorOpaque(this,getResources().getColor(R.color.statusbar_color));
        }
        defaultRegion = "23";
        // Province and city strips scroll horizontally, each with its own layout manager instance.
        RecyclerView.LayoutManager manage = new MyContentLinearLayoutManager(this);
        ((MyContentLinearLayoutManager) manage).setOrientation(MyContentLinearLayoutManager.HORIZONTAL);
        RecyclerView.LayoutManager manage2 = new MyContentLinearLayoutManager(this);
        ((MyContentLinearLayoutManager) manage2).setOrientation(MyContentLinearLayoutManager.HORIZONTAL);

        mProvinceList.setLayoutManager(manage);
        mCityList.setLayoutManager(manage2);

        // All three tables start included, matching the three checkboxes being rechecked on every
        // new search.
        searchTables = new StringBuffer();
        searchTables
                .append("zupu_users")
                .append(",")
                .append("genealogy_clansman")
                .append(",")
                .append("es_family_contacts");

        searRecycle.setLayoutManager(new MyContentLinearLayoutManager(this));

        //软键盘的搜索键触发搜索
        mSearchEd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard search key reuses the search button's handler; empty text only
                // shows a toast. Returning false leaves the event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    if (mSearchEd.getText().toString().length()>0) {
                        mSearchTv.callOnClick();
                    }else {
                        ToastUtil.showToast(getApplicationContext(), "最少输入一个字");
                    }
                }
                return false;
            }
        });
        // The activity itself handles all three checkboxes, telling them apart by view id in
        // onCheckedChanged.
        rbPeople.setOnCheckedChangeListener(this);
        rbZupu.setOnCheckedChangeListener(this);
        rbTz.setOnCheckedChangeListener(this);
    }

    /**
     * Registers the load-more listener and then requests the first zupu page with an empty keyword
     * and no region.
     */
    @Override
    public void initData() {

        // Load-more bumps only the current tab's page and requests it; the result callback appends
        // the rows because loadingMore is set. For example, zupuPage 0 becomes 1 and page "1" is
        // requested.
        searchSmartlayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadingMore = true;
                if (currentTab == 0) {//人员
                    peoplePage++;
                    ((MainSearchPresenter) presenter).search(spConstant.getUserId(), keyword, String.valueOf(searchTables), peoplePage + "", "10");
                } else if (currentTab == 1) {//经纳
                    jngPage++;
                    ((MainSearchPresenter) presenter).searchRecords(keyword, jngPage + "", pageSize);
                } else {//族谱
                    zupuPage++;
                    ((MainSearchPresenter) presenter).searchGenealogy(spConstant.getUserId(), keyword, selectedRegion, zupuPage + "", pageSize);
                }
            }

            // Pull-to-refresh does nothing; only load-more is used.
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            }
        });
        ((MainSearchPresenter) presenter).searchGenealogy(spConstant.getUserId(), "", selectedRegion, zupuPage + "", pageSize);

    }

    /**
     * On each touch-down outside the search box the soft keyboard is hidden; the event is then
     * dispatched as usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (SoftInPutUtils.getInstance().isTouchOutsideView(mSearchEd, ev)) {
                SoftInPutUtils.getInstance().hideSoftInput(getApplicationContext(),mSearchEd.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Handles the back and clear icons, the search button, and the three tab labels.
     */
    @OnClick({R.id.back_iv, R.id.main_search_ok, R.id.tv_search_people, R.id.tv_search_zu, R.id.tv_search_jng,R.id.search_close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_close:
                // Clearing the text also hides the clear icon through onTextChanged.
                mSearchEd.setText("");
                break;
            case R.id.back_iv:
                finish();
                break;
            case R.id.main_search_ok:
                if (TextUtils.isEmpty(mSearchEd.getText().toString())) {
                    ToastUtil.showToast(this, "最少输入一个字");
                } else {
                    // Only the space character is stripped for this check: "   " becomes "", so a
                    // toast is shown and the box is cleared.
                    if (TextUtils.isEmpty(mSearchEd.getText().toString().replace(" ", ""))) {
                        ToastUtil.showToast(this, "最少输入一个字");
                        mSearchEd.setText("");
                        return;
                    }
                    searching = true; // search needs to reset checkbox states, ignore check listener for a while.
                    // A new search resets keyword, region filter and all three pages before any
                    // request.
                    keyword = mSearchEd.getText().toString();
                    selectedRegion = "";
                    peoplePage =0;zupuPage=0;jngPage=0;
                    // setChecked only fires the listener when a box's state changes, and any such
                    // call is skipped because searching is true.
                    rbPeople.setChecked(true);
                    rbTz.setChecked(true);
                    rbZupu.setChecked(true);
                    // Rebuilt in full because all three boxes are now checked.
                    searchTables.setLength(0);
                    searchTables
                             .append("zupu_users")
                            .append(",")
                            .append("genealogy_clansman")
                            .append(",")
                            .append("es_family_contacts");
	                showLoading("搜索中", true);
                    // Cleared only after the boxes are set, so later user changes trigger people
                    // searches again.
                    searching = false;
                    // 隐藏键盘
                    SoftInPutUtils.getInstance().hideSoftInput(getApplicationContext(), mSearchEd.getWindowToken());

                    // Old city rows are dropped, since selectedRegion was reset to no filter
                    // above.
                    cities.clear();
                    if (cityAdapter != null) cityAdapter.notifyDataSetChanged();
                    // Clears every list and cache, then either sets up the zupu tab on the first
                    // search or reloads the current tab.
                    resetResults();
                }
                break;
            case R.id.tv_search_zu:
                // Clicking the tab already shown does nothing; the same check guards the other two
                // tabs.
                if (currentTab == 2) return;
                // Only the display list of the tab being left is cleared; its cache stays, so
                // coming back can restore it.
                if (currentTab == 1) {//当前经纳
                    if (jngAdapter != null) {
                        jngData.clear();
                        notifyAdapterSafely(jngAdapter);
                    }
                } else if (currentTab == 0) {//当前人员
                    if (peopleAdapter != null) {
                        peopleData.clear();
                        notifyAdapterSafely(peopleAdapter);
                    }
                }

                // Shows the province and count rows and styles the zupu label as selected with the
                // sizes captured in initViews.
                mLineView.setVisibility(View.VISIBLE);
                mProvinceRl.setVisibility(View.VISIBLE);
                mCountRl.setVisibility(View.VISIBLE);
                mHihtTv.setVisibility(View.GONE);
                tvSearchZu.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
                tvSearchPeople.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
                tvSearchJng.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
                tvSearchZu.getPaint().setFakeBoldText(true);
                tvSearchJng.getPaint().setFakeBoldText(false);
                tvSearchPeople.getPaint().setFakeBoldText(false);
                currentTab = 2;
                llShaixuan.setVisibility(View.GONE);
                tvSearchZu.setTextColor(getResources().getColor(R.color.text_8));
                tvSearchJng.setTextColor(getResources().getColor(R.color.text_6));
                tvSearchPeople.setTextColor(getResources().getColor(R.color.text_6));

                vJng.setVisibility(View.GONE);
                vPepple.setVisibility(View.GONE);
                vZupu.setVisibility(View.VISIBLE);

                // With no cached zupu rows: if cities are already loaded, only the city strip is
                // shown and no request is made; otherwise the province selection is reset (or
                // provinces are requested) and page "0" is fetched.
                if (zupuCache.size() == 0) {
                    if (cities.size() > 0) {
                        mCityRl.setVisibility(View.VISIBLE);
                        break;
                    } else if (provinces.size() > 0) {
                        if (provinceAdapter != null) {
                            provinceAdapter.setSelectedPosition(0);
                            provinceAdapter.notifyDataSetChanged();
                        }
                    } else ((MainSearchPresenter) presenter).loadRegions("00", "provinces");
                    ((MainSearchPresenter) presenter).searchGenealogy(spConstant.getUserId(), keyword, selectedRegion, "0", pageSize);
                } else {

                    // With cached rows, the display list is refilled from the cache and the zupu
                    // adapter is put back on the shared RecyclerView.
                    if (cities.size() > 0) mCityRl.setVisibility(View.VISIBLE);
                    if (zupuAdapter != null) {
                        zupuData.addAll(zupuCache);
                        searRecycle.setAdapter(zupuAdapter);
                        notifyAdapterSafely(zupuAdapter);
                    }
                    // The empty hint follows the adapter's item count after refilling.
                    if (zupuAdapter.getItemCount() > 0) mEmptyTv.setVisibility(View.GONE);
                    else mEmptyTv.setVisibility(View.VISIBLE);

                }

                break;





            // Switches to the people tab: hides the region rows, shows the checkbox filter row and
            // restyles the labels.
            case R.id.tv_search_people:
                if (currentTab == 0) return;
                if (currentTab == 1) {//当前是经纳
                    if (jngAdapter != null) {
                        jngData.clear();
                        notifyAdapterSafely(jngAdapter);
                    }
                } else if (currentTab == 2) {//zupu
                    if (zupuAdapter != null) {
                        zupuData.clear();
                        notifyAdapterSafely(zupuAdapter);
                    }
                }
                mLineView.setVisibility(View.GONE);
                mProvinceRl.setVisibility(View.GONE);
                mCityRl.setVisibility(View.GONE);
                mCountRl.setVisibility(View.GONE);

                currentTab = 0;
                llShaixuan.setVisibility(View.VISIBLE);
                tvSearchZu.setTextColor(getResources().getColor(R.color.text_6));
                tvSearchJng.setTextColor(getResources().getColor(R.color.text_6));
                tvSearchPeople.setTextColor(getResources().getColor(R.color.text_8));
                tvSearchZu.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
                tvSearchPeople.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
                tvSearchJng.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
                tvSearchZu.getPaint().setFakeBoldText(false);
                tvSearchJng.getPaint().setFakeBoldText(false);
                tvSearchPeople.getPaint().setFakeBoldText(true);
                vJng.setVisibility(View.GONE);
                vPepple.setVisibility(View.VISIBLE);
                vZupu.setVisibility(View.GONE);

                // No cached people rows means a request for the current peoplePage; otherwise the
                // cache refills the list.
                if (peopleCache.size() == 0) {
                    ((MainSearchPresenter) presenter).search(spConstant.getUserId(), keyword, String.valueOf(searchTables), peoplePage + "", pageSize);
                } else {
                    if (peopleAdapter != null) {
                        peopleData.addAll(peopleCache);
                        searRecycle.setAdapter(peopleAdapter);
                        notifyAdapterSafely(peopleAdapter);
                    }
                    if (peopleAdapter.getItemCount() > 0) mEmptyTv.setVisibility(View.GONE);
                    else mEmptyTv.setVisibility(View.VISIBLE);
                }

                break;


            // Switches to the jng tab, which has neither the region rows nor the checkbox filter
            // row.
            case R.id.tv_search_jng:
                if (currentTab == 1) return;
                if (currentTab == 0) {
                    if (peopleAdapter != null) {
                        peopleData.clear();
                        notifyAdapterSafely(peopleAdapter);
                    }
                } else if (currentTab == 2) {//zupu
                    if (zupuAdapter != null) {
                        zupuData.clear();
                        notifyAdapterSafely(zupuAdapter);
                    }
                }
                currentTab = 1;
                mLineView.setVisibility(View.GONE);
                llShaixuan.setVisibility(View.GONE);
                tvSearchZu.setTextColor(getResources().getColor(R.color.text_6));
                tvSearchJng.setTextColor(getResources().getColor(R.color.text_8));
                tvSearchPeople.setTextColor(getResources().getColor(R.color.text_6));
                tvSearchZu.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
                tvSearchJng.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
                tvSearchPeople.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
                tvSearchZu.getPaint().setFakeBoldText(false);
                tvSearchPeople.getPaint().setFakeBoldText(false);
                tvSearchJng.getPaint().setFakeBoldText(true);
                vJng.setVisibility(View.VISIBLE);
                vPepple.setVisibility(View.GONE);
                vZupu.setVisibility(View.GONE);
                mProvinceRl.setVisibility(View.GONE);
                mCityRl.setVisibility(View.GONE);
                mCountRl.setVisibility(View.GONE);
                // An empty jng cache triggers a request for page "0"; otherwise the cache refills
                // the list.
                if (jngCache.size() == 0) {
                    ((MainSearchPresenter) presenter).searchRecords(keyword, "0", pageSize);
                } else {
                    if (jngAdapter != null) {
                        jngData.addAll(jngCache);
                        searRecycle.setAdapter(jngAdapter);
                        notifyAdapterSafely(jngAdapter);
                    }
                    if (jngAdapter.getItemCount() > 0) mEmptyTv.setVisibility(View.GONE);
                    else mEmptyTv.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Empties all display lists and caches before a new search so results from the old keyword are
     * not mixed in.
     */
    private void resetResults(){
		showLoading("正在加载", false);
        peopleData.clear();
        zupuData.clear();
        jngData.clear();
        peopleCache.clear();
        jngCache.clear();
        zupuCache.clear();

        llSearchSx.setVisibility(View.VISIBLE);
        mLineView.setVisibility(View.VISIBLE);

        tvBlank.setVisibility(View.GONE);

        // On the first search after start-up the zupu tab is forced as current and styled,
        // provinces are requested if missing, and zupu is searched; every later search reloads
        // whichever tab is current.
        if (TextUtils.isEmpty(defaultRegion)) reloadCurrentTab();
        else if (!initialLoaded) {
            if (provinces.size() == 0) ((MainSearchPresenter) presenter).loadRegions("00", "provinces");
            currentTab = 2;
            initialLoaded = true;
            tvSearchZu.getPaint().setFakeBoldText(true);
            tvSearchZu.setTextColor(getResources().getColor(R.color.text_8));
            tvSearchJng.setTextColor(getResources().getColor(R.color.text_6));
            tvSearchPeople.setTextColor(getResources().getColor(R.color.text_6));
            vJng.setVisibility(View.GONE);
            vPepple.setVisibility(View.GONE);
            vZupu.setVisibility(View.VISIBLE);
            mProvinceRl.setVisibility(View.VISIBLE);
            mCityRl.setVisibility(View.GONE);
            mHihtTv.setVisibility(View.GONE);
            mHiht2tV.setText("共寻到");
            ((MainSearchPresenter) presenter).searchGenealogy(spConstant.getUserId(), keyword, selectedRegion, zupuPage + "", pageSize);
        } else reloadCurrentTab();
    }

    /**
     * Requests the current tab again with its page counter, which the search button has already
     * set to 0.
     */
    public void reloadCurrentTab() {
        if (currentTab == 0) {//刷新人员
            mCityRl.setVisibility(View.GONE);
            mProvinceRl.setVisibility(View.GONE);
            if (peopleAdapter != null) {
                notifyAdapterSafely(peopleAdapter);
            }
            llShaixuan.setVisibility(View.VISIBLE);
            ((MainSearchPresenter) presenter).search(spConstant.getUserId(), keyword, String.valueOf(searchTables), peoplePage + "", "10");
        } else if (currentTab == 1) {//刷新经纳
            mCityRl.setVisibility(View.GONE);
            mProvinceRl.setVisibility(View.GONE);
            if (jngAdapter != null) {
                notifyAdapterSafely(jngAdapter);
            }
            ((MainSearchPresenter) presenter).searchRecords(keyword, jngPage + "", pageSize);
        } else {//刷新族谱
            // For zupu the province strip is shown; provinces are requested if none are loaded,
            // else the first item is marked selected.
            mProvinceRl.setVisibility(View.VISIBLE);
            mCityRl.setVisibility(View.GONE);
            tvSearchZu.getPaint().setFakeBoldText(true);
            if (provinces.size() == 0) ((MainSearchPresenter) presenter).loadRegions("00", "provinces");
            else {
                if (provinceAdapter != null) {
                    provinceAdapter.setSelectedPosition(0);
                    provinceAdapter.notifyDataSetChanged();
                }
            }
            if (zupuAdapter != null) {
                notifyAdapterSafely(zupuAdapter);
            }
            ((MainSearchPresenter) presenter).searchGenealogy(spConstant.getUserId(), keyword, selectedRegion, zupuPage + "", pageSize);
        }
    }

    /**
     * The clear icon is visible only while the search box has text.
     */
    @OnTextChanged(value = R.id.main_search_ed, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(s.toString())) {
            searchClose.setVisibility(View.VISIBLE);
        } else {
            searchClose.setVisibility(View.GONE);
        }
    }

    @OnTextChanged(value = R.id.main_search_ed, callback = OnTextChanged.Callback.BEFORE_TEXT_CHANGED)
    void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @OnTextChanged(value = R.id.main_search_ed, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable s) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The presenter is constructed with this activity passed in all three argument positions.
     */
    public MainSearchPresenter buildPresenter() {
        return new MainSearchPresenter(this, this, this);
    }

    @Override
    public void showPeopleResult(MainSearchEntity data) {
        dismissLoading();
        peopleData.addAll(data.getData());
        peopleCache.addAll(data.getData());
        searchSmartlayout.finishRefresh();
        searchSmartlayout.finishLoadMore();
        // First result creates the adapter over peopleData and binds it; an append on the people
        // tab only notifies; any other case rebinds the adapter, which makes people the list
        // shown, then notifies.
        if (peopleAdapter == null) {
            peopleAdapter = new SearchPeopleAdapter(this);
            peopleAdapter.setBeans(peopleData);
            searRecycle.setAdapter(peopleAdapter);
        } else if (currentTab == 0 && loadingMore) {
            loadingMore = false;
            notifyAdapterSafely(peopleAdapter);
        } else {
            searRecycle.setAdapter(peopleAdapter);
            notifyAdapterSafely(peopleAdapter);
        }
        // Clears the flag on every path, including when the rows arrived while another tab was
        // shown.
        if (loadingMore) loadingMore = false;
        if (peopleAdapter.getItemCount() > 0) mEmptyTv.setVisibility(View.GONE);
        else mEmptyTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showZupuResult(SearchGenealogyEntity data) {
        dismissLoading();
        searchSmartlayout.finishRefresh();
        searchSmartlayout.finishLoadMore();
        zupuData.addAll(data.getData());
        zupuCache.addAll(data.getData());
        // Appending "" turns the message into a string even if it is null.
        mCountTv.setText(data.getMessage() + "");
        if (zupuData.size()==0){
            mEmptyTv.setVisibility(View.VISIBLE);
        }else mEmptyTv.setVisibility(View.GONE);
        if (zupuAdapter == null) {
            zupuAdapter = new SearchZupuAdapter(this);
            zupuAdapter.setBeans(zupuData);
            searRecycle.setAdapter(zupuAdapter);
        } else if (currentTab==2 && loadingMore){
            loadingMore = false;
            notifyAdapterSafely(zupuAdapter);
        } else {
            searRecycle.setAdapter(zupuAdapter);
            notifyAdapterSafely(zupuAdapter);
        }
        if (loadingMore) loadingMore = false;
    }

    // 避免在 RecyclerView 计算布局时刷新
    public void notifyAdapterSafely(RecyclerView.Adapter adapter) {
        // Notifies when the list is idle or not in a layout pass, so the notify is skipped only
        // when it is both scrolling and computing layout.
        if (searRecycle.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !searRecycle.isComputingLayout()) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showJngResult(SearchJngEntity data) {
        dismissLoading();
        searchSmartlayout.finishRefresh();
        searchSmartlayout.finishLoadMore();
        jngData.addAll(data.getData());
        jngCache.addAll(data.getData());
        if (jngData.size()==0){
            mEmptyTv.setVisibility(View.VISIBLE);
        }else mEmptyTv.setVisibility(View.GONE);
        if (jngAdapter == null) {
            jngAdapter = new SearchJngAdapter(this);
            jngAdapter.setItems(jngData);
            searRecycle.setAdapter(jngAdapter);
        } else if (currentTab==1 && loadingMore){
            loadingMore = false;
            notifyAdapterSafely(jngAdapter);
        }
        else {
            searRecycle.setAdapter(jngAdapter);
            notifyAdapterSafely(jngAdapter);
        }

        if (loadingMore) loadingMore = false;
    }

    @Override
    public void showProvinces(List<ProvincesEntity> list) {
        // A "全部" row is inserted at index 0 of the received list, so position 0 in the strip means
        // no province filter.
        list.add(0, new ProvincesEntity("全部", "00", "00", ""));
        provinces.addAll(list);
        provinceAdapter = new MianSearchCitysAdapter(provinces, this, new MianSearchCitysAdapter.onProvincesItemClickLisenter() {
            @Override
            public void onItemClick(String areaName, String fatherId, int position) {
                if (position == 0) {
                    mCityRl.setVisibility(View.GONE);
                    selectedRegion = "";
                } else {
                    mCityRl.setVisibility(View.VISIBLE);
                    ((MainSearchPresenter) presenter).loadRegions(fatherId, "city");
                    selectedRegion = areaName;
                }
                // Stored even for "全部", since the city click handler builds its region from it.
                selectedProvince = areaName;
                provinceAdapter.setSelectedPosition(position);
                provinceAdapter.notifyDataSetChanged();
                // Changing the region starts the zupu results over: display list, cache and page
                // are reset, stale cities are dropped, then page 0 is requested.
                zupuData.clear();
                if (zupuAdapter != null) {
                    zupuAdapter.notifyDataSetChanged();
                }
                zupuPage = 0;
                zupuCache.clear();
                if (zupuAdapter != null) {
                    zupuAdapter.notifyDataSetChanged();
                }
                if (cities.size() > 0) {
                    cities.clear();
                    if (cityAdapter != null) {
                        cityAdapter.notifyDataSetChanged();
                    }
                }
                ((MainSearchPresenter) presenter).searchGenealogy(spConstant.getUserId(), keyword, selectedRegion, zupuPage + "", pageSize);
            }
        });
        // The first row is marked selected when the strip is first shown.
        provinceAdapter.setSelectedPosition(0);
        mProvinceList.setAdapter(provinceAdapter);

    }

    @Override
    public void showCities(List<ProvincesEntity> list) {
        // The city adapter is created only once and keeps the shared cities list, so later calls
        // only refill that list.
        if (cityAdapter == null) {
            cityAdapter = new MianSearchCitysAdapter(cities, this, new MianSearchCitysAdapter.onProvincesItemClickLisenter() {
                @Override
                public void onItemClick(String areaName, String parentId, int position) {
                    if (position == 0) selectedRegion = selectedProvince;
                    else {
                        if (areaName.contains(selectedProvince)){
                            selectedRegion = selectedProvince;
                        }else {
                            selectedRegion = selectedProvince + "-" + areaName;
                        }
                    }
                    cityAdapter.setSelectedPosition(position);
                    cityAdapter.notifyDataSetChanged();
                    // Like a province change, a city change restarts zupu paging at page 0 with an
                    // empty list and cache.
                    zupuData.clear();
                    if (zupuAdapter != null) {
                        zupuAdapter.notifyDataSetChanged();
                    }
                    zupuPage = 0;
                    zupuCache.clear();
                    ((MainSearchPresenter) presenter).searchGenealogy(spConstant.getUserId(), keyword, selectedRegion, zupuPage + "", pageSize);
                }
            });
            mCityList.setAdapter(cityAdapter);
        }
        // Same "全部" row at index 0 as the province strip, so position 0 means the whole province.
        list.add(0, new ProvincesEntity("全部", "00", "00", ""));
        cities.addAll(list);
        cityAdapter.setSelectedPosition(0);
        cityAdapter.notifyDataSetChanged();

    }

    @Override
    public void showError(String msg) {
        // Hides the loading dialog. A failed load-more takes the current tab's page back and ends
        // the footer, so the next load-more asks for it again. Lists and caches stay as they were.
        dismissLoading();
        if (searchSmartlayout.isLoading()) {
            loadingMore = false;
            // Example: a failed request for peoplePage 3 leaves it at 2, so the next load-more
            // asks for 3 again; a page of 0 stays 0.
            if (currentTab == 0) peoplePage = Math.max(peoplePage - 1, 0);
            else if (currentTab == 1) jngPage = Math.max(jngPage - 1, 0);
            else zupuPage = Math.max(zupuPage - 1, 0);
            searchSmartlayout.finishLoadMore();
        }
    }

    @Override
    public void showMessage(String message) {
        dismissLoading();
        ToastUtil.showToast(this, message);
    }

    /**
     * Rebuilds searchTables from the three boxes and restarts the people search at page 0 each
     * time one changes.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (searching) return;
        // Set so showPeopleResult only notifies the adapter when the people tab is current, rather
        // than rebinding it.
        loadingMore = true;
        // Each box maps to one table: rb_people to zupu_users, rb_zupu to genealogy_clansman,
        // rb_tz to es_family_contacts, always joined in that order.
        switch (buttonView.getId()) {
            case R.id.rb_people:
                if (isChecked) {
                    searchTables.setLength(0);
                    if (rbZupu.isChecked() && rbTz.isChecked()) {//选中了族谱的
                        searchTables
                                .append("zupu_users")
                                .append(",")
                                .append("genealogy_clansman")
                                .append(",")
                                .append("es_family_contacts");
                    } else if (rbZupu.isChecked()) {
                        searchTables.append("zupu_users")
                                .append(",")
                                .append("genealogy_clansman");
                    } else {
                        searchTables.append("zupu_users")
                                .append(",")
                                .append("es_family_contacts");
                    }
                    // The display list is cleared before the new page 0 so rows from the previous
                    // table set are not kept.
                    peoplePage =0;
                    peopleData.clear();
                    ((MainSearchPresenter) presenter).search(spConstant.getUserId(), keyword, searchTables.toString(), peoplePage + "", "10");
                } else {
                    // The last checked box cannot be unchecked: a toast is shown and the box is
                    // rechecked, which fires this listener again with isChecked true.
                    if (!rbZupu.isChecked() && !rbTz.isChecked()) {
                        ToastUtil.showToast(this, "最少选择一种");
                        rbPeople.setChecked(true);
                        return;
                    }
                    searchTables.setLength(0);
                    // Example: unchecking people while zupu and tz stay checked gives
                    // "genealogy_clansman,es_family_contacts".
                    if (rbZupu.isChecked() && rbTz.isChecked()) {//选中了族谱的
                        searchTables
                                .append("genealogy_clansman")
                                .append(",")
                                .append("es_family_contacts");
                    } else if (rbZupu.isChecked()) {
                        searchTables.append("genealogy_clansman");
                    } else {
                        searchTables.append("es_family_contacts");
                    }
                    peoplePage =0;
                    peopleData.clear();
                    ((MainSearchPresenter) presenter).search(spConstant.getUserId(), keyword, searchTables.toString(), peoplePage + "", "10");
                }
                break;

            case R.id.rb_zupu:
                if (isChecked) {
                    searchTables.setLength(0);
                    // Example: checking zupu while only people is checked gives
                    // "zupu_users,genealogy_clansman".
                    if (rbPeople.isChecked() && rbTz.isChecked()) {//选中了人员的
                        searchTables
                                .append("zupu_users")
                                .append(",")
                                .append("genealogy_clansman")
                                .append(",")
                                .append("es_family_contacts");
                    } else if (rbPeople.isChecked()) {
                        searchTables
                                .append("zupu_users")
                                .append(",")
                                .append("genealogy_clansman");
                    } else {
                        searchTables
                                .append("genealogy_clansman")
                                .append(",")
                                .append("es_family_contacts");
                    }
                    peoplePage =0;
                    peopleData.clear();
                    ((MainSearchPresenter) presenter).search(spConstant.getUserId(), keyword, searchTables.toString(), peoplePage + "", "10");
                } else {
                    if (!rbPeople.isChecked() && !rbTz.isChecked()) {
                        ToastUtil.showToast(this,"最少选择一种");
                        rbZupu.setChecked(true);
                        return;
                    }
                    searchTables.setLength(0);
                    // Example: unchecking zupu while people and tz are checked gives
                    // "zupu_users,es_family_contacts".
                    if (rbPeople.isChecked() && rbTz.isChecked()) {//选中了人员的
                        searchTables.append("zupu_users")
                                .append(",")
                                .append("es_family_contacts");
                    } else if (rbPeople.isChecked()) {
                        searchTables.append("zupu_users");
                    } else {
                        searchTables.append("es_family_contacts");
                    }
                    peoplePage =0;
                    peopleData.clear();
                    ((MainSearchPresenter) presenter).search(spConstant.getUserId(), keyword, searchTables.toString(), peoplePage + "", "10");
                }
                break;

            case R.id.rb_tz:
                if (isChecked) {
                    searchTables.setLength(0);
                    // Checking tz with people and zupu both checked restores all three tables.
                    if (rbPeople.isChecked() && rbZupu.isChecked()) {//选中了族谱的
                        searchTables
                                .append("zupu_users")
                                .append(",")
                                .append("genealogy_clansman")
                                .append(",")
                                .append("es_family_contacts");
                    } else if (rbPeople.isChecked()) {
                        searchTables
                                .append("zupu_users")
                                .append(",")
                                .append("es_family_contacts");
                    } else {
                        searchTables
                                .append("genealogy_clansman")
                                .append(",")
                                .append("es_family_contacts");
                    }
                    peoplePage =0;
                    peopleData.clear();
                    ((MainSearchPresenter) presenter).search(spConstant.getUserId(), keyword, searchTables.toString(), peoplePage + "", "10");
                } else {
                    if (!rbPeople.isChecked() && !rbZupu.isChecked()) {
                        ToastUtil.showToast(this,"最少选择一种");
                        rbTz.setChecked(true);
                        return;
                    }
                    searchTables.setLength(0);
                    // Example: unchecking tz with people and zupu checked gives
                    // "zupu_users,genealogy_clansman".
                    if (rbPeople.isChecked() && rbZupu.isChecked()) {//选中了人员的
                        searchTables.append("zupu_users")
                                .append(",")
                                .append("genealogy_clansman");
                    } else if (rbPeople.isChecked()) {
                        searchTables.append("zupu_users");
                    } else {
                        searchTables.append("genealogy_clansman");
                    }
                    peoplePage =0;
                    peopleData.clear();
                    ((MainSearchPresenter) presenter).search(spConstant.getUserId(), keyword, searchTables.toString(), peoplePage + "", "10");
                }
                break;
        }
    }

}
