package cn.beldaria.common.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DisplayUtil {
    /**
     * Convert dp to px
     *
     * @param dp
     *
     * @return pxvalue after conversion
     */
    public static int dpToPx(float dp) {
        final float scale = getDisplayMetrics2().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Used to get information about the display
     *
     * @return DisplayMetrics
     */
    public static DisplayMetrics getDisplayMetrics2() {
        return Resources.getSystem().getDisplayMetrics();
    }

    /**
     * Used to get the height of the status bar in the device system
     *
     * @return int
     */
    public static int getStatusBarHeight() {
        int result = 0;
        Resources resources = Resources.getSystem();
        int resourceId = resources.getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
