/*
 * Presents a press-and-hold microphone button that records AAC audio from the microphone into a
 * folder in the app cache. A press on the icon, if the listener allows it, sets recording and
 * running and starts a background thread on run(). That thread sets up the shared MediaRecorder,
 * records, and redraws every 100 ms with a random pulse ring and a countdown until the finger
 * lifts or about 60 seconds pass. The touch handler, the thread and the attach and detach
 * callbacks share the recording, running and releasePending flags. Detaching during a recording
 * leaves the release of the recorder to the end of run(), and reattaching creates a new recorder.
 */
package cn.beldaria.familytree.view.topic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import cn.beldaria.common.utils.TimeUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.utils.ViewUtil;

import java.io.File;
import java.util.Random;

/**
 * 主题录音式.
 */

public class AudioRecordView extends View implements Runnable {

    /**
     * canStartRecording is asked on each press inside the icon and can veto it. onRecordFinished
     * is called on the recording thread, not the UI thread, after the recorder is stopped, with
     * the elapsed time in milliseconds and the output path.
     */
    public interface RecordAudioListener {
        void onRecordFinished(long sec, String localPath);
        boolean canStartRecording();
    }

    private Random random;
    private Rect bounds;
    private Paint paint;
    private Bitmap micIcon;
    private int radius = 150;
    /**
     * Extra radius of the translucent ring drawn around the circle while recording; run() sets it
     * to a random 0 to 199 on each tick and to 0 after a successful recording.
     */
    private int pulseWidth = 10;
    /**
     * True while the finger is down and time remains; run() loops on it, and onDraw chooses the
     * green or the grey look from it.
     */
    private boolean recording = false;
    /**
     * True from the accepted press until run() ends, so a second press cannot start another thread
     * on the same recorder.
     */
    private boolean running = false;
    /**
     * Set by a detach that happens while run() is active, telling run() to release the recorder
     * when it finishes.
     */
    private boolean releasePending = false;
    private String outputPath = "";
    private RecordAudioListener listener;

    private MediaRecorder recorder;

    private int colorRecording;
    private int colorIdle;
    private int colorRing;
    private int colorLabel;

    private final int maxDurationMillis = 60 * 1000;
    /**
     * Once run() updates it, this holds milliseconds left: maxDurationMillis minus elapsed time.
     * onDraw divides it by 1000, so after 12345 ms it is 47655 and the label shows 47秒.
     */
    private int remainingSeconds = 60;
    private long startTime = 0;

    public AudioRecordView(Context context) {
        super(context);
        init();
    }

    public AudioRecordView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AudioRecordView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        colorRecording = Color.parseColor("#30D058");
        colorIdle = Color.parseColor("#CCCCCC");
        colorRing = Color.parseColor("#3330D058");
        colorLabel = Color.parseColor("#999999");

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(40);

        bounds = new Rect();
        random = new Random();
        micIcon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_audio_input);

        if (recorder == null) {
            recorder = new MediaRecorder();
        }

        // Creates the cache subfolder that run() writes into, so setOutputFile gets a folder that
        // exists.
        String audioDir = getContext().getCacheDir().getAbsolutePath() + "/audio";
        File audioDirFile = new File(audioDir);
        if (!audioDirFile.exists()) {
            audioDirFile.mkdirs();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Locked together with the end of run() and with onDetachedFromWindow. Clearing
        // releasePending stops a thread that is still running from releasing the recorder this
        // view keeps, and a recorder released by an earlier detach is replaced.
        synchronized (this) {
            releasePending = false;
            if (recorder == null) {
                recorder = new MediaRecorder();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing recording ends the thread's loop within about one 100 ms tick. While a thread
        // is running, the release is left to it, because it still calls stop() and reset() on this
        // recorder.
        recording = false;
        synchronized (this) {
            if (running) {
                releasePending = true;
            } else if (recorder != null) {
                recorder.release();
                recorder = null;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (recording) {
            // The ring is drawn before the main circle, so the circle covers its inner part and
            // leaves a band pulseWidth pixels wide.
            if (pulseWidth > 0) {
                paint.setColor(colorRing);
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius + pulseWidth, paint);
            }
            paint.setColor(colorRecording);

        } else {
            paint.setColor(colorIdle);
        }
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, paint);
        // Centres the microphone icon at its own size; onTouchEvent tests a press against the same
        // rectangle.
        bounds.set(getWidth()/2 - micIcon.getWidth()/2, getHeight()/2 - micIcon.getHeight()/2,
                getWidth()/2 + micIcon.getWidth()/2, getHeight()/2 + micIcon.getHeight()/2);
        canvas.drawBitmap(micIcon, null, bounds, paint);

        if (recording) {
            // While recording, the countdown is centred in the band above the icon; when idle, the
            // hint is centred in a 100 px band under the circle.
            bounds.set(0, 0, getWidth(), getHeight()/2 - micIcon.getHeight()/2);
            paint.setColor(colorLabel);
            int sec = remainingSeconds/1000;
            ViewUtil.drawTextCentered(canvas, bounds, sec + "秒", paint);

        } else {
            bounds.set(0, getHeight()/2 + radius, getWidth(), getHeight()/2 + radius + 100);
            paint.setColor(colorLabel);
            ViewUtil.drawTextCentered(canvas, bounds, "长按录音", paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press starts recording only inside the icon rectangle, not the whole circle,
                // only when no recording thread is running, and only if the listener agrees.
                if (event.getX() > getWidth()/2 - micIcon.getWidth()/2
                        && event.getX() < getWidth()/2 + micIcon.getWidth()/2
                        && event.getY() > getHeight()/2 - micIcon.getHeight()/2
                        && event.getY() < getHeight()/2 + micIcon.getHeight()/2
                        && !running
                        && listener.canStartRecording()) {
                    recording = true;
                    running = true;
                    new Thread(this).start();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting or cancelling only clears the flag. The thread sees it on its next tick,
                // stops the recorder and reports.
                recording = false;
                break;
        }
        postInvalidate();
        return true;
    }

    @Override
    public void run() {
        startTime = System.currentTimeMillis();
        running = true;
        try {
            // MediaRecorder needs this order: audio source, then output format, then encoder and
            // output file, then prepare and start. The file is named after the current time to the
            // second.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

            String filePath = getContext().getCacheDir().getAbsolutePath() + "/audio/" + TimeUtil.formatNow("yyyy_MM_dd_HH_mm_ss") + ".aac";
            outputPath = filePath;
            recorder.setOutputFile(filePath);
            recorder.prepare();
            recorder.start();


            while (recording) {
                // Each 100 ms tick picks a new ring width and works out the time left. With 100 ms
                // or less left the loop ends by itself, so a recording lasts at most about 60
                // seconds.
                pulseWidth = random.nextInt(200);

                remainingSeconds = (int) (maxDurationMillis - (System.currentTimeMillis() - startTime));

                if (remainingSeconds <= 100) {
                    recording = false;
                }

                postInvalidate();
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            recorder.setOnErrorListener(null);
            // stop() finishes the file, and reset() returns the recorder to its starting state, so
            // the next press can set it up again from setAudioSource.
            recorder.stop();
            recorder.reset();

            if (listener != null) {
                // The reported length is wall time since startTime; a hold of about 12.3 s gives
                // about 12300.
                listener.onRecordFinished(System.currentTimeMillis() - startTime, outputPath);
            }
            pulseWidth = 0;

        } catch (Exception e) {
            e.printStackTrace();
            // A failure in setup or in stop() resets the recorder so it can be used again, and the
            // listener is not called.
            recorder.reset();
        }
        postInvalidate();
        // Under the same lock as attach and detach, this clears running so a new press can start,
        // and carries out any release a detach left for this thread.
        synchronized (this) {
            running = false;
            if (releasePending) {
                releasePending = false;
                recorder.release();
                recorder = null;
            }
        }
    }

    public void setListener(RecordAudioListener listener) {
        this.listener = listener;
    }


}
