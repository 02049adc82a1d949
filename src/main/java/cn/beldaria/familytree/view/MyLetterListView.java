/*
 * A vertical index bar that draws its labels in equal-height slots and reports the label under the
 * finger. dispatchTouchEvent maps the touch y to a slot, stores it in selectedIndex and redraws,
 * and onDraw shows that slot in bold. Lifting the finger clears the selection.
 */
package cn.beldaria.familytree.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.beldaria.familytree.R;

/**
 * 定义字母表的控件
 */
public class MyLetterListView extends View {
    OnTouchingLetterChangedListener listener;
    /**
     * 26 labels drawn top to bottom; their count sets both the slot height and the touch mapping.
     */
    String [] letters = {"","","","","","",
            "","","","","","",
            "","","","","","",
            "","","","","","",
            "",""};
    int selectedIndex= -1;
    Paint paint = new Paint();
    boolean touching =false;

    public MyLetterListView(Context context) {
        super(context);
    }

    public MyLetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLetterListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制绘图控制变量
        boolean endDrawFlag = touching;
        int height = getHeight();
        int width = getWidth();
        //等分高（能放的字母个数）
        int singleHeight = height / letters.length;
        // The paint is set up again on each pass because it is reset after every label, so the
        // selected slot's bold does not carry over.
        for (int i = 0; i < letters.length; i++) {
            //色彩控制
            paint.setColor(Color.parseColor(""));
            paint.setTextSize(getContext().getResources().getDimension(R.dimen.side_bar_text_size));
            paint.setAntiAlias(true);
            //选中效果
            if (i == selectedIndex) {
                paint.setColor(Color.parseColor(""));
                paint.setFakeBoldText(true);
            }
            // Centers the label horizontally; the next line puts its baseline at the bottom of its
            // slot, e.g. 20 px for slot 0.
            float startX = width / 2 - paint.measureText(letters[i]) / 2;
            float startY =  singleHeight * i + singleHeight;
            canvas.drawText(letters[i], startX, startY, paint);
            //擦去笔画
            paint.reset();
        }


    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldIndex = selectedIndex;
        final OnTouchingLetterChangedListener listener = this.listener;
        // With height 520, y = 130 gives 130 / 520 * 26 = 6.5, cast to 6; indexes below 0 or at
        // least 26 are rejected below.
        final int index = (int) (y / getHeight() * letters.length);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                if (oldIndex != index) {
                    // The selection changes only when a listener is set, so with no listener
                    // nothing is highlighted.
                    if (listener != null&&index>=0&&index<letters.length) {
                        listener.onLetterChanged(letters[index]);
                        selectedIndex = index;
                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                touching = false;
                selectedIndex = -1;
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                if (oldIndex != index) {
                    if (listener != null&&index>=0&&index<letters.length) {
                        listener.onLetterChanged(letters[index]);
                        selectedIndex = index;
                        invalidate();
                    }
                }
                break;
            // Other actions, such as ACTION_CANCEL, leave the selection and the touching flag
            // unchanged.
            default:

                break;
        }

        // Always true, so MOVE and UP keep arriving; super is not called, so onTouchEvent is not
        // reached from here.
        return true;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * 向外公开的方法
     *
     * @param listener
     */
    public void setOnTouchingLetterChangedListener(
            OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    /**
     * 接口
     */
    public interface OnTouchingLetterChangedListener {
        void onLetterChanged(String s);
    }

}
