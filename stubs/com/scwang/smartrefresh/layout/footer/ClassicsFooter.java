// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves: the classic footer, a spinner and a line of text, or "no more data".
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * Shows a spinner and text only; the library's footer also has an arrow for pulling, reads its
 * style attributes and gets its state as RefreshState values rather than ints.
 */
public class ClassicsFooter extends LinearLayout implements RefreshFooter {
    protected final TextView title;
    protected final ProgressBar progress;
    protected boolean noMoreData;
    private int state;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setMinimumHeight(DensityUtil.dp2px(60));
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progress.setVisibility(GONE);
        addView(progress);
        title = new TextView(context);
        title.setPadding(DensityUtil.dp2px(8), 0, 0, 0);
        addView(title);
        onStateChanged(null, STATE_NONE);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        onStateChanged(null, state);
        return true;
    }

    @Override
    public void onStateChanged(RefreshLayout layout, int state) {
        this.state = state;
        progress.setVisibility(!noMoreData && state == STATE_WORKING ? VISIBLE : GONE);
        title.setText(noMoreData ? "没有更多数据了" : state == STATE_RELEASE ? "释放立即加载"
                : state == STATE_WORKING ? "正在加载..." : state == STATE_FINISH ? "加载完成" : "上拉加载更多");
    }
}
