/*
 * Drives the home screen: a rotating ad banner with page dots, a four-column grid of feature tabs
 * the user can rearrange, a short list of square messages that is reloaded on a timer, and two
 * child feeds (recommend and timeline) swapped inside one container. Requests go to HomePresenter,
 * and results come back through public methods such as showBanners, onDataLoaded, onTabsLoaded and
 * onUserCountLoaded. The pull-to-refresh layout and the child feeds report progress through the
 * OnLoadMoreOrRefreshLisnter callbacks. One Handler carries all timed work, and lifecycle or
 * visibility changes clear it and restart only what a visible screen needs. Tab choices are saved
 * as JSON in shared preferences and merged with the server list on each load.
 */
package cn.beldaria.familytree.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.common.utils.SharedPreferenceUtil;
import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.common.utils.Utilities;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.ZPInstance;
import cn.beldaria.familytree.base.BaseFragment;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.entity.AdeEntity;
import cn.beldaria.familytree.entity.HomeTabEntity;
import cn.beldaria.familytree.entity.HomeTabsSaveEntity;
import cn.beldaria.familytree.entity.MultiEntity;
import cn.beldaria.familytree.ui.activity.AllSystemMessageActivity;
import cn.beldaria.familytree.ui.activity.JiBaiH5DetailActivity;
import cn.beldaria.familytree.ui.activity.MainActivity;
import cn.beldaria.familytree.ui.activity.MainSearchActivity;
import cn.beldaria.familytree.ui.activity.MoreTabsActivity;
import cn.beldaria.familytree.ui.activity.PubDynamicActivity;
import cn.beldaria.familytree.ui.activity.SearchZuPulActivity;
import cn.beldaria.familytree.ui.activity.album.AlbumListActivity;
import cn.beldaria.familytree.ui.activity.familytree.TotalFamilyTreeActivity;
import cn.beldaria.familytree.ui.activity.my.poster.PosterActivity;
import cn.beldaria.familytree.ui.activity.my.task.TaskActivity;
import cn.beldaria.familytree.ui.activity.my.vip.NewVipActivity;
import cn.beldaria.familytree.ui.activity.my.wallet.NewWalletActivity;
import cn.beldaria.familytree.ui.activity.remind_day.RemindActivity;
import cn.beldaria.familytree.ui.activity.treegame.NewTreeGameActivity;
import cn.beldaria.familytree.ui.activity.vistor.VistorActivity;
import cn.beldaria.familytree.ui.adapter.HomeBannerVpAdapter;
import cn.beldaria.familytree.ui.adapter.HomeTabsAdapter;
import cn.beldaria.familytree.ui.adapter.NewMessHomeSquareAdapter;
import cn.beldaria.familytree.ui.inter.OnLoadMoreOrRefreshLisnter;
import cn.beldaria.familytree.ui.presenter.HomePresenter;
import cn.beldaria.familytree.ui.view.NewHomeView;
import cn.beldaria.familytree.utils.Constants;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.utils.popwindow.CustomPopWindow;
import cn.beldaria.familytree.utils.popwindow.GuideHomePopWindow;
import cn.beldaria.familytree.utils.popwindow.HomeQianDaoPop;
import cn.beldaria.familytree.view.SlideTopItemAnimator;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MainNewFragment2 extends BaseFragment implements View.OnClickListener,
        HomeTabsAdapter.onTabsClickLinsenter, NewMessHomeSquareAdapter.DeleteInterface, OnLoadMoreOrRefreshLisnter,
        NewHomeView, CustomPopWindow.onCustomPopClickLisenter {


    /**
     * Root of the collapsing layout; the refresh header's drag offset moves it vertically in
     * onHeaderMoving.
     */
    @BindView(R.id.home_invate_rl_root)
    CoordinatorLayout coordinatorLayout;

    /**
     * Its offset listener compares the collapse offset with scrollRange to decide when the tab
     * header row sits under the status bar.
     */
    @BindView(R.id.appbar)
    AppBarLayout appbarLayout;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; after unbinding,
     * the bound view fields are null again.
     */
    Unbinder unbinder;

    /**
     * Banner pager whose pages are the fragments in bannerFragments; handler message 1 advances
     * it.
     */
    @BindView(R.id.home_invate_banner)
    ViewPager mHomeInvateBanner;
    /**
     * Holds one thin view per banner page, rebuilt in showBanners and recoloured in
     * onPageSelected.
     */
    @BindView(R.id.dot_ll)
    LinearLayout mDotLl;

    /**
     * Four-column grid of the selected feature tabs; also used as the anchor view for the popups.
     */
    @BindView(R.id.home_function_rv)
    RecyclerView mFuncRv;


    /**
     * Shows the reminder count text, set only when mRemindRl changes from GONE to VISIBLE.
     */
    @BindView(R.id.remind_count_tv)
    TextView mRemindTv;
    /**
     * Reminder strip shown when the shared reminder count is above zero; tapping it opens
     * RemindActivity and hides it.
     */
    @BindView(R.id.remind_count_rl)
    RelativeLayout mRemindRl;
    /**
     * Briefly shows an update notice after a recommend-tab refresh, hidden again one second later.
     */
    @BindView(R.id.load_count_tv)
    TextView mLoadCountTv;
    /**
     * Placeholder image shown until square messages or tabs arrive; tapping it only shows a
     * loading toast.
     */
    @BindView(R.id.loading_bg)
    ImageView loadingBg;

    /**
     * Icon for the timeline tab header; visible only while that tab is selected.
     */
    @BindView(R.id.timeline_iv)
    ImageView mTimelineIv;
    /**
     * Label for the timeline tab header; its text is cleared while the tab is selected so the icon
     * shows instead.
     */
    @BindView(R.id.home_timeline_tv)
    TextView mTimeLineTv;
    /**
     * Underline under the timeline header; gets the tab line drawable only while that tab is
     * selected.
     */
    @BindView(R.id.timeline_view)
    View mDynciacView;
    /**
     * Badge on the timeline header, shown when onUserCountLoaded gets a positive count while the
     * recommend tab is current, and hidden once the timeline is opened.
     */
    @BindView(R.id.round_tv)
    TextView mRoundTv;
    /**
     * Header row that gets status bar padding while the app bar is fully collapsed.
     */
    @BindView(R.id.total_rl)
    RelativeLayout mRl;
    /**
     * Underline under the recommend header, the counterpart of mDynciacView.
     */
    @BindView(R.id.tj_view)
    View mTjView;
    @BindView(R.id.tj_iv)
    ImageView mTjIv;
    @BindView(R.id.home_tj_tv)
    TextView mTjTv;
    /**
     * Loading indicator shown during refresh and load-more, hidden by the finish and error
     * callbacks.
     */
    @BindView(R.id.loading_tv)
    TextView mLoadTv;
    /**
     * Pull-to-refresh container; its refresh and load-more gestures are forwarded to the presenter
     * and the current child feed.
     */
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;


    /**
     * Rebuilt in onUserCountLoaded with a TextClick span over its whole text.
     */
    private SpannableString tipSpannable;
    @BindView(R.id.home_square_messre)
    RecyclerView mHomeSquareMessre;
    /**
     * Backing list of the square message adapter; onDataLoaded replaces its contents in place.
     */
    private List<MultiEntity.DataBean> multiDataList;
    private NewMessHomeSquareAdapter squareAdapter;

    /**
     * Set in onAttach from the host activity, which must be a MainActivity.
     */
    MainActivity mainActivity;

    /**
     * Child feeds, created lazily by showTabFragment on first selection; they are null until their
     * tab has been shown once.
     */
    private HomeRecommendFragment recommendFragment;
    private DynamicFragment dynamicFragment;

    /**
     * Created on the first applySavedTabs call, and then only notified, since it was built around
     * the selectedTabs list.
     */
    private HomeTabsAdapter tabsAdapter;

    /**
     * Tabs shown in the grid and tabs kept for the more-tabs screen; both are refilled by
     * applySavedTabs and by the 403 result branch.
     */
    private List<HomeTabEntity> selectedTabs;
    private List<HomeTabEntity> moreTabs;

    /**
     * Created once in showBanners with bannerFragments; later banner loads refill that same list
     * and notify it.
     */
    private HomeBannerVpAdapter bannerAdapter;
    private List<Fragment> bannerFragments;

    /**
     * Shared by showQianDaoAd and the sign-in path in onUserCountLoaded; whichever creates it
     * first fixes its listener, and the sign-in listener resets it to null on dismiss so a later
     * call builds a new one.
     */
    private HomeQianDaoPop qianDaoPop;

    /**
     * Membership prompt shown when a non-member asks for more messages; its confirm opens the
     * membership screen.
     */
    private CustomPopWindow customPopWindow;

    /**
     * Set when load-more starts so the shared onRefresh callback can tell a finished load-more
     * from a finished refresh.
     */
    private boolean isLoadingMore;
    /**
     * Handles the timed work: message 1 moves the banner one page every four seconds, message 2
     * shows the first-run guide, and message 3 reloads the square messages.
     * removeCallbacksAndMessages(null) also drops the delayed runnables posted here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Wraps around with modulo: with 3 pages, page 2 goes to (2 + 1) % 3 = 0. It re-posts
            // itself only while there are at least two pages, so a single banner stops the loop.
            if (msg.what == 1) {
                if (bannerFragments.size() > 1) {
                    mHomeInvateBanner.setCurrentItem((mHomeInvateBanner.getCurrentItem() + 1) % bannerFragments.size()
                            , true);
                    handler.sendEmptyMessageDelayed(1, 4000);
                }
            } else if (msg.what == 2) {
                // On dismiss the guide is marked as seen, so onResume schedules the banner loop
                // instead of the guide next time, and the banner loop starts here.
                GuideHomePopWindow guideHomePopWindow = new GuideHomePopWindow(getContext());
                guideHomePopWindow.setDismissListener(new GuideHomePopWindow.onHomeGuideDismiss() {
                    @Override
                    public void onHomeGuideDismissed() {
                        SharedPreferenceUtil.getInstance(getContext()).setHomeGuide(true);
                        handler.sendEmptyMessageDelayed(1, 4000);
                    }
                });
                guideHomePopWindow.showAtLocation(mFuncRv, Gravity.TOP, 0, 0);
            } else if (msg.what == 3) {
                ((HomePresenter) presenter).loadSquareMessages(1, 1, spConstant.getUserId());
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_new3;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    /**
     * Passes this fragment both as the view and as the third constructor argument; each call
     * builds a new presenter.
     */
    public HomePresenter createPresenter() {
        return new HomePresenter(this, getContext(), this);
    }

    public BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isHidden()) {
            handler.removeCallbacksAndMessages(null);
            if (currentTab == 2) {
                dynamicFragment.onHiddenChanged(true);
            }
            ImageLoadMnanger.INSTANCE.clearMemory();

        } else {
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessageDelayed(1, 4000);
            ((HomePresenter) presenter).loadSquareMessages(1, 1, spConstant.getUserId());
        }
    }

    /**
     * isFirstShow limits the sign-in popup to once per fragment instance. scrollRange stays 0
     * until captured after the tabs are applied. currentTab uses 0 for recommend and 2 for
     * timeline. isToolbarFixed remembers whether the padding is applied, so it is changed only on
     * transitions.
     */
    private boolean isFirstShow = true;
    private int scrollRange = 0;
    private int currentTab = 0;
    private boolean isToolbarFixed = false;

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // Throws a ClassCastException if the host is any other activity.
        mainActivity = (MainActivity) context;
    }

    @Override
    protected void initViews() {
        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // Offsets are ignored until applySavedTabs has captured the total scroll range a
                // second after laying out the tabs.
                if (scrollRange == 0) return;
                // The offset is negative while collapsing, so its absolute value equals
                // scrollRange only when fully collapsed.
                if (Math.abs(i)  == scrollRange) {
                    if (!isToolbarFixed) {
                        isToolbarFixed = true;
                        StatusBarUtil.applyStatusBarPadding(getContext(), mRl);
                    }
                } else {
                    if (isToolbarFixed) {
                        isToolbarFixed = false;
                        mRl.setPadding(0, 0, 0, 0);
                    }
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A refresh starts from an empty banner and no dots; loadAds then rebuilds them in
                // showBanners. Timers are cleared first so message 1 cannot advance a pager that
                // has no pages.
                bannerFragments.clear();
                if (bannerAdapter != null) {
                    bannerAdapter.notifyDataSetChanged();
                }
                ImageLoadMnanger.INSTANCE.clearMemory();
                mDotLl.removeAllViews();
                handler.removeCallbacksAndMessages(null);
                ((HomePresenter) presenter).loadSquareMessages(1, 1, spConstant.getUserId());
                ((HomePresenter) presenter).loadAds(10, "APP_AD_4_6");
                ((HomePresenter) presenter).loadUserData(spConstant.getUserId());
                ((HomePresenter) presenter).loadDynamicCount("", spConstant.getUserId());
                // The current child feed refreshes itself and reports back through onRefresh or
                // onRefreshError, which hide this indicator again.
                mLoadTv.setVisibility(View.VISIBLE);
                if (currentTab == 0) {
                    recommendFragment.refresh();
                } else if (currentTab == 2) {
                    dynamicFragment.refresh();
                }
                handler.sendEmptyMessageDelayed(1, 4000);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Only the current child feed loads more; the flag makes the later onRefresh
                // callback return early instead of showing the update notice.
                isLoadingMore = true;
                if (currentTab == 0) {
                    recommendFragment.loadMore();
                } else if (currentTab == 2) {
                    dynamicFragment.loadMore();
                }
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                // Integer division halves the drag: an offset of 100 moves the content by 50.
                coordinatorLayout.setY(offset/2);
            }
        });
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        mFuncRv.setLayoutManager(manager);
        // Without an item animator, tab list updates redraw in place without change animations.
        mFuncRv.setItemAnimator(null);

        customPopWindow = new CustomPopWindow(getContext());
        customPopWindow.setTexts("查看更多广播内容需要开通会员","开通","取消");
        customPopWindow.setOnCustomPopClickListener(this);

        // Load-more runs only on an explicit pull-up, not when the list is scrolled to its end.
        refreshLayout.setEnableAutoLoadMore(false);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The placeholder is drawn only when the presenter has no cached data to show straight
        // away.
        if (!((HomePresenter) presenter).hasCachedData()) {
            showLoadingBackground();
        }
    }

    private void showLoadingBackground() {
        DisplayMetrics outMetrics = getResources().getDisplayMetrics();
        int screenWidth  = outMetrics.widthPixels;
        Matrix matrix = new Matrix();
        // Scales the drawable to the screen width, keeping its aspect ratio: a 720-pixel-wide
        // image on a 1080-pixel screen gets 1080 / 720 = 1.5 on both axes.
        float scale = (float)screenWidth / getResources().getDrawable(R.drawable.main_loading_bg).getIntrinsicWidth();
        matrix.setScale(scale,scale);
        loadingBg.setImageMatrix(matrix);
        loadingBg.setImageResource(R.drawable.main_loading_bg);
    }

    @Override
    protected void initData() {
        // The lists must exist before setupSquareList and before any presenter reply can use them.
        moreTabs = new ArrayList<>();
        selectedTabs = new ArrayList<>();
        bannerFragments = new ArrayList<>();
        multiDataList = new ArrayList<>();
        setupSquareList();

        ((HomePresenter) presenter).loadAds(10, "APP_AD_4_6");

        mHomeInvateBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Dots are matched to pages by index: the selected page's dot gets the lighter
                // colour and every other dot the darker one.
                for (int i = 0; i < mDotLl.getChildCount(); i++) {
                    View childAt = mDotLl.getChildAt(i);
                    if (i == position) {
                        childAt.setBackgroundColor(Color.parseColor("#D9D9D9"));
                    } else {
                        childAt.setBackgroundColor(Color.parseColor("#A4A4A4"));

                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        ((HomePresenter) presenter).loadHomeTabs(spConstant.getUserId());

        ((HomePresenter) presenter).loadUserData(spConstant.getUserId());
        ((HomePresenter) presenter).loadDynamicCount("", spConstant.getUserId());
        // Shows the recommend feed first, creating it on this first call.
        switchTab(0);

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getContext());
        // Leaving the screen frees the image cache and stops the banner, guide and polling timers.
        ImageLoadMnanger.INSTANCE.clearMemory();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getContext());

        // Applies a sign-in completed elsewhere: the one-shot singleton flag is consumed, the
        // sign-in is stored in preferences, and the tab with the matching name is marked so the
        // grid redraws its state.
        if (SharedPreferenceUtil.getInstance(getContext()).getQiandao() == 0 && ZPInstance.getInstance().getQianDaoFlag() == 1) {
            ZPInstance.getInstance().setQianDaoFlag(0);
            SharedPreferenceUtil.getInstance(getContext()).setQiandao(1);
            for (HomeTabEntity entity : selectedTabs) {
                if (entity.getName().equals("领币")) {
                    entity.setQiandao(1);
                }
            }
            if (tabsAdapter != null) {
                tabsAdapter.notifyDataSetChanged();
            }
        }
        // Clears stale timers before scheduling, so only one banner loop or guide runs when
        // resumed.
        handler.removeCallbacksAndMessages(null);
        if (!isHidden()) {
            // Until the guide has been seen, the guide shows after two seconds and its dismissal
            // starts the banner loop; otherwise the banner loop starts directly.
            if (!SharedPreferenceUtil.getInstance(getContext()).isHomeGuide()) {
                handler.sendEmptyMessageDelayed(2, 2000);
            } else {
                handler.sendEmptyMessageDelayed(1, 4000);
            }
            ((HomePresenter) presenter).loadSquareMessages(1, 1, spConstant.getUserId());
        }
        // The reminder text is written only when the strip changes from hidden to visible; if it
        // is already visible, the count shown is left as it is.
        if (ZPInstance.getInstance().getFamilyReminderCount() > 0) {
            if (mRemindRl.getVisibility() == View.GONE) {
                mRemindRl.setVisibility(View.VISIBLE);
                mRemindTv.setText("你有" + ZPInstance.getInstance().getFamilyReminderCount() + "条新提醒");
            }
        } else {
            if (mRemindRl.getVisibility() == View.VISIBLE) {
                mRemindRl.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onConfirm() {
        // Confirming the membership prompt opens the membership screen with target_vip set to 1.
        startActivity(new Intent(getContext(),NewVipActivity.class).putExtra("target_vip",1));
    }

    @Override
    public void onDelete() {
        if (spConstant.getVip() > 0) {
            startActivityForResult(new Intent(getContext(), AllSystemMessageActivity.class), 0x68);
        } else {
            customPopWindow.showAtLocation(mFuncRv, Gravity.TOP, 0, 0);
        }

    }

    /**
     * Same reminder logic as in onResume, guarded so it is skipped when the fragment is not
     * attached or its views are not bound.
     */
    public void updateRemindCount() {
        if (!isAdded()) {
            return;
        }
        if (mRemindRl == null) {
            return;
        }
        if (ZPInstance.getInstance().getFamilyReminderCount() > 0) {
            if (mRemindRl.getVisibility() == View.GONE) {
                mRemindRl.setVisibility(View.VISIBLE);
                mRemindTv.setText("你有" + ZPInstance.getInstance().getFamilyReminderCount() + "条新提醒");
            }
        } else {
            if (mRemindRl.getVisibility() == View.VISIBLE) {
                mRemindRl.setVisibility(View.GONE);
            }
        }
    }


    @OnClick({R.id.home_timeline_tv, R.id.timeline_iv, R.id.tj_iv, R.id.home_tj_tv,
            R.id.home_top_search_card, R.id.iv_post, R.id.remind_count_rl,R.id.loading_bg,R.id.mess_more_rl})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.timeline_iv:
            case R.id.home_timeline_tv:
                //动态
                if (currentTab == 2) {
                    return;
                }
                switchTab(2);
                ImageLoadMnanger.INSTANCE.clearMemory();
                // Opening the timeline clears its badge.
                if (mRoundTv.getVisibility() == View.VISIBLE) {
                    mRoundTv.setVisibility(View.GONE);
                }
                mTimeLineTv.setText("");
                mTimelineIv.setVisibility(View.VISIBLE);
                mTjIv.setVisibility(View.GONE);
                mTjTv.setText("推荐");
                mDynciacView.setBackground(getResources().getDrawable(R.drawable.home_tab_line_back));
                mTjView.setBackground(null);
                break;
            case R.id.tj_iv:
            case R.id.home_tj_tv:
                //推荐
                if (currentTab == 0) {
                    return;
                }
                switchTab(0);
                mTjTv.setText("");
                mTjIv.setVisibility(View.VISIBLE);
                mTimelineIv.setVisibility(View.GONE);
                mTimeLineTv.setText("时光记录");
                mTjView.setBackground(getResources().getDrawable(R.drawable.home_tab_line_back));
                mDynciacView.setBackground(null);
                break;
            case R.id.home_top_search_card://搜索
                Utilities.openActivity(getActivity(), MainSearchActivity.class);
                break;
            case R.id.iv_post://发布动态
                // Request code 203; onActivityResult looks at the result code, where 203 refreshes
                // the timeline feed.
                startActivityForResult(new Intent(getContext(), PubDynamicActivity.class), 203);
                break;
            case R.id.remind_count_rl://今日提醒
                Intent broIntent = new Intent(getContext(), RemindActivity.class);
                startActivity(broIntent);
                // The strip is hidden at once; onResume or updateRemindCount show it again if the
                // shared count is still positive.
                mRemindRl.setVisibility(View.GONE);
                break;
            case R.id.loading_bg:
                ToastUtil.showToast(getContext(),"数据加载中...");
                break;
            case R.id.mess_more_rl:
                // Same membership check as onDelete.
                if (spConstant.getVip() > 0) {
                    startActivityForResult(new Intent(getContext(), AllSystemMessageActivity.class), 0x68);
                } else {
                    customPopWindow.showAtLocation(mFuncRv, Gravity.TOP, 0, 0);
                }
                break;
        }
    }

    public void onLoadFailed(String message) {
        // Resets every progress indicator so a failed request leaves neither refresh nor load-more
        // spinning.
        isLoadingMore = false;
        mLoadTv.setVisibility(View.GONE);
        dismissDialog();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        ToastUtil.showToast(getContext(), message);
    }

    public void onDataLoaded(MultiEntity entity) {
        // Removal is notified before insertion so the slide animator animates both: 3 old items
        // and 5 new ones give a removal of range 0–3, then an insertion of range 0–5.
        if (multiDataList.size() > 0) {
            int size = multiDataList.size();
            multiDataList.clear();
            squareAdapter.notifyItemRangeRemoved(0, size);
        }
        multiDataList.addAll(entity.getData());
        squareAdapter.notifyItemRangeInserted(0, multiDataList.size());
        // Schedules the next reload in five seconds; onPause and onHiddenChanged break this cycle
        // by clearing the handler.
        handler.sendEmptyMessageDelayed(3, 5000);
        if (loadingBg.getVisibility() == View.VISIBLE) {
            loadingBg.setVisibility(View.GONE);
        }
    }

    public void showBanners(List<AdeEntity> list) {
        // Each banner page becomes a fragment whose arguments carry the image, the link and the
        // current access token. A dot with zero width and weight 1 is added beside it, so all dots
        // share the row width equally.
        if (bannerFragments != null) {
            bannerFragments.clear();
        }
        mDotLl.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            AdeEntity entity = list.get(i);
            HomeBannerItemFragment fragment = new HomeBannerItemFragment();
            Bundle bundle = new Bundle();
            bundle.putString("img", entity.getImg());
            bundle.putString("url", entity.getUrl());
            bundle.putString("token", spConstant.getAccessToken());
            fragment.setArguments(bundle);
            bannerFragments.add(fragment);

            View view = new View(getContext());
            LinearLayout.LayoutParams vp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);

            // The first dot starts highlighted to match page 0. Only dots between the first and
            // the last get 1-pixel side margins, so with three banners only the middle dot has
            // gaps around it.
            if (i == 0) {
                view.setBackgroundColor(Color.parseColor("#D9D9D9"));
            } else if (i == list.size() - 1) {
                view.setBackgroundColor(Color.parseColor("#A4A4A4"));

            } else {
                vp.setMargins(1, 0, 1, 0);
                view.setBackgroundColor(Color.parseColor("#A4A4A4"));
            }
            view.setLayoutParams(vp);

            mDotLl.addView(view);

        }

        // A single banner gets no dot row, which matches the handler not rotating it.
        if (list.size() > 1) {
            mDotLl.setVisibility(View.VISIBLE);
        } else {
            mDotLl.setVisibility(View.GONE);
        }

        if (bannerAdapter == null) {
            bannerAdapter = new HomeBannerVpAdapter(getChildFragmentManager(), bannerFragments);
            mHomeInvateBanner.setAdapter(bannerAdapter);
        } else {
            bannerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows an ad in the shared sign-in popup; if this call creates the popup, confirming opens
     * the link in an H5 page and adds the access token as a query parameter only for links that
     * isOwnSiteUrl accepts.
     */
    public void showQianDaoAd(final AdeEntity entity) {
        if (qianDaoPop == null) {
            qianDaoPop = new HomeQianDaoPop(getContext());
            qianDaoPop.setDismissListener(new HomeQianDaoPop.QianDaoPopDismissLisenter() {
                @Override
                public void dismiss() {
                }

                @Override
                public void onConfirm(String url) {
                    startActivity(new Intent(getActivity(), JiBaiH5DetailActivity.class).putExtra("url",
                            url + (cn.beldaria.familytree.utils.Utilities.isOwnSiteUrl(url) ? "?access_token=" + spConstant.getAccessToken() : "")));
                }
            });
        }
        qianDaoPop.setData(entity.getImg(), entity.getUrl(), spConstant.getAccessToken());
        qianDaoPop.showAtLocation(mHomeInvateBanner, Gravity.TOP, 0, 0);
    }

    public void onUserCountLoaded(int count) {
        // The badge appears only when the count is positive and the recommend feed is current.
        if (count > 0) {
            if (currentTab == 0) {
                mRoundTv.setVisibility(View.VISIBLE);
            }
        }
        dismissDialog();
        tipSpannable = new SpannableString("人气:  ");
        tipSpannable.setSpan(new TextClick(), 0, tipSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 签到弹窗
        if (isFirstShow && SharedPreferenceUtil.getInstance(getContext()).isHomeGuide()) {
            isFirstShow = false;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Users already signed in get the APP_AD_8 ad request instead. Otherwise the
                    // popup is created if needed, and dismissing it requests that ad while
                    // confirming opens the task screen.
                    if (SharedPreferenceUtil.getInstance(getContext()).getQiandao() == 1) {
                        ((HomePresenter) presenter).loadAds(1, "APP_AD_8");
                    } else {
                        if (qianDaoPop == null) {
                            qianDaoPop = new HomeQianDaoPop(getContext());
                            qianDaoPop.setDismissListener(new HomeQianDaoPop.QianDaoPopDismissLisenter() {
                                @Override
                                public void dismiss() {
                                    qianDaoPop = null;
                                    ((HomePresenter) presenter).loadAds(1, "APP_AD_8");
                                }

                                @Override
                                public void onConfirm(String url) {
                                    startActivity(new Intent(getActivity(), TaskActivity.class));
                                }
                            });
                        }
                        // The popup is shown only when today's day of the month differs from the
                        // stored last sign-in day; for example a stored 14 and today 15 shows it,
                        // while 15 and 15 does not.
                        if (Calendar.getInstance().get(Calendar.DATE) != SharedPreferenceUtil.getInstance(getContext()).getZpLastSignInDay()) {
                            qianDaoPop.setQianDaoMode();
                            qianDaoPop.showAtLocation(mHomeInvateBanner, Gravity.TOP, 0, 0);
                        }

                    }
                }
            }, 1000);
        }
    }

    public void onTabsLoaded(List<HomeTabEntity> list) {
        if (loadingBg.getVisibility() == View.VISIBLE) {
            loadingBg.setVisibility(View.GONE);
        }

        // Only in debug builds: tabs with ids 29 and 30 are removed, with i stepped back so the
        // element that moves into the freed slot is still checked. The tab with id 39 is then
        // swapped into index 7; for example, if it sits at index 10, the tabs at 7 and 10 trade
        // places.
        if (Constants.debugEnabled) {
            int pos = -1;
            for (int i = 0; i < list.size(); i++) {
                HomeTabEntity homeTabEntity = list.get(i);
                if (homeTabEntity.getId() == 29 || homeTabEntity.getId() == 30) {
                    list.remove(i);
                    i--;
                }
                if (homeTabEntity.getId() == 39) {
                    pos = i;
                }
            }
            // 将 id 为 39 的标签换到第 8 位
            if (pos > -1) {
                if (pos != 7) {
                    HomeTabEntity bean = list.get(7);
                    list.set(7, list.get(pos));
                    list.set(pos, bean);
                }
            }
        }
        // The edited server list is merged with the user's saved choice.
        applySavedTabs(list);
    }

    private boolean hideTipsEnabled = false;


    /**
     * Rebuilds both tab lists from the server list. When a saved choice exists, the selection
     * follows the saved order but keeps only ids still present with status 1. When nothing was
     * saved, the JSON can't be read, or no saved tab survives, the default split is used instead.
     */
    private void applySavedTabs(List<HomeTabEntity> list) {
        selectedTabs.clear();
        moreTabs.clear();
        hideTipsEnabled = false;
        String json = SharedPreferenceUtil.getInstance(getContext()).getTabs();
        if (TextUtils.isEmpty(json)) {
            initDefaultTabs(list);
        } else {
            Gson gson = new Gson();
            HomeTabsSaveEntity entity = gson.fromJson(json, HomeTabsSaveEntity.class);
            if (entity != null) {
                List<HomeTabEntity> userData = entity.getUserData();
                for (int i = 0; i < userData.size(); i++) {
                    HomeTabEntity savedEntity = userData.get(i);
                    LogHelper.getInstance().log(savedEntity.toString());
                    //遍历当前标签，选取在保存列表中的
                    for (int j = 0; j < list.size(); j++) {
                        HomeTabEntity currentEntity = list.get(j);
                        if (savedEntity.getId() == currentEntity.getId()) {
                            if (1 == currentEntity.getStatus()) {
                                selectedTabs.add(currentEntity);
                            }
                        }
                    }
                }

                if (selectedTabs.size() > 0) {
                    LogHelper.getInstance().log("  setOldData before size : " + selectedTabs.size());
                    splitTabs(list);
                    LogHelper.getInstance().log("  setOldData after size : " + selectedTabs.size());

                } else {
                    initDefaultTabs(list);
                }

            } else {
                initDefaultTabs(list);
            }
        }
        // The adapter is created once with selectedTabs; later calls refill that list and notify
        // it.
        if (tabsAdapter == null) {
            tabsAdapter = new HomeTabsAdapter(getContext(), selectedTabs, this, hideTipsEnabled);
            mFuncRv.setAdapter(tabsAdapter);
        } else {
            tabsAdapter.setShowMore(hideTipsEnabled);
            tabsAdapter.notifyDataSetChanged();
        }

        // The app bar's scroll range depends on the tab grid just set, so it is read a second
        // later; until then the offset listener does nothing.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollRange = appbarLayout.getTotalScrollRange();
            }
        },1000);
    }

    /**
     * The selected entries are the same objects taken from list, so removing them leaves only the
     * unselected ones. hideTipsEnabled is checked before the status filter, so a remaining tab
     * with hideTips "0" enables it even when its status is not 1.
     */
    private void splitTabs(List<HomeTabEntity> list) {
        for (int j = 0; j < selectedTabs.size(); j++) {
            list.remove(selectedTabs.get(j));
        }
        //更多列表
        for (int i = 0; i < list.size(); i++) {
            if ("0".equals(list.get(i).getHideTips())) {
                hideTipsEnabled = true;
            }
            if (1 == list.get(i).getStatus()) {
                moreTabs.add(list.get(i));
            }
        }
    }

    /**
     * Picks by position in the full list, not by count: tabs at indexes 0–7 with status 1 are
     * selected and later ones go to the more list. If index 3 has status 0, only seven tabs are
     * selected. Only tabs that go to the more list can set hideTipsEnabled.
     */
    private void initDefaultTabs(List<HomeTabEntity> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getStatus() == 0) {
                continue;
            }
            if (i <= 7) {
                selectedTabs.add(list.get(i));
            } else {
                if ("0".equals(list.get(i).getHideTips())) {
                    hideTipsEnabled = true;
                }
                moreTabs.add(list.get(i));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the result code set by the child activity; only the 400 branch also checks
        // the request code.
        switch (resultCode) {
            case 100:
                ((MainActivity)getActivity()).showClanTab();
                break;

            case 203:
                if (dynamicFragment != null) {
                    dynamicFragment.refresh();
                }
                break;
            case 403:
                // The more-tabs screen returns the selected list under "drag" and the remaining
                // list under "rv", the same extra names that onTabClick sends for code 33.
                if (data != null) {
                    List<HomeTabEntity> listSave = (List<HomeTabEntity>) data.getSerializableExtra("drag");
                    List<HomeTabEntity> moreList = (List<HomeTabEntity>) data.getSerializableExtra("rv");
                    if (listSave != null) {
                        selectedTabs.clear();
                        selectedTabs.addAll(listSave);

                        moreTabs.clear();
                        moreTabs.addAll(moreList);
                        //更多标签
                        for (int i = 0; i < moreTabs.size(); i++) {
                            if ("0".equals(moreTabs.get(i).getHideTips())) {
                                hideTipsEnabled = true;
                                break;
                            } else {
                                hideTipsEnabled = false;
                            }
                        }

                        tabsAdapter.setShowMore(hideTipsEnabled);
                        tabsAdapter.notifyDataSetChanged();

                        // Saved so that applySavedTabs can read userData back on the next tab load
                        // and keep this order.
                        HomeTabsSaveEntity tabsSaveEntity = new HomeTabsSaveEntity();
                        tabsSaveEntity.setUserData(selectedTabs);
                        tabsSaveEntity.setMoreData(moreTabs);
                        Gson gson = new Gson();
                        SharedPreferenceUtil.getInstance(getContext()).setTabs(gson.toJson(tabsSaveEntity));
                        LogHelper.getInstance().log("\n-----------------------------------------------------\n");
                        for (int i = 0; i < listSave.size(); i++) {
                            LogHelper.getInstance().log(listSave.get(i).toString());
                        }

                    }
                }

                break;
            case 400:
                // 0x3e9 is the request code used when the tree game is opened from the tab grid.
                if (requestCode == 0x3e9) {
                    ((MainActivity) getActivity()).showContactsTab();
                }
                break;
            case 500:
                ((MainActivity) getActivity()).startTotalFamilyTree();
                break;
        }
    }

    private void setupSquareList() {
        squareAdapter = new NewMessHomeSquareAdapter(getActivity(), multiDataList);
        // Scrolling is turned off on this layout manager, and the slide animator animates the
        // removal and insertion notifications sent by onDataLoaded.
        NoScrollLayoutManager manager = new NoScrollLayoutManager(getActivity());
        manager.setScrollEnabled(false);
        mHomeSquareMessre.setLayoutManager(manager);
        mHomeSquareMessre.setItemAnimator(new SlideTopItemAnimator());
        squareAdapter.setDeleteListener(this);
        mHomeSquareMessre.setAdapter(squareAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onStop() {
        super.onStop();
        ((HomePresenter) presenter).cancelRequests();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCancel(int position) {

    }

    @Override
    public void onTabClick(HomeTabEntity entity) {
        String url;
        switch (entity.getCode()) {
            case 2:
                startActivity(new Intent(activity, TotalFamilyTreeActivity.class));
                break;
            case 6:
                startActivity(new Intent(activity, NewWalletActivity.class));
                break;
            case 7:
                MobclickAgent.onEvent(getContext(), "click_huiyuan");
                ((HomePresenter) presenter).reportClickEvent(spConstant.getUserId(), "click_huiyuan", "", "", "", spConstant.getDeviceId());
                Utilities.openActivity(getActivity(), NewVipActivity.class);
                break;
            case 5:
                startActivity(new Intent(activity, VistorActivity.class));
                break;
            case 9:
                MobclickAgent.onEvent(getContext(), "click_jibai");
                ((HomePresenter) presenter).reportClickEvent(spConstant.getUserId(), "click_jibai", "", "", "", spConstant.getDeviceId());
                LogHelper.getInstance().log(entity.getUrl());
                Utilities.openActivityWithExtra(activity, JiBaiH5DetailActivity.class, "url", entity.getUrl() + (cn.beldaria.familytree.utils.Utilities.isOwnSiteUrl(entity.getUrl()) ? spConstant.getAccessToken() : ""));
                break;
            case 10:
                MobclickAgent.onEvent(getContext(), "click_zupu");
                ((HomePresenter) presenter).reportClickEvent(spConstant.getUserId(), "click_zupu", "", "", "", spConstant.getDeviceId());
                startActivity(new Intent(activity, SearchZuPulActivity.class)
                        .putExtra("url", entity.getUrl() + (cn.beldaria.familytree.utils.Utilities.isOwnSiteUrl(entity.getUrl()) ? "?access_token="+ spConstant.getAccessToken()+"&fromapp=1" : "?fromapp=1"))
                        .putExtra("from", "zp"));
                break;
            case 30:
                MobclickAgent.onEvent(getContext(), "click_tuiguang");
                ((HomePresenter) presenter).reportClickEvent(spConstant.getUserId(), "click_tuiguang", "", "", "", spConstant.getDeviceId());
                startActivity(new Intent(activity, PosterActivity.class).putExtra("from", "main"));
                break;
            case 33:
                // Passes both current lists to the more-tabs screen; the edited lists come back in
                // the 403 branch of onActivityResult.
                startActivityForResult(new Intent(getContext(), MoreTabsActivity.class)
                        .putExtra("drag", (Serializable) selectedTabs)
                        .putExtra("rv", (Serializable) moreTabs), 0x194);
                break;
            case 14:
                MobclickAgent.onEvent(getContext(), "click_yaoqianshu");
                ((HomePresenter) presenter).reportClickEvent(spConstant.getUserId(), "click_yaoqianshu", "", "", "", spConstant.getDeviceId());
                // Codes 14 and 15 open the same game screen; only 14 sends a click event.
                startActivityForResult(new Intent(getContext(), NewTreeGameActivity.class), 0x3e9);
                break;
            case 15:
                startActivityForResult(new Intent(getContext(), NewTreeGameActivity.class), 0x3e9);
                break;
            case 16:
                MobclickAgent.onEvent(getContext(), "click_zupu");
                url = entity.getUrl();
                Utilities.openActivityWithExtra(activity, JiBaiH5DetailActivity.class, "url",
                        url + (cn.beldaria.familytree.utils.Utilities.isOwnSiteUrl(url) ? spConstant.getAccessToken() : ""));
                break;
            case 8:
                startActivity(new Intent(activity, PosterActivity.class));
                break;
            case 31:
                MobclickAgent.onEvent(getContext(), "click_lingbi");
                ((HomePresenter) presenter).reportClickEvent(spConstant.getUserId(), "click_lingbi", "", "", "", spConstant.getDeviceId());
                Utilities.openActivity(getActivity(), TaskActivity.class);
                break;
            case 22:
                MobclickAgent.onEvent(getContext(), "click_jiatingxiangce");
                ((HomePresenter) presenter).reportClickEvent(spConstant.getUserId(), "click_jiatingxiangce", "", "", "", spConstant.getDeviceId());
                startActivity(new Intent(getContext(), AlbumListActivity.class));
                break;
            case 26:
                MobclickAgent.onEvent(getContext(), "click_shengritixing");
                ((HomePresenter) presenter).reportClickEvent(spConstant.getUserId(), "click_shengritixing", "", "", "", spConstant.getDeviceId());
                startActivity(new Intent(getContext(), RemindActivity.class));
                break;
            default:

                switch (entity.getName()) {
                    case "情缘照":
                        MobclickAgent.onEvent(getContext(), "click_qingyuanzhao");
                        ((HomePresenter) presenter).reportClickEvent(spConstant.getUserId(), "click_qingyuanzhao", "", "", "", spConstant.getDeviceId());
                        break;
                    case "老黄历":
                        MobclickAgent.onEvent(getContext(), "click_laohuangli");
                        ((HomePresenter) presenter).reportClickEvent(spConstant.getUserId(), "click_laohuangli", "", "", "", spConstant.getDeviceId());
                        break;
                    case "周公解梦":
                        MobclickAgent.onEvent(getContext(), "click_zhougongjiemeng");
                        ((HomePresenter) presenter).reportClickEvent(spConstant.getUserId(), "click_zhougongjiemeng", "", "", "", spConstant.getDeviceId());
                        break;
                    case "晒谱节":
                        MobclickAgent.onEvent(getContext(), "click_shaipujie");
                        ((HomePresenter) presenter).reportClickEvent(spConstant.getUserId(), "click_shaipujie", "", "", "", spConstant.getDeviceId());
                        break;
                }
                if (!TextUtils.isEmpty(entity.getUrl())) {
                    startActivity(new Intent(getContext(), JiBaiH5DetailActivity.class)
                            .putExtra("url", entity.getUrl() + (cn.beldaria.familytree.utils.Utilities.isOwnSiteUrl(entity.getUrl()) ? "?access_token=" + spConstant.getAccessToken()+ "&fromapp=1" : "?fromapp=1")));
                }
                break;
        }
    }

    /**
     * Draws the span white with no underline; clicking it does nothing.
     */
    private class TextClick extends ClickableSpan {
        @Override
        public void onClick(View widget) {

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(getResources().getColor(R.color.lsq_color_white));
            ds.setUnderlineText(false);
        }
    }

    @Override
    public void onRefresh() {
        mLoadTv.setVisibility(View.GONE);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (isLoadingMore) {
            isLoadingMore = false;
            return;
        }
        if (currentTab == 0) {
            mLoadCountTv.setVisibility(View.VISIBLE);
            mLoadCountTv.setText("族谱新闻推荐引擎有20条更新");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The view can be unbound within that second, so the delayed hide checks for
                    // null.
                    if (mLoadCountTv != null) {
                        mLoadCountTv.setVisibility(View.GONE);
                    }
                }
            }, 1000);
        }
    }

    /**
     * Called when a child feed starts loading more; the indicator is hidden again by onRefresh or
     * onLoadMoreError.
     */
    @Override
    public void onLoadMore() {
        mLoadTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefreshError() {
        refreshLayout.finishRefresh();
        isLoadingMore = false;
    }

    @Override
    public void onLoadMoreError() {
        mLoadTv.setVisibility(View.GONE);
        refreshLayout.finishLoadMore();
    }

    /**
     * Tells the refresh layout that there is no more data, so further pull-ups don't start a load.
     */
    @Override
    public void onEmpty() {
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    /**
     * Records the tab before showing it, so the refresh and load-more handlers talk to the right
     * child. Indexes 1 and 3 leave both child feeds hidden.
     */
    public void switchTab(int index) {
        currentTab = index;
        switch (index) {
            case 0:
                showTabFragment(0);
                break;
            case 1:
                showTabFragment(1);
                break;
            case 2:
                showTabFragment(2);
                break;
            case 3:
                showTabFragment(3);
                break;
        }
    }

    /**
     * Every call hides both children and then adds the chosen one on first use or shows it again.
     * commitAllowingStateLoss lets the switch go through even after the fragment's state has been
     * saved.
     */
    private void showTabFragment(int index) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideAllFragments(transaction);
        switch (index) {
            case 0:
                if (recommendFragment == null) {
                    recommendFragment = new HomeRecommendFragment();
                    recommendFragment.setOnLoadMoreOrRefreshListener(this);
                    transaction.add(R.id.main_info_container, recommendFragment);
                } else {
                    transaction.show(recommendFragment);
                }
                break;
            case 1:
                break;
            case 2:
                if (dynamicFragment == null) {
                    // The loading text is shown while the timeline feed is created; the feed's
                    // later callbacks hide it.
                    mLoadTv.setVisibility(View.VISIBLE);
                    dynamicFragment = new DynamicFragment();
                    dynamicFragment.setOnLoadMoreListener(this);
                    transaction.add(R.id.main_info_container, dynamicFragment);
                } else {
                    transaction.show(dynamicFragment);
                }
                break;
        }
        transaction.commitAllowingStateLoss();
    }

    public void hideAllFragments(FragmentTransaction transaction) {
        if (recommendFragment != null) {
            transaction.hide(recommendFragment);
        }
        if (dynamicFragment != null) {
            transaction.hide(dynamicFragment);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View view) {

    }
}
