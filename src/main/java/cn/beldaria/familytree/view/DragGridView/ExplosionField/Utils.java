/*
 * Converts dp sizes to pixels using the density of the system display metrics.
 */
package cn.beldaria.familytree.view.DragGridView.ExplosionField;

import android.content.res.Resources;
import android.graphics.Canvas;

public class Utils {
    private static final float DENSITY = Resources.getSystem().getDisplayMetrics().density;
    private static final Canvas sharedCanvas = new Canvas();

    public static int toPixels(int size) {
        // The result is rounded to the nearest pixel. At density 2.75, 5 dp gives 13.75, which
        // rounds to 14.
        return Math.round(size * DENSITY);
    }

}
