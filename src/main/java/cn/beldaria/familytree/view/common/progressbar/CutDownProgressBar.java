/*
 * Draws a pill-shaped countdown bar whose fill grows with elapsed time and whose centre shows the
 * remaining time as [HH:]MM:SS. A setter records a start instant in System.currentTimeMillis
 * milliseconds and a total length in seconds. Each onDraw recomputes the remaining seconds and
 * percent from the clock through refreshTime, paints background, fill and text, and schedules
 * another draw a second later while time remains, so redrawing stops by itself at zero.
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

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.utils.DisplayUtil;
import cn.beldaria.familytree.utils.ViewUtil;

public class CutDownProgressBar extends View {
    private int cornerRadius;
    private int backgroundColor;
    private int progressColor;
    private int progressMax;
    private int progressPercent;
    private float textSize;
    private StringBuffer text;
    private Rect bounds;

    private int hours;
    private int minutes;
    private int seconds;
    /**
     * Start instant in System.currentTimeMillis milliseconds, total length in seconds, and the
     * whole seconds still left, recomputed on every draw.
     */
    private long startTime = 0;
    private long totalSeconds = 0;
    private long timeLeft = 0;
    float progressWidth = cornerRadius;
    private Paint paint = new Paint();

    public interface OnTimeFinishListener {

    }

    public CutDownProgressBar(Context context) {
        this(context, null);
    }

    public CutDownProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CutDownProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
        bounds = new Rect();
        text = new StringBuffer();
        initDefaults();
    }

    /**
     * Derives the remaining whole seconds and the elapsed percent, clamped to 0–100; with
     * totalSeconds 100 and 30 s elapsed, timeLeft is 70 and progressPercent 30. Before any time is
     * set totalSeconds is 0, so the percent is 0 and timeLeft is negative.
     */
    private void refreshTime() {
        timeLeft = totalSeconds - (System.currentTimeMillis() - startTime) / 1000;
        if (totalSeconds > 0)
            progressPercent = (int) ((totalSeconds - timeLeft) * 100 / totalSeconds);
        else
            progressPercent = 0;

        if (progressPercent < 0) {
            progressPercent = 0;
        }
        if (progressPercent > 100) {
            progressPercent = 100;
        }


        // At or past zero the text keeps its last content, and onDraw draws no text in that case.
        if (timeLeft <= 0) {  //倒计时已经结束
            return;
        }

        // Hours appear only when non-zero and each part is zero-padded to two digits, so 3725 s
        // gives 01:02:05 and 65 s gives 01:05.
        text.setLength(0);
        hours = (int) ((timeLeft) / 3600);
        if (hours > 0) {
            if (hours < 10) {
                text.append("0").append(hours);
            } else {
                text.append(hours);
            }
            text.append(":");
        }

        minutes = (int) ((timeLeft - hours * 3600) / 60);
        if (minutes > 0) {
            if (minutes < 10) {
                text.append("0").append(minutes);
            } else {
                text.append(minutes);
            }
        } else {
            text.append("00");
        }
        text.append(":");
        seconds = (int) (timeLeft - hours * 3600 - minutes * 60);
        if (seconds > 0) {
            if (seconds < 10) {
                text.append("0").append(seconds);
            } else {
                text.append(seconds);
            }
        } else {
            text.append("00");
        }
    }


    private void initDefaults() {
        cornerRadius = DisplayUtil.dpToPx(10f);
        backgroundColor = Color.parseColor("#55000000");
        progressColor = Color.parseColor("#0AC74B");
        progressMax = 100;
        progressPercent = 50;
        textSize = DisplayUtil.sp2px(getContext(),10f);
        timeLeft = 0L;
    }

    public OnTimeFinishListener getListener() {
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The corner radius follows the current height, so both rounded rects are full pills with
        // radius height / 2 (integer division).
        cornerRadius = getHeight();

        refreshTime();

        // 绘制灰色背景
        bounds.set(0, 0, getWidth(), getHeight());
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), cornerRadius / 2, cornerRadius / 2, paint);

        paint.setColor(progressColor);
        progressWidth = getWidth() * progressPercent / 100;
        // The fill is never narrower than one corner radius, so at 0 percent a rounded cap still
        // shows at the left.
        if (progressWidth < cornerRadius / 2)
            progressWidth = cornerRadius / 2;
        canvas.drawRoundRect(0, 0, progressWidth, getHeight(), cornerRadius / 2, cornerRadius / 2, paint);
        if (timeLeft > 0) {

            paint.setColor(Color.WHITE);
            paint.setTextSize(textSize);

            ViewUtil.drawTextCentered(canvas, bounds, text.toString(), paint);
            // Runs onDraw again after a second to tick the clock; no further draw is scheduled
            // once timeLeft reaches zero.
            postInvalidateDelayed(1000);
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Exact specs are kept, AT_MOST becomes a fixed 300 by 50 pixels instead of the offered
        // limit, and UNSPECIFIED keeps the spec size, which may be 0.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int retWidth = widthSize;
        int retHeight = heightSize;

        if (widthMode == MeasureSpec.EXACTLY) {
            retWidth = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            retWidth = 300;
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            retHeight = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            retHeight = 50;
        }

        setMeasuredDimension(retWidth, retHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Sets a countdown in which time seconds remain of a time2-second total by moving the start
     * back by the elapsed part; with time 30 and time2 100, 70 s count as elapsed and the bar
     * opens at 70 percent.
     */
    public void setLeftTime(int time, int time2) {
        startTime = System.currentTimeMillis() - (time2 - time) * 1000;
        totalSeconds = time2;
        postInvalidate();
    }

    public void setListener(OnTimeFinishListener listener) {

    }

    /**
     * startTime must be a System.currentTimeMillis value; a day counts as 86400 s, so day 1 and
     * hour 2 give totalSeconds 93600.
     */
    public void setTime(long startTime, int day, int hour, int minute, int second) {
        this.startTime = startTime;
        totalSeconds = 24 * 3600 * day + 3600 * hour + 60 * minute + second;
        timeLeft = totalSeconds - (System.currentTimeMillis() - startTime) / 1000;
        postInvalidate();
    }

    public void setTime(long startTime, int totalSeconds) {
        this.startTime = startTime;
        this.totalSeconds = totalSeconds;
        timeLeft = totalSeconds - (System.currentTimeMillis() - startTime) / 1000;
        LogHelper.getInstance().log("time : " + totalSeconds + "  timeLeft : " + timeLeft);
        postInvalidate();
    }
}
