/*
 * Arranges member entries as avatar-and-name item views evenly around a circle, with a center view
 * at child index 0, and draws two rings behind them. A single angle, mRotationAngel, sets every
 * item position in onLayout. That angle is moved by a slow endless auto-rotation, by dragging an
 * item, by a slowing fling after a fast release, and by the 72-degree show and hide animations,
 * and each of these requests a new layout. While auto-rotating, the center view's own angle is
 * driven the opposite way, starting from mBaseAngle. Callers add items with setMenuItem after
 * construction, and clicks, center selections and the end of hideMenu come back through
 * OnMenuItemClickListener.
 */
package cn.beldaria.familytree.view.other.rotate;

import android.animation.Animator;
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

/**
 * 菜单
 */
public class CircleMenuLayout extends ViewGroup {

    /**
     * Items are measured and laid out as squares one fifth of menuSize; for example, a menuSize of
     * 1000 gives 200-pixel items.
     */
    private static final float RADIO_DEFAULT_CHILD_DIMENSION = 1 / 5f;
    private static final float RADIO_PADDING_LAYOUT = 0;
    /**
     * Release speed, in degrees per second, above which a drag turns into a fling; it is copied
     * into mFlingableValue, which setFlingableValue can change.
     */
    private static final int FLINGABLE_VALUE = 300;
    /**
     * Total drag in degrees above which ACTION_UP is consumed, so a small wobble still reaches the
     * item's click listener.
     */
    private static final int NOCLICK_VALUE = 3;

    private int mFlingableValue = FLINGABLE_VALUE;

    private PropertyValuesHolder showHolder;
    private PropertyValuesHolder hideHolder;

    /**
     * The layout's own copy of the entries; addMenuItems reads the avatar and name for index i
     * from here.
     */
    private List<MyRelationEntity.DataBean> dataList = new ArrayList<>();
    /**
     * Radius of the inner ring, set in onMeasure; it equals the distance from the center to each
     * item's center in onLayout, so the items sit on the ring.
     */
    float radius ;

    /**
     * Side of the square the circle fits in, taken as the larger measured dimension; all center
     * and angle math uses menuSize / 2 as the center.
     */
    private int menuSize;
    /**
     * Set in onSizeChanged together with layoutHeight, and used only to center child 0.
     */
    private int layoutWidth;
    private int layoutHeight;
    /**
     * The padding of my Layout
     */
    private float padding;
    /**
     * Last touch point of the current drag; it is updated on every move, so each ACTION_MOVE adds
     * only the angle turned since the previous event.
     */
    private float mDownX;
    private float mDownY;

    private long mDownTime;
    /**
     * True while a fling runnable is stepping; a touch-down on an item stops it.
     */
    private boolean isFlinging;
    /**
     * Signed sum of the degrees dragged since ACTION_DOWN; it gives the release speed and decides
     * whether the release still counts as a click.
     */
    private float mTotalMove;

    private OnMenuItemClickListener mOnMenuItemClickListener;
    // Item Icons and Texts
    private String[] mItemTexts;
    private String[] mItemIcons;
    private int mItemCount;
    private int mItemLayoutId = R.layout.circle_menu_item;

    /**
     * Opacity from 0 to 1, applied to every item and to the ring paint; the show and hide
     * animators move it.
     */
    private float mItemAlpha = 1;
    /**
     * Holds only the inflated items, not the center view; used for hit-testing on touch-down and
     * by removeAllItems.
     */
    List<View> views = new ArrayList<>();

    private Paint paint;
    /**
     * Added first in the constructor, so it is child 0; onMeasure and onLayout treat index 0 as
     * the center.
     */
    private RotateView mCenterView;

    private ValueAnimator rotateAnimator;
    /**
     * Value of mRotationAngel when the current auto-rotation started; each frame subtracts it to
     * get the degrees turned so far.
     */
    private float mRotateStartAngle;
    /**
     * Center view angle captured when auto-rotation stopped; the center view is set to this value
     * minus the degrees turned since, so it resumes where it stopped.
     */
    private float mBaseAngle = 0;

    private ValueAnimator showAnimator;
    private ValueAnimator hideAnimator;

    public CircleMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPadding(0, 0, 0, 0);
        mCenterView = new RotateView(getContext());

        mCenterView.setClickable(true);
        mCenterView.setFocusable(true);
        mCenterView.setFocusableInTouchMode(true);
        mCenterView.requestFocus();
        // onMeasure later gives child 0 an exact size of menuSize / 2 - 2, so these 500 by 500
        // params do not decide its final size.
        mCenterView.setLayoutParams(new RelativeLayout.LayoutParams(500, 500));
        // When the center view's own rotation stops, the drag flag is cleared and its angle
        // becomes the new base before auto-rotation restarts. An item click on it pauses rotation
        // and passes the text on, so a listener must already be set.
        mCenterView.setClickPos(new RotateView.ClickPos() {
            @Override
            public void onRotateStop() {
                isClick = false;
                mBaseAngle = mCenterView.getmStartAngle();
                startAutoRotate();
            }

            @Override
            public void onItemClick(int i, String itemText) {
                pauseRotation();
                mOnMenuItemClickListener.onItemSelected(itemText);
            }
        });

        mCenterView.setTag(1);

        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#3968B9"));
        paint.setAlpha((int) (255 * mItemAlpha));
        paint.setStrokeWidth(3);

        // Must stay the first addView call, because the measure and layout code relies on the
        // center view being child 0.
        addView(mCenterView);

    }

    /**
     * Returns the shorter screen side, so a square menu of this size fits whichever way the screen
     * is turned.
     */
    private int getDefaultWidth() {
        WindowManager wm = (WindowManager) getContext().getSystemService(
                Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return Math.min(outMetrics.widthPixels, outMetrics.heightPixels);
    }

    /**
     * Only the tracking list is cleared here; views added earlier stay as children until
     * removeAllItems runs, so call that before setting new items. dataList must hold at least
     * mItemCount entries.
     */
    private void addMenuItems() {
        views.clear();
        LayoutInflater inflater = LayoutInflater.from(getContext());

        /**
         * 根据用户设置的参数，初始化view
         */
        for (int i = 0; i < mItemCount; i++) {
            // Final copy of the index, so the click listener reports this item's position.
            final int j = i;
            // With attachToRoot false, the view joins the layout only through the addView call
            // below, which happens alongside adding it to views.
            View view = inflater.inflate(mItemLayoutId, this, false);
            CircleImageView cv = view.findViewById(R.id.id_circle_menu_item_image);
            TextView tv = view.findViewById(R.id.id_circle_menu_item_text);

            // Item layouts without the image or text id still work; the missing part is skipped.
            if (cv != null) {
                cv.setVisibility(View.VISIBLE);
                ImageLoadMnanger.INSTANCE.loadImage(cv, R.drawable.default_man_head, R.drawable.default_man_head, dataList.get(i).getAvatar());
                cv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnMenuItemClickListener != null) {
                            mOnMenuItemClickListener.onItemClick(v, j);
                        }
                    }
                });
            }
            if (tv != null) {
                tv.setVisibility(View.VISIBLE);
                tv.setText(dataList.get(i).getName());
            }

            addView(view);
            views.add(view);

        }
    }

    /**
     * 获得触摸点相对中心的角度
     */
    private float getAngleMenu(float xTouch, float yTouch) {
        // The asin of y over the distance gives -90 to 90 degrees from the horizontal through the
        // center, with y growing downward. It cannot tell left from right, which is why callers
        // also use getQuadrant. For example, with the center at 500, point (900, 900) gives
        // asin(400 / 565.7) = 45.
        double x = xTouch - (menuSize / 2d);
        double y = yTouch - (menuSize / 2d);
        return (float) (Math.asin(y / Math.hypot(x, y)) * 180 / Math.PI);
    }

    /**
     * Quadrants about the menu center in screen coordinates are 1 right and above, 2 left and
     * above, 3 left and below, and 4 right and below; points on the center lines count as right or
     * below.
     */
    private int getQuadrant(float x, float y) {
        int tmpX = (int) (x - menuSize / 2);
        int tmpY = (int) (y - menuSize / 2);
        if (tmpX >= 0) {
            return tmpY >= 0 ? 4 : 1;
        } else {
            return tmpY >= 0 ? 3 : 2;
        }
    }

    /**
     * 主线程在中心点不停的转
     */
    private void startAutoRotate() {

        // Starts from the current item angle, so the items do not jump when rotation resumes.
        mRotateStartAngle = mRotationAngel;

        // Cancelling first keeps two animators from writing the angle at the same time.
        if (rotateAnimator != null) rotateAnimator.cancel();

        // The holder's name is applied to no property; only the animated value is read, running
        // from the current angle to one full turn past it.
        showHolder = PropertyValuesHolder.ofFloat("y", mRotateStartAngle, mRotateStartAngle + 360);
        rotateAnimator = ValueAnimator.ofPropertyValuesHolder(showHolder);
        rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // The items move forward by the animated angle while the center view is set to
                // mBaseAngle minus the same amount, so both turn at 12 degrees a second in
                // opposite directions. After 7.5 seconds, the items are 90 degrees past their
                // start and the center is 90 degrees before its base.
                mRotationAngel = (float) valueAnimator.getAnimatedValue();
                float mStartAngle = mRotationAngel - mRotateStartAngle ;
                mCenterView.setmStartAngle(  ( mBaseAngle  - mStartAngle) );
                requestLayout();
            }
        });

        // One turn per 30 seconds at constant speed, repeated until a touch, pauseRotation,
        // hideMenu or another start cancels it.
        rotateAnimator.setDuration(30000);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ValueAnimator.INFINITE);
        //开始
        rotateAnimator.start();
    }

    /**
     * Set when a touch goes down on an item view; only then do move and up events rotate the menu,
     * and only then does onTouchEvent consume events.
     */
    private boolean isClick;//处理 item  在 旋转期间 存在 点击事件 的处理
    /**
     * Rotation is handled here, before any child sees the event, so a drag that starts on an item
     * image still turns the menu while a short tap reaches the item's click listener.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                for (int i = 0; i < views.size(); i++) {
                    View view = views.get(i);

                    // The hit test uses each item's laid-out left and top with its measured size,
                    // and stops at the first item that contains the point.
                    if( (x > (view.getLeft()) && x < (view.getLeft() + view.getMeasuredWidth()))
                    && y > view.getTop() && y < (view.getTop()+view.getMeasuredHeight())){
                        isClick = true;
                        break;
                    }
                }
                // Everything below runs only after an item hit. The last step leaves isRotatable
                // false when the point falls inside a square the width of the center view, around
                // the menu center.
                if (isClick) {
                    //让父元素也就是自己的元素不要对事件进行处理
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // Keeps the center view's current angle so auto-rotation can resume from it.
                    mBaseAngle = mCenterView.getmStartAngle();

                    // 停止动画
                    if (rotateAnimator != null) {
                        rotateAnimator.cancel();
                    }
                    mDownX = x;
                    mDownY = y;
                    // The down time and the zeroed total start the speed measurement that
                    // ACTION_UP reads.
                    mDownTime = System.currentTimeMillis();
                    mTotalMove = 0;
                    //正在 滑动导致的 移动
                    if (isFlinging) {
                        // A touch during a fling only stops it; returning true keeps this down
                        // event from the children.
                        removeCallbacks(mFlingRunnable);
                        isFlinging = false;
                        return true;
                    }

                    // 按在中心区域内时不旋转
                    if (mDownX > menuSize / 2 - mCenterView.getMeasuredWidth() / 2 && mDownX <= menuSize / 2 + mCenterView.getMeasuredWidth() / 2 &&
                            mDownY > menuSize / 2 - mCenterView.getMeasuredWidth() / 2 && mDownY < menuSize / 2 + mCenterView.getMeasuredWidth() / 2)
                        isRotatable = false;
                    else
                        isRotatable = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isRotatable) break;
                    if(isClick) {
                        float start = getAngleMenu(mDownX, mDownY);
                        float end = getAngleMenu(x, y);
                        // In quadrants 2 and 3 the asin angle runs the other way, so the
                        // difference is negated; this way the items follow the finger in either
                        // direction. For example, moving left of center from (100, 500) to (100,
                        // 900) gives end - start = 45, which is subtracted, turning the items
                        // counter-clockwise with the finger.
                        if (getQuadrant(x, y) == 1 || getQuadrant(x, y) == 4) {
                            mRotationAngel += end - start;
                            mTotalMove += end - start;
                        } else {
                            mRotationAngel += start - end;
                            mTotalMove += start - end;
                        }
                        if (isRotatable) {
                            // A new layout is enough, because onLayout places the items from
                            // mRotationAngel.
                            requestLayout();
                        }
                        mDownX = x;
                        mDownY = y;
                    }
                break;
            case MotionEvent.ACTION_UP:
                // Releases that did not begin a rotatable item drag just clear the flag and go on
                // to the children.
                if( !isRotatable || !isClick) {
                    isClick = false;
                    break;
                }
                    isClick = false;
                    //当前时间 减去 按下的时间
                    float anglePerM = mTotalMove * 1000 / ((System.currentTimeMillis() - mDownTime));
                    if (isRotatable) {
                        if (Math.abs(anglePerM) > mFlingableValue && !isFlinging) {
                            // The runnable is kept in mFlingRunnable so a later touch-down can
                            // remove it.
                            post(mFlingRunnable = new AutoFlingRunnable(anglePerM));
                            return true;
                        } else {
                            // A slow release returns the menu to the slow auto-rotation.
                            startAutoRotate();
                        }
                    }
                    // More than 3 degrees of drag counts as a rotation, so the event is consumed
                    // and the item under the finger gets no click; smaller drags pass on.
                    if (Math.abs(mTotalMove) > NOCLICK_VALUE) {
                        return true;
                    }
                break;
            default:
                break;
        }

        return super.dispatchTouchEvent(event);
    }


    /**
     * Draws two stroked rings around the menu center, the outer one 12 pixels beyond the items'
     * circle, faded together with the items.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // 设置透明度
        paint.setAlpha((int) (255 * mItemAlpha));
        canvas.drawCircle(menuSize/2, menuSize/2, radius, paint);
        canvas.drawCircle(menuSize/2, menuSize/2, radius+12, paint);

    }



    /**
     * The angle between textview and circle center point
     */
    private float mRotationAngel = 0;

    /**
     * Lays out only when there is at least one item besides the center. Child 0 is centered in the
     * view, and every other child is placed on a circle tmp degrees apart, starting at
     * mRotationAngel.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if(getChildCount()>1){
            View mParent = getChildAt(0);
            mParent.layout(layoutWidth / 2 - mParent.getMeasuredWidth() / 2,
                    layoutHeight / 2 - mParent.getMeasuredHeight() / 2,
                    layoutWidth / 2 - mParent.getMeasuredWidth() / 2 + mParent.getMeasuredWidth(),
                    layoutHeight / 2 - mParent.getMeasuredHeight() / 2 + mParent.getMeasuredHeight());

            // 根据menu的数量，计算menuItem的布局
            int layoutRadius = menuSize ;
            // Laying out the child views
            final int childCount = getChildCount();

            int mChildSize = 0;

            mChildSize =(int) (menuSize * RADIO_DEFAULT_CHILD_DIMENSION);

            // 布局menuItem的位置
            float tmp = 360f / (getChildCount() - 1);
            for (int i = 1; i < childCount; i++) {

                final View child = getChildAt(i);

                child.setAlpha(mItemAlpha);

                if (child.getId() == R.id.id_circle_menu_item_center)
                    continue;

                if (child.getVisibility() == GONE) {
                    continue;
                }

                // Keeps the angle within one turn, since it grows on every layout pass and
                // animation frame.
                mRotationAngel %= 360;

                // Distance from the center to an item's center. For menuSize 1000 and 200-pixel
                // items it is 500 - 100 - 0 = 400. At angle 0 this gives cl = 500 + round(400 -
                // 100) = 800 and ct = 500 + round(0 - 100) = 400, so the item spans 800..1000 by
                // 400..600, centered at (900, 500).
                float cc = layoutRadius / 2f - mChildSize / 2 - padding;

                // Tell the view to lay itself out, at the correct position
                int cl = layoutRadius / 2
                        + (int) Math.round(cc * Math.cos(Math.toRadians(mRotationAngel)) - 0.5f * mChildSize);

                int ct = layoutRadius / 2
                        + (int) Math.round(cc * Math.sin(Math.toRadians(mRotationAngel)) - 0.5f * mChildSize);

                child.layout(cl, ct, cl + mChildSize, ct + mChildSize);

                // mRotationAngel doubles as the loop cursor. When every item is placed, it moves a
                // full 360 degrees, so after the modulo on the next pass it names the same start
                // angle.
                mRotationAngel += tmp;
            }
        }

    }


    /**
     * Measures a square: the smaller side when both specs are exact, otherwise the suggested
     * minimum, or the shorter screen side when that is zero. Child 0 gets half of menuSize minus 2
     * and each item a fifth; for example, menuSize 1000 gives a 498-pixel center and 200-pixel
     * items.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        /**
         * 获得此ViewGroup上级容器为其推荐的宽和高，以及计算模式
         */
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int width = 0;
        int hight = 0;

        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            width = Math.min(widthSize, heightSize);
            hight = width;

        } else {

            width = getSuggestedMinimumWidth();
            width = width == 0 ? getDefaultWidth() : width;

            hight = getSuggestedMinimumHeight();
            hight = hight == 0 ? getDefaultWidth() : hight;
        }

        setMeasuredDimension(width, hight);
        menuSize = Math.max(getMeasuredWidth(), getMeasuredHeight());
        int childCount = getChildCount();
        int size = (int) (menuSize * RADIO_DEFAULT_CHILD_DIMENSION);
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            if (i == 0) {
                int makeMeasureSpec = MeasureSpec.makeMeasureSpec(menuSize / 2 - 2, MeasureSpec.EXACTLY);
                child.measure(makeMeasureSpec, makeMeasureSpec);
            } else {
                // Measure the child
                int makeMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
                child.measure(makeMeasureSpec, makeMeasureSpec);
            }
        }
        // padding is recomputed from RADIO_PADDING_LAYOUT on every measure, so a value from
        // setPadding(float) lasts only until the next measure pass.
        padding = menuSize * RADIO_PADDING_LAYOUT;

        // size / 2 is integer division; with menuSize 1000 this is 500 - 100 - 0 = 400.
        radius = (float) (menuSize / 2.0) - size / 2 - padding;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.layoutWidth = w;
        this.layoutHeight = h;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes the rest of the gesture only when it began on an item, so touches elsewhere go
        // back to the parent.
        return isClick;
    }

    /**
     * 自动滚动的Runnable
     */
    private AutoFlingRunnable mFlingRunnable;
    /***
     * 是否 可以 旋转
     */
    private boolean isRotatable;

    /**
     * Each step adds a thirtieth of the current speed to the angle, divides the speed by 1.0666
     * and reposts itself after 30 ms. Below 20 degrees per second it ends and auto-rotation
     * resumes. For example, 600 degrees per second first turns the items 20 degrees and runs about
     * 53 steps, roughly 1.6 seconds.
     */
    private class AutoFlingRunnable implements Runnable {
        private float angelPerSecond;

        public AutoFlingRunnable(float velocity) {
            this.angelPerSecond = velocity;
        }

        public void run() {
            if ((int) Math.abs(angelPerSecond) < 20) {
                isFlinging = false;
                startAutoRotate();
                return;
            }
            isFlinging = true;
            mRotationAngel += (angelPerSecond / 30);
            angelPerSecond /= 1.0666F;
            postDelayed(this, 30);
            requestLayout();
        }
    }

    /**
     * Turns the items 72 degrees forward over one second while fading them and the rings in from 0
     * to 1; halfway, the angle is start + 36 and the alpha 0.5. The start is cut to whole degrees,
     * and auto-rotation begins when the animation ends.
     */
    public void showMenu() {
        final int start = (int) mRotationAngel;

        showAnimator = ValueAnimator.ofFloat(start, start + 72);
        showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mRotationAngel = ((float) animation.getAnimatedValue());
                mItemAlpha = (((float) animation.getAnimatedValue()-start) / 72);
                // Sets the ring color to blue on each frame, replacing the color set in the
                // constructor.
                paint.setColor(Color.BLUE);
                requestLayout();
            }
        });
        showAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                startAutoRotate();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        showAnimator.setDuration(1000);
        showAnimator.start();
    }

    /**
     * Captures the center angle and pauses auto-rotation, then turns the items 72 degrees back
     * over one second while the alpha falls from 1 to 0; at start - 36 the alpha is 1 - 36 / 72 =
     * 0.5. When it ends, onAnimationFinished is called, so a listener must be set first.
     */
    public void hideMenu(final int type) {
        mBaseAngle = mCenterView.getmStartAngle();
        pauseRotation();

        final int start = (int) mRotationAngel;


        hideHolder = PropertyValuesHolder.ofFloat("x", start , start - 72);
        hideAnimator = ValueAnimator.ofPropertyValuesHolder(hideHolder);
        hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mRotationAngel = (float) animation.getAnimatedValue();
                mItemAlpha = (1-(start - ((float) animation.getAnimatedValue())) / 72);
                if (paint != null) {
                    paint.setColor(Color.BLUE);
                }
                requestLayout();
            }
        });
        hideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mOnMenuItemClickListener.onAnimationFinished();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        hideAnimator.setDuration(1000);
        hideAnimator.start();

    }

    /**
     * Removes the item views but keeps the center view; the views list is cleared later by
     * addMenuItems.
     */
    public void removeAllItems() {
        for (int i = 0; i < views.size(); i++) {
            removeView(views.get(i));
        }
    }

    public void setFlingableValue(int flingableValue) {
        mFlingableValue = flingableValue;
    }

    /**
     * Replaces the entries with a copy of the list and inflates one item per entry; with an empty
     * list no items are added and onLayout places nothing.
     */
    public void setMenuItem(List<MyRelationEntity.DataBean> list) {
        dataList.clear();
        dataList.addAll(list);
        if (this.dataList == null) {
            throw new IllegalArgumentException("菜单项文本和图片至少设置其一");
        }
        this.mItemCount = dataList.size();
        addMenuItems();
    }

    public void setMenuItemIconsAndTexts(String[] resIds, String[] texts) {

        mItemIcons = resIds;
        mItemTexts = texts;

        if (mItemIcons == null && mItemTexts == null) {
            throw new IllegalArgumentException("菜单项文本和图片至少设置其一");
        }

        // Takes the item count from whichever array is set, or from the shorter one when both are;
        // for example, 5 icons and 3 texts give 3. addMenuItems still reads names and avatars from
        // dataList.
        mItemCount = mItemIcons == null ? mItemTexts.length
                : mItemIcons.length;

        if (mItemIcons != null && mItemTexts != null) {
            mItemCount = Math.min(mItemIcons.length, mItemTexts.length);
        }

        addMenuItems();
    }

    public void setMenuItemLayoutId(int mMenuItemLayoutId) {
        this.mItemLayoutId = mMenuItemLayoutId;
    }

    /**
     * onItemClick receives the tapped item image and its index, onItemSelected the text reported
     * by the center view, and onAnimationFinished the end of hideMenu.
     */
    public interface OnMenuItemClickListener {
        void onItemClick(View view, int pos);

        void onItemSelected(String text);

        void onAnimationFinished();
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.mOnMenuItemClickListener = onMenuItemClickListener;
    }

    public void setPadding(float padding) {
        this.padding = padding;
    }

    /**
     * Passed on to the center view unchanged.
     */
    public void setClickPosition(int i) {
        mCenterView.setClickPos(i);
    }


    /**
     * Restarts only if auto-rotation has run before and is now stopped; before the first start it
     * does nothing.
     */
    public void resumeRotation() {
        if (rotateAnimator != null) {
            if (!rotateAnimator.isRunning()) {
                startAutoRotate();
            }
        }
    }

    /**
     * Cancelling leaves mRotationAngel where it is, so a later start continues from that angle.
     */
    public void pauseRotation() {
        if (rotateAnimator != null) {
            if (rotateAnimator.isRunning()) {
                rotateAnimator.cancel();
            }
        }
    }
}
