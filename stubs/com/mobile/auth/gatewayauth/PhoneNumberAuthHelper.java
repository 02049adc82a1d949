// Stand-in for Aliyun phone-number auth (com.mobile.auth.gatewayauth.PhoneNumberAuthHelper), which needs the
// carrier's gateway and Aliyun's servers: one-click login is unavailable here. The environment check and token
// requests answer onTokenFailed with {"code":"600024",...} (the terminal does not support it), so the app falls back
// to its own login; no auth page is shown.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public class PhoneNumberAuthHelper {
    public static final String CODE_UNAVAILABLE = "600024";
    private static PhoneNumberAuthHelper instance;
    private TokenResultListener listener;
    private AuthUIControlClickListener clickListener;
    private AuthUIConfig config;

    private PhoneNumberAuthHelper(TokenResultListener listener) {
        this.listener = listener;
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) instance = new PhoneNumberAuthHelper(listener);
        else instance.listener = listener;
        return instance;
    }

    public void setAuthListener(TokenResultListener listener) { this.listener = listener; }
    public void setAuthSDKInfo(String secretInfo) { }
    public void setUIClickListener(AuthUIControlClickListener listener) { clickListener = listener; }
    public void setAuthUIConfig(AuthUIConfig config) { this.config = config; }
    public void removeAuthRegisterXmlConfig() { }
    public void removeAuthRegisterViewConfig() { }
    public void quitLoginPage() { }

    public void checkEnvAvailable(int type) {
        fail();
    }

    public void getLoginToken(Context context, int timeout) {
        fail();
    }

    private void fail() {
        if (listener != null) {
            listener.onTokenFailed("{\"code\":\"" + CODE_UNAVAILABLE + "\",\"msg\":\"one-click login is not available\"}");
        }
    }
}
