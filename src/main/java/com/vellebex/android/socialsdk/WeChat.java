/*
 * Keeps one WeChat API object per app id: the first request for an id creates it on the
 * application context and registers the id, and later calls reuse it.
 */
package com.vellebex.android.socialsdk;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * The WeChat open API, one registered instance per app id.
 */
public class WeChat {
    private static final Map<String, IWXAPI> APIS = new HashMap<>();

    /**
     * Synchronized because the HashMap itself is not thread-safe.
     */
    public static synchronized IWXAPI getWXApi(Context context, String appId) {
        IWXAPI api = APIS.get(appId);
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
            api.registerApp(appId);
            APIS.put(appId, api);
        }
        return api;
    }
}
