/*
 * Circular countdown control: a filled background disc, a track circle, a progress arc starting at
 * the top, and centred text that by default shows the remaining whole seconds. start runs a linear
 * animation from 0 to 100 over duration milliseconds, and every frame updates progress and
 * remainingTime, notifies the CountdownListener and redraws. Colours and text size are copied from
 * fields into the paints on every onDraw, so setters only store values and take effect on the next
 * redraw. Once a long-click listener is registered, touch events are sorted into short presses,
 * long presses and long-press releases.
 */
package cn.beldaria.familytree.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import cn.beldaria.familytree.R;

/**
 *
 * 具有圆形进度条与文字提示的倒计时控件，支持长按
 *
 */

public class CountdownView extends View implements View.OnClickListener, View.OnLongClickListener {

    private static final String TAG = CountdownView.class.getSimpleName();
    //画笔
    //进度条画笔
    private Paint trackPaint;
    //进度画笔
    private Paint progressPaint;
    //文字画笔
    private Paint textPaint;
    //圆心画笔
    private Paint bgPaint;

    //进度条宽度
    private int strokeWidth;
    //进度  0-100
    private int progress;
    /**
     * longPressed is set by onLongClick and cleared on every ACTION_DOWN; pressTime is the time of
     * the latest ACTION_DOWN.
     */
    private CountdownListener countdownListener;
    private onCountDownLongClickLisenter longClickListener;
    private boolean longPressed;
    private long pressTime;

    /**
     * Registering this view as its own long-click listener makes it long-clickable, so onLongClick
     * can fire; the click listener makes it clickable.
     */
    public void setOnCountDownLongClickLisenter(onCountDownLongClickLisenter listener) {
        this.longClickListener = listener;
        this.setOnLongClickListener(this);
        this.setOnClickListener(this);
    }

    private final int defaultProgressColor = 0xffeeeeee;
    private final int defaultProgressLightColor = 0xffff0000;
    private final int defaultTextColor = 0xff212121;
    private final int defaultBgColor = 0xffffffff;

    //背景颜色
    private int bgColor = defaultBgColor;
    //进度条底色
    private int progressColor = defaultProgressColor;
    //进度圆弧颜色
    private int progressLightColor = defaultProgressLightColor;
    //文字颜色
    private int textColor = defaultTextColor;
    //字体大小
    private float textSize = 12;
    //文字
    private String text = "";
    //总时长 毫秒
    private long duration = 3 * 1000;

    /**
     * This is initialized from the 3000 ms default and reset whenever readAttributes or a setter
     * changes duration.
     */
    private long remainingTime = duration;

    /**
     * The duration attribute is in seconds as a float, so 2.5 becomes 2500 ms. The stroke width is
     * an integer in dp, 2 by default, converted to pixels. A text attribute, when present,
     * switches off the automatic seconds text.
     */
    private void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CountdownView);
        duration = (long) (typedArray.getFloat(R.styleable.CountdownView_f_duration, 3) * 1000);
        remainingTime = duration;
        progressColor = typedArray.getColor(R.styleable.CountdownView_f_progressColor, defaultProgressColor);
        strokeWidth = dp2px(getContext(), typedArray.getInteger(R.styleable.CountdownView_f_strokeWidth, 2));
        progressLightColor = typedArray.getColor(R.styleable.CountdownView_f_progressLightColor, defaultProgressLightColor);
        if (typedArray.hasValue(R.styleable.CountdownView_f_text)) {
            text = typedArray.getString(R.styleable.CountdownView_f_text);
            autoText = false;
        }
        textColor = typedArray.getColor(R.styleable.CountdownView_f_textColor, defaultTextColor);
        textSize = typedArray.getDimension(R.styleable.CountdownView_f_textSize, sp2px(getContext(), 12));
        typedArray.recycle();
    }

    /**
     * Its initialiser runs before any constructor body, so readAttributes can still turn it off.
     */
    private boolean autoText = true;

    public CountdownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        initPaints();
    }

    public CountdownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        initPaints();
    }

    /**
     * Skips readAttributes, so strokeWidth stays 0 and textSize stays 12 raw pixels.
     */
    public CountdownView(Context context) {
        super(context);
        initPaints();
    }

    /**
     * Stroke widths are copied into the paints here, so strokeWidth must already be read; colours
     * are applied later, in onDraw.
     */
    private void initPaints() {
        //进度条画笔
        trackPaint = new Paint();
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setAntiAlias(true);

        //进度画笔
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStyle(Paint.Style.STROKE);

        //文字画笔
        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);

        //背景
        bgPaint = new Paint();
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setAntiAlias(true);
    }

    /**
     * Any dimension that is not EXACTLY becomes 50 dp, and the view is then made square on the
     * larger side: an exact 80 dp width with a wrapped height ends as 80 dp by 80 dp.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int height = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (width != MeasureSpec.EXACTLY)
            widthSize = dp2px(getContext(), 50);
        if (height != MeasureSpec.EXACTLY)
            heightSize = dp2px(getContext(), 50);

        if (widthSize != heightSize) {
            widthSize = Math.max(widthSize, heightSize);
            heightSize = widthSize;
        }

        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        trackPaint.setColor(progressColor);
        progressPaint.setColor(progressLightColor);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        bgPaint.setColor(bgColor);

        //绘制圆形背景色
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2 - strokeWidth, bgPaint);

        // A null text, for example from the text attribute, switches back to the automatic seconds
        // text.
        if (text == null) {
            autoText = true;
        }
        if (autoText) {
            // Rounds the remaining seconds up, except for the untouched full duration. With 3000
            // ms: at the start it shows 3s; with 2600 ms left, 2 + 1 gives 3s; with 1800 ms left,
            // 2s; with 900 ms left, 1s; at 0 or below, 0s.
            String timeText = String.valueOf(remainingTime / 1000 + (remainingTime == duration ? 0 : 1));
            text = (remainingTime <= 0 ? "0" : timeText) + "s";
        }

        //绘制进度条
        drawTrack(canvas);

        //绘制文字
        drawText(canvas);

        //绘制进度
        drawProgress(canvas);

    }

    /**
     * 绘画进度条
     *
     * @param canvas
     */
    private void drawTrack(Canvas canvas) {
        // Same radius as the background disc, with the stroke centred on it.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2 - strokeWidth, trackPaint);
    }

    /**
     * 根据进度绘画圆弧
     *
     * @param canvas
     */
    private void drawProgress(Canvas canvas) {
        canvas.save();
        // Rotating by -90 degrees about the centre moves angle 0 to the top, so the arc grows
        // clockwise from there.
        canvas.rotate(-90, getWidth() / 2, getHeight() / 2);
        // Inset by strokeWidth on every side, so on a square view the arc follows the track circle
        // exactly.
        RectF mArcRect = new RectF(strokeWidth, strokeWidth, getWidth() - strokeWidth, getHeight() - strokeWidth);  //用于定义的圆弧的形状和大小的界限
        canvas.drawArc(mArcRect, 0, getProgressFraction() * 360, false, progressPaint);  //根据进度画圆弧
        // Undoes the rotation so later drawing is not turned.
        canvas.restore();
    }

    /**
     * Centred horizontally by subtracting half of the measured width. Vertically, the baseline is
     * set half of (descent - ascent) below centre, minus descent; because ascent is negative, the
     * glyph box is centred on the middle of the view.
     */
    private void drawText(Canvas canvas) {
        Rect textBound = new Rect();
        //测量文字信息
        textPaint.getTextBounds(text, 0, text.length(), textBound);
        //获取画笔的尺寸测量类
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        //这样写保证文字始终居于视图中央
        float textY = (getHeight() / 2) - fontMetrics.descent + (fontMetrics.descent - fontMetrics.ascent) / 2;
        //绘画文字
        canvas.drawText(text, (getWidth() / 2) - textBound.width() / 2, textY, textPaint);
    }

    /**
     * 计算百分比
     *
     * @return
     */
    private float getProgressFraction() {
        // Converts 0 to 100 into the 0 to 1 fraction used for the sweep angle.
        return progress / 100f;
    }

    private ValueAnimator animator;


    /**
     * 执行动画 完成进度条
     */
    public void start() {
        startAnimator();
    }

    /**
     * 执行动画 完成进度
     */
    private void startAnimator() {
        // Progress is an integer, so with 3000 ms the arc advances by one point about every 30 ms.
        animator = ValueAnimator.ofInt(0, 100);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                progress = (int) animation.getAnimatedValue();
                // Taken from the animation's play time rather than from progress. It can fall
                // slightly below zero on the last frame, which onDraw shows as 0s.
                remainingTime = duration - animation.getCurrentPlayTime();

                if (countdownListener != null) {
                    // finish is true only on frames where progress has reached 100.
                    countdownListener.onProgress(progress, progress == 100);
                }
                invalidate();
            }
        });
        animator.start();
    }

    /**
     * Identical in effect to setDuration; a running animation keeps the duration it started with.
     */
    public void setmDuration(long mDuration) {
        this.duration = mDuration;
        this.remainingTime = mDuration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
        this.remainingTime = duration;
    }

    /**
     * 设置圆形进度条 的底色
     *
     * @param progressColor
     */
    public void setProgressColor(@ColorInt int progressColor) {
        // Like the other colour and text setters, this stores the value without requesting a
        // redraw.
        this.progressColor = progressColor;
    }

    /**
     * 设置圆形进度条的进度圆弧颜色 默认为红色
     *
     * @param progressLightColor
     */
    public void setProgressLightColor(@ColorInt int progressLightColor) {
        this.progressLightColor = progressLightColor;
    }

    /**
     * 设置 圆心文字显示
     *
     * @param text
     */
    public void setText(@NonNull String text) {
        this.text = text;
        autoText = false;
    }

    /**
     * 设置文字颜色
     *
     * @param textColor
     */
    public void setTextColor(@ColorInt int textColor) {
        this.textColor = textColor;
    }

    /**
     * 设置文字尺寸
     *
     * @param textSize
     */
    public void setTextSize(float textSize) {
        // Treats the argument as sp and converts it, whereas the attribute path already gives
        // pixels through getDimension.
        this.textSize = sp2px(getContext(), textSize);
    }

    /**
     * 设置中心圆圈的背景色
     *
     * @param bgColor
     */
    public void setBgColor(@ColorInt int bgColor) {
        this.bgColor = bgColor;
    }

    public interface CountdownListener {
        //finish 为 true 表示进度已到 100
        void onProgress(int progress, boolean finish);
    }

    public interface onCountDownLongClickLisenter {
        //长按
        void onLongPress();

        //长按释放
        void onLongPressRelease();

        //短按
        void onShortPress();
    }

    public void setCountdownListener(CountdownListener countdownListener) {
        this.countdownListener = countdownListener;
    }

    /**
     * Left empty; short presses are reported from onTouchEvent instead.
     */
    @Override
    public void onClick(View view) {

    }

    @Override
    public boolean onLongClick(View view) {
        // The flag is set before the callback so the coming ACTION_UP reports a release. Returning
        // false reports the long click as not consumed.
        longPressed = true;
        longClickListener.onLongPress();
        return false;
    }

    public static int dp2px(Context context, float dpVal) {
        // Adds 0.5 before truncating to round: 50 dp at density 3 gives 150.5, which becomes 150
        // px.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float spVal) {
        // scaledDensity includes the user's font scale, so text sizes follow that setting.
        return (int) (spVal * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.i("dddd", "onTouchEvent: " + event.getAction());
        // A new press records its start time and forgets any earlier long press.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pressTime = System.currentTimeMillis();
            longPressed = false;
        }
        //UP 松开按钮
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // A release counts as a long release only if onLongClick fired during this press; a
            // release after more than 2 s without it reports nothing. Any other release is a short
            // press. longPressed is cleared on each ACTION_DOWN.
            if (longPressed || System.currentTimeMillis() - pressTime > 2000) {
                if (longPressed) {
                    if (longClickListener != null) {
                        longClickListener.onLongPressRelease();
                    }
                }
            } else {
                if (longClickListener != null) {
                    longClickListener.onShortPress();
                }
            }

        }
        // The event is always passed on to View, whose handling of ACTION_DOWN is what starts the
        // long-click timer that leads to onLongClick.
        return super.onTouchEvent(event);
    }
}
