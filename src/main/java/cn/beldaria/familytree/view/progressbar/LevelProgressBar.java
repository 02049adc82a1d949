/*
 * Draws a level bar: a rounded background, a rounded fill measured against a fixed scale of 120,
 * and the level number followed by 级, centred in white. setLevel stores the level and shifts the
 * given progress up by 10 below 50, or by 20 from 50 on, then requests a redraw. Measuring matches
 * CutDownProgressBar: 300 by 50 pixels for AT_MOST specs, otherwise the spec size.
 */
package cn.beldaria.familytree.view.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import cn.beldaria.familytree.utils.DisplayUtil;

public class LevelProgressBar extends View {

    private Paint paint = new Paint();
    private Rect bounds;
    /**
     * Scale denominator for the fill. After setLevel's offset, an input of 100 becomes 120 and
     * fills the whole width.
     */
    private int maxProgress = 120;
    private int progress;
    private int level = 0;
    private float textSize;

    private int backgroundColor;
    private int progressColor;
    private int barHeight;

    private StringBuffer textBuffer;

    public LevelProgressBar(Context context) {
        this(context, null);
    }

    public LevelProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LevelProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
        bounds = new Rect();

        textBuffer = new StringBuffer();

        initColors();
    }


    /**
     * init some fields
     */
    private void initColors() {

        progressColor = Color.parseColor("#6CE8FF");
        backgroundColor = Color.parseColor("#A77336");
        // The text size is converted from sp so the label follows the user's font scale.
        textSize = DisplayUtil.sp2px(getContext(), 14.0F);



    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //update data
        barHeight = getHeight();


        //draw background rect
        bounds.set(0, 0, getWidth(), getHeight());
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), barHeight / 2, barHeight / 2, paint);

        //draw progress
        paint.setColor(progressColor);
        // The float cast keeps the division from truncating. With width 300 and progress 50, 300 /
        // 120 × 50 = 125 pixels. Unlike the countdown bar there is no minimum fill width.
        float progressWidth = ((float) getWidth()) / maxProgress * progress;
        canvas.drawRoundRect(0, 0, progressWidth, getHeight(), barHeight / 2, barHeight / 2, paint);

        paint.setColor(Color.WHITE);
        paint.setTextSize(textSize);
        drawCenteredText(canvas, bounds, level + "级", paint);

    }


    private void drawCenteredText(Canvas canvas, Rect rect, String text, Paint paint) {
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // Same vertical centring as in CutDownProgressBar: the font box is centred in the rect,
        // then shifted down by −top to reach the baseline.
        int baseline = rect.top + (rect.bottom - rect.top - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, rect.centerX(), baseline, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        int width = widthSpecSize;
        int height = heightSpecSize;

        if (widthSpecMode == MeasureSpec.AT_MOST) {
            width = 300;
        } else if (widthSpecMode == MeasureSpec.EXACTLY) {
            width = widthSpecSize;
        }

        if (heightSpecMode == MeasureSpec.AT_MOST) {
            height = 50;
        } else if (heightSpecMode == MeasureSpec.EXACTLY) {
            height = heightSpecSize;
        }

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setLevel(int progress, int level) {
        this.level = level;
        // Inputs below 50 gain 10 and the rest gain 20. An input of 0 becomes 10, a twelfth of the
        // bar, and 40 becomes 50. An input of 50 jumps to 70.
        if (progress < 50){
            this.progress = progress + 10;
        }else {
            this.progress = progress + 20;
        }

        postInvalidate();
    }
}
