/*
 * Draws text vertically on a ruled grid, one character per cell, filling columns from right to
 * left and each column from top to bottom, and reveals it one character at a time. setText starts
 * a background thread whose run loop raises currentIndex every 100 ms and posts an invalidate;
 * onDraw draws only the characters before index currentIndex - 1 and stops there. revealThread
 * names the thread allowed to advance, so a newer reveal replaces an older one.
 */
package cn.beldaria.familytree.view.common.verticalTextView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import cn.beldaria.familytree.utils.ViewUtil;

public class VerticalTextView extends View implements Runnable {

    private TextPaint mainPaint;
    private String mainColor = "#333333";
    /**
     * Text sizes and the grid stroke width are in pixels, since Paint values are not scaled.
     */
    private int mainSize = 50;
    private TextPaint highlightPaint;
    private String highlightColor = "#b20b30";
    private int highlightSize = 50;
    private TextPaint gridPaint;
    private Rect cellRect;
    private String gridColor = "#B6A89A";
    private int gridStrokeWidth = 3;
    private float margin = 20;
    private String text = "";
    /**
     * Vertical pitch of the rows; the drawn cell is shorter, as worked out in onDraw.
     */
    private int cellHeight = 70;
    private int columns = 8;
    private int cellWidth = 0;
    /**
     * Drawing stops at character currentIndex - 1, so the initial 1 shows nothing; written by the
     * reveal thread and read on the UI thread, hence volatile.
     */
    private volatile int currentIndex = 1;
    /**
     * Only the thread stored here keeps advancing currentIndex; an older reveal thread sees the
     * mismatch and returns.
     */
    private volatile Thread revealThread;

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public VerticalTextView(Context context) {
        super(context);
        initPaints();
    }

    private void initPaints() {
        mainPaint = new TextPaint();
        mainPaint.setAntiAlias(true);
        mainPaint.setTextAlign(Paint.Align.CENTER);
        mainPaint.setColor(Color.parseColor(mainColor));
        mainPaint.setTextSize(mainSize);
        mainPaint.setFakeBoldText(true);
        highlightPaint = new TextPaint();
        highlightPaint.setAntiAlias(true);
        highlightPaint.setTextAlign(Paint.Align.CENTER);
        highlightPaint.setColor(Color.parseColor(highlightColor));
        highlightPaint.setTextSize(highlightSize);
        highlightPaint.setTypeface(Typeface.DEFAULT_BOLD);

        gridPaint = new TextPaint();
        gridPaint.setAntiAlias(true);
        gridPaint.setTextAlign(Paint.Align.CENTER);
        gridPaint.setColor(Color.parseColor(gridColor));
        gridPaint.setStrokeWidth(gridStrokeWidth);

        cellRect = new Rect();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画上下两条
        canvas.drawLine(margin, margin, getWidth() - margin, margin, gridPaint);
        canvas.drawLine(margin, getHeight() - margin, getWidth() - margin, getHeight() - margin, gridPaint);

        //画中间的竖线
        cellWidth = (int) ((getWidth() - margin * 2) / columns);
        for (int i = 0; i <= columns; i++) {
            canvas.drawLine(margin + i * cellWidth, margin, margin + i * cellWidth, getHeight() - margin, gridPaint);
        }

        if (!TextUtils.isEmpty(text)) {
            // Layout starts at the top row of the rightmost column.
            int currentRow = 0;
            int currentColumn = columns;
            for (int i = 0; i < text.length(); i++) {
                // Returning here hides every character from index currentIndex - 1 on, e.g.
                // currentIndex 3 shows characters 0 and 1 only.
                if (currentIndex == i + 1) return;        //使用定时器模拟动画
                String keyword = String.valueOf(text.charAt(i));
                // A dash or full stop is not drawn; it moves to the top of the next column to the
                // left. Column 1 is the floor, so later separators keep text in the leftmost
                // column.
                if (keyword.equals("-") || keyword.equals("。")) {
                    currentColumn--;
                    currentRow = 0;
                    if (currentColumn <= 0) {
                        currentColumn = 1;
                    }
                    continue;
                } else {
                    // Horizontally the cell fills its column; vertically top = 2 * margin + row *
                    // cellHeight and bottom = margin + (row + 1) * cellHeight, with the row
                    // advanced in place. With margin 20 and cellHeight 70, row 0 is 40 to 90 and
                    // row 1 is 110 to 160, so cells are 50 px tall with 20 px gaps.
                    cellRect.set((int) (margin + (currentColumn - 1) * cellWidth), (int) (margin * 2 + currentRow * cellHeight), (int) (margin + currentColumn * cellWidth), (int) (margin + (currentRow = currentRow + 1) * cellHeight));
                    // The three leftmost columns use the highlight paint, all others the main
                    // paint.
                    if (currentColumn > 3) {
                        ViewUtil.drawTextCentered(canvas, cellRect, keyword, mainPaint);
                    } else {
                        ViewUtil.drawTextCentered(canvas, cellRect, keyword, highlightPaint);
                    }
                }
            }
        }
    }

    @Override
    public synchronized void run() {
        if (!TextUtils.isEmpty(text)) {
            int len = text.length();
            for (int i = 0; i < len; i++) {
                if (Thread.currentThread() != revealThread) return;
                // Set to i + 2 before the pause so the following redraw shows characters 0 to i;
                // the last pass sets len + 1, letting onDraw draw every character. Separators take
                // a tick too, with no visible change.
                currentIndex = i + 2;
                try {
                    // The 100 ms pause sets the reveal speed; an interrupt is only logged and the
                    // loop goes on.
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                this.postInvalidate();
            }
        }
    }

    public void setText(String str) {
        // null is treated as empty text.
        if (str == null) {
            str = "";
        }
        // An unchanged string starts no new reveal; a changed one starts a fresh thread that
        // supersedes any running one through revealThread.
        if (!text.equals(str)) {
            text = str;
            revealThread = new Thread(this);
            revealThread.start();
        }
    }
}
