/*
 * Extends the AppBarLayout behaviour so the app bar cannot be pushed further than a range computed
 * from the content below it. On each layout, updateScrollRange finds the first RecyclerView among
 * the CoordinatorLayout's children, caps the list height by itemHeight and item count, and stores
 * scrollRange. setTopAndBottomOffset then clamps every offset request to that range, while the
 * remaining overrides pass straight to the base behaviour.
 */
package cn.beldaria.familytree.view;

import android.content.Context;
import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class AppBarBehavior extends AppBarLayout.Behavior {

    /**
     * AppBarLayout最大的偏移距离
     */
    private int scrollRange = 0;
    /**
     * recyclerView的高度
     */
    private int listHeight = 0;
    /**
     * 代表的单个条目控件的高度
     */
    private int itemHeight = 400;
    /**
     * Kept from an earlier layout if a later pass finds no RecyclerView child.
     */
    private RecyclerView recyclerView;


    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        return handleTouchEvent(parent, child, ev);
    }

    public AppBarBehavior() {
        super();
    }

    public AppBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean setTopAndBottomOffset(int offset) {
        // Any offset whose magnitude reaches scrollRange becomes −scrollRange, e.g. a range of 200
        // turns −350 into −200; smaller offsets pass unchanged.
        return super.setTopAndBottomOffset(scrollRange <= Math.abs(offset) ? -scrollRange : offset);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }

    public boolean handleTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        return super.onTouchEvent(parent, child, ev);
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, AppBarLayout child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        return super.onMeasureChild(parent, child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout child, int layoutDirection) {
        /**每次重新布局时更新scrollRange数据*/
        updateScrollRange(parent, child);
        // Recomputing first means the range reflects the current measured sizes before the base
        // layout runs.
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    /**
     * Default is 400 pixels; a new value is used from the next layout onward.
     */
    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    /**
     * 根据RecyclerView的高度和条目数计算AppBarLayout可偏移的范围
     */
    private void updateScrollRange(CoordinatorLayout parent, AppBarLayout child) {
        int childCount = parent.getChildCount();
        if (childCount > 0) {
            //第一步，寻找到recyclerView的所在位置
            for (int i = 0; i < childCount; i++) {
                View childAt = parent.getChildAt(i);
                if (childAt instanceof RecyclerView) {
                    recyclerView = (RecyclerView) parent.getChildAt(i);
                    break;
                }
            }

        }
        int parentHeight = parent.getMeasuredHeight();
        int childHeight = child.getTotalScrollRange();
        if (recyclerView != null) {
            listHeight = recyclerView.getMeasuredHeight();
            if (recyclerView.getAdapter() != null) {
                int itemCount = recyclerView.getAdapter().getItemCount();
                // Caps the list height at itemHeight × count + 100, e.g. 5 items of 400 gives
                // 2100.
                if (listHeight > (itemHeight * itemCount + 100)) {
                    listHeight = itemHeight * itemCount + 100;
                }
            }
        }

        // e.g. total scroll range 300, parent 1800 and list 2100 give 600; a negative result
        // clamps to 0, pinning the app bar at offset 0.
        scrollRange = childHeight - parentHeight + listHeight;

        if (scrollRange < 0) {

            scrollRange = 0;

        }

    }
}
