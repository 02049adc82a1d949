/*
 * Lays out a card as vertical columns read right to left. The rightmost column, columnMargin wide,
 * shows the name one character per row, and the rest of the width is split into equal columns, one
 * per entry of values, separated by accent-coloured rules. Column 0 shows only its value, in a
 * larger size; every other column shows a small dot or its label from names, then its value
 * beneath. drawVerticalText stacks characters downward and returns where it stopped, which sets
 * where the value starts. setDatas replaces the content and redraws, and onSizeChanged recomputes
 * the column width.
 */
package cn.beldaria.familytree.view.friend;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.utils.ViewUtil;

public class NameCardDetailView extends View {

    private Paint paint;
    private int smallTextSize = getResources().getDimensionPixelOffset(R.dimen.sp_12);
    private int nameTextSize = getResources().getDimensionPixelOffset(R.dimen.sp_30);
    private int rankTextSize = getResources().getDimensionPixelOffset(R.dimen.sp_16);
    /**
     * Labels are paired with values by index; an entry of "·" draws a dot in place of a label, and
     * entry 0 is never drawn.
     */
    private String[] names = new String[]{"", "·", "·", "·", "字辈", "堂号","生肖", "始祖", "祖籍地",};
    /**
     * Modified in place by setDatas; its length sets the column count.
     */
    private String[] values = {"排行老大", "私塾", "蜀汉昭烈帝", "益州成都", "玄", "蜀汉堂", "牛", "中山靖王刘胜", "幽州涿县"};
    private String name = "刘备";
    private int columnWidth;
    private Rect textBounds;
    private Rect cellBounds;
    private final int textColor = Color.parseColor("#333333");
    private final int accentColor = Color.parseColor("#A26000");
    private int columnMargin = getResources().getDimensionPixelOffset(R.dimen.dp_36);
    private int lineWidth = getResources().getDimensionPixelOffset(R.dimen.dp_1);
    private final int lineGap = getResources().getDimensionPixelOffset(R.dimen.dp_1);
    private final int bulletSpacing = getResources().getDimensionPixelOffset(R.dimen.dp_5);
    private final int sectionSpacing = getResources().getDimensionPixelOffset(R.dimen.dp_10);
    private int bulletRadius = getResources().getDimensionPixelOffset(R.dimen.dp_2);

    public NameCardDetailView(Context context) {
        super(context);
        init();
    }

    public NameCardDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NameCardDetailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(smallTextSize);
        paint.setFakeBoldText(true);
        paint.setStrokeWidth(lineWidth);
        paint.setColor(textColor);
        textBounds = new Rect();
        cellBounds = new Rect();
    }

    public String getName() {
        return name;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int itemStart = getWidth() - columnMargin;
        int itemEnd = getWidth();
        // An empty or null name skips the name text, but the rule left of its column is still
        // drawn.
        if (!TextUtils.isEmpty(name)) {
            paint.setTextSize(nameTextSize);
            paint.setFakeBoldText(true);
            paint.setColor(textColor);
            cellBounds.set(itemStart, 0, itemEnd, getHeight());
            drawVerticalText(name, cellBounds, paint, canvas);
        }
        paint.setColor(accentColor);
        canvas.drawLine(itemStart, 0, itemStart, getHeight(), paint);
        paint.setColor(textColor);
        for (int i = 0; i < values.length; i++) {
            // This local shadows the name field, which is only drawn above.
            String name = names[i];
            String value = values[i];
            // Column i runs from columnMargin + (i + 1) * columnWidth to columnMargin + i *
            // columnWidth in from the right edge; with width 1000, margin 100 and columnWidth 101,
            // column 0 spans x 799 to 900.
            itemStart = getWidth() - columnMargin - columnWidth * (i + 1);
            itemEnd = getWidth() - columnMargin - columnWidth * i;
            cellBounds.set(itemStart, 0, itemEnd, getHeight());
            if (i == 0) {
                paint.setTextSize(rankTextSize);
                paint.setFakeBoldText(true);
                drawVerticalText(value, cellBounds, paint, canvas);
            } else {
                if ("·".equals(name)) {
                    paint.setColor(textColor);
                    // The dot touches the top edge, and the value starts bulletSpacing below it.
                    canvas.drawCircle(itemStart + (columnWidth >> 1), bulletRadius, bulletRadius, paint);
                    cellBounds.top = bulletRadius * 2 + bulletSpacing;
                } else {
                    paint.setColor(textColor);
                    paint.setTextSize(smallTextSize);
                    paint.setFakeBoldText(true);
                    int textBottom = drawVerticalText(name, cellBounds, paint, canvas);
                    // The value starts sectionSpacing below the last label character.
                    cellBounds.top = textBottom + sectionSpacing;
                }
                if (!TextUtils.isEmpty(value)) {
                    paint.setColor(textColor);
                    paint.setTextSize(smallTextSize);
                    paint.setFakeBoldText(false);
                    drawVerticalText(value, cellBounds, paint, canvas);
                }
            }
            // The leftmost column gets no rule on its left side.
            if (i != values.length - 1) {
                paint.setColor(accentColor);
                canvas.drawLine(itemStart, 0, itemStart, getHeight(), paint);
            }
        }
    }

    /**
     * Draws text one character per row from cellBounds.top, each row as tall as its character
     * measures, with lineGap between rows, and returns the y just below the last row. If a row
     * other than the final two would end within one character height of the view's bottom, three
     * small dots replace the rest of the text and the view height is returned, which pushes any
     * following value off the view.
     */
    private int drawVerticalText(String text, Rect cellBounds, Paint paint, Canvas canvas) {
        int top = cellBounds.top;
        for (int i = 0; i < text.length(); i++) {
            String substring = String.valueOf(text.charAt(i));
            int textHeight = ViewUtil.measureTextSize(paint, substring)[1];
            textBounds.set(cellBounds.left, top, cellBounds.right, top + textHeight);
            // Example: view height 600 and character height 40; a row ending at 570 exceeds 560,
            // so the text is cut if at least two characters follow this one.
            if (i < text.length() - 2 && textBounds.bottom > getHeight() - textHeight) {
                int left = cellBounds.left + (cellBounds.right - cellBounds.left) / 2;
                int dotRadius = bulletRadius / 2;
                for (int j = 0; j < 3; j++) {
                    // The dots start at the top of the row that was not drawn, spaced 4 * lineGap
                    // + dotRadius apart.
                    canvas.drawCircle(left, top + (lineGap * 4 + dotRadius) * (j + 1),
                            dotRadius, paint);
                }
                return getHeight();
            }
            ViewUtil.drawTextCentered(canvas, textBounds, substring, paint);
            top = textBounds.bottom + lineGap;
        }
        return top;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Each column gets an equal share of the width left of the name column, plus one pixel; w
        // 1000, margin 100 and nine values give 900 / 9 + 1 = 101.
        columnWidth = (w - columnMargin) / values.length + 1;
    }

    /**
     * Empty or null arguments become fixed fallback text for the first four columns and an empty
     * string for the rest. An empty value skips drawing the value, though its label or dot still
     * shows.
     */
    public void setDatas(String name, String rank, String school, String job, String residence, String generationName,
            String hallName, String ancestor, String ancestralHome, String zodiac) {
        this.name = name;
        values[0] = TextUtils.isEmpty(rank) ? "暂无排行" : rank;
        values[1] = TextUtils.isEmpty(school) ? "毕业院校" : school;
        values[2] = TextUtils.isEmpty(job) ? "公司职位" : job;
        values[3] = TextUtils.isEmpty(residence) ? "现居地" : residence;
        values[4] = TextUtils.isEmpty(generationName) ? "" : generationName;
        values[5] = TextUtils.isEmpty(hallName) ? "" : hallName;
        // zodiac goes to index 6 to match the order of names, not its place in the parameter list.
        values[6] = TextUtils.isEmpty(zodiac) ? "" : zodiac;
        values[7] = TextUtils.isEmpty(ancestor) ? "" : ancestor;
        values[8] = TextUtils.isEmpty(ancestralHome) ? "" : ancestralHome;
        postInvalidate();
    }
}
