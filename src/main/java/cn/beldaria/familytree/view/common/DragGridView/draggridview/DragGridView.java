/*
 * Turns a grid into one that can be reordered by long press. A down touch seen in
 * onInterceptTouchEvent installs a long-click listener, and that listener snapshots the pressed
 * cell into a bitmap shown in a WindowManager overlay that follows the finger. While the finger
 * moves, handleDragMove slides each cell between the dragged slot and the slot under the finger by
 * one slot with a TranslateAnimation. Only when the target cell's animation ends does
 * BaseDragAdapter.move run and startPosition/dragPosition advance, and isAnimating holds back new
 * moves until then. Lifting or cancelling removes the overlay and resets the adapter's drag state
 * and highlight.
 */
package cn.beldaria.familytree.view.common.DragGridView.draggridview;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.common.DragGridView.ExplosionField.ExplosionField;
import cn.beldaria.familytree.view.common.DragGridView.base.BaseDragAdapter;
import cn.beldaria.familytree.view.common.DragGridView.tools.Util;

public class DragGridView extends GridView {
    private static final String TAG = "DragGridView";
    /**
     * Factor applied to the snapshot's width and height for the floating image unless the scale
     * attribute overrides it, so a 100 px cell shows as 120 px.
     */
    private static final double DEFAULT_SCALE = 1.2;
    private static final int DEFAULT_DRAG_BG_COLOR = Color.parseColor("#f5f5f5");
    private static final int DEFAULT_COLUMNS = 0;
    private static final int DEFAULT_FIXED_NUMS = 0;

    /**
     * drag图片的ImageView
     */
    private View dragImageView = null;
    /**
     * Grid-local coordinates of the latest ACTION_DOWN; downX/downY hold the same values and feed
     * the grip offsets.
     */
    public int lastTouchX;
    public int lastTouchY;
    public int downX;
    public int downY;
    /**
     * Distance from the pressed cell's top-left corner to the finger at press time, subtracted
     * from the finger position so the overlay keeps that grip point under the finger.
     */
    private int touchOffsetX;
    private int touchOffsetY;
    /**
     * Gap between the screen and grid coordinates of the down event, set in the long-click
     * handler.
     */
    int rawOffsetX;
    int rawOffsetY;
    /**
     * Slot the dragged item occupies in adapter order; startPosition is where the last committed
     * move left it, targetPosition the slot under the finger.
     */
    public int dragPosition;
    private int startPosition;
    private int targetPosition;
    private int dragItemHeight;
    private int dragItemWidth;

    /**
     * 用于放缩动画显示,因为是图片的样式,所以必须要ViewGroup
     */
    private ViewGroup dragItemView;
    private Vibrator vibrator;
    private WindowManager windowManager = null;
    /**
     * 拖动项目时显示在窗口管理器上的光标图像的图像布局
     * */
    private WindowManager.LayoutParams dragLayoutParams = null;

    /**
     * 拖动项目的水平间隙（默认为1dp）
     */
    private int horizontalSpacing = 1;

    /**
     * 拖动项目的垂直间隙（默认为1像素）
     */
    private int verticalSpacing = 1;


    /**
     * 最小可移动位置
     */
    private int minPosition;
    private int numColumns;
    /**
     * 移动过程中是否正在播放动画
     */
    private boolean isAnimating = false;
    /**
     * Adapter position of the cell most recently given a shift animation in handleDragMove's loop.
     */
    private int lastAnimatedPosition;
    /**
     * 为true时最后一项不可拖动,也不可作为移动目标
     */
    private boolean canLastMove;

    /**
     * 当前的动画id
     */
    private String lastAnimationId;
    /**
     * 移动某个视图时的缩放比例
     */
    private double dragScale;

    /**
     * 拖动时生成的图像的背景颜色
     */
    private int dragBgColor;

    /**
     * Read from attribute index 0, default true; when false both touch handlers fall straight
     * through to GridView.
     */
    private boolean dragEnabled;
    private ExplosionField explosionField;
    public DragGridView(Context context) {
        this(context, null);
    }
    public DragGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public DragGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        // Attributes are read by index into the DragGridView styleable, so the indexes must follow
        // its declared order: 0 drag enabled, 1 columns, 4 background color, 5 scale.
        TypedArray ta = context.obtainStyledAttributes(attrs,R.styleable.DragGridView,defStyleAttr,0);
        numColumns = ta.getInt(1, DEFAULT_COLUMNS);
        // handleDragMove needs the column count to decide row wraps, so a missing attribute
        // (default 0) or a small count stops construction.
        if (numColumns <= 2) {
            throw new IllegalAccessError("you need set columnscount or columnscount should > 2");
        }
        dragScale = ta.getFloat(5, (float) DEFAULT_SCALE);
        dragBgColor = ta.getColor(4, DEFAULT_DRAG_BG_COLOR);
        minPosition = DEFAULT_FIXED_NUMS;
        dragEnabled = ta.getBoolean(0, true);
        canLastMove = false;
        ta.recycle();
    }

    private void initView(Context context) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Converts the 1 dp default gap to pixels so it is comparable with cell widths;
        // verticalSpacing stays 1 raw pixel.
        horizontalSpacing = Util.dp2px(context, horizontalSpacing);
        // The cast requires an Activity context; any other context throws ClassCastException here.
        explosionField = ExplosionField.attachTo((Activity) context);
    }

    /**
     * Only moveX/moveY are used; onTouchEvent passes raw screen coordinates there, less the grip
     * offset. Does nothing once the overlay is gone.
     */
    private void updateDragViewLayout(int downX, int downY, int moveX, int moveY) {
        if (dragImageView != null) {
            dragLayoutParams.alpha = 1.0f;
            dragLayoutParams.x = moveX - touchOffsetX;
            dragLayoutParams.y = moveY - touchOffsetY;
            windowManager.updateViewLayout(dragImageView, dragLayoutParams);
        }
    }


    /**
     * Records the final slot under the finger and has the grid rebind its cells from the adapter's
     * current order.
     */
    private void updateDragPosition(int x, int y) {
        targetPosition = pointToPosition(x, y);
        ((BaseDragAdapter) getAdapter())
                .notifyDataSetChanged();
    }

    /**
     * A move is ignored when the finger is over no cell (-1), before minPosition, over the dragged
     * cell itself, or over the last cell while canLastMove is set.
     */
    private void handleDragMove(int x, int y) {
        int dPosition = pointToPosition(x, y);
        Log.i(TAG, "onMove: dPosition" + dPosition + "  dragPosition " + dragPosition);
        if (dPosition <= minPosition - 1 || dPosition == -1) {
            return;
        }
        if (dPosition == dragPosition) {
            return;
        }
        if (canLastMove && dPosition == getAdapter().getCount() - 1) {
            return;
        }
        targetPosition = dPosition;
        // Shifts are always counted from the committed slot, so any drift of dragPosition is
        // undone first.
        if (dragPosition != startPosition) {
            dragPosition = startPosition;
        }
        if (dragPosition != startPosition && dragPosition == dPosition) {
            return;
        }
        // One cell shifts per slot crossed: dragging from 2 to 5 shifts cells 3, 4 and 5 one slot
        // each toward 2.
        int moveCount = Math.abs(dPosition - dragPosition);
        if (dPosition != dragPosition) {
            // Steps are in units of the cell's own size because the animation is RELATIVE_TO_SELF:
            // one cell plus the gap, e.g. a 200 px cell with a 3 px gap gives 1.015.
            float x_vlaue = ((float) horizontalSpacing / dragItemWidth) + 1;
            float y_vlaue = ((float) verticalSpacing / dragItemHeight) + 1;
            Log.d("x_vlaue", "x_vlaue = " + x_vlaue);
            for (int i = 0; i < moveCount; i++) {
                float toX = 0;
                float toY = 0;
                // Forward drag: each cell moves back one slot, and a cell starting a row other
                // than the dragged cell's wraps to the end of the previous row. With 4 columns and
                // a drag from 2 to 5, cell 3 moves left one step, cell 4 moves right 3 steps and
                // up a row, and cell 5 moves left.
                if (dPosition - dragPosition > 0) {
                    lastAnimatedPosition = dragPosition + i + 1;
                    if (dragPosition / numColumns != lastAnimatedPosition / numColumns &&
                            lastAnimatedPosition % numColumns == 0) {
                        toX = (numColumns - 1) * x_vlaue;
                        toY = -y_vlaue;
                    } else {
                        toX = -x_vlaue;
                    }
                } else {
                    // Backward drag: each cell moves forward one slot, and a last-column cell
                    // outside the dragged cell's row wraps to the next row's start. With 4 columns
                    // and a drag from 5 to 2, cell 4 moves right, cell 3 moves left 3 steps and
                    // down a row, and cell 2 moves right.
                    lastAnimatedPosition = dragPosition - i - 1;
                    if (dragPosition / numColumns == lastAnimatedPosition / numColumns) {
                        toX = x_vlaue;
                    } else if ((lastAnimatedPosition + 1) % numColumns == 0) {
                        toX = -(numColumns - 1) * x_vlaue;
                        toY = y_vlaue;
                    } else {
                        toX = x_vlaue;
                    }
                }
                ViewGroup childView = (ViewGroup) getChildAt(lastAnimatedPosition);
                Animation moveAnimation = createMoveAnimation(toX, toY);
                childView.startAnimation(moveAnimation);
                // Only the target cell's animation is tagged, by its toString, so onAnimationEnd
                // can tell it from the other cells' animations.
                if (lastAnimatedPosition == targetPosition) {
                    lastAnimationId = moveAnimation.toString();
                }
                moveAnimation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                        // The start of any cell's animation blocks further handleDragMove calls
                        // until the target cell's animation ends.
                        isAnimating = true;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        String animationId = animation.toString();
                        // Only the target cell's end commits: the adapter moves the item from
                        // startPosition to targetPosition, and the drag continues from that slot.
                        if (animationId.equalsIgnoreCase(lastAnimationId)) {
                            ((BaseDragAdapter) getAdapter())
                                    .move(startPosition, targetPosition);
                            startPosition = targetPosition;
                            dragPosition = targetPosition;
                            isAnimating = false;
                        }
                    }
                });
            }
        }
    }

    /**
     * Nulling the field makes repeated calls no-ops and turns off onTouchEvent's drag branch.
     */
    private void removeDragView() {
        if (dragImageView != null) {
            windowManager.removeView(dragImageView);
            dragImageView = null;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }
    public Animation createMoveAnimation(float toX, float toY) {
        Animation moveAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, toY
        );
        // Fill-after keeps each shifted cell drawn at its new spot after the 300 ms run instead of
        // snapping back.
        moveAnimation.setFillAfter(true);
        moveAnimation.setDuration(300);
        return moveAnimation;
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The down event is caught here, before a child can consume it, to record coordinates and
        // re-register the long-click listener with this event's position.
        if (dragEnabled) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchX = (int) ev.getX();
                    lastTouchY = (int) ev.getY();
                    downX = (int) ev.getX();
                    downY = (int) ev.getY();
                    setOnItemClickListener(ev);
                    break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is measured AT_MOST a very large size so the grid takes the full height of all
        // its rows; the shift by 2 keeps the value clear of the two bits MeasureSpec uses for the
        // mode.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The drag branch runs only while the overlay exists, that is after a long click has
        // started a drag.
        if (dragEnabled && dragImageView != null && dragPosition != AdapterView.INVALID_POSITION) {
            super.onTouchEvent(ev);
            int moveX = (int) ev.getX();
            int moveY = (int) ev.getY();
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchX = (int) ev.getX();
                    lastTouchY = (int) ev.getY();
                    downX = (int) ev.getX();
                    downY = (int) ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int rawX = (int) ev.getRawX();
                    int rawY = (int) ev.getRawY();
                    // The overlay follows raw screen coordinates, while the slot lookup uses
                    // grid-local ones.
                    updateDragViewLayout(moveX, moveY, rawX, rawY);
                    // While cells are still sliding, moves only reposition the overlay; the slot
                    // is checked again on the first move after the target animation ends.
                    if (!isAnimating) {
                        handleDragMove(moveX, moveY);
                        return true;
                    } else {
                        pointToPosition(moveX, moveY);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // The overlay goes first, then the final slot is recorded and the adapter
                    // rebound, reset and unhighlighted, and at last parents may intercept touches
                    // again.
                    removeDragView();
                    updateDragPosition(moveX, moveY);
                    ((BaseDragAdapter) getAdapter()).reset();
                    ((BaseDragAdapter) getAdapter()).clearHighlight();
                    requestDisallowInterceptTouchEvent(false);
            }
        }

        return super.onTouchEvent(ev);
    }

    /**
     * 显示drag的图片
     *
     * @param
     */
    public void showDragView(Bitmap bm, int x, int y) {
        // Any previous overlay is dropped so that at most one floats at a time.
        removeDragView();
        dragLayoutParams = new WindowManager.LayoutParams();
        dragLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        dragLayoutParams.x = x - touchOffsetX;
        dragLayoutParams.y = y - touchOffsetY;

        dragLayoutParams.width = (int) (dragScale * bm.getWidth());
        dragLayoutParams.height = (int) (dragScale * bm.getHeight());

        // NOT_TOUCHABLE lets touches pass through the overlay so the grid keeps getting move
        // events; NOT_FOCUSABLE leaves focus and key input with the current window.
        dragLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;

        dragLayoutParams.format = PixelFormat.TRANSLUCENT;
        dragLayoutParams.windowAnimations = 0;

        ImageView iv = new ImageView(getContext());
        iv.setImageBitmap(bm);
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(iv, dragLayoutParams);
        dragImageView = iv;
    }

    public void setCanlastmove(boolean canLastMove) {
        this.canLastMove = canLastMove;
    }

    /**
     * Listens for long clicks on any items in the grid. When a cell has
     * been selected, the drag image is created and set up.
     */
    public void setOnItemClickListener(final MotionEvent ev) {
        // The down event's coordinates are copied now because the listener only runs later, after
        // the press has lasted long enough.
        final float evX = ev.getX();
        final float evY = ev.getY();
        final float evRawX = ev.getRawX();
        final float evRawY = ev.getRawY();
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // When canLastMove is set, a long press on the last cell starts no drag, though
                // returning true still consumes the click.
                if (canLastMove && position == getAdapter().getCount() - 1) {
                    if (position == getAdapter().getCount() - 1) {
                        return true;
                    }
                }
                final int moveX = (int) evX;
                final int moveY = (int) evY;

                startPosition = position;
                dragPosition = startPosition;
                // getChildAt takes a visible-child index, hence the subtraction of the first
                // visible position.
                dragItemView = (ViewGroup) getChildAt(dragPosition
                        - getFirstVisiblePosition());
                // Marks the cell's status label selected and disabled if the item layout has one.
                TextView tvStatus = (TextView) dragItemView.findViewById(R.id.item_drags_tv);
                if (tvStatus != null) {
                    tvStatus.setSelected(true);
                    tvStatus.setEnabled(false);
                }
                dragItemHeight = dragItemView.getHeight();
                dragItemWidth = dragItemView.getWidth();

                if (dragPosition == AdapterView.INVALID_POSITION) {
                    return false;
                }
                // A press at x 250 in a cell whose left edge is at 200 gives an offset of 50, so
                // the overlay's left edge sits 50 px left of the finger.
                touchOffsetX = downX - dragItemView.getLeft();
                touchOffsetY = downY - dragItemView.getTop();

                rawOffsetX = (int) (evRawX - moveX);
                rawOffsetY = (int) (evRawY - moveY);

                dragItemView.destroyDrawingCache();
                dragItemView.setDrawingCacheEnabled(true);
                // Copying the drawing cache gives a bitmap that stays valid after the cache is
                // destroyed or rebuilt.
                Bitmap bm = Bitmap.createBitmap(dragItemView.getDrawingCache());

                // A 50 ms buzz signals the start of the drag; the app needs the vibrate permission
                // for it.
                vibrator.vibrate(50);
                showDragView(bm, (int) evRawX, (int) evRawY);

                ((BaseDragAdapter) getAdapter())
                        .setHighlight(position);

                // Finally return true so that further motion events are
                // received.
                isAnimating = false;
                // Stops a scrolling parent from taking the gesture during the drag; released on
                // ACTION_UP or ACTION_CANCEL.
                requestDisallowInterceptTouchEvent(true);
                return true;
            }
        });
    }
}
