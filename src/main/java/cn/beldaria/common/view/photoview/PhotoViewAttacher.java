/*
 * Three matrices drive the display: baseMatrix fits the drawable into the padded view, suppMatrix
 * holds the user's zoom and pan, and their product drawMatrix is what the ImageView draws with.
 * Touches go through onTouch to the scale detector and then the gesture detector, whose callbacks
 * change suppMatrix and call checkAndDisplayMatrix to clamp and apply it. A fling runs as a
 * FlingRunnable that reposts itself each animation frame and moves suppMatrix by the scroller's
 * steps. Scale is read from suppMatrix alone, so 1 means the fitted size whatever the drawable's
 * pixels.
 */
package cn.beldaria.common.view.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

import cn.beldaria.common.view.photoview.scrollerproxy.PreGingerScroller;
import cn.beldaria.common.view.photoview.scrollerproxy.ScrollerProxy;

import java.lang.ref.WeakReference;

/**
 * Makes an ImageView zoomable: pinch and double-tap zoom (1x, 2x, 3x), drag and fling while
 * zoomed, and tap, photo-tap and long-press callbacks. The drawable is fitted to the view's centre;
 * call {@link #update()} after changing it and {@link #cleanup()} when done. While not zoomed, a
 * parent (e.g. a ViewPager) may take the drag.
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {
    private static final float MIN_SCALE = 1.0f;
    private static final float MID_SCALE = 2.0f;
    private static final float MAX_SCALE = 3.0f;

    /**
     * Weak so the attacher does not keep the view alive; after cleanup it is null, getImageView
     * returns null and the handlers that need the view stop early.
     */
    private WeakReference<ImageView> imageViewRef;
    private final Matrix baseMatrix = new Matrix();
    /**
     * Reset to identity by update, and by onTouch when a gesture ends below MIN_SCALE.
     */
    private final Matrix suppMatrix = new Matrix();
    /**
     * Reused by every getDrawMatrix call rather than allocated each time.
     */
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    private final float[] matrixValues = new float[9];
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    /**
     * The fling in progress, if any; a new down event cancels it.
     */
    private FlingRunnable currentFling;

    private OnViewTapListener viewTapListener;
    private OnPhotoTapListener photoTapListener;
    private View.OnLongClickListener longClickListener;
    private ZupuImageClickListener zupuImageClickListener;

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    /** x and y are fractions (0..1) of the photo's width and height. */
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);

        void onOutsidePhotoTap();
    }

    /** A tap on a zupu page shows or hides the reader's controls. */
    public interface ZupuImageClickListener {
        void toggleControls();
    }

    public PhotoViewAttacher(ImageView imageView) {
        imageViewRef = new WeakReference<>(imageView);
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        Context context = imageView.getContext();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getScale();
                // Zooming in stops once scale reaches MAX_SCALE and zooming out once it reaches
                // half of MIN_SCALE, so a pinch can go to about 0.5x, which onTouch undoes on
                // release. One step may overshoot a bound, e.g. 2.9 × 1.2 = 3.48.
                if ((scale < MAX_SCALE || factor < 1f) && (scale > MIN_SCALE / 2 || factor > 1f)) {
                    // Scaling about the fingers' focus keeps the point under them in place.
                    suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                    checkAndDisplayMatrix();
                }
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // A drag during a pinch is ignored so the two gestures do not both move the photo.
                if (!scaleDetector.isInProgress()) {
                    // distanceX/Y are the previous position minus the current one, so they are
                    // negated to move the photo with the finger.
                    suppMatrix.postTranslate(-distanceX, -distanceY);
                    checkAndDisplayMatrix();
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                ImageView view = getImageView();
                // Only while zoomed in; at 1x or below the photo is already clamped to the view.
                if (view != null && getScale() > MIN_SCALE) {
                    currentFling = new FlingRunnable(view.getContext());
                    // Negated because the scroller works in scroll offsets, which grow against the
                    // finger's direction.
                    currentFling.fling(view.getWidth(), view.getHeight(), (int) -velocityX, (int) -velocityY);
                    view.post(currentFling);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                ImageView view = getImageView();
                if (longClickListener != null && view != null) {
                    longClickListener.onLongClick(view);
                }
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                // Cycles 1x, 2x, 3x, back to 1x: under 2 goes to 2, under 3 to 3, else 1. Scaling
                // by target/scale lands exactly on the target, e.g. 2.5 is multiplied by 1.2 to
                // reach 3.
                float target = scale < MID_SCALE ? MID_SCALE : scale < MAX_SCALE ? MAX_SCALE : MIN_SCALE;
                suppMatrix.postScale(target / scale, target / scale, e.getX(), e.getY());
                checkAndDisplayMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // The confirmed form fires only when no second tap follows, so a double tap does
                // not also toggle the controls.
                return onSingleTap(e.getX(), e.getY());
            }
        });
        update();
    }

    /**
     * Controls are toggled on every tap, before the photo listeners. A tap inside the photo goes
     * to onPhotoTap as fractions and returns true without reaching viewTapListener, e.g. a
     * 1000-wide rect starting at 40, tapped at x 540, gives 0.5; a tap outside calls
     * onOutsidePhotoTap and then falls through to onViewTap.
     */
    private boolean onSingleTap(float x, float y) {
        ImageView view = getImageView();
        if (view == null) {
            return false;
        }
        if (zupuImageClickListener != null) {
            zupuImageClickListener.toggleControls();
        }
        if (photoTapListener != null) {
            RectF rect = getDisplayRect();
            if (rect != null && rect.contains(x, y)) {
                photoTapListener.onPhotoTap(view, (x - rect.left) / rect.width(), (y - rect.top) / rect.height());
                return true;
            }
            photoTapListener.onOutsidePhotoTap();
        }
        if (viewTapListener != null) {
            viewTapListener.onViewTap(view, x, y);
        }
        return false;
    }

    public ImageView getImageView() {
        return imageViewRef == null ? null : imageViewRef.get();
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        viewTapListener = listener;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        longClickListener = listener;
    }

    public void setZupuImageClickListener(ZupuImageClickListener listener) {
        zupuImageClickListener = listener;
    }

    /** Fits the current drawable to the view again and resets the zoom. */
    public void update() {
        ImageView view = getImageView();
        if (view == null) {
            return;
        }
        Drawable drawable = view.getDrawable();
        int viewWidth = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        int viewHeight = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
        baseMatrix.reset();
        // Before the first layout the view is 0×0, so baseMatrix stays identity; onLayoutChange
        // calls update again once a size is known.
        if (drawable != null && viewWidth > 0 && viewHeight > 0) {
            RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            // CENTER scales uniformly to fit inside and centres, e.g. a 2000×1000 drawable in a
            // 1000×1000 view is halved and shifted down 250.
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        // Dropping the zoom makes a new drawable or size start at 1x.
        suppMatrix.reset();
        view.setImageMatrix(getDrawMatrix());
    }

    /** Detaches from the ImageView and drops the listeners. */
    public void cleanup() {
        ImageView view = getImageView();
        if (view != null) {
            view.setOnTouchListener(null);
            view.removeOnLayoutChangeListener(this);
        }
        // Stops the scroller so the runnable posts no further frames.
        if (currentFling != null) {
            currentFling.cancel();
        }
        viewTapListener = null;
        photoTapListener = null;
        longClickListener = null;
        zupuImageClickListener = null;
        imageViewRef = null;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ImageView view = getImageView();
        if (view == null || view.getDrawable() == null) {
            return false;
        }
        ViewParent parent = v.getParent();
        // A new finger down stops the running fling so the photo follows the touch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (currentFling != null) {
                currentFling.cancel();
                currentFling = null;
            }
        }
        if (parent != null) {
            // The parent may intercept only at 1x or below with one finger, so a pager can swipe
            // pages when not zoomed but not while zoomed or pinching.
            parent.requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE || event.getPointerCount() > 1);
        }
        // Scale first, so isInProgress is already current when onScroll runs for the same event.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        int action = event.getAction();
        // A pinch left below 1x is undone when the gesture ends by dropping the user transform.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && getScale() < MIN_SCALE) {
            suppMatrix.reset();
            checkAndDisplayMatrix();
        }
        // Returning true keeps the rest of the gesture coming to this listener.
        return true;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a change of bounds refits, so a layout pass at the same place and size keeps the
        // zoom.
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            update();
        }
    }

    /**
     * Only the x scale is read; every scale here is uniform, so x and y agree.
     */
    private float getScale() {
        suppMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    private Matrix getDrawMatrix() {
        // Base first, then the user transform, so suppMatrix works in view coordinates, the same
        // ones gesture focus points use.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    private RectF getDisplayRect() {
        ImageView view = getImageView();
        Drawable drawable = view == null ? null : view.getDrawable();
        if (drawable == null) {
            return null;
        }
        // Returns the shared displayRect, which the next call overwrites.
        displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getDrawMatrix().mapRect(displayRect);
        return displayRect;
    }

    /** Keeps the photo centred where it is smaller than the view, and its edges at the view's. */
    private void checkAndDisplayMatrix() {
        ImageView view = getImageView();
        RectF rect = getDisplayRect();
        if (view == null || rect == null) {
            return;
        }
        int viewWidth = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        int viewHeight = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
        float dx = 0;
        float dy = 0;
        // Vertical example in a 1000-high view: a 600-high photo at top 100 moves by (1000 -
        // 600)/2 - 100 = 100; a 1500-high photo at top 50 moves up 50; one whose bottom is at 900
        // moves down 100. The horizontal axis follows the same rules.
        if (rect.height() <= viewHeight) {
            dy = (viewHeight - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < viewHeight) {
            dy = viewHeight - rect.bottom;
        }
        if (rect.width() <= viewWidth) {
            dx = (viewWidth - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < viewWidth) {
            dx = viewWidth - rect.right;
        }
        // The correction goes into suppMatrix, so it persists and the next gesture starts from the
        // clamped place.
        suppMatrix.postTranslate(dx, dy);
        view.setImageMatrix(getDrawMatrix());
    }

    private class FlingRunnable implements Runnable {
        private final ScrollerProxy scroller;
        private int currentX;
        private int currentY;

        FlingRunnable(Context context) {
            scroller = new PreGingerScroller(context);
        }

        void fling(int viewWidth, int viewHeight, int velocityX, int velocityY) {
            RectF rect = getDisplayRect();
            if (rect == null) {
                return;
            }
            // Offsets are how far the photo's left/top edge lies beyond the view's, so a photo at
            // left -300 starts at X 300.
            int startX = Math.round(-rect.left);
            int startY = Math.round(-rect.top);
            // On an axis where the photo fits, min and max equal the start, so the fling cannot
            // move it there.
            int minX = startX, maxX = startX, minY = startY, maxY = startY;
            if (viewWidth < rect.width()) {
                minX = 0;
                // Otherwise offsets run from 0 to the overhang, e.g. a 1600-wide photo in a
                // 1000-wide view gives 0..600.
                maxX = Math.round(rect.width() - viewWidth);
            }
            if (viewHeight < rect.height()) {
                minY = 0;
                maxY = Math.round(rect.height() - viewHeight);
            }
            currentX = startX;
            currentY = startY;
            // Skipped only when the start already equals the maximum on both axes.
            if (startX != maxX || startY != maxY) {
                scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, 0, 0);
            }
        }

        void cancel() {
            scroller.forceFinished(true);
        }

        @Override
        public void run() {
            ImageView view = getImageView();
            if (view != null && !scroller.isFinished() && scroller.computeScrollOffset()) {
                int newX = scroller.getCurrX();
                int newY = scroller.getCurrY();
                // The photo moves against the offset change, e.g. X going from 300 to 320 shifts
                // it 20 to the left.
                suppMatrix.postTranslate(currentX - newX, currentY - newY);
                checkAndDisplayMatrix();
                currentX = newX;
                currentY = newY;
                // Reposts itself each frame until the scroller finishes, is cancelled, or the view
                // is gone.
                view.postOnAnimation(this);
            }
        }
    }
}
