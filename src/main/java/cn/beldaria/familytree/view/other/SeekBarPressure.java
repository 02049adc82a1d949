/*
 * Draws a two-thumb range slider over a track and maps the thumbs' pixel positions to an age range
 * from 12 to 60, with a label above each thumb. The 0 to 100 values in progressLow and
 * progressHigh are turned into thumb x positions by onMeasure and the setters, while onTouchEvent
 * moves the positions and converts them back into progress. onDraw paints the track, the selected
 * span, the thumbs and the labels, and reports the ages to the listener unless the last change
 * came from a setter. A gesture starts with hitTest, whose result decides how later move events
 * are handled.
 */
package cn.beldaria.familytree.view.other;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import cn.beldaria.familytree.R;

import java.math.BigDecimal;

public class SeekBarPressure extends View {

    /**
     * Rounds half up at two decimal places, so 2.676 becomes 2.68.
     */
    public static double roundToTwoDecimals(double d) {
        return new BigDecimal(d).setScale(2, BigDecimal.ROUND_HALF_UP)
                .doubleValue();
    }

    private static final String TAG = "SeekBarPressure";
    private static final int[] PRESSED_STATE_SET = {android.R.attr.state_pressed,
            android.R.attr.state_window_focused};
    private static final int[] EMPTY_STATE_SET = {};
    /**
     * Percent of the track for each thumb, 0 at the left end and 100 at the right; these values
     * outlive re-measuring.
     */
    private double progressLow = 0;
    private double progressHigh = 100;

    private static final int CLICK_ON_LOW = 1;
    private static final int CLICK_ON_HIGH = 2;
    private static final int CLICK_IN_LOW_AREA = 3;
    private static final int CLICK_IN_HIGH_AREA = 4;
    private static final int CLICK_OUT_AREA = 5;
    private static final int CLICK_INVAILD = 0;// 无效点击

    /**
     * 进度条的背景, 两个滑块
     */
    private Drawable unselectedBackground, selectedBackground;
    private Drawable thumbLow, thumbHigh;
    private double lowThumbPosition = 0;
    private double highThumbPosition = 0;
    private int viewWidth;
    private int backgroundHeight;
    private int thumbWidth;
    private int thumbHeight;

    /**
     * Travel of the thumb centres, the measured width minus one thumb width; it stays 0 until the
     * first measure.
     */
    private int trackWidth = 0;
    private int thumbTop = 60;
    /**
     * 当前选中的状态
     */
    private int pressedArea = 0;
    /**
     * 进度变化监听器
     */
    private OnSeekBarChangeListener listener;

    /**
     * Set by the progress setters and cleared on a touch down when a listener is present; while it
     * is set, onDraw skips onRangeChanged.
     */
    private boolean isProgrammatic = false;

    public SeekBarPressure(Context context) {
        this(context, null);
    }

    public SeekBarPressure(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The sample label is measured here so textBounds holds a size before the first onMeasure,
     * which adds that size to the view's.
     */
    public SeekBarPressure(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Resources resources = getResources();
        unselectedBackground = resources.getDrawable(R.drawable.seekbar_bg_unselect);
        selectedBackground = resources.getDrawable(R.drawable.seekbar_bg);
        thumbLow = resources.getDrawable(R.drawable.seekbar_thumb);
        thumbHigh = resources.getDrawable(R.drawable.seekbar_thumb);
        thumbLow.setState(EMPTY_STATE_SET);
        thumbHigh.setState(EMPTY_STATE_SET);
        textBounds = new Rect();
        textPaint.getTextBounds("12岁以上", 0, 5, textBounds);

        viewWidth = this.unselectedBackground.getIntrinsicWidth();
        backgroundHeight = this.unselectedBackground.getIntrinsicHeight();
        thumbWidth = this.thumbLow.getIntrinsicWidth();
        thumbHeight = this.thumbLow.getIntrinsicHeight();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(getResources().getColor(R.color.text_8));
        textPaint.setTextSize(getResources().getDimension(R.dimen.sp_12));
        fontMetrics = textPaint.getFontMetrics();
    }

    private int measureSize(int measureSpec) {
        // Decode the measurement specifications.
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        return specSize;
    }

    private void refresh() {
        invalidate();
    }

    /**
     * Zones only count inside the vertical band from thumbTop to thumbTop + thumbHeight. The low
     * thumb is tested first, so if the thumbs overlap, a press there grabs the low one. Off-thumb
     * presses up to the midpoint between the thumbs belong to the low area, and presses past it
     * belong to the high area. Example: with thumbs at 100 and 300 and thumbWidth 40, a press at x
     * 180 lies past the low thumb's right edge at 120 but below the midpoint at 200, so it is
     * CLICK_IN_LOW_AREA.
     */
    public int hitTest(MotionEvent event) {
        int up = thumbTop;
        int down = thumbTop + thumbHeight;
        if (event.getY() >= up && event.getY() <= down && event.getX() >= lowThumbPosition - thumbWidth / 2 && event.getX() <= lowThumbPosition + thumbWidth / 2) {
            return CLICK_ON_LOW;
        } else if (event.getY() >= up && event.getY() <= down && event.getX() >= highThumbPosition - thumbWidth / 2 && event.getX() <= highThumbPosition + thumbWidth / 2) {
            return CLICK_ON_HIGH;
        } else if (event.getY() >= up && event.getY() <= down && (event.getX() >= 0 && event.getX() < lowThumbPosition - thumbWidth / 2 || event.getX() > lowThumbPosition + thumbWidth / 2 && event.getX() <= (highThumbPosition + lowThumbPosition) / 2)) {
            return CLICK_IN_LOW_AREA;
        } else if (event.getY() >= up && event.getY() <= down && (event.getX() > (highThumbPosition + lowThumbPosition) / 2 && event.getX() < highThumbPosition - thumbWidth / 2 || event.getX() > highThumbPosition + thumbWidth / 2 && event.getX() <= viewWidth)) {
            return CLICK_IN_HIGH_AREA;
        } else if (event.getX() >= 0 && event.getX() <= viewWidth && event.getY() >= up && event.getY() <= down) {
            return CLICK_INVAILD;
        } else {
            return CLICK_OUT_AREA;
        }
    }

    /**
     * 文字画笔
     */
    Paint textPaint = new Paint();
    private Paint.FontMetrics fontMetrics;
    private Rect textBounds;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The track is centred vertically on the thumbs and runs between the outermost
        // thumb-centre positions, and the selected background covers only the span between the two
        // thumb centres.
        int top = (thumbTop + (thumbHeight / 2 - backgroundHeight / 2));
        int bottom = top + backgroundHeight;
        unselectedBackground.setBounds(thumbWidth / 2, top, viewWidth - thumbWidth / 2, bottom);
        unselectedBackground.draw(canvas);
        selectedBackground.setBounds((int) lowThumbPosition, top, (int) highThumbPosition, bottom);
        selectedBackground.draw(canvas);

        thumbLow.setBounds((int) (lowThumbPosition - thumbWidth / 2), thumbTop, (int) (lowThumbPosition + thumbWidth / 2), thumbTop + thumbHeight);
        thumbLow.draw(canvas);

        thumbHigh.setBounds((int) (highThumbPosition - thumbWidth / 2), thumbTop, (int) (highThumbPosition + thumbWidth / 2), thumbTop + thumbHeight);
        thumbHigh.draw(canvas);

        // Each thumb's offset along the track is scaled onto 48 years and shifted by 12. Example:
        // with trackWidth 480, a low thumb 240 px past the start gives 240 * 48 / 480 = 24, so a
        // is 36.
        double a = roundToTwoDecimals((lowThumbPosition - thumbWidth / 2) * 48d / trackWidth) + 12;
        double b = roundToTwoDecimals((highThumbPosition - thumbWidth / 2) * 48d / (trackWidth)) + 12;
        Log.i(TAG, b + "W");
        // At the integer values 12 and 60 a fixed text is used. At 12 it is shifted right by half
        // its measured width so that it starts at the track's left end, and at 60 it is shifted
        // left so that it ends at the thumb centre. Other values are centred over the thumb.
        if ((int) a == 12) {
            textPaint.getTextBounds("12岁以上", 0, 5, textBounds);
            canvas.drawText("12岁以下", thumbWidth / 2 + textBounds.width() / 2, textBounds.height(), textPaint);
        } else if ((int) a == 60) {
            textPaint.getTextBounds("60岁以下", 0, 5, textBounds);
            canvas.drawText("60岁以上", (int) lowThumbPosition - textBounds.width() / 2, textBounds.height(), textPaint);
        } else {
            textPaint.getTextBounds("12岁", 0, 3, textBounds);
            canvas.drawText((int) a + "岁", (int) lowThumbPosition, textBounds.height(), textPaint);
        }
        if ((int) b == 12) {
            textPaint.getTextBounds("60岁以下", 0, 5, textBounds);
            canvas.drawText("12岁以下", thumbWidth / 2 + textBounds.width() / 2, textBounds.height(), textPaint);
        } else if ((int) b == 60) {
            textPaint.getTextBounds("60岁以下", 0, 5, textBounds);
            canvas.drawText("60岁以上", (int) highThumbPosition - textBounds.width() / 2, textBounds.height(), textPaint);
        } else {
            textPaint.getTextBounds("60岁", 0, 3, textBounds);
            canvas.drawText((int) b + "岁", (int) highThumbPosition, textBounds.height(), textPaint);
        }

        // This call runs on every redraw, not only on a change, and passes the ages, not the 0 to
        // 100 progress.
        if (listener != null && !isProgrammatic) {
            listener.onRangeChanged(this, a, b);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Thumb positions are rebuilt from the stored progress on each measure. Touch events
        // update progressLow and progressHigh.
        viewWidth = measureSize(widthMeasureSpec);
        highThumbPosition = viewWidth - thumbWidth / 2;
        lowThumbPosition = thumbWidth / 2;
        // Example: with a measured width of 440, thumbWidth 40 and progressLow 25, trackWidth is
        // 400 and the low thumb centre is 25 / 100 * 400 + 20 = 120.
        trackWidth = viewWidth - thumbWidth;

        lowThumbPosition = roundToTwoDecimals(progressLow / 100 * (trackWidth)) + (thumbWidth / 2);
        highThumbPosition = roundToTwoDecimals(progressHigh / 100 * (trackWidth)) + (thumbWidth / 2);
        // The reported size adds two label widths across and two label heights down, so it can
        // exceed the width in the spec.
        setMeasuredDimension(viewWidth + textBounds.width() * 2, thumbTop + thumbHeight + textBounds.height() * 2);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A down event tells the listener, records the hit zone for the following move events and
        // shows the matching thumb as pressed. A press in a thumb's area, rather than on the
        // thumb, jumps that thumb straight to the touch x, clamped to the track's end.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (listener != null) {
                listener.onStartTrackingTouch();
                isProgrammatic = false;
            }
            pressedArea = hitTest(event);
            if (pressedArea == CLICK_ON_LOW) {
                thumbLow.setState(PRESSED_STATE_SET);
            } else if (pressedArea == CLICK_ON_HIGH) {
                thumbHigh.setState(PRESSED_STATE_SET);
            } else if (pressedArea == CLICK_IN_LOW_AREA) {
                thumbLow.setState(PRESSED_STATE_SET);

                if (event.getX() < 0 || event.getX() <= thumbWidth / 2) {
                    lowThumbPosition = thumbWidth / 2;
                } else if (event.getX() > viewWidth - thumbWidth / 2) {
                    lowThumbPosition = trackWidth + thumbWidth / 2;
                } else {
                    lowThumbPosition = roundToTwoDecimals(event.getX());
                }

            } else if (pressedArea == CLICK_IN_HIGH_AREA) {
                thumbHigh.setState(PRESSED_STATE_SET);

                if (event.getX() >= viewWidth -

                        thumbWidth / 2) {
                    highThumbPosition =

                            trackWidth + thumbWidth / 2;
                } else {
                    highThumbPosition = roundToTwoDecimals(event.getX());
                }

            }

            refresh();

        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // A move drags a thumb only if the down event landed on it; an area press moved the
            // thumb once, and later moves are ignored. If the dragged thumb passes the other one,
            // it pushes that one along. Example: dragging the low thumb to 250 while the high
            // thumb is at 200 moves both to 250.
            if (pressedArea == CLICK_ON_LOW) {

                if (event.getX() < 0 || event.getX() <= thumbWidth / 2) {
                    lowThumbPosition = thumbWidth / 2;
                } else if (event.getX() >= viewWidth - thumbWidth / 2) {
                    lowThumbPosition = trackWidth + thumbWidth / 2;
                    highThumbPosition = lowThumbPosition;
                } else {
                    lowThumbPosition = roundToTwoDecimals(event.getX());

                    if (highThumbPosition - lowThumbPosition <= 0) {
                        if (lowThumbPosition <= trackWidth + thumbWidth / 2) {
                            highThumbPosition = lowThumbPosition;
                        } else {
                            highThumbPosition = trackWidth + thumbWidth / 2;
                        }
                    }
                }

            } else if (pressedArea == CLICK_ON_HIGH) {

                if (event.getX() < thumbWidth / 2) {
                    highThumbPosition = thumbWidth / 2;
                    lowThumbPosition = thumbWidth / 2;
                } else if (event.getX() > viewWidth - thumbWidth / 2) {
                    highThumbPosition = trackWidth + thumbWidth / 2;
                } else {
                    highThumbPosition = roundToTwoDecimals(event.getX());

                    if (highThumbPosition - lowThumbPosition <= 0) {
                        if (highThumbPosition >= thumbWidth / 2) {
                            lowThumbPosition = highThumbPosition;
                        } else {
                            lowThumbPosition = thumbWidth / 2;
                        }
                    }
                }

            }

            refresh();

        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            thumbLow.setState(EMPTY_STATE_SET);
            thumbHigh.setState(EMPTY_STATE_SET);
            //选择年龄范围
            if (listener != null) {
                listener.onStopTrackingTouch();
            }

        }

        // After every event the thumb centres are converted back to progress, so the next measure
        // keeps them. Example: a centre of 120 with thumbWidth 40 and trackWidth 400 gives (120 -
        // 20) * 100 / 400 = 25.
        progressLow = (lowThumbPosition - thumbWidth / 2) * 100 / trackWidth;
        progressHigh = (highThumbPosition - thumbWidth / 2) * 100 / trackWidth;

        // Returning true consumes the down event, so the move and up events of the same gesture
        // keep arriving.
        return true;
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    /**
     * onStartTrackingTouch fires on each down event, and onStopTrackingTouch on each up or cancel.
     */
    public interface OnSeekBarChangeListener {
        void onRangeChanged(SeekBarPressure slider, double minValue, double maxValue);

        void onStopTrackingTouch();

        void onStartTrackingTouch();
    }

    /**
     * 设置进度
     *
     */
    public void setProgressHigh(double progressHigh) {
        // The position uses the current trackWidth, which is 0 before the first measure; onMeasure
        // later recomputes it from the stored value.
        this.progressHigh = progressHigh;
        highThumbPosition = roundToTwoDecimals(progressHigh / 100 * (trackWidth)) + (thumbWidth / 2);
        Log.i("555", highThumbPosition + "");
        isProgrammatic = true;
        refresh();

    }

    public void setProgressLow(double progressLow) {
        this.progressLow = progressLow;
        lowThumbPosition = roundToTwoDecimals(progressLow / 100 * (trackWidth)) + (thumbWidth / 2);
        Log.i("555", lowThumbPosition + "");
        isProgrammatic = true;
        refresh();

    }
}
