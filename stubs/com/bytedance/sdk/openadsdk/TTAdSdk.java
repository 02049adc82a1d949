// Stand-in for Pangle / ByteDance ads (com.bytedance.sdk.openadsdk), which needs an ad account and servers: init and the manager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static TTAdManager manager;

    public static synchronized TTAdManager init(Context context, TTAdConfig config) {
        if (manager == null) manager = new TTAdManager();
        return manager;
    }

    /** Null until init. */
    public static synchronized TTAdManager getAdManager() {
        return manager;
    }
}
