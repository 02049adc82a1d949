// Stand-in for the CJT camera library (com.cjt2325.cameralibrary), which no registry serves: receives the photo taken or the video recorded.
package com.cjt2325.cameralibrary.listener;

import android.graphics.Bitmap;

public interface JCameraListener {
    void captureSuccess(Bitmap bitmap);

    void recordSuccess(String url, Bitmap firstFrame);
}
