// Stand-in for CameraView 1.x (com.otaliastudios.cameraview), which no registry serves at 1.x: picks the acceptable sizes, best first, out of the camera's sizes.
package com.otaliastudios.cameraview;

import java.util.List;

public interface SizeSelector {
    List<Size> select(List<Size> source);
}
