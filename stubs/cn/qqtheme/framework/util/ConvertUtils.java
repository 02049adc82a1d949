// Stand-in for AndroidPicker (cn.qqtheme.framework), which no registry serves: dp to px.
package cn.qqtheme.framework.util;

import android.content.Context;

public class ConvertUtils {
    public static int toPx(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
