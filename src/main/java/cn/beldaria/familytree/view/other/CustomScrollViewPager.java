/*
 * A ViewPager whose swipe paging can be switched off and whose height follows one registered page.
 * While scrollEnabled is false, touches are neither intercepted nor passed to ViewPager but are
 * still consumed, so child views keep their own events. onMeasure measures the page stored under
 * selectedPosition with free height, then forces the pager to exactly that height.
 */
package cn.beldaria.familytree.view.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class CustomScrollViewPager extends ViewPager {
    private boolean scrollEnabled = false;

    private int selectedPosition;
    private int pageHeight = 0;

    /**
     * Keyed by page position; registering a second view for the same position replaces the first.
     */
    private HashMap<Integer, View> viewsByPosition = new LinkedHashMap<>();

    public CustomScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public CustomScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollEnabled) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When no page has been measured yet, pageHeight keeps its previous value, which starts at
        // 0.
        if (viewsByPosition.size()>selectedPosition) {
            View child = viewsByPosition.get(selectedPosition);
            child.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            pageHeight = child.getMeasuredHeight();
        }

        // An EXACTLY spec makes ViewPager and its pages take pageHeight, e.g. 0 before any page is
        // measured.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(pageHeight, View.MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollEnabled) {
            return super.onTouchEvent(ev);
        }
        return true;
    }

    public void setObjectForPosition(View view, int position) {
        viewsByPosition.put(position, view);
    }

    public void setScroll(boolean scroll) {
        scrollEnabled = scroll;
    }
}
