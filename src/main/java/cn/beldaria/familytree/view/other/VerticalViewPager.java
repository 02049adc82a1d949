package cn.beldaria.familytree.view.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that pages vertically: each touch event's axes are swapped on the way in, and each
 * page is moved back horizontally and shifted vertically.
 */
public class VerticalViewPager extends ViewPager {

    /**
     * 内部 变换类，交换 X,Y 方向
     */
    private static final class VerticalPageTransformer implements PageTransformer {
        @Override
        public void transformPage(View view, float position) {
            int pageWidth = view.getWidth();
            int pageHeight = view.getHeight();

            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.setAlpha(0);
            } else if (position <= 1) { // [-1,1]
                view.setAlpha(1);
                // Counteract the default slide transition
                view.setTranslationX(pageWidth * -position);
                //set Y position to swipe in from top
                float yPosition = position * pageHeight;
                // One position unit equals one page height. With height 800, position 0.5 gives a
                // 400 px shift down.
                view.setTranslationY(yPosition);
            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.setAlpha(0);
            }
        }
    }

    /**
     * 初始化
     */
    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    /**
     * 切换方向
     */
    private void setup() {
        // The majority of the magic happens here
        setPageTransformer(true, new VerticalPageTransformer());
        // The easiest way to get rid of the overscroll drawing that happens on the left and right
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * 反转按下的位置
     */
    private MotionEvent rotateEvent(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        float swappedX = (ev.getY() / height) * width;
        float swappedY = (ev.getX() / width) * height;
        // Mutates the event in place. A second call maps the point back: with width 400 and height
        // 800, (100, 400) becomes (200, 200), and (200, 200) becomes (100, 400) again.
        ev.setLocation(swappedX, swappedY);
        return ev;
    }

    /**
     * 重新计算触摸位置的坐标
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(rotateEvent(ev));
        // Swaps the axes back so callers see the original coordinates after the pager has handled
        // the swapped ones.
        rotateEvent(ev);
        return intercepted;
    }

    /**
     * 重新计算处理Event的坐标
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(rotateEvent(ev));
        // Same restore as for interception.
        rotateEvent(ev);
        return handled;
    }

    /**
     * 禁止横向滚动，纵向滚动沿用父类的横向判断
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        return false;
    }
    @Override
    public boolean canScrollVertically(int direction) {
        // Vertical scroll ability is taken from the pager's horizontal check, which works on the
        // swapped axes.
        return super.canScrollHorizontally(direction);
    }
}
