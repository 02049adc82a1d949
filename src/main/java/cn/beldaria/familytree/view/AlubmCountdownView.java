/*
 * Draws a square view with a filled centre circle, a ring outline, a two-line label and a progress
 * arc swept clockwise from the top. start() runs a linear 0 to 100 ValueAnimator over duration
 * milliseconds. Each update writes progress, remainingTime and elapsedSeconds, notifies the
 * listener and invalidates, so onDraw repaints from those shared fields. finish() cancels that
 * animation and runs a second one from the current progress to 100 over 1.5 seconds, reporting
 * through onFinish instead of onTick. Colours, text and duration come from the CountdownView
 * styleable attributes or from setters.
 */
package cn.beldaria.familytree.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.utils.DisplayUtil;

public class AlubmCountdownView extends View {

    private static final String TAG = "CountdownView";
    /**
     * 环的画笔
     */
    private Paint ringPaint;
    /**
     * 进度的画笔
     */
    private Paint progressPaint;
    /**
     * 文字的画笔
     */
    private Paint textPaint;
    /**
     * 中间填充的画笔
     */
    private Paint fillPaint;
    /**
     * 环背景色
     */
    private final int defaultProgressColor = 0xffeeeeee;
    /***
     * 环进度色
     */
    private final int defaultProgressLightColor = 0xffff0000;
    /**
     * 文字颜色
     */
    private final int defaultTextColor = 0xff212121;
    /**
     * 中间填充色
     */
    private final int defaultBgColor = 0xffffffff;


    private int bgColor = defaultBgColor;
    /**
     * 进度条颜色
     */
    private int progressColor = defaultProgressColor;

    /**
     * 进度条渐变时的颜色
     */

    private int progressLightColor = defaultProgressLightColor;
    /**
     * 进度
     */
    private int progress;
    /**
     * 显示的文字
     */
    private String text = "";
    /**
     * 默认显示的文字类型,true显示秒数倒计时,false显示字符串
     */
    private boolean useCountdownText = true;
    /**
     * 文字颜色
     */
    private int textColor = defaultTextColor;
    /**
     * 文字大小
     */
    private float textSize = 12;
    /**
     * 倒计时的毫秒数
     */
    private long duration = 3000;
    /**
     * 剩余毫秒时间
     */
    private long remainingTime = duration;

    /**
     * May be null, in which case animation updates only repaint the view.
     */
    private CountdownListener listener;
    /**
     * Holds the start() animation so finish() can cancel it; finish() builds its own local
     * animator, so this field still points at the cancelled one afterwards.
     */
    private ValueAnimator animator;
    /**
     * 环的宽度
     */
    private int strokeWidth;

    /**
     * Whole seconds of duration, truncated when start() runs, e.g. 3500 ms gives 3; shown as the
     * denominator of the lower label.
     */
    private int totalSeconds = 0;  // 总秒数
    /**
     * Progress fraction times totalSeconds, truncated: with totalSeconds 3 it reads 0 up to
     * progress 33, 1 from 34, 2 from 67 and 3 at 100.
     */
    private int elapsedSeconds = 0;  // 已经过的秒数


    /**
     * Both callbacks fire on every animation frame rather than once per second; the boolean is
     * true only once progress has reached 100.
     */
    public interface CountdownListener {
        /**
         * tick
         */
        void onTick(int progress, boolean isRestart);

        /**
         * finish
         */
        void onFinish(int progress, boolean isRestart);

    }

    /**
     * Without attributes the field defaults stay in effect: 3000 ms duration and a text size of 12
     * pixels, not scaled as sp.
     */
    public AlubmCountdownView(Context context) {
        super(context);
        initPaints();
    }

    /**
     * applyAttributes must run before initPaints, because initPaints copies the colours and text
     * size into the paints only once.
     */
    public AlubmCountdownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
        initPaints();
    }

    public AlubmCountdownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs);
        initPaints();
    }

    /**
     * Reads by index: 0 text, 1 text colour, 2 text size, 3 duration, 4 ring colour, 5 arc colour.
     * Duration is a float of seconds turned into milliseconds, e.g. 2.5 becomes 2500.
     */
    private void applyAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CountdownView);
        //读取默认倒计时时间
        duration = (long) (typedArray.getFloat(3, 3) * 1000);
        remainingTime = duration;
        //在左侧绘制的颜色
        progressColor = typedArray.getColor(4, defaultProgressColor);
        // 在右侧绘制的颜色
        progressLightColor = typedArray.getColor(5, defaultProgressLightColor);

        // Only an explicitly supplied text switches the label away from the seconds countdown.
        if (typedArray.hasValue(0)) {
            text = typedArray.getString(0);
            useCountdownText = false;
        }
        textColor = typedArray.getColor(1, defaultTextColor);
        textSize = typedArray.getDimension(2, sp2px(getContext(), 12));

        typedArray.recycle();
    }

    private void initPaints() {
        //初始化画笔
        ringPaint = new Paint();
        // Ring and arc share one 3dp stroke width, which is also the inset for the circle radius
        // and the arc oval so the stroke stays inside the view bounds.
        strokeWidth = dp2px(getContext(), 3);
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setAntiAlias(true);
        //progressPaint 用于绘制进度
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStyle(Paint.Style.STROKE);
        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        //fillPaint 用于填充中心部分
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        //设置初始值
        ringPaint.setColor(progressColor);
        progressPaint.setColor(progressLightColor);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        fillPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // AT_MOST and UNSPECIFIED modes both fall back to 50dp for that side.
        int mWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int mWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        int mHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        int mHeightSize = MeasureSpec.getSize(heightMeasureSpec);
        int mWidth, mHeight;
        if (mWidthMode == MeasureSpec.EXACTLY) {
            mWidth = mWidthSize;
        } else {
            mWidth = dp2px(getContext(), 50);
        }
        if (mHeightMode == MeasureSpec.EXACTLY) {
            mHeight = mHeightSize;
        } else {
            mHeight = dp2px(getContext(), 50);
        }
        // Unequal sides both take the larger value, e.g. 80×50 becomes 80×80; drawing uses
        // getWidth for the radius, so it relies on the view being square.
        if (mWidth != mHeight) {
            int min = Math.max(mWidth, mHeight);
            mWidth = min;
            mHeight = min;
        }
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Fill is drawn first so ring, text and arc paint over it.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2 - strokeWidth, fillPaint);
        //默认绘制的是秒数，如果不是则绘制设置的文字
        if (text == null) {
            useCountdownText = true;
        }
        if (useCountdownText) {
            // Rounds the seconds up except at the very start: with duration 3000, remainingTime
            // 3000 shows 3, 2400 shows 2+1=3, 900 shows 1; zero or below shows 0. drawText then
            // replaces this value with its own text.
            String content = String.valueOf(remainingTime / 1000 + (remainingTime == duration ? 0 : 1));
            text = (remainingTime <= 0 ? "0" : content) + "s";
        }


        // The arc is drawn last so it covers the ring beneath it.
        drawBackground(canvas);
        drawText(canvas);
        drawProgress(canvas);
    }

    /**
     * 绘制背景
     *
     * @param canvas
     */
    private void drawBackground(Canvas canvas) {
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2 - strokeWidth, ringPaint);
    }

    /**
     * 绘制进度
     *
     * @param canvas
     */
    private void drawProgress(Canvas canvas) {
        canvas.save();
        // Rotating −90° about the centre moves the arc's 0° from three o'clock to twelve o'clock;
        // save/restore keeps the rotation from leaking into later draws.
        canvas.rotate(-90, getWidth() / 2, getHeight() / 2);
        RectF oval = new RectF(strokeWidth, strokeWidth, getWidth() - strokeWidth, getHeight() - strokeWidth);
        // Sweep is 360 times the ratio, e.g. progress 25 gives a 90° arc.
        canvas.drawArc(oval, 0, 360 * getProgressRatio(), false, progressPaint);
        canvas.restore();
    }

    private void drawText(Canvas canvas) {
        // Always draws a fixed upper label and an elapsed/total count below it, overwriting the
        // text field each frame, so values from setText or onDraw are not what appears.
        text = "上传中";
        Rect textBounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // height/2 − descent + (descent − ascent)/2 puts the middle of the font box on the view
        // centre; the first line is then lifted 10dp and the second lowered 10dp.
        float baseline = getHeight() / 2 - fontMetrics.descent + (fontMetrics.descent - fontMetrics.ascent) / 2;
        canvas.drawText(text, getWidth() / 2 - textBounds.width() / 2, baseline - DisplayUtil.dp2px(getContext(), 10), textPaint);

        Rect countBounds = new Rect();
        // e.g. "1/3" one third of the way through a 3 second countdown.
        text = elapsedSeconds + "/" + totalSeconds;
        textPaint.getTextBounds(text, 0, text.length(), countBounds);
        Paint.FontMetrics countMetrics = textPaint.getFontMetrics();
        float countBaseline = getHeight() / 2 - countMetrics.descent + (countMetrics.descent - countMetrics.ascent) / 2;
        canvas.drawText(text, getWidth() / 2 - countBounds.width() / 2, countBaseline + DisplayUtil.dp2px(getContext(), 10), textPaint);


    }

    /**
     * 获取当前进度比例
     *
     * @return
     */
    private float getProgressRatio() {
        // Converts the 0–100 integer progress into a 0–1 fraction for the arc sweep.
        return progress / 100.0f;
    }


    /**
     * 开始倒计时
     */
    public void start() {
        startCountdown();
    }

    /**
     * 开始倒计时
     */
    private void startCountdown() {
        totalSeconds = (int) (duration / 1000);
        elapsedSeconds = 0;
        // Each call replaces the field with a fresh animator and resets the count shown to
        // 0/total.
        animator = ValueAnimator.ofInt(0, 100);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Integer) animation.getAnimatedValue();
                // getCurrentPlayTime is the elapsed milliseconds, so remainingTime counts down
                // from duration to about 0.
                remainingTime = duration - animation.getCurrentPlayTime();
                elapsedSeconds = (int) ((progress / 100.0f) * totalSeconds);
                if (listener != null) {
                    listener.onTick(progress, progress == 100);
                }
                invalidate();
            }
        });
        animator.start();
    }

    /**
     * 取消当前倒计时，并在1.5秒内把进度走完
     */
    public void finish() {
        // start() must have run first so animator is set; cancelling stops onTick updates before
        // the finishing animation begins writing the same fields.
        animator.cancel();

        ValueAnimator animator = ValueAnimator.ofInt(progress, 100);
        animator.setDuration(1500);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Integer) animation.getAnimatedValue();
                // Measured against the fixed 1500 ms run rather than duration; only the seconds
                // text computed in onDraw reads it.
                remainingTime = 1500 - animation.getCurrentPlayTime();
                elapsedSeconds = (int) ((progress / 100.0f) * totalSeconds);
                if (listener != null) {
                    listener.onFinish(progress, progress == 100);
                }
                invalidate();


            }
        });
        animator.start();
    }

    /**
     * 设置倒计时时间
     *
     * @param duration
     */
    public void setmDuration(long duration) {
        // Behaves exactly like setDuration; takes effect at the next start() and does not repaint.
        this.duration = duration;
        this.remainingTime = duration;
    }

    /**
     * 设置倒计时时间
     *
     * @param duration
     */
    public void setDuration(long duration) {
        this.duration = duration;
        this.remainingTime = duration;
    }

    /**
     * 设置开始的颜色
     *
     * @param color
     */
    public void setProgressColor(@ColorInt int color) {
        this.progressColor = color;
        ringPaint.setColor(color);
        invalidate();
    }

    /**
     * 设置结束的颜色
     *
     * @param color
     */
    public void setProgressLightColor(@ColorInt int color) {
        this.progressLightColor = color;
        progressPaint.setColor(color);
        invalidate();
    }

    /**
     * 设置倒计时显示的文字
     *
     * @param text
     */
    public void setText(@NonNull String text) {
        // Does not invalidate, so the change waits for the next redraw.
        this.text = text;
        useCountdownText = false;
    }

    /**
     * 设置文字颜色
     *
     * @param color
     */
    public void setTextColor(@ColorInt int color) {
        this.textColor = color;
        textPaint.setColor(color);
        invalidate();
    }

    /**
     * 设置文字大小
     *
     * @param size
     */
    public void setTextSize(float size) {
        // Treats size as sp and converts it to pixels, unlike the attribute path, which reads a
        // dimension already in pixels.
        this.textSize = sp2px(getContext(), size);
        textPaint.setTextSize(textSize);
        invalidate();
    }

    /**
     * 设置背景的颜色，默认为白色
     *
     * @param color
     */
    public void setBgColor(@ColorInt int color) {
        bgColor = color;
    }

    /**
     * 设置倒计时进度回调
     *
     * @param listener
     */
    public void setCountdownListener(CountdownListener listener) {
        this.listener = listener;
    }


    /**
     * 工具类
     */
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncation rounds to the nearest pixel, e.g. 3dp at density 2.75 gives
        // 8.25 + 0.5 = 8.75, so 8.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        // scaledDensity also carries the user's font scale, so text sizes follow that setting.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * fontScale + 0.5f);
    }
}
