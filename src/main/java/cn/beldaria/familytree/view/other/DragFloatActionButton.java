/*
 * A floating image button that can be dragged inside its parent and snaps to the nearer side on
 * release. Down records the raw touch point and the parent size. Each move past the touch slop
 * shifts the button by the finger's delta, kept within the parent's bounds. Release away from an
 * edge animates it to the left or right edge over 500 ms.
 */
package cn.beldaria.familytree.view.other;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

public class DragFloatActionButton extends ImageView {
    /**
     * Read in a field initializer, which runs after the superclass constructor, so getContext() is
     * already set.
     */
    int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

    // 父布局宽高与上次触摸位置
    private int parentWidth, parentHeight, lastTouchX, lastTouchY;
    /**
     * True only after the latest move actually shifted the button; cleared on down and on moves
     * within the slop.
     */
    private boolean dragging;

    public DragFloatActionButton(Context context) {
        super(context);
    }


    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 判定是否在边界上
     */
    private boolean isAtEdge() {
        if (dragging) {
            return false;
        }
        // Exact float comparison; the snap animations end on exactly 0 or parentWidth -
        // getWidth(), so a button resting there matches.
        return getX() == 0 || getX() == (parentWidth - getWidth());
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                // 记录按下的位置
                lastTouchX = rawX;
                lastTouchY = rawY;
                if (getParent() != null) {
                    ViewGroup parent = (ViewGroup) getParent();
                    parentHeight = parent.getHeight();
                    parentWidth = parent.getWidth();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (parentHeight <= 0 || parentWidth == 0) {
                    dragging = false;
                    break;
                }
                dragging = true;
                // 计算移动距离
                int dx = rawX - lastTouchX;
                int dy = rawY - lastTouchY;
                int distance = (int) Math.sqrt(dx * dx + dy * dy);
                // The last point is not updated here, so small moves add up until they pass the
                // slop, and then the button jumps by the whole delta.
                if (distance <= touchSlop) {
                    dragging = false;
                    break;
                }
                // Clamping keeps the button fully inside, e.g. with parent width 1080 and button
                // width 150, newX 1000 becomes 930.
                float newX = getX() + dx;
                float newY = getY() + dy;

                //  边界检测
                if (newX < 0) {
                    newX = 0;
                } else if (newX > parentWidth - getWidth()) {
                    newX = parentWidth - getWidth();
                }
                if (newY < 0) {
                    newY = 0;
                } else if (newY + getHeight() > parentHeight) {
                    newY = parentHeight - getHeight();
                }
                setX(newX);
                setY(newY);
                lastTouchX = rawX;
                lastTouchY = rawY;
                break;
            case MotionEvent.ACTION_UP:
                if (!isAtEdge()) {
                    // do not select myself
                    setPressed(false);
                    // Compares the raw screen x with half the parent width: with parent width
                    // 1080, button width 150 and X 400, a release at rawX 700 moves by 1080 - 150
                    // - 400 = 530 and ends at 930.
                    if (rawX >= (parentWidth / 2)) {
                        // 移动到右边
                        animate().setInterpolator(new DecelerateInterpolator())
                                .setDuration(500)
                                .xBy(parentWidth - getWidth() - getX())
                                .start();
                    } else {
                        // 移动到左边
                        ObjectAnimator oa = ObjectAnimator.ofFloat(this, "x", getX(), 0);
                        oa.setInterpolator(new DecelerateInterpolator());
                        oa.setDuration(500);
                        oa.start();
                    }
                }
                break;
        }
        // At an edge the ImageView's own handling runs so clicks work; elsewhere the event is
        // consumed here.
        return isAtEdge() ? super.onTouchEvent(event) : true;
    }
}
