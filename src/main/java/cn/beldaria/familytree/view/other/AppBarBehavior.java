/*
 * Limits how far the app bar can scroll up, based on the height of the first RecyclerView among
 * the coordinator's children. Each layout pass recomputes maxOffset before the default layout
 * runs. setTopAndBottomOffset then holds any requested offset to that cap.
 */
package cn.beldaria.familytree.view.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.utils.LogHelper;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Appbar的behavior，根据recyclerview内容高度限制appbar的最大偏移量
 */
public class AppBarBehavior extends AppBarLayout.Behavior {
    private RecyclerView recyclerView;//recycleview
    private int maxOffset = 0;//appbar最大偏移量
    private int contentHeight = 0;//recycleview的高度
    private int fixedHeight = 400;

    public AppBarBehavior() {
    }

    public AppBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //主要是为了获取到recyclerview的高度

    private void updateScrollRange(CoordinatorLayout parent, AppBarLayout child) {
        int count = parent.getChildCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                View view = parent.getChildAt(i);
                if (view instanceof RecyclerView) {
                    recyclerView = (RecyclerView) parent.getChildAt(i);
                    break;
                }
            }
        }

        int screenHeight = parent.getMeasuredHeight();
        int totalScrollRange = child.getTotalScrollRange();
        if (recyclerView != null) {
            contentHeight = recyclerView.getMeasuredHeight();
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter != null) {
                int itemCount = adapter.getItemCount();
                if (itemCount == 0) {
                    contentHeight = 100;
                } else if (itemCount == 1) {
                    View view = recyclerView.getLayoutManager().findViewByPosition(0);
                    if (view != null) {
                        contentHeight = view.getMeasuredHeight() + 300;
                        LogHelper.getInstance().log("height ： " + view.getMeasuredHeight());
                    }

                } else if (itemCount == 2) {
                    View view = recyclerView.getLayoutManager().findViewByPosition(0);
                    if (view != null) {
                        contentHeight = view.getMeasuredHeight() + 100;
                        LogHelper.getInstance().log("height ： " + view.getMeasuredHeight());
                    }
                    View view1 = recyclerView.getLayoutManager().findViewByPosition(1);
                    if (view1 != null) {
                        contentHeight += view1.getMeasuredHeight() + 200;
                        LogHelper.getInstance().log("height ： " + view1.getMeasuredHeight());
                    }
                    LogHelper.getInstance().log(" " + (view != null) + "  " + (view1 != null));
                }
            }
        }
        // Cap = scroll range - parent height + content height. For example, range 600, parent 1800
        // and content 1500 give 300. A negative result becomes 0, which pins the bar in place.
        maxOffset = totalScrollRange - screenHeight + contentHeight;
        if (maxOffset < 0) {
            maxOffset = 0;
        }
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        return super.onTouchEvent(parent, child, ev);
    }

    public void setFixedHeight(int fixedHeight) {
        this.fixedHeight = fixedHeight;
    }

    @Override
    public boolean setTopAndBottomOffset(int offset) {
        // Offsets are negative when the bar scrolls up. With maxOffset 300, a request of -450 is
        // set to -300 and -200 passes through. Any request whose size reaches the cap, including
        // positive ones, becomes -maxOffset.
        if (maxOffset <= Math.abs(offset)) {
            return super.setTopAndBottomOffset(-maxOffset);
        } else {
            return super.setTopAndBottomOffset(offset);
        }
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout abl, int layoutDirection) {
        // Recomputing before super means the layout and later offset clamps use the cap from the
        // current child sizes.
        updateScrollRange(parent, abl);
        return super.onLayoutChild(parent, abl, layoutDirection);
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, AppBarLayout child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        return super.onMeasureChild(parent, child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        boolean b = super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
        return b;
    }
}
