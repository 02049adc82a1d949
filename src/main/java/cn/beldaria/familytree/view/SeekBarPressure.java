/*
 * Two-thumb range slider. Thumb centers are kept as pixel x positions (lowPos, highPos) alongside
 * 0–100 progress values. onMeasure turns progress into positions. Touch events move the positions
 * and updateProgress turns them back into progress. onDraw draws the track, the selected segment
 * and both thumbs, then maps each position to a value from 12 to 60, draws it as an age label
 * above the thumb, and reports both values to the listener. Callers set values with
 * setProgressLow/High, which redraw without firing the listener until the next touch-down.
 */
package cn.beldaria.familytree.view;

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
    private static final String TAG = "SeekBarPressure";

    private static final int[] EMPTY_STATE = new int[0];
    /**
     * Drawable state set that gives a thumb its pressed look. EMPTY_STATE restores the normal
     * look.
     */
    private static final int[] PRESSED_STATE = new int[]{ android.R.attr.state_pressed, android.R.attr.state_window_focused};
    /**
     * Positions are x coordinates of thumb centers, ranging from thumbWidth / 2 to trackWidth +
     * thumbWidth / 2.
     */
    private double lowPos = 0;// 低值滑块位置
    private double highPos = 0;// 高值滑块位置

    private Drawable trackUnselected;//底层背景
    private Drawable trackSelected;//选中的部分
    private Drawable lowThumb;//低值滑块
    private Drawable highThumb;//高值滑块

    /**
     * viewWidth starts as the intrinsic width of the unselected track drawable and is replaced by
     * the measured width in onMeasure.
     */
    private int viewWidth, trackHeight, thumbWidth, thumbHeight; //控件得宽度 轨迹条高度 图片宽度
    private int trackWidth = 0;//轨迹条得实际宽度 就是图片右边位置坐标减去左边位置
    /**
     * Vertical space above the thumbs in pixels. The value labels are drawn in this band.
     */
    private int topMargin = 60;//滑块到顶部的距离
    
    /**
     * Holds the area class found at ACTION_DOWN, so later MOVE events know which thumb, if any, is
     * being dragged.
     */
    private int pressedArea = 0;//按下得区域
    private static final int CLICK_INVAILD = 0;//无效区域点击
    private static final int CLICK_ON_LOW = 1;//点击在低值滑块上
    private static final int CLICK_ON_HIGH = 2;//点击在高值滑块上
    private static final int CLICK_IN_LOW_AREA = 3;//点击在靠近低值滑块区域
    private static final int CLICK_IN_HIGH_AREA = 4;//点击在靠近高值滑块的区域
    private static final int CLICK_OUT_AREA = 5;//无效区域

    private double lowProgress = 0.0;//低值滑块当前进度值
    private double highProgress = 100.0;//高值滑块当前进度值

    /**
     * Shared paint for the labels. Its alignment is CENTER, so each drawText x is the label's
     * horizontal center.
     */
    Paint paint = new Paint();//绘制slider两端的值所用
    private Rect textBounds;

    /**
     * Set by the programmatic setters so the redraw they trigger does not call onProgressChanged.
     * It is cleared on the next touch-down, and only when a listener is set.
     */
    private boolean suppressListener = false;
    private OnSeekBarChangeListener listener;

    public SeekBarPressure(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Resources res = getResources();
        trackUnselected = res.getDrawable(R.drawable.seekbar_bg_unselect);
        trackSelected = res.getDrawable(R.drawable.seekbar_bg);

        lowThumb = res.getDrawable(R.drawable.seekbar_thumb);
        highThumb = res.getDrawable(R.drawable.seekbar_thumb);
        lowThumb.setState(EMPTY_STATE);
        highThumb.setState(EMPTY_STATE);

        textBounds = new Rect();
        // Measures the first five characters of a sample label. This happens before the text size
        // is set, so this first measure uses the paint's default size. onDraw re-measures later.
        paint.getTextBounds("12岁以上", 0, 5, textBounds);
        viewWidth = trackUnselected.getIntrinsicWidth();
        trackHeight = trackUnselected.getIntrinsicHeight();
        thumbWidth = lowThumb.getIntrinsicWidth();
        thumbHeight = lowThumb.getIntrinsicHeight();

        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(getResources().getColor(R.color.text_8));
        paint.setTextSize(getResources().getDimension(R.dimen.sp_12));
        fontMetrics = paint.getFontMetrics();
    }

    private Paint.FontMetrics fontMetrics;

    public SeekBarPressure(Context context) {
        this(context, null);
    }

    public SeekBarPressure(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The width spec's size is used whatever its mode, so the track follows the width the
        // parent offers.
        viewWidth  = measureSize(widthMeasureSpec);
        highPos = viewWidth - thumbWidth /2;
        lowPos = thumbWidth/2;
        // The track runs between thumb centers at each end. For viewWidth 500 and thumbWidth 40,
        // trackWidth is 460 and positions range from 20 to 480.
        trackWidth = viewWidth - thumbWidth;
        // Converts progress to a position. With trackWidth 460 and thumbWidth 40, lowProgress 0
        // gives 20 and highProgress 100 gives 480. This replaces the two assignments just above.
        lowPos = round2(lowProgress / 100 * trackWidth) + thumbWidth/2;
        highPos = round2(highProgress / 100 * trackWidth) + thumbWidth/2;

        // Adds twice the last measured label width and height around the track. textBounds holds
        // whichever label onDraw measured last.
        setMeasuredDimension(viewWidth+textBounds.width()*2, thumbHeight + topMargin + textBounds.height()*2);//设置宽高
    }

    private int measureSize(int widthMeasureSpec) {
        int specMode = MeasureSpec.getMode(widthMeasureSpec); // 模式
        int specSize = MeasureSpec.getSize(widthMeasureSpec); // 尺寸

        return specSize;

    }




    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Centers the track vertically on the thumbs' middle line.
        final int top = topMargin + thumbHeight / 2 - trackHeight /2;
        final int bottom = top + trackHeight;
        trackUnselected.setBounds(thumbWidth / 2, top, viewWidth - thumbWidth / 2, bottom);
        trackUnselected.draw(canvas);

        // The selected segment spans exactly from the low thumb center to the high thumb center.
        trackSelected.setBounds((int)(lowPos), top, (int)(highPos) , bottom);
        trackSelected.draw(canvas);

        lowThumb.setBounds((int)(lowPos - thumbWidth / 2), topMargin, (int)(lowPos + thumbWidth / 2), topMargin + thumbHeight);// 画布设置图标
        lowThumb.draw(canvas);
        highThumb.setBounds((int) (highPos - thumbWidth / 2), topMargin, (int)(highPos + thumbWidth /2), topMargin + thumbHeight);// 画布设置图标
        highThumb.draw(canvas);

        // 保留两位小数
        double lowValue = round2((lowPos - thumbWidth / 2) * 48 / trackWidth) + 12;
        // Each position maps linearly onto 12 to 60. With trackWidth 460 and thumbWidth 40, a
        // position of 250 gives 230 * 48 / 460 = 24, so the value is 36. The fraction is rounded
        // to two places first.
        double highValue = round2((highPos - thumbWidth / 2) * 48 / trackWidth) + 12;
        Log.i(TAG, highValue+"W");
        final int low = (int)lowValue;
        // At the two ends a fixed end label replaces the number. Each label's text bounds are
        // measured so it can be shifted horizontally.
        if (low == 12) {
            paint.getTextBounds("12岁以上", 0, 5, textBounds);
            // Centered half its width past the track start, so the label's left edge sits at the
            // left thumb center. The baseline is at textBounds.height() from the top.
            canvas.drawText("12岁以下", thumbWidth/2 + textBounds.width()/2, textBounds.height(), paint);
        } else if (low == 60) {
            paint.getTextBounds("60岁以下", 0, 5, textBounds);
            // Centered half its width left of the thumb, so the label ends at the thumb center and
            // stays inside the view.
            canvas.drawText("60岁以上", (int) ( lowPos) - textBounds.width()/2, textBounds.height(), paint);
        }else {
            paint.getTextBounds("12岁", 0, 3, textBounds);
            // Middle values are shown as the whole number, centered on the thumb.
            canvas.drawText(low + "岁", (int)( lowPos), textBounds.height(), paint);
        }

        final int high = (int)highValue;
        if (high == 12) {
            paint.getTextBounds("60岁以下", 0, 5, textBounds);
            canvas.drawText("12岁以下", thumbWidth/2 + textBounds.width()/2, textBounds.height(), paint);
        } else if (high == 60) {
            paint.getTextBounds("60岁以下", 0, 5, textBounds);
            canvas.drawText("60岁以上", (int) ( highPos) - textBounds.width()/2, textBounds.height(), paint);
        }else {
            paint.getTextBounds("60岁", 0, 3, textBounds);
            canvas.drawText(high + "岁", (int)( highPos), textBounds.height(), paint);
        }

        // The listener fires on every redraw, including each touch move, with the unrounded-to-int
        // values. Redraws caused by the programmatic setters are skipped.
        if (listener != null && !suppressListener) {
            listener.onProgressChanged(this, lowValue, highValue);

        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            // suppressListener is cleared here, so callbacks resume with this gesture. With no
            // listener it stays as it was.
            if (listener != null) {
                listener.onStartTrackingTouch();
                suppressListener = false;
            }
            // The press is classified once. MOVE events reuse this result, so a press in an area
            // only jumps a thumb and later movement drags nothing.
            pressedArea = getTouchArea(event);

            if (pressedArea == CLICK_ON_LOW) {
                //点中低值正方形图标
                lowThumb.setState(PRESSED_STATE);
            } else if (pressedArea == CLICK_ON_HIGH) {
                //点中高值正方形图标
                highThumb.setState(PRESSED_STATE);
            } else if (pressedArea == CLICK_IN_LOW_AREA) {
                //点中左端区域
                lowThumb.setState(PRESSED_STATE);
                // Jumps the low thumb to the touch x, clamped to the track ends.
                if (event.getX() < 0 || event.getX() <= thumbWidth/2) {
                    lowPos = thumbWidth/2;
                } else if (event.getX() > viewWidth - thumbWidth/2) {
                    lowPos = trackWidth + thumbWidth/2;
                } else  {
                    lowPos = round2(event.getX());
                }
            } else if (pressedArea == CLICK_IN_HIGH_AREA) {
                //点中右端区域
                highThumb.setState(PRESSED_STATE);
                // Jumps the high thumb to the touch x, capped at the right end. Presses in this
                // area are right of the midpoint or right of the high thumb, so no lower clamp is
                // applied.
                if (event.getX() >= viewWidth - thumbWidth / 2) {
                    highPos = trackWidth + thumbWidth/2;
                } else {
                    highPos = round2(event.getX());
                }
            }
            // 刷新视图
            updateProgress();
            // Progress is recomputed from the new positions before the redraw reports values.
            refresh();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Dragging the low thumb. When it reaches or passes the high thumb, the high thumb is
            // pushed along, so lowPos never exceeds highPos.
            if (pressedArea == CLICK_ON_LOW) {//按住左边滑动
                if (event.getX() < 0 || event.getX() <= thumbWidth/2) {
                    lowPos = thumbWidth/2;
                } else if (event.getX() >= viewWidth - thumbWidth / 2) {
                    lowPos = thumbWidth/2 + trackWidth;
                    // Dragged past the right end: both thumbs meet at the maximum position.
                    highPos = lowPos;
                }else {
                    lowPos = round2(event.getX());
                    if (highPos - lowPos <= 0) {
                        if (lowPos <= trackWidth + thumbWidth/2)
                            highPos = lowPos;
                        else
                            highPos = trackWidth + thumbWidth/2;
                    }
                }

            } else if (pressedArea ==  CLICK_ON_HIGH) {//按住右边滑动
                // Dragging the high thumb mirrors the low case. Going below the left end puts both
                // thumbs at the minimum, and a low thumb that is crossed is pushed down with it.
                if (event.getX() < thumbWidth / 2) {
                    highPos = thumbWidth / 2;
                    lowPos = thumbWidth / 2;
                } else if (event.getX() > viewWidth - thumbWidth / 2) {
                    highPos = trackWidth + thumbWidth / 2;
                } else {
                    highPos = round2(event.getX());
                    if (highPos - lowPos <= 0) {
                        if (highPos >= thumbWidth / 2)
                            lowPos = highPos;
                        else
                            lowPos = thumbWidth / 2;
                    }
                }
            }
            updateProgress();
            refresh();
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Both thumbs lose the pressed look on release or cancel, whichever one was pressed.
            lowThumb.setState(EMPTY_STATE);
            highThumb.setState(EMPTY_STATE);
            if (listener != null) {
                listener.onStopTrackingTouch();
            }
        }
        // Returning true on ACTION_DOWN makes this view receive the MOVE and UP events of the
        // gesture.
        return true;
    }

    /**
     * Every class except CLICK_OUT_AREA needs y inside the thumb band, topMargin to topMargin +
     * thumbHeight. The low thumb is tested first, so when the thumbs overlap a press picks the low
     * one.
     */
    public int getTouchArea(MotionEvent event) {
        int top = topMargin;
        int bottom = top + thumbHeight;
        if (event.getY() >= top && event.getY() <= bottom && event.getX() >=  (lowPos -thumbWidth/2) && event.getX() <= (lowPos + thumbWidth/2)) {
            return CLICK_ON_LOW;
        } else if (event.getY() >= top && event.getY() <= bottom && event.getX() >= (highPos -thumbWidth/2) && event.getX() <= (highPos +thumbWidth/2)) {
            // Empty track is split at the midpoint between the thumbs. With lowPos 100 and highPos
            // 300 the midpoint is 200: x = 150 counts as the low area and x = 250 as the high
            // area. Points left of the low thumb also count as the low area.
            return CLICK_ON_HIGH;
        } else if ((event.getY() >= top && event.getY() <= bottom)
                && ((event.getX() >= 0 && event.getX() < (lowPos -thumbWidth/2))
                || (event.getX() > (lowPos +thumbWidth/2) && event.getX() <= (highPos + lowPos)/2.0 ))) {
            return CLICK_IN_LOW_AREA;
        } else if ((event.getY() >= top && event.getY() <= bottom)
                &&((event.getX() > (highPos + lowPos)/2.0 && event.getX() < (highPos -thumbWidth/2))
                || (event.getX() > (highPos +thumbWidth/2) && event.getX() <= viewWidth))) {
            // Points right of the high thumb, up to viewWidth, count as the high area.
            return CLICK_IN_HIGH_AREA;
        } else if (event.getX() >= 0 && event.getX() <= viewWidth && event.getY() >= top && event.getY() <= bottom) {
            // Remaining in-band points are CLICK_INVAILD and out-of-band points are
            // CLICK_OUT_AREA. ACTION_DOWN handles neither, so those presses move nothing.
            return CLICK_INVAILD;
        }else {
            return CLICK_OUT_AREA;
        }
    }

    private void refresh(){
        invalidate();
    }

    private void updateProgress() {
        // Inverse of the mapping in onMeasure. With lowPos 250, thumbWidth 40 and trackWidth 460,
        // the progress is 230 * 100 / 460 = 50.
        lowProgress = (lowPos - thumbWidth / 2) * 100 / trackWidth;
        highProgress = (highPos - thumbWidth / 2) * 100 / trackWidth;
    }

    /**
     * vLow is on the 0–100 progress scale, not the 12–60 label scale. Before the first measure
     * trackWidth is 0, so the position is thumbWidth / 2 until onMeasure recomputes it from
     * lowProgress.
     */
    public void setProgressLow(double vLow){
        lowProgress = vLow;
        lowPos = round2(vLow/100 * trackWidth)+ thumbWidth/2;
        Log.i("555", "" + lowPos);
        // Also silences the listener for redraws after this call, until the next touch-down clears
        // it.
        suppressListener = true;// 是否抑制回调
        refresh();
    }

    /**
     * Same as setProgressLow but for the high thumb, with the same 0–100 scale and listener
     * suppression.
     */
    public void setProgressHigh(double vHigh){
        highProgress = vHigh;
        highPos = round2(vHigh/100 * trackWidth)+ thumbWidth/2;
        Log.i("555", "" + highPos);
        suppressListener = true;
        refresh();
    }

    /**
     * onStartTrackingTouch runs on each touch-down and onStopTrackingTouch on release or cancel.
     * onProgressChanged receives values on the 12–60 scale.
     */
    public interface OnSeekBarChangeListener {
        void onProgressChanged(SeekBarPressure slider, double progressLow, double progressHigh);
        void onStartTrackingTouch();
        void onStopTrackingTouch();
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Rounds half-up to two decimals, so 36.4567 becomes 36.46. The BigDecimal is built from the
     * exact binary value of the double, so a value stored just under a half rounds down.
     */
    public static double round2(double number) {
        return new BigDecimal(number).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
