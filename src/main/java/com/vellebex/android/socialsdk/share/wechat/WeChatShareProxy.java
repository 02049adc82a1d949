/*
 * Builds WeChat webpage share requests for a chat session or the timeline and routes the SDK's
 * reply back to the caller. Each share method trims its text, then on a ThreadPoolProxyFactory
 * thread stores the caller's callback in a static field, chooses thumbnail bytes and calls sendReq
 * on the IWXAPI from WeChat.getWXApi. A rejected send is reported straight away through
 * reportSendFailed, while an accepted one is answered later through onResponse, which reads the
 * stored callback. Because that field is shared, a newer share replaces the callback of one still
 * awaiting its response.
 */
package com.vellebex.android.socialsdk.share.wechat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import cn.beldaria.common.utils.ThreadPoolProxyFactory;

import com.vellebex.android.socialsdk.R;
import com.vellebex.android.socialsdk.SocialUtils;
import com.vellebex.android.socialsdk.WeChat;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;

public class WeChatShareProxy {

    /**
     * Written by the share runnables just before sending and read by onResponse; while it is still
     * null, responses are dropped.
     */
    private static IWXShareCallback callback;

    /**
     * Builds the fallback thumbnail from the bundled share_icon as JPEG bytes. Any exception, such
     * as a failed decode leaving bitmap null, is printed and null is returned, and callers check
     * for null before using the result.
     */
    public static byte[] createDefaultThumb(Context context) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_icon);

		/* 压缩bitmap */
        byte[] thumb = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50,
                    baos);
            int options = 50;
            // Size check in KB: quality starts at 50 and drops by 5 per pass while the output
            // exceeds 32 KB, e.g. 40 KB at 50 then 30 KB at 45 stops at quality 45.
            while (baos.toByteArray().length / 1024f > 32) {
                options -= 5;
                baos.reset();
                // Once quality reaches 0 the loop leaves with the buffer already reset, so an
                // image still over 32 KB at quality 5 gives an empty array rather than null.
                if (options <= 0) {
                    break;
                }
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            }
            baos.close();
            thumb = baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return thumb;
    }

    /**
     * A failed sendReq gets no response, so the callback hears of it here, on the main thread
     * like a response.
     */
    private static void reportSendFailed(final IWXShareCallback callback) {
        if (callback != null) {
            // A Handler on the main looper is needed because this is called from the pool thread.
            // The callback used is the one passed to the share, not the static field.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(new Exception("sendReq failed"), BaseResp.ErrCode.ERR_SENT_FAILED, "sendReq failed");
                }
            });
        }
    }

    /**
     * 分享信息响应
     *
     * @param resp 分享发送返回响应
     */
    public static void onResponse(SendMessageToWX.Resp resp) {
        // Maps the response code onto the callback stored by the most recent share; with no stored
        // callback the response is ignored.
        if (callback != null) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    callback.onSuccess();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    callback.onCancel();
                    break;
                // Every code other than OK and user-cancel goes to onError together with the
                // response's own errCode and errStr.
                default:
                    callback.onError(new Exception("BaseResp.ErrCode.ERR_AUTH_DENIED"), resp.errCode, resp.errStr);
                    break;
            }
        }
    }

    /**
     * 分享网页消息到微信会话
     *
     * @param context        上下文
     * @param title          分享标题
     * @param description    分享内容
     * @param url            分享内容关联的网页地址
     * @param imageKey       分享图片在缓存中的唯一标识KEY
     * @param callback       分享回调
     */
    public static void shareWebpageToSession(
            final Context context,
            final String appId,
            final String title,
            final String description,
            final String url,
            final String imageKey,
            final IWXShareCallback callback) {
        // Title is cut to 30 chars and description to 50, the same limits as the QQ proxy; both
        // must be non-null.
        final String finalTitle = title.length() > 30 ? title.substring(0, 30) : title;
        final String finalDescription = description.length() > 50 ? description.substring(0, 50) : description;
        Runnable shareRunnable = new Runnable() {
            @Override
            public void run() {
                // Set inside the runnable, so the static callback changes only when this share
                // actually runs on the pool thread, just before its request is sent.
                WeChatShareProxy.callback = callback;
                WXWebpageObject webpageObject = new WXWebpageObject();
                webpageObject.webpageUrl = url;
                WXMediaMessage msg = new WXMediaMessage(webpageObject);
                msg.title = finalTitle;
                msg.description = finalDescription;
                // Thumbnail choice: an empty key uses the default icon. The keys game and new use
                // bundled drawables compressed the same way as createDefaultThumb. Any other key
                // is looked up in the bitmap cache.
                if (!TextUtils.isEmpty(imageKey)) {
                    if (imageKey.equals("game")) {
                        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_game_icon);
                        try {
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 50,
                                    baos);
                            int options = 50;
                            while (baos.toByteArray().length / 1024f > 32) {
                                options -= 5;
                                baos.reset();
                                if (options <= 0) {
                                    break;
                                }
                                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                            }
                            baos.close();
                            // Set only if compression completes; on an exception thumbData stays
                            // unset and the message goes out without a thumbnail.
                            msg.thumbData = baos.toByteArray();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (imageKey.equals("new")) {
                        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_new_logo);
                        try {
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 50,
                                    baos);
                            int options = 50;
                            while (baos.toByteArray().length / 1024f > 32) {
                                options -= 5;
                                baos.reset();
                                if (options <= 0) {
                                    break;
                                }
                                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                            }
                            baos.close();
                            msg.thumbData = baos.toByteArray();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A cache miss, or a null result from compressBitmap, falls back to
                        // createDefaultThumb. If that is null too, no thumbnail is attached.
                        Bitmap bitmap = SocialUtils.getCachedBitmap(context, imageKey);
                        if (bitmap != null) {
            /* 压缩bitmap */
                            byte[] thumb = SocialUtils.compressBitmap(bitmap, 32);
                            if (thumb != null) {
                                msg.thumbData = thumb;
                            } else {
                                byte[] defaultThumb = createDefaultThumb(context);
                                if (defaultThumb != null) {
                                    msg.thumbData = defaultThumb;
                                }
                            }
                        } else {
                            byte[] defaultThumb = createDefaultThumb(context);
                            if (defaultThumb != null) {
                                msg.thumbData = defaultThumb;
                            }
                        }
                    }
                } else {
                    byte[] defaultThumb = createDefaultThumb(context);
                    if (defaultThumb != null) {
                        msg.thumbData = defaultThumb;
                    }
                }
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = SocialUtils.buildTransaction("webpage");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;
                IWXAPI api = WeChat.getWXApi(context, appId);
                // A false return goes to this share's own callback at once, while a true one
                // leaves the outcome to onResponse.
                if (!api.sendReq(req)) {
                    reportSendFailed(callback);
                }
            }
        };
        ThreadPoolProxyFactory.getInstance().execute(shareRunnable);
    }

    /**
     * 分享网页消息到微信朋友圈
     *
     * @param context   上下文
     * @param title     分享标题
     * @param url       分享内容关联的网页地址
     * @param imageKey  分享图片在缓存中的唯一标识KEY
     * @param callback  分享回调
     */
    public static void shareWebpageToTimeline(
            final Context context,
            final String appId,
            final String title,
            final String url,
            final String imageKey,
            final IWXShareCallback callback) {
        // Only a title, cut to 30 chars, is set for the timeline; no description is added to the
        // message.
        final String finalTitle = title.length() > 30 ? title.substring(0, 30) : title;
        Runnable shareRunnable = new Runnable() {
            @Override
            public void run() {
                WeChatShareProxy.callback = callback;
                WXWebpageObject webpageObject = new WXWebpageObject();
                webpageObject.webpageUrl = url;
                WXMediaMessage msg = new WXMediaMessage(webpageObject);
                msg.title = finalTitle;
                if (!TextUtils.isEmpty(imageKey)) {
                    // Unlike the session share, only new has a bundled drawable here; a key of
                    // game is looked up in the bitmap cache like any other key.
                    if (imageKey.equals("new")) {
                        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_new_logo);
                        try {
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 50,
                                    baos);
                            int options = 50;
                            while (baos.toByteArray().length / 1024f > 32) {
                                options -= 5;
                                baos.reset();
                                if (options <= 0) {
                                    break;
                                }
                                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                            }
                            baos.close();
                            msg.thumbData = baos.toByteArray();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Bitmap bitmap = SocialUtils.getCachedBitmap(context, imageKey);
                        if (bitmap != null) {
            /* 压缩bitmap */
                            byte[] thumb = SocialUtils.compressBitmap(bitmap, 32);
                            if (thumb != null) {
                                msg.thumbData = thumb;
                            } else {
                                byte[] defaultThumb = createDefaultThumb(context);
                                if (defaultThumb != null) {
                                    msg.thumbData = defaultThumb;
                                }
                            }
                        } else {
                            byte[] defaultThumb = createDefaultThumb(context);
                            if (defaultThumb != null) {
                                msg.thumbData = defaultThumb;
                            }
                        }
                    }
                } else {
                    byte[] defaultThumb = createDefaultThumb(context);
                    if (defaultThumb != null) {
                        msg.thumbData = defaultThumb;
                    }
                }
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = SocialUtils.buildTransaction("webpage");
                req.message = msg;
                // Same request shape as the session share except for the scene.
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                IWXAPI api = WeChat.getWXApi(context, appId);
                boolean result = api.sendReq(req);
                Log.d("result=>", "" + result);
                if (!result) {
                    reportSendFailed(callback);
                }
            }
        };
        ThreadPoolProxyFactory.getInstance().execute(shareRunnable);
    }

}
