/*
 * Shows another user's profile: header details, the relation and common-friend count passed in the
 * intent, badges, memorials, family circles, visitors, and a paged feed of the user's posts with
 * likes, comments, replies, deletion and inline video. initViews reads the intent extras and wires
 * the lists, listeners and popups, then initData asks UserDetailPresenter for every section, and
 * each answer comes back through its own UserDetailView callback such as showPubs, showUserInfo or
 * showVisitors. The feed keeps two lists holding the same post objects: dataList, which the like
 * and comment callbacks edit, and displayList, which the adapter renders. Fields such as
 * commentPosition, deletePosition and playingPosition carry a choice made in a click handler over
 * to the later server callback. Friend actions branch on the text shown on mBtn, and a daily
 * friend-limit error offers the VIP page instead of a toast.
 */
package cn.beldaria.familytree.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.appbar.AppBarLayout;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.ZPInstance;
import cn.beldaria.familytree.api.FamilytreeApi;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.entity.CangKuEntity;
import cn.beldaria.familytree.entity.DeleteEntity;
import cn.beldaria.familytree.entity.FamilyCiclerHomeEntity;
import cn.beldaria.familytree.entity.JngEntity;
import cn.beldaria.familytree.entity.MultiEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.UserInfoEntity;
import cn.beldaria.familytree.entity.VistorEntity;
import cn.beldaria.familytree.mvp.view.activity.badge.AllBadgeActivity;
import cn.beldaria.familytree.mvp.view.activity.chat.ChatActivity;
import cn.beldaria.familytree.mvp.view.adapter.badge.BadgeAdapter;
import cn.beldaria.familytree.ui.activity.imagebrose.ImageBrowseActivity;
import cn.beldaria.familytree.ui.activity.my.vip.NewVipActivity;
import cn.beldaria.familytree.ui.adapter.MultiHomeSquareAdapter;
import cn.beldaria.familytree.ui.adapter.UserDetailFcAdapter;
import cn.beldaria.familytree.ui.adapter.UserDetailJngAdapter;
import cn.beldaria.familytree.ui.adapter.UserDetailVisitorsAdapter;
import cn.beldaria.familytree.ui.event.MainRefreshDymicEvent;
import cn.beldaria.familytree.ui.presenter.UserDetailPresenter;
import cn.beldaria.familytree.ui.view.UserDetailView;
import cn.beldaria.familytree.utils.EndlessRecyclerOnScrollListener;
import cn.beldaria.familytree.utils.NetworkUtils;
import cn.beldaria.familytree.utils.SoftInPutUtils;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.utils.Utilities;
import cn.beldaria.familytree.mvp.model.common.CommonCommentEntity;
import cn.beldaria.familytree.mvp.model.common.LikePeopleEntity;
import cn.beldaria.familytree.mvp.model.userInfo.UserSimpleEntity;
import cn.beldaria.familytree.utils.popwindow.CustomPopWindow;
import cn.beldaria.familytree.utils.popwindow.InputTextPopWindow;
import cn.beldaria.familytree.view.MyContentLinearLayoutManager;
import cn.beldaria.familytree.view.SdkTopPop;

import com.vellebex.android.socialsdk.otto.BusProvider;
import com.vellebex.android.socialsdk.otto.ShareBusEvent;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.squareup.otto.Subscribe;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Acts as the presenter's view and as the listener for the badge list, the feed adapter, the limit
 * popup and the comment input popup, so all of their callbacks arrive on this one instance and
 * share its fields.
 */
public class UserDetailActivity extends BaseActivity implements BadgeAdapter.ItemClickListener, MultiHomeSquareAdapter.MineZanCommentClick, UserDetailView,
        CustomPopWindow.onCustomPopClickLisenter, InputTextPopWindow.InputKeyboardCallback {
    /**
     * Relationship bar, hidden when the "relationship" extra is missing or empty, and hidden again
     * when iv_cancel is tapped.
     */
    @BindView(R.id.con_relationship)
    ConstraintLayout conRelationship;
    @BindView(R.id.tv_relation)
    TextView tvRelation;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    /**
     * Shows the "commonFriendNumber" extra as given, or is hidden when that extra is missing or
     * empty.
     */
    @BindView(R.id.tv_friend_count)
    TextView tvFriendCount;

    /**
     * Builds a new UserDetailPresenter on every call instead of returning a stored one; the
     * requests below go through the inherited presenter field, cast to UserDetailPresenter.
     */
    public BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_userdetail;
    }

    /**
     * Both are read once from the intent in initViews and never refreshed.
     */
    private String relationship;
    private String commonFriendCount;
    /**
     * Built on the first tap of "+好友" and reused afterwards; addFriendEdit is the message field
     * inside it, so both stay null until that first tap.
     */
    private SdkTopPop addFriendPop;
    private EditText addFriendEdit;


    /**
     * Used by the feed scroll listener to find the first fully visible row to play and the last
     * visible row to stop playback.
     */
    private LinearLayoutManager pubLayoutManager;
    /**
     * Set by onShareClick and cleared by onShareResult, so each started share sends at most one
     * share message.
     */
    private boolean shareStarted;
    /**
     * Owner of the profile, from the "userid" extra; every section request and the comment calls
     * use it.
     */
    private String userId;
    private MultiHomeSquareAdapter squareAdapter;
    /**
     * All posts loaded so far across pages; a refresh result clears it before the new first page
     * is added.
     */
    private List<MultiEntity.DataBean> dataList;
    /**
     * Set by pull-to-refresh so that the next showPubs replaces the feed instead of appending to
     * it.
     */
    private boolean refreshing;
    /**
     * 1 means a comment on a post and 2 means a reply to a comment; it is set by
     * onCommentButtonClick or onReplyComment and read by showCommentInput for the hint and by
     * onSend for the request.
     */
    private int commentType;
    /**
     * Feed index that addComment and addReply write the new entry into; it is set when the input
     * opens and read when the server answers.
     */
    private int commentPosition;
    private String dynamicId;
    /**
     * Target of a reply; the name also builds the input hint and the local reply entry.
     */
    String replyerId;
    private String replyCommentId;
    String replyerName;
    /**
     * -1 appends the reply to the end of the comment list; any other value inserts it right after
     * that index (see addReply).
     */
    private int replyIndex;
    /**
     * Row chosen in deleteItem and removed in onDeleted once the server confirms.
     */
    private int deletePosition;
    private List<UserSimpleEntity> visitorList;
    private UserDetailVisitorsAdapter visitorAdapter;
    /**
     * Starts at 1, goes up on each endless-scroll load, is reset to 1 on refresh, and is stepped
     * back by showError when a load-more fails.
     */
    private int visitorPage = 1;
    /**
     * True only while a visitor load-more is pending, so that showError rolls back visitorPage
     * only for that request.
     */
    private boolean loadingVisitors;
    /**
     * These payload strings go to notifyItemChanged so the adapter can rebind part of a row: play
     * state, like, comment, and closing the more-menu; the like and comment ones also tag the
     * MainRefreshDymicEvent posts.
     */
    private String payloadPlay = "play";
    private UserDetailJngAdapter jngAdapter;
    private List<JngEntity> jngList;
    private String payloadZan = "zan";
    private String payloadComment = "pl";
    private String payloadTouch = "touch";//轻触维护menu状态
    /**
     * Created in initViews and filled by showBadges; item taps come back to onItemClick.
     */
    private BadgeAdapter badgeAdapter;
    private UserDetailFcAdapter fcAdapter;

    @BindView(R.id.userdetail_icon_iv)
    ImageView mIconIv;
    @BindView(R.id.userdetail_vip_iv)
    ImageView mVipIv;
    @BindView(R.id.userdetail_name_tv)
    TextView mNameTv;
    @BindView(R.id.userdetail_rz_iv)
    ImageView mRzIv;
    /**
     * The text on this button is the friend state: "+好友", "发消息", "通过申请" or "等待验证通过", and onClick
     * picks its action from that text.
     */
    @BindView(R.id.userdeatil_addfriend_btn)
    Button mBtn;
    @BindView(R.id.userdetail_sex_iv)
    ImageView mSexIv;
    @BindView(R.id.userdetail_alinas_tv)
    TextView mAlinasTv;
    @BindView(R.id.userdetail_empty_tv)
    TextView mEmptyTv;
    @BindView(R.id.userdetail_edu_tv)
    TextView mEduTv;
    @BindView(R.id.userdetail_job_tv)
    TextView mJobTv;
    @BindView(R.id.userdetail_bit_tv)
    TextView mBirTv;
    @BindView(R.id.userdetail_adress_tv)
    TextView mAdressTv;
    @BindView(R.id.userdetail_home_tv)
    TextView mHomeTv;
    @BindView(R.id.userdetail_xingzuo_tv)
    TextView mXzTv;
    @BindView(R.id.userdetail_jinianguan_rv)
    RecyclerView mJiNinaGuanRv;
    @BindView(R.id.userdetail_fc_rv)
    RecyclerView mFcRc;
    @BindView(R.id.userdetail_fc_view)
    View mFcView;
    @BindView(R.id.userdetail_fc_hiht_tv)
    TextView mFcHihtTv;
    @BindView(R.id.userdetail_visitors_rv)
    RecyclerView mVisitorsRv;
    @BindView(R.id.userdetail_visitors_view)
    View mVisitorHihtView;
    @BindView(R.id.userdetail_visitors_hiht_tv)
    TextView mVisitorHihtTv;
    @BindView(R.id.userdetail_jinianguan_hiht_view)
    View mJngHihtView;
    @BindView(R.id.userdetail_jinianguan_hiht_tv)
    TextView mJngHihtTv;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.rv)
    RecyclerView mPubRv;
    @BindView(R.id.Ab_Layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.user_detail_toolbar)
    Toolbar mToolbar;
    /**
     * Holds the level icons that showLevelIcons adds; onRefresh empties it before user info is
     * requested again, since icons are only ever appended.
     */
    @BindView(R.id.level_ll)
    LinearLayout mLl;
    @BindView(R.id.rv_badge)
    RecyclerView rvBadge;



    /**
     * Avatar URL with "!vertical" removed, used for the full-size viewer; the header image uses
     * avatarUrl unchanged.
     */
    private String fullAvatarUrl;
    /**
     * Feed page number; onLoadMore raises it before the request and showError lowers it again on
     * failure.
     */
    private int pubPage = 1;
    /**
     * Created on the first call to showCommentInput and reused for every later comment or reply.
     */
    private InputTextPopWindow inputPopup;
    /**
     * Text from onSend, kept until addComment or addReply builds the local entry from it.
     */
    String commentText;
    private InputMethodManager inputMethodManager;
    /**
     * False means the keyboard is assumed shown, so onPopDismissed toggles it once more to hide
     * it; onEmojiToggle flips the flag and onEmojiHidden resets it.
     */
    private boolean inputToggled;
    /**
     * Friend request id from the "id" extra; acceptFriend is only called when it is non-empty.
     */
    private String requestId;
    /**
     * Source page from the "from" extra; the value "newdriend" makes showFriendStatus always show
     * "通过申请".
     */
    private String fromPage;
    /**
     * Set by onFriendAdded; onBackPressed then returns result code 304 to the caller.
     */
    private boolean friendAdded;
    /**
     * Shown by showError when the friend-limit message arrives; its confirm button leads to
     * onConfirm.
     */
    private CustomPopWindow limitPopup;
    /**
     * Current user's VIP level, reread on each resume.
     */
    private int vipLevel;
    String avatarUrl;
    String userName;
    /**
     * playingPosition is the row told to play, and pendingPlayPosition is the last row asked to
     * play, which onPause stops; -1 means no row.
     */
    private int playingPosition = -1, pendingPlayPosition = -1;
    /**
     * Built on the first avatar tap on pre-Lollipop devices and reused on later taps.
     */
    private ArrayList<String> imageUrls;

    /**
     * Sends every section request at once: feed page 1 of 10, profile, visitor page 1 of 10,
     * memorials, friend status, the visit record, family circles and badges; the answers may
     * arrive in any order. userId must already hold the intent extra, and the lists are created
     * here because the callbacks append to them.
     */
    @Override
    public void initData() {
        visitorList = new ArrayList<>();
        jngList = new ArrayList<>();
        dataList = new ArrayList<>();
        displayList = new ArrayList<>();
        ((UserDetailPresenter) presenter).getDynamicList(userId, spConstant.getUserId(), pubPage, 10);
        ((UserDetailPresenter) presenter).getUserInfo(userId);
        ((UserDetailPresenter) presenter).getVisitors(userId, visitorPage + "", "10");
        ((UserDetailPresenter) presenter).getJngList(userId);
        ((UserDetailPresenter) presenter).getFriendStatus(spConstant.getUserId(), userId);
        ((UserDetailPresenter) presenter).addVisitor(userId, spConstant.getUserId());
        ((UserDetailPresenter) presenter).getFamilyCircles(userId);
        ((UserDetailPresenter) presenter).getBadges(userId);
        // Hides the memorial section at the start; showJngList checks the same flag again on later
        // responses.
        if (Constants.HIDE_JNG) {
            mJiNinaGuanRv.setVisibility(View.GONE);
            mJngHihtTv.setVisibility(View.GONE);
            mJngHihtView.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the intent extras and sets up the lists, scroll and refresh listeners and the popups;
     * no data is requested here.
     */
    @Override
    public void initViews() {
        // Needed for onShareResult to receive share events; onDestroy unregisters it.
        BusProvider.getInstance().register(this);
        StatusBarUtil.applyStatusBarPadding(this, mToolbar);
        StatusBarUtil.applyDefaultTranslucent(this);
        visitorList = new ArrayList<>();
        relationship = getIntent().getStringExtra("relationship");
        commonFriendCount = getIntent().getStringExtra("commonFriendNumber");
        LinearLayoutManager visitorLayoutManager = new MyContentLinearLayoutManager(this);
        visitorLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        LinearLayoutManager jngLayoutManager = new LinearLayoutManager(this);
        jngLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        LinearLayoutManager fcLayoutManager = new LinearLayoutManager(this);
        fcLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The three horizontal lists do not pass nested scroll events to their parent, so vertical
        // drags over them don't drive the app bar.
        mFcRc.setNestedScrollingEnabled(false);
        mJiNinaGuanRv.setNestedScrollingEnabled(false);
        mVisitorsRv.setNestedScrollingEnabled(false);
        mFcRc.setLayoutManager(fcLayoutManager);
        mJiNinaGuanRv.setLayoutManager(jngLayoutManager);
        mVisitorsRv.setLayoutManager(visitorLayoutManager);

        userId = getIntent().getStringExtra("userid");
        fromPage = getIntent().getStringExtra("from");
        requestId = getIntent().getStringExtra("id");

        pubLayoutManager = new LinearLayoutManager(this);
        // With no item animator, payload-based notifyItemChanged calls repaint the row in place
        // without a change animation; the cache size keeps up to 20 offscreen rows bound.
        mPubRv.setItemAnimator(null);
        mPubRv.setItemViewCacheSize(20);
        mPubRv.setLayoutManager(pubLayoutManager);
        // Returns false so the touch still reaches the list and its rows after the open menu is
        // closed.
        mPubRv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && squareAdapter != null) {
                    if (squareAdapter.getMoreShowPosition() != -1) {
                        //有已经更多菜单展开，收回去
                        squareAdapter.notifyItemChanged(squareAdapter.getMoreShowPosition(), payloadTouch);
                    }

                }
                return false;
            }
        });
        mPubRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // When scrolling stops, image loading resumes and the first fully visible row is
                // tried for playback; -1 (no such row) is ignored by playVideo. While dragging or
                // flinging, image loading is paused.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ImageLoadMnanger.INSTANCE.resumeRequests();
                    int targetPosition = pubLayoutManager.findFirstCompletelyVisibleItemPosition();
                    playVideo(targetPosition);
                } else {
                    ImageLoadMnanger.INSTANCE.pauseRequests();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Stops the playing row once it falls more than two rows behind the last visible
                // one; for example, playingPosition 4 with last visible 7 gives 3, so row 4 is
                // stopped and playingPosition goes back to -1.
                if (playingPosition != -1 && pubLayoutManager.findLastVisibleItemPosition() - playingPosition > 2) {
                    displayList.get(playingPosition).setPlaying(false);
                    squareAdapter.notifyItemChanged(playingPosition, payloadPlay);
                    playingPosition = -1;
                }
            }
        });
        // TextUtils.isEmpty is true for null as well, so either check alone hides the bar when the
        // extra is missing.
        if (relationship == null || TextUtils.isEmpty(relationship)) {
            conRelationship.setVisibility(View.GONE);
            tvRelation.setVisibility(View.GONE);
        } else {
            conRelationship.setVisibility(View.VISIBLE);
            tvRelation.setVisibility(View.VISIBLE);
            tvRelation.setText(relationship);
        }
        if (commonFriendCount == null || TextUtils.isEmpty(commonFriendCount)) {
            tvFriendCount.setVisibility(View.GONE);
        } else {
            tvFriendCount.setVisibility(View.VISIBLE);

            tvFriendCount.setText(commonFriendCount);
        }

        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads the feed from page 1, the memorials, the friend status,
                // the visitors from page 1 and the profile; family circles, badges and the visit
                // record are not requested again.
                refreshing = true;
                pubPage = 1;
                showLoading("加载中", true);
                // Old level icons are removed here because showUserInfo appends new ones when the
                // profile comes back.
                mLl.removeAllViews();
                ((UserDetailPresenter) presenter).getDynamicList(userId, spConstant.getUserId(), 1, 10);
                ((UserDetailPresenter) presenter).getJngList(userId);
                ((UserDetailPresenter) presenter).getFriendStatus(spConstant.getUserId(), userId);
                visitorPage = 1;
                visitorList.clear();
                ((UserDetailPresenter) presenter).getVisitors(userId, visitorPage + "", "10");
                ((UserDetailPresenter) presenter).getUserInfo(userId);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request; if it fails, showError takes it back so
                // the same page is asked for again.
                pubPage++;
                ((UserDetailPresenter) presenter).getDynamicList(userId, spConstant.getUserId(), pubPage, 10);

            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                // Fades the toolbar as the header is pulled: percent 0 gives alpha 1, 0.5 gives
                // 0.5, and 1 or more gives 0.
                mToolbar.setAlpha(1 - Math.min(percent, 1));
            }
        });

        // Shows a white toolbar with dark status-bar icons while the app bar collapses, and hides
        // it when the app bar is fully open. The white styling runs whenever the previous offset
        // was below the threshold, and that branch clamps the stored offset. For example, with a
        // threshold of 420 px, offsets 3 then 500 store 420, so the next offset of 600 skips the
        // styling.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            private int lastOffset = 0;
            // 140 dp converted to pixels for the current screen density.
            private int collapseThreshold = DensityUtil.dp2px(140.0F);
            private int whiteColor = UserDetailActivity.this.getResources().getColor(R.color.white);

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int absOffset = Math.abs(verticalOffset);
                if (lastOffset < collapseThreshold) {
                    mToolbar.setVisibility(View.VISIBLE);
                    absOffset = Math.min(collapseThreshold, absOffset);
                    mToolbar.setBackgroundColor(whiteColor);
                    if (StatusBarUtil.isDarkIconSupported()) {
                        StatusBarUtil.setStatusBarDarkMode(UserDetailActivity.this, true);
                        StatusBarUtil.setStatusBarColorOpaque(UserDetailActivity.this, whiteColor);
                    }
                }
                // Any offset under 5 px counts as fully open; this branch runs after the white
                // branch, so in the same call it overrides it with a transparent status bar and
                // light icons.
                if (absOffset < 5) {//完全展开时
                    if (StatusBarUtil.isDarkIconSupported()) {
                        StatusBarUtil.setStatusBarDarkMode(UserDetailActivity.this, false);
                        StatusBarUtil.setStatusBarColorOpaque(UserDetailActivity.this, 0);
                    }

                    mToolbar.setVisibility(View.GONE);
                }
                lastOffset = absOffset;
            }

        });

        // Each time the visitor list reaches its end, the next page of 10 is requested, and
        // loadingVisitors is set so a failure can roll the page back.
        mVisitorsRv.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                visitorPage++;
                loadingVisitors = true;
                ((UserDetailPresenter) presenter).getVisitors(userId, visitorPage + "", "10");
                showLoading("正在加载", false);
            }
        });
        // The toolbar starts hidden; the app bar listener shows it once the header begins to
        // collapse.
        mToolbar.setVisibility(View.GONE);
        limitPopup = new CustomPopWindow(this);
        limitPopup.setTexts("已达到今日加好友数量上限，升级VIP获得更多人脉", "是", "否");
        limitPopup.setOnCustomPopClickListener(this);
        // Passing this as the click listener routes badge taps to onItemClick.
        badgeAdapter = new BadgeAdapter(this, this);
        LinearLayoutManager layoutManager = new MyContentLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvBadge.setLayoutManager(layoutManager);
        rvBadge.setAdapter(badgeAdapter);
    }


    /**
     * Starts the video in a feed row. It does nothing for positions out of range, rows with no
     * video URL, no network connection, or the row already playing. The first call records
     * lastPlayTime, and later calls within 1000 ms of that moment return early; for example, a
     * call at 600 ms is ignored and one at 1500 ms goes ahead.
     */
    public void playVideo(int position) {
        if (position >= 0 && position < displayList.size() && !TextUtils.isEmpty(displayList.get(position).getVideoUrl())) {
            boolean b = NetworkUtils.isConnected(getApplicationContext());
            if (b && playingPosition != position) {
                if (lastPlayTime == 0) {
                    lastPlayTime = System.currentTimeMillis();
                } else {
                    if (System.currentTimeMillis() - lastPlayTime < 1000) {
                        return;
                    }
                }
                pendingPlayPosition = position;
                // The old row is stopped at once and the new one starts 200 ms later;
                // playingPosition is updated right away, so repeated calls for the same row during
                // that delay are ignored.
                if (playingPosition != -1) {
                    displayList.get(playingPosition).setPlaying(false);
                    squareAdapter.notifyItemChanged(playingPosition, payloadPlay);
                }
                mPubRv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        displayList.get(position).setPlaying(true);
                        squareAdapter.notifyItemChanged(position, payloadPlay);
                    }
                }, 200);

                playingPosition = position;
            }

        }

    }

    /**
     * Passes this activity for all three constructor arguments.
     */
    public UserDetailPresenter createPresenter() {
        return new UserDetailPresenter(this, this, this);
    }

    /**
     * Shared failure callback for every request: it stops the loading and refresh indicators,
     * takes back any page raised for a failed load-more, and shows the message.
     */
    @Override
    public void showError(String e) {
        hideLoading();
        refreshLayout.finishRefresh();
        // A failed load-more takes its page back, so the next load-more asks for it again.
        if (refreshLayout.isLoading() && pubPage > 1) {
            pubPage--;
        }
        // Only a pending visitor load-more is rolled back; for example, a failed request for page
        // 3 leaves visitorPage at 2, so the next scroll asks for page 3 again.
        if (loadingVisitors && visitorPage > 1) {
            visitorPage--;
        }
        loadingVisitors = false;
        refreshLayout.finishLoadMore();
        if (!TextUtils.isEmpty(e)) {
            // A friend-limit message offers an upgrade only when the user is below level 3; for
            // example, level 2 gets the popup and level 3 gets a toast.
            if (e.contains("数量上限") && vipLevel < 3) {
                limitPopup.showAtLocation(mNameTv, Gravity.TOP, 0, 0);

            } else {
                ToastUtil.showToast(this, e);
            }

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reread on every resume, so a level changed on the VIP page applies to showError and
        // onConfirm.
        vipLevel = spConstant.getVip();
    }

    /**
     * Stops the last row asked to play and clears playingPosition, so the next idle scroll can
     * start it again; an exception from an index no longer in the list is ignored. Image requests
     * are resumed in case the pause came in the middle of a scroll.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (pendingPlayPosition != -1 && null != squareAdapter) {
            try {
                displayList.get(pendingPlayPosition).setPlaying(false);
                squareAdapter.notifyItemChanged(pendingPlayPosition, payloadPlay);
                playingPosition = -1;
            } catch (Exception ignored) {

            }
        }
        ImageLoadMnanger.INSTANCE.resumeRequests();
    }

    /**
     * The list the feed adapter holds; each showPubs rebuilds it from dataList, and onDeleted
     * removes from both lists.
     */
    private List<MultiEntity.DataBean> displayList;
    /**
     * Stays 0 until playVideo first records a time.
     */
    private long lastPlayTime;

    /**
     * Handles each feed page. On a refresh result dataList is cleared first, then the cleared
     * displayList is refilled from dataList. The first response creates the adapter; later ones
     * end the load-more, or mark that no more data exists when the page is empty.
     */
    @Override
    public void showPubs(MultiEntity multiEntity) {
        hideLoading();
        if (refreshing) {
            dataList.clear();
            refreshing = false;
            refreshLayout.finishRefresh();
            if (multiEntity.getData().size() <= 0) {
                mEmptyTv.setVisibility(View.GONE);
            } else {
                mEmptyTv.setVisibility(View.VISIBLE);
            }
        }
        displayList.clear();
        if (multiEntity != null && multiEntity.getData() != null) {
            int originSize = dataList.size();
            dataList.addAll(multiEntity.getData());
            displayList.addAll(dataList);
            if (squareAdapter == null) {
                squareAdapter = new MultiHomeSquareAdapter(this, displayList);
                squareAdapter.setNowUserId(userId);
                mPubRv.setAdapter(squareAdapter);
                squareAdapter.setClickListener(this);
                if (displayList.size() <= 0) {
                    mEmptyTv.setVisibility(View.GONE);
                } else {
                    mEmptyTv.setVisibility(View.VISIBLE);
                }
            } else {
                if (multiEntity.getData().size() > 0) {
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }

                // Pages added to a non-empty feed are announced as an insert; for example, 10 rows
                // plus a page of 10 gives notifyItemRangeInserted(10, 10). After a refresh,
                // originSize is 0, so the whole list is rebound.
                if (dataList.size() - originSize > 0 && originSize > 0) {
                    squareAdapter.notifyItemRangeInserted(originSize, dataList.size() - originSize);
                } else {
                    squareAdapter.notifyDataSetChanged();
                }
            }
        } else {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * likes 1 means the post is now liked: the flag is set, the current user is appended to the
     * like list and the count goes up by 1. Any other value removes the current user's first entry
     * and lowers the count by 1. position is the feed index passed to the presenter by onZanClick.
     */
    @Override
    public void updateLike(int likes, int position) {
        if (likes != 1) {
            List<LikePeopleEntity> likePeople = dataList.get(position).getLikePeople();

            for (int i = 0; i < likePeople.size(); i++) {
                if (likePeople.get(i).getUserId().equals(spConstant.getUserId())) {
                    try {
                        dataList.get(position).getLikePeople().remove(i);
                    } catch (Exception e) {
                    }
                    break;
                }
            }
            dataList.get(position).setLikes(0);
            dataList.get(position).setLikesCount(dataList.get(position).getLikesCount() - 1);

        } else {
            dataList.get(position).setLikes(1);
            MultiEntity.DataBean.LikePeopleBean likePeopleBean = new MultiEntity.DataBean.LikePeopleBean();
            likePeopleBean.setUserId(spConstant.getUserId());
            likePeopleBean.setUserName(spConstant.getName());
            dataList.get(position).getLikePeople().add(likePeopleBean);
            dataList.get(position).setLikesCount(dataList.get(position).getLikesCount() + 1);
        }

        // Type 0 on the event marks a like change for subscribers on other screens; the row is
        // then rebound with the like payload.
        EventBus.getDefault().post(new MainRefreshDymicEvent(dataList.get(position), 0, payloadZan));
        squareAdapter.notifyItemChanged(position, payloadZan);
    }

    /**
     * Builds a local comment entry from the current user, commentText and the server's commentId,
     * then appends it to the post at commentPosition. The event goes out with type 2, and only the
     * comment part of the row is rebound.
     */
    @Override
    public void addComment(String commentId) {
        MultiEntity.DataBean.CommentListBean bean = new MultiEntity.DataBean.CommentListBean();
        bean.setUserId(spConstant.getUserId());
        bean.setCommentUserImg(spConstant.getUserHead());
        bean.setReplyer(null);
        bean.setUsersName(spConstant.getName());
        bean.setComment(commentText);
        bean.setCommentId(commentId);
        // The post's own comment list is changed in place; setting it back hands the post the same
        // list object.
        List<CommonCommentEntity> list = dataList.get(commentPosition).getCommentList();
        list.add(bean);
        dataList.get(commentPosition).setCommentList(list);
        EventBus.getDefault().post(new MainRefreshDymicEvent(dataList.get(commentPosition), 2, payloadComment));

        squareAdapter.notifyItemChanged(commentPosition, payloadComment);
        hideLoading();
    }

    /**
     * Builds a local reply entry and places it by replyIndex: -1 appends it; an index inside the
     * list inserts it right after the replied comment, for example index 2 of 5 inserts at 3; an
     * index at or past the end, for example 5 of 5, inserts at 0. The event goes out with type 1.
     */
    @Override
    public void addReply(String commentId) {
        MultiEntity.DataBean.CommentListBean bean = new MultiEntity.DataBean.CommentListBean();
        bean.setUserId(spConstant.getUserId());
        bean.setCommentUserImg(spConstant.getUserHead());
        bean.setReplyer(replyerName);
        bean.setUsersName(spConstant.getName());
        bean.setCommentId(commentId);
        bean.setComment(commentText);
        bean.setReplyerId(replyerId);
        List<CommonCommentEntity> list = dataList.get(commentPosition).getCommentList();
        if (replyIndex == -1) {
            list.add(bean);
        } else {
            if (replyIndex < list.size()) {
                list.add(replyIndex + 1, bean);
            } else {
                list.add(0, bean);
            }
        }
        dataList.get(commentPosition).setCommentList(list);
        EventBus.getDefault().post(new MainRefreshDymicEvent(dataList.get(commentPosition), 1, payloadComment));
        squareAdapter.notifyItemChanged(commentPosition, payloadComment);
        hideLoading();
    }

    @Override
    public void onDeleted(DeleteEntity e) {
        hideLoading();
        try {
            // Removes the item recorded in deleteItem from both lists, and any index failure is
            // ignored.
            displayList.remove(deletePosition);
            dataList.remove(deletePosition);
            // A full rebind is used because every row after the deleted one moves up by one
            // position.
            squareAdapter.notifyDataSetChanged();
        } catch (Exception ignored) {

        }
    }

    /**
     * Fills the header from the profile. Any exception from a missing field ends the method
     * silently, leaving the remaining views at their layout defaults.
     */
    @Override
    public void showUserInfo(UserInfoEntity entity) {
        try {
            String str = entity.getAvatar_url();
            // Level icons are drawn before the other fields, from the "a-b-c" level string.
            showLevelIcons(entity.getFamilyAffectionLevel().getLevelTransferred());
            // The "!vertical" marker is removed only for the full-size viewer URL.
            if (str.contains("!vertical")) {
                fullAvatarUrl = entity.getAvatar_url().replace("!vertical", "");
            } else {
                fullAvatarUrl = entity.getAvatar_url();
            }
            // A "ContactName" extra is added in parentheses; for example, name "A" with contact
            // "B" shows "A(B)".
            if (TextUtils.isEmpty(getIntent().getStringExtra("ContactName"))) {
                mNameTv.setText(entity.getUserName());
            } else {
                mNameTv.setText(entity.getUserName() + "(" + getIntent().getStringExtra("ContactName") + ")");
            }

            userName = entity.getUserName();
            avatarUrl = entity.getAvatar_url();
            ImageLoadMnanger.INSTANCE.loadImage(mIconIv, R.drawable.default_man_head, R.drawable.default_man_head, avatarUrl);

            if (TextUtils.isEmpty(entity.getIntroduction())) {
                mAlinasTv.setText("暂无简介");
            } else {
                mAlinasTv.setText(entity.getIntroduction());
            }
            if (!TextUtils.isEmpty(entity.getSex())) {
                if (entity.getSex().equals("male")) {
                    mSexIv.setImageResource(R.drawable.men);
                } else {
                    mSexIv.setImageResource(R.drawable.women);
                }
            } else {
                mSexIv.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(entity.getConstellation())) {
                mXzTv.setText(entity.getConstellation());
            } else {
                mXzTv.setText("暂无资料");

            }

            if (!TextUtils.isEmpty(entity.getSchool())) {
                mEduTv.setText(entity.getSchool());
            } else {
                mEduTv.setText("暂无资料");
            }

            if (!TextUtils.isEmpty(entity.getCompany())) {
                mJobTv.setText(entity.getCompany());
            } else {
                mJobTv.setText("暂无资料");

            }
            if (!TextUtils.isEmpty(entity.getBornAt())) {
                mBirTv.setText(entity.getBornAt());
            } else {
                mBirTv.setText("暂无资料");
            }

            // The literal string "null" is treated the same as a missing value.
            if (TextUtils.isEmpty(entity.getOriginAddress()) || entity.getOriginAddress().equals("null")) {
                mHomeTv.setText("暂无资料");
            } else {
                mHomeTv.setText(entity.getOriginAddress());
            }

            if (TextUtils.isEmpty(entity.getAddress()) || entity.getAddress().equals("null")) {
                mAdressTv.setText("暂无资料");
            } else {
                // Addresses shorter than 3 characters get six trailing spaces; for example, "AB"
                // becomes "AB      ".
                if (entity.getAddress().length() < 3) {
                    mAdressTv.setText(entity.getAddress() + "      ");
                } else {
                    mAdressTv.setText(entity.getAddress());
                }

            }

            // VIP styling is applied only when vip is non-zero and checkVipValid finds the expiry
            // not yet passed; vip 1 gets the normal icon, and any other non-zero value gets the
            // super icon.
            if (entity.getVip() == 0 || checkVipValid(entity.getVipExpiredAt()) == 0) {//非vip
                mNameTv.setTextColor(getResources().getColor(R.color.text_3));
                mVipIv.setVisibility(View.GONE);
            } else {//vip
                mVipIv.setVisibility(View.VISIBLE);
                mNameTv.setTextColor(getResources().getColor(R.color.red));
                if (entity.getVip() == 1) {
                    mVipIv.setImageResource(R.drawable.noraml_vip_icon);
                } else {
                    mVipIv.setImageResource(R.drawable.supervip_icon);
                }
            }

            // Only "accepted" changes the verification icon; any other value keeps the layout's
            // image.
            if (entity.getUser_verify_personal().equals("accepted")) {
                mRzIv.setImageResource(R.drawable.icon_mine_id);
            }

        } catch (Exception e) {

        }

    }

    /**
     * After a friend was accepted here, back returns result code 304 so the caller can refresh its
     * data.
     */
    @Override
    public void onBackPressed() {
        if (friendAdded) {
            setResult(304);
            finish();
        } else super.onBackPressed();
    }

    /**
     * An empty first page hides the visitor section. The first response creates the adapter over
     * visitorList, and later pages are appended to that same list; onRefresh clears it first, so a
     * refreshed page 1 is not added on top of the old one.
     */
    @Override
    public void showVisitors(VistorEntity entity) {
        hideLoading();
        loadingVisitors = false;
        if (entity.getData() != null) {
            int size = entity.getData().getList().size();
            if (entity.getData().getList().size() <= 0 && visitorPage == 1) {
                mVisitorsRv.setVisibility(View.GONE);
                mVisitorHihtView.setVisibility(View.GONE);
                mVisitorHihtTv.setVisibility(View.GONE);
            } else {
                mVisitorsRv.setVisibility(View.VISIBLE);
                mVisitorHihtView.setVisibility(View.VISIBLE);
                mVisitorHihtTv.setVisibility(View.VISIBLE);
            }
            if (visitorAdapter == null) {
                visitorList.addAll(entity.getData().getList());
                visitorAdapter = new UserDetailVisitorsAdapter(visitorList, this);
                visitorAdapter.setUserId(userId);
                mVisitorsRv.setAdapter(visitorAdapter);

                if (visitorAdapter.getItemCount() <= 0) {
                    mVisitorsRv.setVisibility(View.GONE);
                    mVisitorHihtView.setVisibility(View.GONE);
                    mVisitorHihtTv.setVisibility(View.GONE);
                }
            } else {
                visitorList.addAll(entity.getData().getList());
                visitorAdapter.notifyDataSetChanged();
            }

        }


    }



    @OnClick({R.id.back_iv,R.id.iv_cancel, R.id.userdetail_back_iv, R.id.userdetail_icon_iv, R.id.userdeatil_addfriend_btn, R.id.tv_all_badge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                conRelationship.setVisibility(View.GONE);
                break;
            case R.id.back_iv:
            case R.id.userdetail_back_iv:
                onBackPressed();
                break;
            case R.id.tv_all_badge:
                startActivity(new Intent(this, AllBadgeActivity.class).putExtra("user_id", userId).putExtra("user_avatar", avatarUrl).putExtra("user_name", userName));
                break;
            case R.id.userdeatil_addfriend_btn:
                // The action follows the current label: "+好友" opens the request popup, "发消息" opens
                // chat, and "通过申请" accepts the request; "等待验证通过" does nothing.
                if (mBtn.getText().equals("+好友")) {
                    // The popup is built once: confirm dismisses it and sends the typed message
                    // with the request, and cancel hides the keyboard and dismisses it.
                    if (addFriendPop == null) {
                        View view1 = getLayoutInflater().inflate(R.layout.pop_addfriend, null);
                        addFriendEdit = view1.findViewById(R.id.addfriend_ed);
                        Button btn = view1.findViewById(R.id.pop_addfriend_ok_btn);
                        btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                addFriendPop.dismiss();
                                ((UserDetailPresenter) presenter).addFriend(spConstant.getUserId(), userId, addFriendEdit.getText().toString());
                            }
                        });

                        Button btn2 = view1.findViewById(R.id.pop_addfriend_cancle_btn);
                        btn2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SoftInPutUtils.getInstance().hideSoftInput(getApplicationContext(), addFriendEdit.getWindowToken());
                                addFriendPop.dismiss();
                            }
                        });

                        addFriendPop = new SdkTopPop(view1, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        addFriendPop.setAnimationStyle(R.style.mypopwindow_anim_style);
                        addFriendPop.setFocusable(true);
                        addFriendPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                    }
                    addFriendEdit.setFocusable(true);
                    addFriendEdit.requestFocus();
                    // The greeting is filled in again each time the popup opens, with the cursor
                    // placed at the end.
                    addFriendEdit.setText("我是" + spConstant.getName() + "，很高兴与你在族谱相识。");
                    addFriendEdit.setSelection(addFriendEdit.getText().toString().length());
                    toggleKeyboard();
                    addFriendPop.showAtLocation(mNameTv, Gravity.NO_GRAVITY, 0, 0);
                } else if (mBtn.getText().equals("发消息")) {
                    startActivity(new Intent(this, ChatActivity.class).putExtra("user_id", userId).putExtra("user_avatar", avatarUrl).putExtra("user_name", userName));
                } else if (mBtn.getText().toString().equals("通过申请")) {
                    showLoading("通过中", true);
                    if (!TextUtils.isEmpty(requestId)) {
                        ((UserDetailPresenter) presenter).acceptFriend(requestId);
                    }
                }
                break;

            case R.id.userdetail_icon_iv:

                // From Lollipop on, the avatar opens with a shared-element transition named
                // "image"; older versions open the image browser at index 0.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Intent intent = new Intent(this, BigIconActivity.class);
                    intent.putExtra("url", fullAvatarUrl);
                    startActivity(intent, ActivityOptionsCompat
                            .makeSceneTransitionAnimation(this, mIconIv, "image")
                            .toBundle());
                } else {
                    if (imageUrls == null) {
                        imageUrls = new ArrayList<>();
                        imageUrls.add(fullAvatarUrl);
                    }
                    ImageBrowseActivity.launchWithImages(this, imageUrls, 0);
                }

                break;
        }
    }


    /**
     * Sets the button text from the friend status: "false" gives "+好友", "accepted" gives "发消息",
     * "pending" gives the greyed "等待验证通过", and any other non-empty value gives "+好友". An empty
     * status leaves the button unchanged, and the "newdriend" source overrides everything.
     */
    @Override
    public void showFriendStatus(String status) {
        if (!TextUtils.isEmpty(fromPage) && fromPage.equals("newdriend")) {
            mBtn.setText("通过申请");
        } else {
            if (!TextUtils.isEmpty(status)) {
                if (status.equals("false")) {//可以添加好友
                    mBtn.setText("+好友");
                } else if (status.equals("accepted")) {//可以发起聊天
                    mBtn.setText("发消息");
                } else if (status.equals("pending")) {//等待好友验证通过
                    mBtn.setBackground(getResources().getDrawable(R.drawable.btn_nameproxy_disable_back));
                    mBtn.setText("等待验证通过");
                    mBtn.setTextColor(getResources().getColor(R.color.text_6));
                } else {
                    mBtn.setText("+好友");
                }
            }
        }
    }

    /**
     * addFriendEdit exists here because a request can only be sent from the add-friend popup.
     */
    @Override
    public void onFriendRequestSent() {
        SoftInPutUtils.getInstance().hideSoftInput(getApplicationContext(), addFriendEdit.getWindowToken());
        hideLoading();
        ToastUtil.showToast(this, "添加好友请求已发送给对方！");
        mBtn.setBackground(getResources().getDrawable(R.drawable.btn_nameproxy_disable_back));
        mBtn.setText("等待验证通过");
        mBtn.setTextColor(getResources().getColor(R.color.text_6));
    }

    /**
     * The first response creates the adapter and hides the section if it is empty. Later responses
     * set visibility from the new list and HIDE_JNG, then replace the contents of jngList in
     * place.
     */
    @Override
    public void showJngList(List<JngEntity> jngEntities) {
        if (jngAdapter == null) {
            jngList.addAll(jngEntities);
            jngAdapter = new UserDetailJngAdapter(jngList, this);

            mJiNinaGuanRv.setAdapter(jngAdapter);

            if (jngAdapter.getItemCount() <= 0) {
                mJiNinaGuanRv.setVisibility(View.GONE);
                mJngHihtView.setVisibility(View.GONE);
                mJngHihtTv.setVisibility(View.GONE);
            }
        } else {

            if (jngEntities.size() <= 0 || Constants.HIDE_JNG) {
                mJiNinaGuanRv.setVisibility(View.GONE);
                mJngHihtView.setVisibility(View.GONE);
                mJngHihtTv.setVisibility(View.GONE);
            } else {
                mJiNinaGuanRv.setVisibility(View.VISIBLE);
                mJngHihtView.setVisibility(View.VISIBLE);
                mJngHihtTv.setVisibility(View.VISIBLE);
            }

            jngList.clear();
            jngList.addAll(jngEntities);
            jngAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A new adapter is made for each non-empty response; an empty or null list hides the section,
     * and a later non-empty one does not show it again.
     */
    @Override
    public void showFamilyCircles(List<FamilyCiclerHomeEntity.DataBean.FamilyCiclerBean> familyCiclerBeans) {
        if (familyCiclerBeans == null || familyCiclerBeans.size() == 0) {
            mFcHihtTv.setVisibility(View.GONE);
            mFcRc.setVisibility(View.GONE);
            mFcView.setVisibility(View.GONE);
        } else {
            fcAdapter = new UserDetailFcAdapter(familyCiclerBeans, this);
            mFcRc.setAdapter(fcAdapter);
        }


    }

    /**
     * Called after acceptFriend succeeds; the flag makes back return 304, and the shared instance
     * records that the friend list changed.
     */
    @Override
    public void onFriendAdded() {
        friendAdded = true;
        ZPInstance.getInstance().setFriendChanged(friendAdded);
        hideLoading();
        mBtn.setText("发消息");
        ToastUtil.showToast(getApplicationContext(), "添加好友成功");
    }

    /**
     * Drops badges with a count of 0 and steps the index back after each removal so the next item
     * isn't skipped; for example, counts [0, 0, 2] become [2]. The adapter is updated only for
     * code 0 with data, but the section's visibility always follows the adapter's item count.
     */
    @Override
    public void showBadges(CangKuEntity cangKuEntity) {
        if(cangKuEntity.getCode() == 0 && cangKuEntity.getData() !=null && cangKuEntity.getData().size() >0){
            for (int i = 0; i <cangKuEntity.getData().size() ; i++) {
                if(cangKuEntity.getData().get(i).getNumber() == 0){
                    cangKuEntity.getData().remove(i);
                    i--;
                }
            }
            badgeAdapter.setBadges(cangKuEntity.getData());
        }


        if(badgeAdapter.getItemCount() >0){
            findViewById(R.id.ll_user_badge).setVisibility(View.VISIBLE);
            findViewById(R.id.userdetail_badge_view).setVisibility(View.VISIBLE);
        }else{
            findViewById(R.id.ll_user_badge).setVisibility(View.GONE);
            findViewById(R.id.userdetail_badge_view).setVisibility(View.GONE);
        }
    }

    /**
     * Returns 1 when the expiry, parsed as "yyyy-MM-dd HH:mm:ss" in the device's time zone, is now
     * or later, and 0 when it is empty, cannot be parsed, or is already past.
     */
    private int checkVipValid(String vipExpiredAt) {
        if (TextUtils.isEmpty(vipExpiredAt)) {
            return 0;
        } else {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = new Date();
            long startTs = 0, endTs = 0;
            try {
                startTs = format.parse(vipExpiredAt).getTime();
                endTs = System.currentTimeMillis();

            } catch (ParseException e) {
                e.printStackTrace();
                return 0;
            }
            if (endTs > startTs) {//会员期已过
                return 0;
            } else {
                return 1;
            }
        }
    }

    /**
     * zanStatus 1 means the post is already liked, so 0 is sent to remove the like; any other
     * status sends 1. The result comes back to updateLike with the same position.
     */
    @Override
    public void onZanClick(int position, String dynamicId, int zanStatus) {
        if (zanStatus == 1) {//取消赞
            ((UserDetailPresenter) presenter).like(dynamicId, 0, spConstant.getUserId(), position);
        } else {//点赞
            ((UserDetailPresenter) presenter).like(dynamicId, 1, spConstant.getUserId(), position);
        }
    }

    /**
     * commentType is set before showCommentInput because it picks the hint; position and dynamicId
     * are read only when onSend fires.
     */
    @Override
    public void onCommentButtonClick(int position, String dynamicId, View view) {
        replyIndex = -1;
        commentType = 1;
        showCommentInput();
        commentPosition = position;
        this.dynamicId = dynamicId;
    }

    /**
     * toggleSoftInput flips the keyboard state, so each call shows or hides it depending on its
     * current state.
     */
    public void toggleKeyboard() {
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Every reply field is set before showCommentInput, which builds the hint from replyerName;
     * onSend and addReply read the rest later.
     */
    @Override
    public void onReplyComment(int position, String dynamicId, String commentId, String replyerId, String replyerName, View v, int replyIndex) {
        this.replyIndex = replyIndex;
        replyCommentId = commentId;
        this.replyerId = replyerId;
        this.replyerName = replyerName;
        commentType = 2;
        showCommentInput();
        commentPosition = position;
        this.dynamicId = dynamicId;

    }

    /**
     * Opens the comment input above the keyboard. The popup is created once with its image button
     * hidden (8 is the value of View.GONE), and inputToggled is reset because the keyboard is
     * toggled open here.
     */
    public void showCommentInput() {
        if (inputPopup == null) {
            inputPopup = new InputTextPopWindow(this);
            inputPopup.setImageVisibility(8);
            inputPopup.setCallback(this);
        }
        inputToggled = false;
        if (commentType == 1) {
            inputPopup.setTextAndHint("", "评论");
        } else {
            inputPopup.setTextAndHint("", "回复" + replyerName + ":");
        }

        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        // A one-time layout listener reads the visible frame after the keyboard appears and sets
        // the popup's top margin to its bottom minus the status and navigation bar heights; for
        // example, 1200 − 60 − 100 = 1040. It then removes itself.
        mNameTv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            //根据可视区域底部计算输入框位置，只执行一次
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                //获取当前界面可视部分
                UserDetailActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                int bottomOffset = rect.bottom - StatusBarUtil.getStatusBarHeight(getApplicationContext()) - Utilities.getNavigationBarHeight(getApplicationContext());
                inputPopup.setTopMargin(bottomOffset);
                mNameTv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // After 50 ms the popup itself is made unfocusable and its edit text takes focus.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                inputPopup.setFocusable(false);
                inputPopup.getEditText().setFocusable(true);
                inputPopup.getEditText().requestFocus() ;
            }
        },50);
        inputPopup.showAtBottom(mNameTv);
    }

    /**
     * The row is stored for onDeleted, which removes it only when the server confirms.
     */
    @Override
    public void deleteItem(int position, String dynamicId) {
        showLoading("加载中", true);
        ((UserDetailPresenter) presenter).deleteDynamic(dynamicId);
        deletePosition = position;
    }

    /**
     * Rebinding the row with the touch payload closes its more-menu.
     */
    @Override
    public void closeMoreMenu(int position) {//点击其他地方时释放更多菜单位置
        squareAdapter.notifyItemChanged(position, payloadTouch);
    }

    @Override
    public void onOwnAvatarClick() {

    }


    /**
     * Records that a share was started, so the next share result sends one share message.
     */
    @Override
    public void onShareClick() {
        shareStarted = true;
    }

    /**
     * Otto subscriber for share results: a started share sends the share message even when the
     * event carries an exception, and any exception message is then shown as a toast.
     */
    @Subscribe
    public void onShareResult(ShareBusEvent event) {
        if (shareStarted) {
            shareStarted = false;
            sendShareMessage();
        }
        if (event != null && event.getException() != null && !TextUtils.isEmpty(event.getException().getMessage())) {
            ToastUtil.showToast(this, event.getException().getMessage());
        }

    }

    /**
     * Posts a JSON body of the form {"body": {...}} with a fixed messageId and the user's access
     * token; the response and any error are ignored.
     */
    public void sendShareMessage() {
        Map<String, Object> params = new HashMap<>();
        params.put("messageId", "10000");
        params.put("accessToken", spConstant.getAccessToken());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{\"body\":" + new JSONObject(params).toString() + "}");
        FamilytreeApi.getInstance().postRawBody(requestBody).compose(RxSchedulers.applySchedulers())
                .subscribe(new Observer<NormalEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NormalEntity value) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews, so the bus stops delivering share events to a
        // destroyed activity.
        BusProvider.getInstance().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    /**
     * Draws a level string of the form "a-b-c" as a suns, b moons and c stars, each icon with a 3
     * px right margin; for example, "2-1-3" adds 2 suns, 1 moon and 3 stars. Strings without
     * exactly three parts add nothing, and a non-numeric part throws, which showUserInfo catches.
     */
    public void showLevelIcons(String level) {
        if (!TextUtils.isEmpty(level)) {
            if (level.contains("-")) {
                String[] t = level.split("-");
                if (t.length == 3) {
                    for (int i = 0; i < Integer.parseInt(t[0]); i++) {
                        ImageView imageView = new ImageView(getApplicationContext());
                        imageView.setImageResource(R.drawable.level_sun);
                        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        mLayoutParams.setMargins(0, 0, 3, 0);
                        imageView.setLayoutParams(mLayoutParams);
                        mLl.addView(imageView);
                    }
                    for (int i = 0; i < Integer.parseInt(t[1]); i++) {
                        ImageView imageView = new ImageView(getApplicationContext());
                        imageView.setImageResource(R.drawable.level_moon);
                        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        mLayoutParams.setMargins(0, 0, 3, 0);
                        imageView.setLayoutParams(mLayoutParams);
                        mLl.addView(imageView);
                    }
                    for (int i = 0; i < Integer.parseInt(t[2]); i++) {
                        ImageView imageView = new ImageView(getApplicationContext());
                        imageView.setImageResource(R.drawable.level_star);
                        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        mLayoutParams.setMargins(0, 0, 3, 0);
                        imageView.setLayoutParams(mLayoutParams);
                        mLl.addView(imageView);
                    }

                }
            }
        }

    }

    /**
     * Opens the VIP page aimed one level above the current one: 0 or less targets 1, 1 targets 2,
     * and any other level targets 3; the popup that calls this only appears below level 3.
     */
    @Override
    public void onConfirm() {
        Intent intent = new Intent(this, NewVipActivity.class);
        if (vipLevel <= 0) {
            intent.putExtra("target_vip", 1);
        } else if (vipLevel == 1) {
            intent.putExtra("target_vip", 2);
        } else {
            intent.putExtra("target_vip", 3);
        }
        startActivity(intent);
    }


    /**
     * Sends the text as a comment or a reply according to the commentType left by the last input
     * that was opened; commentText is kept for the local entry built when the server answers.
     */
    @Override
    public void onSend(String text, String type) {
        commentText = text;
        if (commentType == 1) {
            showLoading("评论中", true);
            ((UserDetailPresenter) presenter).comment(dynamicId, userId, commentText);
        } else if (commentType == 2) {
            showLoading("回复中", true);
            ((UserDetailPresenter) presenter).reply(dynamicId, userId, replyCommentId, commentText);
        }
    }

    @Override
    public void onCancel(int resultCode) {

    }

    @Override
    public void onAddImage(String path) {

    }

    /**
     * Flips inputToggled and toggles the keyboard, keeping the flag in step with the keyboard for
     * onPopDismissed.
     */
    @Override
    public void onEmojiToggle() {
        if (inputToggled) {
            inputToggled = false;
        } else {
            inputToggled = true;
        }
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Hides the keyboard on dismiss only if the emoji toggle has not already flipped it.
     */
    @Override
    public void onPopDismissed() {
        if (!inputToggled) {
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onEmojiHidden() {
        inputToggled = false;
    }

    /**
     * Any badge tap opens the full badge list for this user; the position is not used.
     */
    @Override
    public void onItemClick(int position) {
        startActivity(new Intent(this, AllBadgeActivity.class).putExtra("user_id", userId).putExtra("user_avatar", avatarUrl).putExtra("user_name", userName));
    }
}
