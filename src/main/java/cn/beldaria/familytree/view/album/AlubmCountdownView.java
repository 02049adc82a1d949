/*
 * Draws a square circular progress widget: a filled disc, an outlined ring, two centred text lines
 * (a fixed label above a "current/total" count) and a progress arc that starts at twelve o'clock.
 * onMeasure forces equal sides and falls back to 50dp when a side is not exact. The attribute
 * constructors read XML values before initPaints, because initPaints copies the colour and size
 * fields into the Paint objects. The public colour and size setters only change those fields.
 * onDraw paints in a fixed order, so the arc lands on top of the ring.
 */
package cn.beldaria.familytree.view.album;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.utils.DisplayUtil;


public class AlubmCountdownView extends View {

    private static final String TAG = "CountdownView";
   /**
    * Pixel width of 3dp, set in initPaints. It is both the stroke width and the inset for the
    * circle radius and arc bounds, which keeps strokes inside the view.
    */
   private int strokeWidth;

    private Paint circlePaint;
    private Paint textPaint;
    private Paint progressPaint;
    private Paint bgPaint;

    private int bgColor=0xffffffff;
    private int progress;
    /**
     * Duration and remaining time are in milliseconds; the XML attribute is given in seconds.
     */
    private long duration = 3000L;
    private long remainingTime = 3000L;
    /**
     * When true, onDraw rebuilds text from remainingTime. XML text or setText switches it off.
     */
    private boolean autoText = true;
     private final int defaultProgressColor = 0xffeeeeee;
    private final int defaultProgressLightColor = 0xffff0000;
    private final int defaultTextColor = 0xff212121;
    private final int defaultBgColor = 0xffffffff;

    private int progressColor = defaultProgressColor;
    private int progressLightColor = defaultProgressLightColor;
    private int textColor = defaultTextColor;
    private float textSize = 12f;
    private String text = "";

    /**
     * Shown as "current/total" on the lower text line, e.g. "3/10".
     */
    private int totalCount=0;
    private int currentCount=0;



    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 50dp at density 2.75 gives 137.5 +
     * 0.5, which becomes 138.
     */
    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * scaledDensity includes the user's font scale, unlike density.
     */
    public static int spToPx(Context context, float sp) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * fontScale + 0.5f);
    }

    /**
     * No attributes are read here, so textSize stays 12 raw pixels rather than 12sp.
     */
    public AlubmCountdownView(Context context) {
        super(context);
        initPaints();
    }

    public AlubmCountdownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Must precede initPaints, which copies the colours and text size just read.
        initAttributes(attrs);
        initPaints();
    }

    public AlubmCountdownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
        initPaints();
    }



    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // AT_MOST and UNSPECIFIED both use 50dp, even when an AT_MOST limit is smaller.
        if (widthMode != MeasureSpec.EXACTLY) {
            width = dpToPx(getContext(), 50);
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            height = dpToPx(getContext(), 50);
        }
        // The larger side wins: an exact 120x80 spec is measured as 120x120.
        if (width != height) {
            width = Math.max(width, height);
            height = width;
        }

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
            // Same radius as the ring, so the ring's stroke is centred on the disc edge.
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2 - strokeWidth, bgPaint);

        if (text == null) autoText = true;


        if (autoText) {
            // Remaining seconds round up except at full duration: 3000 gives "3s", 2500 gives 2+1
            // = "3s", and 2000 gives "3s".
            text = String.valueOf(remainingTime / 1000 + (remainingTime == (duration) ? 0 : 1)) + "s";
            // Without this, 0 would give 0+1 = "1s".
            if (remainingTime <= 0) text = String.valueOf(0) + "s";
        }


        drawCircleBackground(canvas);


        drawCountdownText(canvas);

        drawProgressArc(canvas);


    }

    private void drawCircleBackground(Canvas canvas) {
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2 - strokeWidth, circlePaint);
    }


    private void drawProgressArc(Canvas canvas) {
        // save/restore keeps the rotation from affecting later draws.
        canvas.save();
        // Rotating by -90 about the centre moves angle 0 from three o'clock to the top, so the
        // sweep runs clockwise from twelve.
        canvas.rotate(-90, getWidth() / 2, getHeight() / 2);
        RectF rect = new RectF(strokeWidth, strokeWidth, getWidth() -
                strokeWidth, getHeight() - strokeWidth);
        // progress is a percentage: 25 sweeps 90 degrees.
        canvas.drawArc(rect, 0, 360 * getProgressRatio(), false, progressPaint);
        canvas.restore();
    }

    private void drawCountdownText(Canvas canvas) {
        // The text field is overwritten with the label and then the count, so it holds the count
        // after each draw.
        text="上传中";
        Rect textBound = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), textBound);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // x centres the measured width. For y, centre minus descent plus half of (descent -
        // ascent) places the line's middle at the view centre; then it moves 10dp up. With ascent
        // -11 and descent 3, the baseline is h/2 + 4 - 10dp.
        canvas.drawText(text,
                getWidth() / 2 - textBound.width() / 2,
                getHeight() / 2 - fm.descent + (fm.descent - fm.ascent) / 2 - DisplayUtil.dp2px(getContext(), 10),
                textPaint);



        Rect textBound1 = new Rect();
        text=currentCount+"/"+totalCount;
        textPaint.getTextBounds(text, 0, text.length(), textBound1);
        Paint.FontMetrics fm1 = textPaint.getFontMetrics();
        // The same centring, shifted 10dp down for the second line.
        canvas.drawText(text,
                getWidth() / 2 - textBound1.width() / 2,
                getHeight() / 2 - fm1.descent + (fm1.descent - fm1.ascent) / 2+ DisplayUtil.dp2px(getContext(), 10),
                textPaint);
    }

    private void initPaints() {


        circlePaint = new Paint();
        // onDraw relies on this value, so every constructor calls initPaints.
        strokeWidth = dpToPx(getContext(),3);
        circlePaint.setStrokeWidth(strokeWidth);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setAntiAlias(true);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStyle(Paint.Style.STROKE);

        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);

        bgPaint=new Paint();
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setAntiAlias(true);
        circlePaint.setColor(progressColor);
        progressPaint.setColor(progressLightColor);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        bgPaint.setColor(0xffffffff);

    }

    private void initAttributes(AttributeSet attrs) {
        // The TypedArray must be recycled once all values are read.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.CountdownView);

        // attribute indices within R.styleable.CountdownView
        duration = (long) (ta.getFloat(3, 3f  ) * 1000);
        remainingTime = duration;
        this.progressColor = ta.getColor(4, defaultProgressColor);
        this.progressLightColor = ta.getColor(5, defaultProgressLightColor);

        // hasValue separates an absent attribute from an empty one; any given text turns off auto
        // text.
        if (ta.hasValue(0)) {
            text = ta.getString(0);
            autoText = false;
        }
        this.textColor = ta.getColor(1, defaultTextColor);
        // The default is 12sp converted to pixels.
        this.textSize = ta.getDimension(2, spToPx(getContext(), 12));


        ta.recycle();
    }

    private float getProgressRatio() {
        return (float) progress / 100;
    }

    /**
     * Resets the remaining time to the full duration.
     */
    public void setDuration(long duration) {

        this.duration = duration;
        this.remainingTime = duration;
    }

    public  void setCountdownListener(CountdownListener listener) {

    }


    public void setmDuration(long duration) {
        this.duration = duration;
        this.remainingTime = duration;
        }

    public interface CountdownListener {

    }

    public void setBgColor(@ColorInt int color) {
        bgColor=color;
    }

    public void setProgressColor(@ColorInt int color) {
        progressColor=color;
    }

    public void setProgressLightColor(@ColorInt int color) {
        progressLightColor=color;
    }

    public void setText(@NonNull String text) {
        this.text = text;
        autoText = false;
    }

    public void setTextColor(@ColorInt int color) {
        textColor=color;
    }

    /**
     * The size is taken in sp and stored as pixels; the Paint is not updated here.
     */
    public void setTextSize(float size) {
        textSize=spToPx(getContext(), size);

    }
}
