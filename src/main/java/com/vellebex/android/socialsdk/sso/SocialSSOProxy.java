/*
 * Starts each sign-in from SocialInfo ids and keeps the QQ outcome in private shared preferences.
 * loginQQ must run before SocialSDK.handleQQResult, which hands the activity result to the
 * listener stored here. That listener saves the access token, then finishes the calling activity
 * on success, error or cancel. getToken reads the saved token back, or "" if none was saved.
 */
package com.vellebex.android.socialsdk.sso;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.vellebex.android.socialsdk.SocialUtils;
import com.vellebex.android.socialsdk.WeChat;
import com.vellebex.android.socialsdk.model.SocialInfo;
import com.vellebex.android.socialsdk.model.SocialToken;

import org.json.JSONObject;

/**
 * Third-party sign-in. WeChat answers through the app's WXEntryActivity; QQ answers to a listener kept here, and
 * its access token is stored for getToken. There is no Weibo SDK in the app, so Weibo sign-in only says so.
 */
public class SocialSSOProxy {
    private static final String PREFS = "es_social_sso";
    /**
     * Replaced on every loginQQ call; it is null before the first one, so getQQLoginListener
     * returns null until then.
     */
    private static IUiListener qqLoginListener;

    public static SocialToken getToken(Context context) {
        return new SocialToken(prefs(context).getString("token", ""));
    }

    public static IUiListener getQQLoginListener() {
        return qqLoginListener;
    }

    public static void loginWeChat(Context context, SocialInfo info) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state is "login" plus the current milliseconds, e.g. "login1589000000000", so each
        // request carries a fresh value.
        req.state = SocialUtils.buildTransaction("login");
        WeChat.getWXApi(context, info.getWechatAppId()).sendReq(req);
    }

    public static void loginQQ(final Activity activity, SocialInfo info) {
        // The toast and the preferences use the application context rather than the activity,
        // since the activity is finished in every branch.
        final Context app = activity.getApplicationContext();
        qqLoginListener = new IUiListener() {
            @Override
            public void onComplete(Object response) {
                // A non-JSON response leaves the stored token unchanged; a JSON response without
                // access_token stores "" through optString.
                if (response instanceof JSONObject) {
                    prefs(app).edit().putString("token", ((JSONObject) response).optString("access_token")).apply();
                }
                activity.finish();
            }

            @Override
            public void onError(UiError error) {
                Toast.makeText(app, error.errorMessage, Toast.LENGTH_SHORT).show();
                activity.finish();
            }

            @Override
            public void onCancel() {
                activity.finish();
            }
        };
        Tencent.createInstance(info.getQqAppId(), app).login(activity, "all", qqLoginListener);
    }

    public static void loginWeibo(Context context, SocialInfo info) {
        Toast.makeText(context, "微博登录不可用", Toast.LENGTH_SHORT).show();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
