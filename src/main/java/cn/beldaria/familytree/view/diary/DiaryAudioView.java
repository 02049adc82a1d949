/*
 * Draws a rounded green pill that shows a duration such as "10s" and either a play triangle or a
 * three-frame animation, and runs that animation on a worker thread. startPlaying() sets the
 * shared playing flag and starts a thread running run(), which every 300 ms posts a redraw and
 * advances frameIndex until stopPlaying() clears the flag or the set number of seconds has passed.
 * onDraw reads playing and frameIndex to decide what to draw, and onMeasure derives the wrap width
 * from seconds.
 */
package cn.beldaria.familytree.view.diary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class DiaryAudioView extends View implements Runnable {
    private Paint paint;
    private int backgroundColor;
    private int textColor;
    /**
     * Text size in pixels, copied into paint once in initialize(); assigning the field later does
     * not change the drawn text.
     */
    private int textSize = 40;
    private Rect rect;
    private Path path;
    /**
     * Shown as the label, sets the wrap width in onMeasure and is the time limit in run(); 10
     * until setSeconds is called.
     */
    private int seconds = 10;
    /**
     * Written on both the UI thread and the worker: set in startPlaying(), cleared by
     * stopPlaying() or by run() when time runs out.
     */
    private boolean playing = false;
    private PlayAudioListener listener;
    private List<Bitmap> frames;
    /**
     * Written by the worker and read by onDraw; run() keeps it within 0..2 for the three frames.
     */
    private int frameIndex = 0;
    private int frameWidth;
    private int frameHeight;
    /**
     * The only thread whose loop may keep running; a run() on any other thread returns without
     * calling the listener.
     */
    private volatile Thread worker;

    private void initialize() {
        backgroundColor = Color.parseColor("#85CB3A");
        textColor = Color.parseColor("#ffffff");
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        paint.setStrokeWidth(10);
        paint.setStyle(Paint.Style.FILL);
        rect = new Rect();
        path = new Path();
        frames = new ArrayList<>();
        // Decoded once per view; the first frame's size is used as the destination size for every
        // frame.
        frames.add(BitmapFactory.decodeResource(getResources(), R.drawable.icon_audio_play_1));
        frames.add(BitmapFactory.decodeResource(getResources(), R.drawable.icon_audio_play_2));
        frames.add(BitmapFactory.decodeResource(getResources(), R.drawable.icon_audio_play_3));
        frameWidth = frames.get(0).getWidth();
        frameHeight = frames.get(0).getHeight();
    }

    public DiaryAudioView(Context context) {
        super(context);
        initialize();
    }

    public DiaryAudioView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public DiaryAudioView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    public void startPlaying() {
        // Ignored while playing. After stopPlaying(), a new call replaces worker, so an older loop
        // still in its sleep sees the mismatch and returns.
        if (playing) return;
        // worker is assigned before start() so the new thread's identity check passes on its first
        // tick.
        worker = new Thread(this);
        playing = true;
        worker.start();
    }

    public void stopPlaying() {
        // Only clears the flag; the worker notices after its current sleep, so onFinished can come
        // up to about 300 ms later.
        playing = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rect.left, rect.top, rect.right, rect.bottom, 10, 10, paint);
        paint.setColor(textColor);
        // Label box spans x 20..100 over the full height.
        rect.set(20, 0, 100, getHeight());
        ViewUtil.drawTextCentered(canvas, rect, seconds + "s", paint);
        if (!playing) {
            path.reset();
            // Tip 50 px from the right edge, a 40 px base 20 px from the right edge, vertically
            // centred; for a 200x60 view the points are (150,30), (180,10), (180,50).
            path.moveTo(getWidth() - 50, getHeight() / 2);
            path.lineTo(getWidth() - 20, getHeight() / 2 - 20);
            path.lineTo(getWidth() - 20, getHeight() / 2 + 20);
            path.close();
            canvas.drawPath(path, paint);
        } else if (frameIndex < frames.size()) {
            // Frame keeps its decoded size, its right side 50 px from the view's right edge and
            // vertically centred.
            rect.set(getWidth() - frameWidth - 50, getHeight() / 2 - frameHeight / 2, getWidth() - 50, getHeight() / 2 + frameHeight / 2);
            canvas.drawBitmap(frames.get(frameIndex), null, rect, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int width = 0;
        int height = 0;
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else if (widthMode == MeasureSpec.UNSPECIFIED || widthMode == MeasureSpec.AT_MOST) {
            // Wrap width grows 10 px per second, is clamped to 200..600 and never goes past an
            // at-most size. For example, 10 s gives 200, 45 s gives 450 and 90 s gives 600. An
            // at-most size of 0 gives 0.
            width = seconds * 10;
            if (width < 200) width = 200;
            if (widthMode == MeasureSpec.AT_MOST && width > widthSize) width = widthSize;
            if (width > 600) width = 600;
        }
        // Height is always the offered size, whatever the mode.
        height = heightSize;
        setMeasuredDimension(width, height);
    }

    @Override
    public void run() {
        // The time limit counts from here; with seconds = 10, 300 ms ticks pass 10 000 ms on about
        // the 34th tick.
        long startTime = System.currentTimeMillis();
        frameIndex = 0;
        while (playing) {
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (worker != Thread.currentThread()) return;
            // postInvalidate because this runs off the UI thread.
            postInvalidate();
            frameIndex += 1;
            // Cycles 0, 1, 2, 0, ...
            if (frameIndex >= frames.size()) {
                frameIndex = 0;
            }
            if (System.currentTimeMillis() - startTime > seconds * 1000) {
                playing = false;
            }
        }
        // Called on the worker thread, both when time runs out and after stopPlaying(), but not by
        // a loop that a new startPlaying() replaced. Listeners that touch views must switch to the
        // UI thread.
        if (listener != null) {
            listener.onFinished();
        }
    }

    public void setListener(PlayAudioListener listener) {
        this.listener = listener;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
        // requestLayout because the wrap width depends on seconds; postInvalidate redraws the
        // label.
        requestLayout();
        postInvalidate();
    }

    public interface PlayAudioListener {
        void onFinished();
    }
}
