/*
 * Runs the home page "circle" screen, which has a horizontal strip of joined clans, a strip of
 * recommended clans, a non-scrolling clan ranking list and a paged topic feed with pull-to-refresh
 * and load-more. initListeners attaches an adapter to each RecyclerView and sends the first
 * presenter requests. The presenter answers through the show* callbacks, which drop entries whose
 * name holds the filtered keyword, fill the adapters and sometimes start the next request or open
 * a popup. The fields feedType and pageIndex pick which topic page is requested, and the tab
 * groups, refresh and load-more change them. Delayed handler messages expand the topic under the
 * header once scrolling stops.
 */
package cn.beldaria.familytree.mvp.view.fragment.homePage;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.utils.ThreadPoolProxyFactory;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.entity.FamilyClanListEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpFragment;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.contact.homePage.CircleContract;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.FamilyCLanRankListEntity;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanEntity;
import cn.beldaria.familytree.mvp.model.homePage.HavaTagEntity;
import cn.beldaria.familytree.mvp.model.homePage.InterestPointListEntity;
import cn.beldaria.familytree.mvp.model.topic.CommentEntity;
import cn.beldaria.familytree.mvp.model.topic.TopicItemEntity;
import cn.beldaria.familytree.mvp.model.topic.TopicListEntity;
import cn.beldaria.familytree.mvp.presenter.homePage.CirclePresenter;
import cn.beldaria.familytree.mvp.view.activity.familyClan.CreateFamilyClanActivity;
import cn.beldaria.familytree.mvp.view.activity.familyClan.MoreFamilyClanActivity;
import cn.beldaria.familytree.mvp.view.activity.familyClan.MyFamilyClanListActivity;
import cn.beldaria.familytree.mvp.view.activity.topic.TopicCommentInputActivity;
import cn.beldaria.familytree.mvp.view.activity.topic.TopicDetailActivity;
import cn.beldaria.familytree.mvp.view.adapter.familyClan.CircleFamilyClanAdapter;
import cn.beldaria.familytree.mvp.view.adapter.familyClan.MyCircleAdapter;
import cn.beldaria.familytree.mvp.view.adapter.homePage.CircleFamilyClanSortAdapter;
import cn.beldaria.familytree.mvp.view.adapter.homePage.CircleTopicAdapter;
import cn.beldaria.familytree.mvp.view.popupwindow.family.RecommendFamilyClanPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.other.InterestPointPopWindow;
import cn.beldaria.familytree.view.other.MyContentLinearLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class CircleFragment
        extends BaseMvpFragment<CircleContract.PresenterImpl>
        implements CircleContract.ViewImpl,
        BaseRecycleViewAdapter.AdapterItemClickListener,
        CircleFamilyClanSortAdapter.FamilyClanClickListener,
        OnRefreshLoadMoreListener,
        InterestPointPopWindow.InterestPointSelectListener,
        CircleTopicAdapter.CircleTopicListener,
        RecommendFamilyClanPopWindow.CircleSelectListener {
    private MyCircleAdapter myCircleAdapter;
    private CircleFamilyClanAdapter circleFamilyClanAdapter;
    private CircleTopicAdapter circleTopicAdapter;
    private CircleFamilyClanSortAdapter circleFamilyClanSortAdapter;
    /**
     * Zero-based topic page passed to loadTopicsPage. When it is 0, showTopics replaces the feed
     * instead of appending to it.
     */
    private int pageIndex = 0;
    /**
     * Feed selector sent with every topic request. The tab listeners set it to "follow", "hot" or
     * "new".
     */
    private String feedType = "follow";
    //获取兴趣点
    private InterestPointPopWindow interestPointPopWindow;
    //获取推荐家族圈
    private RecommendFamilyClanPopWindow recommendFamilyClanPopWindow;
    /**
     * Message codes handled by onHandleMessage. Idle expands the topic nearest the top, and
     * scrolling collapses every topic.
     */
    private final int scrollIdleWhat = 0;
    private final int scrollingWhat = 1;
    /**
     * Delays in milliseconds before each of those messages: 3000 after the list settles and 500
     * after a drag starts.
     */
    private int idleDelayMillis = 3000;
    private int scrollDelayMillis = 500;
    private boolean hasInterestTags = true;
    /**
     * Set by showActionResult and cleared by showFamilyClanPage, so the recommendation popup opens
     * at most once per action result.
     */
    private boolean needShowRecommend = false;
    /**
     * Adapter position of the topic whose reply screen was opened. onActivityResult reads it to
     * know which item receives the new comment.
     */
    private int commentPosition = -1;
    /**
     * First argument to likeTopic, set by the rank tabs: -1 for interest, 1 for official, 0 for
     * personal. It starts at -1 to match the first request.
     */
    private int rankType = -1;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_circle;
    }

    @BindView(R.id.rv_my_join)
    RecyclerView rvMyJoin;
    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;
    @BindView(R.id.rv_topic)
    RecyclerView rvTopic;
    @BindView(R.id.rv_rank)
    RecyclerView rvRank;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.ll_no_my_circle)
    LinearLayout llNoMyCircle;
    @BindView(R.id.ll_new_user)
    LinearLayout llNewUser;
    @BindView(R.id.tv_my_circle_count)
    TextView tvMyCircleCount;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.rg_type)
    RadioGroup rgType;
    @BindView(R.id.rg_type_top)
    RadioGroup rgTypeTop;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.rg_rank_type)
    RadioGroup rgRankType;


    @Override
    protected CircleContract.PresenterImpl createPresenter() {
        return new CirclePresenter(getContext(), this);
    }

    @Override
    protected void initListeners() {

        myCircleAdapter = new MyCircleAdapter(getContext(), this);
        // Turning off vertical scrolling keeps this horizontal strip from consuming vertical
        // drags, so those drags scroll the enclosing layout instead.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvMyJoin.setAdapter(myCircleAdapter);
        rvMyJoin.setLayoutManager(layoutManager);

        circleFamilyClanAdapter = new CircleFamilyClanAdapter(getContext(), this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvRecommend.setAdapter(circleFamilyClanAdapter);
        rvRecommend.setLayoutManager(linearLayoutManager);

        circleTopicAdapter = new CircleTopicAdapter(getContext(), this);
        MyContentLinearLayoutManager layoutManager1 = new MyContentLinearLayoutManager(getContext());
        rvTopic.setLayoutManager(layoutManager1);
        rvTopic.setAdapter(circleTopicAdapter);

        circleFamilyClanSortAdapter = new CircleFamilyClanSortAdapter(getContext(), this);
        // The rank list cannot scroll on its own, so every row lies inline and moves with the
        // surrounding content.
        LinearLayoutManager layoutManager2 = new MyContentLinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager2.setOrientation(RecyclerView.VERTICAL);
        rvRank.setLayoutManager(layoutManager2);
        rvRank.setAdapter(circleFamilyClanSortAdapter);
        // The first requests fill the rank list and the first topic page, with rank type -1 and
        // feedType "follow". Their answers arrive in showRankList and showTopics.
        getPresenter().loadRankList();

        getPresenter().loadTopicsPage(feedType, pageIndex);
        getPresenter().likeTopic(rankType,0);
        // The handler must exist before showTopics or the scroll listener post the expansion
        // messages.
        initHandler();
        showLoading("");
        getPresenter().loadNextPage();
        //第一次构建完成
        firstLoad = false;

    }

    /**
     * Topic adapter position picked for expansion. showTopics resets it to 0, and the idle message
     * recomputes it.
     */
    private int currentPosition = -1;

    /**
     * Callers set feedType and reset pageIndex to 0 first, so the request below brings the first
     * page of the new feed into the emptied list.
     */
    private void reloadTopics() {
        showLoading("");
        //数据清空
        circleTopicAdapter.clearItems();
        //滚动到首项
        rvTopic.scrollToPosition(0);
        // Moves the app bar up by the topic list's top plus the header and tab heights, which
        // collapses it onto the feed. For example, y 600, header 150 and tabs 120 give an offset
        // of 870 px.
        setAppBarOffset((int) (rvTopic.getY() + rlHeader.getHeight() + rgType.getHeight()));


        getPresenter().loadTopicsPage(feedType, pageIndex);
    }


    /**
     * The popup exists only after showTags has found no interest tags. In every other case this
     * callback just hides the loading view.
     */
    @Override
    public void showInterestPoints(InterestPointListEntity result) {
        hideLoading();
        if (interestPointPopWindow == null)
            return;
        if (result == null)
            return;
        // After a removal, i-- makes the loop check the element that shifted into slot i. For
        // example, in [A, X, B] with X matching, removing at 1 leaves [A, B], and B is checked
        // next at index 1.
        if (Constants.filterFengShui) {
            for (int i = 0; i < result.getOnePageContent().size(); i++) {
                String s = result.getOnePageContent().get(i).getName();
                if (!TextUtils.isEmpty(s) && s.contains("风水")) {
                    result.getOnePageContent().remove(i);
                    i--;
                }
            }
            for (int i = 0; i < result.getTwoPageContent().size(); i++) {
                String s = result.getTwoPageContent().get(i).getName();
                if (!TextUtils.isEmpty(s) && s.contains("风水")) {
                    result.getTwoPageContent().remove(i);
                    i--;
                }
            }
        }
        interestPointPopWindow.setInterests(result.getOnePageContent(), result.getTwoPageContent());
        interestPointPopWindow.show(tvMyCircleCount);
    }

    /**
     * Opens the comment input with request code 202. The written comment comes back in
     * onActivityResult, which uses the position stored here.
     */
    @Override
    public void onReplyClick(int position, String commentData) {
        commentPosition = position;
        TopicItemEntity entity = (TopicItemEntity) circleTopicAdapter.getItem2(position);
        // News topics go to the input screen with news_type true. The id is widened to long
        // because the input screen reads it under "topic_id".
        boolean isNews = entity.getType().equals("news");

        startActivityForResult(new Intent(getContext(), TopicCommentInputActivity.class)
                .putExtra("news_type", isNews)
                .putExtra("comment_data",commentData)
                .putExtra("topic_id", (long) entity.getId()), 202);
    }

    @Override
    public void onLikeClick(int position) {
        TopicItemEntity entity = (TopicItemEntity) circleTopicAdapter.getItem2(position);
        getPresenter().loadFamilyClanById(entity.getId());
    }

    /**
     * News items open through the news-detail helper. All other types open TopicDetailActivity
     * with "topic_comment_list" set, so its comment list is shown.
     */
    @Override
    public void onCommentClick(int position) { //点击了评论
        TopicItemEntity entity = (TopicItemEntity) circleTopicAdapter.getItem2(position);
        if (entity.getType().equals("news")) {
            IntentConstant.startNewsDetail(getContext(), entity.getId());
        } else {
            startActivity(new Intent(getContext(), TopicDetailActivity.class)
                    .putExtra("topic_id", (long) entity.getId())
                    .putExtra("topic_url", entity.getUrl())
                    .putExtra("topic_comment_list", true)
                    .putExtra("topic_type", entity.getType()));
        }
    }

    /**
     * Runs on a pool thread and calls loadTopicById once per selected clan, with a 100 ms pause
     * before each call. After a final 500 ms pause it reloads the rank list. An interrupt only
     * prints the trace, and the loop goes on.
     */
    @Override
    public void onClansSelected(List<Long> clanIds) {
        showLoading("");
        ThreadPoolProxyFactory.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                for (Long clan : clanIds) {

                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    getPresenter().loadTopicById(clan);
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                getPresenter().loadRankList();

            }
        });
    }

    /**
     * Back finishes the host activity. Create opens the creation screen, and search, join and
     * "more" all open the clan list screen.
     */
    @OnClick({R.id.iv_back, R.id.rl_title, R.id.rl_create, R.id.iv_create, R.id.rl_join, R.id.tv_recommend_more, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()
        ) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.rl_title:
                // The title opens the full list only when the joined strip has at least one item,
                // which may be the placeholder added in showFamilyClanList.
                if (myCircleAdapter.getItemCount() <= 0)
                    return;
                startActivity(new Intent(getContext(), MyFamilyClanListActivity.class));
                break;
            case R.id.rl_create:
            case R.id.iv_create:
                startActivity(new Intent(getContext(), CreateFamilyClanActivity.class));
                break;
            case R.id.iv_search:
            case R.id.rl_join:
            case R.id.tv_recommend_more:
                startActivity(new Intent(getContext(), MoreFamilyClanActivity.class));
                break;
        }
    }


    /**
     * After the action succeeds, interest points are requested again, and the flag is set so that
     * the next showFamilyClanPage also opens the recommendation popup.
     */
    @Override
    public void showActionResult(NormalEntity result) {
        getPresenter().loadInterestPoints();
        needShowRecommend = true;
    }

    /**
     * Both refresh indicators are closed even when the result is empty, so pull and load-more
     * never stay spinning.
     */
    @Override
    public void showTopics(TopicListEntity result) {
        hideLoading();
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        if (result != null && result.getData() != null) {
            if (pageIndex == 0) {
                circleTopicAdapter.clearItems();
            }
            circleTopicAdapter.getItems().addAll(result.getData());
            circleTopicAdapter.notifyDataSetChanged();

            // The topic list is new, so the expansion is scheduled again. About 3 s later the idle
            // message expands the topic nearest the top.
            currentPosition = 0;
            handler.sendEmptyMessageDelayed(scrollIdleWhat, idleDelayMillis);
        }
    }


    /**
     * Links the in-flow tab group rgType and the pinned top group rgTypeTop. A real tab change
     * reloads the feed and, 100 ms later, sets this flag and checks the matching button in the
     * other group. That mirrored callback finds the flag set or the feed already matching, so it
     * takes the else branch and clears the flag instead of reloading again.
     */
    private boolean suppressTabCheck = false;

    @Override
    protected void initData() {
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_focus:
                        if (!feedType.equals("follow") && !suppressTabCheck) {
                            feedType = "follow";
                            pageIndex = 0;
                            reloadTopics();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    suppressTabCheck = true;
                                    rgTypeTop.check(R.id.rb_focus_top);
                                }
                            }, 100);
                        } else {
                            suppressTabCheck = false;
                        }
                        break;
                    case R.id.rb_hot:
                        if (!feedType.equals("hot") && !suppressTabCheck) {
                            feedType = "hot";
                            pageIndex = 0;
                            reloadTopics();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    suppressTabCheck = true;
                                    rgTypeTop.check(R.id.rb_hot_top);
                                }
                            }, 100);
                        } else {
                            suppressTabCheck = false;
                        }
                        break;
                    case R.id.rb_new:
                        if (!feedType.equals("new") && !suppressTabCheck) {
                            feedType = "new";
                            pageIndex = 0;
                            reloadTopics();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    suppressTabCheck = true;
                                    rgTypeTop.check(R.id.rb_new_top);
                                }
                            }, 100);
                        } else {
                            suppressTabCheck = false;
                        }
                        break;
                }

            }

        });
        rgTypeTop.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_focus_top:
                        if (!feedType.equals("follow") && !suppressTabCheck) {
                            feedType = "follow";
                            pageIndex = 0;
                            reloadTopics();

                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    suppressTabCheck = true;
                                    rgType.check(R.id.rb_focus);
                                }
                            }, 100);
                        } else {
                            suppressTabCheck = false;
                        }
                        break;
                    case R.id.rb_hot_top:
                        if (!feedType.equals("hot") && !suppressTabCheck) {
                            feedType = "hot";
                            pageIndex = 0;
                            reloadTopics();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    suppressTabCheck = true;
                                    rgType.check(R.id.rb_hot);
                                }
                            }, 100);
                        } else {
                            suppressTabCheck = false;
                        }
                        break;
                    case R.id.rb_new_top:
                        if (!feedType.equals("new") && !suppressTabCheck) {
                            feedType = "new";
                            pageIndex = 0;
                            reloadTopics();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    suppressTabCheck = true;
                                    rgType.check(R.id.rb_new);
                                }
                            }, 100);
                        } else {
                            suppressTabCheck = false;
                        }
                        break;
                }
            }
        });

        // Each rank tab stores its rankType and asks likeTopic for that type starting at 0.
        rgRankType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_interest:
                        rankType = -1;
                        getPresenter().likeTopic(rankType,0);
                        break;
                    case R.id.rb_official:
                        rankType = 1;
                        getPresenter().likeTopic(rankType,0);

                        break;
                    case R.id.rb_personal:
                        rankType = 0;
                        getPresenter().likeTopic(rankType,0);
                        break;
                }
            }
        });

        // i is the app bar's vertical offset, 0 when fully open and negative while it collapses.
        // Once the in-flow tabs' bottom passes above the header height, the title and in-flow tabs
        // are hidden and the pinned tabs are shown. For example, with y 800, height 100 and header
        // 150, an offset of -760 gives 140 < 150, so the pinned tabs show.
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {

                if (rgType == null || rlHeader == null || rgTypeTop == null)
                    return;
                if (rgType.getY() + i + rgType.getHeight() < rlHeader.getHeight()) {
                    // The early returns skip setting visibility again when the views are already
                    // in the target state, because this listener fires on every offset change.
                    if (rlTitle.getVisibility() == View.GONE && rgType.getVisibility() == View.INVISIBLE && rgTypeTop.getVisibility() == View.VISIBLE)
                        return;
                    rlTitle.setVisibility(View.GONE);
                    // INVISIBLE keeps the in-flow group's space in the layout, so the getY and
                    // getHeight values used in the comparison above stay valid.
                    rgType.setVisibility(View.INVISIBLE);
                    rgTypeTop.setVisibility(View.VISIBLE);
                } else {
                    if (rlTitle.getVisibility() == View.VISIBLE && rgType.getVisibility() == View.VISIBLE && rgTypeTop.getVisibility() == View.GONE)
                        return;
                    rlTitle.setVisibility(View.VISIBLE);
                    rgType.setVisibility(View.VISIBLE);
                    rgTypeTop.setVisibility(View.GONE);
                }


            }
        });

        // When the list settles, the topic expansion is scheduled after 3000 ms. When a drag
        // starts, a collapse is scheduled after 500 ms. Other scroll states change nothing.
        rvTopic.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Passing null removes every pending message and posted runnable on handler,
                    // including any 100 ms tab-sync runnable posted by the tab listeners.
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessageDelayed(scrollIdleWhat, idleDelayMillis);
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessageDelayed(scrollingWhat, scrollDelayMillis);
                }
            }


        });

    }

    /**
     * Works only when the app bar's CoordinatorLayout behavior is an AppBarLayout.Behavior; with
     * any other behavior nothing happens. A positive offsetPx moves the bar up by that many
     * pixels.
     */
    public void setAppBarOffset(int offsetPx) {
        CoordinatorLayout.LayoutParams lp
                = (CoordinatorLayout.LayoutParams) appbar.getLayoutParams();

        CoordinatorLayout.Behavior behavior = lp.getBehavior();

        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior abBehaviour = (AppBarLayout.Behavior) behavior;
            //设置偏移量为-offsetPx ,往不可见的方向（上方）移动
            abBehaviour.setTopAndBottomOffset(-offsetPx);
        }
    }

    private boolean firstLoad = true;

    @Override
    protected void initViews(View view) {
        // This fragment is both the refresh and the load-more listener. The two callbacks only
        // change pageIndex before asking for topics.
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        //设置 Footer 为 经典样式
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        //设置 Header 为 经典样式
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        //设置下拉刷新监听器
        smartRefreshLayout.setOnLoadMoreListener(this);
        smartRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Click from the rank adapter, which opens the clan at that row.
     */
    @Override
    public void onItemClick(int position) {
        IntentConstant.startFamilyClan(getContext(), circleFamilyClanSortAdapter.getItem2(position));

    }

    /**
     * Passes the ranked clan's id to loadTopicById.
     */
    @Override
    public void onJoinClick(int position) {
        getPresenter().loadTopicById(circleFamilyClanSortAdapter.getItem2(position).getId());
    }

    /**
     * A null result or null data leaves the current rank rows in place. Otherwise the filtered
     * list replaces them.
     */
    @Override
    public void showRankList(FamilyCLanRankListEntity result) {
        if (result != null && result.getData() != null) {
            if (Constants.filterFengShui) {
                for (int i = 0; i < result.getData().size(); i++) {
                    String s = result.getData().get(i).getName();
                    if (!TextUtils.isEmpty(s) && s.contains("风水")) {
                        result.getData().remove(i);
                        i--;
                    }
                }
            }
            circleFamilyClanSortAdapter.setItems(result.getData());
        }
    }

    @Override
    public void showFamilyClanList(FamilyClanListEntity result) {
        hideLoading();
        if (result != null && result.getContent() != null) {
            // The count shows the server total before filtering, so removed entries are still
            // counted. A total of 7 shows as "[7]".
            tvMyCircleCount.setText(String.format("[%s]", result.getTotal()));

            if (Constants.filterFengShui) {
                for (int i = 0; i < result.getContent().size(); i++) {
                    String s = result.getContent().get(i).getName();
                    if (!TextUtils.isEmpty(s) && s.contains("风水")) {
                        result.getContent().remove(i);
                        i--;
                    }
                }
            }
            // The empty view follows the filtered size. It is checked before the placeholder below
            // is added, so the placeholder never hides the empty state.
            if (result.getContent().size() > 0) {
                llNoMyCircle.setVisibility(View.GONE);
                rvMyJoin.setVisibility(View.VISIBLE);
            } else {
                llNoMyCircle.setVisibility(View.VISIBLE);
                rvMyJoin.setVisibility(View.GONE);
            }
            // When the total reaches the page-change number, the new-user view is hidden and an
            // entity with id -1 is added at the end of the joined strip.
            if (result.getTotal() >= result.getPageChangeNum()) {
                llNewUser.setVisibility(View.GONE);
                FamilyClanEntity entity = new FamilyClanEntity();
                entity.setId(-1L);
                result.getContent().add(entity);
            } else {
                llNewUser.setVisibility(View.VISIBLE);
            }
            myCircleAdapter.setItems(result.getContent());

            //获取兴趣点
            getPresenter().loadInterestPoints();

        }
    }

    /**
     * The idle message takes the first visible topic. If that topic's vertical middle lies above
     * the header's bottom edge, the next topic is used instead, but never past the last item. For
     * example, y -200 and height 300 give a middle at -50, which is above a 150 px header, so the
     * position moves up by one.
     */
    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            case scrollIdleWhat:
                if (rvTopic == null) return;
                RecyclerView.LayoutManager layoutManager = rvTopic.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    currentPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    View viewByPosition = layoutManager.findViewByPosition(currentPosition);
                    if (viewByPosition != null && rlHeader != null) {

                        if (viewByPosition.getY() + (viewByPosition.getHeight() / 2) < rlHeader.getHeight()&&currentPosition<circleTopicAdapter.getItemCount()-1) {
                            currentPosition += 1;
                        }
                        circleTopicAdapter.markExpanded(currentPosition);
                    }
                }
                break;
            case scrollingWhat:
                // -1 collapses every topic while the user is dragging.
                circleTopicAdapter.markExpanded(-1);
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Going back to page 0 makes showTopics clear the list before adding the fresh data.
        pageIndex = 0;
        getPresenter().loadTopicsPage(feedType, pageIndex);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number goes up before the request, and showTopics appends the page because it
        // is no longer 0.
        pageIndex += 1;
        getPresenter().loadTopicsPage(feedType, pageIndex);
    }

    /**
     * The recommended strip is always filled. The popup also opens only when needShowRecommend is
     * set, and the flag is cleared after the popup is shown.
     */
    @Override
    public void showFamilyClanPage(FamilyClanListEntity result) {
        hideLoading();
        if (result != null && result.getContent() != null) {

            if (Constants.filterFengShui) {
                for (int i = 0; i < result.getContent().size(); i++) {
                    String s = result.getContent().get(i).getName();
                    if (!TextUtils.isEmpty(s) && s.contains("风水")) {
                        result.getContent().remove(i);
                        i--;
                    }
                }
            }

            circleFamilyClanAdapter.setItems(result.getContent());
            if (!needShowRecommend)
                return;
            // The popup is created on first use and added to the base class's popupWindows list.
            if (recommendFamilyClanPopWindow == null) {
                recommendFamilyClanPopWindow = new RecommendFamilyClanPopWindow(getContext(), this);
                popupWindows.add(recommendFamilyClanPopWindow);
            }
            recommendFamilyClanPopWindow.setClans(result.getContent());
            recommendFamilyClanPopWindow.showWindow(tvMyCircleCount);
            needShowRecommend = false;
        }
    }

    /**
     * A haveTags value of 0 means no interest tags, so the interest popup is prepared and
     * refreshCircle is called. The loading view then stays up until a later callback hides it. Any
     * other result, including null, hides the loading view.
     */
    @Override
    public void showTags(HavaTagEntity result) {
        if (result != null && result.getHaveTags() == 0) {
            //如果是第一次使用 会弹窗关注兴趣点
            hasInterestTags = false;

            if (interestPointPopWindow == null) {
                interestPointPopWindow = new InterestPointPopWindow(getContext(), this);
                popupWindows.add(interestPointPopWindow);
            }
            getPresenter().refreshCircle();
        } else {
            hasInterestTags = true;
            hideLoading();
        }
    }

    /**
     * Shows the message and closes the loading view and both refresh indicators, so no spinner
     * stays on after a failure.
     */
    @Override
    public void onRequestFailed(String msg) {
        showToast(msg);
        hideLoading();
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void showFollowResult(NormalEntity result) {

    }

    /**
     * Handles only the comment input screen (request 202) when it returns RESULT_OK. The returned
     * comment is put first in the topic's comment list, which is created if missing, and the
     * comment count goes up by one.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode== Activity.RESULT_OK){
            switch (requestCode){
                case 202:
                    CommentEntity response = (CommentEntity) data.getSerializableExtra("comment_data");
                    // Uses the position saved in onReplyClick. The null check skips the update
                    // when no topic is found there.
                    TopicItemEntity entity = (TopicItemEntity) circleTopicAdapter.getItem2(commentPosition);

                    if(entity!=null){
                        if(entity.getCommentsList()==null){
                            entity.setCommentsList(new ArrayList<>());
                        }
                        entity.getCommentsList().add(0,response);
                        entity.setCommentTimes(entity.getCommentTimes()+1);
                        circleTopicAdapter.notifyItemChanged(commentPosition);

                    }

                    break;
            }
        }
    }

    /**
     * Clicks from the joined and recommended strips carry their adapter's tag, and the tag decides
     * which adapter supplies the clan. An empty tag is ignored.
     */
    @Override
    public void onItemClick(String tag, int position) {
        if (TextUtils.isEmpty(tag))
            return;
        if (tag.equals(circleFamilyClanAdapter.getTag())) {
            IntentConstant.startFamilyClan(getContext(), circleFamilyClanAdapter.getItem2(position));
        } else if (tag.equals(myCircleAdapter.getTag())) {
            IntentConstant.startFamilyClan(getContext(), myCircleAdapter.getItem2(position));
        }
    }

    /**
     * The interest tag chosen in the popup is sent to loadTags while the loading view is shown.
     */
    @Override
    public void onSelectionConfirmed(String interestTag) {

        showLoading("");
        getPresenter().loadTags(interestTag);

    }


    /**
     * A tag added in the popup starts a clan search through the presenter.
     */
    @Override
    public void onTagAdded(String tag) {
        getPresenter().searchFamilyClan(tag);
    }

    /**
     * Reloads the ranking on every resume after the first build, so it shows changes made while
     * another screen was in front.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(!firstLoad)
            getPresenter().loadRankList();
    }
}
