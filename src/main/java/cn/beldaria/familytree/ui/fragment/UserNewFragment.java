/*
 * Drives the signed-in user's own profile page: a collapsing header with counts, avatar,
 * membership and visitor avatars, a horizontal badge list, and a paged, pull-to-refresh list of
 * the user's posts with likes, comments, deletion and inline video. Data moves in one loop: user
 * actions and lifecycle hooks call UserNewPresenter, and its results come back through the
 * UserView callbacks, which edit dynamicList and notify dynamicAdapter. Paging, playback,
 * comment-target and delete-target state sit in fields that one callback sets and a later callback
 * reads. Like and comment changes are posted as MainRefreshDymicEvent, and edits or deletions from
 * other screens arrive as MyRefreshDymicEvent and MyDymicDeleteEvent. Share results arrive on the
 * Otto bus.
 */
package cn.beldaria.familytree.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.common.utils.Utilities;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.ZPInstance;
import cn.beldaria.familytree.activity.other.IdCardVerifyActivity;
import cn.beldaria.familytree.api.FamilytreeApi;
import cn.beldaria.familytree.base.BaseFragment;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.CangKuEntity;
import cn.beldaria.familytree.entity.DeleteEntity;
import cn.beldaria.familytree.entity.MultiEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.model.common.CommonCommentEntity;
import cn.beldaria.familytree.mvp.model.common.LikePeopleEntity;
import cn.beldaria.familytree.entity.PersonalDataEntity;
import cn.beldaria.familytree.entity.VistorEntity;
import cn.beldaria.familytree.mvp.view.activity.badge.AllBadgeActivity;
import cn.beldaria.familytree.mvp.view.activity.familyClan.FamilyClanMainPageActivity;
import cn.beldaria.familytree.mvp.view.activity.friend.MyFriendActivity;
import cn.beldaria.familytree.mvp.view.adapter.badge.BadgeAdapter;
import cn.beldaria.familytree.ui.activity.JiBaiH5DetailActivity;
import cn.beldaria.familytree.ui.activity.MainActivity;
import cn.beldaria.familytree.ui.activity.PubDynamicActivity;
import cn.beldaria.familytree.ui.activity.SearchZuPulActivity;
import cn.beldaria.familytree.ui.activity.UserDetailActivity;
import cn.beldaria.familytree.ui.activity.my.MyQrcodeActivity;
import cn.beldaria.familytree.ui.activity.my.SxyActivity;
import cn.beldaria.familytree.ui.activity.my.mine.BindPhoneActivity;
import cn.beldaria.familytree.ui.activity.my.mine.UserInfoActivity;
import cn.beldaria.familytree.ui.activity.my.nameproxy.FwsActivity;
import cn.beldaria.familytree.ui.activity.my.poster.PosterActivity;
import cn.beldaria.familytree.ui.activity.my.task.TaskActivity;
import cn.beldaria.familytree.ui.activity.my.vip.NewVipActivity;
import cn.beldaria.familytree.ui.activity.my.wallet.NewWalletActivity;
import cn.beldaria.familytree.ui.activity.remind_day.RemindActivity;
import cn.beldaria.familytree.ui.activity.vistor.VistorActivity;
import cn.beldaria.familytree.ui.adapter.MultiHomeSquareAdapter;
import cn.beldaria.familytree.ui.event.MainDymicDeleteEvent;
import cn.beldaria.familytree.ui.event.MainRefreshDymicEvent;
import cn.beldaria.familytree.ui.event.MyDymicDeleteEvent;
import cn.beldaria.familytree.ui.event.MyRefreshDymicEvent;
import cn.beldaria.familytree.ui.presenter.UserNewPresenter;
import cn.beldaria.familytree.ui.view.UserView;
import cn.beldaria.familytree.utils.ClearDymaicUtils;
import cn.beldaria.familytree.utils.Constants;
import cn.beldaria.familytree.utils.DialogUtil;
import cn.beldaria.familytree.utils.DisplayUtil;
import cn.beldaria.familytree.utils.NetworkUtils;
import cn.beldaria.familytree.utils.RzPopUtils;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.utils.popwindow.CustomPopWindow;
import cn.beldaria.familytree.utils.popwindow.InputTextPopWindow;
import cn.beldaria.familytree.view.CircleImageView;
import cn.beldaria.familytree.view.MyContentLinearLayoutManager;
import cn.beldaria.familytree.view.other.SdkTopPop;

import com.vellebex.android.socialsdk.otto.BusProvider;
import com.vellebex.android.socialsdk.otto.ShareBusEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.squareup.otto.Subscribe;
import com.yzq.zxinglibrary.android.CaptureActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Acts as the view for UserNewPresenter and as the listener for the post adapter, the badge
 * adapter, the membership pop-up and the comment input pop-up. Each of those components calls back
 * into this one object.
 */
public class UserNewFragment extends BaseFragment implements View.OnClickListener, BadgeAdapter.ItemClickListener, MultiHomeSquareAdapter.MineZanCommentClick, UserView ,
        CustomPopWindow.onCustomPopClickLisenter, InputTextPopWindow.InputKeyboardCallback {

    @BindView(R.id.rv_badge)
    RecyclerView rvBadge;
    /**
     * Request code for the QR scanner. Both launch paths (the click handler and the permission
     * result) use it, and onActivityResult matches on it to read the scanned text.
     */
    private static final int MY_REQUEST_CODE_SCAN = 1000;
    @BindView(R.id.Ab_Layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.ll_my_badge)
    RelativeLayout llMyBadge;
    /**
     * Holds the posts shown by dynamicAdapter. Every change here is followed by a notify call on
     * the adapter, so list contents and adapter positions must stay in step.
     */
    List<MultiEntity.DataBean> dynamicList = new ArrayList<>();
    MultiHomeSquareAdapter dynamicAdapter;
    LinearLayoutManager layoutManager;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Paging state. pageNumber is the last page shown, and currentPage is the page being
     * requested. refreshing and loadingMore tell showMultiData whether to replace or append. For
     * example, with page 2 shown, a load-more sets currentPage to 3, and a non-null reply sets
     * pageNumber to 3.
     */
    boolean loadingMore;
    int pageNumber = 1;
    boolean refreshing = true;
    int currentPage = 1;
    private InputMethodManager inputMethodManager;
    /**
     * Set by onShareClick and cleared by the first ShareBusEvent that follows. This lets only a
     * share started from this list trigger sendShareCallback.
     */
    private boolean shareWaiting;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Offsets for the header image mTopIv. bannerOffset and toolbarOffset come from the collapse
     * amount of the app bar, and topOffset is half the pull-to-refresh drag. The image is
     * translated by their difference, so it rises on collapse and drops on pull.
     */
    private int toolbarOffset = 0;
    private int bannerOffset = 0;
    private int topOffset = 0;
    @BindView(R.id.top_iv)
    ImageView mTopIv;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.tv_friend)
    TextView mTvFriend;
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.tv_zupu)
    TextView mTvZupu;
    @BindView(R.id.tv_jng)
    TextView mJngTv;
    @BindView(R.id.ll_jng)
    LinearLayout mJngLl;
    @BindView(R.id.main_set)
    TextView mainSet;
    @BindView(R.id.tv_jibai)
    TextView tvJibai;
    @BindView(R.id.tv_ji_text)
    TextView tvJiText;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_tree)
    TextView mTvTree;
    @BindView(R.id.tv_fws)
    TextView mTvFws;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.iv_avatar2)
    ImageView mIvAvatar2;
    @BindView(R.id.iv_avatar_identy)
    ImageView mIvAvatarIdentyIv;
    @BindView(R.id.iv_ident)
    ImageView mIvIdent;
    /**
     * playingPosition is the item currently flagged as playing, or -1 for none. requestedPosition
     * is the last item playVideo chose. It is never reset to -1, so onPause and onHiddenChanged
     * stop that item even if it was already stopped.
     */
    private int playingPosition = -1;
    private int requestedPosition = -1;
    /**
     * Payload tags passed to notifyItemChanged so the adapter rebinds only one part of a row. The
     * zan and pl tags are also carried as the source field of refresh events and compared in
     * onEvent.
     */
    private String PAYLOAD_PLAY = "play";
    private String PAYLOAD_ZAN = "zan";
    private String PAYLOAD_PL = "pl";
    private String PAYLOAD_TOUCH = "touch";
    /**
     * Holds the time of the first playVideo call that passes its checks. Any later call within
     * 1000 ms of this stamp returns without changing playback. The stamp is written only while it
     * is still 0.
     */
    private long lastPlayClickTime = 0;
    @BindView(R.id.rl_new_frirnd_count)
    RelativeLayout mRlNewFrirndCount;
    @BindView(R.id.tv_new_friend_count)
    TextView mTvNewFriendCount;
    @BindView(R.id.tv_dredge_vip)
    TextView mTvDredgeVip;
    @BindView(R.id.tv_set)
    TextView mTvSet;
    @BindView(R.id.iv_vip)
    ImageView mIvVip;
    @BindView(R.id.loading_bg)
    ImageView loadingBg;
    private CustomPopWindow customPopWindow;
    private SdkTopPop rzPop;
    int screenWidth;
    /**
     * Filled in initViews with bounds already set, because setCompoundDrawables draws nothing for
     * a drawable whose bounds are empty.
     */
    Drawable superVipDrawable = null;
    Drawable normalVipDrawable = null;

    /**
     * Every presenter call in this class casts the base presenter to UserNewPresenter, so this
     * must keep returning that type.
     */
    @Override
    public BasePresenter createPresenter() {
        return createUserPresenter();
    }

    /**
     * An interface callback that has no effect on this page.
     */
    @Override
    public void onConfirm() {

    }

    @Override
    public void onOwnAvatarClick() {

    }

    @Override
    public void onAddImage(String data) {

    }

    /**
     * When hidden, stops the last requested video, clears playingPosition and resumes image
     * loading, which scrolling or load-more may have paused. The try block absorbs an index that
     * no longer exists after the list shrank. When shown again, the name is reloaded from
     * spConstant because another screen may have changed it.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isHidden()) {
            if (requestedPosition != -1 && dynamicList != null) {
                try {
                    dynamicList.get(requestedPosition).setPlaying(false);
                    dynamicAdapter.notifyItemChanged(requestedPosition, PAYLOAD_PLAY);
                    playingPosition = -1;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            ImageLoadMnanger.INSTANCE.resumeRequests();
        } else {
            userName = spConstant.getName();
            mTvName.setText(userName);
        }
    }

    private MainActivity mainActivity;

    /**
     * Hosting this fragment in any activity other than MainActivity throws here. mainActivity is
     * later used to open the drawer, switch tabs and read the window's visible frame.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mainActivity = (MainActivity) activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_new;
    }

    /**
     * Builds the list, header, refresh and badge wiring once per view. It registers on EventBus
     * and on the Otto bus. EventBus is unregistered in both onDestroyView and onDestroy, while the
     * Otto bus is unregistered only in onDestroy.
     */
    @Override
    protected void initViews() {
        StatusBarUtil.applyStatusBarHeight(getContext(), toolbar);
        EventBus.getDefault().register(this);
        BusProvider.getInstance().register(this);
        screenWidth = Utilities.getScreenWidth(activity);

        userId = spConstant.getUserId();

        ((SimpleItemAnimator) mRv.getItemAnimator()).setSupportsChangeAnimations(false);
        dynamicAdapter = new MultiHomeSquareAdapter(getActivity(), dynamicList);
        layoutManager = new MyContentLinearLayoutManager(activity);
        mRv.setLayoutManager(layoutManager);
        mRv.setAdapter(dynamicAdapter);
        mRv.setItemViewCacheSize(10);

        mainSet.setOnClickListener(this);

        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // When scrolling stops, image loading resumes and the first fully visible row is
                // offered to playVideo. If no row is fully visible, the position is -1 and
                // playVideo ignores it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //如果停止滚动，找到位置
                    ImageLoadMnanger.INSTANCE.resumeRequests();
                    int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    playVideo(firstVisibleItemPosition);
                } else {
                    ImageLoadMnanger.INSTANCE.pauseRequests();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisiblePos = layoutManager.findLastVisibleItemPosition();
                // Stops the playing item once it is more than two rows above the last visible row.
                // For example, with item 4 playing and row 7 last visible, 7 - 4 = 3 > 2, so item
                // 4 is stopped. The size check protects against an index left over after the list
                // shrank.
                if (playingPosition != -1 && playingPosition < dynamicList.size() && (lastVisiblePos - playingPosition) > 2) {
                    dynamicList.get(playingPosition).setPlaying(false);
                    dynamicAdapter.notifyItemChanged(playingPosition, PAYLOAD_PLAY);
                    playingPosition = -1;
                }
            }
        });
        // The collapse amount arrives as a value of 0 or below, so its absolute value is used.
        // lastOffset keeps the previous clamped value, and each block below runs only while that
        // previous value is still under its threshold. Starting from 0 with a collapse of 500 dp,
        // bannerOffset becomes 350 dp, toolbarOffset becomes 140 dp, and lastOffset becomes 140
        // dp.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            int lastOffset = 0;
            int toolbarThreshold = DensityUtil.dp2px(140);//toolbar相关的一些view
            int bannerThreshold = DensityUtil.dp2px(350); //头部banner显示的高度（伪背景）
            int whiteColor = getResources().getColor(R.color.white);

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                int offset = Math.abs(i);
                // Moves the header image up by the collapse, capped at the banner threshold, plus
                // any pull-down offset still present in topOffset.
                if (lastOffset < bannerThreshold) {
                    offset = Math.min(bannerThreshold, offset);
                    bannerOffset = (offset <= bannerThreshold ? offset : bannerThreshold);
                    if (mTopIv != null) {
                        mTopIv.setTranslationY(topOffset - bannerOffset);
                    }
                }
                // Within the toolbar range, shows a white toolbar with a white, dark-icon status
                // bar on systems that support dark icons. It also re-enables pull-to-refresh,
                // which the post-count jump in onViewClicked turns off.
                if (lastOffset < toolbarThreshold) {
                    toolbar.setVisibility(View.VISIBLE);
                    offset = Math.min(toolbarThreshold, offset);
                    toolbarOffset = (offset <= toolbarThreshold ? offset : toolbarThreshold);
                    toolbar.setBackgroundColor(whiteColor);
                    if (StatusBarUtil.isDarkIconSupported()) {
                        StatusBarUtil.setStatusBarDarkMode(getActivity(), true);
                        StatusBarUtil.setStatusBarColorOpaque(getActivity(), whiteColor);
                    }
                    if (!mRefreshLayout.isEnableRefresh()) {
                        mRefreshLayout.setEnableRefresh(true);
                    }
                }
                // Within 5 px of fully expanded, restores a transparent status bar with light
                // icons and hides the toolbar, so the header image shows through again.
                if (offset < 5) {
                    if (StatusBarUtil.isDarkIconSupported()) {
                        StatusBarUtil.setStatusBarDarkMode(getActivity(), false);
                        StatusBarUtil.setStatusBarColorOpaque(getActivity(), Color.TRANSPARENT);
                    }
                    toolbar.setVisibility(View.GONE);
                }

                // Stores the clamped value, not the raw offset, so the threshold gates above
                // compare against what was actually applied.
                lastOffset = offset;
            }
        });
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        mRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                // Half the drag distance, so the header image drops more slowly than the finger.
                // Subtracting toolbarOffset keeps any current collapse applied.
                topOffset = offset / 2;
                if (mTopIv != null) {
                    mTopIv.setTranslationY(topOffset - toolbarOffset);
                }
            }

            // Requests the page after the last one shown, ten items per page. With an empty list
            // there is nothing to continue from, so the load-more spinner is closed at once
            // without a request. Image loading is paused until showMultiData resumes it.
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                currentPage = pageNumber;
                currentPage++;
                refreshing = false;
                loadingMore = true;
                if (dynamicList.size() > 0) {
                    ((UserNewPresenter) presenter).loadMultiData(spConstant.getUserId(), currentPage, 10);
                } else {
                    mRefreshLayout.finishLoadMore();
                }
                ImageLoadMnanger.INSTANCE.pauseRequests();

            }

            // Resets paging to page 1 and clears the no-more-data state that a short page may have
            // set. The visitor strip is reloaded along with the posts.
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {

                refreshing = true;
                loadingMore = false;
                currentPage = 1;
                ImageLoadMnanger.INSTANCE.resumeRequests();
                mRefreshLayout.setNoMoreData(false);
                ((UserNewPresenter) presenter).loadMultiData(spConstant.getUserId(), currentPage, 10);
                ((UserNewPresenter) presenter).getVisitorInfo(userId, "1", "5");
            }
        });
        dynamicAdapter.setClickListener(this);
        mTvSet.setOnClickListener(this);
        // Any touch-down on the list closes the open "more" menu of a row by rebinding it with the
        // touch payload. Returning false lets the list still scroll and deliver clicks.
        mRv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && dynamicAdapter.getMoreShowPosition() != -1) {
                    dynamicAdapter.notifyItemChanged(dynamicAdapter.getMoreShowPosition(), PAYLOAD_TOUCH);
                }
                return false;
            }
        });
        //去掉toolbar背景
        toolbar.setBackgroundColor(0);
        // The toolbar starts transparent and gone. Only the app bar listener shows it, once the
        // header is pushed up.
        toolbar.setVisibility(View.GONE);
        // superVipDrawable is also the icon for the "open membership" label when the user is not a
        // member, so both drawables are prepared before onResume uses them.
        superVipDrawable = getResources().getDrawable(R.drawable.supervip_icon);
        superVipDrawable.setBounds(0, 0, superVipDrawable.getIntrinsicWidth(), superVipDrawable.getIntrinsicHeight());
        normalVipDrawable = getResources().getDrawable(R.drawable.noraml_vip_icon);
        normalVipDrawable.setBounds(0, 0, normalVipDrawable.getIntrinsicWidth(), normalVipDrawable.getIntrinsicHeight());

        // Shown from the recent-visitors row for non-members. Its onCancel callback in this class
        // opens NewVipActivity.
        customPopWindow = new CustomPopWindow(getContext());
        customPopWindow.setTexts("查看访客需要开通会员", "取消", "开通");
        customPopWindow.setOnCustomPopClickListener(this);

        // Badges scroll horizontally. Their contents arrive through showWarehouse, and a tap on
        // any badge goes to onItemClick.
        badgeAdapter = new BadgeAdapter(getContext(), this);
        MyContentLinearLayoutManager myContentLinearLayoutManager = new MyContentLinearLayoutManager(getContext());
        myContentLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvBadge.setLayoutManager(myContentLinearLayoutManager);
        rvBadge.setAdapter(badgeAdapter);

        // In the remind edition, both labels are swapped, and the click handlers for these views
        // open different pages to match.
        if (Constants.IS_REMIND_EDITION) {
            tvJibai.setText("老黄历");
            tvJiText.setText("提醒日");
        }
    }
    /**
     * autoRefresh runs onRefresh, which loads page 1 and the visitors. The cache load, privacy
     * flag refresh and medal list are requested alongside it.
     */
    @Override
    protected void initData() {
        mRefreshLayout.autoRefresh();

        ((UserNewPresenter) presenter).loadCache(spConstant.getUserId());

        ((UserNewPresenter) presenter).refreshPrivacyFlag();
        ((UserNewPresenter) presenter).loadMedalList(spConstant.getUserId());
    }
    private BadgeAdapter badgeAdapter;

    /**
     * The placeholder background is shown only when the presenter reports no cached data.
     * showPersonalData removes it when profile data arrives.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 如果没有缓存数据，显示加载背景
        if (!((UserNewPresenter) presenter).isCacheLoaded()) {
            showLoadingBackground();
        }
    }

    /**
     * Saves the presenter's cache each time the fragment stops, so the next start can skip the
     * loading background.
     */
    @Override
    public void onStop() {
        super.onStop();
        // 保存数据缓存
        ((UserNewPresenter) presenter).saveCache();
    }

    /**
     * 显示加载背景图
     */
    private void showLoadingBackground() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int widthPixels = dm.widthPixels;

        Matrix matrix = new Matrix();
        Bitmap mBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.family_loading_bg);
        float factor = ((float) widthPixels / (float) mBitmap.getWidth());
        mBitmap.recycle();
        matrix.setScale(factor, factor);
        loadingBg.setImageMatrix(matrix);
        loadingBg.setImageResource(R.drawable.my_loading_bg);
    }

    /**
     * 隐藏加载背景图
     */
    private void hideLoadingBackground() {
        if (loadingBg.getVisibility() == View.VISIBLE) {
            loadingBg.setVisibility(View.GONE);
        }
    }


    /**
     * Starts the video of one row. It acts only on a valid index whose item has a video URL, while
     * the network is up and the row is not already playing. The old row is stopped right away, but
     * the new one is flagged 200 ms later. Because playingPosition changes at once, a repeat call
     * for the same row inside that window is ignored. Example: item 1 playing and a call for 3:
     * item 1 is stopped now, item 3 starts later, and playingPosition becomes 3.
     */
    public void playVideo(int position) {
        if (position >= 0 && position < dynamicList.size()) {
            if ((!TextUtils.isEmpty(dynamicList.get(position).getVideoUrl()))
                    && NetworkUtils.isNetworkAvailable(getContext()) && playingPosition != position) {
                if (lastPlayClickTime == 0) {
                    lastPlayClickTime = System.currentTimeMillis();
                } else {
                    if (System.currentTimeMillis() - lastPlayClickTime < 1000) {
                        return;
                    }
                }
                requestedPosition = position;
                if (playingPosition != -1 && playingPosition < dynamicList.size()) {
                    dynamicList.get(playingPosition).setPlaying(false);
                    dynamicAdapter.notifyItemChanged(playingPosition, PAYLOAD_PLAY);
                }
                mRv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dynamicList.get(position).setPlaying(true);
                        dynamicAdapter.notifyItemChanged(position, PAYLOAD_PLAY);
                    }
                }, 200);
                playingPosition = position;
            }
        }
    }

    /**
     * Refreshes the header from stored profile values each time the page resumes. It then asks the
     * presenter again for visitors, counts and medals. The family member count is capped for
     * display, so 150 shows as 99.
     */
    @Override
    public void onResume() {
        super.onResume();
        mTvTree.setText(((ZPInstance.getInstance().getFamilyMemberCount() > 99) ? 99 : ZPInstance.getInstance().getFamilyMemberCount()) + "");
        userName = spConstant.getName();
        mTvName.setText(userName);
        if (!TextUtils.isEmpty(spConstant.getUserHead())) {
            avatarUrl = spConstant.getUserHead();
        } else {
            avatarUrl = SpConstant.getInstance(getContext()).getUserHeadDefault();
        }
        // The facilitator check comes before the agency check, so a user flagged as both gets the
        // first label and icon. Both cases use the second avatar view with an overlay icon.
        // Otherwise the plain avatar view is shown and the overlay is hidden.
        if (spConstant.getFacilitator(1) == 1) {
            //服务商
            if (mTvFws.getVisibility() == View.INVISIBLE) {
                mTvFws.setVisibility(View.VISIBLE);
            }
            mTvFws.setText("服务商");
            mIvAvatar.setVisibility(View.GONE);
            mIvAvatar2.setVisibility(View.VISIBLE);
            mIvAvatarIdentyIv.setVisibility(View.VISIBLE);
            mIvAvatarIdentyIv.setImageResource(R.drawable.fws_icon);
            ImageLoadMnanger.INSTANCE.loadImage(mIvAvatar2, R.drawable.default_man_head, R.drawable.default_man_head, avatarUrl);
        } else if (spConstant.getAgency() == 1) {
            //代理
            if (mTvFws.getVisibility() == View.INVISIBLE) {
                mTvFws.setVisibility(View.VISIBLE);
            }
            mTvFws.setText("姓氏大使");
            mIvAvatar.setVisibility(View.GONE);
            mIvAvatar2.setVisibility(View.VISIBLE);
            mIvAvatarIdentyIv.setVisibility(View.VISIBLE);
            mIvAvatarIdentyIv.setImageResource(R.drawable.daili_icon);
            ImageLoadMnanger.INSTANCE.loadImage(mIvAvatar2, R.drawable.default_man_head, R.drawable.default_man_head, avatarUrl);
        } else {
            mTvFws.setVisibility(View.INVISIBLE);
            mIvAvatar.setVisibility(View.VISIBLE);
            mIvAvatar2.setVisibility(View.GONE);
            mIvAvatarIdentyIv.setVisibility(View.GONE);
            ImageLoadMnanger.INSTANCE.loadImage(mIvAvatar, R.drawable.default_man_head, R.drawable.default_man_head, avatarUrl);
        }
        // A value of 1 picks the normal membership icon, and any higher value picks the super
        // icon. The identity mark's left margin shrinks from 14 dp to 5 dp to make room for the
        // membership icon beside the name.
        if (spConstant.getVip() > 0) {
            mTvName.setTextColor(getResources().getColor(R.color.red));
            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) mIvIdent.getLayoutParams();
            rl.leftMargin = DisplayUtil.dp2px(activity, 5);
            mIvVip.setVisibility(View.VISIBLE);
            if (spConstant.getVip() == 1) {
                mIvVip.setImageResource(R.drawable.noraml_vip_icon);
                mTvDredgeVip.setCompoundDrawables(normalVipDrawable, null, null, null);
            } else {
                mIvVip.setImageResource(R.drawable.supervip_icon);
                mTvDredgeVip.setCompoundDrawables(superVipDrawable, null, null, null);
            }
            mTvDredgeVip.setText("会员续费");
        } else {
            mTvName.setTextColor(getResources().getColor(R.color.white));
            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) mIvIdent.getLayoutParams();
            rl.leftMargin = DisplayUtil.dp2px(activity, 14);
            mTvDredgeVip.setText("开通会员");
            mTvDredgeVip.setCompoundDrawables(superVipDrawable, null, null, null);
            mIvVip.setVisibility(View.GONE);
        }
        // Unlike the name shown above, this userName falls back to the mobile number.
        // onCommentAdded uses it as the author name of a locally added comment.
        if (!TextUtils.isEmpty(spConstant.getName())) {
            userName = spConstant.getName();
        } else {
            userName = spConstant.getMobile();
        }
        ((UserNewPresenter) presenter).getVisitorInfo(userId, "1", "5");
        ((UserNewPresenter) presenter).getPersonalData(userId);

        ((UserNewPresenter) presenter).loadMedalList(spConstant.getUserId());
        // The verified mark is only ever shown here. Nothing in this class hides it again.
        if (spConstant.getUserVerifyPersonal().equals("accepted")) {
            //认证身份标记
            mIvIdent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same stop as in onHiddenChanged, so no video keeps playing off-screen. Image loading is
     * resumed in case a scroll paused it.
     */
    @Override
    public void onPause() {
        super.onPause();
        ImageLoadMnanger.INSTANCE.resumeRequests();
        if (requestedPosition != -1 && dynamicAdapter != null) {
            try {
                dynamicList.get(requestedPosition).setPlaying(false);
                dynamicAdapter.notifyItemChanged(requestedPosition, PAYLOAD_PLAY);
                playingPosition = -1;
            } catch (Exception e) {
            }
        }
    }

    public UserNewPresenter createUserPresenter() {
        return new UserNewPresenter(this, getActivity(), this);
    }

    /**
     * Handles each page result. A null result only ends the spinners, showing the empty view on
     * the first page. An empty first page with no pending delete turns off load-more and keeps the
     * current list. Otherwise a refresh clears the list before appending, and a load-more records
     * the page. An empty later page marks no more data: for example, page 3 returning nothing sets
     * pageNumber to 3 and shows the no-more footer.
     */
    @Override
    public void showMultiData(List<MultiEntity.DataBean> multiEntity) {

        if (multiEntity == null) {
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.finishRefresh();
            if (pageNumber == 1) {
                mEmptyRl.setVisibility(View.VISIBLE);
            }
            return;
        }
        if (multiEntity.size() == 0 && currentPage == 1 && TextUtils.isEmpty(pendingDeleteId)) {
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.finishRefresh();
            mRefreshLayout.setEnableLoadMore(false);
            return;
        }

        // A delete triggers a page reload, and pendingDeleteId lets an empty reply go on to clear
        // the list and show the empty view. Any non-null reply consumes it.
        if (!TextUtils.isEmpty(pendingDeleteId)) {
            pendingDeleteId = "";
        }

        mRefreshLayout.setEnableLoadMore(true);
        ImageLoadMnanger.INSTANCE.resumeRequests();
        if (refreshing) {
            pageNumber = 1;
            dynamicList.clear();
            mRefreshLayout.finishRefresh();
        }
        if (loadingMore) {
            pageNumber = currentPage;
            if (multiEntity.size() > 0) {
                mRefreshLayout.finishLoadMore();
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        dynamicList.addAll(multiEntity);
        if (dynamicList.size() > 0) {
            mEmptyRl.setVisibility(View.GONE);
        } else {
            mEmptyRl.setVisibility(View.VISIBLE);
        }

        dynamicAdapter.notifyDataSetChanged();

    }

    /**
     * ButterKnife routes all of these view IDs here.
     */
    @OnClick({R.id.iv_avatar, R.id.iv_avatar_identy, R.id.tv_dredge_vip, R.id.tv_wallet, R.id.tv_vip, R.id.tv_poster, R.id.iv_post, R.id.rl_recently,
            R.id.tv_zp, R.id.tv_jibai, R.id.tv_jng, R.id.tv_sxy, R.id.include_my_qrcode, R.id.include_qrcode_look, R.id.my_qrcode_look, R.id.ll_jng,
            R.id.rl_kith, R.id.ll_book, R.id.ll_tree, R.id.tv_fws, R.id.rl_dynamic, R.id.mydymic_empty_btn, R.id.tv_task, R.id.my_qrcode, R.id.tv_all_badge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_jibai:
                if (Constants.IS_REMIND_EDITION) {
                    startActivity(new Intent(getContext(), JiBaiH5DetailActivity.class).putExtra("url",
                            "https://m.clan-records.example/lhl?access_token=" + spConstant.getAccessToken() + "&fromapp=1"));
                } else {
                    // jiBaiUrl stays null until showPersonalData runs, so a tap before that shows
                    // a toast. The access token is appended directly to the end of the stored URL.
                    if (TextUtils.isEmpty(jiBaiUrl)) {
                        ToastUtil.showToast(getContext(), "敬请期待");
                    } else {
                        Utilities.openActivityWithExtra(activity, JiBaiH5DetailActivity.class, "url", jiBaiUrl + spConstant.getAccessToken());
                    }
                }
                break;
            case R.id.include_my_qrcode:
            case R.id.my_qrcode:
                startActivity(new Intent(getContext(), MyQrcodeActivity.class));
                break;
            case R.id.include_qrcode_look:
            case R.id.my_qrcode_look:
                // REQUEST_PERMISSION_CAMERA must match the case in onRequestPermissionsResult,
                // which opens the scanner once permission is granted.
                if (checkCameraPermission(Manifest.permission.CAMERA)) {
                    startActivityForResult(new Intent(getContext(), CaptureActivity.class), MY_REQUEST_CODE_SCAN);
                } else {
                    // If permission is missing, the request result comes back to
                    // onRequestPermissionsResult, which opens the scanner when permission is
                    // granted.
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, Constants.REQUEST_PERMISSION_CAMERA);
                }
                break;
            case R.id.tv_poster:
                startActivity(new Intent(activity, PosterActivity.class));
                break;
            case R.id.tv_sxy:
                startActivity(new Intent(getContext(), SxyActivity.class));
                break;
            case R.id.ll_jng: //纪念馆
            case R.id.tv_jng:
                if (Constants.IS_REMIND_EDITION) {
                    startActivity(new Intent(getContext(), RemindActivity.class));
                } else {
                    // Same pattern as above: attentionUrl comes from showPersonalData, and the
                    // access token is appended to it.
                    if (TextUtils.isEmpty(attentionUrl)) {
                        ToastUtil.showToast(getContext(), "敬请期待");
                    } else {
                        Utilities.openActivityWithExtra(activity, JiBaiH5DetailActivity.class, "url", attentionUrl + spConstant.getAccessToken());
                    }
                }
                break;
            case R.id.ll_tree: //族谱树
                mainActivity.showFamilyTab2();
                break;
            case R.id.iv_post:
            case R.id.mydymic_empty_btn:
                // Result code 203 from this screen makes onActivityResult refresh the list, so a
                // newly published post appears.
                startActivityForResult(new Intent(activity, PubDynamicActivity.class), 203);
                break;
            case R.id.rl_kith:  //朋友
                startActivity(new Intent(getContext(), MyFriendActivity.class));
                break;
            case R.id.rl_dynamic:
                // Collapses the app bar so that 100 px of it stays visible, bringing the list up.
                // For example, a 900 px app bar gets an offset of -800. Pull-to-refresh is turned
                // off while collapsed, and the app bar listener turns it back on once the offset
                // falls under the toolbar threshold.
                if (dynamicList != null && dynamicList.size() > 0) {
                    CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
                    if (behavior instanceof AppBarLayout.Behavior) {
                        AppBarLayout.Behavior XBehavior = (AppBarLayout.Behavior) behavior;
                        XBehavior.setTopAndBottomOffset(-(appBarLayout.getHeight() - 100));
                        mRefreshLayout.setEnableRefresh(false);
                    }
                }
                break;
            case R.id.tv_vip:
            case R.id.tv_dredge_vip:
                Utilities.openActivityFromContext(activity, NewVipActivity.class);
                break;
            case R.id.tv_all_badge:
                startActivity(new Intent(getContext(), AllBadgeActivity.class).putExtra(
                        "user_id", spConstant.getUserId()).putExtra("user_avatar", avatarUrl)
                        .putExtra("user_name", spConstant.getName()));
                break;
            case R.id.rl_recently://最近来访
                // Members see the full visitor list. Everyone else gets the membership pop-up
                // anchored at the top of the header image.
                if (spConstant.getVip() > 0) {
                    Utilities.openActivityFromContext(activity, VistorActivity.class);
                } else {
                    customPopWindow.showAtLocation(mTopIv, Gravity.TOP, 0, 0);
                }
                break;
            case R.id.iv_avatar:
            case R.id.iv_avatar_identy:
                Utilities.openActivityFromContext(this.activity, UserInfoActivity.class);
                break;
            case R.id.tv_wallet:
                startActivityForResult(new Intent(this.activity, NewWalletActivity.class), 200);
                break;
            case R.id.tv_task:
                startActivity(new Intent(this.activity, TaskActivity.class));
                break;
            case R.id.tv_fws:
                // Without a stored mobile number, the user is offered the bind-phone screen first.
                // With a number, verified users open FwsActivity, and others see rzPop.
                if (TextUtils.isEmpty(SpConstant.getInstance(getContext()).getMobile())) {
                    DialogUtil dialog = new DialogUtil(activity);
                    dialog.show();
                    dialog.setOnDialogClickListener(new DialogUtil.DialogOnClick() {
                        @Override
                        public void cancel() {
                            dialog.dismiss();
                        }

                        @Override
                        public void onConfirm() {
                            startActivity(new Intent(activity, BindPhoneActivity.class).putExtra("type", "mine"));
                            dialog.dismiss();
                        }
                    });
                } else {
                    if (spConstant.getUserVerifyPersonal().equals("accepted")) {
                        Utilities.openActivityFromContext(this.activity, FwsActivity.class);
                    } else {
                        // rzPop is built once, with the verification status read at that moment,
                        // and reused on later taps until onDestroy clears it.
                        if (rzPop == null) {
                            //未认证
                            rzPop = RzPopUtils.getInstance().createPopup(getActivity(), spConstant.getUserVerifyPersonal(), new RzPopUtils.RzPopLinsenter() {
                                @Override
                                public void onConfirm() {
                                    Utilities.openActivityFromContext(UserNewFragment.this.activity, IdCardVerifyActivity.class);
                                }
                            });
                        }
                        rzPop.showAtLocation(mIvAvatar, Gravity.NO_GRAVITY, 0, 0);
                    }
                }
                break;
            case R.id.ll_book:
            case R.id.tv_zp:
                startActivity(new Intent(activity, SearchZuPulActivity.class)
                        .putExtra("url", spConstant.getZupuUrl() + "?access_token=" + spConstant.getAccessToken()).putExtra("from", "zp"));
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty grantResults array, which a cancelled request produces, is treated the same as
        // a denial.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case Constants.REQUEST_PERMISSION_CAMERA:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivityForResult(new Intent(getContext(), CaptureActivity.class), MY_REQUEST_CODE_SCAN);
                } else {
                    ToastUtil.showToast(getContext(), "权限被禁止，无法打开相机");
                }
                break;

        }
    }

    /**
     * 检查权限是否已授予
     */
    public boolean checkCameraPermission(@NonNull final String permission) {
        return
                ActivityCompat.checkSelfPermission(getContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Generic error callback. It closes any progress dialog and both refresh spinners so the page
     * never stays in a loading state.
     */
    @Override
    public void showMessage(String errorMsg) {
        dismissDialog();
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        ToastUtil.showToast(getActivity(), errorMsg);
    }

    //回显数据
    @Override
    public void showPersonalData(PersonalDataEntity personalDataEntity) {
        hideLoadingBackground();
        jiBaiUrl = personalDataEntity.getJiBaiUrl();
        attentionUrl = personalDataEntity.getAttentionUrl();
        int friendsCount = personalDataEntity.getFriendsNum();
        int statusesCount = personalDataEntity.getStatusesNum();
        int bookCount = personalDataEntity.getGenealogyBookBooksNum();
        mTvFriend.setText(friendsCount + "");
        mTvState.setText(statusesCount + "");
        mTvZupu.setText(bookCount + "");
        mJngTv.setText(personalDataEntity.getMemorialNum() + "");
    }

    /**
     * Rebuilds the visitor strip each time, removing the old avatars first so repeated calls do
     * not stack them. The number of avatars equals the list size, while the label shows the
     * reported total count. A null data object leaves the strip unchanged.
     */
    @Override
    public void showVisitorInfo(VistorEntity vistorEntity) {
        if (vistorEntity.getData() != null) {
            int newFriendCount = vistorEntity.getData().getList().size();
            if (newFriendCount == 0) {
                mTvNewFriendCount.setVisibility(View.GONE);
                mRlNewFrirndCount.setVisibility(View.GONE);
            } else {
                mRlNewFrirndCount.removeAllViews();
                mTvNewFriendCount.setVisibility(View.VISIBLE);
                mTvNewFriendCount.setText(vistorEntity.getData().getCount() + "");
                mRlNewFrirndCount.setVisibility(View.VISIBLE);
                for (int i = 0; i < newFriendCount; i++) {
                    CircleImageView circleImageView = new CircleImageView(activity);
                    RelativeLayout.LayoutParams pa = new RelativeLayout.LayoutParams(DisplayUtil.dp2px(activity, 25), DisplayUtil.dp2px(activity, 25));
                    pa.alignWithParent = true;
                    pa.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    if (i == 0) {
                        pa.rightMargin = 0;
                    } else {
                        // Avatars are right-aligned and each is pushed left by 19 dp per index, so
                        // neighbours overlap by 6 dp. For example, index 2 gets (25 - 6) × 2 = 38
                        // dp.
                        pa.rightMargin = (DisplayUtil.dp2px(activity, 25) - DisplayUtil.dp2px(activity, 6)) * i;
                    }
                    circleImageView.setLayoutParams(pa);
                    ImageLoadMnanger.INSTANCE.loadImage(circleImageView, R.drawable.default_man_head, R.drawable.default_man_head, vistorEntity.getData().getList().get(i).getAvatar());
                    mRlNewFrirndCount.addView(circleImageView);
                }

            }
        }
    }
    /**
     * isFollow is the row's current state, so a row already liked (1) sends 0 to unlike, and any
     * other value sends 1.
     */
    @Override
    public void onZanClick(int position, String statusId, int isFollow) {
        if (isFollow == 1) {
            ((UserNewPresenter) presenter).praiseDynamic(statusId, 0, spConstant.getUserId(), position);
        } else {
            ((UserNewPresenter) presenter).praiseDynamic(statusId, 1, spConstant.getUserId(), position);
        }
    }

    @Override
    public void onShareClick() {
        shareWaiting = true;
    }

    /**
     * isFollow here is the new state reported by the presenter. Liking adds the user to the like
     * list and increments the count. Unliking removes the first entry with this userId and
     * decrements the count. The changed item is posted so the main feed can mirror it, and then
     * only the like part of the row is rebound.
     */
    @Override
    public void updatePraise(int isFollow, int position) {
        if (isFollow == 1) {
            //点赞
            dynamicList.get(position).setLikes(1);
            MultiEntity.DataBean.LikePeopleBean likePeopleBean = new MultiEntity.DataBean.LikePeopleBean();
            likePeopleBean.setUserId(spConstant.getUserId());
            likePeopleBean.setUserName(spConstant.getName());
            dynamicList.get(position).getLikePeople().add(likePeopleBean);
            dynamicList.get(position).setLikesCount(dynamicList.get(position).getLikesCount() + 1);
        } else {
            //取消点赞
            List<LikePeopleEntity> likePeoples = dynamicList.get(position).getLikePeople();
            for (int i = 0; i < likePeoples.size(); i++) {
                if (likePeoples.get(i).getUserId().equals(userId)) {
                    try {
                        dynamicList.get(position).getLikePeople().remove(i);
                    } catch (Exception e) {
                    }
                    break;
                }
            }
            dynamicList.get(position).setLikes(0);
            dynamicList.get(position).setLikesCount(dynamicList.get(position).getLikesCount() - 1);
        }
        MainRefreshDymicEvent refreshDymicEvent = new MainRefreshDymicEvent(dynamicList.get(position), 0, PAYLOAD_ZAN);
        EventBus.getDefault().post(refreshDymicEvent);
        dynamicAdapter.notifyItemChanged(position, PAYLOAD_ZAN);
    }

    /**
     * Sets up a top-level comment: replyIndex -1 means "append". itemPosition and commentDynamicId
     * are read later by onSend and onCommentAdded, not by showInputPop.
     */
    @Override
    public void onCommentButtonClick(int position, String statusId, View view) {
        //评论
        replyIndex = -1;
        commentMode = 1;
        showInputPop();
        itemPosition = position;
        commentDynamicId = statusId;
    }

    /**
     * Comment state shared between onCommentButtonClick or onReplyComment, onSend, and the
     * presenter callbacks. Only one comment can be in progress at a time, because a new click
     * overwrites these fields.
     */
    private InputTextPopWindow inputPopWindow;
    private int commentMode;//评论模式：1评论模式;2评论评论模式
    private String commentDynamicId;
    private String replyCommentId;
    private int replyIndex;
    private int itemPosition;
    String replyerId;
    String replyerName;
    String commentText;
    String userId;
    String avatarUrl;
    String userName;
    @BindView(R.id.empty_rl)
    RelativeLayout mEmptyRl;
    private boolean keyboardShown;
    /**
     * The pop-up and input manager are created on the first call and reused after that. A one-shot
     * layout listener measures the visible window and places the pop-up above the keyboard. The
     * top margin is bottom - status bar - navigation bar: for example, 1200 - 60 - 100 = 1040 px.
     * The edit text is focused again 50 ms after the pop-up appears.
     */
    @SuppressLint("WrongConstant")
    public void showInputPop() {
        if (inputPopWindow == null) {
            inputPopWindow = new InputTextPopWindow(getContext());
            inputPopWindow.setImageVisibility(View.GONE);
            inputPopWindow.setCallback(this);
            inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);//弹出软键盘
        mTvDredgeVip.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();

                mainActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int statusHeight = StatusBarUtil.getStatusBarHeight(getContext());
                int keyHeight = r.bottom - statusHeight - cn.beldaria.familytree.utils.Utilities.getNavigationBarHeight(getContext());
                // Removed on its first run, so the measurement happens once per call and listeners
                // do not pile up on mTvDredgeVip.
                mTvDredgeVip.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                inputPopWindow.setTopMargin(keyHeight);
            }
        });

        if (commentMode == 1) {
            inputPopWindow.setTextAndHint("", "评论");
        } else {
            inputPopWindow.setTextAndHint("", "回复" + replyerName + ":");
        }
        keyboardShown = false;
        inputPopWindow.showAtBottom(mTvDredgeVip);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                inputPopWindow.setFocusable(false);//取消焦点，为了重新设置焦点，输入法才会弹出
                inputPopWindow.getEditText().setFocusable(true);
                inputPopWindow.getEditText().requestFocus();
            }
        }, 50);
    }

    /**
     * Adds the sent comment locally using the stored state. replyIndex -1 appends it. An index
     * inside the list inserts it right after the parent, so replyIndex 2 lands at index 3. An
     * index past the end puts it first. The item is then posted for other screens and only its
     * comment part is rebound.
     */
    @Override
    public void onCommentAdded(String replyId) {
        MultiEntity.DataBean.CommentListBean commentListBean = new MultiEntity.DataBean.CommentListBean();
        commentListBean.setUserId(userId);
        commentListBean.setCommentUserImg(avatarUrl);
        commentListBean.setReplyer(replyerName);
        commentListBean.setUsersName(userName);
        commentListBean.setCommentId(replyId);
        commentListBean.setComment(commentText);
        commentListBean.setReplyerId(replyerId);
        List<CommonCommentEntity> commentListBeans = dynamicList.get(itemPosition).getCommentList();
        if (replyIndex == -1) {//添加
            commentListBeans.add(commentListBean);
        } else if (replyIndex < commentListBeans.size()) {
            commentListBeans.add(replyIndex + 1, commentListBean);//回复指定位置的评论
        } else {
            commentListBeans.add(0, commentListBean);//添加
        }
        dynamicList.get(itemPosition).setCommentList(commentListBeans);

        MainRefreshDymicEvent refreshDymicEvent = new MainRefreshDymicEvent(dynamicList.get(itemPosition), 0, PAYLOAD_PL);
        EventBus.getDefault().post(refreshDymicEvent);
        dynamicAdapter.notifyItemChanged(itemPosition, PAYLOAD_PL);
        dismissDialog();
    }

    /**
     * Appends a local comment entry to the item at itemPosition, with deleteId as its id and the
     * last sent text. It then mirrors the item and rebinds the comment part, just as
     * onCommentAdded does.
     */
    @Override
    public void onCommentDeleted(String deleteId) {
        MultiEntity.DataBean.CommentListBean commentListBean = new MultiEntity.DataBean.CommentListBean();
        commentListBean.setUserId(userId);
        commentListBean.setCommentUserImg(avatarUrl);
        commentListBean.setReplyer(null);
        commentListBean.setUsersName(spConstant.getName());
        commentListBean.setComment(commentText);
        commentListBean.setCommentId(deleteId);
        List<CommonCommentEntity> commentListBeans = dynamicList.get(itemPosition).getCommentList();
        commentListBeans.add(commentListBean);

        dynamicList.get(itemPosition).setCommentList(commentListBeans);
        MainRefreshDymicEvent refreshDymicEvent = new MainRefreshDymicEvent(dynamicList.get(itemPosition), 0, PAYLOAD_PL);
        EventBus.getDefault().post(refreshDymicEvent);
        dynamicAdapter.notifyItemChanged(itemPosition, PAYLOAD_PL);
        dismissDialog();
    }


    /**
     * Reply mode: fatherIndex becomes replyIndex, so onCommentAdded inserts the reply right after
     * that comment. The reply target's id and name are kept for the request and for the hint.
     */
    @Override
    public void onReplyComment(int position, String statusId, String commentId, String replyUserId, String replyName, View view, int fatherIndex) {
        //回复
        replyIndex = fatherIndex;
        replyCommentId = commentId;
        replyerId = replyUserId;
        replyerName = replyName;
        commentMode = 2;
        showInputPop();
        itemPosition = position;
        commentDynamicId = statusId;
    }

    /**
     * Stores the target and shows a confirm dialog, which is created once. Its onSure reads
     * pendingDeleteId when pressed, so the latest deleteItem call is the one deleted. The result
     * arrives in showDeleteResult, which uses deletePosition.
     */
    @Override
    public void deleteItem(int deletePosition, String deleteId) {
        //删除动态
        pendingDeleteId = deleteId;
        this.deletePosition = deletePosition;
        if (clearDynamicUtils == null) {
            clearDynamicUtils = new ClearDymaicUtils(activity);
            clearDynamicUtils.setClickListener(new ClearDymaicUtils.DialogOnClick() {
                @Override
                public void onCancel() {
                    clearDynamicUtils.dismiss();
                }

                @Override
                public void onSure() {
                    UserNewFragment.this.showDialog("删除中", true);
                    ((UserNewPresenter) presenter).deleteItem(pendingDeleteId);
                    clearDynamicUtils.dismiss();
                }
            });
        }
        clearDynamicUtils.show();
    }

    /**
     * Closes a row's "more" menu with the same touch payload that the list's touch listener uses.
     */
    @Override
    public void closeMoreMenu(int position) {
        dynamicAdapter.notifyItemChanged(position, PAYLOAD_TOUCH);
    }

    /**
     * Otto delivers share results here.
     */
    @Subscribe
    public void onShareResult(ShareBusEvent shareBusEvent) {
        // The share callback is sent at most once per onShareClick. Later share events only
        // show the toast.
        if (shareWaiting) {
            shareWaiting = false;
            sendShareCallback();

        }

        // Any share error with a message is shown as a toast, whether or not the share started
        // here.
        if (shareBusEvent != null && shareBusEvent.getException() != null) {
            if (!TextUtils.isEmpty(shareBusEvent.getException().getMessage())) {
                ToastUtil.showToast(getContext(), shareBusEvent.getException().getMessage());
            }
        }
    }

    /**
     * Reports the share to the server as a raw JSON body shaped like
     * {"body":{"messageId":"10000","accessToken":...}}. The call is fire-and-forget: the response
     * is cast but not used, and errors are dropped.
     */
    public void sendShareCallback() {
        Map<String, String> mConfigArguments = new HashMap<String, String>();
        mConfigArguments.put("messageId", "10000");
        mConfigArguments.put("accessToken", SpConstant.getInstance(getContext()).getAccessToken());
        RequestBody params = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{\"body\":" + new JSONObject(mConfigArguments).toString() + "}");
        FamilytreeApi.getInstance().postRawBody(params).compose(RxSchedulers.applySchedulers()).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                NormalEntity normalEntity = (NormalEntity) o;

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private ClearDymaicUtils clearDynamicUtils;
    private int deletePosition;
    private String pendingDeleteId;
    private String jiBaiUrl;
    private String attentionUrl;

    /**
     * Sends the delete event before removing the item, while its id is still readable at
     * deletePosition. A position that no longer exists is absorbed by the empty catch.
     */
    @Override
    public void showDeleteResult(DeleteEntity dyDeleteEntity) {
        dismissDialog();
        try {
            EventBus.getDefault().post(new MainDymicDeleteEvent(dynamicList.get(deletePosition).getId()));
            dynamicList.remove(deletePosition);
            dynamicAdapter.notifyDataSetChanged();
            if (dynamicList.size() <= 0) {
                mEmptyRl.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Removes the first post whose id matches a deletion made elsewhere, and shows the empty view
     * if that leaves nothing.
     */
    @org.greenrobot.eventbus.Subscribe
    public void ondelete(MyDymicDeleteEvent event) {
        for (int i = 0; i < dynamicList.size(); i++) {
            if (event.getDymicId().equals(dynamicList.get(i).getId())) {
                try {
                    dynamicList.remove(i);
                    dynamicAdapter.notifyDataSetChanged();
                    if (dynamicList.size() <= 0) {
                        mEmptyRl.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                }
                break;
            }
        }
    }

    /**
     * A result code of 100 switches MainActivity to the clan tab. Result code 203 refreshes the
     * post list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on resultCode, not requestCode. 203 and 100 are result codes set by the
        // started screens.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (requestCode == MY_REQUEST_CODE_SCAN) { // 处理扫描结果
                    if (null != data) {
                        String url = data.getStringExtra("codedContent");
                        if (TextUtils.isEmpty(url)) {
                            ToastUtil.showToast(getContext(), "无效的二维码");
                        } else {
                            // The family id is the text from four characters past "jzq" up to the
                            // last slash. For ".../jzq/123/", indexOf gives 2, so the start is 6,
                            // the last slash is at 9, and the id is "123". A non-numeric id or bad
                            // indexes are swallowed, so nothing opens.
                            if (url.contains("jzq")) {
                                try {
                                    String familyId = url.substring(url.indexOf("jzq") + 4, url.lastIndexOf("/"));
                                    startActivityForResult(new Intent(getContext(), FamilyClanMainPageActivity.class)
                                            .putExtra("family_id", Integer.parseInt(familyId)), 101);
                                } catch (Exception e) {

                                }
                            } else if (url.contains("view")) {
                                startActivity(new Intent(getContext(), SearchZuPulActivity.class)
                                        .putExtra("url", "https://records.ancestor-hall.example/zp/" + url + "?fromapp=1"));
                            } else {
                                // Any other code is taken as a user reference: everything after
                                // the first "=" goes to the presenter, so "k=42" yields "42". This
                                // local variable shadows the userId field.
                                String userId = url.substring(url.indexOf("=") + 1, url.length());
                                ((UserNewPresenter) presenter).resolveQrCode(userId);
                            }

                        }
                    }
                }
                break;
            case 203:
                mRefreshLayout.autoRefresh();
                break;
            case 100:
                ((MainActivity) getActivity()).showClanTab();
                break;
        }
    }

    /**
     * Both settings buttons open the drawer of the hosting MainActivity.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_set || view.getId() == R.id.main_set) {
            mainActivity.openDrawer();
        }else if (view.getId() == R.id.include_my_qrcode){
            startActivity(new Intent(getContext(), MyQrcodeActivity.class));
            return;
        }
    }

    private Unbinder unbinder;

    /**
     * The unbinder kept here is released in onDestroyView, after which the bound view fields must
     * not be used.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Applies an edit made on another screen to the matching post. The "zan" source copies like
     * state, and "pl" copies the comment list. It stops at the first match, and other sources are
     * ignored.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onEvent(MyRefreshDymicEvent event) {
        MultiEntity.DataBean dataBean = event.getDataBean();
        if (dataBean != null) {
            for (int i = 0; i < dynamicList.size(); i++) {
                if (dynamicList.get(i).getId().equals(dataBean.getId())) {
                    if (event.getSource().equals(PAYLOAD_ZAN)) {
                        dynamicList.get(i).setLikes(dataBean.getLikes());
                        dynamicList.get(i).setLikesCount(dataBean.getLikesCount());
                        dynamicList.get(i).setLikePeople(dataBean.getLikePeople());
                        dynamicAdapter.notifyItemChanged(i, PAYLOAD_ZAN);
                        return;
                    } else if (event.getSource().equals(PAYLOAD_PL)) {
                        dynamicList.get(i).setCommentList(dataBean.getCommentList());
                        dynamicAdapter.notifyItemChanged(i, PAYLOAD_PL);
                        return;
                    }
                }

            }
        }
    }

    /**
     * Tapping one's own name does nothing, because this page already shows that profile.
     */
    @Override
    public void openUserPage(String userId) {
        if (!userId.equals(spConstant.getUserId())) {
            startActivity(new Intent(getContext(), UserDetailActivity.class).putExtra("userid", userId));
        }
    }

    /**
     * Drops badges whose number is 0. The index steps back after each removal so the element that
     * moves into that slot is still checked: [0, 0, 3] becomes [3]. Visibility follows the adapter
     * count, so a failed response keeps whatever badges were shown before.
     */
    @Override
    public void showWarehouse(CangKuEntity cangKuEntity) {
        if (cangKuEntity.getCode() == 0 && cangKuEntity.getData() != null && cangKuEntity.getData().size() > 0) {
            for (int i = 0; i < cangKuEntity.getData().size(); i++) {
                if (cangKuEntity.getData().get(i).getNumber() == 0) {
                    cangKuEntity.getData().remove(i);
                    i--;
                }
            }

            badgeAdapter.setBadges(cangKuEntity.getData());
        }
        if (badgeAdapter.getItemCount() > 0) {
            llMyBadge.setVisibility(View.VISIBLE);
        } else {
            llMyBadge.setVisibility(View.GONE);
        }
    }

    /**
     * rzPop is cleared so a new fragment instance builds it again with the current verification
     * status.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        rzPop = null;
        EventBus.getDefault().unregister(this);
        BusProvider.getInstance().unregister(this);
    }

    /**
     * Opens the membership page one tier above the current one: level 0 or below targets 1, level
     * 1 targets 2, and anything higher targets 3.
     */
    @Override
    public void onCancel(int position) {
        Intent intent1 = new Intent(getContext(), NewVipActivity.class);
        if (spConstant.getVip() <= 0) {
            intent1.putExtra("target_vip", 1);
        } else if (spConstant.getVip() == 1) {
            intent1.putExtra("target_vip", 2);
        } else {
            intent1.putExtra("target_vip", 3);
        }
        startActivity(intent1);
    }

    /**
     * commentText is kept so the callback that follows can build the local comment entry. The
     * progress dialog shown here is closed by that callback or by showMessage.
     */
    @Override
    public void onSend(String commentContent,String fff) {
        //提交评论
        commentText = commentContent;
        // Mode 1 sends no reply id. Mode 2 also sends replyCommentId, which onReplyComment stored.
        // Any other mode sends nothing.
        if (commentMode == 1) {
            //评论模式
            showDialog("评论中", true);
            ((UserNewPresenter) presenter).deleteComment(commentDynamicId, userId, commentText);
        } else if (commentMode == 2) {
            //评论评论模式
            showDialog("回复中", true);
            ((UserNewPresenter) presenter).addComment(commentDynamicId, userId, replyCommentId, commentText);
        }

    }

    /**
     * keyboardShown follows each toggle. When the emoji panel hides, onEmojiHidden uses it to
     * decide whether to bring the keyboard back.
     */
    @Override
    public void onEmojiToggle() {
        if (keyboardShown) {
            keyboardShown = false;
        } else {
            keyboardShown = true;
        }
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);//切换软键盘
    }

    /**
     * Reopens the keyboard only if the last toggle did not already leave it shown.
     */
    @Override
    public void onEmojiHidden() {
        if (!keyboardShown) {
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);//打开软键盘
        }
    }

    /**
     * Resets the flag so the next pop-up starts with the keyboard assumed hidden.
     */
    @Override
    public void onPopDismissed() {
        keyboardShown = false;
    }
    /**
     * Overwrites the avatar of each post that differs from the stored head and then rebinds the
     * whole list. It does nothing before initViews has created the adapter.
     */
    public void refreshAvatars() {
        if (dynamicAdapter != null) {
            for (int i = 0; i < dynamicList.size(); i++) {
                if (!spConstant.getUserHead().equals(dynamicList.get(i).getAvatar())) {
                    dynamicList.get(i).setAvatar(spConstant.getUserHead());
                }
            }
            dynamicAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Any badge opens the full badge page with the same extras as the "all badges" link. The
     * tapped position is not passed on.
     */
    @Override
    public void onItemClick(int position) {
        startActivity(new Intent(getContext(), AllBadgeActivity.class).putExtra(
                "user_id", spConstant.getUserId()).putExtra("user_avatar", avatarUrl)
                .putExtra("user_name", spConstant.getName()));
    }
}
