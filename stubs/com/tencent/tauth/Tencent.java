// Stand-in for the QQ open SDK (com.tencent.tauth.Tencent), which needs the QQ app and Tencent's servers: QQ is
// unavailable here, so sign-in and share answer onError at once, and the app falls back to its own login.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    public static final int ERROR_UNAVAILABLE = -6;
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public String getAppId() {
        return appId;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        return unavailable(listener);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        unavailable(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        unavailable(listener);
    }

    /** No QQ screen is ever started, so no result is QQ's. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    private static int unavailable(IUiListener listener) {
        if (listener != null) listener.onError(new UiError(ERROR_UNAVAILABLE, "QQ is not available", null));
        return ERROR_UNAVAILABLE;
    }
}
