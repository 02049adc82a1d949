/*
 * RecyclerView that passes each touch event reaching dispatchTouchEvent to an optional
 * DispatchTouchInter callback, then dispatches it normally. The callback only observes events: it
 * runs first and cannot consume them.
 */
package cn.beldaria.familytree.view;

import android.content.Context;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyRecyclerView extends RecyclerView {

    public void setDispatchTouchInter(DispatchTouchInter touchInter) {
        this.touchInter = touchInter;
    }

    /**
     * Observer for raw touch events. It has no return value, so it cannot change whether the list
     * or its children handle the event.
     */
    public interface DispatchTouchInter{
        void onTouch(MotionEvent ev);
    }

    private DispatchTouchInter touchInter;

    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before super, so the callback also sees events that a child view later consumes.
        if (touchInter!= null){
            touchInter.onTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
