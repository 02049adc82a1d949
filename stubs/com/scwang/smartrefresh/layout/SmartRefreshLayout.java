// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves:
// a ViewGroup hosting its content view (the non-header/footer child of the layout) with a header
// above and a footer below. Pulling down at the top starts a refresh, pulling up at the bottom or
// scrolling to the end starts a load-more; autoRefresh/autoLoadMore start them from code, and
// finishRefresh/finishLoadMore(WithNoMoreData) end them.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Drags are caught only by intercepting touch events. The library's layout also takes part in
 * nested scrolling, which this stub does not, so drags reach it only through touch interception.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2, FINISHING = 3;

    private RefreshHeader header;
    private RefreshFooter footer;
    private View content;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private OnMultiPurposeListener multiListener;
    private boolean enableRefresh = true, enableLoadMore, manualLoadMore, enableAutoLoadMore = true;
    private boolean enableOverScrollDrag, loadMoreWhenNotFull = true, noMoreData;
    private float dragRate = 0.5f, headerMaxDragRate = 2.5f;
    private int state = IDLE, spinner, dragMode;
    private float downY;
    private boolean dragging;
    private ValueAnimator animator;
    private final int touchSlop;
    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = this::onContentScrolled;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findChildren();
    }

    /** Sorts the children into header, footer and content (the first other child). */
    private void findChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && header == null) header = (RefreshHeader) child;
            else if (child instanceof RefreshFooter && footer == null) footer = (RefreshFooter) child;
            else if (content == null) content = child;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (content == null) findChildren();
        // With no header or footer in the layout, a ClassicsHeader and a ClassicsFooter are always
        // added. The library instead asks its static default creators, such as
        // setDefaultRefreshHeaderCreator, which this stub lacks.
        if (header == null) setRefreshHeader(new ClassicsHeader(getContext()));
        if (footer == null) setRefreshFooter(new ClassicsFooter(getContext()));
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        if (animator != null) animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int w = 0, h = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isEdge(child)) {
                child.measure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthSpec), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            } else {
                measureChildWithMargins(child, widthSpec, 0, heightSpec, 0);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                w = Math.max(w, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
                h = Math.max(h, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
        }
        setMeasuredDimension(resolveSize(w + getPaddingLeft() + getPaddingRight(), widthSpec),
                resolveSize(h + getPaddingTop() + getPaddingBottom(), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int ch = child.getMeasuredHeight(), cw = child.getMeasuredWidth();
            if (header != null && child == header.getView()) child.layout(0, -ch, cw, 0);
            else if (footer != null && child == footer.getView()) child.layout(0, height, cw, height + ch);
            else {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int x = getPaddingLeft() + lp.leftMargin, y = getPaddingTop() + lp.topMargin;
                child.layout(x, y, x + cw, y + ch);
            }
        }
    }

    private boolean isEdge(View child) {
        return (header != null && child == header.getView()) || (footer != null && child == footer.getView());
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return handleTouch(ev) && dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        handleTouch(ev);
        return enableRefresh || enableLoadMore || enableOverScrollDrag;
    }

    private boolean handleTouch(MotionEvent ev) {
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = y;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = y - downY;
                if (!dragging && Math.abs(dy) > touchSlop && state == IDLE) {
                    if (dy > 0 && (enableRefresh || enableOverScrollDrag) && !canScroll(-1)) dragMode = 1;
                    else if (dy < 0 && (enableLoadMore || enableOverScrollDrag) && !canScroll(1)) dragMode = -1;
                    else return false;
                    dragging = true;
                    downY = y;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    int offset = (int) ((y - downY) * dragRate);
                    if (dragMode > 0) moveSpinner(Math.min(Math.max(0, offset), (int) (headerHeight() * headerMaxDragRate)), true);
                    else moveSpinner(Math.max(Math.min(0, offset), -footerHeight() * 2), true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    private void release() {
        if (spinner >= headerHeight() && enableRefresh) startRefresh();
        else if (-spinner >= footerHeight() && enableLoadMore && !noMoreData && (loadMoreWhenNotFull || canScroll(-1))) startLoadMore();
        else animateTo(0, null);
    }

    /** The view that scrolls: the content itself or the first scrolling view inside it. */
    private View scrollTarget(View v) {
        if (v instanceof ScrollingView || v instanceof AbsListView || v instanceof ScrollView || v instanceof WebView) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = scrollTarget(g.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private boolean canScroll(int direction) {
        if (content == null) return false;
        View target = scrollTarget(content);
        return (target != null ? target : content).canScrollVertically(direction);
    }

    private void onContentScrolled() {
        if (state == IDLE && !dragging && enableLoadMore && enableAutoLoadMore && !noMoreData
                && canScroll(-1) && !canScroll(1)) {
            startLoadMore();
        }
    }

    // ---- spinner and states ----

    private int headerHeight() {
        int h = header == null ? 0 : header.getView().getMeasuredHeight();
        return h > 0 ? h : (int) (60 * getResources().getDisplayMetrics().density);
    }

    private int footerHeight() {
        int h = footer == null ? 0 : footer.getView().getMeasuredHeight();
        return h > 0 ? h : (int) (60 * getResources().getDisplayMetrics().density);
    }

    private void moveSpinner(int value, boolean isDragging) {
        spinner = value;
        // Every child, header and footer included, is shifted by the same amount, so a header
        // always slides in with the content. The library also lets a header stay fixed behind the
        // content or stretch.
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setTranslationY(value);
        int hh = headerHeight(), fh = footerHeight();
        if (state == IDLE && isDragging) {
            if (value >= 0 && header != null) header.onStateChanged(this, value >= hh ? RefreshInternal.STATE_RELEASE : RefreshInternal.STATE_PULL);
            if (value <= 0 && footer != null) footer.onStateChanged(this, -value >= fh ? RefreshInternal.STATE_RELEASE : RefreshInternal.STATE_PULL);
        }
        if (multiListener != null) {
            if (value >= 0) multiListener.onHeaderMoving(header, isDragging, value / (float) hh, value, hh, (int) (hh * headerMaxDragRate));
            if (value <= 0) multiListener.onFooterMoving(footer, isDragging, -value / (float) fh, -value, fh, fh * 2);
        }
    }

    private void animateTo(int target, Runnable end) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofInt(spinner, target);
        animator.setDuration(250);
        animator.addUpdateListener(a -> moveSpinner((Integer) a.getAnimatedValue(), false));
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && end != null) end.run();
            }
        });
        animator.start();
    }

    private void startRefresh() {
        state = REFRESHING;
        if (header != null) header.onStateChanged(this, RefreshInternal.STATE_WORKING);
        animateTo(headerHeight(), null);
        if (refreshListener != null) refreshListener.onRefresh(this);
        if (multiListener != null) multiListener.onRefresh(this);
    }

    private void startLoadMore() {
        state = LOADING;
        if (footer != null) footer.onStateChanged(this, RefreshInternal.STATE_WORKING);
        animateTo(-footerHeight(), null);
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
        if (multiListener != null) multiListener.onLoadMore(this);
    }

    private void finish(int which, int delayed) {
        postDelayed(() -> {
            if (state != which) return;
            state = FINISHING;
            RefreshInternal edge = which == REFRESHING ? header : footer;
            // The header or footer learns only of the finish state. The library also calls its
            // onFinish with the success flag and waits the delay that call returns before closing.
            if (edge != null) edge.onStateChanged(this, RefreshInternal.STATE_FINISH);
            animateTo(0, () -> {
                state = IDLE;
                if (edge != null) edge.onStateChanged(this, RefreshInternal.STATE_NONE);
            });
        }, delayed);
    }

    // ---- RefreshLayout ----

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader newHeader) {
        if (header != null) removeView(header.getView());
        header = newHeader;
        addView(newHeader.getView(), 0, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter newFooter) {
        if (footer != null) removeView(footer.getView());
        footer = newFooter;
        footer.setNoMoreData(noMoreData);
        addView(newFooter.getView(), new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public boolean isEnableRefresh() {
        return enableRefresh;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        enableOverScrollDrag = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        loadMoreWhenNotFull = enabled;
        return this;
    }

    @Override
    public RefreshLayout setDragRate(float rate) {
        dragRate = rate;
        return this;
    }

    @Override
    public RefreshLayout setHeaderMaxDragRate(float rate) {
        headerMaxDragRate = rate;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean value) {
        noMoreData = value;
        if (footer != null) footer.setNoMoreData(value);
        return this;
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        return setNoMoreData(false);
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        enableLoadMore = enableLoadMore || (!manualLoadMore && listener != null);
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    @Override
    public RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        multiListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // Closes with no delay. The library's no-argument finishRefresh keeps the header open
        // until about 300 ms after the refresh started.
        return finishRefresh(0);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        // The success flag is ignored, so a failed refresh closes like a successful one; the
        // library passes the flag to the header, which can then show a failure text.
        return finishRefresh(0);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        finish(REFRESHING, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        // The success flag is ignored here too, unlike the library, which passes it to the footer.
        return finishLoadMore(0);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        finish(LOADING, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        return setNoMoreData(true);
    }

    @Override
    public RefreshLayout closeHeaderOrFooter() {
        finishRefresh();
        return finishLoadMore();
    }

    @Override
    public boolean autoRefresh() {
        if (state != IDLE || !enableRefresh) return false;
        startRefresh();
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (state != IDLE || !enableLoadMore || noMoreData) return false;
        startLoadMore();
        return true;
    }

    @Override
    public boolean isRefreshing() {
        return state == REFRESHING;
    }

    @Override
    public boolean isLoading() {
        return state == LOADING;
    }

    // ---- layout params with margins ----

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
