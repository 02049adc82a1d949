/*
 * Draws outlined text by pairing the view with a hidden inner TextView that renders the same text
 * in a filled-and-stroked paint of strokeColor. onDraw paints the inner view first and this view's
 * own text over it, so the slightly fatter stroked glyphs show as a rim around the normal ones.
 * Measure, layout and layout params are passed on to the inner view so both keep the same text,
 * size and bounds.
 */
package cn.beldaria.familytree.view.common.strokeTextView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class StrokeTextView extends TextView {
    //TextView的内部实体,进行描边文本的绘制
    private TextView innerView = null;
    /**
     * Outline colour as a string for Color.parseColor, which throws IllegalArgumentException on an
     * unknown format.
     */
    private String strokeColor = "#FA7F29";

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public StrokeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Built from the same attributes so the inner view starts with the same text size,
        // typeface and text as this view.
        innerView = new TextView(context, attrs, defStyleRes);
    }

    public void applyStroke() {
        TextPaint textPaint = innerView.getPaint();
        // A 2 px stroke with FILL_AND_STROKE widens each glyph by about 1 px per side; that
        // fringe, left visible around this view's glyphs, is the outline.
        textPaint.setStrokeWidth(2);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        innerView.setTextColor(Color.parseColor(strokeColor));
        innerView.setGravity(getGravity());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Re-applied on every draw so the inner view also takes this view's current gravity before
        // painting.
        applyStroke();

        // 这一步比较关键: 先绘制的是内部实体
        innerView.draw(canvas);
        // 再绘制自己
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Same bounds keep the inner view's size equal to this view's, so gravity places both
        // texts at the same spot.
        innerView.layout(left, top, right, bottom);
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 确保InnerTextView的文本和本View的文本时一致的
        CharSequence text = innerView.getText();
        // Mismatched text is copied across and a redraw is queued, so the outline never shows
        // stale text.
        if (text == null || !text.equals(getText())) {
            innerView.setText(getText());
            this.postInvalidate();
        }
        // Measured with the same specs so the inner view wraps its text into the same lines.
        innerView.measure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // The inner view gets the same params so its sizing follows this view's.
        innerView.setLayoutParams(params);
        super.setLayoutParams(params);
    }

    public void setStrokeColor(String strokeColor) {
        this.strokeColor = strokeColor;
        // Both texts are re-set so each view lays out and redraws in the new colour; onMeasure
        // then finds them equal.
        innerView.setText("");
        innerView.setTextColor(Color.parseColor(strokeColor));
        String text = getText().toString();
        setText(text);
        innerView.setText(text);
    }
}
