/*
 * Draws a horizontal scale along the bottom edge of the view, with one tick per entity in the
 * list; the selected entity sits at the centre and gets a double-height tick. Positions are not
 * stored ahead of time. Every onDraw calls layoutEntities, which writes each entity's Point from
 * the view width, selectedIndex and the live dragOffset. onTouch updates dragOffset while a finger
 * moves and, on lift, folds it into selectedIndex and redraws. Callers fill the list returned by
 * getDynastyList and may jump to an entry with setIndex.
 */
package cn.beldaria.familytree.view.family.scaleView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class DynastyScaleView extends View implements View.OnTouchListener, Runnable {
    private Paint paint;
    private Paint dashedPaint;
    private Rect bounds;
    /**
     * Line width in pixels for the axis and major ticks; minor ticks use half of it, and half of
     * it is subtracted from the coordinates so lines keep inside the view's bottom edge.
     */
    private int strokeWidth;
    private int color;
    /**
     * Height of an ordinary major tick; the selected tick is twice this, and minor ticks fill only
     * the span from tickLength to tickLength / 2 above the bottom.
     */
    private int tickLength;
    private int selectedIndex;
    private List<DynastyViewEntity> entities;
    /**
     * Pixel shift applied to every tick while dragging; it is rebuilt from scratch on each move
     * and cleared to zero after a lift.
     */
    private int dragOffset = 0;
    /**
     * Distance in pixels between neighbouring ticks, also the unit used to turn a drag into index
     * steps.
     */
    private int itemSpacing = 150;
    private float touchDownX = 0f;

    public DynastyScaleView(Context context) {
        super(context);
        init();
    }

    public DynastyScaleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DynastyScaleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        setOnTouchListener(this);
        strokeWidth = 6;
        color = Color.parseColor("#F6B766");
        tickLength = 30;
        selectedIndex = 0;
        entities = new ArrayList<>();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setTextSize(50);
        paint.setColor(color);
        bounds = new Rect();
        dashedPaint = new Paint();
        dashedPaint.setAntiAlias(true);
        dashedPaint.setStrokeWidth(strokeWidth);
        dashedPaint.setTextSize(50);
        dashedPaint.setColor(color);
        dashedPaint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));
    }





    /**
     * Returns the live list itself, so entries added by callers appear on the next redraw.
     */
    public List<DynastyViewEntity> getDynastyList() {
        return entities;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing, not even the axis, is drawn for an empty list.
        if (entities == null || entities.size() <= 0) return;
        // Positions are recomputed on every frame because width, selection and drag may all have
        // changed since the last one.
        layoutEntities();
        paint.setStrokeWidth(strokeWidth);
        canvas.drawLine(entities.get(0).getPoint().x - strokeWidth / 2, getHeight() - strokeWidth / 2,
                entities.get(entities.size() - 1).getPoint().x - strokeWidth / 2, getHeight() - strokeWidth / 2, paint);
        Point point = entities.get(0).getPoint();
        // The dashed extension fills the gap from the left edge when the first tick lies right of
        // it, as after dragging right at index 0; the block below does the same past the last
        // tick.
        if (point.x > 0) {
            canvas.drawLine(0 - strokeWidth / 2, getHeight() - strokeWidth / 2,
                    point.x - strokeWidth / 2, getHeight() - strokeWidth / 2, dashedPaint);
        }
        point = entities.get(entities.size() - 1).getPoint();
        if (point.x < getWidth()) {
            canvas.drawLine(point.x - strokeWidth / 2, getHeight() - strokeWidth / 2,
                    getWidth() - strokeWidth / 2, getHeight() - strokeWidth / 2, dashedPaint);
        }
        for (int i = 0; i < entities.size(); i++) {
            int x = entities.get(i).getPoint().x;
            // Ticks outside the visible width are skipped, and the half-stroke margin still draws
            // one whose edge overlaps the view.
            if (x + strokeWidth / 2 > 0 && x - strokeWidth / 2 < getWidth()) {
                paint.setStrokeWidth(strokeWidth);
                if (i == selectedIndex) {
                    canvas.drawLine(x - strokeWidth / 2, getHeight() - tickLength * 2, x - strokeWidth / 2, getHeight(), paint);
                } else {
                    canvas.drawLine(x - strokeWidth / 2, getHeight() - tickLength, x - strokeWidth / 2, getHeight(), paint);
                }
            }
            // Two thinner minor ticks go between each pair of neighbours, at one and two thirds of
            // the spacing: with 150 px that is 50 and 100 px right of tick i.
            if (i < entities.size() - 1) {
                paint.setStrokeWidth(strokeWidth / 2);
                int xx = entities.get(i).getPoint().x + itemSpacing / 3;
                if (xx + strokeWidth / 4 > 0 && xx - strokeWidth / 4 < getWidth()) {
                    canvas.drawLine(xx - strokeWidth / 4, getHeight() - tickLength, xx - strokeWidth / 4, getHeight() - tickLength / 2, paint);
                }
                xx = entities.get(i).getPoint().x + itemSpacing / 3 * 2;
                if (xx + strokeWidth / 4 > 0 && xx - strokeWidth / 4 < getWidth()) {
                    canvas.drawLine(xx - strokeWidth / 4, getHeight() - tickLength, xx - strokeWidth / 4, getHeight() - tickLength / 2, paint);
                }
            }
        }
    }

    private void layoutEntities() {
        for (int i = 0; i < entities.size(); i++) {
            DynastyViewEntity entity = entities.get(i);
            if (entity.getPoint() == null) {
                entity.setPoint(new Point());
            }
            // Example: width 1080, selectedIndex 2, no drag; entity 0 lands at 540 + (0 - 2) * 150
            // = 240 and entity 2 at the centre, 540.
            int center = getWidth() / 2;
            entity.getPoint().x = center + (i - selectedIndex) * itemSpacing + dragOffset;
        }
    }



    @Override
    public void run() {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int motionAction = event.getAction();
        switch (motionAction) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                // Stops parent containers from intercepting the gesture, so the horizontal drag
                // keeps reaching this view.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // The offset is measured from the down position, not accumulated, and scaled to
                // two thirds of finger travel; the cast truncates before the integer divide, so a
                // 100.7 px move gives 100 / 3 * 2 = 66.
                dragOffset = (int) (event.getX() - touchDownX) / 3 * 2;
                postInvalidate();
                v.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                // Example with spacing 150: dragOffset 400 gives skipIndex 2 and remainder 100 >
                // 75, so the index drops by 3. dragOffset -200 gives skipIndex -1, since Java
                // truncates toward zero, and remainder -50, which is within half a spacing, so the
                // index rises by 1. Dragging right moves to lower indices.
                int skipIndex = dragOffset / itemSpacing;
                dragOffset = dragOffset % itemSpacing;
                selectedIndex -= skipIndex;
                if (dragOffset > itemSpacing / 2) {
                    selectedIndex -= 1;
                } else if (dragOffset < -itemSpacing / 2) {
                    selectedIndex += 1;
                }
                // The result is clamped into the list's index range; with an empty list the two
                // checks end at 0.
                if (selectedIndex >= entities.size() - 1) {
                    selectedIndex = entities.size() - 1;
                }
                if (selectedIndex <= 0) {
                    selectedIndex = 0;
                }
                dragOffset = 0;
                postInvalidate();
                v.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            default:
                break;
        }
        // Returning true consumes every event, so MOVE and UP keep arriving after DOWN.
        return true;
    }


    /**
     * The index is stored as given, without clamping; an index outside the list leaves no tick
     * drawn tall and shifts the whole scale accordingly.
     */
    public void setIndex(int index) {
        selectedIndex = index;
        dragOffset = 0;
        postInvalidate();
    }

    public interface DynastyChangeListener {

    }

    public void setListener(DynastyChangeListener listener) {
    }
}
