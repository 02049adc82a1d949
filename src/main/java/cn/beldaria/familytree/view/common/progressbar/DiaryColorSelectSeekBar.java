/*
 * A horizontal colour picker made of a gradient track through seven fixed colours and a draggable
 * thumb bitmap. onSizeChanged installs the gradient as the paint's shader, and onDraw paints the
 * track and the thumb at thumbCenterX. Dragging moves thumbCenterX and converts its position to a
 * 0–1 fraction, which colorAt turns into a colour for the ColorSelectListener. Both the gradient
 * and colorAt spread the colours evenly between the thumb's half-widths at each end.
 */
package cn.beldaria.familytree.view.common.progressbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.R;

public class DiaryColorSelectSeekBar extends View {
    private Paint paint;
    private Rect bounds;
    private Bitmap thumbBitmap;
    private int thumbSize = 20;
    /**
     * Thumb centre in view pixels; every update keeps it between thumbSize / 2 and width -
     * thumbSize / 2, so the thumb never leaves the view.
     */
    private int thumbCenterX = 30;
    private boolean touchEnabled = true;
    private int colors[] = {
            Color.parseColor("#000000"),
            Color.parseColor("#6236FF"),
            Color.parseColor("#0091FF"),
            Color.parseColor("#6DD400"),
            Color.parseColor("#F7B500"),
            Color.parseColor("#FA6400"),
            Color.parseColor("#E02020"),
    };
    private LinearGradient gradient;
    private ColorSelectListener listener;

    public DiaryColorSelectSeekBar(Context context) {
        this(context, null, 0);
        initView();
    }

    public DiaryColorSelectSeekBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        initView();
    }

    public DiaryColorSelectSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        paint = new Paint();
        paint.setAntiAlias(true);
        bounds = new Rect();
        touchEnabled = true;
        thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_diary_text_thumb);
        // The thumb size comes from a dimension resource, and the thumb starts at the left end of
        // the track.
        thumbSize = getResources().getDimensionPixelSize(R.dimen.dp_20);
        thumbCenterX = thumbSize / 2;
    }

    /**
     * Maps value to its fraction of the span min..max; equal min and max make the float division
     * yield infinity or NaN instead of throwing.
     */
    public float normalize(float value, float min, float max) {
        return (value - min) / (max - min);
    }

    /**
     * Up to 0.1 the first colour comes back unblended, and beyond that each segment of width 1/6
     * blends its two end colours. For pos 0.25 the loop stops at i 2 (bound 0.333), and
     * normalize(0.25, 0.167, 0.333) gives 0.5, halfway between the second and third colours. White
     * is reached only when no comparison holds, as with NaN.
     */
    public int colorAt(float pos) {
        if (pos >= 1.0f) {
            return colors[colors.length - 1];
        } else {
            if (pos <= 0.1) {
                return colors[0];
            }

            for (int i = 0; i < colors.length; i++) {
                if (pos <= i * 1.0 / (colors.length - 1)) {
                    if (i == 0) {
                        return colors[0];
                    } else {
                        return interpolateColor(colors[i - 1], colors[i], normalize(pos, (float) ((i - 1) * 1.0 / (colors.length - 1)), (float) (i * 1.0 / (colors.length - 1))));
                    }
                }
            }

            return Color.WHITE;
        }
    }

    /**
     * Blends each channel linearly and rounds to nearest by adding 0.5 before truncating, so red 0
     * to 255 at 0.5 gives 128. The result is always opaque, whatever the alpha of the inputs.
     */
    public int interpolateColor(int color1, int color2, float amount) {
        int r1 = Color.red(color1);
        int r2 = Color.red(color2);
        int b1 = Color.blue(color1);
        int b2 = Color.blue(color2);
        int g1 = Color.green(color1);
        int g2 = Color.green(color2);

        int a = 255;
        int r = (int) (r1 + (r2 - r1) * amount + 0.5);
        int g = (int) (g1 + (g2 - g1) * amount + 0.5);
        int b = (int) (b1 + (b2 - b1) * amount + 0.5);
        return Color.argb(a, r, g, b);
    }

    /**
     * Moves the thumb back to the left end and reports the first colour, the same colour a drag to
     * that point gives.
     */
    public void resetToStart() {
        thumbCenterX = thumbSize / 2;
        if (listener != null) {
            listener.onColorSelected(colors[0]);
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The track is a 10-pixel band across the vertical centre, inset by half a thumb at each
        // end and filled through the gradient shader on the paint.
        bounds.set(thumbSize / 2, getHeight() / 2 - 5, getWidth() - thumbSize / 2, getHeight() / 2 + 5);
        canvas.drawRect(bounds, paint);

        // The thumb bitmap is scaled into a thumbSize square centred at thumbCenterX.
        bounds.set(thumbCenterX - thumbSize / 2, getHeight() / 2 - thumbSize / 2, thumbCenterX + thumbSize / 2, getHeight() / 2 + thumbSize / 2);
        canvas.drawBitmap(thumbBitmap, null, bounds, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Exact specs are kept, AT_MOST becomes a fixed 300 by 50 pixels, and UNSPECIFIED keeps
        // the spec size.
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
        // The gradient depends on the final width, so it is rebuilt on each size change and
        // replaces the paint's shader.
        super.onSizeChanged(w, h, oldw, oldh);
        // build gradient here
        gradient = new LinearGradient(thumbSize / 2, 0, w - thumbSize / 2, 10, colors, null,
                Shader.TileMode.MIRROR);
        paint.setShader(gradient);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchEnabled) {
            // Only ACTION_MOVE moves the thumb, so a tap without dragging selects nothing; an x
            // outside the track leaves the thumb where it is.
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                //防止坐标越界
                if (event.getX() >= thumbSize / 2 && event.getX() <= getWidth() - thumbSize / 2) {
                    thumbCenterX = (int) event.getX();
                    try {
                        // With width 320 and thumbSize 20, x 10 gives 0 and x 310 gives 1.0,
                        // which colorAt treats as the last color.
                        int color = colorAt((float) ((thumbCenterX - thumbSize / 2) * 1.0 / (getWidth() - thumbSize)));
                        if (listener != null) {
                            listener.onColorSelected(color);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogHelper.getInstance().log(e.toString());
                    }
                    postInvalidate();
                }
            }
        }
        // Consuming every event, ACTION_DOWN included, keeps the following move events coming to
        // this view.
        return true;
    }

    public void setListener(ColorSelectListener listener) {
        this.listener = listener;
    }

    public interface ColorSelectListener {
        void onColorSelected(int color);
    }
}
