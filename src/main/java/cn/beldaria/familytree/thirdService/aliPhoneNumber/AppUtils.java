/*
 * Reads the current display size in pixels and converts pixels to density-independent pixels.
 */
package cn.beldaria.familytree.thirdService.aliPhoneNumber;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class AppUtils {
    /**
     * 获取屏幕高度（px）
     */
    public static int getScreenHeight(Context mContext) {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        if(wm != null){
            wm.getDefaultDisplay().getMetrics(outMetrics);
        }
        // If no WindowManager is returned, outMetrics keeps its zero fields and the result is 0.
        return outMetrics.heightPixels;
    }

    /**
     * 获取屏幕宽度（px）
     */
    public static int getScreenWidth(Context mContext) {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        if(wm != null){
            wm.getDefaultDisplay().getMetrics(outMetrics);
        }
        return outMetrics.widthPixels;
    }

    public static int pxToDp(Context mContext, float pxValue) {
        float scale;
        try {
            scale = mContext.getResources().getDisplayMetrics().density;
        }catch (Exception e){
            // If the resources cannot be read, the pixel value comes back unscaled.
            return (int)pxValue;
        }
        // Adding 0.5 before the int cast rounds to the nearest value: 1000 px at density 2.75 is
        // 363.64 + 0.5 = 364.14, giving 364.
        return (int) (pxValue / scale + 0.5f);
    }
}
