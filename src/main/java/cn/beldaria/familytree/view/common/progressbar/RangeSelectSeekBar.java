/*
 * Draws a horizontal track with two round thumbs, colours the part between them, and lets the user
 * drag either thumb. setRange turns ages into thumb x-coordinates. It stores the ages so that
 * onSizeChanged can map them again for a new width. onTouchEvent picks a thumb on ACTION_DOWN and
 * moves it on ACTION_MOVE within bounds. On each move it reports values back through
 * RangeSelectListener, using the reverse mapping. onDraw reads the shared fields leftThumbX,
 * rightThumbX, dragging and leftThumbActive, and every path that changes them ends with
 * postInvalidate.
 */
package cn.beldaria.familytree.view.common.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import cn.beldaria.familytree.R;

/**
 * A two-thumb slider that maps the left thumb's left edge and the right thumb's right edge onto
 * the range minValue..maxValue (18..100), so thumbs at the two ends of the view read 18 and 100.
 */
public class RangeSelectSeekBar extends View {

    //左边滑块X坐标
    private int leftThumbX = 0;
    //右边滑块X坐标
    private int rightThumbX = 0;

    //绘制矩形的画笔
    private Paint barPaint;
    //绘制圆形滑块的画笔
    private Paint thumbPaint;
    /**
     * A single scratch rectangle, reset for each shape drawn in onDraw.
     */
    private Rect bounds;
    private int thumbSize = getResources().getDimensionPixelSize(R.dimen.dp_20);

    //滑块颜色
    private final int thumbColor = Color.parseColor("#ffffff");
    //按下时滑块颜色
    private final int activeThumbColor = Color.parseColor("#88ffffff");
    //选中区间的颜色
    private final int selectedColor = Color.parseColor("#B30B20");
    //正常时的选择条颜色
    private final int trackColor = Color.parseColor("#EEEEEE");
    /**
     * These shadow settings are applied to thumbPaint in initPaints, so only the thumbs cast a
     * shadow.
     */
    private int shadowColor = Color.parseColor("#66666666");
    private float shadowRadius = 10f;
    private float shadowDx = 0f;
    private float shadowDy = 10f;
    private int barHeight = getResources().getDimensionPixelSize(R.dimen.dp_6);


    //最小值
    private int minValue = 18;
    //最大值
    private int maxValue = 100;
    //页面设置的区间，尺寸变化后重新换算坐标
    private int rangeStart = minValue;
    private int rangeEnd = maxValue;


    //判断view是否可用
    private boolean enabled = true;
    //是否正在拖拽滑块
    private boolean dragging = false;
    //是左边滑块
    private boolean leftThumbActive = false;


    /**
     * Stays null until setListener is called, and while null no values are reported.
     */
    private RangeSelectListener listener;

    private float touchX;

    public RangeSelectSeekBar(Context context) {
        this(context, null, 0x00);
        initPaints();
    }

    public RangeSelectSeekBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0x00);
        initPaints();
    }

    public RangeSelectSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }


    private void initPaints() {
        //关闭硬件加速，阴影才能正常使用
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        barPaint = new Paint();
        barPaint.setAntiAlias(true);
        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbPaint.setAntiAlias(true);
        thumbPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        bounds = new Rect();
        enabled = true;

        thumbSize = getResources().getDimensionPixelSize(R.dimen.dp_20);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //绘制灰色矩形
        bounds.set(thumbSize >> 1, getHeight() / 2 - barHeight / 2, getWidth() - (thumbSize >> 1), getHeight() / 2 + barHeight / 2);
        barPaint.setColor(trackColor);
        // The grey track is inset by half a thumb on each side, so a thumb at either limit has its
        // centre on the track's end.
        canvas.drawRoundRect(bounds.left, bounds.top, bounds.right, bounds.bottom, barHeight >> 1, barHeight >> 1, barPaint);

        //绘制红色矩形
        bounds.set(leftThumbX, getHeight() / 2 - barHeight / 2, rightThumbX, getHeight() / 2 + barHeight / 2);
        barPaint.setColor(selectedColor);
        canvas.drawRoundRect(bounds.left, bounds.top, bounds.right, bounds.bottom, barHeight >> 1, barHeight >> 1, barPaint);


        //绘制左边滑块
        bounds.set(leftThumbX - (thumbSize >> 1), getHeight() / 2 - (thumbSize >> 1),
                leftThumbX + (thumbSize >> 1), getHeight() / 2 + (thumbSize >> 1));
        // The pressed colour is used only while a drag is active and this thumb is the one that
        // ACTION_DOWN picked.
        if (dragging && leftThumbActive) {
            thumbPaint.setColor(activeThumbColor);
        } else {
            thumbPaint.setColor(thumbColor);
        }
        //绘制圆形滑块
        canvas.drawCircle(leftThumbX, getHeight() >> 1, thumbSize >> 1, thumbPaint);

        //绘制右边滑块
        bounds.set(rightThumbX - (thumbSize >> 1), getHeight() / 2 - (thumbSize >> 1),
                rightThumbX + (thumbSize >> 1), getHeight() / 2 + (thumbSize >> 1));
        if (dragging && !leftThumbActive) {
            thumbPaint.setColor(activeThumbColor);
        } else {
            thumbPaint.setColor(thumbColor);
        }
        canvas.drawCircle(rightThumbX, getHeight() >> 1, thumbSize >> 1, thumbPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // This runs on every size change. The range last set through setRange (the two ends by
        // default) is mapped onto the new width here.
        super.onSizeChanged(w, h, oldw, oldh);
        //最小值和最大值默认为左右两边的滑块位置
        setRange(rangeStart, rangeEnd);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When enabled is false, events are still consumed by returning true, but the thumbs do
        // not move.
        if (!enabled) {
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //手指按下，判断是否点击是两个滑块
                float posX = event.getX();
                touchX = posX;
                //点击左边
                if (posX > leftThumbX - (thumbSize >> 1) && posX < leftThumbX + (thumbSize >> 1)) {
                    dragging = true;
                    leftThumbActive = true;
                    //点击右边
                } else if (posX > rightThumbX - (thumbSize >> 1) && posX < rightThumbX + (thumbSize >> 1)) {
                    dragging = true;
                    leftThumbActive = false;
                } else {
                    dragging = false;
                }
                postInvalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                //手指移动，处理移动的位置，不可越过界限
                float moveX = event.getX();
                if (dragging) {
                    if (leftThumbActive) {
                        // The left thumb must stay right of thumbSize/2 and a full thumb width
                        // left of the right thumb. A move outside those limits is not clamped: the
                        // thumb simply stays at its last accepted position. The right thumb below
                        // follows the mirror rule.
                        if (moveX > (thumbSize >> 1) && moveX < rightThumbX - thumbSize) {
                            leftThumbX = (int) moveX;
                        }

                    } else {
                        if (moveX > leftThumbX + thumbSize && moveX < getWidth() - (thumbSize >> 1)) {
                            rightThumbX = (int) moveX;
                        }
                    }
                }
                // This runs on every ACTION_MOVE, even when nothing is being dragged. The left
                // value is measured from the thumb's left edge and the right value from its right
                // edge. With a width of 600 and thumbSize of 40, a left thumb at 20 reads
                // (0/600*82)+18 = 18 and a right thumb at 580 reads (600/600*82)+18 = 100.
                if (listener != null) {
                    //把坐标转化成数值传出去
                    listener.onRangeChanged((int) ((leftThumbX - thumbSize / 2) * 1.0 / getWidth() * (maxValue - minValue)) + minValue,
                            (int) ((rightThumbX + thumbSize / 2) * 1.0 / getWidth() * (maxValue - minValue)) + minValue);
                }
                postInvalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                //手指松开，让滑块回到正常大小
                dragging = false;
                postInvalidate();
                break;

            default:

                break;
        }

        return true;
    }

    public void setListener(RangeSelectListener listener) {
        this.listener = listener;
    }

    //给页面设置左右滑块的位置
    public void setRange(int startAge, int endAge) {
        rangeStart = startAge;
        rangeEnd = endAge;
        //把数值转化成坐标
        leftThumbX = (int) ((startAge - minValue) * 1.0 / (maxValue - minValue) * getWidth() + thumbSize / 2);
        // This is the inverse of the touch mapping, which reads the right thumb half a thumb to its
        // right. With a width of 600 and thumbSize of 40, an age of 59 gives 41/82*600-20 = 280.
        // It depends on getWidth(), which is 0 before layout.
        rightThumbX = (int) ((endAge - minValue) * 1.0 / (maxValue - minValue) * getWidth() - thumbSize / 2);
        // Only the outer limits are clamped here; startAge and endAge are used in the order given,
        // with no check against each other.
        if (leftThumbX < thumbSize / 2) {
            leftThumbX = thumbSize / 2;
        }
        if (rightThumbX > getWidth() - thumbSize / 2) {
            rightThumbX = getWidth() - thumbSize / 2;
        }
        postInvalidate();
    }


    /**
     * 监听滑动范围变化
     */
    public interface RangeSelectListener {
        /**
         * 数值变化后回调当前范围
         *
         * @param minValue 左边起始值
         * @param maxValue 右边结束值
         */
        void onRangeChanged(int minValue, int maxValue);
    }
}
