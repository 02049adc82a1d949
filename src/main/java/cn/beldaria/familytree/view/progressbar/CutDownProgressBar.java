/*
 * Shows a countdown as a bar. A setTime or setLeftTime call stores a start time in wall-clock
 * milliseconds and a total in seconds. Each onDraw then recomputes the seconds left from the clock
 * and turns them into a percentage elapsed. It paints a rounded background and a rounded fill,
 * then overlays the remaining time as HH:MM:SS or MM:SS. While time remains, each draw schedules
 * the next one a second later. Once none remains it stops rescheduling and calls the finish
 * listener on every further draw, including before any time has been set.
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

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.utils.DisplayUtil;

public class CutDownProgressBar extends View {

    private Paint paint = new Paint();
    private Rect bounds;
    private int maxPercent;         //max
    private int progress;           //progress
    private float textSize;         //text size
    /**
     * Wall-clock milliseconds at which the countdown began; elapsed time is measured from here.
     */
    private long startTime = 0;     //start time
    private OnTimeFinishListener listener;

    private int backgroundColor;
    private int progressColor;
    private int barHeight;

    /**
     * Countdown length in whole seconds; zero means no countdown is set.
     */
    private long totalTime = 0;
    /**
     * Seconds still to run, recomputed on each draw; goes negative once the end has passed.
     */
    private long timeLeft = 0;
    private int hours;
    private int minutes;
    private int seconds;

    /**
     * Reused across draws and cleared each time, so formatting the text allocates no new buffer.
     */
    private StringBuffer timeText;
    float progressWidth = barHeight;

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
        timeText = new StringBuffer();
        initDefaults();
    }

    /**
     * init some fields
     */
    private void initDefaults() {

        // Only a default; onDraw overwrites barHeight with the view's actual height before any
        // drawing.
        barHeight = DisplayUtil.dpToPx(10.0F);
        backgroundColor = Color.parseColor("#55000000");
        progressColor = Color.parseColor("#0AC74B");

        maxPercent = 100;
        progress = 50;

        textSize = DisplayUtil.sp2px(getContext(), 10.0F);
        timeLeft = 0;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //update data
        barHeight = getHeight();
        // Runs before painting so the fill width and the text match the current second. Corner
        // radii below use half the height, so with height 40 both ends are semicircles of radius
        // 20.
        updateTime();


        //draw background rect
        bounds.set(0, 0, getWidth(), getHeight());
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), barHeight / 2, barHeight / 2, paint);

        //draw progress
        paint.setColor(progressColor);
        // The product is int arithmetic and is divided by 100 before becoming a float. With width
        // 300 and progress 33 this gives 9900 / 100 = 99.
        progressWidth = getWidth() * progress / 100;

        //set min width
        progressWidth = progressWidth < barHeight / 2 ? barHeight / 2 : progressWidth;
        // Just above, the width was raised to at least half the bar height, so at 0% a
        // 40-pixel-high bar still shows a 20-pixel rounded stub.
        canvas.drawRoundRect(0, 0, progressWidth, getHeight(), barHeight / 2, barHeight / 2, paint);


        if (timeLeft > 0) {
            paint.setColor(Color.WHITE);
            paint.setTextSize(textSize);
            drawCenteredText(canvas, bounds, timeText.toString(), paint);
            // This delayed invalidate is the only thing that keeps the countdown ticking once per
            // second.
            postInvalidateDelayed(1000L);
        } else {
            if (listener != null) {
                listener.onFinish();
            }
        }

    }

    private void updateTime() {
        // Elapsed milliseconds are integer-divided to whole seconds. With a total of 90 and a
        // start 30.5 seconds ago, this gives 90 − 30 = 60.
        timeLeft = totalTime - (System.currentTimeMillis() - startTime) / 1000;

        if (totalTime > 0) {
            // Percentage elapsed. With a total of 90 and 60 left, this is 30 × 100 / 90 = 33.
            progress = ((int) ((totalTime - timeLeft) * 100 / totalTime));
        } else {
            progress = 0;
        }

        // The clamps cover a start time in the future (elapsed negative) and a finished countdown
        // (timeLeft below zero).
        if (progress < 0) progress = 0;
        if (progress > 100) progress = 100;

        // With no time left the old text stays in the buffer, but onDraw does not draw it.
        if (timeLeft <= 0) return;

        timeText.setLength(0);
        // Hours appear only when non-zero, padded to two digits. For 3725 seconds: hours 1 gives
        // "01:", then (3725 − 3600) / 60 = 2 gives "02:", then 3725 − 3600 − 120 = 5 gives "05",
        // so "01:02:05".
        hours = (int) (timeLeft / 60 / 60);
        if (hours > 0) {
            if (hours < 10) {
                timeText.append("0").append(hours);
            } else {
                timeText.append(hours);
            }
            timeText.append(":");
        }

        minutes = (int) ((timeLeft - hours * 60 * 60) / 60);
        if (minutes > 0) {
            if (minutes < 10) {
                timeText.append("0").append(minutes);
            } else {
                timeText.append(minutes);
            }
        } else {
            // A zero value takes the else branch, so it is written as "00" rather than "0".
            timeText.append("00");
        }
        timeText.append(":");


        seconds = (int) (timeLeft - hours * 60 * 60 - minutes * 60);
        if (seconds > 0) {
            if (seconds < 10) {
                timeText.append("0").append(seconds);
            } else {
                timeText.append(seconds);
            }
        } else {
            timeText.append("00");
        }
    }

    private void drawCenteredText(Canvas canvas, Rect rect, String text, Paint paint) {
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // FontMetrics top is negative. The text box is centred in the rect, then shifted from its
        // top to the baseline. For rect 0..50, top −30, bottom 8: (50 − 8 − 30) / 2 = 6, and 6 +
        // 30 gives a baseline of 36.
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

        // A wrap_content-style AT_MOST spec yields fixed pixel defaults of 300 wide and 50 high,
        // ignoring the spec size. EXACTLY uses the given size, and UNSPECIFIED keeps the spec
        // size.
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

    public void setTime(long startTime, int days, int hours, int minutes, int seconds) {
        this.startTime = startTime;
        // Everything is folded into seconds with int arithmetic. One day plus two hours gives
        // 86400 + 7200 = 93600.
        this.totalTime = days * 24 * 3600 + hours * 3600 + minutes * 60 + seconds;
        this.timeLeft = totalTime - (System.currentTimeMillis() - startTime) / 1000;
        postInvalidate();
    }

    public void setTime(long startTime, int totalSeconds) {
        this.startTime = startTime;
        this.totalTime = totalSeconds;
        timeLeft = totalTime - (System.currentTimeMillis() - startTime) / 1000;
        LogHelper.getInstance().log("time : " + totalSeconds + "  timeLeft : " + timeLeft);
        postInvalidate();
    }

    public void setLeftTime(int leftSeconds , int totalSeconds){
        // Back-dates the start so that elapsed time equals total minus left. With a total of 600
        // and 420 left, startTime is now − 180000 ms. timeLeft is left for the next draw to
        // compute.
        this.startTime = System.currentTimeMillis() - (totalSeconds -  leftSeconds) * 1000;
        this.totalTime = totalSeconds;
        postInvalidate();
    }


    public interface OnTimeFinishListener {
        void onFinish();
    }

    public OnTimeFinishListener getListener() {
        return listener;
    }

    public void setListener(OnTimeFinishListener listener) {
        this.listener = listener;
    }
}
