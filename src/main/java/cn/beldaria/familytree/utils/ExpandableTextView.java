/*
 * A vertical layout of a text view with a clickable label below it. setText returns to the folded
 * state and, once the text is laid out, shows the label only when the line count exceeds
 * COLLAPSED_LINES. Each tap then flips between unlimited lines and the folded count and swaps the
 * label text.
 */
package cn.beldaria.familytree.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text that shows at most {@link #COLLAPSED_LINES} lines with a "全文" toggle below it when
 * it is longer; the toggle switches between the full and the folded text.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    private static final int COLLAPSED_LINES = 6;

    private final TextView mTv;
    private final TextView mToggle;
    private boolean expanded;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTv = new TextView(context);
        mTv.setMaxLines(COLLAPSED_LINES);
        // Folded text ends with an ellipsis instead of being cut off mid-line.
        mTv.setEllipsize(TextUtils.TruncateAt.END);
        mToggle = new TextView(context);
        mToggle.setText("全文");
        mToggle.setTextColor(0xFF576B95);
        mToggle.setVisibility(GONE);
        mToggle.setOnClickListener(this);
        addView(mTv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mToggle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Setting text directly on the returned view skips the reset of expanded and of the label that
     * setText performs.
     */
    public TextView getmTv() {
        return mTv;
    }

    public void setText(CharSequence text) {
        expanded = false;
        mTv.setMaxLines(COLLAPSED_LINES);
        mToggle.setText("全文");
        mToggle.setVisibility(GONE);
        mTv.setText(text);
        // The line count is known only after layout, so the check is posted to run after the new
        // text has been measured. Reading it here would use the previous layout.
        mTv.post(new Runnable() {
            @Override
            public void run() {
                mToggle.setVisibility(mTv.getLineCount() > COLLAPSED_LINES ? VISIBLE : GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        expanded = !expanded;
        mTv.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        mToggle.setText(expanded ? "收起" : "全文");
    }
}
