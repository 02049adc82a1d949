/*
 * Draws each map entity's name as text in a grid of COLUMNS columns with enough rows to hold them
 * all. The current name is drawn in red and, if needScale is set, larger. setList replaces the
 * entities and starts a timer that advances current every AUTO_PLAY_MS, wrapping at the end, and
 * reports each step. A tap makes the name under the finger current and reports it. stop, also run
 * on detach, ends the timer, and running makes an already-queued tick do nothing.
 */
package cn.beldaria.familytree.view.zupu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import cn.beldaria.familytree.mvp.model.homePage.ZupuMapEntity;

/**
 * The provinces of the genealogy map as marks, laid out in rows. A tap on a mark reports it with
 * its index; while shown, every AUTO_PLAY_MS the next mark is reported to onAutoPlay with an index
 * inside the dynamics count given to setList, until stop.
 */
public class ChinaMapScaleView extends View {
    private static final long AUTO_PLAY_MS = 3000;
    private static final int COLUMNS = 4;

    private final List<ZupuMapEntity> marks = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OperateListener listener;
    /**
     * Auto-play indices are reported modulo this, so they stay below it. At zero or below,
     * onAutoPlay is never called, though current still advances.
     */
    private int dataCount;
    /**
     * -1 means nothing is current, so the first tick selects mark 0.
     */
    private int current = -1;
    private boolean needScale = true;
    private boolean running;

    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            if (!running || marks.isEmpty()) return;
            current = (current + 1) % marks.size();
            invalidate();
            // For example, with 10 marks and dataCount 4, current 6 is reported as index 2.
            if (listener != null && dataCount > 0) listener.onAutoPlay(marks.get(current), current % dataCount);
            postDelayed(this, AUTO_PLAY_MS);
        }
    };

    public ChinaMapScaleView(Context context) {
        super(context);
    }

    public ChinaMapScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChinaMapScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOperateListener(OperateListener listener) {
        this.listener = listener;
    }

    /** Whether a shown mark is drawn larger. */
    public void setNeedScale(boolean needScale) {
        this.needScale = needScale;
        invalidate();
    }

    public void setList(List<ZupuMapEntity> list, int dataCount) {
        marks.clear();
        if (list != null) marks.addAll(list);
        this.dataCount = dataCount;
        current = -1;
        invalidate();
        // Removing any pending tick before restarting keeps repeated setList calls from stacking
        // timers.
        stop();
        running = true;
        postDelayed(autoPlay, AUTO_PLAY_MS);
    }

    public void stop() {
        running = false;
        removeCallbacks(autoPlay);
    }

    private String nameOf(ZupuMapEntity entity) {
        return entity.getName() == null ? "" : entity.getName().getName();
    }

    private int cellWidth() {
        // At least 1 so the divisions in onTouchEvent never divide by zero.
        return Math.max(1, getWidth() / COLUMNS);
    }

    private int cellHeight() {
        // Ceiling division: 9 marks in 4 columns give 3 rows. The outer max keeps one row when the
        // list is empty.
        int rows = Math.max(1, (marks.size() + COLUMNS - 1) / COLUMNS);
        return Math.max(1, getHeight() / rows);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = cellHeight() / 3f;
        for (int i = 0; i < marks.size(); i++) {
            paint.setColor(i == current ? Color.RED : Color.DKGRAY);
            paint.setTextSize(i == current && needScale ? size * 1.3f : size);
            // The text starts an eighth into its cell, with its baseline at the cell's vertical
            // middle.
            float x = (i % COLUMNS) * cellWidth() + cellWidth() / 8f;
            float y = (i / COLUMNS) * cellHeight() + cellHeight() / 2f;
            canvas.drawText(nameOf(marks.get(i)), x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Claiming the down event makes the same gesture's up event arrive here.
        if (event.getAction() == MotionEvent.ACTION_DOWN) return true;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The row comes from y and the column from x. For example, at 400x300 with 12 marks,
            // cells are 100x100, and a tap at (250, 150) gives 1 * 4 + 2 = 6.
            int index = (int) (event.getY() / cellHeight()) * COLUMNS + (int) (event.getX() / cellWidth());
            // A tap outside every mark, or with no listener set, selects and reports nothing.
            if (index >= 0 && index < marks.size() && listener != null) {
                current = index;
                invalidate();
                listener.onMarkClick(marks.get(index), index, nameOf(marks.get(index)));
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping here keeps queued ticks from running after the view leaves its window.
        stop();
        super.onDetachedFromWindow();
    }

    public interface OperateListener {
        void onMarkClick(ZupuMapEntity entity, int index, String name);

        void onAutoPlay(ZupuMapEntity entity, int index);
    }
}
