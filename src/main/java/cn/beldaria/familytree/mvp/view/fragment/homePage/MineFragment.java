/*
 * Drives the "mine" tab: a profile header with VIP status, activity counters, a collapsible
 * function grid, a name card, browse history, a short task list, and invite and wallet figures.
 * initListeners builds the adapters and fires the presenter loads under a single loading
 * indicator. The presenter answers through the MineContract.ViewImpl callbacks, such as
 * refreshUserInfo, showMineInfo, showExtendInfo and showBalance, each of which fills its own
 * views. onResume reloads profile and counters once setup has finished. Clicks go through
 * onViewClicked, onFunctionClick and the adapter listeners, which mostly open other screens or
 * lazily built popups.
 */
package cn.beldaria.familytree.mvp.view.fragment.homePage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.common.utils.TimeUtil;
import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.common.utils.Utilities;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.activity.other.IdCardVerifyActivity;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.H5Constants;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.entity.PersonalDataEntity;
import cn.beldaria.familytree.entity.UserBalanceEntity;
import cn.beldaria.familytree.entity.UserInfoEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpFragment;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.contact.homePage.MineContract;
import cn.beldaria.familytree.mvp.model.homePage.ExtendEntity;
import cn.beldaria.familytree.mvp.model.homePage.MineFunctionEntity;
import cn.beldaria.familytree.mvp.model.homePage.MyRightsEntity;
import cn.beldaria.familytree.mvp.model.userInfo.LevelEntity;
import cn.beldaria.familytree.mvp.model.userInfo.MineInfoEntity;
import cn.beldaria.familytree.mvp.model.userInfo.TaskNewEntity;
import cn.beldaria.familytree.mvp.presenter.homePage.MinePresenter;
import cn.beldaria.familytree.mvp.view.activity.album.AlbumMineActivity;
import cn.beldaria.familytree.mvp.view.activity.badge.AllBadgeActivity;
import cn.beldaria.familytree.mvp.view.activity.diary.DiaryActivity;
import cn.beldaria.familytree.mvp.view.activity.diary.MyDiaryActivity;
import cn.beldaria.familytree.mvp.view.activity.entry.EntryDetailActivity;
import cn.beldaria.familytree.mvp.view.activity.familyClan.MyFamilyClanListActivity;
import cn.beldaria.familytree.mvp.view.activity.farm.FamilyFarmActivity;
import cn.beldaria.familytree.mvp.view.activity.friend.UserDetailActivity;
import cn.beldaria.familytree.mvp.view.activity.homePage.MainActivity;
import cn.beldaria.familytree.mvp.view.activity.other.ContactActivity;
import cn.beldaria.familytree.mvp.view.activity.other.MyNoticeActivity;
import cn.beldaria.familytree.mvp.view.activity.other.SetActivity;
import cn.beldaria.familytree.mvp.view.activity.other.VipDetailActivity;
import cn.beldaria.familytree.mvp.view.activity.topic.TopicDetailActivity;
import cn.beldaria.familytree.mvp.view.activity.userInfo.ModifyUserInfoActivity;
import cn.beldaria.familytree.mvp.view.activity.userInfo.MyRecordAndTopicActivity;
import cn.beldaria.familytree.mvp.view.activity.userInfo.UserLevelActivity;
import cn.beldaria.familytree.mvp.view.activity.zupu.MyZupuActivity;
import cn.beldaria.familytree.mvp.view.activity.zupu.ZupuDetailActivity;
import cn.beldaria.familytree.mvp.view.adapter.homePage.MineFunctionAdapter;
import cn.beldaria.familytree.mvp.view.adapter.homePage.MineMyReadAdapter;
import cn.beldaria.familytree.mvp.view.adapter.homePage.MineTaskAdapter;
import cn.beldaria.familytree.mvp.view.adapter.userInfo.MyLovesActivity;
import cn.beldaria.familytree.mvp.view.fragment.contact.NameCardStyle1Fragment;
import cn.beldaria.familytree.mvp.view.fragment.contact.NameCardStyle2Fragment;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonRemindPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.common.WebSharePopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.friend.NameCardSaveWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.other.ExtendWalletIntroducePopWindow;
import cn.beldaria.familytree.ui.activity.JiBaiH5DetailActivity;
import cn.beldaria.familytree.ui.activity.my.SxyActivity;
import cn.beldaria.familytree.ui.activity.my.mine.BindPhoneActivity;
import cn.beldaria.familytree.ui.activity.my.nameproxy.FwsActivity;
import cn.beldaria.familytree.ui.activity.my.poster.PosterActivity;
import cn.beldaria.familytree.ui.activity.my.task.TaskActivity;
import cn.beldaria.familytree.ui.activity.my.wallet.NewWalletActivity;
import cn.beldaria.familytree.ui.activity.remind_day.RemindActivity;
import cn.beldaria.familytree.utils.DialogUtil;
import cn.beldaria.familytree.utils.RzPopUtils;
import cn.beldaria.familytree.utils.ViewTypeUtil;
import cn.beldaria.familytree.utils.ViewUtil;
import cn.beldaria.familytree.utils.VipUtils;
import cn.beldaria.familytree.utils.regex.RegexUtils;
import cn.beldaria.familytree.utils.share.WxShareUtils;
import cn.beldaria.familytree.view.common.CircleImageView;
import cn.beldaria.familytree.view.common.bubble.BubbleView;
import cn.beldaria.familytree.view.common.gifView.GifView;
import cn.beldaria.familytree.view.other.SdkTopPop;
import cn.beldaria.familytree.view.other.fuCoinView.FuCoinGetView;

import com.umeng.analytics.MobclickAgent;

/**
 * Listens for its own adapters, popups and the coin view, so all of their callbacks land in this
 * class. The fields below are injected by ButterKnife from R.layout.fragment_mine and exist only
 * after the base class binds the layout.
 */
public class MineFragment extends BaseMvpFragment<MineContract.PresenterImpl>
        implements MineContract.ViewImpl, MineFunctionAdapter.MineFunctionClickListener,
        MineMyReadAdapter.MineMyReadClickListener, MineTaskAdapter.MineTaskClickListener,
        FuCoinGetView.FuCoinGetListener, CommonRemindPopWindow.RemindClickListener,
        NameCardSaveWindow.SaveNameCardListener, BaseRecycleViewAdapter.AdapterItemClickListener, WebSharePopWindow.WebSharePopCallBack {
    @BindView(R.id.rl_user_info)
    RelativeLayout rlUserInfo;
    @BindView(R.id.iv_msg_notify)
    ImageView ivMsgNotify;
    @BindView(R.id.iv_vip_remind_icon)
    ImageView ivVipRemindIcon;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.tv_other_info)
    TextView tvOtherInfo;
    @BindView(R.id.tv_zupu_number)
    TextView tvZupuNumber;
    @BindView(R.id.pb_complete_progress)
    ProgressBar pbCompleteProgress;
    @BindView(R.id.tv_complete_progress)
    TextView tvCompleteProgress;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.tv_diary_count)
    TextView tvDiaryCount;
    @BindView(R.id.tv_loves_count)
    TextView tvLovesCount;
    @BindView(R.id.tv_contact_count)
    TextView tvContactCount;
    @BindView(R.id.tv_vip_end_date)
    TextView tvVipEndDate;
    @BindView(R.id.iv_more_info)
    ImageView ivMoreInfo;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_name_card)
    LinearLayout llNameCard;
    @BindView(R.id.fl_name_card)
    FrameLayout flNameCard;
    @BindView(R.id.rl_vip_remind)
    RelativeLayout rlVipRemind;
    @BindView(R.id.rl_avatar)
    RelativeLayout rlAvatar;
    @BindView(R.id.tv_vip_remind_txt)
    TextView tvVipRemindTxt;
    @BindView(R.id.tv_vip_remind_operate)
    TextView tvVipRemindOperate;
    @BindView(R.id.tv_extend_money)
    TextView tvExtendMoney;
    @BindView(R.id.rv_function)
    RecyclerView rvFunction;
    @BindView(R.id.iv_more_function)
    ImageView ivMoreFunction;
    @BindView(R.id.rl_my_read)
    RelativeLayout rlMyRead;
    @BindView(R.id.tv_my_read_count)
    TextView tvMyReadCount;
    @BindView(R.id.rv_my_read)
    RecyclerView rvMyRead;
    @BindView(R.id.rv_task)
    RecyclerView rvTask;
    @BindView(R.id.ll_farm)
    RelativeLayout llFarm;
    @BindView(R.id.tv_new_visitor_count)
    TextView tvNewVisitorCount;
    @BindView(R.id.gif_farm)
    GifView gifFarm;
    @BindView(R.id.tv_extend_coin)
    TextView tvExtendCoin;
    @BindView(R.id.gif_sign)
    GifView gifSign;
    @BindView(R.id.iv_earn_remind)
    ImageView ivEarnRemind;
    @BindView(R.id.iv_wallet_remind)
    ImageView ivWalletRemind;
    @BindView(R.id.gif_invite)
    GifView gifInvite;
    @BindView(R.id.tv_invite_num)
    TextView tvInviteNum;
    @BindView(R.id.tv_invite_earn_money)
    TextView tvInviteEarnMoney;
    @BindView(R.id.v_has_new_notice)
    View vHasNewNotice;

    /**
     * The popups are created on first use and then reused. The save and share windows are also
     * added to the base class's popupWindows list.
     */
    private NameCardSaveWindow saveCardWindow;
    private WebSharePopWindow shareWindow;
    private MineFunctionAdapter functionAdapter;
    private MineMyReadAdapter myReadAdapter;
    private MineTaskAdapter taskAdapter;
    /**
     * Both name card styles receive every user info update, so switching between them in
     * fl_name_card always shows current data.
     */
    private NameCardStyle1Fragment cardStyle1Fragment;
    private NameCardStyle2Fragment cardStyle2Fragment;
    private ExtendWalletIntroducePopWindow walletIntroWindow;

    /**
     * Becomes true at the end of initListeners. onResume checks it so that no reload is attempted
     * before the adapters and presenter loads have been set up.
     */
    private boolean initialized = false;
    /**
     * Chosen once in initListeners and passed to MineFunctionEntity.getAllList when the full
     * function grid is shown.
     */
    private String identityTitle = "";
    /**
     * Cached by updateFunctionList even while the adapter is still null, so a call that arrives
     * before setup is replayed by initListeners.
     */
    private int newNoticeCount = 0;
    /**
     * Shown in tvOtherInfo when the user has no origin address. The click handler compares against
     * this exact text to decide whether to open profile editing.
     */
    private final String slogan = "完善资料，尊享名片人脉多种权益";
    private SdkTopPop topPop;
    private int noticeState = 0;
    /**
     * Filled by showPersonalData. Function 1005 appends the access token to it, and shows a toast
     * instead while it is empty.
     */
    private String attentionUrl;
    /**
     * Set from showMineInfo and passed to UserLevelActivity, so it stays null until mine info with
     * a level has arrived.
     */
    private LevelEntity levelEntity;
    /**
     * Set just before the share popup opens. onShareWx and onShareWxCircle branch on it to choose
     * between invite content and name card content.
     */
    private int shareMode;
    private final int modeNormal = 1;
    private final int modeInvite = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initViews(View view) {
        // All three animations are set to replay, so they loop for as long as the tab is shown.
        gifFarm.setReplay(true);
        gifFarm.setMovieResource(R.drawable.gif_mine_farm);

        gifSign.setReplay(true);
        gifSign.setMovieResource(R.drawable.icon_family_sign_coin);

        gifInvite.setReplay(true);
        gifInvite.setMovieResource(R.drawable.gif_mine_invite);

        // Records an analytics page event each time the views are initialised.
        MobclickAgent.onEvent(getContext(), "page_main_mine");

    }

    @Override
    @SuppressLint("WrongConstant")
    protected void initListeners() {
        // A global switch hides the farm entry entirely, so its click case never fires while the
        // switch is on.
        if (Constants.hideFarm) {
            llFarm.setVisibility(View.GONE);
        }

        // The facilitator flag takes precedence over the agency flag. A user with both flags gets
        // the first title; a user with neither gets an empty title.
        if (spConstant.getFacilitator(1) == 1) {
            identityTitle = "服务商";
        } else if (spConstant.getAgency() == 1) {
            identityTitle = "姓氏大使";
        } else {
            identityTitle = "";
        }

        functionAdapter = new MineFunctionAdapter(getContext(), this);
        // Four columns. The code treats a grid holding 8 items as the collapsed state, and any
        // other count as expanded.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        rvFunction.setAdapter(functionAdapter);
        rvFunction.setLayoutManager(manager);
        functionAdapter.setItems(MineFunctionEntity.getShowList());

        // 我的足迹
        myReadAdapter = new MineMyReadAdapter(getContext(), this);
        // A horizontal strip for the browse history ("my footprints") items.
        LinearLayoutManager manager1 = new LinearLayoutManager(getContext());
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvMyRead.setLayoutManager(manager1);
        rvMyRead.setAdapter(myReadAdapter);

        // 我的任务
        taskAdapter = new MineTaskAdapter(getContext(), this);
        // Vertical scrolling is disabled, so the task list is laid out at full height and the
        // outer NestedScrollView does all the scrolling.
        LinearLayoutManager manager2 = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager2.setOrientation(LinearLayoutManager.VERTICAL);
        rvTask.setLayoutManager(manager2);
        rvTask.setAdapter(taskAdapter);

        // Must be set before onResume can reload. updateFunctionList then replays any notice count
        // and state cached before the adapter existed.
        initialized = true;
        updateFunctionList(newNoticeCount, noticeState);

        // One loading indicator covers all four requests. It is cleared in showMineInfo or
        // onRequestFailed.
        showLoading("正在加载....");
        getPresenter().loadPersonalData();
        getPresenter().loadMineInfo();
        getPresenter().loadExtendInfo();
        getPresenter().loadUserInfo();

        // Both card fragments are built here, before refreshUserInfo can call them. Style 1 is
        // shown first.
        cardStyle1Fragment = new NameCardStyle1Fragment();
        cardStyle2Fragment = new NameCardStyle2Fragment();

        switchFragment(R.id.fl_name_card, cardStyle1Fragment);
    }

    @Override
    public void showExtendInfo(ExtendEntity data) {
        // The balance request is issued before the null check, so the wallet figures refresh even
        // when no extend data came back.
        getPresenter().loadUserBalance();
        if (data == null) {
            return;
        }
        // Unit suffixes are appended to the raw values, e.g. an invite number of 3 shows as "3人".
        tvInviteNum.setText(data.getInviteNumber() + "人");
        tvInviteEarnMoney.setText(data.getEstimateProfit() + "元");
    }

    /**
     * Ends the shared loading indicator on any failed request. Views keep whatever they showed
     * before.
     */
    @Override
    public void onRequestFailed(String message) {
        hideLoading();
    }

    @Override
    public void onSaveStart() {
        showLoading("正在保存");
    }

    /**
     * The presenter's save result string is shown directly as a toast.
     */
    @Override
    public void onSaveResult(String shareId) {
        showToast(shareId);
        hideLoading();
    }

    @Override
    public void refreshUserInfo(UserInfoEntity data) {
        cardStyle1Fragment.setUserInfo(data);
        cardStyle2Fragment.setUserInfo(data);
        bindUserInfo(data);
    }

    /**
     * Fills the profile header. VIP styling depends on both the icon returned by VipUtils and the
     * stored VIP level.
     */
    private void bindUserInfo(UserInfoEntity data) {
        // The default head drawable serves as both the placeholder and the fallback image.
        ImageLoadMnanger.INSTANCE.loadImage(ivAvatar,
                R.drawable.default_man_head,
                R.drawable.default_man_head,
                data.getAvatar_url());
        tvName.setText(data.getUserName());

        int vipFlag = VipUtils.getVipTextIconByExpiry(data.getVip(), data.getVipExpiredAt());

        // VipUtils maps the VIP flag plus expiry to a drawable id. A result of -1 or 0 is handled
        // below as "no active VIP".
        int vipExpiredUrl = VipUtils.getVipIconByExpiry(data.getVip(), data.getVipExpiredAt());

        if (!TextUtils.isEmpty(data.getVipExpiredAt())) {
            // Keeps only the text before the first space, so a date-time value shows just its date
            // part followed by the expiry suffix.
            tvVipEndDate.setText(data.getVipExpiredAt().split(" ")[0] + "到期");
        }

        // Non-VIP branch: hides the badges and the expiry date, uses a white avatar ring, and
        // shows the "open membership" prompt.
        if (vipExpiredUrl == -1 || vipExpiredUrl == 0) {
            ivVip.setVisibility(View.GONE);
            rlAvatar.setBackgroundResource(R.drawable.shape_circle_color_fff);
            ivVipRemindIcon.setVisibility(View.GONE);
            tvVipRemindTxt.setText("开通会员尊享5大特权");
            tvVipRemindOperate.setText("马上开通");
            tvVipEndDate.setVisibility(View.GONE);
        } else {
            ivVip.setVisibility(View.VISIBLE);
            tvVipEndDate.setVisibility(View.VISIBLE);
            ivVip.setImageResource(vipExpiredUrl);
            ivVipRemindIcon.setVisibility(View.VISIBLE);
            ivVipRemindIcon.setImageResource(vipFlag);
            String vipName;
            // Stored VIP level 1 gets the gold styling and upgrade prompt. Any other level with an
            // active icon gets the diamond styling.
            if (spConstant.getVip() == 1) {
                rlAvatar.setBackgroundResource(R.drawable.shape_circle_color_ffa768);
                tvVipRemindTxt.setText("黄金会员 升级获得更多权益");
                tvVipRemindOperate.setText("马上升级");
                vipName = "黄金会员";
            } else {
                rlAvatar.setBackgroundResource(R.drawable.shape_circle_color_0082fd);
                tvVipRemindTxt.setText("钻石会员 5大特权尽在掌握");
                tvVipRemindOperate.setText("查看权益");
                vipName = "钻石会员";
            }

            // Milliseconds left until expiry. The +1 below counts any partial day as a whole one:
            // 2.5 days left gives 2 from integer division, then 3. Below 30 days, the prompt
            // switches to a countdown with a renew action.
            long t = TimeUtil.parseTime(data.getVipExpiredAt()) - System.currentTimeMillis();
            int day = (int) (t / (1000 * 60 * 60 * 24)) + 1;
            if (day < 30) {
                tvVipRemindTxt.setText(String.format("%s 剩余%s天到期", vipName, day + ""));
                tvVipRemindOperate.setText("立即续费");
            }
        }

        String origin = data.getOriginAddress();
        if (!TextUtils.isEmpty(origin)) {
            tvOtherInfo.setText(origin);
        } else {
            tvOtherInfo.setText(slogan);
        }

        // Completion is treated as a percentage, e.g. 65 fills 65 of 100 and shows "65%".
        pbCompleteProgress.setMax(100);
        pbCompleteProgress.setProgress(data.getPersonalCompletion());
        tvCompleteProgress.setText(data.getPersonalCompletion() + "%");
        tvZupuNumber.setText("族谱号 " + data.getNumber());
    }

    /**
     * Also the point where the initial loading indicator is hidden, even when data is null.
     */
    @Override
    public void showMineInfo(MineInfoEntity data) {
        hideLoading();
        if (data != null) {
            // Level and levelEntity are updated only when a level is present; otherwise the
            // previous values remain.
            if (data.getLevel() != null) {
                int level = data.getLevel().getLevel();
                tvLevel.setText("LV" + level);
                levelEntity = data.getLevel();
            }

            // One counter shows talks and comments added together.
            tvCommentCount.setText(data.getCountTalk() + data.getCountComment() + "");
            tvDiaryCount.setText(data.getDailyNum() + "");
            tvLovesCount.setText(data.getMyLoveTotal() + "");
            tvContactCount.setText(data.getFriendCount() + "");

            // 任务列表，只显示前3个
            if (data.getMytask() != null) {
                // Shows only the first three tasks. subList gives a view of the first three
                // entries of the returned list.
                if (data.getMytask().size() > 3) {
                    taskAdapter.setItems(data.getMytask().subList(0, 3));
                } else {
                    taskAdapter.setItems(data.getMytask());
                }
            }

            // A null history leaves the previous items in place. Visibility then follows whatever
            // the adapter currently holds, so an empty history hides the whole section.
            if (data.getBrowseHistory() != null) {
                myReadAdapter.setItems(data.getBrowseHistory());
            }
            if (myReadAdapter.getItemCount() > 0) {
                rlMyRead.setVisibility(View.VISIBLE);
            } else {
                rlMyRead.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onTaskButtonClick() {
        // Scrolls so the task list's top sits just below the user info header. The header height
        // is subtracted from the list's Y position.
        nsv.scrollTo((int) rvTask.getX(), (int) rvTask.getY() - rlUserInfo.getHeight());
    }

    /**
     * The right button of the remind popup opens VIP details; the left button does nothing.
     */
    @Override
    public void onRightClick(String title) {
        IntentConstant.startVipDetail(getContext());
    }

    @Override
    public void onLeftClick(String title) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes profile and counters on every return to the tab after setup, and asks the host
        // activity to reset its presenter state.
        if (initialized) {
            getPresenter().loadMineInfo();
            getPresenter().loadUserInfo();
            refreshMainPage();
        }
        // Rights are reloaded on every resume, including the first one.
        getPresenter().loadMyRights();
        // Each adapter gets the current large-text setting. The null checks cover a resume that
        // happens before initListeners has created the adapters.
        if (functionAdapter != null) {
            functionAdapter.setLoading(spConstant.isTextSizeLarge());
        }
        if (myReadAdapter != null) {
            myReadAdapter.setLoading(spConstant.isTextSizeLarge());
        }
        if (taskAdapter != null) {
            taskAdapter.setLoading(spConstant.isTextSizeLarge());
        }
    }

    /**
     * Only acts when the host is MainActivity; any other host is ignored.
     */
    private void refreshMainPage() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).resetPresenterState();
        }
    }

    /**
     * Copies the four right values into static Constants fields, where other screens can read
     * them.
     */
    @Override
    public void saveRights(MyRightsEntity data) {
        Constants.zupuRight = data.getZupu();
        Constants.difangzhiRight = data.getDifangzhi();
        Constants.gujiRight = data.getGuji();
        Constants.shipinRight = data.getShipin();

    }

    /**
     * Only the notice count changes; the last notice state is kept.
     */
    @Override
    public void showCount(int count) {
        updateFunctionList(count, noticeState);
    }

    @Override
    public void showBalance(UserBalanceEntity data) {
        // Balance and amount are shown only when both the wrapper and its data are present.
        if (data != null && data.getData() != null) {
            tvExtendMoney.setText(data.getData().getBalance() + "");
            tvExtendCoin.setText(data.getData().getAmount() + "");
        }
    }

    /**
     * Public so a host can push notice updates. The values are always stored, but views change
     * only once the adapter and notice dot are bound. The list is rebuilt in its current collapsed
     * or expanded form, so the grid refreshes without toggling.
     */
    public void updateFunctionList(int newNotice, int state) {
        this.newNoticeCount = newNotice;
        this.noticeState = state;
        if (functionAdapter != null && vHasNewNotice != null) {
            if (functionAdapter.getItemCount() == 8) {
                functionAdapter.setItems(MineFunctionEntity.getShowList());
            } else {
                functionAdapter.setItems(MineFunctionEntity.getAllList(identityTitle));
            }
            // The red dot shows only for a positive count; zero or a negative count hides it.
            if (newNotice > 0) {
                vHasNewNotice.setVisibility(View.VISIBLE);
            } else {
                vHasNewNotice.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * The presenter receives this fragment as its view, which is how all the show/refresh
     * callbacks arrive.
     */
    @Override
    protected MineContract.PresenterImpl createPresenter() {
        return new MinePresenter(getContext(), this);
    }

    /**
     * One ButterKnife handler for every clickable view in the header, counters, name card,
     * function toggle and wallet areas. Views without a case below do nothing.
     */
    @OnClick({R.id.ll_comment_count, R.id.iv_my_extend_code, R.id.ll_invite, R.id.ll_loves_count, R.id.ll_contact_count,
            R.id.iv_more_info, R.id.ll_diary_count, R.id.tv_title, R.id.tv_save_name_card, R.id.tv_share_name_card
            , R.id.iv_more_function, R.id.tv_more_task, R.id.ll_farm, R.id.fl_name_card, R.id.iv_main_page, R.id.tv_exchange_name_card_style,
            R.id.rl_user_info, R.id.ll_sign, R.id.iv_msg_notify, R.id.tv_crash_out, R.id.tv_invite_detail, R.id.tv_level, R.id.tv_other_info,
            R.id.iv_earn_remind, R.id.iv_wallet_remind, R.id.tv_vip_remind_operate, R.id.tv_zupu_number})
    public void onViewClicked(View view) {
        // Ignores rapid repeated taps, so a double tap does not open a screen twice.
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_comment_count:
                startActivity(new Intent(getContext(), MyRecordAndTopicActivity.class));
                break;
            // Reuses the function handler's contact entry instead of duplicating its intent.
            case R.id.ll_contact_count:
                onFunctionClick(52);
                break;
            case R.id.ll_diary_count:
                startActivity(new Intent(getContext(), MyDiaryActivity.class));
                break;
            case R.id.ll_loves_count:
                startActivity(new Intent(getContext(), MyLovesActivity.class));
                break;
            case R.id.iv_msg_notify:
                startActivity(new Intent(getContext(), MyNoticeActivity.class));
                break;
            case R.id.iv_more_info:
                startActivity(new Intent(getContext(), SetActivity.class));
                break;
            case R.id.tv_exchange_name_card_style:
                // Toggles the name card style based on which fragment currently sits in the
                // container.
                if (getFragment(R.id.fl_name_card) instanceof NameCardStyle1Fragment) {
                    switchFragment(R.id.fl_name_card, cardStyle2Fragment);
                } else {
                    switchFragment(R.id.fl_name_card, cardStyle1Fragment);
                }
                break;
            case R.id.iv_main_page:
                IntentConstant.startUserMainPage(getContext(), spConstant.getUserId());
                break;
            case R.id.fl_name_card:
                IntentConstant.startContactsNameCard(getContext(), spConstant.getUserId());
                break;
            case R.id.tv_title:
                // Expands or collapses the name card and swaps the title's right drawable to match
                // the new state.
                if (llNameCard.getVisibility() != View.VISIBLE) {
                    ViewUtil.setCompoundDrawablesByRes(tvTitle,
                            R.drawable.icon_mine_name_car,
                            null,
                            R.drawable.icon_sys_msg_select_type_checked,
                            null);
                    llNameCard.setVisibility(View.VISIBLE);
                } else {
                    ViewUtil.setCompoundDrawablesByRes(tvTitle,
                            R.drawable.icon_mine_name_car,
                            null,
                            R.drawable.icon_sys_msg_select_type_normal,
                            null);
                    llNameCard.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_save_name_card:
                // The save window is built once and registered with the base class's popup list.
                // Each show gets a fresh bitmap of the current name card view.
                if (saveCardWindow == null) {
                    saveCardWindow = new NameCardSaveWindow(getContext(), this);
                    popupWindows.add(saveCardWindow);
                }
                saveCardWindow.showWindow(tvDiaryCount,
                        ViewUtil.createViewBitmap(flNameCard),
                        spConstant.getUserId(),
                        spConstant.getUserId(),
                        spConstant.getName());
                break;
            case R.id.tv_share_name_card:
                if (shareWindow == null) {
                    shareWindow = new WebSharePopWindow(getContext(), this);
                    popupWindows.add(shareWindow);
                }
                // Marks this share as a name card share before showing the popup; the WeChat
                // callbacks read this mode.
                shareMode = modeNormal;
                shareWindow.showAt(tvCommentCount);
                break;
            case R.id.iv_more_function:
                // Flips between collapsed and expanded. The 8-item count marks the collapsed
                // state, and the arrow icon follows the change.
                if (functionAdapter.getItemCount() == 8) {
                    functionAdapter.setItems(MineFunctionEntity.getAllList(identityTitle));
                    ivMoreFunction.setImageResource(R.drawable.icon_mine_fu_close);
                } else {
                    functionAdapter.setItems(MineFunctionEntity.getShowList());
                    ivMoreFunction.setImageResource(R.drawable.icon_mine_fu_open);
                }
                break;
            case R.id.tv_more_task:
                startActivity(new Intent(getContext(), TaskActivity.class));
                break;
            // Passes the family id held in a static field of MainRecommendFragment.
            case R.id.ll_farm:
                startActivity(new Intent(getContext(), FamilyFarmActivity.class)
                        .putExtra("id", MainRecommendFragment.familyId));
                break;
            case R.id.rl_user_info:
                startActivity(new Intent(getContext(), UserDetailActivity.class));
                break;
            case R.id.ll_invite:
                startActivity(new Intent(getContext(), PosterActivity.class));
                break;
            case R.id.iv_my_extend_code:
                startActivity(new Intent(getContext(), PosterActivity.class).putExtra("from", "poster"));
                break;
            case R.id.tv_crash_out:
                startActivity(new Intent(getContext(), NewWalletActivity.class));
                break;
            case R.id.tv_invite_detail:
                startActivity(new Intent(getContext(), PosterActivity.class));
                break;
            // levelEntity may still be null here if mine info has not loaded.
            case R.id.tv_level:
                startActivity(new Intent(getContext(), UserLevelActivity.class).putExtra("data", levelEntity));
                break;
            case R.id.ll_sign:
                startActivity(new Intent(getContext(), TaskActivity.class));
                break;
            case R.id.tv_other_info:
                // Opens profile editing only while the placeholder slogan is shown, which means
                // the user has no origin address.
                if (tvOtherInfo.getText().toString().equals(slogan)) {
                    startActivity(new Intent(getContext(), ModifyUserInfoActivity.class));
                }
                break;
            // The two hint icons share one bubble window. Each anchors it to its own icon,
            // pointing in its own direction.
            case R.id.iv_earn_remind:
                if (walletIntroWindow == null) {
                    walletIntroWindow = new ExtendWalletIntroducePopWindow(getContext());
                }
                walletIntroWindow.showBubble(ivEarnRemind, "被推荐人在商城购买实物产品（如檀香、手串、定制家谱等），您的推荐收益会以“预计收入”形式展示，等商品订单完成后将自动转入推荐人“钱包”。", BubbleView.DIRECTION_TOP);
                break;
            case R.id.iv_wallet_remind:
                if (walletIntroWindow == null) {
                    walletIntroWindow = new ExtendWalletIntroducePopWindow(getContext());
                }
                walletIntroWindow.showBubble(ivWalletRemind, "被推荐人消费虚拟产品（如会员、在线购谱、祭拜等），您的推荐收益直接转入推荐人“钱包”。", BubbleView.DIRECTION_BOTTOM);
                break;
            case R.id.tv_vip_remind_operate:
                IntentConstant.startVipDetail(getContext());
                break;
        }
    }

    /**
     * Routes grid item ids, plus the contact counter through id 52, to their screens. Ids without
     * a case are ignored.
     */
    @Override
    public void onFunctionClick(int functionId) {
        switch (functionId) {
            case 1004:
                // 我的家谱
                startActivity(new Intent(getContext(), MyZupuActivity.class));
                break;
            // Opens badges for the current user, passing id, avatar and name from shared
            // preferences.
            case 1006:
                startActivity(new Intent(getContext(), AllBadgeActivity.class)
                        .putExtra("user_id", spConstant.getUserId())
                        .putExtra("user_avatar", spConstant.getUserHead())
                        .putExtra("user_name", spConstant.getName()));
                break;
            case 1007:
                // 家族日记
                startActivity(new Intent(getContext(), DiaryActivity.class));
                break;
            case 1008:
                startActivity(new Intent(getContext(), PosterActivity.class));
                break;
            case 1009:
                // 大事铭记
                startActivity(new Intent(getContext(), RemindActivity.class));
                break;
            case 1010:
                startActivity(new Intent(getContext(), SxyActivity.class));
                break;
            // Three outcomes: without a bound mobile, a dialog offers phone binding; with a mobile
            // and personal verification "accepted", the facilitator screen opens; otherwise a
            // verification popup appears.
            case 1011:
                if (TextUtils.isEmpty(spConstant.getMobile())) {
                    DialogUtil dialog = new DialogUtil(getContext());
                    dialog.show();
                    dialog.setOnDialogClickListener(new DialogUtil.DialogOnClick() {
                        @Override
                        public void onConfirm() {
                            startActivity(new Intent(getContext(), BindPhoneActivity.class).putExtra("type","mine"));
                            dialog.dismiss();
                        }

                        @Override
                        public void cancel() {
                            dialog.dismiss();
                        }
                    });
                } else {
                    // 服务商
                    if (spConstant.getUserVerifyPersonal().equals("accepted")){
                        Utilities.openActivityFromContext(getContext(), FwsActivity.class);
                    }else{
                        // The popup is built once, from the verification state at that moment, and
                        // reused on later taps. Its confirm action opens ID card verification.
                        if (topPop == null){
                            topPop = RzPopUtils.getInstance().createPopup(getActivity(), spConstant.getUserVerifyPersonal(), new RzPopUtils.RzPopLinsenter() {
                                @Override
                                public void onConfirm() {
                                    Utilities.openActivityFromContext(getContext(), IdCardVerifyActivity.class);
                                }
                            });
                        }
                        topPop.showAtLocation(tvCommentCount, Gravity.NO_GRAVITY,0,0);
                    }
                }
                break;
            // Logs an analytics click. The target is attentionUrl with the access token appended
            // directly, so the stored URL must end where the token belongs.
            case 1005:
                MobclickAgent.onEvent(getContext(), "click_my_jibai");
               if (TextUtils.isEmpty(attentionUrl)) {
                   ToastUtil.showToast(getContext(), "敬请期待");
               } else {
                   Utilities.openActivityWithExtra(getContext(), JiBaiH5DetailActivity.class, "url", attentionUrl + spConstant.getAccessToken());
               }
                break;
            case 6:
                startActivity(new Intent(getContext(), NewWalletActivity.class));
                break;
            case 58:
                // Started for a result with request code 102.
                startActivityForResult(new Intent(getContext(), AlbumMineActivity.class), 102);
                break;
            case 18:
                startActivity(new Intent(getContext(), MyFamilyClanListActivity.class));
                break;
            case 52:
                startActivity(new Intent(getContext(), ContactActivity.class));
                break;
            // Fills the MINE_H5 template with the user id and then the access token, in that
            // order.
            case 1012:
                IntentConstant.startJiBaiH5Detail(getContext(), String.format(
                        H5Constants.MINE_H5,
                        spConstant.getUserId(),
                        spConstant.getAccessToken()));
                break;
        }
    }

    @Override
    public void onTaskClick(int pos) {
        if (isFastClick()) {
            return;
        }
        // Resolves the tapped task and leaves the routing to ViewTypeUtil.
        TaskNewEntity item = taskAdapter.getItem2(pos);
        ViewTypeUtil.openTaskEntity(getContext(), item);

    }

    @Override
    public void onReadClick(int pos) {
        if (isFastClick()) {
            return;
        }
        // Routes a history item by its viewType; unknown types are only logged. Each case reads
        // the item's viewId as the target id.
        int viewType = myReadAdapter.getItem2(pos).getViewType();
        LogHelper.getInstance().log(myReadAdapter.getItem2(pos).toString());
        switch (viewType) {
            case 27:
                IntentConstant.startNewsDetail(getContext(), myReadAdapter.getItem2(pos).getViewId());
                break;
            // A "/zp/" address contains neither marker that openZupuOrH5 checks for. It therefore
            // opens as an H5 page, and since it already carries a token query, no second token is
            // added.
            case 10:
                openZupuOrH5("https://m.genealogy.example/zp/" + myReadAdapter.getItem2(pos).getViewId() + "?token=" + spConstant.getAccessToken(),
                        myReadAdapter.getItem2(pos).getViewId());
                break;
            // A "/zhpk/" address matches the detail-page marker in openZupuOrH5 if RegexUtils
            // accepts it as a URL, and then opens ZupuDetailActivity with this id.
            case 32:
                openZupuOrH5("https://m.genealogy.example/zhpk/" + myReadAdapter.getItem2(pos).getViewId() + "?token=" + spConstant.getAccessToken(),
                        myReadAdapter.getItem2(pos).getViewId());
                break;
            case 19:
                startActivity(new Intent(getContext(), TopicDetailActivity.class)
                        .putExtra("topic_id", (long) myReadAdapter.getItem2(pos).getViewId())
                        .putExtra("topic_type", "talk"));
                break;
            // Fills the DIARY_DETAIL template with the item id and then the access token.
            case 34:
                String diaryH5 = String.format(
                        H5Constants.DIARY_DETAIL,
                        myReadAdapter.getItem2(pos).getViewId(),
                        spConstant.getAccessToken());
                IntentConstant.startJiBaiH5Detail(getContext(), diaryH5);
                break;
            // Opens entry details with an empty family name and the view id sent as "user_id".
            case 40:
                startActivity(new Intent(getContext(), EntryDetailActivity.class)
                        .putExtra("family_name", "")
                        .putExtra("user_id", myReadAdapter.getItem2(pos).getViewId()));

                break;
            case 322:
                String inheritH5 = String.format(
                        H5Constants.INHERIT_DETAIL,
                        myReadAdapter.getItem2(pos).getViewId(),
                        spConstant.getAccessToken());
                IntentConstant.startJiBaiH5Detail(getContext(), inheritH5);
                break;
            default:
                LogHelper.getInstance().log("未知 viewType:" + viewType);
                break;
        }
    }

    /**
     * Opens the native zupu detail screen for URLs containing "/zhpk/" or "/difangzhi/"; every
     * other URL opens in the H5 activity.
     */
    private void openZupuOrH5(String url, int id) {
        if (RegexUtils.isUrl(url) && (url.contains("/zhpk/") || url.contains("/difangzhi/"))) {
            // 族谱详情页
            if (id == -1) {
                // Only when the caller passed -1 is the id taken from the URL's last path segment,
                // e.g. an address ending in "/zhpk/123" gives 123. A non-numeric tail leaves the
                // id at -1.
                try {
                    id = Integer.parseInt(url.substring(url.lastIndexOf("/") + 1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            startActivity(new Intent(getContext(), ZupuDetailActivity.class)
                    .putExtra("zupu_id", id));
        } else {
            // A token query is appended unless the url already carries one.
            String h5Url = url.contains("token=") ? url
                    : url + (url.contains("?") ? "&" : "?") + "token=" + SpConstant.getInstance(getContext()).getAccessToken();
            // The separator follows existing queries: "x?a=1" becomes "x?a=1&token=…", while a URL
            // without "?" gets "?token=…".
            startActivity(new Intent(getContext(), JiBaiH5DetailActivity.class)
                    .putExtra("url", h5Url));
        }
    }

    @Override
    public void showPersonalData(PersonalDataEntity entity) {
        // Only the attention URL is kept from the personal data, for use by function 1005.
        attentionUrl = entity.getAttentionUrl();
    }

    @Override
    public void onCoinCollected(double reward, int type) {
        // Forwards the collected coin's type to the presenter; the reward value is not used here.
        getPresenter().updateStatus(type);
    }

    @Override
    public void onItemClick(String tag, int pos) {
        // Ignores the tag and position, and opens VIP details with a boolean "tag" extra set to
        // true.
        getContext().startActivity(new Intent(getContext(), VipDetailActivity.class).putExtra("tag",true));
    }

    /**
     * Shares to a WeChat chat. The last argument of shareWebPage is false here and true in
     * onShareWxCircle, which is the only difference between the two methods.
     */
    @Override
    public void onShareWx() {
        // Invite mode shares the invitation page with a fixed title and description and no image.
        if (shareMode == modeInvite) {
            String url = "https://m.genealogy.example/invitation.html?userId=" + spConstant.getUserId();
            String title = spConstant.getName() + "邀您加入宗源网，开启寻根之旅。";
            String desc = "我是谁？我们从哪里来？我们将归何处？找答案，上宗源网。";
            WxShareUtils.shareWebPage(getContext(),
                    title,
                    desc, "", url, false);
        } else {
            // cardInfoUrl receives the user id twice. After a name card share, the presenter is
            // told through updateProfileField.
            String url = String.format(H5Constants.cardInfoUrl, spConstant.getUserId(), spConstant.getUserId());
            WxShareUtils.shareWebPage(getContext(),
                    spConstant.getName() + "的人脉名片",
                    "快来查看宗亲人脉",
                    "https://imgs0.genealogy.example/photos/common/20220922/a389e864-7f94-449c-978c-03481fec4ce4.png", url, false);
            getPresenter().updateProfileField(spConstant.getUserId());
        }
    }

    /**
     * Same content choice as onShareWx, but shared to the WeChat moments timeline.
     */
    @Override
    public void onShareWxCircle() {
        if (shareMode == modeInvite) {
            String url = "https://m.genealogy.example/invitation.html?userId=" + spConstant.getUserId();
            String title = spConstant.getName() + "邀您加入宗源网，开启寻根之旅。";
            String desc = "我是谁？我们从哪里来？我们将归何处？找答案，上宗源网。";
            WxShareUtils.shareWebPage(getContext(),
                    title,
                    desc, "", url, true);
        } else {
            String url = String.format(H5Constants.cardInfoUrl, spConstant.getUserId(), spConstant.getUserId());
            WxShareUtils.shareWebPage(getContext(),
                    spConstant.getName() + "的人脉名片",
                    "快来查看宗亲人脉",
                    "https://imgs0.genealogy.example/photos/common/20220922/a389e864-7f94-449c-978c-03481fec4ce4.png", url, true);
            // As in onShareWx, only the name card branch notifies the presenter.
            getPresenter().updateProfileField(spConstant.getUserId());
        }
    }
}
