/*
 * Adds grid spacing around RecyclerView items: a dp_10 gap above every item, and a dp_5 gap on the
 * right of every column except the last.
 */
package cn.beldaria.familytree.ui.decoration;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;

/**
 * 计算出间距值
 */
public class RvItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Number of columns, used to find an item's column from its adapter position.
     */
    private int spanCount;

    public RvItemDecoration(int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Column index. With spanCount 3, position 5 gives 2, the last column, so its right gap is
        // 0; position 4 gives 1 and gets dp_5.
        int index = parent.getChildAdapterPosition(view) % spanCount;
        Resources resources = parent.getResources();
        int top = resources.getDimensionPixelSize(R.dimen.dp_10);
        outRect.top = top;
        outRect.left = 0;
        outRect.bottom = 0;
        //recyclerView最右边一列的item 不需要右侧间距
        if (index != spanCount - 1) {
            outRect.right = resources.getDimensionPixelSize(R.dimen.dp_5);
        } else {
            outRect.right = 0;
        }
    }
}
