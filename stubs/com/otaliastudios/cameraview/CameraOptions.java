// Stand-in for CameraView 1.x (com.otaliastudios.cameraview), which no registry serves at 1.x: what the opened camera supports.
package com.otaliastudios.cameraview;

import java.util.List;

public class CameraOptions {
    private final List<Size> pictureSizes;

    CameraOptions(List<Size> pictureSizes) {
        this.pictureSizes = pictureSizes;
    }

    public List<Size> getSupportedPictureSizes() {
        return pictureSizes;
    }
}
