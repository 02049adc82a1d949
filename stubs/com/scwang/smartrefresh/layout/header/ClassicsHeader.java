// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves: the classic header, a spinner and a line of text that follows the pull.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * Text and spinner only; the library's header also turns an arrow as it is pulled and shows a
 * last-update time line under the title.
 */
public class ClassicsHeader extends LinearLayout implements RefreshHeader {
    protected final TextView title;
    protected final ProgressBar progress;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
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
    public void onStateChanged(RefreshLayout layout, int state) {
        progress.setVisibility(state == STATE_WORKING ? VISIBLE : GONE);
        title.setText(state == STATE_RELEASE ? "释放立即刷新" : state == STATE_WORKING ? "正在刷新..."
                : state == STATE_FINISH ? "刷新完成" : "下拉可以刷新");
    }
}
