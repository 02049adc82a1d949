/*
 * Loading display for fetching contacts: a ring with a clockwise progress arc near the top and a
 * centred percentage label in a strip at the bottom. startLoading animates progress linearly from
 * 0 to 100 over 8 s; resumeLoading continues from the current value to 100 at a faster rate. On
 * every animation frame, progress is stored, reported to the OnLoadingProcessLisenter and redrawn,
 * so a listener must be set before either method is called.
 */
package cn.beldaria.familytree.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import cn.beldaria.familytree.utils.DisplayUtil;

/**
 *
 * 获取联系人时的 Loading控件
 *
 */

public class ContactLoadingView extends View {
    /**
     * Recorded in onSizeChanged; onDraw uses viewWidth to centre the ring horizontally.
     */
    private int viewWidth;
    private int viewHeight;
    private OnLoadingProcessLisenter loadingListener;
    public void setLoadingProcessLisenter(OnLoadingProcessLisenter lisenter) {
        this.loadingListener = lisenter;
    }

    public ContactLoadingView(Context context) {
        this(context, null);
    }

    public ContactLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * The field initialisers for strokeWidth and arcPaint, though written further down, run right
     * after super(), so both are ready here.
     */
    public ContactLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        arcPaint.setAntiAlias(true);
        arcPaint.setColor(Color.WHITE);
        arcPaint.setStyle(Paint.Style.STROKE);
        // The arc stroke is 5 px against the ring's 7 px, so the arc sits inside the ring's band.
        arcPaint.setStrokeWidth(strokeWidth - 2);

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(Color.parseColor("#3C3C3C"));
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(strokeWidth);

        textPaint = new Paint();
        textPaint.setTextSize(36);
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.STROKE);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.parseColor("#cc000000"));
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    //默认进度条宽度
    private int strokeWidth = 7;
    //白色进度圆弧画笔
    private Paint arcPaint = new Paint();
    //进度底色圆环画笔
    private Paint circlePaint;
    //进度百分比文字画笔
    private Paint textPaint;
    //背景画笔
    private Paint backgroundPaint;
    //进度当前百分比
    private int progress;
    //进度文字所在区域
    private RectF progressRect;
    /**
     * The ring is centred at viewWidth / 2, 26 dp from the top, with a 15 dp radius. The arc uses
     * the same circle's bounds, starts at -90 degrees, which is the top, and sweeps progress times
     * 3.6 degrees, so 25 gives a quarter turn.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //在底部高为 strokeWidth*10、宽为控件宽的区域内绘制进度文字
        drawProgressText(canvas);

        //画灰色圆环
        canvas.drawCircle(viewWidth / 2, DisplayUtil.dp2px(getContext(), 26f), DisplayUtil.dp2px(getContext(), 15f), circlePaint);
        //画白色进度圆弧
        canvas.drawArc(new RectF(viewWidth / 2 - DisplayUtil.dp2px(getContext(), 15f), DisplayUtil.dp2px(getContext(), 26f) - DisplayUtil.dp2px(getContext(), 15f), viewWidth / 2 + DisplayUtil.dp2px(getContext(), 15f), DisplayUtil.dp2px(getContext(), 15f) + DisplayUtil.dp2px(getContext(), 26f)), -90, getProgressFraction() * 360, false, arcPaint);
    }

    /**
     * 画进度文字
     *
     * @param canvas
     */
    private void drawProgressText(Canvas canvas) {
        // Built once, on the first draw, from the size at that time: a strip 70 px high
        // (strokeWidth times 10) along the bottom, which is not recomputed after a resize.
        if (progressRect == null)
            progressRect = new RectF(0, getHeight() - strokeWidth * 10, getWidth(), getHeight());
        Rect progressBound = new Rect();
        //画进度文字 着重中间
        String progressText = "获取联系人中" + progress + "%";
        textPaint.getTextBounds(progressText, 0, progressText.length(), progressBound);

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Places the baseline so that the font's top-to-bottom box is centred vertically in
        // progressRect.
        float baseline = (progressRect.bottom + progressRect.top - fontMetrics.bottom - fontMetrics.top) / 2;
        // Centred horizontally by subtracting half of the measured text width from the strip's
        // centre.
        canvas.drawText(progressText, progressRect.centerX() - progressBound.width() / 2, baseline, textPaint);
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

    public void startLoading() {
        // Resets progress, then runs linearly from 0 to 100 over 8000 ms, about 12.5 points per
        // second.
        progress = 0;
        animator = ValueAnimator.ofInt(0, 100);
        animator.setDuration(8000);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Every frame stores the value, reports it and schedules a redraw of the label and
                // arc.
                progress = (int) animation.getAnimatedValue();
                loadingListener.onProgress(progress);
                invalidate();
            }
        });
        animator.start();
    }

    /**
     * 继续进度加载 则从当前百分比 到100
     */
    public void resumeLoading() {

        // The rest of the run takes 1.5 s once past half, otherwise 3 s. Any running animator
        // is cancelled and replaced by this one.
        int mDuration = progress > 50 ? 1500 : 3000;
        if (animator != null) animator.cancel();
        // Starts from wherever progress stands: at 60, the remaining 40 points take 1500 ms.
        animator = ValueAnimator.ofInt(progress, 100);
        animator.setDuration(mDuration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (int) animation.getAnimatedValue();
                loadingListener.onProgress(progress);
                invalidate();
            }

        });
        animator.start();
    }

    /**
     * Receives each animated integer progress value from 0 to 100.
     */
    public interface OnLoadingProcessLisenter {
        public void onProgress(int currentProgress);
    }
}
