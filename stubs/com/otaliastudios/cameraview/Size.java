// Stand-in for CameraView 1.x (com.otaliastudios.cameraview), which no registry serves at 1.x: a width x height in pixels.
package com.otaliastudios.cameraview;

public class Size {
    private final int width, height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
