// Stand-in for AndroidPicker (cn.qqtheme.framework), which no registry serves: screen size.
package cn.qqtheme.framework.util;

import android.content.Context;

public class ScreenUtils {
    public static int widthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
