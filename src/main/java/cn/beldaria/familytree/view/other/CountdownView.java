/*
 * Draws a circular countdown badge: a filled disc, a ring, a progress arc that starts at 12
 * o'clock and sweeps clockwise, and centred text. The text shows the remaining seconds unless
 * fixed text has been set. Colours, duration, stroke and text come from XML attributes or setters.
 * onMeasure forces a square shape with a 50 dp default.
 */
package cn.beldaria.familytree.view.other;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.beldaria.familytree.R;

public class CountdownView extends View implements View.OnLongClickListener, View.OnClickListener {
    private static final String TAG = "CountdownView";
    /**
     * Rounds by adding 0.5 before truncating. For example, 50 dp at density 3 gives 150 px, and 2
     * dp at density 1.5 gives (int) 3.5 = 3.
     */
    public static int dpToPx(Context c, float dp) {
        DisplayMetrics displayMetrics = c.getResources().getDisplayMetrics();
        return (int) ((dp * displayMetrics.density) + 0.5f);
    }
    private final int grayColor = 0xffeeeeee;
    private final int redColor = 0xffff0000;
    private final int darkTextColor = 0xff212121;
    private final int whiteColor = 0xffffffff;
    /**
     * Pixels, converted from dp in readAttributes. The context-only constructor leaves it at 0,
     * which Paint draws as a hairline.
     */
    private int strokeWidth;
    private int bgColor = 0xffffffff;
    private int progressColor = grayColor;
    private int progressLightColor = redColor;
    private int textColor = darkTextColor;
    /**
     * Pixels. The default 12 is raw px for the context-only constructor; readAttributes and
     * setTextSize replace it with a value converted from sp.
     */
    private float textSize = 12;
    private String text = "";
    private Paint bgPaint;
    private Paint ringPaint;
    private Paint progressPaint;
    /**
     * Milliseconds. onDraw compares remainingTime with it to decide whether the seconds shown
     * round up.
     */
    private long duration = 3000;
    private Paint textPaint;
    private long remainingTime = 3000;
    /**
     * Percent of a full circle: getProgressFraction divides by 100, so 50 draws a 180-degree arc.
     */
    private int progress;

    /**
     * When true, onDraw rebuilds text from remainingTime on every draw; custom text from the
     * attribute or setText clears it.
     */
    private boolean autoText = true;

    public CountdownView(Context context) {
        super(context);
        initPaints();
    }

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
     * Radius is half the width minus the stroke, so the stroke, which is centred on the path,
     * stays inside the view. Using only the width relies on onMeasure making the view square.
     */
    private void drawRing(Canvas canvas) {
        int radius = getWidth() / 2 - strokeWidth;
        int cx = getWidth() / 2;
        int cy = getHeight() / 2;
        canvas.drawCircle(cx, cy, radius, ringPaint);
    }

    /**
     * Rotating by -90 makes angle 0 point up. The oval is inset by strokeWidth so the arc lies on
     * the ring's path. For example, progress 25 sweeps 90 degrees, ending at 3 o'clock. restore
     * undoes the rotation for later drawing.
     */
    private void drawProgressArc(Canvas canvas) {

        canvas.save();
        canvas.rotate(-90, getWidth() / 2, getHeight() / 2);
        RectF rect = new RectF(strokeWidth, strokeWidth, getWidth() - strokeWidth, getHeight() - strokeWidth);
        canvas.drawArc(rect, 0, 360 * getProgressFraction(), false, progressPaint);
        canvas.restore();
    }

    /**
     * Centres horizontally using the measured text bounds. The baseline is set to height/2 -
     * (ascent + descent)/2, which puts the middle of the font's ascent-to-descent box at the view
     * centre.
     */
    private void drawText(Canvas canvas) {
        Rect rect = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), rect);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float textLeft = (float) (getWidth() / 2 - rect.width() / 2);
        float textTop = getHeight() / 2 - fontMetrics.descent +
                (fontMetrics.descent - fontMetrics.ascent) / 2;
        canvas.drawText(text, textLeft, textTop, textPaint);
    }

    /**
     * strokeWidth is copied into the paints here. The attribute constructors must therefore read
     * attributes first, as they do. Colours and text size are applied again on each onDraw, so
     * setters only need to change fields.
     */
    private void initPaints() {
        ringPaint = new Paint();
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setAntiAlias(true);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStyle(Paint.Style.STROKE);

        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);

        bgPaint = new Paint();
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setAntiAlias(true);
    }

    /**
     * Reads the styleable array by index: 3 is duration in seconds (2.5 becomes 2500 ms), 4 is the
     * ring colour and 5 the arc colour. Index 6 is stroke width in dp, 0 is fixed text, 1 is text
     * colour and 2 is text size. The TypedArray must be recycled after use.
     */
    private void readAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.CountdownView);

        // remainingTime is reset along with duration so the first draw shows the full count.
        duration = (long) (a.getFloat(3, 3) * 1000);
        remainingTime = duration;
        progressColor = a.getColor(4,
                grayColor);
        strokeWidth = dpToPx(getContext(), a.getInteger(6, 2));
        progressLightColor = a.getColor(5,
                redColor);
        if (a.hasValue(0)) {
            text = a.getString(0);
            autoText = false;
        }
        textColor = a.getColor(1, darkTextColor);
        textSize = a.getDimension(2, spToPx(getContext(), 12));
        a.recycle();
    }

    private float getProgressFraction() {
        return (float) progress / 100;
    }

    /**
     * Uses scaledDensity, so the result follows the user's font-size setting as well as screen
     * density.
     */
    public static int spToPx(Context c, float sp) {
        DisplayMetrics displayMetrics = c.getResources().getDisplayMetrics();
        return (int) ((sp * displayMetrics.scaledDensity) + 0.5f);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ringPaint.setColor(progressColor);
        progressPaint.setColor(progressLightColor);

        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        bgPaint.setColor(bgColor);

        int radius = getWidth() / 2 - strokeWidth;//半径
        int cx = getWidth() / 2;//中心点
        int cy = getHeight() / 2;//中心点
        canvas.drawCircle(cx, cy, radius, bgPaint);

        // A null text falls back to automatic text, so drawText never measures null.
        if (text == null) {
            autoText = true;
        }

        if (autoText) {
            // At full time, whole seconds are shown. After that, 1 is added so any partial second
            // rounds up: 3000 of 3000 shows 3s, 2500 shows 2 + 1 = 3s and 900 shows 1s. Zero or
            // below shows 0s.
            long offset = remainingTime == duration ? 0 : 1;
            long t = remainingTime / 1000 + offset;
            text = (remainingTime <= 0 ? "0" : String.valueOf(t)) + "s";
        }

        // The arc is drawn last so it appears on top of the ring.
        drawRing(canvas);
        drawText(canvas);
        drawProgressArc(canvas);
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the long press, so no click follows it.
        longClicked = true;
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (widthMode != MeasureSpec.EXACTLY) {
            widthSize = dpToPx(getContext(), 50);
        }

        if (heightMode != MeasureSpec.EXACTLY) {
            heightSize = dpToPx(getContext(), 50);
        }
        if (widthSize != heightSize) {
            widthSize = Math.max(widthSize, heightSize);
            heightSize = widthSize;
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    private long pressTime;
    private boolean longClicked;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.i("dddd", "onTouchEvent: "+event.getAction());
        if (event.getAction()==MotionEvent.ACTION_DOWN){
            pressTime=System.currentTimeMillis();
        }
        if (event.getAction()==MotionEvent.ACTION_UP){
            if (System.currentTimeMillis()-pressTime>2000){
                if (longClicked){

                }
            }
        }
        return super.onTouchEvent(event);
    }

    public void setCountdownListener(CountdownListener listener) {
    }

    public void setBgColor(@ColorInt int bgColor) {
        this.bgColor = bgColor;
    }

    /**
     * Also resets remainingTime, so automatic text shows the full count again.
     */
    public void setDuration(long duration) {
        this.duration = duration;
        this.remainingTime = duration;
    }
    /**
     * Registers the view itself as both its click and long-click listener, which is how
     * onLongClick sets longClicked.
     */
    public void setOnCountDownLongClickLisenter(onCountDownLongClickLisenter listener) {
        setOnLongClickListener(this);
        setOnClickListener(this);

    }

    public void setProgressColor(@ColorInt int progressColor) {
        this.progressColor = progressColor;
    }

    public void setProgressLightColor(@ColorInt int progressLightColor) {
        this.progressLightColor = progressLightColor;
    }

    /**
     * Fixes the displayed text; onDraw stops replacing it until text becomes null.
     */
    public void setText(@NonNull String text) {
        this.text = text;
        autoText = false;
    }

    public void setTextColor(@ColorInt int textColor) {
        this.textColor = textColor;
    }

    /**
     * Takes sp and stores pixels, unlike the attribute path, which reads a dimension that is
     * already resolved.
     */
    public void setTextSize(float textSize) {
        this.textSize = spToPx(getContext(), textSize);
    }

    public void setmDuration(long duration) {
        this.duration = duration;
        this.remainingTime = duration;
    }

    public interface CountdownListener {

    }

    public interface onCountDownLongClickLisenter {

    }

}
