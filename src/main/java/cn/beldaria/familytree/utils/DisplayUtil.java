package cn.beldaria.familytree.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp / sp to pixel conversions with the given context, rounded to the nearest pixel, and the screen
 * width; the context-free ones come from cn.beldaria.common's DisplayUtil.
 */
public class DisplayUtil extends cn.beldaria.common.utils.DisplayUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
