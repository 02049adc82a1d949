/*
 * Shows a full-screen preview of a poster bitmap with buttons to share it to a WeChat chat, WeChat
 * Moments or QQ, or to cancel. The bitmap comes from setBitmap and must be set before any share is
 * tapped. Each share prepares what it needs on the UI thread, hands the sending to a pool thread
 * and then reports through the callback. onShareFinished follows every click, cancel included.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.beldaria.common.utils.FileUtil;
import cn.beldaria.common.utils.ThreadPoolProxyFactory;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.SdkTopPop;

import com.vellebex.android.socialsdk.SocialUtils;
import com.vellebex.android.socialsdk.WeChat;
import com.vellebex.android.socialsdk.share.SocialShareProxy;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.File;

public class ShareImagePopWindow extends SdkTopPop implements View.OnClickListener {

    private RelativeLayout rootLayout;
    private Bitmap bitmap;
    /**
     * Only the QQ share sets this field, by writing the bitmap to disk. The WeChat paths pass
     * whatever it holds, which is null until a QQ share has run.
     */
    private File imageFile;
    private onShareImageSsccessCallBack callback;

    /**
     * Passed to the share SDK calls inside the background tasks.
     */
    public Activity activity;

    public void setCallback(onShareImageSsccessCallBack callback) {
        this.callback = callback;
    }

    public interface onShareImageSsccessCallBack{
        void onShareImageReady(File shareImageFile);
        void onShareFinished();
    }

    private ImageView imageView;
    public ShareImagePopWindow(Activity context){
        super();
        this.activity=context;
        View view= LayoutInflater.from(context).inflate(R.layout.pop_poster_share,null);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout=view.findViewById(R.id.rl);
        imageView= view.findViewById(R.id.pop_postershare_iv);
        ImageView qq = view.findViewById(R.id.pop_postershare_qq_iv);
        ImageView weiXin = view.findViewById(R.id.pop_postershare_wx_iv);
        ImageView friendCircle = view.findViewById(R.id.pop_postershare_wxcicler_iv);
        ImageView cancel = view.findViewById(R.id.pop_postershare_cacle_iv);
        qq.setOnClickListener(this);
        weiXin.setOnClickListener(this);
        cancel.setOnClickListener(this);
        friendCircle.setOnClickListener(this);
    }

    public void setBackgroundColor(int color) {
        rootLayout.setBackground(new ColorDrawable(color));
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap=bitmap;
        imageView.setImageBitmap(bitmap);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.pop_postershare_cacle_iv:
                dismiss();
                break;
            case R.id.pop_postershare_wx_iv:

                // The window closes first. The send then runs on a pool thread, and this method
                // returns without waiting for it.
                dismiss();
                Runnable task=new Runnable() {

                    @Override
                    public void run() {
                        // The WeChat image object wraps the bitmap in memory, so this share writes
                        // no file.
                        WXImageObject weixinimageObject = new WXImageObject(bitmap);
                        WXMediaMessage wxmediamessage = new WXMediaMessage();
                        wxmediamessage.mediaObject = weixinimageObject;
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction=SocialUtils.buildTransaction("img");
                        req.message = wxmediamessage;
                        // WXSceneSession sends to a chat. The Moments branch below differs only in
                        // using WXSceneTimeline and in leaving the window open.
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        IWXAPI api= WeChat.getWXApi(activity,"YOUR_WECHAT_APP_ID");
                        Boolean res=api.sendReq(req);
                    }
                };
                ThreadPoolProxyFactory.getInstance().execute(task);
                callback.onShareImageReady(imageFile);

                break;
            case R.id.pop_postershare_wxcicler_iv:
                Runnable task2=new Runnable() {

                    @Override
                    public void run() {
                        WXImageObject weixinimageObject = new WXImageObject(bitmap);
                        WXMediaMessage wxmediamessage = new WXMediaMessage();
                        wxmediamessage.mediaObject = weixinimageObject;
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction=SocialUtils.buildTransaction("img");
                        req.message = wxmediamessage;
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                        IWXAPI api= WeChat.getWXApi(activity,"YOUR_WECHAT_APP_ID");
                        Boolean res=api.sendReq(req);
                    }
                };
                ThreadPoolProxyFactory.getInstance().execute(task2);
                callback.onShareImageReady(imageFile);

                break;
            case R.id.pop_postershare_qq_iv:
                dismiss();
                // Compression and saving run here on the UI thread, and the file gets the fixed
                // name share.jpg.
                imageFile= FileUtil.saveBitmapAsFile(FileUtil.compressBitmap(bitmap),FileUtil.PATH_HEAD,"share.jpg");
                // The file is copied into a final local because the anonymous Runnable can only
                // capture effectively final variables, and the field may change before the task
                // runs.
                final File qqImageFile = imageFile;
                Runnable task3=new Runnable() {

                    @Override
                    public void run() {
                        SocialShareProxy.shareImageToQQ(activity,"YOUR_QQ_APP_ID", qqImageFile.getAbsolutePath());
                    }

                };
                ThreadPoolProxyFactory.getInstance().execute(task3);
                callback.onShareImageReady(imageFile);

                break;

        }
        // This runs after every branch, including cancel and any other id. It runs as soon as the
        // share tasks are queued, not when they finish.
        callback.onShareFinished();
    }
}
