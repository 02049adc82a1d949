/*
 * Shows the home page of one family clan, whose id comes from the "family_id" extra; without that
 * extra the page shows a toast and closes. initData builds the topic list, the function grid and
 * the activity pager, then asks the presenter for the clan details and the unread count.
 * showClanHome stores the role, permission and join state from the reply, sets up the join and
 * publish cards, and then either blocks a private clan or starts loading the first topic page and
 * the activity list. Presenter replies come back through the show* callbacks. Clicks from
 * adapters, popups and the notice switcher arrive through the listener methods, and many of them
 * call checkJoined first. The paging fields pageIndex and loadingMore are shared by onLoadMore,
 * onRefresh, showClanTopics and onRequestFailed, and a handler message moves the activity carousel
 * forward every 3 seconds.
 */
package cn.beldaria.familytree.mvp.view.activity.familyClan;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import androidx.annotation.NonNull;
import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.ThreadPoolProxyFactory;
import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.entity.ApplyFamilyCiclerEntity;
import cn.beldaria.familytree.entity.FamilyMsgEntity;
import cn.beldaria.familytree.entity.QiFuEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.familyClan.FamilyClanMainPageContract;
import cn.beldaria.familytree.mvp.model.familyAct.ActListEntity;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanDetailEntity;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanEntity;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanNoticeEntity;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanNoticeListEntity;
import cn.beldaria.familytree.mvp.model.topic.TopicListEntity;
import cn.beldaria.familytree.mvp.presenter.familyClan.FamilyClanMainPagePresenter;
import cn.beldaria.familytree.mvp.view.activity.familyActivity.ActDetailActivity;
import cn.beldaria.familytree.mvp.view.activity.familyActivity.ActListActivity;
import cn.beldaria.familytree.mvp.view.activity.topic.FamilyClanTopicListActivity;
import cn.beldaria.familytree.mvp.view.activity.topic.SelectPubTopicTypeActivity;
import cn.beldaria.familytree.mvp.view.activity.topic.TopicDetailActivity;
import cn.beldaria.familytree.mvp.view.adapter.familyClan.FamilyClanActPagerAdapter;
import cn.beldaria.familytree.mvp.view.adapter.familyClan.FamilyClanTopicListAdapter;
import cn.beldaria.familytree.mvp.view.fragment.familyClan.FamilyClanActViewFragment;
import cn.beldaria.familytree.mvp.view.popupwindow.CommonRemindPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.SignInWindow;
import cn.beldaria.familytree.ui.activity.familycicler.FamilyCiclerGdBActivity;
import cn.beldaria.familytree.ui.activity.familycicler.FamilyCiclerManagerActivity;
import cn.beldaria.familytree.ui.activity.familycicler.FamilyCiclerMemorialActivity;
import cn.beldaria.familytree.ui.activity.familycicler.FamilyCiclerMessageActivity;
import cn.beldaria.familytree.ui.activity.familycicler.FamilyCiclerPubNoticeActivity;
import cn.beldaria.familytree.ui.activity.familycicler.FamilyCiclerQfListActivity;
import cn.beldaria.familytree.ui.activity.familycicler.FamilyCiclerZupuActivity;
import cn.beldaria.familytree.ui.activity.familycicler.FamilyMsgActivity;
import cn.beldaria.familytree.ui.activity.familycicler.ZiLiaoActivity;
import cn.beldaria.familytree.ui.adapter.FamilyFunctionAdapter;
import cn.beldaria.familytree.ui.decoration.RvItemDecoration;
import cn.beldaria.familytree.utils.popwindow.FcManagerPopWindow;
import cn.beldaria.familytree.utils.share.WxShareUtils;
import cn.beldaria.familytree.view.AppBarBehavior;
import cn.beldaria.familytree.view.FamilyNoticeSwitchView;
import cn.beldaria.familytree.view.MyContentLinearLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 家族圈打开页面
 */

public class FamilyClanMainPageActivity extends BaseMvpActivity<FamilyClanMainPageContract.PresenterImpl> implements FamilyClanMainPageContract.ViewImpl,
        FamilyClanTopicListAdapter.ItemClickListener, FamilyClanActViewFragment.ApplyActListener, CommonRemindPopWindow.RemindClickListener
        , SignInWindow.SignInListener, FamilyFunctionAdapter.FunctionClickListener, FcManagerPopWindow.onFcManagerPopClickLisenter
        , FamilyNoticeSwitchView.MsgClickListener, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.ll_family_bt)
    RelativeLayout llFamilyBt;
    @BindView(R.id.tv_fc_name)
    TextView tvFcName;
    @BindView(R.id.iv_fc_avatar)
    ImageView ivFcAvatar;
    @BindView(R.id.iv_manager_family_clan)
    ImageView ivManagerFamilyClan;
    @BindView(R.id.tv_user_and_topic_count)
    TextView tvUserAndTopicCount;
    @BindView(R.id.iv_no_topic)
    ImageView ivNoTopic;
    @BindView(R.id.cv_join_fc)
    CardView cvJoinFc;
    @BindView(R.id.iv_join_fc)
    ImageView ivJoinFc;
    @BindView(R.id.cv_pub_new)
    CardView cvPubNew;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_msg_notify)
    ImageView ivMsgNotify;
    @BindView(R.id.iv_more_fun)
    ImageView ivMoreFun;
    @BindView(R.id.iv_sign_in)
    ImageView ivSignIn;
    @BindView(R.id.rv_topic)
    RecyclerView rvTopic;
    @BindView(R.id.ll_vp_act)
    LinearLayout llVpAct;
    @BindView(R.id.vp_act)
    ViewPager vpAct;
    @BindView(R.id.tv_family_act_count)
    TextView tvFamilyActCount;
    @BindView(R.id.iv_more_act)
    ImageView ivMoreAct;
    @BindView(R.id.rl_act)
    RelativeLayout rlAct;
    @BindView(R.id.rl_act_count)
    RelativeLayout rlActCount;
    @BindView(R.id.rv_function)
    RecyclerView rvFunction;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.appbar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.v_has_new_notice)
    View vHasNewNotice;
    @BindView(R.id.fnsv_remind)
    FamilyNoticeSwitchView fnsvRemind;

    /**
     * -1 means no id was passed. initData closes the page on this value, and onResume skips its
     * requests.
     */
    private int familyId = -1;
    /**
     * The full detail reply from showClanHome. It is passed as an extra to the topic list and
     * notice publishing screens, and it stays null until the first reply arrives.
     */
    private FamilyClanDetailEntity familyDetail;
    private FamilyClanTopicListAdapter topicAdapter;
    private LinearLayoutManager topicLayoutManager;
    private FamilyClanActPagerAdapter actPagerAdapter;
    private FamilyFunctionAdapter functionAdapter;
    /**
     * The backing list owned by functionAdapter. showClanHome clears and refills it in place so
     * the adapter keeps the same list, and onFunctionClick indexes into it by the clicked
     * position.
     */
    private List<FamilyClanDetailEntity.DataBean.AppListBean> appList;
    private SignInWindow signInWindow;
    private FcManagerPopWindow managerPopWindow;

    /**
     * The message code for the carousel tick. handleMessage reacts to it, and showClanActivities
     * posts it.
     */
    private final int carouselMsgWhat = 100;

    @Override
    protected FamilyClanMainPageContract.PresenterImpl createPresenter() {
        return new FamilyClanMainPagePresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_clan_detail;
    }

    private boolean isOfficial = false;//是否为官方族谱
    private boolean joined = false;//是否加入该家族
    /**
     * The switches in showClanHome and showClanApplies handle "unJoin", "refuse", "deleted",
     * "accept" and "pending". Only "accept" sets joined, and only "accept" lets the publish card
     * open the publish screen.
     */
    private String roleState = "unJoin";//加入该家族的申请状态
    private boolean canUpdate = false;//是否可以修改家族信息
    private String authority = "publish";//新鲜事发布权
    private boolean signedIn = false;//是否已签到

    private String fcAvatar = "";
    private String familyName = "";
    private String familyShortName = "";
    /**
     * A permission string tested with contains() for tokens such as "familyclan_update",
     * "state_notice_create" and "gongdebang_add". When it is empty, none of these rights are
     * granted. It is also forwarded unchanged to several child screens.
     */
    private String permission = "";
    /**
     * Compared with the literal admin label in onRightClick to refuse leaving the clan.
     */
    private String role = "";
    private boolean memberBindingJt = false;
    private String description = "";
    /**
     * The id of the user's role record, sent to exitFamily when the user leaves.
     */
    private int roleId;
    private String joinState = "";
    /**
     * When this is false and the user has not joined, showClanHome hides the topics and activities
     * and shows a privacy placeholder.
     */
    private boolean statesVisible = true;

    /**
     * pageIndex is the topic page last requested, starting at 0. pageSize is the number of topics
     * asked for per request.
     */
    private int pageIndex = 0, pageSize = 10;
    /**
     * True only while a load-more request is pending, so that onRequestFailed knows whether to
     * undo the page increment made by onLoadMore.
     */
    private boolean loadingMore = false;

    @Override
    protected void initView() {

        // This activity listens for both pull-to-refresh and load-more, which reuse the same topic
        // request with a different pageIndex.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        fnsvRemind.setListener(this);
        // The collapse distance, in pixels, at which the top bar becomes fully opaque.
        scrollRange = getResources().getDimensionPixelOffset(R.dimen.dp_370);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // Offsets past scrollRange change nothing, so the bar keeps its last state. For
                // example, with a scrollRange of 1000 px and an offset of -600, scale is
                // 600*255/1000 = 153, which gives white icons on a partly white bar. At an offset
                // of -800, scale is 204, which is above 200, so it is forced to 255 and the icons
                // turn gray.
                if (Math.abs(verticalOffset) <= scrollRange) {

                    // The multiply comes before the divide so that integer division keeps
                    // precision. The result runs from 0 to 255 and is used as the alpha value.
                    int scale = (Math.abs(verticalOffset) * 255 / scrollRange);
                    if (scale > 200) {
                        scale = 255;
                        ivBack.setImageResource(R.drawable.icon_back_gray);
                        ivMoreFun.setImageResource(R.drawable.icon_family_clan_more_gray);
                        ivMsgNotify.setImageResource(R.drawable.icon_family_clan_notice_gray);
                        ivSignIn.setImageResource(R.drawable.icon_sigin_in_gray);
                    } else {
                        ivBack.setImageResource(R.drawable.icon_back_white);
                        ivMoreFun.setImageResource(R.drawable.icon_family_clan_more);
                        ivMsgNotify.setImageResource(R.drawable.icon_family_clan_notice);
                        ivSignIn.setImageResource(R.drawable.icon_sigin_in);
                    }
                    llFamilyBt.setBackgroundColor(Color.argb(scale, 255, 255, 255));
                }
            }
        });
    }

    private String entryType = "";

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null when "type" is absent. showClanHome checks it with
            // TextUtils.isEmpty before comparing it with "sign".
            familyId = intent.getIntExtra("family_id", -1);
            entryType = intent.getStringExtra("type");
        }
        if (familyId == -1) {
            showToast("参数错误");
            finish();
            return;
        }
        // The topic adapter reports item clicks back to onItemClick through this activity.
        topicAdapter = new FamilyClanTopicListAdapter(this, this);
        topicLayoutManager = new MyContentLinearLayoutManager(this);
        rvTopic.setLayoutManager(topicLayoutManager);
        rvTopic.setAdapter(topicAdapter);

        appList = new ArrayList<>();
        functionAdapter = new FamilyFunctionAdapter(this, appList, this);
        // A grid with 4 columns, matching the column count given to RvItemDecoration.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        rvFunction.setLayoutManager(gridLayoutManager);
        rvFunction.setAdapter(functionAdapter);
        rvFunction.addItemDecoration(new RvItemDecoration(4));

        actPagerAdapter = new FamilyClanActPagerAdapter(getSupportFragmentManager());
        // The pager keeps up to 3 pages on each side of the current page alive, so the carousel
        // does not rebuild fragments as it cycles.
        vpAct.setOffscreenPageLimit(3);
        vpAct.setPageMargin(1);
        vpAct.setAdapter(actPagerAdapter);

        // The detail request drives the rest of the loading, because showClanHome then requests
        // the topics, activities and notices.
        getPresenter().getFamilyClanDetail(spConstant.getUserId(), familyId);
        // Records a view of this clan page with the device id through the presenter.
        getPresenter().reportAction("click_jzq_xiangqin", "", familyId + "", "", spConstant.getDeviceId());
        getPresenter().getMessageCount(spConstant.getUserId(), familyId);
    }

    @Override
    protected void initListener() {

        vpAct.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Assumes llVpAct holds exactly one indicator dot per page, as built in showClanActivities.
                // Only the dot for the selected page is enabled.
                tvFamilyActCount.setText((position + 1) + "/" + actPagerAdapter.getCount());
                for (int i = 0; i < actPagerAdapter.getCount(); i++) {

                    llVpAct.getChildAt(i).setEnabled(i == position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void handleMessage(Message msg) {

        if (msg.what == carouselMsgWhat) {

            // Wraps back to the first page after the last one. With 3 activities, the index goes
            // 0, 1, 2, 0.
            int index = vpAct.getCurrentItem() + 1;
            if (index >= actPagerAdapter.getCount()) {
                index = 0;
            }
            vpAct.setCurrentItem(index);
            // Re-posts the same message so the carousel keeps running. showClanActivities removes
            // pending messages before starting it, so only one loop runs.
            handler.sendEmptyMessageDelayed(carouselMsgWhat, 3000);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped when no valid id was read. Otherwise the notices and the unread dot are reloaded
        // each time the page comes to the front, for example after a child screen closes.
        if (familyId != -1) {
            getPresenter().getNoticeList(spConstant.getUserId(), familyId);
            getPresenter().getMessageCount(spConstant.getUserId(), familyId);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (fnsvRemind != null) {
            // Stops the notice rotation while the page is not visible.
            fnsvRemind.stopSwitch();
        }
    }

    @Override
    protected void onDestroy() {
        if (fnsvRemind != null) {
            // Releases the notice view's resources before the base class tears down the activity.
            fnsvRemind.release();
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_manager_family_clan, R.id.rl_family_clan_base_info, R.id.cv_join_fc
            , R.id.iv_more_fun, R.id.cv_pub_new, R.id.iv_sign_in, R.id.iv_msg_notify
            , R.id.iv_back, R.id.iv_more_act})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both the manage icon and the basic info area open the same detail screen.
            case R.id.iv_manager_family_clan:
            case R.id.rl_family_clan_base_info:
                startActivity(new Intent(this, FamilyClanDetailActivity.class)
                        .putExtra("family_id", familyId));
                break;
            case R.id.cv_join_fc:
                // The new application state comes back in showClanApplies, which updates the
                // cards.
                getPresenter().applyJoin(spConstant.getUserId(), familyId);
                break;
            case R.id.cv_pub_new:
                // Only "accept" opens the publish screen, and "pending" shows a wait message. The
                // remaining states do nothing here, because the switches hide this card for them.
                if (roleState.equals("accept")) {
                    if (!checkJoined()) return;
                    Intent intent = new Intent(this, SelectPubTopicTypeActivity.class);
                    intent.putExtra("family_id", familyId);
                    intent.putExtra("is_official", isOfficial);
                    intent.putExtra("family_name", familyName);
                    // Request ACTIVITY_PUB returns the published type, which onActivityResult uses
                    // to reload topics or activities.
                    startActivityForResult(intent, IntentConstant.ACTIVITY_PUB);
                    // Plays a slide-up animation for the publish screen.
                    overridePendingTransition(R.anim.activity_bottom_to_top_show, 0);
                } else if (roleState.equals("pending")) {
                    showToast("请等待管理员审核...");
                }
                break;
            case R.id.iv_more_fun:
                if (!checkJoined()) return;
                // The popup is built on the first tap only, so its manage and notice items reflect
                // the permission as it was at that moment.
                if (managerPopWindow == null) {
                    managerPopWindow = new FcManagerPopWindow(this);
                    managerPopWindow.setListener(this);
                    popupWindows.add(managerPopWindow);
                    if (TextUtils.isEmpty(permission)) {

                        managerPopWindow.setManageEnabled(false);
                    } else {

                        // Managing needs "familyclan_update", and the publish-notice item needs
                        // both tokens. For example, "familyclan_update,state_notice_create"
                        // enables both. "state_notice_create" alone enables neither and leaves the
                        // manage item in the popup's own default state.
                        if (permission.contains("familyclan_update")) {

                            managerPopWindow.setManageEnabled(true);
                            if (permission.contains("state_notice_create")) {
                                managerPopWindow.showPubNoticeItem();
                            }
                        }
                    }
                }
                managerPopWindow.show(tvFcName);
                break;
            case R.id.iv_sign_in:
                if (!checkJoined()) return;
                // The first tap signs in through the presenter, and showClanQiFu then sets
                // signedIn. After that, the same tap opens the sign-in list, with the id passed as
                // a long.
                if (!signedIn) {
                    getPresenter().signIn(spConstant.getUserId(), familyId);
                } else {
                    startActivity(new Intent(this, FamilyCiclerQfListActivity.class)
                            .putExtra("id", (long) familyId));
                }
                break;
            case R.id.iv_msg_notify:
                startActivity(new Intent(this, FamilyCiclerMessageActivity.class));
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_more_act:
                // Sends an analytics event for opening the activity list.
                MobclickAgent.onEvent(this, "click_jzq_activity");
                startActivity(new Intent(this, ActListActivity.class)
                        .putExtra("permission", permission).putExtra("family_id", familyId));
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestFailed(String error) {
        super.onRequestFailed(error);

        // Undoes the increment made by onLoadMore so the next load-more asks for the same page
        // again. For example, if page 2 fails, pageIndex returns to 1 and the next load requests 2
        // again.
        if (loadingMore) {
            loadingMore = false;
            pageIndex--;
        }
        // Both spinners are stopped because the failure could belong to a refresh or to a
        // load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showClanHome(FamilyClanDetailEntity entity) {

        // Ends a pending load-more, since the details can be reloaded while paging is in progress.
        refreshLayout.finishLoadMore();
        familyDetail = entity;
        FamilyClanEntity familyClan = entity.getData().getFamilyClan();
        tvFcName.setText(familyClan.getName());
        // For example, 12 members and 345 views give the text "12族亲 · 345访问".
        String userAndTopicCount = String.format("%s族亲 · %s访问", familyClan.getMemberNumber() + "", familyClan.getViews() + "");
        tvUserAndTopicCount.setText(userAndTopicCount);
        // The avatar URL is kept in the view's tag. onInviteWxClick reads it back on its worker
        // thread to use as the share image.
        ivFcAvatar.setTag(familyClan.getAvatar());
        ImageLoadMnanger.INSTANCE.loadImage(ivFcAvatar, familyClan.getAvatar());

        appList.clear();
        appList.addAll(entity.getData().getAppList());
        functionAdapter.notifyDataSetChanged();

        familyName = familyClan.getName();
        fcAvatar = familyClan.getAvatar();
        familyShortName = familyClan.getFamilyName();
        permission = entity.getData().getRole().getPermission();
        role = entity.getData().getRole().getRole();
        roleId = entity.getData().getRole().getId();
        joinState = entity.getData().getRole().getState();
        description = entity.getData().getFamilyClan().getDescription();
        // Any permission containing "familyclan_update" allows the manage screen in onManageClick.
        canUpdate = !TextUtils.isEmpty(permission) && permission.contains("familyclan_update");
        memberBindingJt = familyClan.isMemberBindingJT();
        authority = familyClan.getAuthority();
        statesVisible = familyClan.isStatesView();
        // Any non-zero daily blessing value counts as already signed in.
        signedIn = entity.getData().getDailyBless() != 0;
        roleState = entity.getData().getRole().getState();
        // joined is true only for "accept", and checkJoined depends on it.
        joined = roleState.equals("accept");
        // This switch mirrors the one in showClanApplies and should be kept in step with it. An
        // unknown state leaves both cards as they were.
        switch (roleState) {
            case "unJoin":
            case "refuse":
            case "deleted":
                cvJoinFc.setVisibility(View.VISIBLE);
                cvPubNew.setVisibility(View.GONE);
                break;
            case "accept":
                cvJoinFc.setVisibility(View.GONE);
                cvPubNew.setVisibility(View.VISIBLE);
                ivJoinFc.setImageResource(R.drawable.icon_pub_all);
                break;
            case "pending":
                cvJoinFc.setVisibility(View.GONE);
                cvPubNew.setVisibility(View.VISIBLE);
                ivJoinFc.setImageResource(R.drawable.icon_family_clan_pending);
                break;
        }

        // A site id above 0 marks the clan as official. This flag is passed to the publish and
        // topic list screens.
        if (familyClan.getSiteId() > 0) {
            isOfficial = true;
        } else {
            isOfficial = false;
        }
        // For a private clan viewed by a non-member, the page shows a placeholder, turns off
        // load-more, hides the activities and shrinks the header. No topic or activity request is
        // made in this case.
        if (!joined && !statesVisible) {
            ivNoTopic.setVisibility(View.VISIBLE);
            rvTopic.setVisibility(View.GONE);
            ivNoTopic.setImageResource(R.drawable.bg_privacy_family_clan);
            refreshLayout.setEnableLoadMore(false);
            rlAct.setVisibility(View.GONE);
            reduceAppBarScrollRange();
        } else {

            // The header is also shrunk when getThemeNumber() is 10 or less.
            if (familyClan.getThemeNumber() <= 10) {
                reduceAppBarScrollRange();
            }
            // Restarts paging so that showClanTopics replaces the old items rather than appending
            // to them.
            pageIndex = 0;
            getPresenter().getTopicList(spConstant.getUserId(), familyId, pageIndex, pageSize);
            refreshLayout.setEnableLoadMore(true);
            getPresenter().getActList(spConstant.getUserId(), "", "-1", familyId + "");
        }

        // Notices load whether or not the topics are visible.
        getPresenter().getNoticeList(spConstant.getUserId(), familyId);
        // entryType is cleared before the membership check so that a later reload of the details
        // does not repeat the sign-in. Non-members only see the not-joined message.
        if (!TextUtils.isEmpty(entryType) && entryType.equals("sign")) {
            entryType = "";
            if (!checkJoined()) return;
            if (!signedIn) {
                getPresenter().signIn(spConstant.getUserId(), familyId);
            } else {
                startActivity(new Intent(this, FamilyCiclerQfListActivity.class)
                        .putExtra("id", (long) familyId));
            }
        }
    }

    @Override
    public void showClanTopics(TopicListEntity entity) {
        // Any reply, empty or not, ends the load-more state and stops both spinners.
        loadingMore = false;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A reply counts as data only when its code is 0 and its list has at least one topic.
        if (entity != null && entity.getCode() == 0 && entity.getData() != null && entity.getData().size() > 0) {

            // Page 0 replaces the shown items. Later pages are appended.
            if (pageIndex == 0) {
                topicAdapter.getItems().clear();
                ivNoTopic.setVisibility(View.GONE);
                rvTopic.setVisibility(View.VISIBLE);
            }
            topicAdapter.addItems(entity.getData());
        } else {
            // An empty or failed reply shows the placeholder only if nothing is shown yet. For
            // example, an empty page 3 keeps the items from pages 0 to 2 and leaves load-more
            // enabled.
            if (topicAdapter.getItemCount() == 0) {
                ivNoTopic.setVisibility(View.VISIBLE);
                rvTopic.setVisibility(View.GONE);
                ivNoTopic.setImageResource(R.drawable.bg_no_topic);
                refreshLayout.setEnableLoadMore(false);
            }
        }

    }

    @Override
    public void showClanNotices(FamilyClanNoticeListEntity entity) {
        // The notice view shows these entries, and clicks on them come back through onNoticeClick.
        fnsvRemind.setNotices(entity.getData());
    }

    @Override
    public void showClanApplies(ApplyFamilyCiclerEntity entity) {
        // Applies the state returned by applyJoin. For example, "pending" hides the join card and
        // shows the publish card with the pending icon, so a tap on it then shows the wait
        // message.
        roleState = entity.getContent().getState();
        joined = roleState.equals("accept");
        switch (roleState) {
            case "unJoin":
            case "refuse":
            case "deleted":
                cvJoinFc.setVisibility(View.VISIBLE);
                cvPubNew.setVisibility(View.GONE);
                break;
            case "accept":
                cvJoinFc.setVisibility(View.GONE);
                cvPubNew.setVisibility(View.VISIBLE);
                ivJoinFc.setImageResource(R.drawable.icon_pub_all);
                break;
            case "pending":
                cvJoinFc.setVisibility(View.GONE);
                cvPubNew.setVisibility(View.VISIBLE);
                ivJoinFc.setImageResource(R.drawable.icon_family_clan_pending);
                break;
        }
        // Reloads the unread count, because the application may have added a message.
        getPresenter().getMessageCount(spConstant.getUserId(), familyId);
    }

    @Override
    public void showClanQiFu(QiFuEntity entity) {
        // Marks the user as signed in so that the next sign-in tap opens the sign-in list instead
        // of signing in again.
        signedIn = true;
        if (signInWindow == null) {
            // The sign-in window is created once and reused, and it reports back through
            // onGoToSignList.
            signInWindow = new SignInWindow(this, this);
        }
        signInWindow.show(tvFamilyActCount);
        getPresenter().getMessageCount(spConstant.getUserId(), familyId);
    }

    @Override
    public void showClanMessages(FamilyMsgEntity entity) {

        if (entity != null && entity.getCode() == 0) {

            // The dot is shown when unread messages plus notices are above 0. For example, 0
            // messages and 2 notices show it, and an error reply hides it.
            if (entity.getData().getTotal() + entity.getData().getNoticeCount() > 0) {

                vHasNewNotice.setVisibility(View.VISIBLE);
            } else {

                vHasNewNotice.setVisibility(View.GONE);
            }
        } else {

            vHasNewNotice.setVisibility(View.GONE);
        }
    }

    @Override
    public void showClanHomeResult(boolean success, String msg) {
        // This is the reply to exitFamily from onRightClick. On success the page closes, and on
        // failure the server's message is shown.
        if (success) {
            showToast("退出家族成功");
            finish();
        } else {
            showToast("退出家族失败，" + msg);
        }
    }

    @Override
    public void showClanActivities(ActListEntity entity) {

        if (entity != null && entity.getCode() == 0 && entity.getData().size() > 0) {

            rlAct.setVisibility(View.VISIBLE);
            // Builds one fragment and one 8dp indicator dot per activity. onPageSelected expects
            // the dots and pages to match in number.
            int len = entity.getData().size();
            List<FamilyClanActViewFragment> fragmentList = new ArrayList<>();
            llVpAct.removeAllViews();
            for (int i = 0; i < len; i++) {

                FamilyClanActViewFragment fragment = new FamilyClanActViewFragment();
                // Each activity card reports its apply button through onApplyClick.
                fragment.setApplyActListener(this);
                fragment.setActBean(entity.getData().get(i));
                fragmentList.add(fragment);
                View view = new View(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        getResources().getDimensionPixelSize(R.dimen.dp_8),
                        getResources().getDimensionPixelSize(R.dimen.dp_8));
                // Leaves a 10 px gap to the right of each dot.
                params.setMargins(0, 0, 10, 0);
                view.setLayoutParams(params);
                view.setBackgroundResource(R.drawable.selector_vp_item);
                // Only the first dot starts enabled, matching the "1/" counter text below.
                view.setEnabled(i == 0);
                llVpAct.addView(view);
            }
            actPagerAdapter.setFragments(fragmentList);
            tvFamilyActCount.setText("1/" + actPagerAdapter.getCount());
            // Clears every pending handler message before posting the tick, so reloading the
            // activities does not start a second carousel loop.
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessageDelayed(carouselMsgWhat, 3000);
        } else {

            // With no activities, or with an error reply, the whole activity block is hidden.
            rlAct.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFunctionClick(int position) {
        // Every function item requires membership.
        if (!checkJoined()) return;
        // The position indexes appList, which is the same list the grid adapter displays.
        FamilyClanDetailEntity.DataBean.AppListBean bean = appList.get(position);
        if (bean == null) return;
        // Dispatches on the app code. Unknown codes, "xiangce" and "liaotianshi" all show a
        // not-yet-open message.
        switch (bean.getCode()) {
            case "zupuge":
                MobclickAgent.onEvent(this, "click_jzq_zupu");
                getPresenter().reportAction("click_jzq_zupu", "", familyId + "", "", spConstant.getDeviceId());
                startActivity(new Intent(this, FamilyCiclerZupuActivity.class)
                        .putExtra("id", (long) familyId)
                        .putExtra("appid", (long) bean.getId())
                        .putExtra("permission", permission));
                break;
            case "zongci":
                MobclickAgent.onEvent(this, "click_jzq_zongci");
                getPresenter().reportAction("click_jzq_zongci", "", familyId + "", "", spConstant.getDeviceId());
                // While Constants.FUNCTION_LOCKED is set, the memorial hall shows a coming-soon
                // message instead of opening.
                if (Constants.FUNCTION_LOCKED) {
                    ToastUtil.showToast(this, "敬请期待");
                } else {
                    startActivity(new Intent(FamilyClanMainPageActivity.this, FamilyCiclerMemorialActivity.class)
                            .putExtra("id", (long) familyId)
                            .putExtra("appid", (long) bean.getId())
                            .putExtra("isadd", memberBindingJt));
                }
                break;
            case "ziliao":
                MobclickAgent.onEvent(this, "click_jzq_ziliao");
                getPresenter().reportAction("click_jzq_ziliao", "", familyId + "", "", spConstant.getDeviceId());
                startActivity(new Intent(this, ZiLiaoActivity.class)
                        .putExtra("appid", (long) bean.getId())
                        .putExtra("fid", (long) familyId)
                        .putExtra("permission", permission));
                break;
            case "xiangce":
                ToastUtil.showToast(this, "暂未开放");
                break;
            case "gongdebang":
                MobclickAgent.onEvent(this, "click_jzq_gongdebang");
                getPresenter().reportAction("click_jzq_gongdebang", "", familyId + "", "", spConstant.getDeviceId());
                // This screen receives permission as a boolean instead of the string used
                // elsewhere. It is true only when "gongdebang_add" is present.
                if (!TextUtils.isEmpty(permission) && permission.contains("gongdebang_add")) {
                    startActivity(new Intent(this, FamilyCiclerGdBActivity.class)
                            .putExtra("fid", (long) familyId)
                            .putExtra("appid", (long) bean.getId())
                            .putExtra("permission", true));
                } else {
                    startActivity(new Intent(this, FamilyCiclerGdBActivity.class)
                            .putExtra("fid", (long) familyId)
                            .putExtra("appid", (long) bean.getId())
                            .putExtra("permission", false));
                }
                break;
            case "liaotianshi":
                ToastUtil.showToast(this, "暂未开放");
                break;
            case "tongxunlu":
                MobclickAgent.onEvent(this, "click_jzq_tongxunlu");
                getPresenter().reportAction("click_jzq_tongxunlu", "", familyId + "", "", spConstant.getDeviceId());
                // The address book receives the family id as a long, unlike the int sent to the
                // main detail screen.
                startActivity(new Intent(this, FamilyClanAddressBookActivity.class)
                        .putExtra("family_id", (long) familyId).putExtra("family_name", familyName)
                        .putExtra("permission", permission));
                break;
            case "xinwen":
                MobclickAgent.onEvent(this, "click_jzq_xinwen");
                getPresenter().reportAction("click_jzq_xinwen", "", familyId + "", "", spConstant.getDeviceId());
                // The five topic-type codes share openTopicList, which passes the code as
                // "news_type".
                openTopicList(bean.getCode());
                break;
            case "huati":
                MobclickAgent.onEvent(this, "click_jzq_huati");
                getPresenter().reportAction("click_jzq_huati", "", familyId + "", "", spConstant.getDeviceId());
                openTopicList(bean.getCode());
                break;
            case "mingren":
                MobclickAgent.onEvent(this, "click_jzq_mingren");
                getPresenter().reportAction("click_jzq_mingren", "", familyId + "", "", spConstant.getDeviceId());
                openTopicList(bean.getCode());
                break;
            case "ask":
                MobclickAgent.onEvent(this, "click_jzq_wenda");
                getPresenter().reportAction("click_jzq_wenda", "", familyId + "", "", spConstant.getDeviceId());
                openTopicList(bean.getCode());
                break;
            case "yuanliu":
                MobclickAgent.onEvent(this, "click_jzq_yuanliu");
                getPresenter().reportAction("click_jzq_yuanliu", "", familyId + "", "", spConstant.getDeviceId());
                openTopicList(bean.getCode());
                break;
            case "Activity":
                MobclickAgent.onEvent(this, "click_jzq_activity");
                startActivity(new Intent(this, ActListActivity.class)
                        .putExtra("permission", permission).putExtra("family_id", familyId));
                break;
            default:
                ToastUtil.showToast(this, "暂未开放");
                break;
        }
    }

    @Override
    public void onItemClick(int position) {

        // Request code 203 lets a topic detail screen that reports a deletion remove that topic in
        // onActivityResult.
        startActivityForResult(new Intent(this, TopicDetailActivity.class)
                        .putExtra("topic_id", (long) topicAdapter.getItem2(position).getId())
                        .putExtra("topic_type", topicAdapter.getItem2(position).getType())
                , 203);
    }

    private CommonRemindPopWindow remindPopWindow;

    @Override
    public void onExitClick() {
        // The confirm popup is created on the first exit request and reused after that. Its right
        // button leads to onRightClick.
        if (remindPopWindow == null) {
            remindPopWindow = new CommonRemindPopWindow(this, this);
            popupWindows.add(remindPopWindow);
        }
        remindPopWindow.showRemindFor(tvFcName, "确认退出家族圈?", "取消", "确认", "");
    }

    @Override
    public void onLeftClick(String target) {
    }

    @Override
    public void onRightClick(String text) {

        // Members whose role equals the admin label are refused. Everyone else leaves by sending
        // roleId, and the result arrives in showClanHomeResult.
        if (!"管理员".equals(role)) {
            getPresenter().exitFamily(spConstant.getUserId(), roleId);
        } else {
            ToastUtil.showToast(getApplicationContext(), "管理员无法进行此操作");
        }
    }

    @Override
    public void onApplyClick(int actId) {
        // Non-members cannot open an activity. The detail screen is started with request 203, like
        // the topic details.
        if (!checkJoined()) return;
        startActivityForResult(new Intent(this, ActDetailActivity.class)
                .putExtra("family_id", familyId).putExtra("permission", permission)
                .putExtra("act_id", actId), 203);
    }

    @Override
    public void onManageClick() {
        // Uses canUpdate as set by the last showClanHome.
        if (!canUpdate) {
            ToastUtil.showToast(this, "抱歉，你的权限不足");
        } else {
            startActivityForResult(new Intent(this, FamilyCiclerManagerActivity.class).putExtra("id", (long) familyId), 203);
        }
    }

    @Override
    public void onPubNoticeClick() {
        // Passes the whole detail entity and the description to the notice publishing screen, with
        // request code 201.
        startActivityForResult(new Intent(this, FamilyCiclerPubNoticeActivity.class)
                        .putExtra("id", (long) familyId).putExtra("fc", familyDetail)
                        .putExtra("isadd", memberBindingJt).putExtra("des", description)
                , 201);
    }

    @Override
    public void onInviteWxClick() {
        showLoading("正在打开微信....");
        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                // The mini-program path carries the clan id, so the invite opens this same clan.
                final String wxPath = "/v1/jzq/jzq?familyClanId=" + familyId;
                String content = spConstant.getName() + "邀请你加入" + familyName;
                // Runs on a pool thread and reads the avatar URL saved in the tag by showClanHome.
                // That tag is null if the details have not loaded yet.
                final boolean succ = WxShareUtils.shareMiniProgram(getBaseContext(), wxPath, content, content, (String) ivFcAvatar.getTag());
                // Returns to the UI thread to hide the loading dialog. A successful share is
                // recorded on the server through addShareRecord.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        if (!succ) {

                            showToast("抱歉，发生未知错误");
                        } else {

                            getPresenter().addShareRecord(spConstant.getUserId(), familyId, 0L);
                        }
                    }
                });
            }
        };
        ThreadPoolProxyFactory.getInstance().execute(runnable);
    }

    @Override
    public void onQrCodeClick() {
        // The QR code screen receives the clan avatar under the "user_avatar" key.
        startActivity(new Intent(this, FamilyClanQrCodeActivity.class)
                .putExtra("user_avatar", fcAvatar)
                .putExtra("family_id", familyId)
                .putExtra("family_name", familyName));
    }

    @Override
    public void onNoticeClick(FamilyClanNoticeEntity entity) {

        // Dispatches on the notice type. Types other than these four are ignored. "news" and
        // "talk" both open the topic detail with that type, but without request 203.
        if (entity.getType().equals("newTips")) {

            startActivity(new Intent(this, FamilyMsgActivity.class).putExtra("family_id", familyId));
        } else if (entity.getType().equals("news")) {

            startActivity(new Intent(this, TopicDetailActivity.class)
                    .putExtra("topic_id", (long) entity.getId()).putExtra("topic_type", "news"));
        } else if (entity.getType().equals("activity")) {

            startActivity(new Intent(this, ActDetailActivity.class)
                    .putExtra("family_id", familyId).putExtra("permission", permission)
                    .putExtra("act_id", entity.getId()));
        } else if (entity.getType().equals("talk")) {

            startActivity(new Intent(this, TopicDetailActivity.class)
                    .putExtra("topic_id", (long) (entity.getId())).putExtra("topic_type", "talk"));
        }
    }

    public void onMsgMoreClick() {
        // Opens the full message list for this clan.
        Intent intent = new Intent(this, FamilyMsgActivity.class);
        intent.putExtra("family_id", familyId);
        startActivity(intent);
    }

    public void onSignInClick() {

        // Signs in straight away, without checking signedIn or membership.
        getPresenter().signIn(spConstant.getUserId(), familyId);
    }

    public void onJoinClick() {
        // Sends the join application, whose result arrives in showClanApplies.
        getPresenter().applyJoin(spConstant.getUserId(), familyId);
    }

    @Override
    public void onGoToSignList() {

        // The sign-in list takes the id as a long under the "id" key.
        startActivity(new Intent(this, FamilyCiclerQfListActivity.class)
                .putExtra("id", (long) familyId));
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

        // The page number is advanced before the request, and showClanTopics appends the result for
        // any page after 0. A failed request steps the page number back.
        pageIndex++;
        // Marks the request as a load-more so that a failure steps pageIndex back.
        loadingMore = true;
        getPresenter().getTopicList(spConstant.getUserId(), familyId, pageIndex, pageSize);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A 203 result with type "deleted" removes that topic from the list without reloading.
        if (resultCode == RESULT_OK && requestCode == 203 && data != null) {

            String type = data.getStringExtra("type");
            if (!TextUtils.isEmpty(type) && type.equals("deleted")) {
                // -1 is the default when no topic id was returned, and it skips the search.
                long topicId = data.getLongExtra("topic_id", -1);
                if (topicId != -1) {
                    // A linear search that removes only the first topic with a matching id and
                    // then stops.
                    for (int i = 0; i < topicAdapter.getItemCount(); i++) {
                        if (topicAdapter.getItem2(i).getId() == topicId) {
                            topicAdapter.getItems().remove(i);
                            topicAdapter.notifyDataSetChanged();
                            break;
                        }
                    }

                }
            }
        } else if (resultCode == RESULT_OK && requestCode == IntentConstant.ACTIVITY_PUB && data != null) {

            // ACTIVITY_PUB results carry the published type: ACTIVITY_PUB_TOPIC reloads topics from
            // page 0, and ACTIVITY_PUB_ACT reloads the activity carousel.
            int pubType = data.getIntExtra("type", -1);
            if (pubType == IntentConstant.ACTIVITY_PUB_TOPIC) {
                pageIndex = 0;
                getPresenter().getTopicList(spConstant.getUserId(), familyId, pageIndex, pageSize);
            } else if (pubType == IntentConstant.ACTIVITY_PUB_ACT) {
                getPresenter().getActList(spConstant.getUserId(), "", "-1", familyId + "");
            }
        }
    }

    /**
     * 打开家族话题列表
     */
    private void openTopicList(String newsType) {
        // The topic list screen gets the full detail entity along with the chosen type.
        Intent intent = new Intent(this, FamilyClanTopicListActivity.class);
        intent.putExtra("family_id", familyId);
        intent.putExtra("is_official", isOfficial);
        intent.putExtra("news_type", newsType);
        intent.putExtra("family_info", familyDetail);
        startActivity(intent);
    }

    /**
     * 检查是否加入家族
     */
    private boolean checkJoined() {
        // Shows the not-joined message and returns false for any state except "accept".
        if (!joined) {
            ToastUtil.showToast(getApplicationContext(), "抱歉，你尚未加入该家族");
            return false;
        }
        return true;
    }

    /**
     * 减小头部可滑动高度
     */
    private void reduceAppBarScrollRange() {

        // Installs a new behavior with an item height of 140dp, which limits how far the header
        // can collapse. It is called for private clans and for clans with few topics.
        AppBarBehavior behavior = new AppBarBehavior();
        behavior.setItemHeight(getResources().getDimensionPixelSize(R.dimen.dp_140));
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        // The layout params are set again so the coordinator layout picks up the new behavior.
        layoutParams.setBehavior(behavior);
        appBarLayout.setLayoutParams(layoutParams);
        ((CoordinatorLayout) appBarLayout.getParent()).postInvalidate();
    }

    /**
     * Set in initView from a 370dp resource, and used by the app bar offset listener.
     */
    private int scrollRange = 0;

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {

        // A refresh restarts at page 0, so showClanTopics clears the old items before adding the new
        // ones.
        pageIndex = 0;
        // Only the topics reload on refresh. The details, activities and notices stay as they are.
        getPresenter().getTopicList(spConstant.getUserId(), familyId, pageIndex, pageSize);
    }

    public void onMessage(String message) {
    }
}
