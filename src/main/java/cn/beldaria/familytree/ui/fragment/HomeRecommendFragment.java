/*
 * Shows a paged feed of recommended news items in a RecyclerView, loaded through
 * HomeRecommendPresenter, with a refresh button and a scroll-to-top button that animates in and
 * out as the list scrolls. initData creates the list and adapter, then asks the presenter for
 * cached data and for page 1. The presenter answers through showRecommendNews or showMessage,
 * which read the loadingMore and refreshing flags set by loadMore and refresh to decide how to
 * merge rows or roll back the page counter, and then report to the OnLoadMoreOrRefreshLisnter set
 * by the owner. Item clicks open detail screens, adding the access token for own-site URLs, and
 * onActivityResult updates the clicked news row.
 */
package cn.beldaria.familytree.ui.fragment;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import butterknife.BindView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.base.BaseFragment;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.entity.HomeNewsEntity;
import cn.beldaria.familytree.mvp.view.activity.familyClan.FamilyClanMainPageActivity;
import cn.beldaria.familytree.mvp.view.activity.topic.TopicDetailActivity;
import cn.beldaria.familytree.ui.activity.JiBaiH5DetailActivity;
import cn.beldaria.familytree.ui.activity.MainActivity;
import cn.beldaria.familytree.ui.activity.SearchZuPulActivity;
import cn.beldaria.familytree.ui.adapter.HomeRecommendAdapter;
import cn.beldaria.familytree.ui.inter.OnLoadMoreOrRefreshLisnter;
import cn.beldaria.familytree.ui.presenter.HomeRecommendPresenter;
import cn.beldaria.familytree.ui.view.HomeRecommendView;
import cn.beldaria.familytree.utils.AnimationUtils;
import cn.beldaria.familytree.utils.Utilities;
import cn.beldaria.familytree.view.MyContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class HomeRecommendFragment extends BaseFragment implements View.OnClickListener, HomeRecommendAdapter.onHomeRecommendRvItemClickLisenter, HomeRecommendView {
    @BindView(R.id.home_square_list)
    RecyclerView mSquareRecycler;
    @BindView(R.id.refresh_iv)
    ImageView mRefreshIv;
    @BindView(R.id.scrolltotop_iv)
    ImageView mToTopIv;

    // Fields
    private OnLoadMoreOrRefreshLisnter loadMoreListener;
    /**
     * Backing list shared with the adapter; it is changed in place and each change is followed by
     * a matching notify call so the adapter stays in step.
     */
    private List<HomeNewsEntity.DataBean> dataList;
    private HomeRecommendAdapter adapter;
    /**
     * Sum of every dy since the last reset to 0 on a scroll-to-top tap or a refresh.
     */
    private int scrollOffset;//向下滑动距离
    private Animation showToTopAnimation;
    /**
     * Set while a show or hide animation runs and cleared in its end listener, so a second
     * animation cannot start over the first.
     */
    private boolean animating;
    private Animation hideToTopAnimation;
    /**
     * loadingMore and refreshing are set just before a request and read when its answer arrives,
     * to pick how the rows are merged.
     */
    private boolean loadingMore;
    private boolean refreshing;
    /**
     * Page number starting at 1; loadMore raises it before asking, and a failed load-more lowers
     * it again.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Position of the last clicked news row, or -1 if none; onActivityResult checks it against the
     * list bounds before use.
     */
    private int clickedPosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dynamic;
    }

    @Override
    protected void initViews() {
        mSquareRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Image requests pause while the list is dragged or settling and resume once it is
                // idle.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        ImageLoadMnanger.INSTANCE.resumeRequests();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        ImageLoadMnanger.INSTANCE.pauseRequests();
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrollOffset += dy;
                // Past 1500 px, scrolling down hides the button and scrolling up (or dy of 0)
                // shows it; at 1500 or less it is always hidden. Example: offset 2000 with dy -30
                // gives 1970, still above 1500, so a GONE button is shown.
                if (scrollOffset > 1500) {
                    if (dy > 0) {
                        if (mToTopIv.getVisibility() == View.VISIBLE) {
                            hideToTopButton();
                        }
                    } else {
                        if (mToTopIv.getVisibility() == View.GONE) {
                            showToTopButton();
                        }
                    }
                } else {
                    if (mToTopIv.getVisibility() == View.VISIBLE) {
                        hideToTopButton();
                    }
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        mSquareRecycler.setLayoutManager(new MyContentLinearLayoutManager(getContext()));
        mToTopIv.setOnClickListener(this);
        showToTopAnimation = AnimationUtils.createShowAnimation();
        // The show animation only clears the flag, because showToTopButton sets the button VISIBLE
        // before starting it.
        showToTopAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                animating = false;
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });
        hideToTopAnimation = AnimationUtils.createHideAnimation();
        // Hiding sets the button GONE only when the animation ends, so it stays VISIBLE and drawn
        // while fading out.
        hideToTopAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                mToTopIv.setVisibility(View.GONE);
                animating = false;
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });
        mRefreshIv.setVisibility(View.VISIBLE);
        mRefreshIv.setOnClickListener(this);
    }

    //显示返回顶部按钮
    public void showToTopButton() {
        // Visibility is set before the animation starts so the animation has a visible view to
        // draw.
        if (!animating) {
            animating = true;
            mToTopIv.setVisibility(View.VISIBLE);
            mToTopIv.clearAnimation();
            mToTopIv.setAnimation(showToTopAnimation);
            showToTopAnimation.start();
        }
    }

    //隐藏返回顶部按钮
    public void hideToTopButton() {
        if (!animating) {
            animating = true;
            mToTopIv.clearAnimation();
            mToTopIv.setAnimation(hideToTopAnimation);
            hideToTopAnimation.start();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.scrolltotop_iv) {//置顶
            // Resetting the offset with the jump to row 0 keeps the 1500 px threshold measured
            // from the top.
            scrollOffset = 0;
            mSquareRecycler.scrollToPosition(0);
            hideToTopButton();
        } else if (v.getId() == R.id.refresh_iv) {
            refresh();
        }
    }

    public void setOnLoadMoreOrRefreshListener(OnLoadMoreOrRefreshLisnter listener) {
        loadMoreListener = listener;
    }

    /**
     * The page is raised before the request; showMessage takes it back if the request fails.
     */
    public void loadMore() {
        loadingMore = true;
        page++;
        ((HomeRecommendPresenter) presenter).loadRecommend(spConstant.getUserId(), "recommend", page, pageSize);
    }

    /**
     * The old size is read before clearing so the removal notice covers every old row, e.g. 40
     * rows gives notifyItemRangeRemoved(0, 40); the feed then restarts at page 1.
     */
    public void refresh() {
        refreshing = true;
        scrollOffset = 0;
        int size = dataList.size();
        dataList.clear();
        adapter.notifyItemRangeRemoved(0, size);
        page = 1;
        ((HomeRecommendPresenter) presenter).loadRecommend(spConstant.getUserId(), "recommend", page, pageSize);
        loadMoreListener.onLoadMore();
    }

    @Override
    protected void initData() {
        // The adapter holds this same list, so rows added later show up after the notify calls.
        dataList = new ArrayList<>(60);
        adapter = new HomeRecommendAdapter(getContext(), dataList);
        adapter.setItemClickListener(this);
        // The adapter is attached before the cache and page 1 requests, since their answers append
        // to dataList and notify it.
        mSquareRecycler.setAdapter(adapter);
        ((HomeRecommendPresenter) presenter).loadCache(spConstant.getUserId());
        ((HomeRecommendPresenter) presenter).loadRecommend(spConstant.getUserId(), "recommend", page, pageSize);
    }

    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    public HomeRecommendPresenter buildPresenter() {
        return new HomeRecommendPresenter(this, getContext(), this);
    }

    @Override
    public void showRecommendNews(HomeNewsEntity entity) {
        // With no listener set, the answer is ignored and the list stays as it was.
        if (loadMoreListener == null) return;
        loadMoreListener.onRefresh();
        // loadingMore wins over refreshing. A load-more appends and notifies just the new range,
        // e.g. 20 rows plus 20 gives notifyItemRangeInserted(20, 20); a refresh fills the list
        // emptied by refresh and redraws it all; any other answer, such as the first page,
        // appends.
        if (loadingMore) {
            loadingMore = false;
            int size = dataList.size();
            dataList.addAll(entity.getData());
            adapter.notifyItemRangeInserted(size, entity.getData().size());
            loadMoreListener.onRefreshError();
        } else if (refreshing) {
            refreshing = false;
            dataList.addAll(entity.getData());
            adapter.notifyDataSetChanged();
            loadMoreListener.onLoadMoreError();
        } else {
            int size = dataList.size();
            dataList.addAll(entity.getData());
            adapter.notifyItemRangeInserted(size, entity.getData().size());
        }
    }

    @Override
    public void showMessage(String msg) {
        // A failed load-more takes its page back, so the next load-more asks for it again.
        if (loadingMore) {
            loadingMore = false;
            // The page never drops below 1.
            if (page > 1) {
                page--;
            }
        }
        if (loadMoreListener != null) {
            loadMoreListener.onRefreshError();
            loadMoreListener.onLoadMoreError();
            loadMoreListener.onRefresh();
        }
    }

    /**
     * The presenter saves its cache every time the fragment stops.
     */
    @Override
    public void onStop() {
        ((HomeRecommendPresenter) presenter).saveCache();
        super.onStop();
    }

    /**
     * The suffix starts with '?', so it is added as a new query string; own-site URLs also carry
     * the access token.
     */
    public void openSearch(String url) {
        startActivity(new Intent(getContext(), SearchZuPulActivity.class)
                .putExtra("url", url + (Utilities.isOwnSiteUrl(url) ? "?access_token=" + spConstant.getAccessToken() + "&search=1" : "?search=1")));
    }

    public void openH5Detail(String url) {
        // An empty URL opens the stored page address with the access token joined straight onto
        // it.
        if (TextUtils.isEmpty(url)) {
            startActivity(new Intent(getContext(), JiBaiH5DetailActivity.class)
                    .putExtra("url", spConstant.getJibaiUrl() + spConstant.getAccessToken()));
        } else {
            startActivity(new Intent(getContext(), JiBaiH5DetailActivity.class)
                    .putExtra("url", url + (Utilities.isOwnSiteUrl(url) ? "?token=" + spConstant.getAccessToken() + "&appSearch=true" : "?appSearch=true")));
        }

    }

    @Override
    public void onNewsItemClick(String url1, String url2, int position) {
        // The position is kept so a result coded 305 can mark this row.
        clickedPosition = position;
        startActivityForResult(new Intent(getContext(), SearchZuPulActivity.class)
                .putExtra("url", url2 + (Utilities.isOwnSiteUrl(url2) ? "?token=" + spConstant.getAccessToken() + "&fromapp=1" : "?fromapp=1")).putExtra("from", "news"), 305);
    }

    @Override
    public void onTalkItemClick(long topicId, String topicType) {
        startActivityForResult(new Intent(getContext(), TopicDetailActivity.class)
                .putExtra("topic_id", topicId).putExtra("topic_type", topicType), 203);
    }

    @Override
    public void onFamilyClanItemClick(long familyId, boolean isFcManage, String url) {
        startActivityForResult(new Intent(getContext(), FamilyClanMainPageActivity.class)
                .putExtra("family_id", (int) familyId), 101);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches test resultCode, not requestCode; 100 switches the host, cast to MainActivity,
        // to the clan tab, and 305 sets the clicked row's commonweal to 1 after a bounds check,
        // since the list may have changed while away.
        if (resultCode == 100) {
            ((MainActivity) getActivity()).showClanTab();
        } else if (resultCode == 305) {
            if (clickedPosition >= 0 && clickedPosition < dataList.size()) {
                dataList.get(clickedPosition).setCommonweal(1);
                adapter.notifyItemChanged(clickedPosition);
            }
        }
    }
}
