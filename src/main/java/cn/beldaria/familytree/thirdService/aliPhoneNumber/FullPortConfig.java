/*
 * Sets up the full-screen portrait one-tap phone login page of the gateway auth SDK. configure
 * first registers a click listener that logs or reacts to the page's control events. It then
 * clears any custom XML or view settings left on the helper and refreshes width and height. Last,
 * it installs a new AuthUIConfig with the slogan, logo, button and privacy-link settings.
 */
package cn.beldaria.familytree.thirdService.aliPhoneNumber;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_BEHIND;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class FullPortConfig extends BaseUIConfig {

    /**
     * Used only as the log tag.
     */
    private final String styleName = "全屏竖屏样式";

    public FullPortConfig(Activity mActivity, PhoneNumberAuthHelper authHelper) {
        super(mActivity, authHelper);
    }

    @Override
    public void configure() {
        //设置授权页点击
        authHelper.setUIClickListener(new AuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String jsonString) {
                JSONObject jsonObj;
                try {
                    // A null, empty or malformed payload becomes an empty object, so optBoolean
                    // then reads false and optString reads an empty string.
                    if (!TextUtils.isEmpty(jsonString)) {
                        jsonObj = new JSONObject(jsonString);
                    } else {
                        jsonObj = new JSONObject();
                    }
                } catch (JSONException e) {
                    jsonObj = new JSONObject();
                }
                switch (code) {
                    case "700003":
                        Log.e(styleName, "checkbox状态变为" + jsonObj.optBoolean("isChecked"));
                        break;
                    case "700002":
                        // A payload with no isChecked flag also counts as unchecked, so the toast
                        // is shown.
                        if (!jsonObj.optBoolean("isChecked")) {
                            // Qualified with FullPortConfig.this because the callback's own
                            // context parameter hides the inherited field.
                            Toast.makeText(FullPortConfig.this.context, "同意服务条款才可以登录", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case "700004":
                        Log.e(styleName, "点击协议，name: " + jsonObj.optString("name") + ", url: " + jsonObj.optString("url"));
                        break;
                    case "700000":
                        Log.e(styleName, "点击了授权页默认返回按钮");
                        // This code and the two below handle the event the same way: the SDK page
                        // is closed first, then the hosting activity is finished.
                        authHelper.quitLoginPage();
                        activity.finish();
                        break;
                    case "700001":
                        Log.e(styleName, "点击了授权页默认切换其他登录方式");
                        break;
                    case "700011":
                        Log.e(styleName, "用户调用userControlAuthPageCancel后使用物理返回键返回交由sdk接入方控制");
                        authHelper.quitLoginPage();
                        activity.finish();
                        break;
                    case "700010":
                        Log.e(styleName, "用户调用userControlAuthPageCancel后使用左上角返回按钮返回交由sdk接入方控制");
                        authHelper.quitLoginPage();
                        activity.finish();
                        break;
                    // Any other code is ignored.
                    default:
                        break;
                }
            }
        });

        //重置界面上的自定义配置
        authHelper.removeAuthRegisterXmlConfig(); //清除自定义XML配置
        authHelper.removeAuthRegisterViewConfig(); //清除自定义View配置
        // On API 26 (Android O), SCREEN_ORIENTATION_BEHIND is passed, which updateDimensions
        // replaces with the activity's requested orientation; other versions are measured as
        // sensor portrait.
        updateDimensions(Build.VERSION.SDK_INT == Build.VERSION_CODES.O ? SCREEN_ORIENTATION_BEHIND : SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        // Logo and button background are given as resource name strings, not resource ids.
        authHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                //状态栏
                .setStatusBarColor(Color.WHITE).setLightColor(true)
                //导航栏
                .setNavColor(Color.WHITE)
                .setNavText("")
                .setNavHidden(true)
                //slogan
                .setSloganText("开启寻根之旅")
                .setSloganTextColor(Color.parseColor("#333333"))
                .setSloganTextSize(25)
                .setNavTextSize(13)
                //logo
                .setLogoImgPath("icon_logo")
                //登录按钮
                .setLogBtnBackgroundPath("btn_red_selector_login")
                .setSwitchAccText("其他号码登录")
                .setSwitchAccTextColor(Color.parseColor("#585858"))
                .setLogBtnTextSize(20)
                .setPrivacyBefore(" ")
                .setCheckboxHidden(true)
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setPrivacyTextSize(13)
                .setAppPrivacyOne("《族谱用户服务协议》","https://m.app.example/zcxy.html?token=")
                .create());

    }
}
