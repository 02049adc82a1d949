/*
 * A RecyclerView layout manager that lays out every item, not just the visible ones, in rows up to
 * the line limit, wrapping when the next item would pass the right padding. onLayoutChildren
 * records the content height, which scrollVerticallyBy uses to clamp the scroll offset. Each
 * layout subtracts the offset from every item's position, so a relayout keeps the scrolled place.
 */
package cn.beldaria.familytree.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out left to right, starting a new line when the next item does not fit the width.
 * Items beyond {@link #setMaxLines(int)} lines are not laid out.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    private int maxLines = Integer.MAX_VALUE;
    private int totalHeight;
    private int scrollOffset;

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        // An empty adapter or a pre-layout pass lays out nothing and zeroes the height, which
        // makes the scroll range zero.
        if (getItemCount() == 0 || state.isPreLayout()) {
            totalHeight = 0;
            return;
        }
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int lineHeight = 0;
        int lines = 1;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int w = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            // Wraps only when the item overflows and the row already holds something, so an item
            // wider than the space sits alone on its own row rather than after an empty one.
            if (x + w > right && x > left) {
                // For example, with maxLines 2 a third row raises lines to 3, the item is recycled
                // and the loop stops, so no later item is shown.
                if (++lines > maxLines) {
                    recycler.recycleView(child);
                    break;
                }
                x = left;
                y += lineHeight;
                lineHeight = 0;
            }
            addView(child);
            layoutDecorated(child, x + lp.leftMargin, y + lp.topMargin - scrollOffset,
                    x + w - lp.rightMargin, y + h - lp.bottomMargin - scrollOffset);
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
        // For example, two rows 40 px high with 10 px padding above and below give y = 50, and the
        // total is 50 + 40 + 10 = 100.
        totalHeight = y + lineHeight + getPaddingBottom();
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The offset is clamped between 0 and the content height minus the view height. For
        // example, total 100, height 60, offset 30 and dy 25 give target min(40, 55) = 40 and
        // moved 10, which is reported back as the amount consumed.
        int max = Math.max(0, totalHeight - getHeight());
        int target = Math.max(0, Math.min(max, scrollOffset + dy));
        int moved = target - scrollOffset;
        scrollOffset = target;
        offsetChildrenVertical(-moved);
        return moved;
    }
}
