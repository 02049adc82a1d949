/*
 * Shows the recommended feed for the "news" category and opens search, topic and clan detail
 * screens when its rows are tapped. initViews sets up the scroll listener, the button clicks and
 * the back-to-top animations, and initData builds the item list and adapter and requests page 1
 * from HomeRecommendPresenter. Results come back through showRecommendNews and showMessage, with
 * the refreshing and loadingMore flags choosing how new rows are merged. items and adapter are
 * created in initData, so refresh, clicks and results all depend on it having run.
 */
package cn.beldaria.familytree.ui.fragment;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import butterknife.BindView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.base.BaseFragment;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.constants.IntentConstant;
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

public class HomeNewsFragment extends BaseFragment implements View.OnClickListener, HomeRecommendAdapter.onHomeRecommendRvItemClickLisenter, HomeRecommendView {
    @BindView(R.id.home_square_list)
    RecyclerView mSquareRecycler;
    @BindView(R.id.scrolltotop_iv)
    ImageView mToTopIv;
    @BindView(R.id.refresh_iv)
    ImageView mRefreshIv;
    /**
     * Sum of the dy values from onScrolled, used as an approximate scroll position; back-to-top
     * and refresh set it to 0.
     */
    private int scrollOffset;
    private Animation showAnimation;
    private Animation hideAnimation;
    /**
     * True while the back-to-top button is animating; show and hide requests made in that time are
     * dropped until the animation's end callback clears it.
     */
    private boolean toTopAnimating;
    /**
     * Sent with pageSize on each load request; refresh resets it to 1.
     */
    private int page = 1;
    private int pageSize = 20;
    private HomeRecommendAdapter adapter;
    /**
     * Row of the last opened news item, -1 until one is opened, bounds-checked before it is used.
     */
    private int clickedPosition = -1;
    private List<HomeNewsEntity.DataBean> items;
    /**
     * With loadingMore, selects how showRecommendNews merges a result.
     */
    private boolean refreshing;
    private boolean loadingMore;
    private OnLoadMoreOrRefreshLisnter loadMoreListener;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initViews() {
        mSquareRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Example: after scrolling down 1600 and then up 40, the total of 1560 is still
                // above 1500 and dy is negative, so a hidden button is shown; dropping to 1500 or
                // below hides it.
                scrollOffset = scrollOffset + dy;
                // The back-to-top button is only offered once the list has been scrolled far enough
                if (scrollOffset > 1500) {
                    // Scrolling down hides the button and scrolling up shows it.
                    if (dy > 0) {
                        if (mToTopIv.getVisibility() == View.VISIBLE) {
                            hideToTop();
                        }
                    } else {
                        if (mToTopIv.getVisibility() == View.GONE) {
                            showToTop();
                        }
                    }
                } else {
                    if (mToTopIv.getVisibility() == View.VISIBLE) {
                        hideToTop();
                    }
                }
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });
        mSquareRecycler.setLayoutManager(new MyContentLinearLayoutManager(getContext()));
        mToTopIv.setOnClickListener(this);
        mRefreshIv.setOnClickListener(this);
        showAnimation = AnimationUtils.createShowAnimation();
        showAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only the flag is reset here because showToTop set the view visible before
                // starting.
                toTopAnimating = false;
            }
        });

        hideAnimation = AnimationUtils.createHideAnimation();
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The view is set GONE only after the fade ends; showing again requires GONE, so a
                // running fade is not interrupted.
                mToTopIv.setVisibility(View.GONE);
                toTopAnimating = false;
            }
        });
    }

    public void showToTop() {
        if (toTopAnimating) {
            return;
        }
        toTopAnimating = true;
        // The view is made visible first so the animation can be seen, and clearAnimation removes
        // any leftover animation before the new one is attached.
        mToTopIv.setVisibility(View.VISIBLE);
        mToTopIv.clearAnimation();
        mToTopIv.setAnimation(showAnimation);
        showAnimation.start();
    }

    public void hideToTop() {
        if (toTopAnimating) {
            return;
        }
        toTopAnimating = true;
        mToTopIv.clearAnimation();
        mToTopIv.setAnimation(hideAnimation);
        hideAnimation.start();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.scrolltotop_iv) {
            // Jumps to the first row without animating and restarts the offset count from the top.
            scrollOffset = 0;
            mSquareRecycler.scrollToPosition(0);
        } else if (view.getId() == R.id.refresh_iv) {
            refresh();
        }
    }

    /**
     * The old size is read before clearing so the removal notice matches the rows dropped, for
     * example 40 rows gives a range from 0 with count 40; the flag makes the next result redraw
     * the whole list.
     */
    public void refresh() {
        refreshing = true;
        scrollOffset = 0;
        int size = items.size();
        items.clear();
        adapter.notifyItemRangeRemoved(0, size);
        page = 1;
        ((HomeRecommendPresenter) presenter).loadRecommend(spConstant.getUserId(), "news", page, pageSize);
    }

    @Override
    protected void initData() {
        // The list, sized for 60, is shared with the adapter, and each change to it is followed by
        // a notify call.
        items = new ArrayList<>(60);
        adapter = new HomeRecommendAdapter(getContext(), items);
        adapter.setItemClickListener(this);
        mSquareRecycler.setAdapter(adapter);
        ((HomeRecommendPresenter) presenter).loadRecommend(spConstant.getUserId(), "news", page, pageSize);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dynamic;
    }

    public HomeRecommendPresenter newPresenter() {
        return new HomeRecommendPresenter(this, getContext(), this);
    }

    @Override
    public void showRecommendNews(HomeNewsEntity homeNewsEntity) {
        // Load-more appends and reports the new range from the old size, for example start 20 and
        // count 20; refresh fills the list that refresh emptied and redraws it all; otherwise the
        // result is a first load and is appended.
        if (loadingMore) {
            loadingMore = false;
            int size = items.size();
            items.addAll(homeNewsEntity.getData());
            adapter.notifyItemRangeInserted(size, homeNewsEntity.getData().size());
            if (loadMoreListener != null) loadMoreListener.onRefreshError();
        } else if (refreshing) {
            refreshing = false;
            items.addAll(homeNewsEntity.getData());
            adapter.notifyDataSetChanged();
            if (loadMoreListener != null) loadMoreListener.onLoadMoreError();
        } else {
            int size = items.size();
            items.addAll(homeNewsEntity.getData());
            if (loadMoreListener != null) loadMoreListener.onRefresh();
            adapter.notifyItemRangeInserted(size, homeNewsEntity.getData().size());
        }
    }

    @Override
    public void showMessage(String msg) {
        // When a message arrives, any listener is told that refresh, load-more and loading have
        // all ended.
        if (loadMoreListener != null) {
            loadMoreListener.onRefreshError();
            loadMoreListener.onLoadMoreError();
            loadMoreListener.onRefresh();
        }
    }

    public void openSearch(String url) {
        // A URL accepted by Utilities.isOwnSiteUrl gets the access token and search=1 as its query
        // string; any other URL only gets search=1.
        startActivity(new Intent(getContext(), SearchZuPulActivity.class).putExtra("url", url + (Utilities.isOwnSiteUrl(url) ? "?access_token=" + spConstant.getAccessToken() + "&search=1" : "?search=1")));
    }

    public void openH5Detail(String url) {
        if (TextUtils.isEmpty(url)) {
            // A null or empty URL opens the stored Jibai URL with the access token appended
            // directly.
            startActivity(new Intent(getContext(), JiBaiH5DetailActivity.class).putExtra("url", spConstant.getJibaiUrl() + spConstant.getAccessToken()));
        } else {
            startActivity(new Intent(getContext(), JiBaiH5DetailActivity.class).putExtra("url", url + (Utilities.isOwnSiteUrl(url) ? "?token=" + spConstant.getAccessToken() + "&appSearch=true" : "?appSearch=true")));
        }
    }

    @Override
    public void onNewsItemClick(String s, String url, int position) {
        // Keeps the position so that a result of 305 can update this row.
        clickedPosition = position;
        startActivityForResult(new Intent(getContext(), SearchZuPulActivity.class).putExtra("url", url + "?fromapp=1").putExtra("from", "news"), 305);
    }

    @Override
    public void onTalkItemClick(long id, String type) {
        startActivityForResult(new Intent(getContext(), TopicDetailActivity.class).putExtra("topic_id", id).putExtra("topic_type", type), IntentConstant.ACTIVITY_TOPIC_DETAIL);
    }

    @Override
    public void onFamilyClanItemClick(long id, boolean isFcManage, String url) {
        // The id is narrowed to int, so only its low 32 bits reach the clan page.
        startActivityForResult(new Intent(getContext(), FamilyClanMainPageActivity.class).putExtra("family_id", (int) id), 101);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on the result code from the finished screen; 100 requires the host to be
        // MainActivity because of the cast.
        switch (resultCode) {
            case 100:
                ((MainActivity) getActivity()).showClanTab();
                break;
            case 305:
                // Skips the update if the row no longer exists, for example after a refresh;
                // otherwise it sets commonweal to 1 and redraws that row only.
                if (clickedPosition >= 0 && clickedPosition < items.size()) {
                    items.get(clickedPosition).setCommonweal(1);
                    adapter.notifyItemChanged(clickedPosition);
                }
                break;
        }
    }
}
