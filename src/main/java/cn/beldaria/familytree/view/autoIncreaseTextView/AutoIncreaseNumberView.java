/*
 * Draws a four-cell odometer counter whose digits roll upward on their own while the view is
 * attached. A worker thread posts an invalidate every 20ms, and each onDraw both paints and
 * advances the scroll state. digits holds the shown digits, and offsets holds each cell's upward
 * scroll in pixels. The rightmost cell moves a fifth of the view height per frame, and each cell
 * to its left moves ten times slower, carrying into its neighbour at 10. Once the two leading
 * digits reach 20, rolling stops. A dot after the second cell marks the decimal point.
 */
package cn.beldaria.familytree.view.autoIncreaseTextView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.utils.ViewUtil;

public class AutoIncreaseNumberView  extends View implements Runnable {

    /**
     * Recomputed on each draw as a quarter of the width minus the gap.
     */
    private int    cellWidth;
    private int textColor = Color.parseColor("#FFFFFF");
    private int bgColor    = Color.parseColor("#F77F11");
    private int  textSize = getResources().getDimensionPixelOffset(R.dimen.sp_12);
    private int  spacing  = getResources().getDimensionPixelOffset(R.dimen.dp_4);
    /**
     * Volatile because the worker thread reads these fields while the UI thread writes them.
     */
    private volatile boolean running = true;
    private volatile Thread worker;
    private Rect    digitRect;
    private Paint   paint;
    private int[]    digits  = {
            0, 0, 0, 0
    };
    /**
     * Pixels scrolled toward the next digit; reset to 0 after a full cell height.
     */
    private double[] offsets = {
            0.0, 0.0, 0.0, 0.0
    };

    private final int maxValue = 100;
    /**
     * Rolling stops once digits[0]*10 + digits[1] reaches this value.
     */
    private final int scrollThreshold = 20;

    public AutoIncreaseNumberView(Context context) {
        super(context);
        initPaint();
    }

    public AutoIncreaseNumberView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public AutoIncreaseNumberView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(5);
        paint.setFakeBoldText(true);
        paint.setTextSize(textSize);
        digitRect = new Rect();
        // The redraw thread starts when the view is attached. It stops after detaching sets
        // running to false.
    }

    /**
     * Splits a two-digit value, e.g. 37 becomes 3 and 7, and clears the fractional digits and all
     * offsets.
     */
    public void setNumber(int test) {
        digits[0] = test / 10;
        digits[1] = test % 10;
        digits[2] = 0;
        digits[3] = 0;
        offsets[0] = 0;
        offsets[1] = 0;
        offsets[2] = 0;
        offsets[3] = 0;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.running = true;
        // Replacing worker makes any thread from an earlier attach exit its loop.
        worker = new Thread(this);
        worker.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The loop sees this at its next check, within about 20ms.
        this.running = false;
    }

    public void setListener(AutoInCreaseListener listener) {
        this.listener = listener;
    }

    private AutoInCreaseListener listener;
    public interface AutoInCreaseListener{
        void onValueChanged(double value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.cellWidth = this.getWidth() / 4 - this.spacing;
        int height = this.getHeight();
        // For a 100px-high view: the last cell moves 20px per frame (a digit every 5 frames), the
        // third 2px, the second 0.2px, and the first 0.02px.
        double changeThreshold = (this.getHeight() * 1.0 / 5);
        int value = digits[0] * 10 + digits[1];
        if(listener!=null){
            // Called every frame with the tenths from digits[2], e.g. 3, 7, 4 gives 37.4.
            listener.onValueChanged(value+(digits[2]*0.1));
        }
        int index = 0;
        for (int i = 0; i < digits.length; i++) {
            int sX = index;
            int eX = index + cellWidth;
            this.digitRect.set(sX, 0, eX, height);
            paint.setColor(bgColor);
            canvas.drawRoundRect(sX, 0, eX, height, 5, 5, paint);
            int currentDigit = digits[i];
            if (value >= scrollThreshold) {
                if (currentDigit >= 10 && i > 0) {
                    digits[i] = 0;
                    digits[i - 1]++;
                    currentDigit = 0;
                }
                paint.setColor(textColor);
                ViewUtil.drawTextCentered(canvas, digitRect, currentDigit + "", paint);
            } else {
                int nextDigit = currentDigit + 1;
                if (nextDigit >= 10) {
                    nextDigit = 0;
                }
                // The current digit slides up by the offset, and the next digit follows one cell
                // height below it.
                digitRect.set(sX, 0 - (int) offsets[i], eX, height - (int) offsets[i]);
                paint.setColor(textColor);
                ViewUtil.drawTextCentered(canvas, digitRect, currentDigit + "", paint);
                digitRect.set(sX, height - (int) offsets[i], eX, height * 2 - (int) offsets[i]);
                ViewUtil.drawTextCentered(canvas, digitRect, nextDigit + "", paint);
                if (offsets[i] >= this.getHeight()) {
                    digits[i] = digits[i] + 1;
                    offsets[i] = 0;
                }

                // Carry: the left neighbour increments with its offset zeroed. The first cell has
                // no carry and can exceed 9.
                if (digits[i] >= 10 && i > 0) {
                    digits[i] = 0;
                    offsets[i - 1] = 0;
                    digits[i - 1]++;
                }

                if(i == (digits.length - 1)){
                    offsets[i] = offsets[i] +changeThreshold;
                }else if(i == (digits.length - 2)){
                    offsets[i] = offsets[i] +(changeThreshold / 10);
                }else if(i == (digits.length - 3)){
                    offsets[i] = offsets[i] +(changeThreshold / 10 /10);
                }else {
                    offsets[i] = offsets[i] +(changeThreshold / 10 / 10 / 10);
                }
            }
            if (i == 1) {
                digitRect.set(eX, height - 20, eX + spacing, height);
                paint.setColor(textColor);
                // Dot of radius 2, centred in the gap 10px above the bottom.
                canvas.drawCircle(eX + (spacing >> 1), height - 10, 2, paint);
            }
            index = index + cellWidth + spacing;
        }


    }

    @Override
    public void run() {
        while (running && worker == Thread.currentThread()) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // postInvalidate is used because this runs off the UI thread.
            postInvalidate();
        }
    }
}
