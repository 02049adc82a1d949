/*
 * Home screen fragment: a profile header, a grid of function tabs, a three-item square message
 * list, an ad banner, and a two-page pager holding HomeRmFragment (TYPE1) and DynamicFragment
 * (TYPE2). HomePresenter loads user info, square messages and the ad, and answers through the
 * NewHomeView callbacks (refreshUserInfo, onDataLoaded, showAdBanner, onRequestFailed). On the
 * TYPE1 page a scroll listener snaps the outer scroll view to either 0 or collapseOffset, using
 * the shared flags skipNextScroll, isScrollBackPending, isBannerCollapsed and isAnimating. On the
 * TYPE2 page the same listener only shows or hides the toolbar. The tab order is edited in a
 * HomeTbaPop and saved on a pool thread into userInfo2 as comma-separated index strings, which
 * initTabs parses on the next start.
 */
package cn.beldaria.familytree.ui.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.ZPInstance;
import cn.beldaria.familytree.activity.ancestry.SearchActivity;
import cn.beldaria.familytree.base.BaseFragment;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.entity.AdeEntity;
import cn.beldaria.familytree.entity.HomeTabEntity;
import cn.beldaria.familytree.entity.MultiEntity;
import cn.beldaria.familytree.ui.activity.AllSystemMessageActivity;
import cn.beldaria.familytree.ui.activity.JiBaiH5DetailActivity;
import cn.beldaria.familytree.ui.activity.MainActivity;
import cn.beldaria.familytree.ui.activity.MainSearchActivity;
import cn.beldaria.familytree.ui.activity.PubDynamicActivity;
import cn.beldaria.familytree.ui.activity.my.mine.MyZupuNewActivity;
import cn.beldaria.familytree.ui.activity.my.mine.UserInfoActivity;
import cn.beldaria.familytree.ui.activity.my.task.TaskActivity;
import cn.beldaria.familytree.ui.activity.my.vip.VipActivity;
import cn.beldaria.familytree.ui.adapter.HomeTabsAdapter;
import cn.beldaria.familytree.ui.adapter.HomeVpAdapter;
import cn.beldaria.familytree.ui.adapter.NewMessHomeSquareAdapter;
import cn.beldaria.familytree.ui.presenter.HomePresenter;
import cn.beldaria.familytree.ui.view.NewHomeView;
import cn.beldaria.familytree.utils.FileUtil;
import cn.beldaria.familytree.utils.HomeTbaPop;
import cn.beldaria.familytree.utils.PopularPopWindow;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.utils.ThreadPoolProxyFactory;
import cn.beldaria.familytree.utils.ToastUtil;
import cn.beldaria.familytree.utils.Utilities;
import cn.beldaria.familytree.utils.popwindow.RmFilterPopWindow;
import cn.beldaria.familytree.view.CustomScrollViewPager;
import cn.beldaria.familytree.view.DragFloatActionButton;
import cn.beldaria.familytree.view.MyNestScrollView;
import cn.beldaria.familytree.view.defaultwebview.DefaultZupuWebViewActivity;
import cn.beldaria.familytreeview.utils.ImageLoadMnanger;

import com.vellebex.android.socialsdk.SocialSDK;
import com.vellebex.android.socialsdk.model.SocialShareScene;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.text.StrBuilder;

/**
 * Besides its own clicks, the fragment receives tab clicks from HomeTabsAdapter, delete callbacks
 * from the square adapter, and refresh and load-more results from the two pager fragments.
 */
public class MainNewFragment extends BaseFragment implements View.OnClickListener, HomeTabsAdapter.onTabsClickLinsenter, NewMessHomeSquareAdapter.DeleteInterface, DynamicFragment.OnLoadMoreOrRefreshLisnter, HomeRmFragment.onRefreshFinishLisenter, NewHomeView {
    @BindView(R.id.usericon_iv)
    ImageView mIconIv;
    @BindView(R.id.tv_dredge_vip)
    TextView mVipTv;
    @BindView(R.id.deliver_view)
    View mDeliverView;
    @BindView(R.id.uservip_iv)
    ImageView mVipIvIv;
    @BindView(R.id.float_publish_bt)
    DragFloatActionButton mPubIv;
    @BindView(R.id.username_tv)
    TextView mNameTv;
    @BindView(R.id.usernumber_tv)
    TextView mNumberTv;
    @BindView(R.id.userrq_tv)
    TextView mRqTv;
    @BindView(R.id.dymaic_count_tv)
    TextView mCountTv;
    @BindView(R.id.rank_tv)
    TextView mRankTv;
    @BindView(R.id.home_function_rv)
    RecyclerView mFuncRv;
    @BindView(R.id.home_square_messre)
    RecyclerView mHomeSquareMessre;
    @BindView(R.id.home_square_rl)
    RelativeLayout mRl;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.home_tllobar_rm_btn)
    TextView homeToolbarRmBtn;
    @BindView(R.id.home_toolbar_square_btn)
    TextView homeToolbarSquareBtn;
    @BindView(R.id.home_rm_btn)
    TextView homeRmBtn;
    @BindView(R.id.home_square_btn)
    TextView homeSquareBtn;
    @BindView(R.id.container_vp)
    CustomScrollViewPager mVp;
    /**
     * Adapter for the square list; it is created in initSquareList and fed in onDataLoaded.
     */
    NewMessHomeSquareAdapter squareAdapter;
    private List<Fragment> fragments;
    /**
     * One list instance, cleared and refilled on every onDataLoaded and handed to squareAdapter
     * each time.
     */
    private List<MultiEntity.DataBean> dataList;
    private HomeRmFragment rmFragment;    //热门Fragment
    private DynamicFragment dynamicFragment; //论坛Fragment
    /**
     * Lets the first refreshUserInfo on the TYPE1 page show the dynamic count badge even if the
     * square tab was never opened.
     */
    private boolean isFirstLoad = true;
    /**
     * Set the first time a square button is pressed and never cleared. From then on, later
     * refreshUserInfo calls on the TYPE1 page update the count badge again.
     */
    private boolean squareTabPicked = false;
    MainActivity mainActivity;
    private HomeTabsAdapter tabsAdapter;
    @BindView(R.id.home_invate_banner)
    ImageView mHomeInvateBanner;
    private HomeTbaPop tabPop;
    /**
     * Tabs shown in the function grid, in display order. HomeTabsAdapter gets this same list, so
     * edits become visible after notifyDataSetChanged.
     */
    private List<HomeTabEntity> topTabs;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    /**
     * Pager page indices: TYPE1 is the hot page and TYPE2 the square page. Every page-dependent
     * branch compares mVp.getCurrentItem() with these.
     */
    private static final int TYPE1 = 0;
    private static final int TYPE2 = 1;
    /**
     * Tabs kept in the "more" section of the tab editor popup; they are not shown in the grid.
     */
    private List<HomeTabEntity> moreTabs;
    @BindView(R.id.home_center_rl)
    RelativeLayout mCenterRl;
    @BindView(R.id.scrollView)
    MyNestScrollView scrollView;
    @BindView(R.id.home_invate_rl_root)
    RelativeLayout mLl;
    /**
     * True while animateScrollTo or animateScrollBack runs. The scroll listener starts no new
     * animation while it is set.
     */
    private boolean isAnimating;
    @BindView(R.id.tv_sx)
    TextView tvSx;
    /**
     * True when the page rests at collapseOffset rather than at the top. Set by the scroll-back
     * paths and cleared only when an animation ends with a target below 100.
     */
    private boolean isBannerCollapsed;
    /**
     * Scroll position that counts as collapsed, mCenterRl's y plus 30. It stays at -1 until the
     * first scroll event or onTabRefreshFinished computes it.
     */
    private float collapseOffset = -1f;

    Unbinder unbinder;
    /**
     * Set when a TYPE1 scroll starts, so that the next onScrollChanged is ignored.
     */
    private boolean skipNextScroll;
    /**
     * Set when a TYPE1 scroll stops. While set, the listener pulls the page back to collapseOffset
     * instead of running the normal snap rules.
     */
    private boolean isScrollBackPending;
    private RmFilterPopWindow filterPop;
    /**
     * Full popularity label: a clickable prefix span followed by the number. It is cleared and
     * rebuilt in refreshUserInfo.
     */
    private SpannableStringBuilder rqText;
    private SpannableString rqPrefix;
    /**
     * Last vertical position reported by onScrollChanged. The tab switches and
     * onTabRefreshFinished start their animations from it.
     */
    private int scrollY;
    private PopupWindow popularPop;
    /**
     * Half of the latest header offset from the refresh listener. The banner's translation is
     * headerOffset minus nestedScrollOffset, so a 200 offset with a nested offset of 40 gives 100
     * - 40 = 60.
     */
    private int headerOffset = 0;
    /**
     * Nested scroll distance, capped by the listener's threshold. It is subtracted from
     * headerOffset to move the banner up.
     */
    private int nestedScrollOffset = 0;
    /**
     * Last values chosen in the filter popup. Only the second and third are passed back to it
     * through setSelected.
     */
    private String filterCondition1 = "";
    private String filterCondition2 = "";
    private String filterCondition3 = "";

    /**
     * Span for the popularity prefix. Its onClick is empty; it only draws the text white without
     * an underline.
     */
    private class TextClick extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(getResources().getColor(R.color.lsq_color_white));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return createHomePresenter();
    }

    /**
     * Hiding tells rmFragment it is hidden, but only while the hot page is current. Showing
     * reloads the square messages, sets the status bar style for the current page and redraws the
     * VIP badge from userInfo2.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isHidden()) {
            if (mVp.getCurrentItem() == TYPE1) {
                if (rmFragment != null) {
                    rmFragment.onFragmentHidden();
                }

            }
        } else {
            ((HomePresenter) presenter).getSquareMessages(1, 3);
            if (mVp.getCurrentItem() == TYPE1 && rmFragment != null) {
                rmFragment.onFragmentShown();
                // Light-status-bar mode is off on the hot page and on for the square page.
                // onViewClick uses the same rule when switching pages.
                StatusBarUtil.setLightStatusBar(getActivity(), false);
            } else {
                StatusBarUtil.setLightStatusBar(getActivity(), true);
            }
            // Level 3, 2 or 1 picks the matching badge. Any other positive level shows the badge
            // view but keeps its previous image, and level 0 or below shows the "开通会员" text
            // instead. onResume and refreshUserInfo repeat the same block.
            if (userInfo2.getVipLevel() > 0) {
                mVipIvIv.setVisibility(View.VISIBLE);
                mVipTv.setVisibility(View.GONE);
                if (userInfo2.getVipLevel() == 3) {
                    mVipIvIv.setImageResource(R.drawable.mainvip_l3);
                } else if (userInfo2.getVipLevel() == 2) {
                    mVipIvIv.setImageResource(R.drawable.mainvip_l2);
                } else if (userInfo2.getVipLevel() == 1) {
                    mVipIvIv.setImageResource(R.drawable.mainvip_l1);
                }
            } else {
                mVipTv.setVisibility(View.VISIBLE);
                mVipIvIv.setVisibility(View.GONE);
                mVipTv.setText("开通会员");
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast fails with ClassCastException unless the host is MainActivity. onTabClick,
        // onTabBarAction and onFunctionClick all call into it.
        mainActivity = (MainActivity) activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_new2;

    }

    @Override
    protected void initView() {
        mPubIv.setVisibility(View.GONE);
        mRankTv.setText("您是第" + userInfo2.getRegisterRank() + "位族谱网入驻用户");
        mRankTv.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mRankTv.setVisibility(View.GONE);

                        }
                    });
                }

            }
        }, 1000 * 10);
        StatusBarUtil.addStatusBarPadding(getContext(), mToolbar);
        StatusBarUtil.addStatusBarPadding(getContext(), mCenterRl);//顶部距离
        StatusBarUtil.setStatusBarColor(getActivity(), 0);
        refreshLayout.i(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rqText = new SpannableStringBuilder();
        // The label is the spanned prefix plus the popularity as text; for popularity 25 it reads
        // "人气:  25".
        rqPrefix = new SpannableString("人气:  ");
        TextClick textClick = new TextClick();
        rqPrefix.setSpan(textClick, 0, rqPrefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        rqText.append(rqPrefix);
        rqText.append(userInfo2.getPopularity() + "");
        mRqTv.setText(rqText);
        ImageLoadMnanger.INSTANCE.loadImage(mIconIv, R.drawable.default_man_head, R.drawable.default_man_head, userInfo2.getAvatar());
        // The overrides below reload the header data and drive the child fragments' refresh and
        // load-more, and they also move the banner with the header offset.
        refreshLayout.b(new SimpleMultiPurposeListener() {
            @Override
            public void a_(@NonNull RefreshLayout refreshLayout) {
                //刷新接口
                ((HomePresenter) presenter).getSquareMessages(1, 3);
                ((HomePresenter) presenter).getUserInfo();
                // Only the current page is refreshed. The square page also sets skipNextRefresh,
                // so its finishing callback does not animate the scroll.
                if (mVp.getCurrentItem() == TYPE1) {
                    rmFragment.refresh();
                } else if (mVp.getCurrentItem() == TYPE2) {
                    skipNextRefresh = true;
                    dynamicFragment.refresh();
                }
            }

            @Override
            public void a(@NonNull RefreshLayout refreshLayout) {
                //加载更多接口
                if (mVp.getCurrentItem() == TYPE2) {
                    dynamicFragment.loadMore();
                }
            }

            @Override
            public void a(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                // Halving means a header offset of 300 moves the banner by 150 before the nested
                // offset is subtracted.
                headerOffset = offset / 2;
                if (mHomeInvateBanner != null) {
                    mHomeInvateBanner.setTranslationY(headerOffset - nestedScrollOffset);
                }
            }
        });
        // Type 1 goes with the hot page and type 2 with the square page; onViewClick switches it
        // along with the page.
        scrollView.setType(1);
        scrollView.setLisenter(new MyNestScrollView.ScrollChangeLisenter() {
            private int lastScroll = 0;
            // Upper limit for nestedScrollOffset; the banner stops following nested scrolls past
            // this value.
            private int threshold = DensityUtil.a(280);

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                scrollY = t;
                // Recomputed on every event, so it follows mCenterRl if the layout moves. With
                // mCenterRl at y = 500 it is 530, and the examples below use that value.
                collapseOffset = mCenterRl.getY() + 30;
                if (mVp.getCurrentItem() == TYPE1) {
                    if (skipNextScroll) {
                        skipNextScroll = false;
                        return;
                    }
                    // Set after the finger lifts. Any position past collapseOffset is pulled back
                    // to it; the first event at or above it ends the pending state as collapsed.
                    // No new pull-back starts while an animation is running.
                    if (isScrollBackPending) {
                        if (t > collapseOffset) {
                            if (!isAnimating) animateScrollTo(t, (int) collapseOffset);
                        } else {
                            isBannerCollapsed = true;
                            isScrollBackPending = false;
                        }

                        return;
                    }
                    // Collapsed: a position below collapseOffset - 30 (500) animates to 0, and any
                    // other position animates to 530. Expanded: only positions between 100 and
                    // 500, both exclusive, trigger the scroll back to 530, so small scrolls near
                    // the top stay where they are.
                    if (isBannerCollapsed) {
                        if (t < collapseOffset - 30) {
                            if (!isAnimating) animateScrollTo(t, 0);
                        } else if (!isAnimating) animateScrollTo(t, (int) collapseOffset);
                    } else {
                        if (t > 100 && t < collapseOffset - 30) {
                            if (!isAnimating) animateScrollBack(t);
                        }
                    }
                } else {
                    // On the square page the toolbar is visible only when the page is scrolled
                    // past collapseOffset.
                    if (t > collapseOffset) {
                        if (mToolbar.getVisibility() == View.GONE) {
                            mToolbar.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mToolbar.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onScrollStart() {
                if (mVp.getCurrentItem() == TYPE1) {
                    skipNextScroll = true;
                }
            }

            @Override
            public void onScrollStop(int pos) {
                if (mVp.getCurrentItem() == TYPE1) {
                    isScrollBackPending = true;
                }
            }

            // The offset is clamped to the threshold while the previous value was below it. A
            // value of 900 against a threshold of 840 sets 840. After that, one event is skipped,
            // and updates resume with the event after the first value below the threshold.
            @Override
            public void onNestedScrollChanged(int l, int t, int oldl, int oldt) {
                if (lastScroll < threshold) {
                    t = Math.min(threshold, t);
                    nestedScrollOffset = t > threshold ? threshold : t;
                    if (mHomeInvateBanner != null) {
                        mHomeInvateBanner.setTranslationY(headerOffset - nestedScrollOffset);
                    }
                }
                // Stores the clamped value when the update ran and the raw value otherwise; that
                // is what produces the one-event lag above.
                lastScroll = t;
            }
        });
        initCollectView();
    }

    private void initCollectView() {
        // Four-column grid for the function tabs. Its adapter is attached later, in
        // refreshUserInfo.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        mFuncRv.setLayoutManager(layoutManager);
        mFuncRv.setItemAnimator(null);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A sign-in made elsewhere is picked up through the global flag. The flag is reset so it
        // is applied only once, and the tab named "签到" is marked signed in. This relies on topTabs
        // having been built by initTabs.
        if (userInfo2.getSignInState() == 0) {
            if (ZPInstance.getInstance().getSignInFlag() == 1) {
                ZPInstance.getInstance().setSignInFlag(0);
                userInfo2.setSignInState(1);
                for (HomeTabEntity entity : topTabs) {
                    if (entity.getName().equals("签到")) {
                        entity.setQiandao(1);
                    }
                }
                if (tabsAdapter != null) {
                    tabsAdapter.notifyDataSetChanged();
                }
            }
        }
        if (userInfo2.getVipLevel() > 0) {
            mVipIvIv.setVisibility(View.VISIBLE);
            mVipTv.setVisibility(View.GONE);
            if (userInfo2.getVipLevel() == 3) {
                mVipIvIv.setImageResource(R.drawable.mainvip_l3);
            } else if (userInfo2.getVipLevel() == 2) {
                mVipIvIv.setImageResource(R.drawable.mainvip_l2);
            } else if (userInfo2.getVipLevel() == 1) {
                mVipIvIv.setImageResource(R.drawable.mainvip_l1);
            }
        } else {
            mVipTv.setVisibility(View.VISIBLE);
            mVipIvIv.setVisibility(View.GONE);
            mVipTv.setText("开通会员");
        }
        mNameTv.setText(userInfo2.getUserName());
        mNumberTv.setText("族谱号：" + userInfo2.getZupuNumber());
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void onTabClick(String index) {
        // Tab ids arrive as strings; "2" opens the family tree, "3" opens sign-in, and any other
        // id is ignored.
        if (index.equals("2")) {
            mainActivity.openFamilyTree();
        } else if (index.equals("3")) {
            mainActivity.showSignIn();
        }
    }

    @Override
    public void onTabBarAction() {
        mainActivity.handleTabBarAction();
    }

    /**
     * Animates the outer scroll from fromY to toY over 600 ms, calling scrollTo on every frame.
     */
    private void animateScrollTo(int fromY, int toY) {
        isAnimating = true;
        ValueAnimator animator = ValueAnimator.ofFloat(fromY, toY);
        animator.setDuration(600);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                scrollView.scrollTo(0, (int) value);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // When a pull-back was pending, finishing always leaves the page collapsed.
                // Otherwise only a target below 100 (the scroll to 0) marks it expanded, and a
                // target of collapseOffset leaves isBannerCollapsed as it was.
                if (isScrollBackPending) {
                    isAnimating = false;
                    isBannerCollapsed = true;
                    isScrollBackPending = false;
                } else {
                    if (toY < 100) {

                        isBannerCollapsed = false;
                    }
                    isAnimating = false;
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    /**
     * Like animateScrollTo, but the target is collapseOffset as read at the start. On finishing it
     * always marks the page collapsed and stops the nested scroll.
     */
    private void animateScrollBack(int fromY) {
        isAnimating = true;
        ValueAnimator animator = ValueAnimator.ofFloat(fromY, collapseOffset);
        animator.setDuration(600);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                scrollView.scrollTo(0, (int) value);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isBannerCollapsed = true;
                scrollView.stopNestedScroll();
                isAnimating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    /**
     * The square list uses a NoScrollLayoutManager with setScrollEnabled(false). Delete callbacks
     * from the adapter come back to this fragment.
     */
    private void initSquareList() {
        squareAdapter = new NewMessHomeSquareAdapter(getActivity());
        NoScrollLayoutManager scrollLayoutManager = new NoScrollLayoutManager(getActivity());
        scrollLayoutManager.setScrollEnabled(false);
        mHomeSquareMessre.setLayoutManager(scrollLayoutManager);
        squareAdapter.setDeleteInterface(this);
        mHomeSquareMessre.setAdapter(squareAdapter);
    }

    /**
     * Order matters: the square adapter, both tab lists and dataList must exist before the
     * presenter results that use them are handled. initTabs fills topTabs, which refreshUserInfo
     * later passes to HomeTabsAdapter.
     */
    @Override
    protected void initData() {
        showLoading("加载中", true);
        initSquareList();
        ((HomePresenter) presenter).getUserInfo();
        moreTabs = new ArrayList<>();
        topTabs = new ArrayList<>();
        initTabs();
        dataList = new ArrayList<>();
        ((HomePresenter) presenter).getSquareMessages(1, 3);
        ((HomePresenter) presenter).getAd(10, "APP_AD_2");
        fragments = new ArrayList<>();
        // Both children get the pager, and the fragment registers as listener for their refresh
        // results.
        rmFragment = new HomeRmFragment(mVp);
        dynamicFragment = new DynamicFragment(mVp);
        rmFragment.setRefreshFinishListener(this);
        dynamicFragment.setLoadMoreOrRefreshListener(this);
        fragments.add(rmFragment);
        fragments.add(dynamicFragment);
        mVp.setAdapter(new HomeVpAdapter(getFragmentManager(), fragments));
        mVp.setCurrentItem(TYPE1);
        // The pager starts on the hot page, with its height reset for that page.
        mVp.resetHeight(TYPE1);

    }

    private void initTabs() {
        String tabString1 = userInfo2.getTopTabs();
        // Without a saved layout, all eight tabs (indices 0 to 7) go to the top row and moreTabs
        // stays empty. The i > 6 branch covers only i == 7.
        if (TextUtils.isEmpty(tabString1)) {
            for (int i = 0; i < 8; i++) {
                HomeTabEntity tabEntity = new HomeTabEntity();
                tabEntity.setIndex(i);
                if (i == 0) {
                    tabEntity.setName("族谱");
                    tabEntity.setResid(R.drawable.icon_zp);
                    topTabs.add(tabEntity);
                } else if (i == 1) {
                    tabEntity.setName("追思祭拜");
                    tabEntity.setResid(R.drawable.icon_jibai);
                    topTabs.add(tabEntity);
                } else if (i == 2) {
                    tabEntity.setName("家庭树");
                    tabEntity.setResid(R.drawable.icon_tree);
                    topTabs.add(tabEntity);
                } else if (i == 3) {
                    tabEntity.setName("签到");
                    tabEntity.setQiandao(userInfo2.getSignInState());
                    tabEntity.setResid(R.drawable.icon_qiandao);
                    topTabs.add(tabEntity);
                } else if (i == 4) {
                    tabEntity.setName("周公解梦");
                    tabEntity.setResid(R.drawable.icon_jiemeng);
                    topTabs.add(tabEntity);
                } else if (i == 5) {
                    tabEntity.setName("老黄历");
                    tabEntity.setResid(R.drawable.icon_huangli);
                    topTabs.add(tabEntity);
                } else if (i == 6) {
                    tabEntity.setName("寻根问祖");
                    tabEntity.setResid(R.drawable.icon_xungen);
                    topTabs.add(tabEntity);
                } else if (i > 6) {
                    tabEntity.setName("家庭相册");
                    tabEntity.setResid(R.drawable.icon_album);
                    topTabs.add(tabEntity);
                }
            }

        } else {
            // A saved value such as "0,2,3" gives three top tabs in that order. The "more" string
            // is parsed the same way into moreTabs.
            String[] tabsTempString1 = tabString1.split(",");
            for (int i = 0; i < tabsTempString1.length; i++) {
                String isTabTop = tabsTempString1[i];
                addTabEntity(isTabTop, 1);
            }
            if (!TextUtils.isEmpty(userInfo2.getMoreTabs())) {
                String[] tabsTempString2 = userInfo2.getMoreTabs().split(",");
                for (int i = 0; i < tabsTempString2.length; i++) {
                    String isTabTop = tabsTempString2[i];
                    addTabEntity(isTabTop, 2);
                }
            }
        }
    }

    // type 1 adds to the top tabs, any other type to the "more" tabs
    private void addTabEntity(String isTabTop, int type) {
        if (!TextUtils.isEmpty(isTabTop)) {
            HomeTabEntity tabEntity = new HomeTabEntity();
            tabEntity.setIndex(Integer.parseInt(isTabTop));
            switch (isTabTop) {
                case "0":
                    tabEntity.setName("族谱");
                    tabEntity.setResid(R.drawable.icon_zp);
                    if (type == 1) {
                        topTabs.add(tabEntity);
                    } else {
                        moreTabs.add(tabEntity);
                    }
                    break;
                case "1":
                    tabEntity.setName("追思祭拜");
                    tabEntity.setResid(R.drawable.icon_jibai);
                    if (type == 1) {
                        topTabs.add(tabEntity);
                    } else {
                        moreTabs.add(tabEntity);
                    }
                    break;
                case "2":
                    tabEntity.setName("家庭树");
                    tabEntity.setResid(R.drawable.icon_tree);
                    if (type == 1) {
                        topTabs.add(tabEntity);
                    } else {
                        moreTabs.add(tabEntity);
                    }
                    break;
                case "3":
                    tabEntity.setName("签到");
                    tabEntity.setQiandao(userInfo2.getSignInState());
                    tabEntity.setResid(R.drawable.icon_qiandao);
                    if (type == 1) {
                        topTabs.add(tabEntity);
                    } else {
                        moreTabs.add(tabEntity);
                    }
                    break;
                case "4":
                    tabEntity.setName("周公解梦");
                    tabEntity.setResid(R.drawable.icon_jiemeng);
                    if (type == 1) {
                        topTabs.add(tabEntity);
                    } else {
                        moreTabs.add(tabEntity);
                    }
                    break;
                case "5":
                    tabEntity.setName("老黄历");
                    tabEntity.setResid(R.drawable.icon_huangli);
                    if (type == 1) {
                        topTabs.add(tabEntity);
                    } else {
                        moreTabs.add(tabEntity);
                    }
                    break;
                case "6":
                    tabEntity.setName("寻根问祖");
                    tabEntity.setResid(R.drawable.icon_xungen);
                    if (type == 1) {
                        topTabs.add(tabEntity);
                    } else {
                        moreTabs.add(tabEntity);
                    }
                    break;
                case "7":
                    tabEntity.setName("家庭相册");
                    tabEntity.setResid(R.drawable.icon_album);
                    if (type == 1) {
                        topTabs.add(tabEntity);
                    } else {
                        moreTabs.add(tabEntity);
                    }
                    break;
            }
        }
    }

    public HomePresenter createHomePresenter() {
        // The fragment is passed twice, in two roles.
        return new HomePresenter(this,getContext(),this);
    }

    @OnClick({R.id.home_toolbar_square_btn, R.id.home_tllobar_rm_btn, R.id.home_square_btn, R.id.home_rm_btn, R.id.messmore_iv, R.id.home_pub_iv, R.id.float_publish_bt, R.id.home_tab_more_rl, R.id.tv_sx, R.id.home_top_search_card, R.id.tv_dredge_vip, R.id.usericon_iv, R.id.home_pub, R.id.userrq_tv})
    public void onViewClick(View view) {
        // Publish, page-switch, tab-editor, search, VIP, profile, filter, message and popularity
        // clicks all arrive here.
        switch (view.getId()) {
            case R.id.float_publish_bt:
            case R.id.home_pub:
            case R.id.home_pub_iv:
                // Request code 203; onActivityResult checks the result code against the same
                // number.
                startActivityForResult(new Intent(getContext(), PubDynamicActivity.class), 203);
                break;
            case R.id.home_tllobar_rm_btn:
            case R.id.home_rm_btn:
                // Switching back is handled only from the square page. The styling below restores
                // the hot-page look, and then the page scrolls to collapseOffset.
                if (mVp.getCurrentItem() == TYPE2) {
                    mPubIv.setVisibility(View.GONE);
                    StatusBarUtil.setLightStatusBar(getActivity(), false);
                    scrollView.setType(1);
                    mToolbar.setVisibility(View.GONE);
                    mCenterRl.setBackgroundResource(R.color.color_background);
                    refreshLayout.i(false);
                    homeRmBtn.setBackgroundResource(R.drawable.home_btn_redback);
                    homeRmBtn.setTextColor(getResources().getColor(R.color.white));
                    homeSquareBtn.setBackgroundResource(R.drawable.home_btn_whiteback);
                    homeSquareBtn.setTextColor(getResources().getColor(R.color.red_light));
                    tvSx.setVisibility(View.VISIBLE);
                    mRl.setBackground(getResources().getDrawable(R.drawable.home_system_rlback));
                    mDeliverView.setVisibility(View.GONE);
                    mLl.setBackgroundColor(Color.parseColor("#FF080F2A"));
                    mVp.setCurrentItem(TYPE1);
                    mVp.resetHeight(TYPE1);
                    // Both branches end at collapseOffset. animateScrollBack is used from above
                    // the target because it also marks the page collapsed and stops the nested
                    // scroll.
                    if (scrollY < collapseOffset) {
                        animateScrollBack(scrollY);
                    } else {
                        animateScrollTo(scrollY, (int) collapseOffset);
                    }
                }
                break;
            case R.id.home_toolbar_square_btn:
            case R.id.home_square_btn:
                squareTabPicked = true;
                // Acts only from the hot page: it restyles for the square page, refreshes the
                // dynamic list and shows the floating publish button.
                if (mVp.getCurrentItem() == TYPE1) {
                    mRl.setBackgroundColor(0xFFFFFFFF);
                    mCountTv.setVisibility(View.GONE);
                    StatusBarUtil.setLightStatusBar(getActivity(), true);
                    scrollView.setType(2);
                    mToolbar.setVisibility(View.GONE);
                    mDeliverView.setVisibility(View.VISIBLE);
                    mCenterRl.setBackgroundResource(R.color.white);
                    refreshLayout.i(true);
                    dynamicFragment.refresh();
                    homeRmBtn.setBackgroundResource(R.drawable.home_btn_dynamic_unselect);
                    homeRmBtn.setTextColor(getResources().getColor(R.color.red_light));
                    homeSquareBtn.setBackgroundResource(R.drawable.home_btn_square_select);
                    homeSquareBtn.setTextColor(getResources().getColor(R.color.white));
                    tvSx.setVisibility(View.GONE);
                    mLl.setBackgroundColor(Color.WHITE);
                    mVp.setCurrentItem(TYPE2);
                    mVp.resetHeight(TYPE2);
                    mPubIv.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.home_tab_more_rl:
                // The popup is built once and kept across views, and its listener captures this
                // fragment. The current lists are pushed into it before every show.
                if (tabPop == null) {
                    tabPop = HomeTbaPop.getInstance().createPopup(getActivity());
                    tabPop.setMoveListener(new HomeTbaPop.HomeTabsMoveLinsenter() {
                        @Override
                        public void onTabsMoved(List<HomeTabEntity> t1s, List<HomeTabEntity> t2s) {
                            topTabs.clear();
                            topTabs.addAll(t1s);
                            moreTabs.clear();
                            moreTabs.addAll(t2s);
                            tabsAdapter.notifyDataSetChanged();
                            ThreadPoolProxyFactory.getInstance().execute(saveTabsTask);
                        }
                    });
                }
                tabPop.updateTabs(topTabs, moreTabs);
                tabPop.show(mHomeInvateBanner);
                break;

            case R.id.home_top_search_card:
                Utilities.startActivity(getActivity(), MainSearchActivity.class);
                break;

            case R.id.tv_dredge_vip:
                mContext.startActivity(new Intent(mContext, VipActivity.class));
                break;

            case R.id.usericon_iv:
                Utilities.startActivityFromContext(mContext, UserInfoActivity.class);
                break;
            case R.id.tv_sx:
                // The popup is recreated after onDestroyView, which nulls it.
                if (filterPop == null) {
                    filterPop = new RmFilterPopWindow(getContext());
                    filterPop.setFilterInterface(new RmFilterPopWindow.RmFilterInterface() {
                        @Override
                        public void onFilter(String condition1, String condition2, String condition3) {
                            filterCondition1 = condition1;
                            filterCondition2 = condition2;
                            filterCondition3 = condition3;
                            if (rmFragment != null) {
                                // scrollY + 30 < getY() + 30 is simply scrollY < getY(). When the
                                // page is not collapsed or sits above mCenterRl, it animates from
                                // 0, not from scrollY, down to mCenterRl's y + 30 before
                                // filtering.
                                if (!isBannerCollapsed || scrollY + 30 < mCenterRl.getY() + 30) {
                                    isBannerCollapsed = true;
                                    animateScrollTo(0, (int) mCenterRl.getY() + 30);
                                }
                                rmFragment.filter(condition1, condition2, condition3);

                            }
                        }
                    });
                }
                filterPop.setSelected(filterCondition2, filterCondition3);
                filterPop.showAtLocation(mHomeInvateBanner, Gravity.TOP, 0, 0);
                break;
            case R.id.messmore_iv:
                startActivity(new Intent(getContext(), AllSystemMessageActivity.class));
                break;
            case R.id.userrq_tv:
                if (popularPop == null) {
                    // The popup options reuse the page buttons: callOnClick runs onViewClick, so
                    // "add friend" switches to the hot page and "contract" to the square page when
                    // needed.
                    popularPop = PopularPopWindow.getInstance().createPopupWindow(getActivity(), new PopularPopWindow.ImageSelectShowLisenter2() {
                        @Override
                        public void onAddFriend() {
                            if (mVp.getCurrentItem() == TYPE2) {
                                homeRmBtn.callOnClick();
                            }
                            popularPop.dismiss();
                        }

                        @Override
                        public void onShare() {
                            shareInvitation();
                            popularPop.dismiss();
                        }

                        @Override
                        public void onContract() {
                            if (mVp.getCurrentItem() == TYPE1) {
                                homeSquareBtn.callOnClick();
                            }
                            popularPop.dismiss();
                        }

                        @Override
                        public void onCancel() {
                            popularPop.dismiss();
                        }
                    });
                }
                // The popularity text is reset on every show, so a cached popup still shows the
                // current value.
                PopularPopWindow.getInstance().setPopularText("当前人气 :" + userInfo2.getPopularity());
                popularPop.showAtLocation(mRqTv, Gravity.BOTTOM, 0, 0);
        }
    }

    private void shareInvitation() {
        // The scene combines the user's name with string resources for the title and description,
        // adds the avatar, and builds an invitation address from the user id. It is then handed to
        // SocialSDK.a.
        SocialShareScene shareScene = new SocialShareScene(
                0,
                getString(R.string.app_name_web),
                userInfo2.getUserName() + getString(R.string.zupu_share_title),
                userInfo2.getUserName() + getString(R.string.zupu_share_description),
                userInfo2.getAvatar(),
                "https://m.memorial-site.example/h5/show/invitation/auth?userId=" + userInfo2.getUserId());
        SocialSDK.a(getContext(), "YOUR_WECHAT_APP_ID", shareScene);
    }

    @Override
    public void onRequestFailed(String msg) {
        // Clears both loading indicators and both refreshLayout states, then shows the presenter's
        // message.
        dismissDialog();
        hideLoading();
        refreshLayout.n();
        refreshLayout.o();
        ToastUtil.showShort(getContext(), msg);
    }

    @Override
    public void onDataLoaded(MultiEntity multiEntity) {
        // The list is replaced, not appended, so each load shows only the latest result.
        dataList.clear();
        refreshLayout.o();
        dataList.addAll(multiEntity.getData());
        squareAdapter.setData(dataList);
    }

    @Override
    public void showAdBanner(AdeEntity adeEntity) {
        ImageLoadMnanger.INSTANCE.loadImage(mHomeInvateBanner, adeEntity.getImg());
    }

    @Override
    public void refreshUserInfo() {
        // The count badge is handled only on the hot page: on the first call always, and later
        // only after a square button has been pressed. Counts above 99 show as "99+", so 150
        // displays "99+" and 42 displays "42".
        hideLoading();
        if (mVp.getCurrentItem() == TYPE1) {
            if (isFirstLoad) {
                isFirstLoad = false;
                if (userInfo2.getDynamicCount() > 0) {
                    mCountTv.setVisibility(View.VISIBLE);
                    mCountTv.setText(userInfo2.getDynamicCount() > 99 ? "99+" : (userInfo2.getDynamicCount() + ""));
                } else {
                    mCountTv.setVisibility(View.GONE);
                }
            } else if (squareTabPicked) {
                if (userInfo2.getDynamicCount() > 0) {
                    mCountTv.setVisibility(View.VISIBLE);
                    mCountTv.setText(userInfo2.getDynamicCount() > 99 ? "99+" : (userInfo2.getDynamicCount() + ""));
                } else {
                    mCountTv.setVisibility(View.GONE);
                }

            }
        }
        if (userInfo2.getVipLevel() > 0) {
            mVipIvIv.setVisibility(View.VISIBLE);
            mVipTv.setVisibility(View.GONE);
            if (userInfo2.getVipLevel() == 3) {
                mVipIvIv.setImageResource(R.drawable.mainvip_l3);
            } else if (userInfo2.getVipLevel() == 2) {
                mVipIvIv.setImageResource(R.drawable.mainvip_l2);
            } else if (userInfo2.getVipLevel() == 1) {
                mVipIvIv.setImageResource(R.drawable.mainvip_l1);
            }
        } else {
            mVipTv.setVisibility(View.VISIBLE);
            mVipIvIv.setVisibility(View.GONE);
            mVipTv.setText("开通会员");
        }
        mNameTv.setText(userInfo2.getUserName());
        // The builder is cleared and a fresh prefix span is built, so the label never collects old
        // popularity values.
        rqText.clear();
        mNumberTv.setText("族谱号：" + userInfo2.getZupuNumber());
        rqPrefix = new SpannableString("人气:  ");
        TextClick textClick = new TextClick();
        rqPrefix.setSpan(textClick, 0, rqPrefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        rqText.append(rqPrefix);
        rqText.append(userInfo2.getPopularity() + "");
        mRqTv.setText(rqText);
        // The grid adapter is created only once, with the sign-in state of that moment. Later
        // changes reach it through notifyDataSetChanged on the shared topTabs.
        if (tabsAdapter == null) {
            tabsAdapter = new HomeTabsAdapter(getContext(), topTabs, this, userInfo2.getSignInState());
            mFuncRv.setAdapter(tabsAdapter);

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Compares the result code, not the request code, so the publish screen must finish with
        // result code 203 for this to run.
        if (resultCode == 203) {
            refreshLayout.g(false);
            // The jump to the top is posted so it runs after the pending layout pass.
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(ScrollView.FOCUS_UP);
                }
            });
            // TYPE2 is the square tab, so only that list is refreshed after publishing.
            if (mVp.getCurrentItem() == TYPE2) {
                dynamicFragment.refresh();
            }

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView. filterPop is dropped so it is rebuilt against
        // the new views.
        unbinder.unbind();
        filterPop = null;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // tabPop lives until onDestroy, not onDestroyView, so it is reset here.
        if (tabPop != null) {
            tabPop.reset();
        }
    }


    @Override
    public void onFunctionClick(int position) {

        // Positions 0 to 7 open the family tree book list, the memorial page, the family tree,
        // tasks, two local HTML pages, search and the album. Other positions are ignored.
        switch (position) {
            case 0:
                Utilities.startActivity(getActivity(), MyZupuNewActivity.class);
                break;
            case 1:
                // Without a memorial URL a "敬请期待" toast is shown. Otherwise the URL and its
                // parameters are joined into one string.
                if (TextUtils.isEmpty(userInfo2.getMemorialUrl())) {
                    ToastUtil.showShort(getContext(), "敬请期待");
                } else {
                    Utilities.startActivityWithStringExtraFromContext(mContext, JiBaiH5DetailActivity.class, "url", userInfo2.getMemorialUrl() + userInfo2.getMemorialUrlParams());
                }
                break;
            case 2:
                mainActivity.openFamilyTree();
                break;
            case 3:
                Utilities.startActivity(getActivity(), TaskActivity.class);
                break;
            case 4:
                openLocalHtml("dream_dictionary");
                break;
            case 5:
                openLocalHtml("lunar");
                break;
            case 6:
                Utilities.startActivity(getActivity(), SearchActivity.class);
                break;
            case 7:
                mainActivity.openFamilyAlbum();
                break;
        }
    }

    private void openLocalHtml(String fileName) {
        // The name is appended directly, so "lunar" becomes the app path followed by "lunar.html".
        // The app path must therefore end with a separator. A missing file opens nothing and shows
        // no message.
        String path = FileUtil.getAppPath(getContext()) + fileName + ".html";
        File file = new File(path);
        if (file.exists()) {
            Utilities.startActivityWithStringExtra(getActivity(), DefaultZupuWebViewActivity.class, "url", "file:///" + path);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds after the base class inflates the layout. The Unbinder is released in
        // onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Set by a square-page refresh to make the next onTabRefreshFinished skip its scroll
     * animation; cleared when that callback consumes it.
     */
    private boolean skipNextRefresh;

    /**
     * Refresh results from the child fragments are forwarded to the refresh layout.
     */
    @Override
    public void onRefreshFinished() {
        refreshLayout.o();
    }

    @Override
    public void onRefreshFailed() {
        refreshLayout.n();
    }

    @Override
    public void onTabRefreshFinished() {
        refreshLayout.o();
        if (skipNextRefresh) {
            skipNextRefresh = false;
        } else {
            // collapseOffset is still -1 when no scroll event has arrived yet, so it is computed
            // here. With mCenterRl at 500 it becomes 530, and a scrollY of 0 (560 or less)
            // animates down to 530. A scrollY of 600 stays where it is.
            if (collapseOffset < 10) {
                collapseOffset = mCenterRl.getY() + 30;
            }
            if (scrollY <= collapseOffset + 30) {
                animateScrollBack(scrollY);
            }
        }
    }


    /**
     * Runs on a pool thread. Each index is written followed by a comma and the last comma is
     * removed, so top indices 0, 2, 3 give "0,2,3" and initTabs can split it again. topTabs must
     * hold at least one tab, because its trailing comma is removed unchecked.
     */
    private Runnable saveTabsTask = new Runnable() {
        @Override
        public void run() {
            StrBuilder stringBuilder = new StrBuilder();
            StrBuilder stringBuilder2 = new StrBuilder();
            for (int i = 0; i < topTabs.size(); i++) {
                HomeTabEntity tabEntity = topTabs.get(i);
                stringBuilder.append(tabEntity.getIndex() + ",");
            }
            for (int i = 0; i < moreTabs.size(); i++) {
                HomeTabEntity tabEntity = moreTabs.get(i);
                stringBuilder2.append(tabEntity.getIndex() + ",");

            }
            String tabsTopString = stringBuilder.deleteCharAt(stringBuilder.length() - 1).toString();
            userInfo2.setTopTabs(tabsTopString);
            // An empty "more" list has length 0 and is saved as "". One tab such as "5," has
            // length 2 and becomes "5".
            if (stringBuilder2.length() > 1) {
                String tabsMoreString = stringBuilder2.deleteCharAt(stringBuilder2.length() - 1).toString();
                userInfo2.setMoreTabs(tabsMoreString);
            } else {
                userInfo2.setMoreTabs("");
            }
        }
    };
}
