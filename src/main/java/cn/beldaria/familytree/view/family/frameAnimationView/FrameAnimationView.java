/*
 * Plays a sequence of drawable resources as an animation on a background thread: setImageRes
 * stores the frame ids and starts the thread, and run decodes each frame in turn, requests a
 * redraw and sleeps frameDuration. onDraw scales the current frame to the view's full size. The
 * frame bitmap is shared by both threads, and both recycling it and drawing it lock on the view.
 * When playback ends, the last frame is recycled, the view is cleared and the listener is told.
 */
package cn.beldaria.familytree.view.family.frameAnimationView;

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

public class FrameAnimationView extends View implements Runnable {
    /**
     * With this repeat count the loop only ends once repeatCount is changed, which
     * onDetachedFromWindow does.
     */
    public final static int INFINITE = -1;
    /**
     * the frame duration
     */
    private int frameDuration = 150;
    /**
     * running
     */
    private boolean running = false;
    /**
     * the frame repeat times
     */
    private int repeatCount = 1;
    /**
     * 绘制区域
     */
    private Rect bounds;
    /**
     * 画笔
     */
    private Paint paint;
    /**
     * 帧资源
     */
    private List<Integer> frameResIds;
    /**
     * the current frame bitmap
     */
    private Bitmap frameBitmap;
    /**
     * the frame animator finish listener
     */
    private FrameFinishListener finishListener;

    public FrameAnimationView(Context context) {
        super(context);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        bounds = new Rect();
        frameResIds = new ArrayList<>();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing running makes run skip its sleep and leave the current pass, and resetting
        // repeatCount lets the loop's exit test end even an INFINITE run.
        repeatCount = 1;
        running = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This lock pairs with the locked recycle in run, so a frame is not recycled while it is
        // being drawn.
        synchronized (this) {
            if (null != frameBitmap && !frameBitmap.isRecycled()) {
                canvas.drawBitmap(frameBitmap, null, bounds, paint);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds.set(0, 0, w, h);
    }

    @Override
    public void run() {
        running = true;
        boolean keepPlaying = true;
        int playedCount = 0;
        while (keepPlaying) {
            for (Integer id : frameResIds) {
                try {
                    synchronized (this) {
                        if (null != frameBitmap && !frameBitmap.isRecycled()) {
                            frameBitmap.recycle();
                            frameBitmap = null;
                        }
                    }
                    // Any exception from decoding or sleeping is printed by the catch below, and
                    // playback moves on to the next frame.
                    frameBitmap = BitmapFactory.decodeResource(getResources(), id);
                    postInvalidate();
                    if (running) {
                        Thread.sleep(frameDuration);
                    } else break;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // INFINITE keeps looping; otherwise stop once the played count reaches repeatCount
            keepPlaying = repeatCount == INFINITE || repeatCount > playedCount;
            playedCount++;
        }
        synchronized (this) {
            if (null != frameBitmap && !frameBitmap.isRecycled()) {
                frameBitmap.recycle();
                frameBitmap = null;
            }
        }
        postInvalidate();
        running = false;
        // The listener is called on the playback thread, not the UI thread, so any view changes it
        // makes need posting to the UI thread.
        if (null != finishListener) {
            finishListener.onFinish();
        }
    }

    /**
     * set the frame duration
     */
    public void setFrameDuration(int frameDuration) {
        this.frameDuration = frameDuration;
    }

    public void setImageRes(Integer... resIds) {
        // running is set before the thread starts, so a second call made while a sequence plays,
        // or before run begins, is ignored instead of starting another thread.
        if (!running) {
            frameResIds.clear();
            frameResIds.addAll(Arrays.asList(resIds));
            running = true;
            new Thread(this).start();
        }
    }

    public void setListener(FrameFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public FrameAnimationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FrameAnimationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public interface FrameFinishListener {
        void onFinish();
    }
}
