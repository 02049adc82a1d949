// Stand-in for CameraView 1.x (com.otaliastudios.cameraview), which no registry serves at 1.x:
// the back camera's preview (platform android.hardware.Camera on a SurfaceView). start/stop open
// and release the camera, the picture size is the first one the SizeSelector picks, and
// capturePicture hands the JPEG to the CameraListeners.
package com.otaliastudios.cameraview;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout implements SurfaceHolder.Callback {
    private final SurfaceView surface;
    private final List<CameraListener> listeners = new ArrayList<>();
    private Camera camera;
    private CameraOptions options;
    private SizeSelector pictureSize;
    private boolean capturing;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surface = new SurfaceView(context);
        surface.getHolder().addCallback(this);
        addView(surface);
    }

    public void addCameraListener(CameraListener listener) {
        listeners.add(listener);
    }

    public void setPictureSize(SizeSelector selector) {
        pictureSize = selector;
        applyPictureSize();
    }

    /** What the camera supports; null until it has been opened. */
    public CameraOptions getCameraOptions() {
        return options;
    }

    public void start() {
        if (camera != null) return;
        try {
            // Camera.open() opens the first back camera on the calling thread. A failure to open
            // is swallowed, which leaves getCameraOptions null; CameraView itself opens the camera
            // off the main thread.
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) return;
        // The preview is always turned 90 degrees, which fits only a portrait display; CameraView
        // itself works the angle out from the display's rotation.
        camera.setDisplayOrientation(90);
        List<Size> sizes = new ArrayList<>();
        for (Camera.Size s : camera.getParameters().getSupportedPictureSizes()) sizes.add(new Size(s.width, s.height));
        options = new CameraOptions(sizes);
        applyPictureSize();
        if (surface.getHolder().getSurface() != null && surface.getHolder().getSurface().isValid()) startPreview(surface.getHolder());
    }

    private void applyPictureSize() {
        if (camera == null || pictureSize == null) return;
        List<Size> chosen = pictureSize.select(options.getSupportedPictureSizes());
        if (chosen.isEmpty()) return;
        Camera.Parameters params = camera.getParameters();
        params.setPictureSize(chosen.get(0).getWidth(), chosen.get(0).getHeight());
        camera.setParameters(params);
    }

    private void startPreview(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception ignored) {
            // the surface went away; surfaceCreated starts it again
        }
    }

    public void capturePicture() {
        if (camera == null || capturing) return;
        capturing = true;
        camera.takePicture(null, null, (data, cam) -> {
            capturing = false;
            cam.startPreview();
            for (CameraListener listener : listeners) listener.onPictureTaken(data);
        });
    }

    public void stop() {
        if (camera == null) return;
        camera.stopPreview();
        camera.release();
        camera = null;
        capturing = false;
    }

    public void destroy() {
        stop();
        listeners.clear();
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
