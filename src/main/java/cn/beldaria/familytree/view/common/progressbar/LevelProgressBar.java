/*
 * Draws a pill-shaped level bar: a full-size rounded background, a rounded fill from the left edge
 * whose width scales with progress out of maxProgress, and the text "<level>级" centred over the
 * whole view. setLevel is the only way in: it stores the level, turns its value into progress by
 * adding a fixed offset, and requests a redraw. onDraw then reads those fields along with the
 * current width and height. onMeasure gives the view a default size when it is laid out with an
 * AT_MOST constraint.
 */
package cn.beldaria.familytree.view.common.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import cn.beldaria.familytree.utils.DisplayUtil;
import cn.beldaria.familytree.utils.ViewUtil;

/**
 * 类说明：等级的进度条
 */
public class LevelProgressBar extends View {
    private int height;

    /**
     * Denominator of the fill ratio; since setLevel adds 20 to any value of 50 or more, a value of
     * 100 becomes progress 120 and fills the whole width.
     */
    private int maxProgress = 120;
    private int progress;
    private int level = 0;

    private Paint paint = new Paint();
    private Rect bounds;

    private int progressColor;

    private float textSize;

    private StringBuffer textBuffer;

    //bar
    private int backgroundColor;

    public LevelProgressBar(Context context) {
        this(context, null, 0x00);
    }

    public LevelProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0x00);
    }

    public LevelProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
        bounds = new Rect();
        textBuffer = new StringBuffer();
        initStyle();
    }

    private void initStyle() {
        progressColor = Color.parseColor("#6CE8FF");
        backgroundColor = Color.parseColor("#A77336");
        textSize = DisplayUtil.sp2px(getContext(), 14.0F);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //view的高度
        height = getHeight();

        // 绘制文字矩形
        bounds.set(0, 0, getWidth(), getHeight());

        //绘制底部
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);
        // A corner radius of half the height makes both ends of the background fully rounded; the
        // fill below uses the same radius.
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), this.height / 2, this.height / 2, paint);

        //绘制进度条
        paint.setColor(progressColor);
        // The cast makes the division floating point, so the ratio is not truncated: with a width
        // of 600 and progress 50, 600/120*50 gives a fill 250 px wide.
        float progressWidth = (float) getWidth() / maxProgress * progress;
        canvas.drawRoundRect(0, 0, progressWidth, getHeight(), this.height / 2, this.height / 2, paint);

        // 绘制进度文字
        paint.setColor(Color.WHITE);
        paint.setTextSize(textSize);
        ViewUtil.drawTextCentered(canvas, bounds, level + "级", paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int DefaultWidth = 300;
        int DefaultHeight = 50;

        int finalWidth, finalHeight;

        // AT_MOST (for example wrap_content) falls back to 300 x 50 px; any other mode uses the
        // spec size as given.
        if (widthMode == MeasureSpec.AT_MOST) {
            finalWidth = DefaultWidth;
        } else {
            finalWidth = width;
        }
        if (heightMode == MeasureSpec.AT_MOST) {
            finalHeight = DefaultHeight;
        } else {
            finalHeight = height;
        }
        setMeasuredDimension(finalWidth, finalHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setLevel(int value, int level) {
        this.level = level;
        // Values below 50 are shifted by 10 and the rest by 20, so 40 becomes progress 50 and 60
        // becomes 80.
        if (value < 50)
            this.progress = value + 10;
        else
            this.progress = value + 20;
        postInvalidate();
    }
}
