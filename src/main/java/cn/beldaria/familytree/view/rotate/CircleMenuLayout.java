/*
 * A circular menu view: one central child and a ring of inflated item views spaced evenly around
 * it. The ring turns on its own through an endless 30-second animator, follows the user's finger
 * when dragged, or coasts after a fast release with a slowing fling. currentAngle is the shared
 * state: the animators, the touch code and the fling runnable all write it and call requestLayout,
 * and onLayout reads it to place each item. onMeasure has to run before onLayout and onDraw,
 * because it sets size, padding and radius, which all the geometry uses. fadeOut and fadeIn turn
 * the ring 72 degrees while fading it out or in.
 */
package cn.beldaria.familytree.view.rotate;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.MyRelationEntity;

import java.util.ArrayList;
import java.util.List;

public class CircleMenuLayout extends ViewGroup {
    /**
     * Each item is a square whose side is one fifth of size; for example, size 1000 gives 200 px
     * items, in both onMeasure and onLayout.
     */
    private static final float RADIO_DEFAULT_CHILD_DIMENSION = 1 / 5f;
    /**
     * onMeasure recomputes padding as this ratio times size on every pass, so with 0 the item
     * circle always reaches the edge of the view.
     */
    private static final float RADIO_PADDING_LAYOUT = 0f;
    /**
     * 如果每秒旋转角度达到该值，则认为是自动滚动
     */
    private static final int FLINGABLE_VALUE = 300;
    /**
     * 如果移动角度达到该值，则屏蔽点击
     */
    private static final int NOCLICK_VALUE = 3;
    /**
     * A release speed, in degrees per second, whose absolute value must exceed this number to
     * start a fling; setFlingableValue can change it.
     */
    private int flingableValue = FLINGABLE_VALUE;
    /**
     * 径向背景
     */
    float radius;
    private Paint paint;
    /**
     * The larger measured side of the view. All angle, hit-test and ring math is done around the
     * point (size/2, size/2).
     */
    private int size;
    private float padding;
    /**
     * 中心按钮
     */
    private RotateView rotateView;
    /**
     * 当前的旋转角度
     */
    private float currentAngle = 0;

    /**
     * 菜单的文本
     */
    private String[] itemTexts = null;
    /**
     * 菜单的图标
     */
    private String[] itemIcons = null;

    /**
     * The data behind the inflated items; inflateMenuItems reads the avatar and name at each
     * index.
     */
    private List<MyRelationEntity.DataBean> menuItems = new ArrayList<>();
    /**
     * 菜单的个数
     */
    private int itemCount;
    /**
     * 检测按下到抬起时旋转的角度
     */
    private float totalMovement;

    /**
     * 检测按下到抬起时使用的时间
     */
    private long touchDownTime;
    /**
     * 判断是否正在自动滚动
     */
    private boolean flinging;

    /**
     * True when ACTION_DOWN landed on an item outside the central square; the drag and fling code
     * only run while it is true.
     */
    private boolean rotatable;

    /**
     * The endless auto-rotation. A touch on an item cancels it, and startAutoRotate replaces it
     * with a new one.
     */
    private ValueAnimator rotateAnimator;

    /**
     * 上一次触摸的坐标
     */
    private float touchDownX, touchDownY;

    /**
     * Set by onSizeChanged and used only to centre child 0 in onLayout.
     */
    private int width, height;

    private AutoFlingRunnable flingRunnable;
    private PropertyValuesHolder fadeValues;
    private ValueAnimator fadeOutAnimator;


    /**
     * Fade level from 0 to 1. onLayout applies it to every item, and onDraw applies it to the ring
     * paint.
     */
    private float alpha = 1;
    /**
     * 菜单item的布局文件
     */
    private int itemLayoutId = R.layout.circle_menu_item;
    private ValueAnimator fadeInAnimator;

    /**
     * Set on ACTION_DOWN when the touch is inside an item's bounds. onTouchEvent returns it so the
     * rest of the gesture keeps arriving. It is cleared on ACTION_UP and when the centre view
     * reports the end of its rotation.
     */
    private boolean touchingItem;
    /**
     * The inflated item views in the order they were added, used for the touch hit test and by
     * removeMenuItems.
     */
    List<View> itemViews = new ArrayList<>();
    /**
     * The value of currentAngle when auto-rotation began, so currentAngle minus baseAngle is how
     * far the ring has turned since then.
     */
    private float baseAngle;
    /**
     * The centre view's start angle saved before a change; during auto-rotation the centre view is
     * given this value minus the ring's turned offset.
     */
    private float startAngle = 0;

    public CircleMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The View's own int padding is cleared; the layout math uses only size and the float
        // padding field.
        setPadding(0, 0, 0, 0);
        // The centre view is added first, which makes it child 0: onMeasure sizes it to size/2 -
        // 2, and onLayout centres it and skips it in the item loop.
        rotateView = new RotateView(getContext());
        rotateView.setClickable(true);
        rotateView.setFocusable(true);
        rotateView.setFocusableInTouchMode(true);
        rotateView.requestFocus();
        // These 500x500 params do not set its size, because onMeasure measures child 0 with exact
        // specs of its own.
        rotateView.setLayoutParams(new RelativeLayout.LayoutParams(500, 500));
        rotateView.setClickPos(new RotateView.ClickPos() {
            @Override
            public void onItemClick(int pos, String category) {
                // Auto-rotation is halted before the centre view's category is passed to the
                // listener.
                stopRotation();
                menuItemClickListener.onItemTextSelected(category);
            }

            @Override
            public void onRotationEnd() {
                // Reading the start angle back from the centre view lets the restarted
                // auto-rotation go on from where the centre stopped.
                touchingItem = false;
                startAngle = rotateView.getmStartAngle();
                startAutoRotate();
            }
        });
        rotateView.setTag(1);
        paint=new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#3968B9"));
        paint.setAlpha((int) (alpha*255));
        paint.setStrokeWidth(3);
        addView(rotateView);
    }
    /**
     * Cancelling leaves currentAngle at the last value the animator wrote, so the ring stays where
     * it is.
     */
    public void stopRotation() {
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            rotateAnimator.cancel();
        }
    }

    /**
     * Works only when an animator exists and is idle; startAutoRotate then builds a new one that
     * starts from currentAngle.
     */
    public void resumeRotation() {
        if (rotateAnimator != null && !rotateAnimator.isRunning()) {
            startAutoRotate();
        }
    }
    public void setClickPos(int clickPos){
        rotateView.setClickPos(clickPos);
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }
    private PropertyValuesHolder rotateValues;
    /**
     * The animated value runs linearly from baseAngle to baseAngle + 360 every 30 s and repeats
     * forever; only the update listener uses it. At 7.5 s, currentAngle is base + 90, 12 degrees
     * per second, and the centre view is set to startAngle - 90.
     */
    private void startAutoRotate() {
        baseAngle=currentAngle;
        // Any earlier animator is cancelled first so that two animators never write currentAngle
        // at once.
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        rotateValues = PropertyValuesHolder.ofFloat("y", baseAngle, baseAngle + 360);
        rotateAnimator = ObjectAnimator.ofPropertyValuesHolder(rotateValues);
        rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentAngle = (float) animation.getAnimatedValue();
                rotateView.setmStartAngle(startAngle - (currentAngle - baseAngle));
                requestLayout();
            }
        });
        rotateAnimator.setDuration(30000);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setRepeatMode(-1);
        rotateAnimator.start();
    }

    /**
     * 设置菜单条目的图标和文本
     *
     * @param resIds 菜单图标
     * @param texts  菜单的文本
     */
    public void setMenuItemIconsAndTexts(String[] resIds, String[] texts) {
        // At least one array must be given. If both are given, itemCount is the shorter length;
        // for example, 5 icons and 3 texts give 3 items.
        itemIcons = resIds;
        itemTexts = texts;
        if (itemIcons == null && itemTexts == null) {
            throw new IllegalArgumentException("菜单项文本和图片至少设置其一");
        }
        itemCount = itemIcons == null ? texts.length : resIds.length;
        if (itemIcons != null && itemTexts != null) {
            itemCount = Math.min(itemIcons.length, itemTexts.length);
        }
        inflateMenuItems();

    }

    /**
     * 设置菜单条目
     */
    public void setMenuItem(List<MyRelationEntity.DataBean> menuItems) {
        // The items are copied into the internal list, so later changes to the caller's list do
        // not affect this view.
        this.menuItems.clear();
        this.menuItems.addAll(menuItems);
        if (this.menuItems == null) {
            throw new IllegalArgumentException("菜单项文本和图片至少设置其一");
        }
        // Item views from an earlier call stay as children unless removeMenuItems runs first,
        // because inflateMenuItems only clears the itemViews list.
        itemCount = this.menuItems.size();
        inflateMenuItems();

    }

    /**
     * 设置menu item的布局文件
     */
    public void setMenuItemLayoutId(int mMenuItemLayoutId) {
        // This must be called before setMenuItem, because inflation reads itemLayoutId.
        this.itemLayoutId = mMenuItemLayoutId;
    }

    /**
     * MenuItem的点击事件接口
     */
    public interface OnMenuItemClickListener {
        void onItemClick(View view, int pos);
        void onItemTextSelected(String selectedItemText);
        void onMenuFadedOut();
    }

    private OnMenuItemClickListener menuItemClickListener;
public void setOnMenuItemClickListener(OnMenuItemClickListener menuItemClickListener){
    this.menuItemClickListener=menuItemClickListener;
}

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        if (childCount <= 1) {
            return;
        }
        // Child 0 is centred using the width and height saved by onSizeChanged.
        View topView = getChildAt(0);
        topView.layout(width / 2 - topView.getMeasuredWidth() / 2, height / 2 -
                topView.getMeasuredHeight() / 2, width / 2 - topView.getMeasuredWidth() / 2 + topView.getMeasuredWidth(),
                height / 2 - topView.getMeasuredHeight() / 2 + topView.getMeasuredHeight());

        int layoutSize = size;
// 布局item
        int childCount1 = getChildCount();
        int childSize = (int) (layoutSize * RADIO_DEFAULT_CHILD_DIMENSION);

        // Child 0 is the center view, so the items are the remaining children: 6 items give 60
        // degrees and 7 give about 51.4.
        float angleDelay = 360f / (getChildCount() - 1);
        for (int i = 1; i < childCount1; i++) {
            View child = getChildAt(i);
            child.setAlpha(alpha);
            // Skipped children do not advance the angle, so the next item takes their slot, while
            // angleDelay still counts them.
            if (child.getId() == R.id.id_circle_menu_item_center) {
                continue;
            }
            if (child.getVisibility() == GONE) {
                continue;
            }
            // currentAngle is kept below 360. The loop adds angleDelay once for each item, so it
            // ends a full turn ahead, and the next layout starts from the same angle. With size
            // 1000, childSize 200 and padding 0, tmp is 400; at angle 0, left is 500 + 400 - 100 =
            // 800 and top is 500 - 100 = 400.
            currentAngle %= 360;
            // 计算，中心点到menu item中心的距离

            float tmp = layoutSize / 2f - childSize / 2 - padding;
            // tmp cosa 即menu item中心点的横坐标
            int left = layoutSize / 2 + (int) Math.round(tmp * Math.cos(Math.toRadians
                    (currentAngle)) - 1 / 2f * childSize);
            // tmp sina 即menu item的纵坐标
            int top = layoutSize / 2 + (int) Math.round(tmp * Math.sin(Math.toRadians
                    (currentAngle)) - 1 / 2f * childSize);
            child.layout(left, top, left + childSize, top + childSize);
            // Moves on to the next item's slot around the circle.
            currentAngle += angleDelay;
        }

    }

    /**
     * 根据触摸的位置，计算角度
     */
    private float angleOf(float x, float y) {
        // asin of dy over the distance gives -90 to 90 degrees: a point straight below the centre
        // gives 90 and one to its right gives 0. Left and right are not told apart here, so the
        // caller uses quadrantOf. A point exactly at the centre gives 0/0, which is NaN.
        double rad = Math.asin((y - size / 2.0) / Math.hypot(x - size / 2.0, y - size
                / 2.0));
        return (float) (rad * 180 / Math.PI);
    }

    /**
     * Screen y grows downward, so relativeY < 0 means above the centre: 1 is upper right, 2 upper
     * left, 3 lower left and 4 lower right. Points on the vertical axis count as the right side.
     */
    private int quadrantOf(float x, float y) {
        int relativeX = (int) (x - size / 2);
        int relativeY = (int) (y - size / 2);
        if (relativeX >= 0 && relativeY < 0) {
            return 1;
        } else if (relativeX >= 0 && relativeY >= 0) {
            return 4;
        } else if (relativeX < 0 && relativeY < 0) {
            return 2;
        } else {
            return 3;
        }
    }

    /**
     * Touches are handled at dispatch, before the children see them. Some branches return true to
     * consume the event; all others go on to the normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 获得当前的坐标
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case android.view.MotionEvent.ACTION_DOWN:
                // The bounds checks are strict, so a touch exactly on an item's edge does not
                // count as on the item.
                for (int i = 0; i < itemViews.size(); i++) {
                    View child = itemViews.get(i);
                    if (x > child.getLeft() && x < child.getLeft() + child.getMeasuredWidth() && y > child.getTop() && y < child.getTop() + child.getMeasuredHeight()) {
                        touchingItem = true;
                        break;
                    }
                }
                if (touchingItem) {
                    // Stops a scrolling parent from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // The centre view's angle is saved before the auto-rotation is cancelled.
                    startAngle = rotateView.getmStartAngle();
                    if (rotateAnimator != null) {
                        rotateAnimator.cancel();
                    }
                    touchDownX = x;
                    touchDownY = y;
                    touchDownTime = System.currentTimeMillis();

                    totalMovement = 0;
                    // A touch during a fling stops the fling and consumes the down event.
                    if (flinging) {
                        removeCallbacks(flingRunnable);
                        flinging = false;
                        return true;
                    } else if (touchDownX > size / 2 - rotateView.getMeasuredWidth() / 2 &&
                            touchDownX <= (size / 2 + rotateView.getMeasuredWidth() / 2) &&
                            touchDownY > (size / 2 - rotateView.getMeasuredWidth() / 2)
                            && touchDownY < (size / 2 + rotateView.getMeasuredWidth() / 2)) {
                        // A down inside the square around the centre, which uses the centre view's
                        // width for both axes, leaves the ring fixed.
                        rotatable = false;
                    } else {
                        rotatable = true;
                    }
                }
                break;
            case android.view.MotionEvent.ACTION_MOVE:
                if (rotatable && touchingItem) {
                    // Only the change since the last point is added. On the right half the asin
                    // angle grows in the ring's turning direction, but on the left half it
                    // shrinks, hence the reversed subtraction; for example, going from 0 to 10
                    // degrees on the right adds 10.
                    float start = angleOf(touchDownX, touchDownY);
                    float end = angleOf(x, y);
                    // 如果是一、四象限，则直接end-start，角度值都是正值
                    if (quadrantOf(x, y) == 1 || quadrantOf(x, y) == 4) {
                        currentAngle += end - start;
                        totalMovement += end - start;
                    } else {
                        // 二、三象限，色角度值是付值
                        currentAngle += start - end;
                        totalMovement += start - end;
                    }
                    // 重新布局
                    if (rotatable) {
                        requestLayout();
                    }
                    // The previous point moves forward so that each ACTION_MOVE adds only its own
                    // change.
                    touchDownX = x;
                    touchDownY = y;
                }
                break;
            case android.view.MotionEvent.ACTION_UP:
                if (rotatable && touchingItem) {
                    touchingItem = false;
                    // For example, 60 degrees in 150 ms gives 400 degrees per second, above the
                    // default of 300, so a fling starts.
                    float anglePerSecond = totalMovement * 1000 / (System.currentTimeMillis() - touchDownTime);
                    if (rotatable) {
                        if (Math.abs(anglePerSecond) > flingableValue && !flinging) {
                            // post一个任务，去自动滚动
                            flingRunnable = new AutoFlingRunnable(anglePerSecond);
                            post(flingRunnable);
                            // Consuming the up event keeps the children from taking the release as
                            // a click.
                            return true;
                        }
                        // A slow release goes back to auto-rotation from the angle the drag left.
                        startAutoRotate();

                    }

                    // A turn of 3 degrees or less still passes the up event on, so a small wobble
                    // can still click an item.
                    if (Math.abs(totalMovement) > NOCLICK_VALUE) {
                        // 防止在滚动过程中去点击item
                        return true;
                    }
                } else {
                    // Gestures that started off an item only clear the flag and go on to the
                    // children.
                    touchingItem = false;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Every 30 ms it adds velocity/30 to currentAngle and divides the velocity by 1.0666. For
     * example, 600 adds 20 degrees, then the next step runs at about 562.5. Below 20 degrees per
     * second it ends and auto-rotation starts again.
     */
    private class AutoFlingRunnable implements Runnable {
        private float angelPerSecond;

        public AutoFlingRunnable(float velocity) {
            this.angelPerSecond = velocity;
        }
        @Override
        public void run() {
            // The int cast truncates, so 19.9 counts as below the stop threshold.
            if ((int) Math.abs(angelPerSecond) < 20) {
                flinging = false;
                startAutoRotate();
                return;
            }
            flinging = true;
            // 不断改变mStartAngle，让其滚动，/30为了避免滚动太快
            currentAngle += (angelPerSecond / 30);
            // 逐渐减小这个值
            angelPerSecond = angelPerSecond / 1.0666f;
            // The runnable posts itself again; a new ACTION_DOWN removes it through
            // removeCallbacks.
            postDelayed(this, 30);
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int width = 0;
        int height = 0;
        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            // 宽和高都指定
            width = Math.min(widthSize, heightSize);
            height = width;
        } else {
            width = getSuggestedMinimumWidth();
            width = width == 0 ? getDefaultWidth() : width;// 如果未设置宽高的情况下
            height = getSuggestedMinimumHeight();
            height = height == 0 ? getDefaultWidth() : height;
        }
        setMeasuredDimension(width, height);
        // 布局的尺寸
        size = Math.max(getMeasuredWidth(), getMeasuredHeight());
        // menu item数量
        final int count = getChildCount();
        // menu item尺寸
        int childSize = (int) (size * RADIO_DEFAULT_CHILD_DIMENSION);
        // menu item测量模式
        int childMode = MeasureSpec.EXACTLY;
        // 迭代测量
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (i == 0) {
                // The centre view is measured at half of size minus 2; the items get childSize.
                int makeMeasureSpec=MeasureSpec.makeMeasureSpec(size / 2 - 2, MeasureSpec.EXACTLY);
                child.measure(makeMeasureSpec,makeMeasureSpec);
            } else {
                int makeMeasureSpec = MeasureSpec.makeMeasureSpec(childSize, childMode);
                child.measure(makeMeasureSpec,makeMeasureSpec);
            }
        }
        // radius equals the distance tmp in onLayout, so the inner ring passes through the item
        // centres; size 1000 gives 400.
        padding = RADIO_PADDING_LAYOUT * size;
// 计算背景圆环的半径
        radius = size / 2f - childSize / 2 - padding;
    }

    /**
     * Returns the shorter side of the default display in pixels, so the default view is a square
     * that fits the screen.
     */
    private int getDefaultWidth() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return Math.min(outMetrics.widthPixels, outMetrics.heightPixels);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Two rings 12 px apart are drawn, with the paint's alpha set again from the current fade
        // level.
        paint.setAlpha((int) (alpha*255));
        canvas.drawCircle(size/2,size/2, radius, paint);
        canvas.drawCircle(size/2,size/2, radius+12, paint);
    }

    /**
     * Returning touchingItem lets a gesture that began on an item keep receiving move and up
     * events.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touchingItem;
    }
/**
 * Auto-rotation stops, then over 1 s currentAngle goes back 72 degrees while alpha falls from 1 to
 * 0; halfway through, the angle is start - 36 and alpha is 0.5. The listener is told when the
 * animation ends.
 */
public void fadeOut(final int pos) {
    // The centre view's angle is saved so a later auto-rotation continues from it.
    startAngle = rotateView.getmStartAngle();
    stopRotation();
    // The start angle is cut to an int, so 123.7 becomes 123.
    final int startValue = (int) currentAngle;
    fadeValues = PropertyValuesHolder.ofFloat("x", startValue, startValue - 72);
    fadeOutAnimator = ObjectAnimator.ofPropertyValuesHolder(fadeValues);
    fadeOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            currentAngle = (float) animation.getAnimatedValue();
            alpha = 1 - (startValue - (float) animation.getAnimatedValue()) / 72f;
                if (paint!=null) {
                    paint.setColor(Color.BLUE);
                }
            requestLayout();
        }
    });
    fadeOutAnimator.addListener(new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            menuItemClickListener.onMenuFadedOut();
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    });
    fadeOutAnimator.setDuration(1000);
    fadeOutAnimator.start();
}
    /**
     * The mirror of fadeOut: over 1 s the ring turns 72 degrees forward while alpha rises from 0
     * to 1, and auto-rotation starts again at the end.
     */
    public void fadeIn() {
        final int start = (int) currentAngle;
        fadeInAnimator = ValueAnimator.ofFloat(start, start + 72);
        fadeInAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentAngle = (float) animation.getAnimatedValue();
                alpha = ((float) animation.getAnimatedValue() - start) / 72f;
                paint.setColor(Color.BLUE);
                requestLayout();
            }
        });
        fadeInAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                startAutoRotate();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        fadeInAnimator.setDuration(1000);
        fadeInAnimator.start();
    }
    /**
     * For each index, an item is inflated from itemLayoutId without being attached, then filled in
     * if it has the image or text ids. The default head drawable is passed for both fallback
     * arguments of the image load. Views are added after child 0, so child i shows item i - 1.
     */
    private void inflateMenuItems() {
        itemViews.clear();
        LayoutInflater mInflater =
                LayoutInflater.from(getContext());
        for (int i = 0; i < itemCount; i++) {
            // A final copy of the loop index for the click listener.
            final int index = i;
            View itemView = mInflater.inflate(itemLayoutId,
                    CircleMenuLayout.this, false);
            CircleImageView iv = (CircleImageView) itemView
                    .findViewById(R.id.id_circle_menu_item_image);
            TextView tv = (TextView) itemView
                    .findViewById(R.id.id_circle_menu_item_text);


            if (iv != null) {
                iv.setVisibility(View.VISIBLE);
                ImageLoadMnanger.INSTANCE.loadImage(iv, R.drawable.default_man_head, R.drawable.default_man_head,
                        menuItems.get(i).getAvatar());

                iv.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        if (menuItemClickListener != null) {
                            menuItemClickListener
                                    .onItemClick(v, index);
                        }
                    }

                });
            }
            if (tv != null) {
                tv.setVisibility(View.VISIBLE);
                tv.setText(menuItems.get(i).getName());
            }
            // 添加view到容器中
            addView(itemView);

            itemViews.add(itemView);
        }
    }

    /**
     * Each tracked view is removed from the layout; the itemViews list itself is only cleared by
     * the next inflateMenuItems.
     */
    public void removeMenuItems() {
        for (int i = 0; i < itemViews.size(); i++) {
            removeView(itemViews.get(i));
        }
    }

    public void setFlingableValue(int flingableValue) {
        this.flingableValue = flingableValue;
    }

    /**
     * onMeasure replaces this value with RADIO_PADDING_LAYOUT times size on the next measure.
     */
    public void setPadding(float padding) {
        this.padding = padding;
    }
}
