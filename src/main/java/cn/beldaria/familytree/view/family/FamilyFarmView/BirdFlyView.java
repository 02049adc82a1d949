/*
 * Animates a sprite that steps across the view from left to right. A background thread decodes
 * each frame resource in turn, scales it to the view's height, places it at a growing x offset and
 * asks for a redraw, while onDraw paints the current frame. setImageRes starts the thread and
 * detaching from the window ends it. The frame bitmap is shared between the thread and onDraw, and
 * bitmapLock guards recycling it and drawing it.
 */
package cn.beldaria.familytree.view.family.FamilyFarmView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BirdFlyView extends View implements Runnable {

    private Bitmap bitmap;
    private Paint paint;
    private Rect bounds;
    private List<Integer> resourceIds;
    private int viewHeight;
    /**
     * Milliseconds each frame stays on screen before the next one is decoded.
     */
    private final int frameDelay =  150;
    private boolean running = false;
    private int offsetX = 0;
    /**
     * Held while the frame is recycled and while it is drawn, so onDraw never draws a bitmap in
     * the middle of being recycled.
     */
    private final Object bitmapLock = new Object();
    /**
     * Names the one thread allowed to animate. A thread that finds it has been replaced stops
     * without touching the shared bitmap.
     */
    private volatile Thread worker;
    /**
     * Pixels the sprite moves right per frame; with frameDelay at 150 ms that is 400 px per
     * second.
     */
    private final int frameStep = 60;

    public BirdFlyView(Context context) {
        super(context);
        initPaint();
    }

    public BirdFlyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public BirdFlyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        bounds = new Rect();
        resourceIds = new ArrayList<>();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The worker sees this after its current sleep, then leaves its loop and clears the frame.
        running = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (bitmapLock) {
            if (bitmap != null && !bitmap.isRecycled()) {
                canvas.drawBitmap(bitmap, null, bounds, paint);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = h;
    }

    @Override
    public void run() {
        while (running && worker == Thread.currentThread()) {
            try {
                for (Integer resId : resourceIds) {
                    if (worker != Thread.currentThread()) {
                        break;
                    }
                    synchronized (bitmapLock) {
                        if (bitmap != null && !bitmap.isRecycled()) {
                            bitmap.recycle();
                            bitmap = null;
                        }
                    }
                    // The edge test uses the view height rather than the frame width. With a 1080
                    // px wide, 200 px tall view, the offset reaches 900 on the 16th frame and 900
                    // + 200 > 1080, so the offset resets, the view is left blank for 7 s, and the
                    // break restarts from the first resource.
                    if (offsetX + viewHeight > getWidth()) {
                        offsetX = 0;
                        postInvalidate();
                        Thread.sleep(500 * 14);
                        break;
                    }
                    bitmap = BitmapFactory.decodeResource(getResources(),resId);
                    // Keeps the aspect ratio at the view's height: a bitmap 50 px high and 80 px
                    // wide in a 100 px tall view is drawn 100 / 50 * 80 = 160 px wide.
                    int width = (int) (1.0 * viewHeight / bitmap.getHeight() * bitmap.getWidth());
                    bounds.set(offsetX, 0, offsetX + width, viewHeight);
                    offsetX += frameStep;
                    postInvalidate();
                    Thread.sleep(frameDelay);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Only the current worker cleans up. A thread replaced by a later setImageRes leaves the
        // bitmap to its successor.
        if (worker == Thread.currentThread()) {
            synchronized (bitmapLock) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                    bitmap = null;
                }
            }
            postInvalidate();
            running = false;
        }
    }

    /**
     * Does nothing while an animation runs. Otherwise the ids replace the old list and a new
     * worker starts from the current offset, which is not reset.
     */
    public void setImageRes(Integer... resIds) {
        if (running) {
            return;
        }
        resourceIds.clear();
        resourceIds.addAll(Arrays.asList(resIds));
        running = true;
        worker = new Thread(this);
        worker.start();
    }
}
