/*
 * A ValueAnimator that explosion views draw from. draw reports whether the animation has started
 * and invalidates its host to ask for the next frame, and start invalidates the dirty region so
 * that the first frame is painted.
 */
package cn.beldaria.familytree.view.common.DragGridView.ExplosionField;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

public class ExplosionAnimator extends ValueAnimator {

    private static final Interpolator interpolator = new AccelerateInterpolator(0.6f);

    private static final float END_VALUE = 1f + 0.4f;
    /**
     * These sizes are converted once at class load through Utils.dpToPx, so they follow the system
     * display density.
     */
    private static final float minRadius = Utils.dpToPx(5);
    private static final float maxRadius = Utils.dpToPx(20);
    private static final float strokeWidth = Utils.dpToPx(2);
    private static final float ringWidth = Utils.dpToPx(1);

    private class Particle {

    }

    private Rect dirtyBounds;

    private Particle[] particles;

    private View host;

    /**
     * Returns false before start so callers can skip it; with no particles, it invalidates the
     * host to schedule another frame and returns true.
     */
    public boolean draw(Canvas canvas) {
        if (!isStarted()) {
            return false;
        }
        if (particles.length > 0) {
            Particle p = particles[0];
            float value = (Float) getAnimatedValue();
            // particles carry no drawing logic
            throw null;
        }
        host.invalidate();
        return true;
    }


    @Override
    public void start() {
        super.start();
        host.invalidate(dirtyBounds);
    }

}
