/*
 * Adapts the plain android.widget.Scroller to the ScrollerProxy interface, and each method
 * forwards to the one wrapped Scroller built in the constructor. As with Scroller, a fling only
 * moves forward when computeScrollOffset is polled, and getCurrX and getCurrY are read after each
 * poll until it returns false.
 */
package cn.beldaria.common.view.photoview.scrollerproxy;

import android.content.Context;
import android.widget.Scroller;

public class PreGingerScroller extends ScrollerProxy {
    private final Scroller scroller;

    public PreGingerScroller(Context context) {
        this.scroller = new Scroller(context);
    }

    @Override
    public boolean computeScrollOffset() {
        // Advances the wrapped animation to the current time and returns true while it is still
        // running. getCurrX and getCurrY only change after this call.
        return this.scroller.computeScrollOffset();
    }

    // overX and overY are ignored: the plain Scroller has no overscroll support
    @Override
    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY) {
        this.scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
    }

    @Override
    public void forceFinished(boolean finished) {
        this.scroller.forceFinished(finished);
    }

    @Override
    public int getCurrX() {
        return this.scroller.getCurrX();
    }

    @Override
    public int getCurrY() {
        return this.scroller.getCurrY();
    }

    @Override
    public boolean isFinished() {
        return this.scroller.isFinished();
    }
}
