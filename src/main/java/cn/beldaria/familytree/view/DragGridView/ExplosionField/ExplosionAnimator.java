/*
 * Draws an explosion as particles on another view's canvas, driven by this animator's value. Each
 * draw call reads the current animated value, lets every Particle work out its own position,
 * radius and alpha from it, paints the visible ones as filled circles, and then invalidates the
 * host view so another frame follows. start() also invalidates the host view's bounds, so drawing
 * begins without waiting for other redraws.
 */
package cn.beldaria.familytree.view.DragGridView.ExplosionField;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * 类的作用：爆炸动画effect
 */
public class ExplosionAnimator extends ValueAnimator {

    /**
     * Particle.update divides the animated value by this to get a 0..1 fraction, then multiplies
     * the rescaled fraction back by it, so a value of 1.4 counts as the end of the effect.
     */
    private static final float END_VALUE = 1.4f;
    static long duration = 1024;
    private static final Interpolator interpolator = new AccelerateInterpolator(.6f);

    /**
     * These are converted from dp to pixels once, when the class loads, using the system display
     * density.
     */
    private static final float MIN_OFFSET = Utils.toPixels(5);
    private static final float MAX_OFFSET = Utils.toPixels(20);
    private static final float MIN_RADIUS = Utils.toPixels(2);
    private static final float LINE_WIDTH = Utils.toPixels(1);

    private Paint paint;
    private Particle[] particles;
    private View view;
    private Rect bounds;


    /**
     * Returns false and draws nothing until the animator has started; otherwise it draws one frame
     * and returns true.
     */
    public boolean draw(Canvas canvas) {
        if (!isStarted()) {
            return false;
        }
        for (Particle particle : particles) {
            // The cast needs the animated value to be a Float, so the animator must run over float
            // values.
            particle.update((float) getAnimatedValue());

            if (particle.alpha > 0) {
                paint.setColor(particle.color);
                // The particle alpha scales the colour's own alpha, so an opaque colour (255) at
                // particle alpha 0.5 is drawn at 127.
                paint.setAlpha((int) (Color.alpha(particle.color) * particle.alpha));
                canvas.drawCircle(particle.x, particle.y, particle.radius, paint);
            }
        }
        // Invalidating the whole view on every frame keeps onDraw, and so this method, running
        // while the animator is started.
        view.invalidate();
        return true;
    }

    private class Particle {
        float radius;
        float horizontalSpeed;
        float verticalSpeed;
        float x, y;
        float originX, originY;
        float gravity;
        int color;
        float alpha;
        float startFraction;
        float endFraction;
        float maxRadius;

        public void update(float value) {
            float fraction = value / END_VALUE;
            // Each particle shows only inside its own window. With startFraction 0.1 and
            // endFraction 0.2 it is visible for fractions 0.1 to 0.8, and alpha 0 hides it from
            // draw.
            if (fraction < startFraction || fraction > 1f - endFraction) {
                alpha = 0;
                return;
            }
            // This stretches the window back to 0..1. For example, value 0.7 gives fraction 0.5,
            // and (0.5 - 0.1) / 0.7 ≈ 0.571.
            fraction = (fraction - startFraction) / (1f - startFraction - endFraction);

            value = fraction * END_VALUE;
            // Alpha stays 1 for the first 70% of the window and then falls linearly to 0. At
            // fraction 0.85, alphaFraction is 0.5, so alpha is 0.5.
            float alphaFraction = fraction >= .7f ? (fraction - .7f) / .3f : 0f;
            alpha = 1f - alphaFraction;

            float horizontalOffset = horizontalSpeed * value;
            x = originX + horizontalOffset;
            // The path is a parabola in the horizontal offset: gravity times the squared offset
            // plus verticalSpeed times the offset, both subtracted from originY.
            y = (float) (originY - gravity * Math.pow(horizontalOffset, 2)) - horizontalOffset * verticalSpeed;

            // The radius grows linearly from MIN_RADIUS. It passes maxRadius once value goes above
            // 1, and value can reach END_VALUE.
            radius = MIN_RADIUS + (maxRadius - MIN_RADIUS) * value;
        }
    }


    @Override
    public void start() {
        super.start();
        // Invalidating the bounds right after starting makes the host redraw, which triggers the
        // first draw call.
        view.invalidate(bounds);
    }
}
