/*
 * Draws a vertical strip of index letters and turns a touch position into one of them. The strip
 * is split into equal slots, one per entry of letters. dispatchTouchEvent maps the touch's y to a
 * slot and reports a letter only when the slot changes. onDraw highlights the slot held in
 * selectedIndex until the finger lifts.
 */
package cn.beldaria.familytree.utils.CountyTools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.beldaria.familytree.R;

/**
 * 首字母导航View
 *
 */
public class SideBar extends View {

    /**
     * Twenty-eight entries: "*" first, then A to Z, then "#". CountrySortAdapter sends the code of
     * '*' to position 0.
     */
    public static String[] letters = {
            // 热门国家搜索标题
            "*",
            "A",
            "B",
            "C",
            "D",
            "E",
            "F",
            "G",
            "H",
            "I",
            "J",
            "K",
            "L",
            "M",
            "N",
            "O",
            "P",
            "Q",
            "R",
            "S",
            "T",
            "U",
            "V",
            "W",
            "X",
            "Y",
            "Z",
            "#"
    };

    /**
     * 选中字母改变动作监听
     */
    private OnTouchingLetterChangedListener listener;
    /**
     * 选中的字母的位序
     */
    private int selectedIndex = -1;
    /**
     * One Paint is shared by every letter, and onDraw resets its color and bold flag for each
     * letter.
     */
    private Paint paint = new Paint();
    /**
     * 依赖这个view 的TextView 用来展示正中显示的字母
     */
    private TextView letterHintView;
    /**
     * 普通颜色
     */
    private int textColor = Color.parseColor("#999999");


    public SideBar(Context context) {
        super(context);
        // Every constructor calls initPaint, so the text size is set before the first draw.
        initPaint();
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    private void initPaint(){
        paint.setColor(Color.rgb(0x17, 0x7a, 0x7e));
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setAntiAlias(true);
        paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.sp_11));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        // The slot is y as a fraction of the height times 28, truncated. With a height of 560, y =
        // 100 gives 5, which is "E". A y past the bottom gives 28 or more and is ignored below.
        final float y = event.getY();
        final int oldChoose = selectedIndex;
        final OnTouchingLetterChangedListener listener = this.listener;
        //点击Y坐标所占总高度的比例 * letters数组的长度就等于点击letters中的个数。
        final int c = (int) (y / getHeight() * letters.length);

        switch (action) {
            // Lifting the finger clears the highlight and hides the hint without calling the
            // listener.
            case MotionEvent.ACTION_UP:
                selectedIndex = -1;
                invalidate();
                if (letterHintView != null) {
                    letterHintView.setVisibility(View.INVISIBLE);
                }
                break;

            default:
                // Down, move and other actions land here. Events in the same slot are ignored, so
                // the listener fires once per slot change.
                if (oldChoose != c) {
                    if (c >= 0 && c < letters.length) {
                        if (listener != null) {
                            listener.onLetterChanged(letters[c]);
                        }
                        if (letterHintView != null) {
                            letterHintView.setText(letters[c]);
                            letterHintView.setVisibility(View.VISIBLE);
                        }
                        selectedIndex = c;
                        invalidate();
                    }
                }
                break;
        }
        // Returning true consumes every event, so the strip keeps receiving the rest of the
        // gesture.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int height = getHeight();
        final int width = getWidth();
        // 获取每一个字母的高度
        final float singleHeight = height *1.0f / letters.length;

        // Each slot is height/28 tall, and a letter's baseline sits at the bottom of its slot. For
        // example, a height of 560 gives 20 per slot and puts "A" (index 1) at y = 40.
        for (int i = 0; i < letters.length; i++) {
            // 选中字母标蓝
            if (i == selectedIndex) {
                paint.setColor(Color.BLUE);
                paint.setFakeBoldText(true);
            } else {
                paint.setColor(textColor);
                paint.setFakeBoldText(false);
            }
            // x坐标等于中间 - 字符串宽度的一半.
            float xPos = width / 2 - paint.measureText(letters[i]) / 2;
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(letters[i], xPos, yPos, paint);
        }
    }

    /**
     * 提供一个接口方法，用于Activity 监听选中字母的变化
     * @param listener
     */
    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        // Replaces any earlier listener. Null simply stops callbacks, since each call is
        // null-checked.
        this.listener = listener;
    }

    /**
     * 显示选中字母的TextView
     *
     * @param textView
     */
    public void setTextView(TextView textView) {
        letterHintView = textView;
    }

    public interface OnTouchingLetterChangedListener {
        void onLetterChanged(String letter);
    }

}
