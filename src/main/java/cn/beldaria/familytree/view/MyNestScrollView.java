/*
 * A NestedScrollView that reports scrolling to a ScrollChangeLisenter. Every scroll calls
 * onScrolled. With type 1 it also reports the top or bottom, and in between it calls onScrollIdle
 * through scrollEndRunnable once no scroll has come for delay ms. With any other type onScrollIdle
 * fires on every scroll. Nothing is reported without a listener.
 */
package cn.beldaria.familytree.view;

import android.content.Context;
import androidx.core.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;

public class MyNestScrollView extends NestedScrollView {

    private ScrollChangeLisenter listener;
    private int scrollType;
    private int left;
    private int top;
    private int oldLeft;
    private int oldTop;
    /**
     * Quiet time in milliseconds before scrolling counts as stopped.
     */
    private long delay = 100;
    /**
     * 记录上次滚动的时间
     */
    private long lastScrollTime = -1;

    public MyNestScrollView(Context context) {
        super(context);
    }

    public MyNestScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNestScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置滚动监听触发的类型。
     * @param type 为1时回调到顶、到底和停止滚动，否则每次滚动都回调onScrollIdle。
     */
    public void setType(int type) {
        this.scrollType = type;
    }

    /**
     * 设置滚动接口
     * @param lisenter
     */
    public void setLisenter(ScrollChangeLisenter lisenter) {
        this.listener = lisenter;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        left = l;
        top = t;
        oldLeft = oldl;
        oldTop = oldt;
        if (listener != null)
            listener.onScrolled(left, top, oldLeft, oldTop);
        if (listener != null) {
            if (scrollType == 1) {
                if (getScrollY() == 0) {
                    listener.onScrolledToTop();
                } else {
                    View view = getChildAt(0);
                    // Bottom is when the child's measured height equals scroll position plus
                    // viewport height, e.g. 2000 = 1200 + 800.
                    if(view != null && view.getMeasuredHeight() == getScrollY() + getHeight()) {
                        listener.onReachBottom(this.top);
                    }else{
                        // 每次滚动，将上次滚动时间设为当前时间
                        if (lastScrollTime == -1){
                            // -1 means no check is pending, so only the first scroll of a burst
                            // posts the runnable; later scrolls just move lastScrollTime forward.
                            postDelayed(scrollEndRunnable, delay);
                        }
                        lastScrollTime = System.currentTimeMillis();
                        // The base onScrollChanged is called only in this branch.
                        super.onScrollChanged(l, t, oldl, oldt);
                    }
                }
            } else {
                listener.onScrollIdle(left, top, oldLeft, oldTop);
            }
        }
    }

    /**
     * 不滚动了但是还没有到边界
     */
    private Runnable scrollEndRunnable = new Runnable() {
        // Scrolls at 0, 50 and 90 ms: the run at 100 ms sees 10 ms of quiet and reposts; at 200 ms
        // it sees 110 ms, resets the marker and reports idle with the last positions. A pending
        // check still runs after the view reaches the top or bottom.
        @Override
        public void run() {
            // 如果相差100毫秒，认为已经停止滚动
            if (System.currentTimeMillis() - lastScrollTime > delay){
                // 标记重新改为-1
                lastScrollTime = -1;
                listener.onScrollIdle(left, top, oldLeft, oldTop);
                return;
            }
            // 变了赶紧回来
            postDelayed(this, delay);
        }
    };

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    /**
     * 滚动接口类
     * 注意，代表相对顶部或底部的回调方法一定要检测
     */
    public interface ScrollChangeLisenter {
        void onScrolledToTop();

        void onReachBottom(int top);

        void onScrollIdle(int left, int top, int oldLeft, int oldTop);

        void onScrolled(int left, int top, int oldLeft, int oldTop);
    }
}
