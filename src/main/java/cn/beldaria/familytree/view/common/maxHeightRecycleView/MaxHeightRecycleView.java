/*
 * A RecyclerView that can cap its own height: the two attribute-taking constructors read a maximum
 * from layout attributes, and onMeasure then swaps the incoming height spec for an AT_MOST spec of
 * that size, so the list wraps its content up to the cap and no further.
 */
package cn.beldaria.familytree.view.common.maxHeightRecycleView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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

    public MaxHeightRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // Index 0 of the styleable is read with the current value, 0, as the default. Zero, or the
        // negative codes for match_parent or wrap_content, leave measuring unchanged.
        maxHeight = a.getLayoutDimension(0, maxHeight);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (maxHeight > 0) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
