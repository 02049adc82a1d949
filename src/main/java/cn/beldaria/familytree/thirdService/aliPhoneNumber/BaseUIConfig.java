/*
 * Base for one-tap phone login page setups. It keeps the activity, its application context and the
 * SDK helper, and subclasses apply their page settings in configure. updateDimensions works out
 * the page size in dp for the orientation in use and stores it in width and height, which stay 0
 * until it is called.
 */
package cn.beldaria.familytree.thirdService.aliPhoneNumber;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT;

import android.app.Activity;
import android.content.Context;
import android.view.Surface;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

public abstract class BaseUIConfig {
    public Activity activity;
    public Context context;
    public PhoneNumberAuthHelper authHelper;
    public int width;
    public int height;
    public BaseUIConfig(Activity mActivity, PhoneNumberAuthHelper authHelper) {
        this.activity = mActivity;
        this.context = mActivity.getApplicationContext();
        this.authHelper = authHelper;
    }

    /**
     * Always returns a FullPortConfig, whatever the activity.
     */
    public static BaseUIConfig create2(Activity mActivity, PhoneNumberAuthHelper authHelper) {
        return new FullPortConfig(mActivity, authHelper);
    }

    public abstract void configure();

    //实现setAuthUIConfig接口参数的横竖屏判断机制
    protected void updateDimensions(int screenOrientation) {
        int screenWidthDp = AppUtils.pxToDp(context, AppUtils.getScreenWidth(context));
        int screenHeightDp = AppUtils.pxToDp(context, AppUtils.getScreenHeight(context));
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();

        // 3 is SCREEN_ORIENTATION_BEHIND; the activity's own requested orientation is used in its
        // place.
        if (screenOrientation == 3) {
            screenOrientation = activity.getRequestedOrientation();
        }
        // A requested landscape or portrait orientation overrides the measured rotation; any other
        // value keeps the display's actual rotation.
        if (screenOrientation == SCREEN_ORIENTATION_LANDSCAPE
                || screenOrientation == SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                || screenOrientation == SCREEN_ORIENTATION_USER_LANDSCAPE) {
            rotation = Surface.ROTATION_90;
        } else if (screenOrientation == SCREEN_ORIENTATION_PORTRAIT
                || screenOrientation == SCREEN_ORIENTATION_SENSOR_PORTRAIT
                || screenOrientation == SCREEN_ORIENTATION_USER_PORTRAIT) {
            rotation = Surface.ROTATION_0;
        }

        // Example: a screen measuring 1080 x 2340 px at density 3 is 360 x 780 dp, and ROTATION_90
        // swaps these to width 780, height 360.
        switch (rotation) {
            case Surface.ROTATION_0:
            case Surface.ROTATION_180:
                width = screenWidthDp;
                height = screenHeightDp;
                break;
            case Surface.ROTATION_90:
            case Surface.ROTATION_270:
                width = screenHeightDp;
                height = screenWidthDp;
                break;
        }
    }
    
}
