/*
 * Draws divider strips between RecyclerView items and reserves room for them. The constructor
 * reads the theme's list divider drawable and checks the orientation. The four-argument
 * constructor also sets a thickness and a solid-colour fill paint. Layout offsets and drawing both
 * use dividerHeight, so the gap left after each item and the strip painted into it match in size.
 * When both the drawable and the paint are present, both are drawn into the same strip, with the
 * paint on top.
 */
package cn.beldaria.familytree.activity.user.dividerItemdecoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class MyDividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL_LIST = LinearLayoutManager.HORIZONTAL;
    public static final int VERTICAL_LIST = LinearLayoutManager.VERTICAL;
    /**
     * Thickness in pixels of both the reserved gap and the drawn strip. It stays 2 unless the
     * four-argument constructor sets it.
     */
    private int dividerHeight = 2;
    public static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private Drawable divider;
    private Paint dividerPaint;
    private Context context;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base call routes to the three-argument overload below. Its result is replaced on the
        // next line, so only dividerHeight reaches the layout, as a bottom gap for vertical lists
        // and a right gap for horizontal ones.
        super.getItemOffsets(outRect, view, parent, state);
        if (orientation == VERTICAL_LIST) {
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    /**
     * Holds only HORIZONTAL_LIST or VERTICAL_LIST, since the constructor goes through
     * setOrientation.
     */
    private int orientation;

    public MyDividerItemDecoration(Context context, int orientation) {
        this.context = context;
        // Index 0 of the result is listDivider, the only attribute requested, and the TypedArray
        // is recycled right after that read. divider may be null if the theme defines no list
        // divider, and every use checks for that.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
        setOrientation(orientation);
    }

    public MyDividerItemDecoration(Context context, int orientation, int dividerHeight, int color) {
        this(context, orientation);
        this.dividerHeight = dividerHeight;
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(color);
        dividerPaint.setStyle(Paint.Style.FILL);
    }


    public void setOrientation(int orientation) {
        // Any value other than the two LinearLayoutManager constants is rejected, so a bad
        // orientation fails at construction rather than at draw time.
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (orientation == VERTICAL_LIST) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }

    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (divider == null) {
            return;
        }
        if (orientation == VERTICAL_LIST) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());

        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        // Stops one short of childCount, so no divider follows the last attached child; with zero
        // or one child nothing is drawn. Example: a child whose bottom is 200, with a bottom
        // margin of 4 and dividerHeight 2, gets a strip from 204 to 206. The strip spans the
        // list's width inside its left and right padding.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerHeight;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (dividerPaint != null) {
                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }


    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        // Same rule as the vertical case, turned sideways. Example: a child whose right edge is
        // 300, with right margin 0 and dividerHeight 2, gets a strip from 300 to 302. The strip
        // spans the height inside the top and bottom padding.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerHeight;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (dividerPaint != null) {
                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }


}
