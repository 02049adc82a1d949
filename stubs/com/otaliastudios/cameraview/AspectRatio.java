// Stand-in for CameraView 1.x (com.otaliastudios.cameraview), which no registry serves at 1.x: a width:height ratio.
package com.otaliastudios.cameraview;

public class AspectRatio {
    private final int x, y;

    private AspectRatio(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public static AspectRatio of(int x, int y) {
        return new AspectRatio(x, y);
    }

    public float toFloat() {
        return (float) x / y;
    }
}
