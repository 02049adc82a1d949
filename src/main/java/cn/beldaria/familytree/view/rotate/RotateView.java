/*
 * Draws six labelled circles evenly spaced on a ring inside a square whose side is the smaller
 * measured dimension, and lets the user rotate, fling or tap them. Rotation is held in startAngle,
 * the screen angle of the first item. onDraw turns it into item centres in itemXs and itemYs,
 * which hitTestItem reads on the next ACTION_DOWN, so hits follow the last drawn frame. Drags
 * change startAngle by the angle swept around the centre, a fast release posts AutoFlingRunnable
 * to keep turning with decaying speed, and a tap toggles the highlighted item. ClickPos is told of
 * clicks and of the end of each rotation.
 */
package cn.beldaria.familytree.view.rotate;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.utils.DisplayUtil;

/**
 * 轮盘视图：触摸点落在某个item上时回调该item的index和名称；滑动或抛动结束时回调停止。
 */

public class RotateView extends View {

    /**
     * Degrees of accumulated rotation above which a slow drag still consumes ACTION_UP; at or
     * below it the event falls through to View's default handling.
     */
    private static final int NOCLICK_VALUE = 3;//点击时意料外的移动吸收值

    private AutoFlingRunnable flingRunnable;//执行抛动的Runnable
    private int viewWidth;//建议的宽度
    private int viewHeight;//建议的高度
    private boolean isFlinging;//是否正在抛动
    private boolean isDragging;//是否在拖动
    private ClickPos clickListener;//点击回调
    private float lastTouchX;//手指最后停留的点位X
    private float lastTouchY;//手指最后停留的点位Y
    /**
     * Time of the item-hitting ACTION_DOWN in milliseconds; ACTION_UP divides accumulatedAngle by
     * the elapsed time to get the release speed.
     */
    private long downTime;//触摸时间
    /**
     * Signed degrees swept since the last ACTION_DOWN on an item, which resets it to 0; positive
     * values turn the ring clockwise on screen.
     */
    private float accumulatedAngle;//手指划过的角度量
    private int flingThreshold = 300;//抛动的速度阈值
    private String[] labels = {"同宗","同事", "同友","同城","同乡", "同学"};//各个item的名称
    private TextPaint textPaint;//文字绘制的paint
    private Paint itemPaint;//item的paint
    /**
     * -1 when ACTION_DOWN missed every item, which makes the following MOVE and UP events skip all
     * rotation and click handling.
     */
    private int pressedIndex;//按下的item的index
    private Paint strokePaint;//轮盘绘制的paint
    private Paint glowPaint;//glow 即被点击后item周围显示的半透明的圆的paint
    private Paint haloPaint;//halo 即被点击后显示的周围的白色圆的paint
    private int textColor;//文字颜色
    private int diameter;//直径 也就是轮盘和半圆的大小
    /**
     * Filled by onDraw each frame and read by hitTestItem, so touches are tested against where
     * items were last drawn.
     */
    private int[] itemYs = new int[6];//item中心处的Y集合
    private int[] itemXs = new int[6];//item中心处的X集合
    float itemRadius;//item的半径
    /**
     * Touch X at the first ACTION_MOVE after a down; a release within touchSlop horizontally of it
     * still counts as a click.
     */
    private int moveStartX;//用来判断是否滑动，X不变判断为有效点击
    private Rect textBounds;//文字的Bounds矩阵
    private int highlightIndex;//高亮的index
    /**
     * Glow radius is itemRadius + highlightScale and halo radius itemRadius + 2 * highlightScale,
     * so the starting 2.0 adds 2 and 4 px.
     */
    private float highlightScale = 2.0f;//高亮增减的比例（即glow和halo半径的增减值
    /**
     * Degrees of item 0 from the positive X axis; because screen Y grows downward, larger angles
     * move items clockwise, and item i sits at startAngle + 60 * i.
     */
    private float startAngle;//起始角度，与半径一起求出X、Y坐标
    private int selectedIndex = -1;//选中的index
    private float textSize;//文字大小
    private float maxItemRadius;//属性中设置的item的半径
    /**
     * Pulse state for setmStartAngle. highlightScale moves at most 0.08 per call, and
     * evenStep/oddStep allow at most 18 calls in one direction before isReversed flips.
     */
    private int evenStep = 0;
    private int oddStep = 0;
    private boolean isReversed;
    //ViewConfiguration可以使用getScaledTouchSlop返回mTouchSlop ，在源码里
    // 概说为 “Distance a touch can wander before we think
    // the user is scrolling in pixels” ，即用户手指按住到拖动状态的最小像素距离。
    // 比如可以把这个值作为处理过滤滑动事件的临界值
    private final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

    public RotateView(Context context) {
        this(context, null);
    }

    public RotateView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.rotateview);
        if (ta != null) {
            // Attributes are read by raw index, so R.styleable.rotateview must list text color,
            // text size and item radius in that order. The defaults are white, 14dp and 21dp.
            textColor = ta.getColor(0, Color.WHITE);
            textSize = ta.getDimension(1,DisplayUtil.dp2px(getContext(), 14.0F));
            maxItemRadius = ta.getDimension(2,DisplayUtil.dp2px(getContext(), 21.0F));
            ta.recycle();
        }
        initStrokePaint();
        highlightIndex = -1;
        textPaint = new TextPaint();
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setFakeBoldText(true);

        itemPaint = new Paint();
        itemPaint.setDither(true);
        itemPaint.setAntiAlias(true);
        itemPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        glowPaint = new Paint();
        haloPaint = new Paint();
        haloPaint.setAntiAlias(true);
        haloPaint.setColor(Color.parseColor("#33ffffff"));

        glowPaint.setAntiAlias(true);
        glowPaint.setColor(Color.parseColor("#80ffffff"));

        textBounds = new Rect();
    }

    /**
     * 设置偏移量
     *
     * @param newmStartAngle 偏移角
     */
    public void setmStartAngle(float newmStartAngle) {
        // Calls are ignored while a fling runs, so outside code cannot overwrite the angle
        // AutoFlingRunnable is advancing.
        if (!isFlinging) {
            startAngle = newmStartAngle;
            // The parity of the angle's integer part picks the pulse direction: even angles grow
            // highlightScale until evenStep reaches 18 or isReversed is set, after which the scale
            // shrinks; odd angles shrink while reversed and otherwise flip back to growing. From
            // 2.0, 18 growing steps reach 3.44.
            if (((int) newmStartAngle) % 2 == 0) {
                if (!isReversed && evenStep < 18) {
                    evenStep += 1;
                    highlightScale += 0.08;
                } else {
                    isReversed = true;
                    evenStep = 0;
                    if (oddStep < 18) {
                        highlightScale -= 0.08;
                        oddStep += 1;
                    }
                }
            } else {
                if (oddStep < 18 && isReversed) {
                    highlightScale -= 0.08;
                    oddStep += 1;
                } else {
                    isReversed = false;
                    oddStep = 0;
                    if (evenStep < 18) {
                        highlightScale += 0.08;
                        evenStep += 1;
                    }
                }
            }
            invalidate();
        }
    }

    /**
     * 获取偏移角
     *
     * @return 返回当前偏移角
     */
    public float getmStartAngle() {
        return startAngle;
    }

    /**
     * 点击后的回调接口
     *
     * @param clickPos 接口实例
     */
    public void setClickPos(ClickPos clickPos) {
        this.clickListener = clickPos;
    }

    /**
     * 初始化轮盘的paint
     */
    private void initStrokePaint() {
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.parseColor("#3968B9"));
        strokePaint.setDither(true);
        strokePaint.setStrokeWidth(3);
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
    }

    /**
     * 测量windowmanager包含的屏幕宽高传递进来的尺寸模式
     * <p>
     * UNSPECIFIED = 0<<30:父容器不对View有任何限制，要多大给多大，这种情况一般用于系统内部，表示一种测量的状态。

     * EXACTLY     = 1<<30:父容器已经为View确定了一个已经确定的尺寸（对应于match_parent（填充父控件）和精确数值这两种模式）
     * AT_MOST     = 2<<30:父容器为View指定了一个大概地尺寸（对应于wrap_content）
     *
     * @param widthMeasureSpec  测量模式的宽度
     * @param heightMeasureSpec 测量模式的高度
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // AT_MOST and UNSPECIFIED give 500, EXACTLY the spec size.
        switch (widthMode) {
            case MeasureSpec.AT_MOST:
                viewWidth = 500;
                break;
            case MeasureSpec.EXACTLY:
                viewWidth = widthSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                viewWidth = 500;
                break;
        }

        switch (heightMode) {
            case MeasureSpec.AT_MOST:
                viewHeight = 500;
                break;
            case MeasureSpec.EXACTLY:
                viewHeight = heightSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                viewHeight = 500;
                break;
        }
        // The ring is drawn in the top-left square of this side, centred at (diameter / 2,
        // diameter / 2), so any extra width or height stays empty.
        diameter = Math.min(viewWidth, viewHeight);//建议为设置的长宽中的最小值
        setMeasuredDimension(viewWidth, viewHeight);
    }

    /**
     * Stores i as both the pressed and selected index. Only i == -1 also clears highlightIndex and
     * redraws; any other value changes the selection without moving the highlight.
     */
    public void setClickPos(int i) {
        pressedIndex = i;
        selectedIndex = i;
        if (selectedIndex == -1) {
            highlightIndex = pressedIndex;
            selectedIndex = highlightIndex;
            invalidate();
        }
    }

    /**
     * 处理触摸事件，抛、点 或者滑动
     * <p>
     * 一个完整的触屏事件，必然是以一个ACTION_DOWN开始，
     * 之后是一系列的ACTION_MOVE，最后以一个ACTION_UP结束。
     *
     * @param event 触摸事件
     * @return 是否为客户处理事件，否则下方处理; true:自己处理完成；false: 下方View或ViewGroup处理
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // 按下了的坐标
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            // 按下
            case MotionEvent.ACTION_DOWN:
                // Returns -1 when the touch misses every item's box; such gestures are left to
                // View's default handling.
                pressedIndex = hitTestItem(x, y);

                //未按在任何item上时返回-1
                if (pressedIndex != -1) {
                    //让父容器不拦截MOVE和UP
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                    lastTouchX = x;
                    lastTouchY = y;
                    downTime = System.currentTimeMillis();
                    accumulatedAngle = 0;
                    // A touch on an item while flinging stops the fling and consumes the down, so
                    // the ring halts under the finger.
                    if (isFlinging) {
                        removeCallbacks(flingRunnable);
                        isFlinging = !isFlinging;
                        return true;
                    }
                    return true;
                }
                break;

            // 抬起   才会触发点击效果 或者抛效果
            case MotionEvent.ACTION_UP:
                if (pressedIndex != -1) {
                    //拖动过
                    if (isDragging) {
                        isDragging = false;
                        // isDragging is set by the first ACTION_MOVE, however small, so this test
                        // on horizontal travel is what still lets a jittery tap count as a click.
                        if (Math.abs((int) event.getX() - moveStartX) < touchSlop) {
                            isFlinging = false;
                            clickListener.onItemClick(pressedIndex, labels[pressedIndex]);
                            // With nothing selected the pressed item becomes selected, pressing
                            // the selected one clears it, and pressing another moves the
                            // selection; highlightIndex follows selectedIndex in each case.
                            if (selectedIndex == -1) {
                                highlightIndex = pressedIndex;
                                selectedIndex = highlightIndex;
                                invalidate();
                            } else if (selectedIndex == pressedIndex) {
                                selectedIndex = -1;
                                highlightIndex = selectedIndex;
                                invalidate();
                            } else {
                                selectedIndex = pressedIndex;
                                highlightIndex = selectedIndex;
                                invalidate();
                            }
                            return true;
                        }

                        /**
                         * 核心代码，抛动的体现，用滑动的角度量除以从按下到抬起的时间差得到速度，
                         * 根据速度判断是否是抛动
                         */
                        float velocity = accumulatedAngle * 1000 / (System.currentTimeMillis() - downTime);//每秒转过的角度
                        // Example: 90 degrees swept in 150 ms gives 600 degrees per second, above
                        // the 300 threshold, so a fling starts; the same sweep over 500 ms gives
                        // 180 and ends the rotation instead.
                        if (Math.abs(velocity) > flingThreshold && !isFlinging) {//如果速度大于最低速度值
                            // The runnable starts from the release speed; isFlinging becomes true
                            // only on its first run.
                            flingRunnable = new AutoFlingRunnable(velocity);
                            post(flingRunnable);
                            return true;
                        } else {
                            clickListener.onRotationEnd();
                        }
                        if (Math.abs(accumulatedAngle) > NOCLICK_VALUE) {
                            return true;
                        }
                    } else {//未拖动，视为点击
                        // Reached only when no ACTION_MOVE arrived between down and up.
                        isFlinging = false;
                        clickListener.onItemClick(pressedIndex, labels[pressedIndex]);
                        if (selectedIndex == -1) {//没有选中任何一个
                            highlightIndex = pressedIndex;
                            selectedIndex = highlightIndex;
                            invalidate();
                        } else if (selectedIndex == pressedIndex) {//选中同一个
                            selectedIndex = -1;
                            highlightIndex = selectedIndex;
                            invalidate();
                        } else {//选中不同的一个
                            selectedIndex = pressedIndex;
                            highlightIndex = selectedIndex;
                            invalidate();
                        }
                        return true;
                    }

                    if (Math.abs(accumulatedAngle) > NOCLICK_VALUE) {
                        return true;
                    }
                }
                break;

            //手指点击移动
            case MotionEvent.ACTION_MOVE:
                if (pressedIndex != -1) {
                    if (!isDragging) {
                        isDragging = true;
                        moveStartX = (int) event.getX();
                    }
                    // Both angles come from angleOf, which only reports -90 to 90 degrees and so
                    // reads the same on the left and right halves of the ring.
                    float startangle = angleOf(lastTouchX, lastTouchY);
                    float currentangle = angleOf(x, y);
                    //所在象限为右上或右下，手指顺时针旋转才能使Start角度增大
                    if (quadrantOf(x, y) == 1 || quadrantOf(x, y) == 4) {
                        startAngle += (currentangle - startangle);
                        accumulatedAngle += (currentangle - startangle);
                    } else {//所在象限为左上或左下，手指逆时针旋转才能使Start角度增大
                        startAngle += (startangle - currentangle);
                        accumulatedAngle += (startangle - currentangle);
                    }
                    invalidate();
                    // The last point advances every event, so each step measures only the angle
                    // since the previous event.
                    lastTouchX = x;
                    lastTouchY = y;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Runnable for anim on fling.
     */
    private class AutoFlingRunnable implements Runnable {
        private float velocity;

        public AutoFlingRunnable(float velocity) {
            this.velocity = velocity;
        }

        @Override
        public void run() {
            // Stops once the speed falls under 20 degrees per second and reports the end of
            // rotation; otherwise it adds velocity / 30 degrees, slows the speed and reposts
            // itself after 30 ms. Starting at 600 it adds 20 degrees first and stops after about
            // 53 frames, roughly 310 degrees in all.
            if ((int) Math.abs(velocity) < 20) {//速度小于20
                isFlinging = false;
                clickListener.onRotationEnd();
                return;
            }
            isFlinging = true;
            startAngle += (velocity / 30);
            velocity /= FLING_VELOCITY_DOWNSCALE;
            // The repost keeps the loop alive until the speed check above or removeCallbacks on a
            // new ACTION_DOWN ends it.
            postDelayed(this, 30);
            postInvalidate();
        }
    }

    /**
     * Each fling frame divides the speed by this, about 6.2 percent less per frame.
     */
    private static final float FLING_VELOCITY_DOWNSCALE = 1.0666f;

    /**
     * Returns the first item whose square box of side 2 * itemRadius around its stored centre
     * contains the point, or -1; corners outside the drawn circle still hit.
     */
    private int hitTestItem(float x, float y) {
        for (int i = 0; i < 6; i++) {
            if (itemXs[i] - itemRadius <= x && x <= itemXs[i] + itemRadius) {
                if ((itemYs[i] - itemRadius) <= y && (itemYs[i] + itemRadius >= y)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 已知直角边与斜边的比值，求出该角的角度值
     *
     * @param x x轴的坐标
     * @param y y轴的坐标
     * @return 反正弦值（角度）
     */
    private float angleOf(float x, float y) {
        // Returns asin(dy / distance) in degrees for the point relative to the ring centre,
        // between -90 and 90; (400, 400) with centre (250, 250) gives 45.
        double a = x - (diameter / (double) 2);
        double b = y - (diameter / (double) 2);
        double sinb = b / Math.hypot(a, b);
        double rad = Math.asin(sinb);
        return (float) (rad * 180 / Math.PI);
    }

    /**
     * @param x x轴的坐标
     * @param y y轴的坐标
     * @return 返回当前所在的象限
     */
    private int quadrantOf(float x, float y) {
        // Offsets are truncated toward zero, so points less than a pixel left of or above the
        // centre count as right or lower.
        int a = (int) (x - diameter / 2);
        int b = (int) (y - diameter / 2);
        if (a >= 0) {//Y轴为0处为第1、4象限
            if (b >= 0) {
                return 4;//右下为第四
            } else {
                return 1;//右上为第一
            }
        } else {
            if (b >= 0) {
                return 3;//左下为第三象限
            } else {
                return 2;//左上为第二象限
            }
        }
    }

    /**
     * 绘制的核心代码：
     * 1.首先画两圈轮盘
     * 2.画选中item周围的光圈
     * 3.画item的圆
     * 4.画文字
     *
     * @param canvas 画布
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // itemRadius is reset from the attribute value on every draw, so the ring geometry and the
        // hit boxes share it.
        itemRadius = maxItemRadius;
        // Ring radius is (diameter - 4 * itemRadius) / 2, leaving one item radius outside the ring
        // plus the same again as margin; with diameter 500 and itemRadius 50 it is 150, and the
        // second ring lies 8 px outside.
        canvas.drawCircle(diameter / 2, diameter / 2, (diameter - (itemRadius * 4)) / 2, strokePaint);
        canvas.drawCircle(diameter / 2, diameter / 2, ((diameter - (itemRadius * 4)) / 2 + 8), strokePaint);
        float startX, startY, sweepAngle;
        sweepAngle = 360 / labels.length;
        for (int i = 0; i < labels.length; i++) {
            // The loop adds 360 degrees in total, so after drawing startAngle is congruent to its
            // starting value modulo 360 and the ring does not drift between frames.
            startAngle %= 360;
            double radius = ((diameter) - (itemRadius * 4)) / 2;

            // cos and sin place the item at startAngle on the ring; with Y pointing down, 90
            // degrees is straight below the centre.
            startX = (diameter) / 2 + (int) Math.round(Math.cos(Math.toRadians(startAngle)) * radius);
            startY = (diameter) / 2 + (int) Math.round(radius * Math.sin(Math.toRadians(startAngle)));
            itemYs[i] = (int) startY;
            itemXs[i] = (int) startX;
            if (highlightIndex == i) {
                itemPaint.setColor(Color.WHITE);
                textPaint.setColor(Color.parseColor("#A1420F"));
                // Glow and halo are drawn before the item circle so the item covers their middle,
                // leaving bands of highlightScale and 2 * highlightScale px.
                canvas.drawCircle(startX, startY, this.itemRadius + highlightScale, glowPaint);
                canvas.drawCircle(startX, startY, this.itemRadius + highlightScale * 2, haloPaint);
            } else {
                itemPaint.setColor(Color.parseColor("#3968B9"));
                textPaint.setColor(textColor);
            }
            canvas.drawCircle(startX, startY, this.itemRadius, itemPaint);
            textPaint.getTextBounds(labels[i], 0, labels[i].length(), textBounds);
            // Text is centred horizontally by half its measured width; the baseline sits half the
            // text height plus 5 px below the item centre.
            canvas.drawText(labels[i], startX - textPaint.measureText(labels[i]) / 2, startY + textBounds.height() / 2 + 5, textPaint);
            startAngle += sweepAngle;
        }
    }

    /**
     * 点击接口，包括点击 和 停止
     */
    public interface ClickPos {
        /**
         * 点击的结果的确定
         *
         * @param index 点击的按钮对应的index值
         * @param str   点击的按钮对应的文字
         */
        void onItemClick(int index, String str);

        /**
         * 旋转（滑动或抛动）结束
         */
        void onRotationEnd();
    }
}
