/*
 * Plays an animated GIF through android.graphics.Movie, loaded from a raw resource (decoded at
 * once), from a URL (downloaded on a background thread, then decoded on the UI thread through
 * post), or passed in directly. Each load calls requestLayout, because onMeasure derives
 * independent X and Y scales from the movie size and the space offered. While not paused, each
 * onDraw computes the frame time from the uptime clock and asks for the next frame while the view
 * is visible, which keeps the loop running. Without replay, playback pauses after 7 seconds and
 * the listener is told.
 */
package cn.beldaria.familytree.view.gifView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Build;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import cn.beldaria.common.utils.LogHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class GifView extends View {

    private static final int DEFAULT_MOVIE_DURATION = 1000;

    /* 如果设置了本地GIF进行显示，需要设置其resource id, 该属性为其ID */
    private int movieResId;
    /* GIF对象 */
    private Movie movie;

    /**
     * Current position in the movie in milliseconds, passed to Movie.setTime on each draw.
     */
    private int movieTime = 0;
    /* 缩放后GIF的显示宽度 */
    private int viewWidth;
    /* 缩放后GIF的显示高度 */
    private int viewHeight;
    /* 宽度缩放比率，实际显示宽度除以GIF的实际宽度，用于适配不同设备的尺寸 */
    private float scaleX;
    /* 高度缩放比率，实际显示高度除以GIF的实际高度，用于适配不同设备的尺寸 */
    private float scaleY;
    /* 实际显示时左边起始偏移 */
    private float offsetX;
    /* 实际显示时顶部起始偏移 */
    private float offsetY;

    /**
     * Uptime that counts as movie time 0; 0 means not started, and the first playing frame sets
     * it.
     */
    private long movieStartTime;

    /**
     * Gates the frame loop; kept current by layout, screen-state and visibility callbacks.
     */
    private boolean visible = true;

    /**
     * Written both by setPaused and by the timeout in updateMovieTime.
     */
    private volatile boolean paused = false;

    private GifPauseListener pauseListener;
    private boolean replay = false;

    public interface GifPauseListener {
        void onPlayTimeout();
    }

    public GifPauseListener getListener() {
        return pauseListener;
    }

    public void setListener(GifPauseListener pauseListener) {
        this.pauseListener = pauseListener;
    }

    public void setReplay(boolean replay) {
        this.replay = replay;
    }

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GifView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置本地GIF资源的ID
     * @param movieResId GIF的resource id
     */
    public void setMovieResource(int movieResId) {
        this.movieResId = movieResId;
        InputStream resStream = getResources().openRawResource(this.movieResId);
        try {
            movie = Movie.decodeStream(resStream);
        } finally {
            try {
                resStream.close();
            } catch (IOException ignored) {
            }
        }
        requestLayout();
    }

    /**
     * The whole response is read into memory on a worker thread; only the decode and assignment to
     * movie run on the UI thread. Any failure is logged and leaves the current movie unchanged.
     */
    public void setGifUrl(final String url) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                InputStream is = null;
                try {
                    URL picUrl = new URL(url);
                    connection = (HttpURLConnection) picUrl.openConnection();
                    connection.setRequestMethod("GET");
                    connection.setConnectTimeout(100);
                    is = connection.getInputStream();
                    final byte[] bs = readStream(is);
                    LogHelper.getInstance().log("length  "+bs.length);
                    if (bs != null) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                movie = Movie.decodeByteArray(bs, 0, bs.length);
                                requestLayout();
                            }
                        });

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    LogHelper.getInstance().log(e.toString());
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException ignored) {
                        }
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    /**
     * Copies the stream to its end in 1 KB chunks; the caller closes the input stream.
     */
    public byte[] readStream(InputStream inputStream) throws IOException {
        byte[] buffer = new byte[1024];
        int len = 0;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        while ((len = inputStream.read(buffer)) != -1) {
            bos.write(buffer, 0, len);
        }
        bos.close();
        return bos.toByteArray();
    }


    /**
     * 设置GIF对象
     * @param movie GIF对象
     */
    public void setMovie(Movie movie) {
        this.movie = movie;
        requestLayout();
    }

    /**
     * 获取GIF对象
     */
    public Movie getMovie() {
        return this.movie;
    }

    /**
     * 设置电影时间
     * @param time 初始为0
     */
    public void setMovieTime(int time) {
        // While playing, the next draw overwrites this from the clock, so it acts as a seek only
        // while paused or just before setPaused(false).
        movieTime = time;
        invalidate();
    }

    /**
     * 设置暂停状态
     * @param paused true：GIF暂停播放，false：GIF开始播放
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
        if (!paused){
            // Rebases the clock so playback resumes at movieTime: paused at 1500 ms, the start
            // becomes now - 1500. This also restarts the 7-second timeout, counted from the new
            // start.
            movieStartTime = SystemClock.uptimeMillis() - movieTime;
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie != null) {
            int movieWidth = movie.width();//原始的gif宽
            int movieHeight = movie.height();

            int maximumWidth = MeasureSpec.getSize(widthMeasureSpec);//测量的gif宽
            int maximumHeight = MeasureSpec.getSize(heightMeasureSpec);
            // With an UNSPECIFIED zero size, the movie's own size is used; otherwise the offered
            // size is used whatever its mode.
            if (maximumWidth == 0 && MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                maximumWidth = movieWidth;
            }
            if (maximumHeight == 0 && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                maximumHeight = movieHeight;
            }

            // Equals offered size divided by movie size, per axis, so aspect ratio is not kept: a
            // 200x100 movie in 600x600 gives scaleX 3 and scaleY 6.
            scaleX = 1f / ((float) movieWidth / maximumWidth);
            scaleY = 1f / ((float) movieHeight / maximumHeight);

            viewWidth = maximumWidth;
            viewHeight = maximumHeight;

            setMeasuredDimension(viewWidth, viewHeight);

        } else {
            setMeasuredDimension(getSuggestedMinimumWidth(), getSuggestedMinimumHeight());
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Centers the scaled movie when the final size differs from the measured one.
        offsetX = (getWidth() - viewWidth) / 2f;
        offsetY = (getHeight() - viewHeight) / 2f;

        visible = getVisibility() == View.VISIBLE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie != null) {
            // A paused view draws its frame once and asks for no further frames.
            if (!paused) {
                updateMovieTime();

                drawMovie(canvas);
                invalidateIfVisible();
            } else {
                drawMovie(canvas);
            }
        }
    }

    @SuppressLint("NewApi")
    private void invalidateIfVisible() {
        if (visible) {
            // On JELLY_BEAN and later the redraw waits for the next display frame; the version
            // check is why the lint warning is suppressed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                postInvalidateOnAnimation();
            } else {
                invalidate();
            }
        }
    }

    private void updateMovieTime() {
        long now = SystemClock.uptimeMillis();

        if (movieStartTime == 0) {
            movieStartTime = now;
        }

        // The timeout sets paused and returns without moving movieTime; this frame still redraws
        // at the old time, and the following draw takes the paused branch.
        if (now - movieStartTime > 7000 && !replay) {
            /* 设置播放时间，防止超时播放 */
            paused = true;
            if (pauseListener != null) {
                pauseListener.onPlayTimeout();
            }
            return;
        }

        int dur = movie.duration();

        // Movies reporting a zero duration loop every DEFAULT_MOVIE_DURATION ms.
        if (dur == 0) {
            dur = DEFAULT_MOVIE_DURATION;
        }

        // Elapsed time wraps at the duration: 2500 ms elapsed with a 1000 ms movie gives frame
        // time 500.
        movieTime = (int) ((now - movieStartTime) % dur);
    }

    private void drawMovie(Canvas canvas) {
        movie.setTime(movieTime);

        canvas.save();
        canvas.scale(scaleX, scaleY);
        // The canvas is scaled, so the pixel offsets are divided by the scales: offsetX 30 with
        // scaleX 3 draws at 10 movie units, which lands at 30 px.
        movie.draw(canvas, offsetX / scaleX, offsetY / scaleY);
        canvas.restore();
    }

    @Override
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        // Turning visible again restarts the frame loop, which stops once visible is false.
        visible = screenState == SCREEN_STATE_ON;
        invalidateIfVisible();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        visible = visibility == View.VISIBLE;
        invalidateIfVisible();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        visible = visibility == View.VISIBLE;
        invalidateIfVisible();
    }
}
