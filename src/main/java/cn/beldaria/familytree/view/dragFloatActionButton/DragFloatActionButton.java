/*
 * A floating action button the user drags inside its parent; when released away from a side it
 * glides to the nearer left or right edge. ACTION_DOWN records the parent's size and the raw
 * screen position, each ACTION_MOVE shifts the button by the raw delta since the last applied
 * move, clamped inside the parent, and ACTION_UP animates x to 0 or to parentWidth minus the
 * button width over 500 ms. The dragging flag and isAtEdge() decide whether an event stops here or
 * also reaches the normal button handling.
 */
package cn.beldaria.familytree.view.dragFloatActionButton;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class DragFloatActionButton extends FloatingActionButton
{
    /**
     * Parent size is read on each ACTION_DOWN; lastRawX/lastRawY hold the raw position of the last
     * applied move.
     */
    private int parentWidth, parentHeight, lastRawX, lastRawY;
    private boolean dragging;
    private String brand = android.os.Build.BRAND;

    public DragFloatActionButton(Context context)
    {
        super(context);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    private boolean isAtEdge()
    {
        // Exact float comparison, so it holds only once x has been clamped or animated to exactly
        // 0 or parentWidth - getWidth().
        return (!dragging && (getX() == 0 || getX() == parentWidth - getWidth()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK)
        {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(true);  // 只能由此view做拦截消费
                lastRawX = rawX;
                lastRawY = rawY;
                if (getParent() != null)
                {
                    ViewGroup parent = (ViewGroup) getParent();
                    parentHeight = parent.getHeight();
                    parentWidth = parent.getWidth();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                //当屏幕的高度为0时，不能移动，否则坐标瞬间设成(0,0)
                if (parentHeight <= 0 || parentWidth == 0)
                {
                    dragging = false;
                    break;
                }
                dragging = true;
                // Raw screen coordinates are used, so moving the view with setX/setY does not
                // shift the reference point.
                int dx = rawX - lastRawX;
                int dy = rawY - lastRawY;
                int distance = (int) Math.sqrt(dx * dx + dy * dy);
                // On devices whose brand is "samsung", moves of 3 px or less are ignored;
                // elsewhere only zero moves are. For dx = 2, dy = 2 the distance is (int) sqrt(8)
                // = 2, ignored there, applied elsewhere.
                if ("samsung".equals(brand))
                {
                    // lastRawX/lastRawY are not updated on an ignored move, so small moves add up
                    // until they pass the threshold.
                    if (distance <= 3)
                    {
                        dragging = false;
                        break;
                    }
                }
                else
                {
                    if (distance == 0)
                    {
                        dragging = false;
                        break;
                    }
                }
                float x = getX() + dx;
                float y = getY() + dy;
                //检测是否到达边缘
                x = x < 0 ? 0 : x > parentWidth - getWidth() ? parentWidth - getWidth() : x;
                // Vertical clamp: with parentHeight 1000 and a 150 px button, y = 900 becomes 850.
                if (y < 0)
                {
                    y = 0;
                }
                else
                if ((y + getHeight()) > parentHeight)
                {
                    y = parentHeight - getHeight();
                }
                setX(x);
                setY(y);
                lastRawX = rawX;
                lastRawY = rawY;
                break;
            case MotionEvent.ACTION_UP:
                //当没有贴边时，进行移动至最近边
                if (!isAtEdge())
                {
                    setPressed(false);
                    // The side is chosen from the finger's raw screen x against half the parent
                    // width, not from the button's own position.
                    if (rawX >= parentWidth / 2)
                    {
                        // xBy covers the remaining distance, so the button ends at parentWidth -
                        // getWidth().
                        animate()
                            .setInterpolator(new DecelerateInterpolator())
                            .setDuration(500)
                            .xBy(parentWidth - getWidth() - getX())
                            .start();
                    }
                    else
                    {
                        ObjectAnimator oa = ObjectAnimator.ofFloat(this, "x", getX(), 0);
                        oa.setInterpolator(new DecelerateInterpolator());
                        oa.setDuration(500);
                        oa.start();
                    }
                }
                break;
        }
        // Away from an edge, or after a drag, the event is consumed here without the
        // FloatingActionButton handling; only at an edge after a gesture without dragging does
        // super.onTouchEvent see it.
        return !isAtEdge() || super.onTouchEvent(event);
    }
}
