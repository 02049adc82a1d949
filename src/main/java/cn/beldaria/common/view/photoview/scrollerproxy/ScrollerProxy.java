package cn.beldaria.common.view.photoview.scrollerproxy;

/**
 * The scroller a zoomed photo flings with; {@link PreGingerScroller} is the one in use.
 */
public abstract class ScrollerProxy {

    public abstract boolean computeScrollOffset();

    public abstract void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX,
                               int minY, int maxY, int overX, int overY);

    public abstract void forceFinished(boolean finished);

    public abstract int getCurrX();

    public abstract int getCurrY();

    public abstract boolean isFinished();
}
