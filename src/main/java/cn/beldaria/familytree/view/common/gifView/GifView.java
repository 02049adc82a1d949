package cn.beldaria.familytree.view.common.gifView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import cn.beldaria.common.utils.LogHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plays an android.graphics.Movie stretched to the measured size. While not paused, the frame
 * follows uptime, and a new frame is requested after each draw as long as the view is visible.
 */
public class GifView extends View {

    /**
     * Listener type for gif pause events; currently carries no callbacks.
     */
    public interface GifPauseListener {

    }


    // The default duration for decoded Movie files, if the MovieTime metadata
    // entries in the Movie file indicate a zero length time (such as for movie
    // files with only a single frame), helps prevent dividing by zero issues.
    private static final int DEFAULT_MOVIE_DURATION = 1000;

    private int movieResId;
    private Movie movie;

    private long movieStartTime;
    private int movieTime = 0;
    private int viewWidth;
    private int viewHeight;
    private float movieX;
    private float movieY;
    private float scaleX;
    private float scaleY;
    private boolean visible = true;
    /**
     * Written by setPaused, and by updateMovieTime once the 7-second window has passed without
     * replay.
     */
    private volatile boolean paused = false;
    private boolean replay = false;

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
     * Draw current GIF frame
     *
     * @param canvas {@link Canvas}
     */
    private void drawMovieFrame(Canvas canvas) {
        // The movie must be positioned before it is drawn, or the previous frame is shown again.
        movie.setTime(movieTime);
        // save/restore keeps the scale from affecting anything drawn on this canvas afterwards.
        canvas.save();
        canvas.scale(scaleX, scaleY);
        movie.draw(canvas, movieX / scaleX, movieY / scaleY);
        canvas.restore();
    }

    @SuppressLint("NewApi")
    private void invalidateIfVisible() {
        if (visible) {
            // Requests the next onDraw on the next display frame. Skipping this while hidden ends
            // the animation loop until visibility returns.
            postInvalidateOnAnimation();
        }
    }

    private void updateMovieTime() {
        long now = SystemClock.uptimeMillis();
        // The first update after a reset anchors the clock to this draw.
        if (movieStartTime == 0) {
            movieStartTime = now;
        }

        // stop after 7 seconds unless replay is enabled
        if (now - movieStartTime > 7000 && !replay) {
            // From now on onDraw only repeats the current frame and stops requesting frames, until
            // setPaused(false).
            paused = true;
            return;
        }

        int duration = movie.duration();
        if (duration == 0) {
            duration = DEFAULT_MOVIE_DURATION;
        }
        // Loops the movie: with duration 1500 and 3700 ms elapsed, movieTime is 700.
        movieTime = (int) ((now - movieStartTime) % duration);
    }

    /**
     * Reads until end of stream in 1024-byte chunks and holds all of it in memory. inStream is
     * left open.
     */
    public byte[] readStream(InputStream inStream) throws IOException {
        ByteArrayOutputStream outstr = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = -1;
        while ((len = inStream.read(buffer)) != -1) {
            outstr.write(buffer, 0, len);
        }
        outstr.close();
        return outstr.toByteArray();
    }

    // Getters & Setters

    public GifPauseListener getListener() {
        return null;
    }

    public Movie getMovie() {
        return this.movie;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Later draws return early until a new movie is set.
        if (movie != null) {
            movie = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null) {
            return; // couldn't load the movie, do nothing
        }

        if (!paused) {
            updateMovieTime();
            drawMovieFrame(canvas);
            invalidateIfVisible();
        } else {
            drawMovieFrame(canvas); // just redraw the frame
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Centers the measured area in the laid-out bounds. This is 0 when the layout matches the
        // measurement.
        movieX = (getWidth() - viewWidth) / 2f;
        movieY = (getHeight() - viewHeight) / 2f;
        visible = getVisibility() == View.VISIBLE;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie != null) {
            int w = movie.width();
            int h = movie.height();
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            if (widthSize == 0 && MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                widthSize = w;
            }
            if (heightSize == 0 && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                heightSize = h;
            }

            // The movie is stretched to the spec size without keeping its aspect ratio. A 200x100
            // movie in a 400x300 spec gives scaleX 2 and scaleY 3.
            float scaleW = (float) w / widthSize;
            float scaleH = (float) h / heightSize;
            scaleX = 1 / scaleW;
            scaleY = 1 / scaleH;
            viewWidth = widthSize;
            viewHeight = heightSize;
            setMeasuredDimension(viewWidth, viewHeight);
        } else {
            // No movie: use the suggested minimum size
            setMeasuredDimension(getSuggestedMinimumWidth(),
                    getSuggestedMinimumHeight());
        }
    }

    @Override
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        visible = screenState == SCREEN_STATE_ON;
        invalidateIfVisible();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        visible = visibility == VISIBLE;
        invalidateIfVisible();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        visible = visibility == VISIBLE;
        invalidateIfVisible();
    }

    /**
     * Downloads on a new thread and decodes on the UI thread, so movie is only assigned on the
     * main thread. Any failure is logged and the current movie is kept.
     */
    public void setGifUrl(final String url) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                HttpURLConnection con = null;
                try {
                    URL url1 = new URL(url);
                    con = (HttpURLConnection) url1.openConnection();
                    con.setRequestMethod("GET");
                    // The connection must be established within 100 ms, otherwise the exception is
                    // logged and nothing changes.
                    con.setConnectTimeout(100);
                    InputStream inputStream = con.getInputStream();
                    final byte[] data;
                    try {
                        data = readStream(inputStream);
                    } finally {
                        inputStream.close();
                    }
                    LogHelper.getInstance().log("length  " + data.length);
                    post(new Runnable() {

                        @Override
                        public void run() {
                            // decodeByteArray returns null for undecodable data, and onDraw then
                            // draws nothing.
                            movie = Movie.decodeByteArray(data, 0, data.length);
                            requestLayout();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    LogHelper.getInstance().log(e.toString());
                } finally {
                    if (con != null) {
                        con.disconnect();
                    }
                }

            }
        }).start();

    }

    /**
     * Accepts a pause listener; the listener is currently not stored.
     *
     * @param listener Listener for the gif animation event
     */
    public void setListener(GifPauseListener listener) {

    }

    /**
     * Sets the model object for the view, causing it to redraw.
     *
     * @param movie Movie resource to been shown
     */
    public void setMovie(Movie movie) {
        this.movie = movie;
        requestLayout();
    }

    /**
     * Sets the view's movie source the specified raw resource.
     *
     * @param resId the resource identifier of the raw GIF image
     */
    public void setMovieResource(int resId) {
        movieResId = resId;
        // Decodes synchronously on the calling thread.
        InputStream resStream = getResources().openRawResource(movieResId);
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
     * Sets the initial GIF movie time in milliseconds. In other words, the time
     * passed to {@link Movie#setTime(int)}.
     *
     * @param time Position within the movie in milliseconds.
     */
    public void setMovieTime(int time) {
        movieTime = time;
        invalidate();
    }

    /**
     * Sets whether or not the current gif movie playing should be played ({@code
     * false}) or stopped ({@code true}).
     *
     * @param paused Whether the gif should be paused
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
        if (!paused) {
            // Rebases the clock so playback resumes at movieTime instead of frame 0. For example,
            // movieTime 700 resumes at 700 ms. The 7-second limit then counts from this rebased
            // start.
            movieStartTime = SystemClock.uptimeMillis() - movieTime;
        }
        invalidate();
    }

    public void setReplay(boolean replay) {
        // true lets updateMovieTime loop past the 7-second limit.
        this.replay = replay;
    }

}
