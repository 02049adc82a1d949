/*
 * Sizes a RecyclerView to its content by measuring every item in onMeasure instead of using the
 * normal measuring. A vertical list takes the full width from widthSpec and the sum of its item
 * heights. A horizontal list takes the sum of its item widths, capped at the spec width, and the
 * height of its tallest item, capped at the spec height.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class WrapLinearLayoutManager extends LinearLayoutManager{

    public WrapLinearLayoutManager(Context context) {
        super(context);
    }

    public WrapLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int itemCount = state.getItemCount();
        // With no items there is nothing to sum, so normal measuring runs instead.
        if (itemCount == 0) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        int scrollRangeX;
        int scrollRangeY = 0;
        int maxHeight = 0;
        // Orientation 1 is vertical. Each getViewForPosition call binds that item, so every
        // measure binds every item. The height sum is not capped by heightSpec.
        if (1 == getOrientation()) {
            for (int i = itemCount-1;i >= 0;i--) {
                View view = recycler.getViewForPosition(i);
                if (view != null) {
                    // Passing 0 for the used width and height measures each child as if it had the
                    // whole space.
                    measureChild(view, 0, 0);
                    scrollRangeY += view.getMeasuredHeight();
                }
            }
            scrollRangeX = View.MeasureSpec.getSize(widthSpec);
            
        } else {
            scrollRangeX = 0;
            for (int i = itemCount-1;i >= 0;i--) {
                View view = recycler.getViewForPosition(i);
                if (view != null) {
                    measureChild(view, 0, 0);
                    scrollRangeX += view.getMeasuredWidth();
                    if(maxHeight < view.getMeasuredHeight()){
                        maxHeight = view.getMeasuredHeight();
                    }
                }
            }
            // Item widths of 100, 150 and 200 sum to 450; with a spec width of 400, the result is
            // 400.
            scrollRangeX = scrollRangeX > View.MeasureSpec.getSize(widthSpec)? View.MeasureSpec.getSize(widthSpec):scrollRangeX;
            scrollRangeY = View.MeasureSpec.getSize(heightSpec);
            // A spec height of 500 and a tallest item of 120 give 120, and a tallest item of 600
            // keeps 500. A maxHeight of 0 also keeps the spec height.
            scrollRangeY = maxHeight != 0 && maxHeight < scrollRangeY? maxHeight:scrollRangeY;

        }

        setMeasuredDimension(scrollRangeX, scrollRangeY);
    }
}
