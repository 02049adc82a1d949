package com.vellebex.android.socialsdk;

import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import android.util.Log;

import com.tencent.tauth.Tencent;
import com.vellebex.android.socialsdk.model.SocialInfo;
import com.vellebex.android.socialsdk.model.SocialShareScene;
import com.vellebex.android.socialsdk.otto.BusProvider;
import com.vellebex.android.socialsdk.otto.ShareBusEvent;
import com.vellebex.android.socialsdk.share.SocialShareProxy;
import com.vellebex.android.socialsdk.share.qq.QQShareProxy;
import com.vellebex.android.socialsdk.share.wechat.IWXShareCallback;
import com.vellebex.android.socialsdk.share.wechat.WeChatShareProxy;
import com.vellebex.android.socialsdk.sso.SocialSSOProxy;

/**
 * Entry of the share and sign-in module. Shares go to WeChat through the WeChat open SDK (or to QQ), and every
 * share result is posted on the module's bus as a ShareBusEvent carrying the scene id, besides reaching the
 * caller's callback when one is given.
 */
public class SocialSDK {
    private static final String TAG = "SocialSDK";
    private static final SocialInfo INFO = new SocialInfo();
    private static boolean debugMode;
    private static boolean ssoEnabled = true;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** The app ids used by shareTo and by the sign-in screen; empty ones are left unused. */
    public static void init(String wechatAppId, String weiboAppKey, String weiboRedirectUrl, String qqAppId) {
        INFO.setWechatAppId(wechatAppId);
        INFO.setWeiboAppKey(weiboAppKey);
        INFO.setWeiboRedirectUrl(weiboRedirectUrl);
        INFO.setQqAppId(qqAppId);
    }

    public static boolean isSsoEnabled() {
        return ssoEnabled;
    }

    /** Shares the scene with the ids given to init: to QQ when the scene asks for it and a QQ id is set, else to WeChat friends. */
    public static void shareTo(Context context, SocialShareScene scene) {
        if (debugMode) Log.d(TAG, "shareTo " + scene.getId() + " " + scene.getUrl());
        if (scene.isToQQ() && !INFO.getQqAppId().isEmpty()) {
            QQShareProxy.shareToQQ(context, INFO.getQqAppId(), scene.getTitle(), scene.getDesc(), scene.getUrl(),
                    scene.getThumbnail(), scene.getAppName(), SocialShareProxy.busListener(scene.getId()));
        } else {
            shareToWeChat(context, INFO.getWechatAppId(), scene);
        }
    }

    public static void shareToWeChat(Context context, String appId, SocialShareScene scene) {
        shareToWeChat(context, appId, scene, null);
    }

    public static void shareToWeChat(Context context, String appId, SocialShareScene scene, IWXShareCallback callback) {
        WeChatShareProxy.shareWebpageToSession(context, appId, scene.getTitle(), scene.getDesc(), scene.getUrl(),
                scene.getThumbnail(), reporting(scene.getId(), callback));
    }

    public static void shareToWeChatTimeline(Context context, String appId, SocialShareScene scene) {
        shareToWeChatTimeline(context, appId, scene, null);
    }

    public static void shareToWeChatTimeline(Context context, String appId, SocialShareScene scene, IWXShareCallback callback) {
        WeChatShareProxy.shareWebpageToTimeline(context, appId, scene.getTitle(), scene.getUrl(),
                scene.getThumbnail(), reporting(scene.getId(), callback));
    }

    /** Other sign-in results: only QQ's come back by activity result, and handleQQResult takes those. */
    public static void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (debugMode) Log.d(TAG, "activity result " + requestCode + "/" + resultCode);
    }

    public static void handleQQResult(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, SocialSSOProxy.getQQLoginListener());
    }

    /** Posts the result on the bus under the scene id, then passes it to the caller's callback, if any. */
    private static IWXShareCallback reporting(final int sceneId, final IWXShareCallback callback) {
        return new IWXShareCallback() {
            @Override
            public void onSuccess() {
                BusProvider.postOnMain(new ShareBusEvent(ShareBusEvent.TYPE_SUCCESS, sceneId));
                if (callback != null) callback.onSuccess();
            }

            @Override
            public void onCancel() {
                BusProvider.postOnMain(new ShareBusEvent(ShareBusEvent.TYPE_CANCEL, sceneId));
                if (callback != null) callback.onCancel();
            }

            @Override
            public void onError(Exception e, int errCode, String errorMsg) {
                BusProvider.postOnMain(new ShareBusEvent(ShareBusEvent.TYPE_FAILURE, sceneId, e));
                if (callback != null) callback.onError(e, errCode, errorMsg);
            }
        };
    }
}
