package cn.beldaria.familytree.utils;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

/** Dims or restores the window behind a popup. */
public class PopAlphaUtils {

    /** Sets the alpha of the activity window; 1f restores full opacity. Does nothing for a non-activity context. */
    public static void setBackgroundAlpha(float alpha, Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
