/*
 * Sends QQ and QQ Zone share requests through the Tencent SDK without blocking the caller. Each
 * public method trims the text it is given and hands a runnable to ThreadPoolProxyFactory. On the
 * worker thread the runnable checks that QQ is installed, fills a Bundle and calls the shared
 * Tencent instance. That single instance lives in a static field created lazily by getTencent, so
 * every share after the first reuses the appId it was built with. Results arrive only through the
 * IUiListener passed in, and this code never calls it when QQ is missing.
 */
package com.vellebex.android.socialsdk.share.qq;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.beldaria.common.utils.ThreadPoolProxyFactory;
import cn.beldaria.common.utils.Utilities;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

/**
 * Function:QQ分享代理类
 */
public class QQShareProxy {

    /**
     * Created on first use and never replaced, so a later call with a different appId still gets
     * the instance built for the first one.
     */
    private static Tencent tencent;

    /**
     * This check is synchronized. It is reached from the runnables handed to
     * ThreadPoolProxyFactory.
     */
    private static synchronized Tencent getTencent(Context context, String appId) {
        if (null == tencent) {
            tencent = Tencent.createInstance(appId, context);
        }
        return tencent;
    }

    /**
     * 分享消息到QQ
     *
     * @param context   上下文
     * @param title     分享标题
     * @param summary   分享内容
     * @param url       分享网页链接地址
     * @param imgUrl    分享图片链接地址
     * @param appName   分享应用程序名称
     * @param listener  分享回调
     */
    public static void shareToQQ(
            final Context context,
            final String appId,
            final String title,
            final String summary,
            final String url,
            final String imgUrl,
            final String appName,
            final IUiListener listener) {
        // Title is cut to its first 30 chars and summary to 50 before the work is queued, e.g. a
        // 42-char title keeps chars 0 to 29. Both must be non-null, or length() throws on the
        // calling thread.
        final String finalTitle = title.length() > 30 ? title.substring(0, 30) : title;
        final String finalSummary = summary.length() > 50 ? summary.substring(0, 50) : summary;
        Runnable shareRunnable = new Runnable() {
            @Override
            public void run() {
                // Runs on a pool thread; when QQ is absent the runnable just returns, so the
                // listener is never invoked.
                if (Utilities.isQqInstalled(context)) {
                    Bundle params = new Bundle();
                    params.putInt("req_type", 1);
                    params.putString("title", finalTitle);
                    params.putString("summary", finalSummary);
                    params.putString("targetUrl", url);
                    params.putString("imageUrl", imgUrl);
                    params.putString("appName", appName);
                    // The cast requires context to be an Activity; anything else throws
                    // ClassCastException inside the pool thread rather than in shareToQQ itself.
                    getTencent(context, appId).shareToQQ((Activity) context, params, listener);
                }
            }
        };
        ThreadPoolProxyFactory.getInstance().execute(shareRunnable);
    }

    /**
     * 分享图片到QQ
     *
     * @param context    上下文
     * @param imageSrc   分享图片地址
     * @param listener  分享回调
     */
    public static void shareImageToQQ(
            final Context context,
            final String appId,
            final String imageSrc,
            final IUiListener listener) {
        Runnable shareRunnable = new Runnable() {
            @Override
            public void run() {
                if (Utilities.isQqInstalled(context)) {
                    Bundle params = new Bundle();
                    // Only a local image path is sent here, with no title or link, so no text is
                    // trimmed in this method.
                    params.putInt("req_type", 5);
                    params.putString("imageLocalUrl", imageSrc);
                    params.putInt("cflag", 1);
                    getTencent(context, appId).shareToQQ((Activity) context, params, listener);
                }
            }
        };
        ThreadPoolProxyFactory.getInstance().execute(shareRunnable);
    }

    /**
     * 分享消息到QQ空间
     *
     * @param context   上下文
     * @param title     分享标题
     * @param summary   分享内容
     * @param url       分享网页链接地址
     * @param imgUrl    分享图片链接地址
     * @param listener  分享回调
     */
    public static void shareToQZone(
            final Context context,
            final String appId,
            final String title,
            final String summary,
            final String url,
            final String imgUrl,
            final IUiListener listener) {
        final String finalTitle = title.length() > 30 ? title.substring(0, 30) : title;
        final String finalSummary = summary.length() > 50 ? summary.substring(0, 50) : summary;
        Runnable shareRunnable = new Runnable() {
            @Override
            public void run() {
                if (Utilities.isQqInstalled(context)) {
                    Bundle params = new Bundle();
                    params.putInt("req_type", 1);
                    params.putString("title", finalTitle);
                    params.putString("summary", finalSummary);
                    params.putString("targetUrl", url);
                    ArrayList<String> imgUrls = new ArrayList<String>();
                    // The image URL goes in as a one-element list. When imgUrl is null or empty
                    // the bundle is built but shareToQzone is never called, so the listener hears
                    // nothing.
                    if (!TextUtils.isEmpty(imgUrl)) {
                        imgUrls.add(imgUrl);
                        params.putStringArrayList("imageUrl", imgUrls);
                        getTencent(context, appId).shareToQzone((Activity) context, params, listener);
                    }
                }
            }
        };
        ThreadPoolProxyFactory.getInstance().execute(shareRunnable);
    }

}
