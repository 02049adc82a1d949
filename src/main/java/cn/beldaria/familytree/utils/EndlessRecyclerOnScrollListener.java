package cn.beldaria.familytree.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 用于监听RecyclerView滚动到底部的监听器
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    private boolean scrolledDown = false;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // The layout manager must be a LinearLayoutManager or subclass, or the cast throws.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
        // Fires only once scrolling stops with the last item fully visible. With an empty adapter
        // both sides are -1, so the check can still pass.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition == linearLayoutManager.getItemCount() - 1 && scrolledDown) {
            //加载更多
            onLoadMore();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Only the latest scroll callback counts; a delta of zero along the list's axis (dx for a
        // horizontal list, dy for a vertical one) clears it.
        scrolledDown = dx > 0 || dy > 0;
    }

    public abstract void onLoadMore();

}
