/*
 * Extends ScrollView to report each scroll offset change, with the previous offsets, to a single
 * optional listener registered through the setter.
 */
package cn.beldaria.familytree.view.other;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {
    private ScrollViewListener scrollViewListener = null;
    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public ObservableScrollView(Context context)
    {
        super(context);
    }
    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * The super call runs first, so ScrollView finishes its own scroll handling before the
     * listener sees the new offsets.
     */
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged2(this, x, y, oldx, oldy);
        }
    }
    /**
     * A later call replaces the earlier listener, and passing null stops the callbacks.
     */
    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }
    /**
     * 类的描述：定义一个滚动监听接口供外部类使用
     */
    public interface ScrollViewListener {
        void onScrollChanged2(ObservableScrollView scrollView, int x, int y,
                             int oldx, int oldy);

    }
}
