/*
 * Places the adapter's items in reading order inside the padded width, wrapping to a new row when
 * the next item would overflow it. Each row is as tall as its tallest item. Every layout pass lays
 * out all items again from the top.
 */
package cn.beldaria.familytree.view.common.chipsLayoutManager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** Lays a list's items out left to right like chips, starting a new row where one does not fit. */
public class ChipsLayoutManager extends RecyclerView.LayoutManager {

    /**
     * The context is not used, and every builder yields the same plain manager.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        public ChipsLayoutManager build() {
            return new ChipsLayoutManager();
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Scraps the previous pass's views so each item is re-added once below instead of piling
        // up.
        detachAndScrapAttachedViews(recycler);
        int maxWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = getDecoratedMeasuredWidth(child), h = getDecoratedMeasuredHeight(child);
            // The x > 0 test keeps an item wider than the row alone on its row rather than
            // wrapping before it. For example, with maxWidth 300 and items 120 wide, the third
            // starts at x 240; 240 + 120 = 360 > 300, so it moves to x 0, one row down.
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            // x and y count from the padded corner, so padding is added on both edges.
            layoutDecorated(child, getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
