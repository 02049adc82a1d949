// Stand-in for the CJT camera library (com.cjt2325.cameralibrary), which no registry serves: a
// camera screen in one view, built on the platform camera (android.hardware.Camera). It shows the
// back camera's preview with a left (back) button, a "拍照" button that hands the photo to
// captureSuccess and a "录像" button that records into the save folder (MediaRecorder) and hands
// the file and its first frame to recordSuccess, as setFeatures allows. onResume/onPause open
// and release the camera.
package com.cjt2325.cameralibrary;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;

import java.io.File;

public class JCameraView extends FrameLayout implements SurfaceHolder.Callback {
    public static final int BUTTON_STATE_ONLY_CAPTURE = 0x101, BUTTON_STATE_ONLY_RECORDER = 0x102, BUTTON_STATE_BOTH = 0x103;
    public static final int MEDIA_QUALITY_HIGH = 20 * 100000, MEDIA_QUALITY_MIDDLE = 16 * 100000, MEDIA_QUALITY_LOW = 12 * 100000;

    private final SurfaceView preview;
    private final Button capture, record, right;
    private Camera camera;
    private MediaRecorder recorder;
    private String saveVideoPath, videoFile;
    private int mediaQuality = MEDIA_QUALITY_MIDDLE;
    private ErrorListener errorListener;
    private JCameraListener cameraListener;
    private ClickListener leftListener, rightListener;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        preview = new SurfaceView(context);
        preview.getHolder().addCallback(this);
        addView(preview);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER);
        Button left = button(bar, "返回");
        left.setOnClickListener(v -> {
            if (leftListener != null) leftListener.onClick();
        });
        capture = button(bar, "拍照");
        capture.setOnClickListener(v -> takePicture());
        record = button(bar, "录像");
        record.setOnClickListener(v -> toggleRecording());
        right = button(bar, "更多");
        right.setVisibility(GONE);
        right.setOnClickListener(v -> {
            if (rightListener != null) rightListener.onClick();
        });
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private Button button(LinearLayout bar, String text) {
        Button b = new Button(getContext());
        b.setText(text);
        bar.addView(b);
        return b;
    }

    public void setFeatures(int state) {
        capture.setVisibility(state == BUTTON_STATE_ONLY_RECORDER ? GONE : VISIBLE);
        record.setVisibility(state == BUTTON_STATE_ONLY_CAPTURE ? GONE : VISIBLE);
    }

    public void setSaveVideoPath(String path) {
        saveVideoPath = path;
    }

    public void setMediaQuality(int quality) {
        mediaQuality = quality;
    }

    public void setErrorLisenter(ErrorListener listener) {
        errorListener = listener;
    }

    public void setJCameraLisenter(JCameraListener listener) {
        cameraListener = listener;
    }

    public void setLeftClickListener(ClickListener listener) {
        leftListener = listener;
    }

    public void setRightClickListener(ClickListener listener) {
        rightListener = listener;
        right.setVisibility(listener != null ? VISIBLE : GONE);
    }

    public void onResume() {
        if (camera != null) return;
        try {
            // Only the back camera is used in this stub, with no switch to the front camera as in
            // the library.
            camera = Camera.open();
            if (camera == null) throw new RuntimeException("no back camera");
            camera.setDisplayOrientation(90);
            if (preview.getHolder().getSurface() != null && preview.getHolder().getSurface().isValid()) startPreview(preview.getHolder());
        } catch (RuntimeException e) {
            camera = null;
            if (errorListener != null) errorListener.onError();
        }
    }

    public void onPause() {
        if (recorder != null) {
            recorder.reset();
            recorder.release();
            recorder = null;
            record.setText("录像");
        }
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void startPreview(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            if (errorListener != null) errorListener.onError();
        }
    }

    private void takePicture() {
        if (camera == null || recorder != null) return;
        // The photo goes to captureSuccess at once, without the library's confirm-or-retake step
        // after a shot.
        camera.takePicture(null, null, (data, cam) -> {
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            Matrix rotate = new Matrix();
            rotate.postRotate(90);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotate, true);
            cam.startPreview();
            if (cameraListener != null) cameraListener.captureSuccess(bitmap);
        });
    }

    /**
     * Here a tap starts and a second tap stops the recording with no length limit, unlike the
     * library's press-and-hold button with its time cap.
     */
    private void toggleRecording() {
        if (camera == null) return;
        if (recorder == null) {
            if (getContext().checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                if (errorListener != null) errorListener.AudioPermissionError();
                return;
            }
            File dir = new File(saveVideoPath != null ? saveVideoPath : getContext().getCacheDir().getPath());
            dir.mkdirs();
            videoFile = new File(dir, "video_" + System.currentTimeMillis() + ".mp4").getPath();
            recorder = new MediaRecorder();
            camera.unlock();
            recorder.setCamera(camera);
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_480P));
            recorder.setVideoEncodingBitRate(mediaQuality);
            recorder.setOrientationHint(90);
            recorder.setOutputFile(videoFile);
            recorder.setPreviewDisplay(preview.getHolder().getSurface());
            try {
                recorder.prepare();
                recorder.start();
                record.setText("停止");
            } catch (Exception e) {
                recorder.release();
                recorder = null;
                camera.lock();
                if (errorListener != null) errorListener.onError();
            }
        } else {
            boolean ok = true;
            try {
                recorder.stop();
            } catch (RuntimeException stoppedTooEarly) {
                new File(videoFile).delete();
                ok = false;
            }
            recorder.release();
            recorder = null;
            camera.lock();
            record.setText("录像");
            if (!ok) return;
            Bitmap firstFrame = ThumbnailUtils.createVideoThumbnail(videoFile, MediaStore.Images.Thumbnails.MINI_KIND);
            if (cameraListener != null) cameraListener.recordSuccess(videoFile, firstFrame);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera != null) startPreview(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) camera.stopPreview();
    }
}
