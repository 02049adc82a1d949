/*
 * A NestedScrollView that keeps its vertical scroll offset and ignores all touch input while that
 * offset is 0, leaving those touches to the parent.
 */
package cn.beldaria.familytree.view;

import android.content.Context;
import androidx.core.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyDownScrollView extends NestedScrollView {

    private ScrollChangeLisenter listener;
    private int scrollOffset;

    public MyDownScrollView(Context context) {
        super(context);
    }

    public MyDownScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyDownScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * 设置滚动接口
     *
     * @param lisenter
     */
    public void setLisenter(ScrollChangeLisenter lisenter) {
        this.listener = lisenter;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Super is not called, so only the offset is kept. Since touches are refused at 0, only a
        // scroll not driven by touch on this view can move it away from 0.
        this.scrollOffset = t;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false without dispatching means neither this view nor its children see the
        // event.
        if (scrollOffset == 0) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollOffset == 0) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    /**
     * 滚动接口类
     */
    public interface ScrollChangeLisenter {

    }
}
