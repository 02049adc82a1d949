package server;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Test-only: a SurfaceView whose holder hands out a canvas from lockHardwareCanvas, as a device's surface does
 * ({@code @Config(shadows = DrawnSurface.class)}). Robolectric's own holder refuses that call, so a view that draws
 * on its own thread (the relation graphs) would stop at its first frame, before it takes any tap.
 */
@Implements(SurfaceView.class)
public class DrawnSurface extends ShadowSurfaceView {

    private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
        private final Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));

        @Override
        public Canvas lockHardwareCanvas() {
            return canvas;
        }
    };

    @Implementation
    @Override
    protected SurfaceHolder getHolder() {
        return holder;
    }

    @Override
    public FakeSurfaceHolder getFakeSurfaceHolder() {
        return holder;
    }
}
