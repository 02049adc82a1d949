/*
 * Converts dp to whole pixels using the system display density, which is read once at class load;
 * at density 1.5, 5 dp rounds to 8 px.
 */
package cn.beldaria.familytree.view.common.DragGridView.ExplosionField;

import android.content.res.Resources;
import android.graphics.Canvas;

public class Utils {

    private static final float DENSITY = Resources.getSystem().getDisplayMetrics().density;

    private static final Canvas scratchCanvas = new Canvas();

    public static int dpToPx(int dp) {
        return Math.round(dp * DENSITY);
    }

}
