package com.vellebex.android.socialsdk.share;

import android.content.Context;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.vellebex.android.socialsdk.otto.BusProvider;
import com.vellebex.android.socialsdk.otto.ShareBusEvent;
import com.vellebex.android.socialsdk.share.qq.QQShareProxy;

/**
 * Shares that report their result on the module's bus (ShareBusEvent) rather than to a caller's listener.
 */
public class SocialShareProxy {

    /** Shares a local image file to QQ; the result is posted as a ShareBusEvent with id 0. */
    public static void shareImageToQQ(Context context, String appId, String imagePath) {
        QQShareProxy.shareImageToQQ(context, appId, imagePath, busListener(0));
    }

    /** A QQ listener that posts the outcome on the bus under the given scene id. */
    public static IUiListener busListener(final int sceneId) {
        return new IUiListener() {
            @Override
            public void onComplete(Object response) {
                BusProvider.postOnMain(new ShareBusEvent(ShareBusEvent.TYPE_SUCCESS, sceneId));
            }

            @Override
            public void onError(UiError error) {
                BusProvider.postOnMain(new ShareBusEvent(ShareBusEvent.TYPE_FAILURE, sceneId,
                        new Exception(error.errorMessage)));
            }

            @Override
            public void onCancel() {
                BusProvider.postOnMain(new ShareBusEvent(ShareBusEvent.TYPE_CANCEL, sceneId));
            }
        };
    }
}
