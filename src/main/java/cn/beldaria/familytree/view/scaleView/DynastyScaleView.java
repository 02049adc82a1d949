/*
 * Draws a horizontal ruler with one major tick per DynastyViewEntity, keeping the selected
 * entity's double-height tick at the horizontal centre. Every draw recomputes each entity's x from
 * selectedIndex and the live drag offset, then draws a solid baseline between the first and last
 * ticks, dashed extensions to the view edges, and two minor ticks between neighbours. Dragging
 * shifts the ruler by two thirds of the finger's travel; on release the offset is rounded to whole
 * ticks, the index is clamped to the list and the listener is told the new index.
 */
package cn.beldaria.familytree.view.scaleView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class DynastyScaleView extends View implements View.OnTouchListener, Runnable {

    private Paint linePaint;
    private Paint dashPaint;
    private int selectedIndex;
    /**
     * Pixels the ruler is shifted during a drag, positive moving ticks right; it is folded into
     * selectedIndex and reset to 0 on release.
     */
    private int scrollOffset = 0;
    private int lineColor;
    private int strokeWidth;
    /**
     * Pixel gap between neighbouring major ticks; minor ticks fall at a third and two thirds of
     * it.
     */
    private int itemSpacing = 150;
    private float touchStartX = 0;
    /**
     * Height of a normal major tick; the selected tick is twice this.
     */
    private int tickHeight;
    private List<DynastyViewEntity> entities;
    private DynastyChangeListener listener;

    public DynastyScaleView(Context context) {
        super(context);
        initView();
    }

    public DynastyScaleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DynastyScaleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 初始化View，点击，两条线，
     */
    private void initView() {
        setOnTouchListener(this);
        strokeWidth = 6;
        lineColor = Color.parseColor("#F6B766");
        tickHeight = 30;
        selectedIndex = 0;
        entities = new ArrayList<>();
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setTextSize(50);
        linePaint.setColor(lineColor);

        textBounds = new Rect();

        dashPaint = new Paint();
        dashPaint.setAntiAlias(true);
        dashPaint.setStrokeWidth(strokeWidth);
        dashPaint.setTextSize(50);
        dashPaint.setColor(lineColor);
        DashPathEffect effects = new DashPathEffect(new float[]{10, 10}, 0);
        dashPaint.setPathEffect(effects);
    }

    private Rect textBounds;

    /**
     * 绘制刻度
     *
     * @param canvas 画布
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Returning early for an empty list also keeps the first and last lookups below from
        // running on no entries.
        if (entities == null || entities.size() <= 0) {
            return;
        }

        updateEntityPositions();
        linePaint.setStrokeWidth(strokeWidth);
        // Lines are shifted left and raised by half the stroke width so the baseline sits fully
        // inside the bottom edge.
        canvas.drawLine(entities.get(0).getPosition().x - strokeWidth / 2,
                getHeight() - strokeWidth / 2,
                entities.get(entities.size() - 1).getPosition().x - strokeWidth / 2,
                getHeight() - strokeWidth / 2, linePaint);
        Point first = entities.get(0).getPosition();
        // Dashed lines fill any gap between the view edges and the first or last tick.
        if (first.x > 0) {
            canvas.drawLine(0 - strokeWidth / 2,
                    getHeight() - strokeWidth / 2,
                    first.x - strokeWidth / 2,
                    getHeight() - strokeWidth / 2, dashPaint);
        }

        Point last = entities.get(entities.size() - 1).getPosition();
        if (last.x < getWidth()) {
            canvas.drawLine(last.x - strokeWidth / 2,
                    getHeight() - strokeWidth / 2,
                    getWidth() - strokeWidth / 2,
                    getHeight() - strokeWidth / 2, dashPaint);
        }

        for (int i = 0; i < entities.size(); i++) {
            int x = entities.get(i).getPosition().x;
            if (x + strokeWidth / 2 > 0 && x - strokeWidth / 2 < getWidth()) {
                linePaint.setStrokeWidth(strokeWidth);
                if (i == selectedIndex) {
                    canvas.drawLine(x - strokeWidth / 2, getHeight() - tickHeight * 2, x - strokeWidth / 2, getHeight(), linePaint);
                } else {
                    canvas.drawLine(x - strokeWidth / 2, getHeight() - tickHeight, x - strokeWidth / 2, getHeight(), linePaint);
                }
            }

            // Minor ticks go between each pair of neighbours, 50 and 100 px past tick i with the
            // default spacing, at half stroke width, from tickHeight up to tickHeight / 2 above
            // the bottom, so they float above the baseline.
            if(i < entities.size() - 1){
                linePaint.setStrokeWidth(strokeWidth / 2);
                int index;

                index = entities.get(i).getPosition().x + itemSpacing / 3;
                if(index + strokeWidth / 4 > 0 && index - strokeWidth / 4 < getWidth()){
                    canvas.drawLine(index - strokeWidth / 4, getHeight() - tickHeight, index - strokeWidth / 4, getHeight() - tickHeight / 2, linePaint);
                }

                index = entities.get(i).getPosition().x + itemSpacing / 3 * 2;
                if(index + strokeWidth / 4 > 0 && index - strokeWidth / 4 < getWidth()){
                    canvas.drawLine(index - strokeWidth / 4, getHeight() - tickHeight, index - strokeWidth / 4, getHeight() - tickHeight / 2, linePaint);
                }
            }
        }
    }



    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = event.getX();
                v.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // The offset is measured from the down point, not the previous move, so each move
                // replaces rather than adds to the shift.
                int diff = (int) (event.getX() - touchStartX);
                //控制移动的距离
                scrollOffset = diff / 3 * 2;
                postInvalidate();
                v.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                //松开手指
                int moveOffset = scrollOffset / itemSpacing;
                int subOffset = scrollOffset % itemSpacing;
                selectedIndex = selectedIndex - moveOffset;
                if (subOffset > itemSpacing / 2) {
                    selectedIndex--;
                } else if (subOffset < -itemSpacing / 2) {
                    selectedIndex++;
                }

                // The upper clamp runs first, so an empty list ends at 0 after both checks.
                if (selectedIndex >= entities.size() - 1) {
                    selectedIndex = entities.size() - 1;
                }
                if (selectedIndex <= 0) {
                    selectedIndex = 0;
                }

                scrollOffset = 0;
                postInvalidate();
                if (listener != null) {
                    listener.onIndexChanged(selectedIndex);
                }
                v.getParent().requestDisallowInterceptTouchEvent(true);
                break;
        }
        // Returning true consumes every event, so View's own onTouchEvent is not reached.
        return true;
    }

    /**
     * 更新所有的刻度坐标
     */
    private void updateEntityPositions(){

        int centerX;
        for(int i = 0; i < entities.size(); i++) {
            DynastyViewEntity entity = entities.get(i);
            if(entity.getPosition() == null){
                entity.setPosition(new Point());
            }
            centerX = getWidth() / 2;
            // Entity i is placed itemSpacing * (i - selectedIndex) from the centre, so the
            // selected one sits at getWidth() / 2 plus the drag offset.
            entity.getPosition().x = centerX + itemSpacing * (i - selectedIndex) + scrollOffset;
        }
    }

    /**
     * Copies the given entries into the view's own list and restarts at index 0 without notifying
     * the listener.
     */
    public void setDynastyList(List<DynastyViewEntity> list) {
        entities.clear();
        entities.addAll(list);
        selectedIndex = 0;
        scrollOffset = 0;
        postInvalidate();
    }

    /**
     * 设置选中的Index值
     *
     * @param selectedIndex 中心位置点选中的index
     */
    public void setIndex(int selectedIndex){
        // Sets the index directly and clears the drag offset; unlike moveToNext, the listener is
        // not called.
        this.selectedIndex = selectedIndex;
        scrollOffset = 0;
        postInvalidate();
    }

    /**
     * 移动到下一个刻度
     */
    public void moveToNext() {
        // Only moves when a later entry exists, then tells the listener the new index.
        if (selectedIndex + 1 <= entities.size() - 1) {
            selectedIndex++;
            scrollOffset = 0;
            postInvalidate();
            if (listener != null) {
                listener.onIndexChanged(selectedIndex);
            }
        }
    }

    /**
     * 移动到上一个刻度
     */
    public void moveToPrevious() {
        if (selectedIndex - 1 >= 0) {
            selectedIndex--;
            scrollOffset = 0;
            postInvalidate();
            if (listener != null) {
                listener.onIndexChanged(selectedIndex);
            }
        }
    }

    /**
     * Returns the view's own list, so changes made to it show on the next draw.
     */
    public List<DynastyViewEntity> getDynastyList(){
        return entities;
    }

    public void setListener(DynastyChangeListener listener){
        this.listener = listener;
    }

    public interface DynastyChangeListener {
        void onIndexChanged(int index);
    }

    @Override
    public void run() {

    }
}
