/*
 * Colors the status bar and picks dark or light icons for it, with a separate path for each device
 * capability. On API 23 and up it uses the light-status-bar system UI flag. Otherwise it checks
 * for two vendor ROMs, one from build strings and one from a system property read by reflection,
 * and sets their private dark-icon flags by reflection. With none of these it makes the bar
 * translucent and lays a colored View of status-bar height over the decor view. Other helpers pad
 * or grow a view by the status bar height.
 */
package cn.beldaria.familytree.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.FloatRange;
import androidx.annotation.RequiresApi;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.regex.Pattern;

public class StatusBarUtil {

    public static final int MIN_API = 19;
    /**
     * App-wide defaults read by applyDefaultStatusBar and applyDefaultTranslucent; both are 0, a
     * transparent color and zero alpha, until a caller sets them.
     */
    public static int statusBarColor;
    public static float statusBarAlpha;

    public static void applyStatusBarColor(Activity activity, int color, @FloatRange(from = 0.0, to = 1.0) float statusBarAlpha) {
        final Window window = activity.getWindow();
        applyWindowStatusBar(window, color, statusBarAlpha);
    }

    /**
     * The API check comes first, so on API 23 and up the vendor methods never run.
     */
    public static void setStatusBarDarkMode(Activity activity, boolean isDarkMode) {
        final Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setAndroidDarkIcon(window, isDarkMode);
        } else if (isFlyme()) {
            setMeizuDarkIcon(window, isDarkMode);
        } else if (isMiui()) {
            setMiuiDarkIcon(window, isDarkMode);
        }
    }

    public static void applyDefaultStatusBar(Activity activity) {
        applyStatusBarColor(activity, statusBarColor, statusBarAlpha);
    }

    /**
     * Always asks for dark icons where supported; a caller wanting light icons calls
     * setStatusBarDarkMode afterwards.
     */
    public static void applyWindowStatusBar(Window window, int statusBarColor, @FloatRange(from = 0.0, to = 1.0) float statusBarAlpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setAndroidDarkIcon(window, true);
            applyWindowStatusBarColor(window, statusBarColor, statusBarAlpha);
        } else if (isFlyme()) {
            setMeizuDarkIcon(window, true);
            applyWindowStatusBarColor(window, statusBarColor, statusBarAlpha);
        } else if (isMiui()) {
            setMiuiDarkIcon(window, true);
            applyWindowStatusBarColor(window, statusBarColor, statusBarAlpha);
        } else {
            // Fallback: the translucent flag lets content draw under the bar, and the added view
            // supplies the color with alpha mixed in.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            setCompatStatusBarView((ViewGroup) window.getDecorView(), statusBarColor, statusBarAlpha);
        }
    }

    /**
     * flyme 4.0
     */
    public static boolean setMeizuDarkIcon(Window window, boolean isDarkIcon) {
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                // Looks up a static flag and a per-window field by name; where they don't exist
                // getDeclaredField throws, and the method logs and returns false.
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (isDarkIcon) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // The edited attributes take effect only once they are set back on the window.
                window.setAttributes(lp);
                return true;
            } catch (Exception e) {
                Log.e("StatusBar", "darkIcon: failed");
            }
        }
        return false;
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private static void setAndroidDarkIcon(Window window, boolean isDarkIcon) {
        // Read, change one bit, write back, so other system UI flags are kept.
        int vis = window.getDecorView().getSystemUiVisibility();
        if (isDarkIcon) {
            vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }

        window.getDecorView().setSystemUiVisibility(vis);
    }

    /**
     * MIUI魔改的黑色状态栏字体
     */
    public static boolean setMiuiDarkIcon(Window window, boolean isDarkIcon) {
        Class<? extends Window> clazz = window.getClass();
        try {
            int darkModeFlag;
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags(value, mask) with the flag as mask changes only that bit: value equal
            // to the flag sets it, 0 clears it.
            extraFlagField.invoke(window, isDarkIcon ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // getIdentifier returns 0 when the system dimen is absent; the fallback is 24 dp, e.g. 72
        // px at density 3.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        } else {
            result = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, Resources.getSystem().getDisplayMetrics());
        }
        return result;
    }

    public static void applyDefaultTranslucent(Activity activity) {
        setStatusBarColorWithAlpha(activity, statusBarColor, statusBarAlpha);
    }

    public static void setStatusBarColorOpaque(Activity activity, int statusBarColor) {
        applyWindowStatusBarColor(activity.getWindow(), statusBarColor, 1.0f);
    }

    public static void setStatusBarColorWithAlpha(Activity activity, int statusBarColor, @FloatRange(from = 0.0, to = 1.0) float statusBarAlpha) {
        Window window = activity.getWindow();
        applyWindowStatusBarColor(window, statusBarColor, statusBarAlpha);
    }

    /**
     * Uses only the color argument; statusBarAlpha does not change the result here.
     */
    public static void applyWindowStatusBarColor(Window window, int statusBarColor, @FloatRange(from = 0.0, to = 1.0) float statusBarAlpha) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);
        // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content draw behind the status bar, so top
        // views need room such as applyStatusBarPadding adds.
        int visibility = window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        window.getDecorView().setSystemUiVisibility(visibility);
    }

    /**
     * 判断是否Flyme
     */
    public static boolean isFlyme() {
        // Checks the fingerprint and incremental build strings, then looks for the ROM name
        // followed by version 4 or 5 in the display string, ignoring case.
        return Build.FINGERPRINT.contains("Flyme_OS_4")
                || Build.VERSION.INCREMENTAL.contains("Flyme_OS_4")
                || Pattern.compile("Flyme OS [4|5]", Pattern.CASE_INSENSITIVE).matcher(Build.DISPLAY).find();
    }

    /**
     * 判断是否MIUI
     */
    public static boolean isMiui() {
        boolean isMiui = false;
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getMethod("get", String.class);
            // SystemProperties is a hidden class, reached by reflection. A value such as "V12"
            // becomes 12, and 12 ≥ 6 gives true; a missing property yields "", parseInt throws,
            // and the result stays false.
            String name = (String) method.invoke(null, "ro.miui.ui.version.name");
            isMiui = Integer.parseInt(name.replaceAll("[vV]", "")) >= 6;
        } catch (Exception e) {
            // ignore
        }
        return isMiui;
    }

    /**
     * 当前版本是否支持改变深色字体
     */
    public static boolean isDarkIconSupported() {
        // The non-short-circuit | on booleans evaluates every operand, so both ROM checks run even
        // on API 23 and up.
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M | isFlyme() | isMiui();
    }

    /**
     * 根据透明度生成带有透明度的颜色值
     */
    public static int getAlphaColor(int color, @FloatRange(from = 0.0, to = 1.0) float statusBarAlpha) {
        // An alpha byte of 0 counts as opaque. Example: 0x00336699 at 0.5 gives 255 × 0.5
        // truncated to 127, so 0x7f336699; 0x80ffffff at 0.5 gives 0x40ffffff.
        int alpha = (color & 0xff000000) == 0 ? 0xff : color >>> 24;
        alpha *= statusBarAlpha;
        return (color & 0x00ffffff) | (alpha << 24);
    }

    /**
     * 给View的padding top增加状态栏高度
     */
    public static void applyStatusBarPadding(Context context, View containerView) {
        // Each call adds the height again, so calling twice doubles the padding.
        containerView.setPadding(containerView.getPaddingLeft(),
                containerView.getPaddingTop() + getStatusBarHeight(context),
                containerView.getPaddingRight(),
                containerView.getPaddingBottom());
    }

    /**
     * 增加状态栏高度
     */
    public static void applyStatusBarHeight(Context context, View containerView) {
        ViewGroup.LayoutParams layoutParams = containerView.getLayoutParams();
        // Only a positive fixed height grows; MATCH_PARENT, WRAP_CONTENT and 0 keep their size,
        // but padding is added either way.
        if (layoutParams != null && layoutParams.height > 0) {
            layoutParams.height += getStatusBarHeight(context);
        }
        containerView.setPadding(containerView.getPaddingLeft(),
                containerView.getPaddingTop() + getStatusBarHeight(context),
                containerView.getPaddingRight(),
                containerView.getPaddingBottom());
    }

    /**
     * 在状态栏位置添加（或复用）一个带颜色的View
     */
    public static void setCompatStatusBarView(ViewGroup container, int statusBarColor, @FloatRange(from = 0.0, to = 1.0) float statusBarAlpha) {
        statusBarColor = getAlphaColor(statusBarColor, statusBarAlpha);
        // android.R.id.custom marks the added view, so later calls recolor it instead of adding
        // another. No view is created when the color is exactly 0.
        View statusBarView = container.findViewById(android.R.id.custom);
        if (statusBarView == null && statusBarColor != Color.TRANSPARENT) {
            statusBarView = new View(container.getContext());
            statusBarView.setId(android.R.id.custom);
            container.addView(statusBarView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(container.getContext())));
        }
        if (statusBarView != null) {
            statusBarView.setBackgroundColor(statusBarColor);
        }
    }
}
