/*
 * A NestedScrollView whose interception of drag moves is switched with setNeedScroll.
 */
package cn.beldaria.familytree.view;

import android.content.Context;
import androidx.core.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyNestScrollView2 extends NestedScrollView {





    public MyNestScrollView2(Context context) {
        super(context);
    }

    public MyNestScrollView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNestScrollView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


private boolean needScroll =true;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // When true, every MOVE is taken from the children without the base slop check;
                // when false, children keep the drag. DOWN still reaches the base class so it can
                // set up its drag state.
                return   needScroll;
            default:
                return super.onInterceptTouchEvent(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setNeedScroll(boolean needScroll) {
        this.needScroll = needScroll;
    }
}
