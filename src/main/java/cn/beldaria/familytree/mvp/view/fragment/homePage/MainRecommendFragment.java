/*
 * Fills the home recommend page: a fragment that asks its presenter for data and draws each
 * callback's result into one section of the page. Those sections are the function grid, the banner
 * pager, the dynamic feed, the paged topic list, contact suggestions, a surname and genealogy card
 * and an ancestor-seeking card. initListeners builds the adapters and starts the first loads.
 * onHomeTabsLoaded then chains the sign-status, name-source and contact loads when a user name is
 * set. One handler runs two 3-second loops: message 0 advances the banner and message 1 steps the
 * feed, and onStop clears both. pageNo and topicType hold the topic list's paging state, which
 * moves forward on load-more and steps back on failure.
 */
package cn.beldaria.familytree.mvp.view.fragment.homePage;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.Utilities;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.H5Constants;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.constants.WarningTextUtil;
import cn.beldaria.familytree.entity.AdeEntity;
import cn.beldaria.familytree.entity.HomeTabEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpFragment;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.contact.homePage.MainRecommendContract;
import cn.beldaria.familytree.mvp.model.family.FamilySignStatusEntity;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanEntity;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyNameInfoEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactListEntity;
import cn.beldaria.familytree.mvp.model.guoxue.GuoxueArticleRecommendEntity;
import cn.beldaria.familytree.mvp.model.homePage.DictListEntity;
import cn.beldaria.familytree.mvp.model.homePage.RecommendNewsEntity;
import cn.beldaria.familytree.mvp.model.other.NameSourceEntity;
import cn.beldaria.familytree.mvp.model.other.SysMsgSquareListEntity;
import cn.beldaria.familytree.mvp.model.other.XunGenEntity;
import cn.beldaria.familytree.mvp.model.topic.TopicItemEntity;
import cn.beldaria.familytree.mvp.model.topic.TopicListEntity;
import cn.beldaria.familytree.mvp.presenter.homePage.MainRecommendPresenter;
import cn.beldaria.familytree.mvp.view.activity.album.AlbumMineActivity;
import cn.beldaria.familytree.mvp.view.activity.bigFamilyClan.HistoryTodayActivity;
import cn.beldaria.familytree.mvp.view.activity.diary.DiarySquareActivity;
import cn.beldaria.familytree.mvp.view.activity.entry.HallOfFrameActivity;
import cn.beldaria.familytree.mvp.view.activity.family.FamilySignActivity;
import cn.beldaria.familytree.mvp.view.activity.familyClan.FamilyClanActivity;
import cn.beldaria.familytree.mvp.view.activity.familyClan.FamilyClanDetailActivity;
import cn.beldaria.familytree.mvp.view.activity.familyClan.FamilyClanOfficialActivity;
import cn.beldaria.familytree.mvp.view.activity.familyTree.FamilyTreeActivity;
import cn.beldaria.familytree.mvp.view.activity.guoxue.GuoxueActivity;
import cn.beldaria.familytree.mvp.view.activity.homePage.MainActivity;
import cn.beldaria.familytree.mvp.view.activity.other.BigSearchActivity;
import cn.beldaria.familytree.mvp.view.activity.other.ContactActivity;
import cn.beldaria.familytree.mvp.view.activity.other.ForeverFileListActivity;
import cn.beldaria.familytree.mvp.view.activity.other.MainPageFunConfigActivity;
import cn.beldaria.familytree.mvp.view.activity.other.MyNoticeActivity;
import cn.beldaria.familytree.mvp.view.activity.other.SysMsgActivity;
import cn.beldaria.familytree.mvp.view.activity.topic.TopicDetailActivity;
import cn.beldaria.familytree.mvp.view.activity.zupu.ChinaZupuBankActivity;
import cn.beldaria.familytree.mvp.view.activity.zupu.ZupuSearchActivity;
import cn.beldaria.familytree.mvp.view.adapter.friend.ContactRecommendAdapter;
import cn.beldaria.familytree.mvp.view.adapter.homePage.DynamicAdapter;
import cn.beldaria.familytree.mvp.view.adapter.homePage.MainBannerPagerAdapter;
import cn.beldaria.familytree.mvp.view.adapter.homePage.MainPageFunctionAdapter;
import cn.beldaria.familytree.mvp.view.adapter.homePage.NameNewsAdapter;
import cn.beldaria.familytree.mvp.view.popupwindow.other.SignInWindow;
import cn.beldaria.familytree.ui.activity.JiBaiH5DetailActivity;
import cn.beldaria.familytree.ui.activity.my.poster.PosterActivity;
import cn.beldaria.familytree.ui.activity.my.task.TaskActivity;
import cn.beldaria.familytree.ui.activity.my.wallet.NewWalletActivity;
import cn.beldaria.familytree.ui.activity.remind_day.RemindActivity;
import cn.beldaria.familytree.ui.activity.vistor.VistorActivity;
import cn.beldaria.familytree.utils.ColorUtil;
import cn.beldaria.familytree.utils.SoftInPutUtils;
import cn.beldaria.familytree.utils.ViewTypeUtil;
import cn.beldaria.familytree.utils.regex.RegexUtils;
import cn.beldaria.familytree.view.common.ChangeSizeRadioButton;
import cn.beldaria.familytree.view.common.gifView.GifView;
import cn.beldaria.familytree.view.other.MainNoticeSwitchView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the view contract and several listener interfaces, so the presenter, adapters,
 * sign-in popup and refresh layout all call back into this one object.
 */
public class MainRecommendFragment
        extends BaseMvpFragment<MainRecommendContract.PresenterImpl>
        implements MainRecommendContract.ViewImpl, MainBannerPagerAdapter.MainBannerListener, BaseRecycleViewAdapter.AdapterItemClickListener, NameNewsAdapter.ItemClickListener, SignInWindow.SignInListener, OnRefreshLoadMoreListener {


    @BindView(R.id.fnsw_notice)
    MainNoticeSwitchView fnswNotice;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.home_banner)
    View home_banner;
    @BindView(R.id.vp_banner)
    ViewPager vpBanner;
    @BindView(R.id.ll_vp_act)
    LinearLayout llVpAct;
    @BindView(R.id.tv_zupu_name)
    TextView tvZupuName;
    @BindView(R.id.tv_match)
    TextView tvZupuMatch;
    @BindView(R.id.tv_name_popularity)
    TextView tvNamePopularity;
    @BindView(R.id.tv_name_population)
    TextView tvNamePopulation;
    @BindView(R.id.tv_name_sort)
    TextView tvNameSort;
    @BindView(R.id.tv_zupu_count)
    TextView tvZupuCount;
    @BindView(R.id.iv_zupu)
    ImageView ivZupu;
    @BindView(R.id.tv_name_from)
    TextView tvNameFrom;
    @BindView(R.id.iv_name_icon)
    ImageView ivNameIcon;
    @BindView(R.id.tv_dynamic_remind)
    TextView tvDynamicRemind;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_dynamic)
    RecyclerView rvDynamic;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.tv_find_ancestor_content)
    TextView tvFindAncestorContent;
    @BindView(R.id.tv_find_ancestor_reward)
    TextView tvFindAncestorReward;
    @BindView(R.id.tv_find_ancestor_title)
    TextView tvFindAncestorTitle;
    @BindView(R.id.rv_contact)
    RecyclerView rvContact;
    @BindView(R.id.rv_main_function)
    RecyclerView rvMainFunction;
    @BindView(R.id.rv_time_record)
    RecyclerView rvTimeRecord;
    @BindView(R.id.ll_find_ancestor_tags)
    LinearLayout llFindAncestorTags;
    @BindView(R.id.gif_sign_remind)
    GifView gifSignRemind;
    @BindView(R.id.ll_vip_remind)
    LinearLayout llVipRemind;
    @BindView(R.id.iv_dismiss_vip)
    ImageView ivDismissVip;
    @BindView(R.id.rg_dynamic)
    RadioGroup rgDynamic;
    @BindView(R.id.rb_hot_mine)
    RadioButton rbHotMine;
    @BindView(R.id.ll_name_recommend)
    LinearLayout llNameRecommend;

    @BindView(R.id.rg_topic_type)
    RadioGroup rgTopicType;



    @BindView(R.id.ll_find_ancestor)
    View ll_find_ancestor;
    @BindView(R.id.home_zhongqin)
    View home_zhongqin;
    @BindView(R.id.home_chat)
    View home_chat;
    @BindView(R.id.home_xungen)
    View home_xungen;
    @BindView(R.id.tv_more_contact)
    View tv_more_contact;
    @BindView(R.id.ll_search)
    View ll_search;



    /**
     * Link of the first recommended genealogy, set in showZupuRecommend; the ll_zu_pu click opens
     * it only when RegexUtils accepts it as a URL, so a null value means nothing opens.
     */
    private String zupuUrl;
    /**
     * Zero-based page of the topic list. It is reset to 0 whenever the topic type changes, raised
     * by onLoadMore and lowered again when a load-more request fails or returns no data.
     */
    private int pageNo = 0;
    /**
     * Dictionary value of the checked topic radio, sent with every loadTopics call; it stays empty
     * until onTopicTypesLoaded or a radio check sets it.
     */
    private String topicType = "";

    /**
     * Fixed ids for the first thirteen generated topic radios, so the RadioGroup can track which
     * one is checked by id; any further radios get generated ids in addTopicRadio.
     */
    private final int[] radioIds = {
            R.id.rb_0,
            R.id.rb_1,
            R.id.rb_2,
            R.id.rb_3,
            R.id.rb_4,
            R.id.rb_5,
            R.id.rb_6,
            R.id.rb_7,
            R.id.rb_8,
            R.id.rb_9,
            R.id.rb_10,
            R.id.rb_11,
            R.id.rb_12,
    };

    private MainBannerPagerAdapter bannerAdapter;
    private final int firstTabIndex = 0;
    private final int secondTabIndex = 1;
    private final int pageLimit = 5;
    private NameNewsAdapter nameNewsAdapter;
    /**
     * 是否展示姓氏推荐
     */
    private boolean showNameRecommend = true;

    private MainPageFunctionAdapter functionAdapter;
    private DynamicAdapter dynamicAdapter;
    private ContactRecommendAdapter contactAdapter;
    /**
     * Clan id taken from the name-source response and passed to FamilyClanDetailActivity when the
     * surname info area is tapped.
     */
    private int familyClanId = 0;
    //家族ID
    public static int familyId = -1;
    /**
     * Id of the shown ancestor-seeking record as a string, formatted into the detail page URL; it
     * stays empty until showFindAncestor receives a record.
     */
    private String xunGenId = "";
    /**
     * Either "square" or "my"; loadDynamic sends it to the presenter, and onDynamicLoaded only
     * draws a response whose tag matches the radio that is checked now.
     */
    private String dynamicTab = "square";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_recommend;
    }

    /**
     * 消息通知区域管理
     */
    public void updateNoticeVisibility(boolean isHidden) {
        // Returns quietly when the view isn't bound, because onHiddenChanged can reach this
        // without a bound layout.
        if (fnswNotice == null) {
            return;
        }
        if (!isHidden) {
            fnswNotice.startNotices();
        } else {
            fnswNotice.pauseNotices();
        }
    }

    /**
     * Builds one styled radio for a topic type and stores the type's dictionary value in its tag;
     * the checked-change listener in initData reads that tag back as topicType.
     */
    private void addTopicRadio(RadioGroup radioGroup, String radioString, String id, int radioIndex) {
        // 定义并设定单选按钮。
        ChangeSizeRadioButton radioButton = new ChangeSizeRadioButton(getContext());
        RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        lp.rightMargin = getResources().getDimensionPixelSize(R.dimen.dp_16);
        radioButton.setLayoutParams(lp);
        radioButton.setText(radioString);
        radioButton.setTag(id);
        radioButton.setTextColor(getResources().getColorStateList(R.drawable.selector_main_name_news_type_text_color));
        // Index 3 gets R.id.rb_3, while index 13 and later get View.generateViewId(), because
        // radioIds has thirteen entries.
        radioButton.setId(radioIndex < radioIds.length ? radioIds[radioIndex] : View.generateViewId());
        radioButton.setButtonDrawable(null);
        radioButton.setGravity(Gravity.CENTER);
        // The dimension is already in pixels, so the PX unit keeps it from being scaled a second
        // time.
        radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_16));
        // Only the first radio starts checked, which matches topicType being set to the first
        // entry's value below.
        radioButton.setChecked(radioIndex == 0);
        radioGroup.addView(radioButton);
    }

    @Override
    public void onTopicTypesLoaded(DictListEntity response) {
        if (response == null || response.getData() == null) {
            return;
        }

        // Drops the radios from any earlier response before adding the new ones, so a repeated
        // load doesn't duplicate the tabs.
        rgTopicType.removeAllViews();
        for (int i = 0; i < response.getData().size(); i++) {
            addTopicRadio(rgTopicType, response.getData().get(i).getLabel(), response.getData().get(i).getValue(), i);
        }
        // With an empty list the group is left empty and no topic request is made, so topicType
        // keeps its old value.
        if (response.getData().isEmpty()) {
            return;
        }

        // Restarts paging at page 0 for the first type, so onTopicsLoaded clears the adapter
        // before adding the rows.
        pageNo = 0;
        topicType = response.getData().get(0).getValue();
        getPresenter().loadTopics(topicType, pageNo);
    }

    @Override
    protected void initData() {
        // Keeps the indicator dots in step with the banner and restarts the auto-advance timer
        // after every page change, whether the user swiped or the timer moved it.
        vpBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < llVpAct.getChildCount(); i++) {
                    // Position is taken modulo the dot count because the pager starts far into its
                    // range; with 4 dots, position 4001 lights dot 1.
                    llVpAct.getChildAt(i).setEnabled(i == position % llVpAct.getChildCount());
                }
                // Removing the pending message first leaves only one banner tick queued, so the
                // next advance always comes 3 seconds after the latest change.
                handler.removeMessages(0);
                handler.sendEmptyMessageDelayed(0, 3000);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Reacts to the keyboard's search action or a hardware Enter key; event is null
                // for plain IME actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    submitSearch();
                    return true;
                }
                return false;
            }
        });

        rgTopicType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The lookup can fail, for example when the check is cleared and checkedId is -1,
                // so nothing is loaded in that case.
                RadioButton radioButton = group.findViewById(checkedId);
                if (radioButton == null) {
                    return;
                }
                // A new type restarts at page 0 and sends its value from the radio's tag.
                pageNo = 0;
                topicType = (String) radioButton.getTag();
                getPresenter().loadTopics(topicType, pageNo);
            }
        });

        rgDynamic.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Restyles the tabs first, then records which feed is active before reloading it,
                // so the response tag can be matched later.
                updateDynamicTabStyle(checkedId);
                switch (checkedId) {
                    case R.id.rb_hot_dynamic:
                        dynamicTab = "square";
                        loadDynamic();
                        break;
                    case R.id.rb_hot_mine:
                        dynamicTab = "my";
                        loadDynamic();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected MainRecommendContract.PresenterImpl createPresenter() {
        return new MainRecommendPresenter(getContext(), this);
    }

    @Override
    protected void initViews(View view) {
        initHandler();
        // SmartRefreshLayout gets both a header and a footer, with this fragment as the listener
        // for pull-to-refresh and load-more.
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);

        // Umeng analytics event recorded each time the views are set up.
        MobclickAgent.onEvent(getContext(), "page_main_recommend");
        // Clears the offline flag, so the iv_set click opens the notice page rather than the
        // clipboard branch.
        Constants.isOffline = false;
    }

    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        // Message 0 is the banner tick: it moves one page forward and wraps to 0 after the last
        // item, so with a count of 5, item 4 goes to 0.
        if (msg.what == 0) {
            // The view can be unbound when a delayed message arrives, so the tick is dropped then.
            if (vpBanner == null) return;
            int currentIndex = vpBanner.getCurrentItem();
            if (currentIndex < bannerAdapter.getCount() - 1) {
                currentIndex++;
            } else {
                currentIndex = 0;
            }
            vpBanner.setCurrentItem(currentIndex);
        } else if (1 == msg.what) {
            // Message 1 steps the feed two rows past the first visible one and wraps to the top.
            // With 10 items, first visible 3 goes to 5, while first visible 8 gives 10, which is
            // not below 10, so it goes back to 0.
            LinearLayoutManager mLayoutManager = (LinearLayoutManager) rvDynamic.getLayoutManager();
            int firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
            int pos = firstVisibleItem + 2;
            if (dynamicAdapter.getItemCount() > pos) {
                // scrollToPosition still works here even though the layout manager turns off
                // vertical scrolling for the user.
                rvDynamic.scrollToPosition(pos);
            } else {
                rvDynamic.scrollToPosition(0);
            }
            // The message reposts itself, so the feed keeps stepping every 3 seconds until
            // loadDynamic, onRefresh or onStop removes it.
            handler.sendEmptyMessageDelayed(1, 3000);
        }
    }

    @Override
    protected void initListeners() {
        // Each list below uses a layout manager whose vertical scrolling is turned off, so the
        // lists never scroll by touch and only the feed moves through message 1.
        dynamicAdapter = new DynamicAdapter(getContext(), this);
        rvDynamic.setAdapter(dynamicAdapter);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext()) {
            //禁止滑动动态列表
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvDynamic.setLayoutManager(mLayoutManager);
        contactAdapter = new ContactRecommendAdapter(getContext());
        rvContact.setAdapter(contactAdapter);
        mLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvContact.setLayoutManager(mLayoutManager);
        bannerAdapter = new MainBannerPagerAdapter(getContext(), this);
        // Keeps three banner pages on each side of the current one alive in the pager.
        vpBanner.setOffscreenPageLimit(3);
        vpBanner.setAdapter(bannerAdapter);

        nameNewsAdapter = new NameNewsAdapter(getContext(), this);
        mLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvTimeRecord.setLayoutManager(mLayoutManager);
        rvTimeRecord.setAdapter(nameNewsAdapter);

        functionAdapter = new MainPageFunctionAdapter(getContext(), this);
        // The home function tabs are laid out five per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvMainFunction.setLayoutManager(layoutManager);
        rvMainFunction.setAdapter(functionAdapter);

        // The flag is read only here, so a later click that saves false only takes effect the next
        // time these listeners are set up.
        showNameRecommend = spConstant.isShowNameRecommend();

        // Contact suggestions are preloaded only when a user name is set, which the fragment
        // treats as being logged in.
        if (!TextUtils.isEmpty(Constants.userName)) {
            getPresenter().preloadRecommendContacts();
        }
        getPresenter().loadHomeTabs();
        getPresenter().loadAds();
        // Starts on the square feed, which matches the default value of dynamicTab, bolding that
        // tab and loading it.
        updateDynamicTabStyle(R.id.rb_hot_dynamic);
        loadDynamic();
        getPresenter().loadNewsChannels();
    }

    /**
     * Stops the feed-stepping loop and empties the list before asking for the current tab. This
     * way rows from the other tab never show while the request is pending, and onDynamicLoaded
     * starts the loop again.
     */
    private void loadDynamic() {
        handler.removeMessages(1);
        dynamicAdapter.clearItems();
        getPresenter().loadSquareMessages(dynamicTab);
    }

    // 提交搜索
    private void submitSearch() {
        // Hides the keyboard before checking the input, so it closes even when the search is
        // rejected.
        SoftInPutUtils.getInstance().hideSoftInput(getContext(), etSearch.getWindowToken());
        String word = etSearch.getText().toString();
        // Empty input and input with a sensitive word each stop with a toast, and no search page
        // opens.
        if (TextUtils.isEmpty(word)) {
            showToast("请输入搜索内容");
            return;
        }
        if (WarningTextUtil.containsSensitiveWord(word)) {
            showToast("存在敏感词汇，请修改");
            return;
        }
        etSearch.clearFocus();
        // The search word is passed to ZupuSearchActivity under the "data" extra.
        startActivity(new Intent(getContext(), ZupuSearchActivity.class).putExtra("data", word));
    }

    /**
     * ButterKnife sends a click on any of the listed view ids to this method.
     */
    @OnClick({R.id.fnsw_notice, R.id.iv_search, R.id.iv_set, R.id.ll_vip_remind, R.id.iv_dismiss_vip, R.id.tv_more_find_ancestor, R.id.ll_find_ancestor, R.id.tv_zupu_count, R.id.gif_sign_remind, R.id.ll_zu_pu, R.id.tv_more_contact, R.id.v_dynamic_click, R.id.ll_name_info})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                submitSearch();
                break;
            case R.id.iv_set:
                // While the offline flag is set, the settings icon copies Constants.lastCity to
                // the system clipboard; any exception on the way ends in a failure toast instead
                // of a crash.
                if (Constants.isOffline) {
                    try {
                        ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        cm.setPrimaryClip(ClipData.newPlainText("Label", Constants.lastCity));
                        showToast("CLIENT_ID 已复制到剪切板");
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("复制失败");
                    }
                } else {
                    startActivity(new Intent(getContext(), MyNoticeActivity.class));
                }
                break;
            case R.id.fnsw_notice:
                startActivity(new Intent(getContext(), SysMsgActivity.class));
                break;
            case R.id.tv_zupu_count:
                // Saves false for the name recommend flag, so the surname card stays hidden once
                // the flag is read again.
                spConstant.setShowNameRecommend(false);
                startActivity(new Intent(getContext(), ZupuSearchActivity.class).putExtra("family_name", spConstant.getFamilyName()));
                break;
            case R.id.tv_more_contact:
                //换一批
                getPresenter().loadRecommendContacts();
                break;
            case R.id.tv_more_find_ancestor:
                // The access token is formatted into the H5 URL template before the web page
                // opens.
                IntentConstant.startJiBaiH5Detail(getContext(), String.format(H5Constants.rootSeekUrl, spConstant.getAccessToken()));
                break;
            case R.id.iv_order:
                String url = String.format(H5Constants.orderListUrl, spConstant.getAccessToken());
                IntentConstant.startJiBaiH5Detail(getContext(), url);
                break;
            case R.id.ll_vip_remind:
                IntentConstant.startVipDetail(getContext());
                // INVISIBLE rather than GONE keeps the reminder's space in the layout, so the
                // items below it don't shift up.
                llVipRemind.setVisibility(View.INVISIBLE);
                ivDismissVip.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_dismiss_vip:
                llVipRemind.setVisibility(View.INVISIBLE);
                ivDismissVip.setVisibility(View.INVISIBLE);
                break;
            case R.id.ll_find_ancestor:
            case R.id.iv_report_msg:
                IntentConstant.startJiBaiH5Detail(getContext(), String.format(H5Constants.rootSeekDetailUrl, xunGenId, spConstant.getAccessToken()));
                break;
            case R.id.gif_sign_remind:
                // Passes the shared familyId, which is -1 when no sign status was loaded, then
                // hides the sign reminder.
                startActivity(new Intent(getContext(), FamilySignActivity.class).putExtra("id", familyId));
                //跳转到签到页面并隐藏签到提示
                gifSignRemind.setVisibility(View.GONE);
                break;
            case R.id.ll_name_info:
                startActivity(new Intent(getContext(), FamilyClanDetailActivity.class).putExtra("family_id", familyClanId));
                spConstant.setShowNameRecommend(false);
                break;
            case R.id.ll_zu_pu:
                // Opens the genealogy only for a valid URL, through view type 10, and marks the
                // surname recommend card as seen.
                if (RegexUtils.isUrl(zupuUrl)) {
                    spConstant.setShowNameRecommend(false);
                    ViewTypeUtil.openTargetByViewType(getContext(), 10, zupuUrl, -1);
                }
                break;
            case R.id.v_dynamic_click:
                // Opens the message page with the "mine" tag when the mine tab is checked, and
                // without a tag otherwise.
                if (rgDynamic.getCheckedRadioButtonId() == rbHotMine.getId()) {
                    startActivity(new Intent(getContext(), SysMsgActivity.class).putExtra("tag", "mine"));
                } else {
                    startActivity(new Intent(getContext(), SysMsgActivity.class));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Pauses the notice ticker when the fragment is hidden and resumes it when it is shown.
        updateNoticeVisibility(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the function tabs on every resume while the view is bound, which in turn starts
        // the follow-up loads in onHomeTabsLoaded.
        if (fnswNotice != null) {
            fnswNotice.startNotices();
            getPresenter().loadHomeTabs();
        }

        // Restarts the banner timer, because onStop removed every pending message.
        handler.sendEmptyMessageDelayed(0, 3000);

        // Login is judged only by a non-empty user name; guests see none of the sections listed
        // below.
        boolean hasLogin = !TextUtils.isEmpty(Constants.userName);
        fnswNotice.setVisibility(hasLogin ? View.VISIBLE : View.GONE);
        ll_search.setVisibility(hasLogin ? View.VISIBLE : View.GONE);
        rvMainFunction.setVisibility(hasLogin ? View.VISIBLE : View.GONE);
        home_banner.setVisibility(hasLogin ? View.VISIBLE : View.GONE);
        rgDynamic.setVisibility(hasLogin ? View.VISIBLE : View.GONE);
        home_chat.setVisibility(hasLogin ? View.VISIBLE : View.GONE);
        home_zhongqin.setVisibility(hasLogin ? View.VISIBLE : View.GONE);
        rvContact.setVisibility(hasLogin ? View.VISIBLE : View.GONE);
        home_xungen.setVisibility(hasLogin ? View.VISIBLE : View.GONE);
        ll_find_ancestor.setVisibility(hasLogin ? View.VISIBLE : View.GONE);
        gifSignRemind.setVisibility(hasLogin ? View.VISIBLE : View.GONE);
        tv_more_contact.setVisibility(hasLogin ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removes both timer loops, so the banner and the feed don't tick while stopped; the feed
        // loop only comes back when onDynamicLoaded runs again.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onSignStatusLoaded(FamilySignStatusEntity response) {
        // The sign reminder GIF shows only when clockFlag is 0 and the family id is non-zero;
        // otherwise it is hidden.
        if (response != null && response.getData() != null) {
            familyId = response.getData().getJiatingId();
            if (response.getData().getClockFlag() == 0 && response.getData().getJiatingId() != 0) {
                gifSignRemind.setVisibility(View.VISIBLE);
                gifSignRemind.setReplay(true);
                gifSignRemind.setMovieResource(R.drawable.gif_sign_remind);
            } else {
                gifSignRemind.setVisibility(View.GONE);
            }
        } else {
            // With no status data the reminder is hidden and familyId falls back to -1.
            gifSignRemind.setVisibility(View.GONE);
            familyId = -1;
        }
    }

    @Override
    public void onSignListClick() {
        // Callback from the sign-in popup; it opens the task page.
        startActivity(new Intent(getActivity(), TaskActivity.class));
    }

    @Override
    public void onNameSourceLoaded(NameSourceEntity response) {
        if (response == null) {
            return;
        }
        // The surname card needs name info, a clan and at least one genealogy entry, and the flag
        // must still allow it; the ancestor card below is updated either way.
        if (showNameRecommend && response.getFamilyNameInfo() != null && response.getGenealogy() != null
                && response.getFamilyClan() != null && response.getGenealogy().size() > 0) {
            llNameRecommend.setVisibility(View.VISIBLE);
            showNameRecommend(response.getFamilyNameInfo(), response.getFamilyClan());
            if (response.getFamilyClan() != null) {
                familyClanId = (int) response.getFamilyClan().getId();
            }
            // Only the first genealogy entry is shown, paired with the genealogy count from the
            // name info.
            showZupuRecommend(response.getGenealogy().get(0), response.getFamilyNameInfo().getZpNumber());
        } else {
            llNameRecommend.setVisibility(View.GONE);
        }
        showFindAncestor(response.getXungen());
    }

    private void updateDynamicTabStyle(int checkedId) {
        // Both tabs are looked up each time, and only the checked one is drawn in fake bold.
        RadioButton rbHotDynamic = rgDynamic.findViewById(R.id.rb_hot_dynamic);
        rbHotDynamic.getPaint().setFakeBoldText(checkedId == R.id.rb_hot_dynamic);
        RadioButton rbHotMine = rgDynamic.findViewById(R.id.rb_hot_mine);
        rbHotMine.getPaint().setFakeBoldText(checkedId == R.id.rb_hot_mine);
    }

    @Override
    public void onDynamicLoaded(SysMsgSquareListEntity response, String tag) {
        // A response with a non-zero code or no data is ignored, so the badge and the list keep
        // their last state.
        if (response == null || response.getCode() != 0 || response.getData() == null) {
            return;
        }
        // The notice switcher is filled only while it has no children, so it takes the first
        // loaded statuses and ignores later ones.
        if (fnswNotice.getChildCount() <= 0) {
            fnswNotice.setNotices(response.getData().getStatus());
        }
        // The unread badge shows only for a count above 0 and stays INVISIBLE otherwise, keeping
        // its space.
        tvDynamicRemind.setVisibility(response.getData().getMyDynamicUnreadCount() > 0 ? View.VISIBLE : View.INVISIBLE);
        tvDynamicRemind.setText(response.getData().getMyDynamicUnreadCount() + "");
        // Restarts the feed-stepping loop that loadDynamic stopped.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 3000);
        if (response.getData().getStatus() != null) {
            // Rows are drawn only when the response tag matches the checked tab. If the user
            // switches to mine while a square request is pending, the late reply tagged "square"
            // is dropped.
            if (("square".equals(tag) && rgDynamic.getCheckedRadioButtonId() == R.id.rb_hot_dynamic) ||
                    ("my".equals(tag) && rgDynamic.getCheckedRadioButtonId() == R.id.rb_hot_mine)) {
                List<RecommendNewsEntity> entity = RecommendNewsEntity.convertHotDynamic(response.getData().getStatus());
                dynamicAdapter.setItems(entity);
            }
        }
    }

    /**
     * Shows the member count, population and national rank, each with its number recolored and
     * resized through ColorUtil.
     */
    private void showNameRecommend(FamilyNameInfoEntity nameInfo, FamilyClanEntity familyClan) {
        if (nameInfo == null || familyClan == null) {
            llNameRecommend.setVisibility(View.GONE);
            return;
        }
        llNameRecommend.setVisibility(View.VISIBLE);
        // Loads the surname icon from the name info's image URL.
        ImageLoadMnanger.INSTANCE.loadDefaultImage(ivNameIcon, nameInfo.getXingUrl());

        String popularityString = String.format("已有 %s宗亲入驻", familyClan.getMemberNumber());
        tvNamePopularity.setText(ColorUtil.colorKeywordWithSize(popularityString, "#B30B20",
                familyClan.getMemberNumber() + "", -1, true));

        String populationString = String.format("人口 %s人", nameInfo.getPopulationNumberSimple());
        tvNamePopulation.setText(ColorUtil.colorKeywordWithSize(populationString, "#B30B20",
                nameInfo.getPopulationNumberSimple() + "", -1, true));

        String sortString = String.format("全国排名第%s位", nameInfo.getRank());
        tvNameSort.setText(ColorUtil.colorKeywordWithSize(sortString, "#B30B20",
                nameInfo.getRank() + "", -1, true));
    }

    private void showFindAncestor(XunGenEntity xunGen) {
        if (xunGen == null) {
            return;
        }
        // Fills the reward, title and remark, then rebuilds the tag row from nothing.
        tvFindAncestorReward.setText(String.format("悬赏 %s元", xunGen.getMoney()));
        tvFindAncestorTitle.setText(String.format("%s氏宗亲正在寻根", xunGen.getFamilyName()));
        tvFindAncestorContent.setText(xunGen.getRemark());

        llFindAncestorTags.removeAllViews();
        // Keeps the record id for the detail URL opened by the ll_find_ancestor click.
        xunGenId = xunGen.getId() + "";
        String tags = "";
        if (!TextUtils.isEmpty(xunGen.getOriginalAddress())) {
            // Only the last dash-separated part of the original address is used; "X-Y-Z" gives a
            // tag of the literal prefix followed by Z.
            String[] address = xunGen.getOriginalAddress().split("-");
            if (address.length > 0) {
                tags += "祖籍" + address[address.length - 1] + ",";
            }
        }
        if (!TextUtils.isEmpty(xunGen.getZibei())) {
            tags += (xunGen.getZibei() + ",");
        }
        if (!TextUtils.isEmpty(xunGen.getTang())) {
            tags += (xunGen.getTang());
        }

        int[] textColors = new int[]{Color.parseColor("#A4675B"), Color.parseColor("#5B95A4"), Color.parseColor("#A4865B")};
        // Tags are joined with commas and split again, and String.split drops the trailing empty
        // piece. Address "X-Y-Z", zibei "Q" and an empty tang give two labels. A comma inside a
        // field also splits it into extra labels.
        if (!TextUtils.isEmpty(tags)) {
            String[] items = tags.split(",");
            for (int i = 0; i < items.length; i++) {
                // Label colors repeat every three labels.
                int textColor = textColors[i % 3];
                LinearLayout.LayoutParams lps;
                // The first label wraps its text, and every later label has the fixed dp_70 width,
                // cut off with an ellipsis.
                if (i == 0) {
                    lps = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                } else {
                    lps = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp_70), ViewGroup.LayoutParams.MATCH_PARENT);
                }
                TextView textView = new TextView(getContext());
                textView.setText(items[i]);
                textView.setLayoutParams(lps);
                // The margin is set on the same params object already given to the view, so it
                // still applies at layout; 20 and the padding of 10 are raw pixels.
                lps.rightMargin = 20;
                textView.setMaxLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(10, 0, 10, 0);
                textView.setTextColor(textColor);
                textView.setBackgroundResource(R.drawable.shape_rect_color_f8f8f8_radius_3);
                llFindAncestorTags.addView(textView);
            }
        }
    }

    private void showZupuRecommend(GuoxueArticleRecommendEntity zupu, String count) {
        if (zupu != null) {
            // Keeps the genealogy URL for the ll_zu_pu click, then fills the cover, name and
            // counts.
            zupuUrl = zupu.getUrl();
            ImageLoadMnanger.INSTANCE.loadImage(ivZupu, R.drawable.icon_default_zupu, R.drawable.icon_default_zupu, zupu.getCover());
            tvZupuName.setText(zupu.getName());

            // The match figure comes only from the length of the saved name: length times 8,
            // modulo 20, plus 80. A length of 2 gives 96 and a length of 3 gives 84, so the value
            // is always 80, 84, 88, 92 or 96.
            int percent = spConstant.getName().length() * 8 % 20 + 80;
            String matchString = String.format("与您匹配 %s", percent + "%");
            tvZupuMatch.setText(ColorUtil.colorKeywordWithSize(matchString, "#B30B20", percent + "", -1, true));

            // The count string is highlighted by its own text, so the count passed in is the
            // keyword that gets colored.
            String countString = String.format("查看 %s 本%s氏族谱", count, zupu.getFamilyName());
            tvZupuCount.setText(ColorUtil.colorKeywordWithSize(countString, "#B30B20", count + "", -1, true));
            tvNameFrom.setText(String.format("%s氏源流", zupu.getFamilyName()));
        }
    }

    @Override
    public void onRequestFailed(String msg) {
        super.onRequestFailed(msg);
        // The page number steps back only when a load-more was running, so the next load-more asks
        // for the same page again.
        if (refreshLayout.isLoading() && pageNo > 0) {
            pageNo--;
        }
        // Both indicators are finished, because the failure may come from a refresh or from a
        // load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number is raised before the request, and onRequestFailed or an empty response
        // lowers it again.
        pageNo++;
        getPresenter().loadTopics(topicType, pageNo);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clears both loops, restarts the banner timer and reloads the tabs and the feed; the
        // topic list is not reloaded, and onHomeTabsLoaded ends the refresh indicator.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessageDelayed(0, 3000);
        getPresenter().loadHomeTabs();
        loadDynamic();
    }

    @Override
    public void onTopicsLoaded(TopicListEntity response) {
        // Indicators are finished before any check, so an empty response doesn't leave them
        // spinning.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        if (response == null || response.getData() == null) {
            // A null response steps the page back as a failure does, keeping pageNo on the last
            // page that loaded.
            if (pageNo > 0) {
                pageNo--;
            }
            return;
        }
        // Page 0 replaces the list and later pages append, so with pageNo 2 the new rows go after
        // pages 0 and 1.
        if (pageNo == 0) {
            nameNewsAdapter.clearItems();
        }
        nameNewsAdapter.addItems(response.getData());

        // The no-data text shows only when the adapter is still empty after adding.
        if (nameNewsAdapter.getItemCount() > 0) {
            tvNoData.setVisibility(View.GONE);
        } else {
            tvNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(String tag, int position) {
        // Only clicks from the function grid are handled here; its tag identifies it, and the
        // position is turned into a tab with getItem2.
        if (tag.equals(functionAdapter.getTag())) {
            handleHomeTab(functionAdapter.getItem2(position));
        }
    }

    /**
     * Opens the screen for a home tab, chosen mostly by its code, and records Umeng and presenter
     * analytics for some of them. Unlisted codes fall back to matching the tab name and then to
     * opening the tab's URL in the web page.
     */
    public void handleHomeTab(HomeTabEntity tab) {
        switch (tab.getCode()) {
            case 22://家族相册
                MobclickAgent.onEvent(getContext(), "click_jiatingxiangce");
                getPresenter().reportAction("click_jiatingxiangce", "", "", "", spConstant.getUserId());
                startActivity(new Intent(getContext(), AlbumMineActivity.class));
                break;
            case 9:
                MobclickAgent.onEvent(getContext(), "click_jibai");
                getPresenter().reportAction("click_jibai", "", "", "", spConstant.getUserId());
                // Codes 9 and 16 add the bare token straight after the URL, and only for URLs the
                // helper counts as its own site.
                Utilities.openActivityWithExtra(getContext(), JiBaiH5DetailActivity.class, "url", tab.getUrl() + (cn.beldaria.familytree.utils.Utilities.isOwnSiteUrl(tab.getUrl()) ? spConstant.getAccessToken() : ""));
                break;

            case 16://族谱
                MobclickAgent.onEvent(getContext(), "click_zupu");
                Utilities.openActivityWithExtra(getContext(), JiBaiH5DetailActivity.class, "url", tab.getUrl() + (cn.beldaria.familytree.utils.Utilities.isOwnSiteUrl(tab.getUrl()) ? spConstant.getAccessToken() : ""));
                break;
            case 26://生日提醒
                MobclickAgent.onEvent(getContext(), "click_shengritixing");
                getPresenter().reportAction("click_shengritixing", "", "", "", spConstant.getUserId());
                startActivity(new Intent(getContext(), RemindActivity.class));
                break;
            case 10://族谱
                MobclickAgent.onEvent(getContext(), "click_zupu");
                getPresenter().reportAction("click_zupu", "", "", "", spConstant.getUserId());
                startActivity(new Intent(getContext(), ChinaZupuBankActivity.class));
                break;
            case 18:
                startActivity(new Intent(getContext(), FamilyClanActivity.class));
                break;
            case 101://历史上的今天
                startActivity(new Intent(getContext(), HistoryTodayActivity.class).putExtra("family_name", spConstant.getFamilyName()));
                break;
            case 2://血脉树
                startActivity(new Intent(getContext(), FamilyTreeActivity.class));
                break;
            case 5:
                startActivity(new Intent(getContext(), VistorActivity.class));
                break;
            case 8://制作海报
                startActivity(new Intent(getContext(), PosterActivity.class));
                break;
            case 41:// 世界名人排行榜
                startActivity(new Intent(getContext(), HallOfFrameActivity.class).putExtra("family_name", "姓"));
                break;
            case 100:
                startActivity(new Intent(getContext(), HallOfFrameActivity.class).putExtra("family_name", "姓"));
                break;
            case 59:
                startActivity(new Intent(getContext(), DiarySquareActivity.class));
                break;
            case 33:
                startActivity(new Intent(getContext(), MainPageFunConfigActivity.class));
                break;
            case 58:
                MobclickAgent.onEvent(getContext(), "click_huace");
                startActivity(new Intent(getContext(), ForeverFileListActivity.class));
                break;
            case 6://钱包
                startActivity(new Intent(getContext(), NewWalletActivity.class));
                break;
            case 52:
                startActivity(new Intent(getContext(), ContactActivity.class));
                break;
            // Code 14 only records analytics, and code 15 does nothing.
            case 14:
                MobclickAgent.onEvent(getContext(), "click_yaoqianshu");
                getPresenter().reportAction("click_yaoqianshu", "", "", "", spConstant.getUserId());
                break;
            case 88:
                startActivity(new Intent(getContext(), BigSearchActivity.class));

                break;
            case 7://会员权益
                MobclickAgent.onEvent(getContext(), "click_huiyuan");
                getPresenter().reportAction("click_huiyuan", "", "", "", spConstant.getUserId());
                IntentConstant.startVipDetail(getContext());
                break;
            case 15:
                break;
            case 30://推广有礼
                MobclickAgent.onEvent(getContext(), "click_tuiguang");
                getPresenter().reportAction("click_tuiguang", "", "", "", spConstant.getUserId());
                startActivity(new Intent(getContext(), PosterActivity.class).putExtra("from", "main"));

                break;
            case 31://赚灵币
                MobclickAgent.onEvent(getContext(), "click_lingbi");
                getPresenter().reportAction("click_lingbi", "", "", "", spConstant.getUserId());
                Utilities.openActivity(getActivity(), TaskActivity.class);
                break;
            default:
                // This name opens the native GuoxueActivity and returns, so its URL is never
                // loaded.
                if ("国学古籍".equals(tab.getName())) {
                    MobclickAgent.onEvent(getContext(), "click_guoxueguji");
                    getPresenter().reportAction("click_guoxueguji", "", "", "", spConstant.getUserId());
                    startActivity(new Intent(getContext(), GuoxueActivity.class));
                    return;
                }
                // These names only add a tracking event, then fall through to the URL step below.
                switch (tab.getName()) {
                    case "周公解梦":
                        MobclickAgent.onEvent(getContext(), "click_zhougongjiemeng");
                        getPresenter().reportAction("click_zhougongjiemeng", "", "", "", spConstant.getUserId());
                        break;
                    case "老黄历":
                        MobclickAgent.onEvent(getContext(), "click_laohuangli");
                        getPresenter().reportAction("click_laohuangli", "", "", "", spConstant.getUserId());
                        break;
                    case "取名测名":
                        MobclickAgent.onEvent(getContext(), "click_name");
                        getPresenter().reportAction("click_name", "", "", "", spConstant.getUserId());
                        break;
                    case "姓氏商城":
                        MobclickAgent.onEvent(getContext(), "click_xssc");
                        getPresenter().reportAction("click_xssc", "", "", "", spConstant.getUserId());
                        break;
                    case "情缘照":
                        MobclickAgent.onEvent(getContext(), "click_qingyuanzhao");
                        getPresenter().reportAction("click_qingyuanzhao", "", "", "", spConstant.getUserId());
                        break;
                    case "晒谱节":
                        MobclickAgent.onEvent(getContext(), "click_shaipujie");
                        getPresenter().reportAction("click_shaipujie", "", "", "", spConstant.getUserId());
                        break;
                    default:
                        break;
                }
                // The token and fromapp are added as a new query: an own-site URL "u" becomes
                // "u?access_token=T&fromapp=1", another URL becomes "u?fromapp=1", and an empty
                // URL opens nothing.
                if (!TextUtils.isEmpty(tab.getUrl())) {
                    startActivity(new Intent(getContext(), JiBaiH5DetailActivity.class).putExtra("url", tab.getUrl() + (cn.beldaria.familytree.utils.Utilities.isOwnSiteUrl(tab.getUrl()) ? "?access_token=" + spConstant.getAccessToken() + "&fromapp=1" : "?fromapp=1")));
                }
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        // Opens the news detail page for the tapped topic, using its id.
        TopicItemEntity item = nameNewsAdapter.getItem2(position);
        IntentConstant.startNewsDetail(getContext(), item.getId());
    }

    @Override
    public void onBannerClick(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.contains("viewType")) {
            try {
                int viewType = -1;
                String dataId = "";
                String type = "";
                // With "&", the type runs from just after "viewType=" (9 characters) up to the
                // first "&", and the id follows the last "="; "a?viewType=19&id=55" gives type 19
                // and id 55. Without "&", everything after the first "=" is the type.
                if (url.contains("&")) {
                    type = url.substring(url.indexOf("viewType") + 9, url.indexOf("&"));
                    dataId = url.substring(url.lastIndexOf("=") + 1);
                } else {
                    type = url.substring(url.indexOf("=") + 1);
                }
                // An unknown type leaves viewType at -1, and only 19, 32, 18, 88 and 26 open a
                // screen below.
                switch (type) {
                    case "18":
                        viewType = 18;
                        break;
                    case "19":
                        viewType = 19;
                        break;
                    case "26":
                        viewType = 26;
                        break;
                    case "32":
                        viewType = 32;
                        break;
                    case "15":
                        viewType = 15;
                        break;
                    case "14":
                        viewType = 14;
                        break;
                    case "88":
                        viewType = 88;
                        break;
                    default:
                        break;
                }
                switch (viewType) {
                    case 19:
                        // With an id, the topic detail opens for a result; without one,
                        // MainActivity opens on main page 2.
                        if (!TextUtils.isEmpty(dataId)) {
                            startActivityForResult(new Intent(getContext(), TopicDetailActivity.class).putExtra("topic_id", Long.parseLong(dataId)), IntentConstant.ACTIVITY_TOPIC_DETAIL);
                        } else {
                            startActivity(new Intent(getContext(), MainActivity.class).putExtra("main_page", 2));
                        }
                        break;
                    case 32://掌上族谱
                        startActivity(new Intent(getContext(), ChinaZupuBankActivity.class));
                        break;
                    case 18://家族动态
                        if (!TextUtils.isEmpty(dataId)) {
                            startActivityForResult(new Intent(getContext(), FamilyClanOfficialActivity.class).putExtra("family_id", Integer.parseInt(dataId)), 101);
                        } else {
                            startActivity(new Intent(getContext(), MainActivity.class).putExtra("main_page", 2));
                        }
                        break;
                    case 88://大咖搜索
                        startActivity(new Intent(getContext(), BigSearchActivity.class));
                        break;
                    case 26://生日提醒
                        startActivity(new Intent(getContext(), RemindActivity.class));
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        } else if (url.contains("?")) {
            startActivity(new Intent(getContext(), JiBaiH5DetailActivity.class).putExtra("url", url + (cn.beldaria.familytree.utils.Utilities.isOwnSiteUrl(url) ? "&access_token=" + spConstant.getAccessToken() : "")));
        } else {
            startActivity(new Intent(getContext(), JiBaiH5DetailActivity.class).putExtra("url", url + (cn.beldaria.familytree.utils.Utilities.isOwnSiteUrl(url) ? "?access_token=" + spConstant.getAccessToken() : "")));
        }
    }

    @Override
    public void onBannersLoaded(List<AdeEntity> response) {
        // Debug builds drop banners whose URL contains "jibai"; i-- rechecks the index that the
        // next item moved into.
        if (response != null && response.size() > 0 && Constants.isDebug) {
            for (int i = 0; i < response.size(); i++) {
                if (response.get(i) != null && !TextUtils.isEmpty(response.get(i).getUrl())
                        && response.get(i).getUrl().contains("jibai")) {
                    response.remove(i);
                    i--;
                }
            }
        }
        bannerAdapter.setData(response);
        // Starts at size × 1000, a multiple of the size, so position % size is 0 and the first dot
        // lines up. With 3 banners the start is 3000.
        vpBanner.setCurrentItem(response.size() * 1000);
        llVpAct.removeAllViews();
        for (int i = 0; i < response.size(); i++) {
            View point = new View(getContext());
            LinearLayout.MarginLayoutParams pointLps = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp_8),
                    getResources().getDimensionPixelSize(R.dimen.dp_8));
            pointLps.setMargins(0, 0, 10, 0);
            point.setLayoutParams(pointLps);
            point.setBackgroundResource(R.drawable.selector_vp_item_white);
            // One dot per banner, with only the first enabled; onPageSelected moves the enabled
            // state from then on.
            point.setEnabled(i == 0 ? true : false);
            llVpAct.addView(point);
        }
        // Starts the banner auto-advance once the data is in place.
        handler.sendEmptyMessageDelayed(0, 3000);
    }

    @Override
    public void onContactsLoaded(ContactListEntity response) {
        if (response == null || response.getData() == null) {
            return;
        }
        // Replaces the contact list with each response; a null response keeps the old list.
        contactAdapter.setItems(response.getData());
    }

    @Override
    public void onHomeTabsLoaded(List<HomeTabEntity> response) {
        // Ends the refresh indicator started by onRefresh, because the tabs are reloaded on every
        // pull.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Debug builds remove tabs with code 9 or ids 10045 and 10037; i-- keeps the loop from
        // skipping the item after a removal.
        if (Constants.isDebug) {
            for (int i = 0; i < response.size(); i++) {
                HomeTabEntity item = response.get(i);
                if (item.getCode() == 9 || item.getId() == 10045 || item.getId() == 10037) {
                    response.remove(i);
                    i--;
                }
            }
        }
        List<HomeTabEntity> tabs = new ArrayList<>();
        String functionsString = spConstant.getMainPageFunction();
        // Without a saved layout, the first four tabs are shown, or fewer if the response has
        // fewer than four.
        if (TextUtils.isEmpty(functionsString)) {
            tabs.addAll(response.subList(0, Math.min(response.size(), 4)));
        } else {
            // The saved string is a comma list of tab ids in display order; "3,7" gives the tab
            // with id 3, then the one with id 7. A piece that isn't a number is skipped by the
            // catch.
            String[] functions = functionsString.split(",");
            for (String function : functions) {
                try {
                    int id = Integer.parseInt(function);
                    for (int i = 0; i < response.size(); i++) {
                        HomeTabEntity item = response.get(i);
                        if (id == item.getId()) {
                            tabs.add(item);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Tab 10040 is added at the end whenever the response has it, even when the saved layout
        // already included it.
        for (int i = 0; i < response.size(); i++) {
            HomeTabEntity item = response.get(i);
            if (item.getId() == 10040) {
                tabs.add(item);
            }
        }
        functionAdapter.setItems(tabs);
        // When a user name is set, each tab load also fetches the sign status, name sources and
        // contacts, so this happens on every resume and every refresh.
        if (!TextUtils.isEmpty(Constants.userName)) {
            getPresenter().loadFamilySignStatus();
            getPresenter().loadNameSources();
            getPresenter().loadRecommendContacts();
        }
    }
}
