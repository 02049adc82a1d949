// Stand-in for CameraView 1.x (com.otaliastudios.cameraview), which no registry serves at 1.x: camera callbacks; override the ones wanted.
package com.otaliastudios.cameraview;

public abstract class CameraListener {
    /** A picture taken with capturePicture(), as JPEG bytes. */
    public void onPictureTaken(byte[] jpeg) {
    }
}
