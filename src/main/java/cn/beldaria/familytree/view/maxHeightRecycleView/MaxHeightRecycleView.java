/*
 * Caps a RecyclerView's height: a positive maximum read from layout attributes replaces the
 * parent's height spec with an AT_MOST spec of that size on every measure pass. The list still
 * wraps its content but never grows past the cap.
 */
package cn.beldaria.familytree.view.maxHeightRecycleView;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;

import cn.beldaria.familytree.R;

public class MaxHeightRecycleView extends RecyclerView {

    private int maxHeight;

    public MaxHeightRecycleView(Context context) {
        super(context);
    }

    public MaxHeightRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        readAttributes(context, attrs);
    }

    public MaxHeightRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // Index 0 is the first attribute of the MaxHeightRecyclerView styleable. The fallback is
        // the field's current value, 0, so an absent attribute leaves the cap off. The
        // one-argument constructor never reads attributes.
        maxHeight = a.getLayoutDimension(0, maxHeight);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {

        // Zero, and the negative values getLayoutDimension returns for match_parent or
        // wrap_content, keep the parent's own spec.
        if (maxHeight > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }

        super.onMeasure(widthSpec, heightSpec);

    }
}
