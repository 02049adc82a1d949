/*
 * Shares content to WeChat in three ways. Two methods build a mini-program card and send it to a
 * chat through the WeChat open SDK; one shares a web page to a chat or to the timeline through the
 * social SDK. The mini-program methods download a cover thumbnail with downloadBitmap. They fall
 * back to a bundled drawable when the download fails, and re-encode the JPEG to bring it near a
 * byte cap before sending. No state is kept between calls.
 */
package cn.beldaria.familytree.utils.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.constants.UpYunConstants;

import com.vellebex.android.socialsdk.SocialSDK;
import com.vellebex.android.socialsdk.SocialUtils;
import com.vellebex.android.socialsdk.model.SocialShareScene;
import com.vellebex.android.socialsdk.share.wechat.IWXShareCallback;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class WxShareUtils {

    /**
     * Fetches and decodes an image with an HTTP GET that has a 5 s connect timeout, blocking the
     * calling thread until it finishes. Returns null when the URL is malformed, the request fails
     * or the bytes cannot be decoded. The connection is closed in every case. On Android's main
     * thread the request raises NetworkOnMainThreadException, which lands in the catch and also
     * yields null.
     */
    private static Bitmap downloadBitmap(String url) {
        Bitmap bitmap;
        HttpURLConnection urlConnection = null;
        try {
            URL uri = new URL(url);
            urlConnection = (HttpURLConnection) uri.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setConnectTimeout(5000);

            // input stream
            try (InputStream inputStream = urlConnection.getInputStream()) {
                bitmap = BitmapFactory.decodeStream(inputStream);
            }

        } catch (Exception e) {
            bitmap = null;
            e.printStackTrace();
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return bitmap;
    }

    /**
     * Sends a mini-program card to a WeChat chat and returns the result of the SDK's sendReq. The
     * thumbnail is downloaded synchronously, so the call blocks for the whole download. If
     * building the thumbnail throws, the exception is logged and the card is still sent without
     * thumbData.
     */
    public static boolean shareMiniProgram(Context context, String path, String title, String desc, String cover) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");

        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "https://m.genealogy-site.example/"; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = "YOUR_MINIPROGRAM_USERNAME";     // 小程序原始id
        miniProgramObj.path = path;            //小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;                    // 小程序消息title
        msg.description = desc;               // 小程序消息desc

        try {
            // The 540x540 style is applied to the cover URL before download. A null result from
            // downloadBitmap falls back to the bundled share drawable.
            String iconUrl = UpYunConstants.applyStyle(cover,
                    UpYunConstants.style540x540);
            LogHelper.getInstance().log(iconUrl);
            Bitmap bitmap = downloadBitmap(iconUrl);
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_diary_share);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            // Caps the thumbnail at 131072 bytes (128 KiB). When the full-quality JPEG reaches the
            // cap, quality is scaled by cap/size in a single step: a first encode of 262144 bytes
            // gives 131072*100/262144 = 50. The output of the second encode is used as it is.
            int length = 131072;
            if (out.size() >= length) {
                int options = length * 100 / out.size();
                out.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, out);
            }
            msg.thumbData = out.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.getInstance().log(e.toString());
        }


        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = SocialUtils.buildTransaction("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 发送到会话
        return api.sendReq(req);
    }

    /**
     * Follows the same flow as shareMiniProgram, with a few differences. It targets the invite
     * mini-program and adds the stored invite number to the page path. The cover uses the medium
     * style, the app logo is the fallback drawable, and the icon URL is not logged.
     */
    public static boolean shareMiniProgramInvite(Context context, String path, String title, String desc, String cover) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");

        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "https://m.genealogy-site.example/"; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;  // 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = "YOUR_INVITE_MINIPROGRAM_USERNAME";     // 小程序原始id
        // The invite number from SpConstant is joined with "&", so it follows any query already in
        // path: "pages/a?id=1" becomes "pages/a?id=1&inviteNumber=" plus the number.
        miniProgramObj.path = path + "&inviteNumber=" + SpConstant.getInstance(context).getZpNumber();            //小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;                    // 小程序消息title
        msg.description = desc;               // 小程序消息desc

        try {
            String iconUrl = UpYunConstants.applyStyle(cover,
                    UpYunConstants.styleMedium);
            Bitmap bitmap = downloadBitmap(iconUrl);
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_share_logo);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            int length = 131072;
            if (out.size() >= length) {
                int options = length * 100 / out.size();
                out.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, out);
            }
            msg.thumbData = out.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.getInstance().log(e.toString());
        }


        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = SocialUtils.buildTransaction("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 发送到会话
        return api.sendReq(req);
    }

    /**
     * Shares a web page to WeChat: to the timeline when isTimeline is true, otherwise to a chat.
     * Nothing is returned. Share errors are only logged, and exceptions thrown while building or
     * starting the share are logged and also show a short toast.
     */
    public static void shareWebPage(Context context, String title, String desc, String cover, String shareUrl, boolean isTimeline) {
        try {
            // TextUtils.isEmpty treats null and "" alike, so every missing argument is replaced
            // with an app default. The share scene therefore always gets a non-empty title,
            // description, cover and link.
            title = TextUtils.isEmpty(title) ? "寻根家园" : title;
            desc = TextUtils.isEmpty(desc) ? "来自寻根家园的分享" : desc;
            cover = TextUtils.isEmpty(cover) ? "http://imgs0.genealogy-site.example/default/logo.png" : cover;
            shareUrl = TextUtils.isEmpty(shareUrl) ? "https://m.genealogy-site.example" : shareUrl;
            SocialShareScene shareScene = new SocialShareScene(
                    0,
                    context.getString(R.string.app_name_web),
                    title,
                    desc,
                    cover,
                    shareUrl
            );
            if (isTimeline) {
                // The callbacks only log errors; success and cancel do nothing, so the caller
                // never learns the outcome.
                SocialSDK.shareToWeChatTimeline(context,"YOUR_WECHAT_APP_ID",shareScene, new IWXShareCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e, int code, String message) {
                        LogHelper.getInstance().log("分享失败:" + message);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            } else {
                SocialSDK.shareToWeChat(context,"YOUR_WECHAT_APP_ID",shareScene, new IWXShareCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e, int code, String message) {
                        LogHelper.getInstance().log("分享失败:" + message);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.getInstance().log(e.toString());
            ToastUtil.showShortToast(context, "未知错误");
        }
    }
}
