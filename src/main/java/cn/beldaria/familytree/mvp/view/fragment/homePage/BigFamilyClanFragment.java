/*
 * Runs the home page for one surname and the family clan the server links to it: a header with
 * surname rank, population and membership actions, a dynasty-themed backdrop, rotating group-chat
 * and hot-topic strips, story and topic lists, and a rank list of clans. Requests go out through
 * the presenter, and the results come back through the show* callbacks. Several of those callbacks
 * end by issuing the next request, so one load runs as a chain (showBigFamily, showClanRank,
 * showTopics, showNameHistory, showHotTopics). The callbacks share fields such as familyClanId,
 * surname, memberState, joined, signedIn, permission and pageIndex, and a Handler drives the two
 * timed scroll loops. Adapters and pop-up windows report clicks back to this one fragment through
 * the listener interfaces it implements.
 */
package cn.beldaria.familytree.mvp.view.fragment.homePage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.common.utils.ThreadPoolProxyFactory;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.constants.UpYunConstants;
import cn.beldaria.familytree.entity.ApplyFamilyCiclerEntity;
import cn.beldaria.familytree.entity.FamilyClanListEntity;
import cn.beldaria.familytree.entity.FamilyNameListEntity;
import cn.beldaria.familytree.entity.QiFuEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpFragment;
import cn.beldaria.familytree.mvp.contact.bigFamilyClan.BigFamilyClanContact;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.BigFamilyBaseEntity;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.DynastyEntity;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.FamilyCLanRankListEntity;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.GroupChatMsgListEntity;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.HistoryTodayEntity;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.NameHistoryListEntity;
import cn.beldaria.familytree.mvp.model.familyClan.AppListEntity;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanEntity;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyNameInfoEntity;
import cn.beldaria.familytree.mvp.model.topic.TopicItemEntity;
import cn.beldaria.familytree.mvp.model.topic.TopicListEntity;
import cn.beldaria.familytree.mvp.presenter.bigFamilyClan.BigFamilyClanPresenter;
import cn.beldaria.familytree.mvp.view.activity.bigFamilyClan.FamilyClanRankActivity;
import cn.beldaria.familytree.mvp.view.activity.bigFamilyClan.GifActivity;
import cn.beldaria.familytree.mvp.view.activity.bigFamilyClan.GroupChatActivity;
import cn.beldaria.familytree.mvp.view.activity.bigFamilyClan.HistoryTodayActivity;
import cn.beldaria.familytree.mvp.view.activity.bigFamilyClan.HistoryTodayDetailActivity;
import cn.beldaria.familytree.mvp.view.activity.entry.HallOfFrameActivity;
import cn.beldaria.familytree.mvp.view.activity.familyClan.CreateFamilyClanActivity;
import cn.beldaria.familytree.mvp.view.activity.familyClan.FamilyClanAddressBookActivity;
import cn.beldaria.familytree.mvp.view.activity.familyClan.FamilyClanDetailActivity;
import cn.beldaria.familytree.mvp.view.activity.familyClan.FamilyClanMainPageActivity;
import cn.beldaria.familytree.mvp.view.activity.familyClan.ModifyMyCardActivity;
import cn.beldaria.familytree.mvp.view.activity.familyClan.MyFamilyClanListActivity;
import cn.beldaria.familytree.mvp.view.activity.topic.FamilyClanTopicListActivity;
import cn.beldaria.familytree.mvp.view.activity.topic.PubSimpleTopicActivity;
import cn.beldaria.familytree.mvp.view.activity.topic.SelectPubTopicTypeActivity;
import cn.beldaria.familytree.mvp.view.activity.topic.TopicDetailActivity;
import cn.beldaria.familytree.mvp.view.adapter.bigFamilyClan.GroupChatAdapter;
import cn.beldaria.familytree.mvp.view.adapter.homePage.BigFamilyCLanTypeAdapter;
import cn.beldaria.familytree.mvp.view.adapter.homePage.BigFamilyClanNameNewsPagerAdapter;
import cn.beldaria.familytree.mvp.view.adapter.homePage.BigFamilyClanNameStoryAdapter;
import cn.beldaria.familytree.mvp.view.adapter.homePage.HomePageFamilyClanTopicListAdapter;
import cn.beldaria.familytree.mvp.view.adapter.homePage.NameFamilyClanSortAdapter;
import cn.beldaria.familytree.mvp.view.adapter.homePage.NameSelectAdapter;
import cn.beldaria.familytree.mvp.view.popupwindow.BigFamilyClanFunctionPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.CommonRemindPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.NameSelectWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.SignInWindow;
import cn.beldaria.familytree.ui.activity.JiBaiH5DetailActivity;
import cn.beldaria.familytree.ui.activity.familycicler.FamilyCiclerMessageActivity;
import cn.beldaria.familytree.ui.activity.familycicler.FamilyCiclerQfListActivity;
import cn.beldaria.familytree.ui.activity.familycicler.FamilyCiclerZupuActivity;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.utils.Utilities;
import cn.beldaria.familytree.utils.share.WxShareUtils;
import cn.beldaria.familytree.view.MyContentLinearLayoutManager;
import cn.beldaria.familytree.view.RoundImageView;
import cn.beldaria.familytree.view.scaleView.DynastyScaleView;
import cn.beldaria.familytree.view.scaleView.DynastyViewEntity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * Acts as the single listener for every adapter, pop-up window, the dynasty scale view and the
 * refresh layout, so clicks from all of them land in methods of this class and act on its shared
 * fields.
 */
public class BigFamilyClanFragment extends BaseMvpFragment<BigFamilyClanContact.PresenterImpl>
        implements BigFamilyClanContact.ViewImpl, GroupChatAdapter.GroupChatClickListener,
        BigFamilyCLanTypeAdapter.BigFamilyClanTypeClickListener,
        BigFamilyClanNameNewsPagerAdapter.NameNewsListener,
        BigFamilyClanNameStoryAdapter.NameStoryClickListener,
        HomePageFamilyClanTopicListAdapter.ItemClickListener,
        NameFamilyClanSortAdapter.FamilyClanClickListener, NameSelectAdapter.NameClickListener,
        BigFamilyClanFunctionPopWindow.BigFamilyClanFunctionListener,
        CommonRemindPopWindow.RemindClickListener, SignInWindow.SignInListener,
        DynastyScaleView.DynastyChangeListener, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.rl_name_hot_title)
    RelativeLayout rlNameHotTitle;
    @BindView(R.id.tv_history_today_title)
    TextView tvHistoryTodayTitle;
    @BindView(R.id.iv_name_icon)
    ImageView ivNameIcon;
    @BindView(R.id.tv_name_sort)
    TextView tvNameSort;
    @BindView(R.id.tv_name_population)
    TextView tvNamePopulation;
    @BindView(R.id.tv_join_and_sign_in)
    TextView tvJoinAndSignIn;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.tv_manager)
    TextView tvManager;
    @BindView(R.id.iv_mine_avatar)
    ImageView ivMineAvatar;
    @BindView(R.id.tv_add_family_clan)
    TextView tvAddFamilyClan;
    @BindView(R.id.iv_join_fc)
    ImageView ivJoinFc;
    @BindView(R.id.rv_group_chat)
    RecyclerView rvGroupChat;
    @BindView(R.id.rv_function)
    RecyclerView rvFunction;
    @BindView(R.id.tv_name_topic_more)
    TextView tvNameTopicMore;
    @BindView(R.id.tv_no_family_clan)
    TextView tvNoFamilyClan;
    @BindView(R.id.rl_create_family_clan)
    RelativeLayout rlCreateFamilyClan;
    @BindView(R.id.rl_my_family_clan)
    RelativeLayout rlMyFamilyClan;
    @BindView(R.id.vp_name_hot)
    ViewPager vpNameHot;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.rv_name_family_clan_sort)
    RecyclerView rvNameFamilyClanSort;
    @BindView(R.id.cv_pub_new)
    CardView cvPubNew;
    @BindView(R.id.rl_name_story)
    RelativeLayout rlNameStory;
    @BindView(R.id.tv_name_family_clan_sort_more)
    TextView tvNameFamilyClanSortMore;
    @BindView(R.id.dsv_dynasty)
    DynastyScaleView dsvDynasty;
    @BindView(R.id.iv_top_bg)
    ImageView ivTopBg;
    @BindView(R.id.rl_history_today)
    RelativeLayout rlHistoryToday;
    @BindView(R.id.rl_dynasty)
    RelativeLayout rlDynasty;
    @BindView(R.id.v_manager_new)
    View vManagerNew;
    @BindView(R.id.iv_img_bg)
    ImageView ivImgBg;
    @BindView(R.id.ll_family_clan_avatar)
    LinearLayout llFamilyClanAvatar;
    @BindView(R.id.tv_my_family_clan_count)
    TextView tvMyFamilyClanCount;
    @BindView(R.id.iv_history_today)
    ImageView ivHistoryToday;
    @BindView(R.id.rl_pub_topic)
    RelativeLayout rlPubTopic;
    @BindView(R.id.rl_name_topic)
    RelativeLayout rlNameTopic;
    @BindView(R.id.rl_name_family_clan_sort)
    RelativeLayout rlNameFamilyClanSort;
    @BindView(R.id.v_news_new)
    View vNewsNew;
    @BindView(R.id.v_topic_new)
    View vTopicNew;
    @BindView(R.id.v_zupu_new)
    View vZupuNew;
    @BindView(R.id.ll_function)
    LinearLayout llFunction;
    @BindView(R.id.v_has_new_notice)
    View vHasNewNotice;
    /**
     * A TextView despite its prefix; showDynastyCover makes it visible and writes the current
     * dynasty's name into it.
     */
    @BindView(R.id.iv_dynasty)
    TextView ivDynasty;
    @BindView(R.id.ll_family_info)
    LinearLayout llFamilyInfo;
    @BindView(R.id.rv_name_story)
    RecyclerView rvNameStory;
    @BindView(R.id.rv_topic)
    RecyclerView rvTopic;
    @BindView(R.id.tv_name_story)
    TextView tvNameStory;
    @BindView(R.id.tv_name_family_clan_sort)
    TextView tvNameFamilyClanSort;
    @BindView(R.id.tv_name_hot)
    TextView tvNameHot;
    @BindView(R.id.tv_name_topic)
    TextView tvNameTopic;
    @BindView(R.id.v_address_book_new)
    View vAddressBookNew;
    /**
     * Pull-down calls onRefresh and pull-up calls onLoadMore; the spinners are closed in
     * showBigFamily, showFeaturedTopics and onRequestFailed.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Adapters are created in initData and live for the fragment's view; the response callbacks
     * fill or clear them.
     */
    private NameFamilyClanSortAdapter sortAdapter;
    private GroupChatAdapter groupChatAdapter;
    private BigFamilyCLanTypeAdapter functionAdapter;
    private BigFamilyClanNameNewsPagerAdapter newsPagerAdapter;
    private BigFamilyClanNameStoryAdapter storyAdapter;
    private HomePageFamilyClanTopicListAdapter topicAdapter;
    /**
     * The four pop-up windows start null and are built on first use. onPause dismisses any that is
     * showing, and checkMemberPermission and onExit share remindPopWindow, telling their answers
     * apart by action tag.
     */
    private NameSelectWindow nameSelectWindow;
    private CommonRemindPopWindow remindPopWindow;
    private SignInWindow signInWindow;
    private BigFamilyClanFunctionPopWindow functionPopWindow;
    /**
     * Tags for the shared remind window; onRightClick compares against them.
     */
    private final String exitAction = "exit", joinAction = "join", pendingState = "pending";
    /**
     * familyName is the name asked for (from preferences, a result extra or a name click), while
     * surname is overwritten with the server's name in showBigFamily and is what most later
     * requests and titles use. clanName and familyLogo also come from that response and feed the
     * publish screen and the share card.
     */
    private String surname = "", familyName, familyLogo, clanName = "";
    /**
     * topBgFadeRange is the collapse distance in pixels over which the top image fades in.
     * pageIndex is the page of the paged topic request. The two message codes tell the Handler's
     * loops apart.
     */
    private int topBgFadeRange, pageIndex = 0, groupChatWhat = 0, hotPagerWhat = 1;
    /**
     * Shared by the group-chat loop and the hot-topic loop; onDestroyView clears every message it
     * holds.
     */
    private Handler handler;
    /**
     * groupChatPosition is the row the chat strip last scrolled to. familyClanId stays 0 until
     * showBigFamily reads a clan id from the surname info, and it is sent with almost every clan
     * request and screen launch.
     */
    private int groupChatPosition = 0, familyClanId = 0;
    /**
     * Permission text from the role in showBigFamily; a "familyclan_update" substring makes the
     * user a manager, and the text is also forwarded to the address book and clan tree screens.
     */
    private String permission = "";
    /**
     * firstResume lets onResume skip one request. joined and signedIn choose the header button's
     * label, and isManager and joined are handed to the function pop-up.
     */
    private boolean firstResume = true, joined = false, isManager, signedIn;
    /**
     * memberState holds the server's membership word ("accept", "pending", "refuse", "deleted", or
     * "unJoin" set locally); checkMemberPermission lets an action through only for "accept".
     * roleName is compared with the admin label in onRightClick.
     */
    private String memberState = "", roleName = "";
    private boolean hasNewNotice = false;
    /**
     * Both stay -1 until a role or a tree app arrives; zupuAppId is the app id sent when the tree
     * screen is opened from the tv_zupu button.
     */
    private int roleId = -1, zupuAppId = -1;


    /**
     * Delegates to createPresenterImpl, so code that wants another presenter overrides that
     * method.
     */
    @Override
    protected BigFamilyClanContact.PresenterImpl createPresenter() {
        return createPresenterImpl();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_big_family_clan;
    }

    @Override
    protected void initViews(View view) {
        // Pads the header by the status bar height so its content sits below the system bar.
        StatusBarUtil.applyStatusBarHeight(getContext(), rlHeader);

        // Both gestures are enabled, and the fragment itself is the listener for each.
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        smartRefreshLayout.setOnLoadMoreListener(this);
        smartRefreshLayout.setOnRefreshListener(this);
        // The fade distance is the dp_200 dimension converted to pixels, so the fade spans the
        // same visual distance on every screen density.
        topBgFadeRange = getResources().getDimensionPixelOffset(R.dimen.dp_200);
        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Alpha grows linearly with the collapse distance and jumps to fully opaque once
                // it reaches 200. With a 600 px range and a 480 px offset, 480*255/600 = 204,
                // which is at least 200, so alpha becomes 255. Past the range nothing is set and
                // the last alpha stays.
                if (Math.abs(verticalOffset) <= topBgFadeRange) {
                    int alpha = Math.abs(verticalOffset) * 255 / topBgFadeRange;
                    if (alpha >= 200) {
                        alpha = 255;
                    }
                    ivTopBg.setImageAlpha(alpha);
                }
                // The function strip appears past 400 px of collapse and hides below 300 px;
                // between the two it keeps its current state, so small scrolls around one
                // threshold do not make it flicker.
                if (Math.abs(verticalOffset) > 400) {
                    if (llFunction.getVisibility() != View.VISIBLE) {
                        llFunction.setVisibility(View.VISIBLE);
                    }
                } else if (Math.abs(verticalOffset) < 300) {
                    if (llFunction.getVisibility() != View.GONE) {
                        llFunction.setVisibility(View.GONE);
                    }
                }

                // Acts only when the app bar is taller than 2000 px: the publish card shows within
                // 100 px of full collapse and hides when more than 200 px away, with the same gap
                // in between as a dead zone. For shorter app bars this listener leaves the card
                // alone.
                if (Math.abs(verticalOffset) >= (appbarLayout.getHeight() - 100) && (appbarLayout
                        .getHeight() > 2000)) {
                    if (cvPubNew.getVisibility() != View.VISIBLE) {
                        cvPubNew.setVisibility(View.VISIBLE);
                    }
                } else if (Math.abs(verticalOffset) < (appbarLayout.getHeight() - 200) && (appbarLayout
                        .getHeight() > 2000)) {
                    if (cvPubNew.getVisibility() != View.GONE) {
                        cvPubNew.setVisibility(View.GONE);
                    }
                }
            }
        });

        // A name set before the view is built wins; otherwise the user's own surname from
        // preferences is used.
        if (TextUtils.isEmpty(familyName)) {
            familyName = spConstant.getFamilyName();
        }
        // Gives surname a starting value so titles and requests have a name before any server
        // response.
        surname = familyName;

        // Plays the intro animation one time, then clears the preference flag so later openings
        // skip it.
        if (spConstant.isShowFamilyGif()) {
            startActivity(new Intent(getContext(), GifActivity.class).putExtra("family_name", familyName));
            spConstant.setShowFamilyGif(false);
        }


    }

    /**
     * Protected factory called by createPresenter; it passes this fragment to the presenter as its
     * view.
     */
    protected BigFamilyClanContact.PresenterImpl createPresenterImpl() {
        return new BigFamilyClanPresenter(getContext(), this);
    }

    /**
     * Builds every adapter and layout manager, creates the Handler, then fires the first three
     * requests. It runs after initViews, so familyName is already set here.
     */
    @SuppressLint("HandlerLeak")
    @Override
    protected void initData() {
        sortAdapter = new NameFamilyClanSortAdapter(getContext(), this);
        // canScrollVertically returns false, so this list never scrolls vertically by itself.
        MyContentLinearLayoutManager familyClanSortManager = new MyContentLinearLayoutManager
                (getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        familyClanSortManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvNameFamilyClanSort.setLayoutManager(familyClanSortManager);
        rvNameFamilyClanSort.setAdapter(sortAdapter);

        groupChatAdapter = new GroupChatAdapter(getContext(), true);
        groupChatAdapter.setClickListener(this);
        // Same non-scrolling manager as the rank list; the chat strip is moved only by code,
        // through scrollToPositionWithOffset in the Handler.
        MyContentLinearLayoutManager groupChatManager = new MyContentLinearLayoutManager
                (getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvGroupChat.setLayoutManager(groupChatManager);
        rvGroupChat.setAdapter(groupChatAdapter);

        functionAdapter = new BigFamilyCLanTypeAdapter(getContext(), this);
        LinearLayoutManager functionManager = new LinearLayoutManager(getContext());
        functionManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvFunction.setAdapter(functionAdapter);
        rvFunction.setLayoutManager(functionManager);

        // 群聊消息每2秒滚动一条，热门话题每3秒翻一页
        handler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                // Advances one row and wraps: with 3 messages, position 2 becomes 3, which is not
                // less than 3, so it resets to 0. With an empty adapter nothing is reposted and
                // the loop stops until showGroupChatMessages starts it again.
                if (msg.what == groupChatWhat) {
                    if (groupChatAdapter.getItemCount() > 0) {
                        groupChatPosition += 1;
                        if (groupChatPosition >= groupChatAdapter.getItemCount()) {
                            groupChatPosition = 0;
                        }
                        LinearLayoutManager layoutManager = (LinearLayoutManager) rvGroupChat
                                .getLayoutManager();
                        layoutManager.scrollToPositionWithOffset(groupChatPosition, 0);
                        // Keeps the list anchored at the top so the scrolled-to row lands at
                        // offset 0.
                        layoutManager.setStackFromEnd(false);
                        handler.sendEmptyMessageDelayed(groupChatWhat, 2000);
                    }

                } else if (msg.what == hotPagerWhat) {
                    // Moves to the next page with animation and wraps to the first; with 4 pages,
                    // page 3 goes to 0. This branch always reposts itself, so the loop only stops
                    // through removeMessages.
                    int nextPage = vpNameHot.getCurrentItem() + 1;
                    if (nextPage >= newsPagerAdapter.getCount()) {
                        nextPage = 0;
                    }
                    vpNameHot.setCurrentItem(nextPage, true);
                    handler.sendEmptyMessageDelayed(hotPagerWhat, 3000);
                }
            }
        };

        // The pager adapter must exist before any hotPagerWhat message is handled, since that
        // branch reads its count.
        newsPagerAdapter = new BigFamilyClanNameNewsPagerAdapter(getContext(), this);
        vpNameHot.setAdapter(newsPagerAdapter);

        storyAdapter = new BigFamilyClanNameStoryAdapter(getContext(), this);
        LinearLayoutManager storyManager = new LinearLayoutManager(getContext());
        storyManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvNameStory.setLayoutManager(storyManager);
        rvNameStory.setAdapter(storyAdapter);

        topicAdapter = new HomePageFamilyClanTopicListAdapter(getContext(), this);
        MyContentLinearLayoutManager topicManager = new MyContentLinearLayoutManager(getContext());
        rvTopic.setLayoutManager(topicManager);
        rvTopic.setAdapter(topicAdapter);
        ImageLoadMnanger.INSTANCE.loadImage(ivMineAvatar, R.drawable.default_man_head, R.drawable
                .default_man_head, spConstant.getUserHead());
        // The rank title first uses familyName; showBigFamily rewrites it with the server's
        // surname.
        tvNameFamilyClanSort.setText(familyName + "氏家族圈排行榜");

        // Starts three independent loads; the clan-by-name request is also what onRefresh and
        // onNameClick send.
        getPresenter().requestClanByName(spConstant.getUserId(), familyName);
        getPresenter().requestQiFu(spConstant.getUserId());
        getPresenter().requestTopics(spConstant.getUserId());
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initListeners() {
        dsvDynasty.setListener(this);
        // Any touch-down on the chat strip opens the full group chat for familyName. Returning
        // false leaves the event unconsumed, so the RecyclerView still gets it.
        rvGroupChat.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    startActivity(new Intent(getContext(), GroupChatActivity.class).putExtra
                            ("family_name", familyName));
                }
                return false;
            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();
        // Clan list and history are reloaded on every resume, so changes made on other screens
        // show up when the user comes back.
        getPresenter().requestClanInfo(spConstant.getUserId());
        getPresenter().requestHistory(spConstant.getUserId());
        // The first resume is skipped because initData already loads home data, and that
        // response requests the rank list. Later resumes refresh it.
        if (!firstResume) {
            getPresenter().requestClanSearch(spConstant.getUserId(), surname, 0);
        }
        firstResume = false;
    }

    /**
     * Dismisses any window that is showing so none stays attached while the fragment is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (signInWindow != null && signInWindow.isShowing()) {
            signInWindow.dismiss();
        }
        if (nameSelectWindow != null && nameSelectWindow.isShowing()) {
            nameSelectWindow.dismiss();
        }
        if (remindPopWindow != null && remindPopWindow.isShowing()) {
            remindPopWindow.dismiss();
        }
        if (functionPopWindow != null && functionPopWindow.isShowing()) {
            functionPopWindow.dismiss();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passing null removes every pending message, which stops both timed loops after the view
        // is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onRequestFailed(String errorInfo) {
        // A failure can come from any request, so both the refresh and the load-more spinners are
        // closed.
        showToast(errorInfo);
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches on the extra for any request code. So this branch wins over the
        // ACTIVITY_TOPIC_LIST branch whenever a result carries "family_name", as the list opened
        // with ACTIVITY_FAMILY_CLAN_LIST does.
        if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("family_name")) {
            String fm = data.getStringExtra("family_name");
            if (!TextUtils.isEmpty(fm)) {
                onNameClick(fm);
            }

        } else if (requestCode == IntentConstant.ACTIVITY_TOPIC_LIST && resultCode == Activity.RESULT_OK && data != null &&
                data.hasExtra("family_role_state")) {
            // An empty state ends the method at once and memberState stays as it was.
            String state = data.getStringExtra("family_role_state");
            if (TextUtils.isEmpty(state)) {
                return;
            }
            memberState = state;
            // Only "accept" and "pending" change the button; any other state is just stored in
            // memberState.
            switch (state) {
                case "accept":
                    //状态为已经加入
                    tvJoinAndSignIn.setVisibility(View.VISIBLE);
                    tvJoinAndSignIn.setText("签到");
                    break;
                case "pending":
                    tvJoinAndSignIn.setVisibility(View.GONE);
                    break;
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == IntentConstant.ACTIVITY_TOPIC_DETAIL) {
            topicAdapter.clearItems();
            getPresenter().requestClanPage(spConstant.getUserId(), familyClanId);
        }
    }

    @Override
    public void showClanList(FamilyClanListEntity familyClanListEntity) {
        // Shows at most three avatars: with 5 clans, 5 > 3 gives 3, and the title still shows the
        // server's total. Avatar views are rebuilt only in the non-empty branch.
        int avatarCount = 3;
        if (familyClanListEntity == null || familyClanListEntity.getCode() != 0 || familyClanListEntity.getContent().size() <= 0) {
            tvMyFamilyClanCount.setText("我的家族圈");
            tvAddFamilyClan.setVisibility(View.VISIBLE);
        } else {
            tvMyFamilyClanCount.setText(String.format("我的家族圈(%s)", familyClanListEntity.getTotal()));

            tvAddFamilyClan.setVisibility(View.GONE);
            avatarCount = familyClanListEntity.getContent().size() > 3 ? 3 : familyClanListEntity
                    .getContent().size();
            llFamilyClanAvatar.removeAllViews();
            for (int i = 0; i < avatarCount; i++) {
                FamilyClanEntity clan = familyClanListEntity.getContent().get(i);
                RoundImageView imageView = new RoundImageView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        getContext().getResources().getDimensionPixelSize(R.dimen.dp_32),
                        getContext().getResources().getDimensionPixelSize(R.dimen.dp_32));
                imageView.setLayoutParams(params);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // params is the same object the image view already holds, so the 15 px left margin
                // takes effect when the view is added.
                params.leftMargin = 15;
                imageView.setBackgroundColor(Color.WHITE);
                ImageLoadMnanger.INSTANCE.loadImage(imageView, R.drawable.default_man_head,
                        R.drawable.default_man_head, clan.getAvatar());
                llFamilyClanAvatar.addView(imageView);
            }
        }
    }

    @Override
    public void showApplyCircle(ApplyFamilyCiclerEntity applyResult) {
        // Toasts go out for any clan id, but the header changes only when the response is for the
        // clan on screen. A state other than the three cases gives no toast.
        String state = applyResult.getContent().getState();
        if (familyClanId == applyResult.getContent().getFamilyClanId()) {
            memberState = applyResult.getContent().getState();
        }
        switch (state) {
            case "pending":
                showToast("请耐心等待家族管理员审核");
                if (familyClanId == applyResult.getContent().getFamilyClanId()) {
                    tvJoinAndSignIn.setVisibility(View.GONE);
                    ivJoinFc.setImageResource(R.drawable.icon_family_clan_pending);
                }
                break;
            case "accept":
                showToast("恭喜你成为家族的一员");
                if (familyClanId == applyResult.getContent().getFamilyClanId()) {
                    tvJoinAndSignIn.setVisibility(View.VISIBLE);
                    tvJoinAndSignIn.setText("签到");
                    ivJoinFc.setImageResource(R.drawable.icon_pub_all);
                }
                break;
            case "refuse":
                showToast("管理员拒绝了你的加入");
                if (familyClanId == applyResult.getContent().getFamilyClanId()) {
                    // Only on a refusal is joined cleared here and the button reset to "加入".
                    joined = false;
                    tvJoinAndSignIn.setText("加入");
                }
                break;
        }
    }

    @Override
    public void showUnreadCount(int count) {
        // The flag is kept so the function pop-up can mark unread notices when it opens.
        if (count > 0) {
            vHasNewNotice.setVisibility(View.VISIBLE);
            hasNewNotice = true;
        } else {
            vHasNewNotice.setVisibility(View.GONE);
            hasNewNotice = false;
        }
    }

    @Override
    public void showDynasties(List<DynastyViewEntity> dynastyList) {
        // Selects the entry named "唐朝" if there is one, otherwise index 0, then shows its cover
        // and moves the scale view there. The list must hold at least one entry, since get(index)
        // runs unchecked.
        dsvDynasty.setDynastyList(dynastyList);
        int index = 0;
        for (int i = 0; i < dynastyList.size(); i++) {
            if (dynastyList.get(i).getEntity().getName().equals("唐朝")) {
                index = i;
                break;
            }
        }
        showDynastyCover(dynastyList.get(index).getEntity());
        dsvDynasty.setIndex(index);
    }

    @Override
    public void showFamilyNames(FamilyNameListEntity familyNameListEntity) {
        // The name window is built only here, with the user's own surname marked; until this runs,
        // taps on the name icon or family info do nothing.
        if (nameSelectWindow == null) {
            nameSelectWindow = new NameSelectWindow(getContext(), this);
            nameSelectWindow.setMyName(spConstant.getFamilyName());
        }
        nameSelectWindow.setFamilyNames(familyNameListEntity.getData());
    }

    @Override
    public void showBigFamily(BigFamilyBaseEntity bigFamilyBaseEntity) {
        // This callback ends a pull-to-refresh as well as a first load, so both spinners are
        // closed.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        FamilyNameInfoEntity familyNameInfo = bigFamilyBaseEntity.getFamilyNameInfo();
        // An id of 0 means no surname info; the surname, clan id and logo then keep their earlier
        // values.
        if (familyNameInfo != null && familyNameInfo.getId() != 0) {
            ImageLoadMnanger.INSTANCE.loadImage(ivNameIcon, familyNameInfo.getXingWhiteUrl());
            String familyNameRank = String.format("排名%s", familyNameInfo.getRank());
            tvNameSort.setText(familyNameRank);
            String familyNameNumber = String.format("人口%s", familyNameInfo.getNumberStr());
            tvNamePopulation.setText(familyNameNumber);
            familyClanId = familyNameInfo.getFamilyClanId();
            // From here on surname is the server's spelling, and it drives titles and the
            // follow-up requests below.
            surname = familyNameInfo.getFamilyName();
            familyLogo = familyNameInfo.getFamilyNameLogo();
        }
        FamilyClanEntity familyClan = bigFamilyBaseEntity.getFamilyClan();
        if (familyClan != null) {
            // Membership, sign-in and names are all read from the clan record; a daily-bless count
            // other than 0 means the user has signed in today.
            joined = familyClan.getMemberState().equals("accept");
            memberState = familyClan.getMemberState();
            familyLogo = familyClan.getAvatar();
            clanName = familyClan.getName();
            signedIn = familyClan.getDailyBless() != 0;
            // The button is hidden only while an application is pending; every other state shows
            // it.
            if (!joined && familyClan.getMemberState().equals("pending")) {
                tvJoinAndSignIn.setVisibility(View.GONE);
            } else {
                tvJoinAndSignIn.setVisibility(View.VISIBLE);
            }

            // Sets the publish card and join icon for the state; the button label it writes is
            // then replaced by the joined/signedIn choice below.
            updateMemberState(memberState);

            // A site id of 1 replaces the rank and population texts with the official labels.
            if (bigFamilyBaseEntity.getFamilyClan().getSiteId() == 1) {
                tvNameSort.setText("族谱网官方");
                tvNamePopulation.setText("信息发布区");
            }
        } else {
            // Without a clan record, membership is cleared so the button reads "加入" and gated
            // actions ask the user to join.
            joined = false;
            memberState = "";
            signedIn = false;
        }
        // Joined users see "已签到" or "签到" based on today's bless; everyone else sees "加入".
        if (joined) {
            if (signedIn) {
                tvJoinAndSignIn.setText("已签到");
            } else {
                tvJoinAndSignIn.setText("签到");
            }
        } else {
            tvJoinAndSignIn.setText("加入");
        }
        // All new-item dots are hidden first, then shown again only for apps in the first list
        // that report new items.
        vNewsNew.setVisibility(View.GONE);
        vTopicNew.setVisibility(View.GONE);
        vZupuNew.setVisibility(View.GONE);
        vAddressBookNew.setVisibility(View.GONE);
        // The strip is rebuilt on every load: first-list apps, then the regular apps, each a white
        // 17 sp label 160 px wide. A tap calls onItemClick with the app's code, id and URL.
        llFunction.removeAllViews();
        if (bigFamilyBaseEntity.getFirstAppList() != null && bigFamilyBaseEntity.getFirstAppList().size() > 0) {
            for (int i = 0; i < bigFamilyBaseEntity.getFirstAppList().size(); i++) {
                final AppListEntity app = bigFamilyBaseEntity.getFirstAppList().get(i);
                TextView textView = new TextView(getContext());
                textView.setText(app.getName());
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                textView.setTextSize(17);
                textView.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(160,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                textView.setLayoutParams(params);
                llFunction.addView(textView);
                // zupuAppId may be set by a display name or by the "zupuge" code; the last match
                // in list order wins.
                if (app.getName().equals("族谱")) {
                    zupuAppId = app.getId();
                }
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemClick(app.getCode(), app.getId(), app.getUrl());
                    }
                });
                // A positive new-item count lights the dot of the matching section; codes outside
                // these four light nothing.
                boolean hasNotice = app.getNumberNew() > 0;
                if (hasNotice) {
                    switch (app.getCode()) {
                        case "xinwen":
                            vNewsNew.setVisibility(View.VISIBLE);
                            break;
                        case "huati":
                            vTopicNew.setVisibility(View.VISIBLE);
                            break;
                        case "zupuge":
                            vZupuNew.setVisibility(View.VISIBLE);
                            break;
                        case "tongxunlu":
                            vAddressBookNew.setVisibility(View.VISIBLE);
                            break;
                    }
                }
                if (app.getCode().equals("zupuge")) {
                    zupuAppId = app.getId();
                }
            }
        }
        // Regular apps go both into the strip and into the horizontal function list; that list is
        // shown only when the array is present and non-empty.
        if (bigFamilyBaseEntity.getAppList() != null && bigFamilyBaseEntity.getAppList().size() > 0) {
            for (int i = 0; i < bigFamilyBaseEntity.getAppList().size(); i++) {
                final AppListEntity app = bigFamilyBaseEntity.getAppList().get(i);
                TextView textView = new TextView(getContext());
                textView.setText(app.getName());
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                textView.setTextSize(17);
                textView.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(160,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                textView.setLayoutParams(params);
                llFunction.addView(textView);
                if (app.getName().equals("族谱")) {
                    zupuAppId = app.getId();
                }
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemClick(app.getCode(), app.getId(), app.getUrl());
                    }
                });
            }
            rvFunction.setVisibility(View.VISIBLE);
            functionAdapter.setItems(bigFamilyBaseEntity.getAppList());
        } else {
            rvFunction.setVisibility(View.GONE);
        }

        // Without a role object the previous permission, role name and role id stay, so isManager
        // is computed from the old permission.
        if (bigFamilyBaseEntity.getRole() != null) {
            permission = bigFamilyBaseEntity.getRole().getPermission();
            roleName = bigFamilyBaseEntity.getRole().getRole();
            roleId = bigFamilyBaseEntity.getRole().getId();
        }

        // Manager status needs the "familyclan_update" permission. Managers see "管理", others "介绍",
        // and both labels open the same detail screen.
        isManager = !TextUtils.isEmpty(permission) && permission.contains("familyclan_update");
        if (isManager) {
            tvManager.setText("管理");
        } else {
            tvManager.setText("介绍");
        }

        // 历史上的今天
        if (bigFamilyBaseEntity.getHistories() != null && bigFamilyBaseEntity.getHistories().size() > 0) {
            // Only the first entry is shown, and the click listener is replaced on each load so it
            // opens that entry's detail.
            final HistoryTodayEntity history = bigFamilyBaseEntity.getHistories().get(0);
            tvHistoryTodayTitle.setText(history.getTitle());
            ImageLoadMnanger.INSTANCE.loadImage(ivHistoryToday, R.drawable.bg_default_list, R.drawable.bg_default_list, (UpYunConstants
                    .applyStyle(history.getImage(), UpYunConstants.styleRect)));
            rlHistoryToday.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getContext(), HistoryTodayDetailActivity.class).putExtra("topic_id", history.getId()));
                }
            });
        }
        tvNameTopic.setText(surname + "氏话题");
        tvNameFamilyClanSort.setText(surname + "氏家族圈排行榜");
        tvNoFamilyClan.setText("创建第一个" + surname + "氏家族圈");
        ImageLoadMnanger.INSTANCE.loadImage(ivMineAvatar, R.drawable.default_man_head, R.drawable
                .default_man_head, spConstant.getUserHead());
        // Starts the next link of the chain with the server's surname at page 0.
        getPresenter().requestClanSearch(spConstant.getUserId(), surname, 0);
        // The hot-page loop reposts itself every 3 s, and showTopics posts a new message.
        // Removing the pending one here keeps a single loop per load instead of adding one more on
        // each refresh.
        handler.removeMessages(hotPagerWhat);
        // The pager is emptied before the new topics arrive, so the previous surname's pages do
        // not remain.
        newsPagerAdapter.clear();
        getPresenter().requestGroupChat(spConstant.getUserId(), surname);
    }

    @Override
    public void showClanRank(FamilyCLanRankListEntity familyCLanRankListEntity) {
        // Items are replaced only on code 0 with data present; otherwise the list keeps its
        // earlier rows, and the checks below use those.
        if (familyCLanRankListEntity.getCode() == 0 && familyCLanRankListEntity.getData() != null) {
            sortAdapter.setItems(familyCLanRankListEntity.getData());
        }
        // An empty list swaps in the create-clan prompt, and the "more" link shows from 3 rows up:
        // with 2 rows it is hidden, with 3 it is shown.
        if (sortAdapter.getItemCount() > 0) {
            rlCreateFamilyClan.setVisibility(View.GONE);
            rvNameFamilyClanSort.setVisibility(View.VISIBLE);
        } else {
            rlCreateFamilyClan.setVisibility(View.VISIBLE);
            rvNameFamilyClanSort.setVisibility(View.GONE);
        }
        if (sortAdapter.getItemCount() < 3) {
            tvNameFamilyClanSortMore.setVisibility(View.GONE);
        } else {
            tvNameFamilyClanSortMore.setVisibility(View.VISIBLE);
        }
        // The clan id goes out as a decimal string, with -1 as the last argument.
        getPresenter().requestFamilyRank(spConstant.getUserId(), familyClanId + "", -1);
    }

    @Override
    public void showGroupChatMessages(GroupChatMsgListEntity groupChatMsgListEntity) {
        // Replaces the messages and restarts the 2-second loop from a clean slate, so only one
        // loop message is pending.
        groupChatAdapter.setItems(groupChatMsgListEntity.getData());
        handler.removeMessages(groupChatWhat);
        handler.sendEmptyMessageDelayed(groupChatWhat, 2000);
    }

    @Override
    public void showTopics(TopicListEntity topicListEntity) {
        // With data, the pager restarts at page 0 and the 3-second loop restarts; the visibility
        // is then decided again from the adapter's count, which may keep earlier pages when the
        // data is null.
        if (topicListEntity.getData() != null) {
            rlNameHotTitle.setVisibility(View.VISIBLE);
            vpNameHot.setVisibility(View.VISIBLE);
            newsPagerAdapter.setTopics(topicListEntity.getData());
            vpNameHot.setCurrentItem(0);
            handler.removeMessages(hotPagerWhat);
            handler.sendEmptyMessageDelayed(hotPagerWhat, 3000);
        }
        if (newsPagerAdapter.getCount() > 0) {
            rlNameHotTitle.setVisibility(View.VISIBLE);
            vpNameHot.setVisibility(View.VISIBLE);
        } else {
            rlNameHotTitle.setVisibility(View.GONE);
            vpNameHot.setVisibility(View.GONE);
        }

        // The story list is cleared before its request, because showNameHistory appends rather
        // than replaces.
        storyAdapter.clearItems();
        getPresenter().requestClanJoin(spConstant.getUserId(), surname, Long.valueOf(familyClanId));


    }

    /**
     * Appends the stories, shows the block only if it has rows, then clears topics and requests
     * the clan page.
     */
    @Override
    public void showNameHistory(NameHistoryListEntity nameHistoryListEntity) {
        hideLoading();
        if (nameHistoryListEntity.getData() != null) {
            storyAdapter.addItems(nameHistoryListEntity.getData());
        }
        if (storyAdapter.getItemCount() > 0) {
            rlNameStory.setVisibility(View.VISIBLE);
            rvNameStory.setVisibility(View.VISIBLE);
        } else {
            rlNameStory.setVisibility(View.GONE);
            rvNameStory.setVisibility(View.GONE);
        }
        topicAdapter.clearItems();
        getPresenter().requestClanPage(spConstant.getUserId(), familyClanId);

    }

    @Override
    public void showHotTopics(TopicListEntity topicListEntity) {
        // A non-empty result replaces the topics and hides the publish prompt; an empty or null
        // one clears them and shows it.
        if (topicListEntity.getData() != null && topicListEntity.getData().size() > 0) {
            topicAdapter.setItems(topicListEntity.getData());
            rlPubTopic.setVisibility(View.GONE);
        } else {
            topicAdapter.clearItems();
            rlPubTopic.setVisibility(View.VISIBLE);
        }
        // Restarts paging at 0. showFeaturedTopics inserts its marker item only on page 0.
        pageIndex = 0;
        getPresenter().requestNameList(spConstant.getUserId(), surname, pageIndex);


    }

    /**
     * Closes the load-more spinner. On page 0 a placeholder item with id -1 goes in before that
     * page's topics; later pages append directly after it.
     */
    @Override
    public void showFeaturedTopics(TopicListEntity topicListEntity) {
        smartRefreshLayout.finishLoadMore();
        if (pageIndex == 0) {
            TopicItemEntity item = new TopicItemEntity();
            item.setId(-1);
            topicAdapter.addItem(item);
        }
        if (topicListEntity.getData() != null) {
            topicAdapter.addItems(topicListEntity.getData());
        }
    }

    @Override
    public void showMessage(boolean success, String errorInfo) {
        // On success the header falls back to the not-joined state with memberState "unJoin"; the
        // server's message is shown only on failure.
        if (success) {
            tvJoinAndSignIn.setText("加入");
            joined = false;
            memberState = "unJoin";
            showToast("退出家族圈成功");
        } else {
            showToast(errorInfo);
        }
    }

    @Override
    public void showQiFu(QiFuEntity qiFuEntity) {
        // Marks today as signed in, so the next tap on the button opens the sign-in list instead
        // of signing again.
        signedIn = true;
        tvJoinAndSignIn.setText("已签到");
        if (signInWindow == null) {
            signInWindow = new SignInWindow(getContext(), this);
        }
        signInWindow.show(tvAddFamilyClan);
    }


    /**
     * Stores the state, then sets the publish card, join icon and button for it. The card is shown
     * in all four cases, and unknown states change no views.
     */
    public void updateMemberState(String state) {
        memberState = state;
        switch (memberState) {
            case "accept":
                cvPubNew.setVisibility(View.VISIBLE);
                ivJoinFc.setImageResource(R.drawable.icon_pub_all);
                tvJoinAndSignIn.setVisibility(View.VISIBLE);

                tvJoinAndSignIn.setText("签到");
                break;
            case "pending":
                cvPubNew.setVisibility(View.VISIBLE);
                ivJoinFc.setImageResource(R.drawable.icon_family_clan_pending);
                tvJoinAndSignIn.setVisibility(View.GONE);
                break;
            case "refuse":
            case "deleted":
                cvPubNew.setVisibility(View.VISIBLE);
                ivJoinFc.setImageResource(R.drawable.icon_pub_all);
                break;
            case "unJoin":
                cvPubNew.setVisibility(View.VISIBLE);
                ivJoinFc.setImageResource(R.drawable.icon_pub_all);
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page advances before the request; showHotTopics resets it to 0.
        pageIndex += 1;
        // Only the paged topic request is repeated; the rest of the page stays as loaded.
        getPresenter().requestNameList(spConstant.getUserId(), surname, pageIndex);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reloads from the clan-by-name request with familyName, the name that was asked for, not
        // the server's surname.
        getPresenter().requestClanByName(spConstant.getUserId(), familyName);
    }

    @Override
    public void onEnterClick(int position) {
        // Ranked clans with a positive site id switch the whole page to that clan's surname;
        // others open the clan's main page, with the id cast to int.
        if (sortAdapter.getItem2(position).getSiteId() > 0) {
            onNameClick(sortAdapter.getItem2(position).getFamilyName());
        } else {
            startActivity(new Intent(getContext(), FamilyClanMainPageActivity.class).putExtra
                    ("family_id", (int) sortAdapter.getItem2(position).getId()));
        }
    }

    @Override
    public void onJoinClick(int position) {
        // Sends the same by-id request as the join paths, using the tapped row's clan id.
        getPresenter().requestClanById(spConstant.getUserId(), sortAdapter.getItem2(position).getId());
    }

    /**
     * Shared by the app strip and the function adapter; newsId carries the app id, which the tree
     * screen gets as "appid". Unknown codes get the coming-soon toast.
     */
    @Override
    public void onItemClick(String code, int newsId, String url) {
        switch (code) {
            case "xinwen":
                openTopicList("xinwen");
                vNewsNew.setVisibility(View.GONE);
                break;
            case "huati":
                openTopicList("huati");
                break;
            case "guanli":
                startActivity(new Intent(getContext(), FamilyClanDetailActivity.class).putExtra("family_id", familyClanId));
                break;
            case "tongxunlu":
                // The address book and clan tree open only for accepted members;
                // checkMemberPermission shows the toast or join prompt otherwise.
                if (checkMemberPermission()) {
                    startActivity(new Intent(getContext(), FamilyClanAddressBookActivity.class)
                            .putExtra("family_id", (long) familyClanId)
                            .putExtra("family_name", surname)
                            .putExtra("permission", permission));
                    vAddressBookNew.setVisibility(View.GONE);

                }
                break;
            case "zupuge":
                if (checkMemberPermission()) {
                    startActivity(new Intent(getContext(), FamilyCiclerZupuActivity.class).putExtra("id", (long) familyClanId)
                            .putExtra("appid", (long) newsId)
                            .putExtra("permission", permission));
                    vZupuNew.setVisibility(View.GONE);
                }
                break;
            case "yuanliu":
                openTopicList("yuanliu");
                break;
            case "mingren":
                startActivity(new Intent(getContext(), HallOfFrameActivity.class).putExtra("family_name", surname));
                break;
            case "zihaotangbei":
                // The user token is appended to the app's URL as a query string when it is on one of the app's own web sites.
                startActivity(new Intent(getContext(), JiBaiH5DetailActivity.class)
                        .putExtra("url", (url + (Utilities.isOwnSiteUrl(url) ? "?token=" + spConstant.getAccessToken() : ""))));
                break;
            default:
                showToast("敬请期待");
                break;
        }
    }

    @Override
    public void onIndexChanged(int currentIndex) {
        // Ignores indexes at or past the end, or when no list is set yet.
        if (dsvDynasty.getDynastyList() == null || currentIndex >= dsvDynasty.getDynastyList().size()) {
            return;
        }

        DynastyEntity dynastyEntity = dsvDynasty.getDynastyList().get(currentIndex).getEntity();

        showDynastyCover(dynastyEntity);

    }

    /**
     * Shows the dynasty name, and loads the cover with a fixed style suffix into both background
     * images. An empty cover leaves the old images in place.
     */
    private void showDynastyCover(DynastyEntity dynastyEntity) {
        if (ivDynasty.getVisibility() != View.VISIBLE) {
            ivDynasty.setVisibility(View.VISIBLE);
        }
        ivDynasty.setText(dynastyEntity.getName());
        if (!TextUtils.isEmpty(dynastyEntity.getCover())) {
            ImageLoadMnanger.INSTANCE.loadImage(ivTopBg, dynastyEntity.getCover() + "!/gaussblur/0x50");
            ImageLoadMnanger.INSTANCE.loadImage(ivImgBg, dynastyEntity.getCover() + "!/gaussblur/0x50");
        }
    }

    @Override
    public void onNameClick(String fm) {
        if (nameSelectWindow != null) {
            nameSelectWindow.dismiss();
        }

        // The official label maps to an empty name, while any other text, including null or empty,
        // is passed on as is. For example "族谱网官方" becomes "".
        familyName = (TextUtils.isEmpty(fm) || !fm.equals("族谱网官方")) ? fm : "";

        // Without a presenter or preferences only familyName is updated; otherwise the page
        // reloads and the app bar is expanded again.
        if (getPresenter() != null && spConstant != null) {
            getPresenter().requestClanByName(spConstant.getUserId(), familyName);
            resetAppBarOffset();
        }
    }

    @Override
    public void onAllClick() {
        // Request code 205 matches none of the code checks in onActivityResult; only the first
        // branch there, which ignores the code, can act on its result.
        startActivityForResult(new Intent(getContext(), ModifyMyCardActivity.class), 205);
    }

    @OnClick({R.id.cv_pub_new, R.id.iv_more, R.id.iv_name_icon, R.id.iv_next_dynasty, R.id.iv_pre_dynasty,
            R.id.ll_family_info, R.id.rl_my_family_clan, R.id.tv_add_family_clan, R.id.tv_address_book,
            R.id.tv_create_family_clan, R.id.tv_history_today, R.id.tv_join_and_sign_in, R.id.tv_manager,
            R.id.tv_name_family_clan_sort, R.id.tv_name_family_clan_sort_more, R.id.tv_name_hot,
            R.id.tv_name_topic_more, R.id.tv_news, R.id.tv_pub_topic, R.id.tv_rl_name_story_more,
            R.id.tv_topics, R.id.tv_zupu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_family_clan:
                startActivity(new Intent(getContext(), MyFamilyClanListActivity.class));
                break;
            case R.id.iv_name_icon:
            case R.id.ll_family_info:
                // Does nothing until showFamilyNames has built the window; the user's own name is
                // marked again before each show.
                if (nameSelectWindow != null) {
                    nameSelectWindow.setMyName(spConstant.getFamilyName());
                    nameSelectWindow.show(tvAddFamilyClan);
                }
                break;
            case R.id.tv_name_hot:
                openTopicList("xinwen");
                vNewsNew.setVisibility(View.GONE);
                break;
            case R.id.tv_name_topic_more:
                openTopicList("huati");
                vTopicNew.setVisibility(View.GONE);
                break;
            case R.id.tv_history_today:
                startActivity(new Intent(getContext(), HistoryTodayActivity.class).putExtra("family_name", surname));
                break;
            case R.id.tv_join_and_sign_in:
                // The label text decides the action: "加入" switches the label to "签到" and sets
                // joined before the join request is sent; any other label goes to the sign-in
                // flow.
                if (tvJoinAndSignIn.getText().toString().equals("加入")) {
                    tvJoinAndSignIn.setText("签到");
                    joined = true;
                    getPresenter().requestClanById(spConstant.getUserId(), (long) familyClanId);
                    break;
                }
                onSignInClick();
                break;
            case R.id.tv_pub_topic:
                if (checkMemberPermission()) {
                    // Only accepted members can publish; the result comes back under
                    // ACTIVITY_PUB_TOPIC.
                    startActivityForResult(new Intent(getContext(), PubSimpleTopicActivity.class).putExtra("family_id", familyClanId).putExtra("family_name", familyName), IntentConstant.ACTIVITY_PUB_TOPIC);
                }
                break;
            case R.id.rl_my_family_clan:
                // The clan list screen can return a "family_name" extra, which onActivityResult
                // turns into a name switch.
                startActivityForResult(new Intent(getContext(), MyFamilyClanListActivity.class), IntentConstant.ACTIVITY_FAMILY_CLAN_LIST);
                break;
            case R.id.tv_news:
                openTopicList("xinwen");
                vNewsNew.setVisibility(View.GONE);
                break;
            case R.id.tv_rl_name_story_more:
                // Empties the stories first, since the response appends to the adapter.
                storyAdapter.clearItems();
                getPresenter().requestClanJoin(spConstant.getUserId(), surname, Long.valueOf(familyClanId));
                break;
            case R.id.tv_topics:
                openTopicList("huati");
                vTopicNew.setVisibility(View.GONE);
                break;
            case R.id.tv_address_book:
                if (checkMemberPermission()) {
                    startActivity(new Intent(getContext(), FamilyClanAddressBookActivity.class)
                            .putExtra("family_id", (long) familyClanId)
                            .putExtra("family_name", surname)
                            .putExtra("permission", permission));
                    vAddressBookNew.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_name_family_clan_sort_more:
                startActivity(new Intent(getContext(), FamilyClanRankActivity.class).putExtra("family_name", surname));
                break;
            case R.id.tv_create_family_clan:
                startActivity(new Intent(getContext(), CreateFamilyClanActivity.class));
                break;
            case R.id.tv_zupu:
                if (checkMemberPermission()) {
                    startActivity(new Intent(getContext(), FamilyCiclerZupuActivity.class).putExtra("id", (long) familyClanId)
                            .putExtra("appid", (long) zupuAppId)
                            .putExtra("permission", permission));
                    vZupuNew.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_manager:
                startActivity(new Intent(getContext(), FamilyClanDetailActivity.class).putExtra("family_id", familyClanId));
                break;
            case R.id.iv_more:
                if (functionPopWindow == null) {
                    functionPopWindow = new BigFamilyClanFunctionPopWindow(getContext(), this);
                }
                // The pop-up gets the current joined, notice, manager and membership values so it
                // can pick which actions to offer.
                functionPopWindow.showWithState(tvAddFamilyClan, joined, hasNewNotice, isManager, memberState);
                break;
            case R.id.cv_pub_new:
                if (checkMemberPermission()) {
                    // Logs the clan name, then opens the publish type picker with the
                    // bottom-to-top animation; the transition has to follow startActivityForResult
                    // to apply to that launch.
                    LogHelper.getInstance().log(clanName);
                    startActivityForResult(new Intent(getContext(), SelectPubTopicTypeActivity.class).putExtra("family_id", familyClanId)
                            .putExtra("is_official", true).putExtra("family_name", clanName), IntentConstant.ACTIVITY_PUB);
                    getActivity().overridePendingTransition(R.anim.activity_bottom_to_top_show, 0);
                }
                break;
            case R.id.iv_pre_dynasty:
                // Both arrows only move the scale view; the cover change follows through
                // onIndexChanged when the view reports the new index.
                dsvDynasty.moveToPrevious();
                break;
            case R.id.iv_next_dynasty:
                dsvDynasty.moveToNext();
                break;
        }
    }

    @Override
    public void onStoryClick(int position) {
        // For one of the app's own sites the URL gets "?token=" plus the access token appended;
        // other URLs are opened unchanged.
        startActivity(new Intent(getContext(), JiBaiH5DetailActivity.class).putExtra("url",
                (storyAdapter.getItem2(position).getUrl() + (Utilities.isOwnSiteUrl(storyAdapter.getItem2(position).getUrl()) ? "?token=" + spConstant.getAccessToken() : ""))));
    }

    @Override
    public void onItemClick(int position) {
        // Request ACTIVITY_TOPIC_DETAIL: on return the clan topics reload.
        startActivityForResult(new Intent(getContext(), TopicDetailActivity.class).putExtra("topic_id",
                (long) topicAdapter.getItem2(position).getId()).putExtra("topic_url", topicAdapter.getItem2(position).getUrl())
                .putExtra("topic_type", topicAdapter.getItem2(position).getType()), IntentConstant.ACTIVITY_TOPIC_DETAIL);
    }

    @Override
    public void onJoin() {
        // joined is set before the server replies; showApplyCircle clears it again on a refusal.
        joined = true;
        getPresenter().requestClanById(spConstant.getUserId(), (long) familyClanId);
    }

    @Override
    public void onMsgToggle() {
        //点击了消息
        startActivity(new Intent(getContext(), FamilyCiclerMessageActivity.class));
    }

    @Override
    public void onSignIn() {
        //点击了签到
        onSignInClick();
    }

    @Override
    public void onShare() {
        // The share call runs on the pool thread, and the loading dialog is closed and the result
        // handled back on the UI thread.
        showLoading("正在打开微信....");
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The mini-program path and title both use familyName, and the card image is
                // familyLogo from the last showBigFamily.
                String path = "/pages/index/index?familyName=" + familyName;
                String title = spConstant.getName() + "邀请您加入" + familyName + "氏圈";
                final boolean isSuccess = WxShareUtils.shareMiniProgram(getContext(), path,
                        title, title, familyLogo);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        if (isSuccess) {
                            // After a successful share the clan members are requested, starting
                            // from 0.
                            getPresenter().requestClanMembers(spConstant.getUserId(), familyClanId, 0L);
                        } else {
                            showToast("抱歉，发生未知错误");
                        }
                    }
                });
            }
        };
        ThreadPoolProxyFactory.getInstance().execute(runnable);
    }

    @Override
    public void onManager() {
        startActivity(new Intent(getContext(), FamilyClanDetailActivity.class).putExtra("family_id", familyClanId));

    }

    @Override
    public void onShareClick() {
        startActivity(new Intent(getContext(), GroupChatActivity.class).putExtra("family_name", familyName));

    }

    @Override
    public void onExit() {
        // The remind window is shared with checkMemberPermission; the exitAction tag is what
        // onRightClick uses to tell the exit confirmation from the join offer.
        if (remindPopWindow == null) {
            remindPopWindow = new CommonRemindPopWindow(getContext(), this);
        }
        remindPopWindow.showRemindFor(tvAddFamilyClan, "确认退出家族圈?", "取消", "确认", exitAction);
    }

    @Override
    public void onGoToSignList() {
        onSignInClick();
    }

    @Override
    public void onUserClick(int pos, String item) {
        startActivity(new Intent(getContext(), GroupChatActivity.class).putExtra("family_name", familyName));
    }

    @Override
    public void onSourceClick(String info, String url) {
        startActivity(new Intent(getContext(), GroupChatActivity.class).putExtra("family_name", familyName));
    }

    @Override
    public void onRightClick(String actionTag) {
        // Compares against the tags passed to showRemindFor. Exit confirmation is refused for the
        // admin role name and otherwise sends requestNameHistory with roleId. The join tag sends
        // the by-id request, and any other tag is ignored.
        if (actionTag.equals(exitAction)) {
            if (!"管理员".equals(roleName)) {
                getPresenter().requestNameHistory(spConstant.getUserId(), roleId);
            } else {
                showToast("管理员无法进行此操作");
            }

        } else if (actionTag.equals(joinAction)) {
            getPresenter().requestClanById(spConstant.getUserId(), (long) familyClanId);
        }
    }

    /**
     * Cancel needs no action here.
     */
    @Override
    public void onLeftClick(String item) {

    }

    private void openTopicList(String newsType) {
        Intent intent = new Intent(getContext(), FamilyClanTopicListActivity.class);
        // The screen gets the clan id, the section type and the current membership state, so it
        // starts from the same state the header shows.
        intent.putExtra("family_id", familyClanId);
        intent.putExtra("is_official", true);
        intent.putExtra("news_type", newsType);
        intent.putExtra("family_role_state", memberState);
        // Request ACTIVITY_TOPIC_LIST returns the membership state that onActivityResult applies
        // to the header.
        startActivityForResult(intent, IntentConstant.ACTIVITY_TOPIC_LIST);
    }

    @Override
    public void onNewsClick(String type, int id, String url) {
        // Launched under ACTIVITY_TOPIC_DETAIL, so an OK result reloads the clan topics.
        startActivityForResult(new Intent(getContext(), TopicDetailActivity.class).putExtra
                ("topic_id", (long) id).putExtra("topic_url", url).putExtra
                ("topic_type", type), IntentConstant.ACTIVITY_TOPIC_DETAIL);
    }

    /**
     * 重置AppBarLayout的偏移
     */
    public void resetAppBarOffset() {
        // Only an AppBarLayout.Behavior offset is reset; an offset of 0 is the fully expanded
        // position, and writing it is skipped when it is already 0.
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) appbarLayout.getLayoutParams()).getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            if (appBarLayoutBehavior.getTopAndBottomOffset() != 0) {
                appBarLayoutBehavior.setTopAndBottomOffset(0);
            }
        }

    }

    public void onSignInClick() {
        // Before today's sign-in the flow starts with a dynasties request for the clan; afterwards
        // the button opens the sign-in list for the clan.
        if (!signedIn) {
            //执行去签到
            getPresenter().requestDynasties(spConstant.getUserId(), familyClanId);
        } else {
            startActivity(new Intent(getContext(), FamilyCiclerQfListActivity.class).putExtra("id", (long) familyClanId));
        }
    }

    /**
     * Returns true only for "accept". "pending" shows a wait toast. Empty or any other state
     * offers to join through the remind window, whose answer arrives in onRightClick.
     */
    private boolean checkMemberPermission() {
        if (!TextUtils.isEmpty(memberState) && memberState.equals("pending")) {
            showToast("审核中，请耐心等待审核通过");
        } else if (TextUtils.isEmpty(memberState) || !memberState.equals("accept")) {

            // Built on first need and reused; the joinAction tag routes "马上加入" to the join request
            // in onRightClick.
            if (remindPopWindow == null) {
                remindPopWindow = new CommonRemindPopWindow(getContext(), this);
            }
            remindPopWindow.showRemindFor(tvAddFamilyClan, "你还没有加入该家族圈", "取消", "马上加入", joinAction);
        } else {
            return true;
        }
        return false;
    }
}
