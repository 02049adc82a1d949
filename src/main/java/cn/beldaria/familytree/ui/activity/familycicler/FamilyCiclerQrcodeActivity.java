/*
 * Shows a family's QR code poster and shares it to QQ, a WeChat chat or WeChat Moments. onCreate
 * reads the avatar, link and name extras, and setupViews starts a Glide load of the avatar.
 * MyTarget forwards the loaded avatar, or null on failure, to the main-thread handler. The handler
 * runs QR encoding and composition on a pool thread and receives the finished poster back as
 * shareBitmap. The share icon opens a popup whose buttons go through onClick, and share tasks run
 * on pool threads. Those tasks lock on the activity, the same lock onDestroy holds while it
 * recycles the three bitmaps.
 */
package cn.beldaria.familytree.ui.activity.familycicler;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.common.utils.FileUtil;
import cn.beldaria.common.utils.ThreadPoolProxyFactory;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.utils.QRCodeUtil;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.view.SdkTopPop;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.vellebex.android.socialsdk.SocialUtils;
import com.vellebex.android.socialsdk.WeChat;
import com.vellebex.android.socialsdk.share.SocialShareProxy;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.io.File;

/**
 * 简介：二维码
 */

public class FamilyCiclerQrcodeActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * ButterKnife fields, assigned by FamilyCiclerQrcodeActivity_ViewBinding when ButterKnife.bind
     * runs in onCreate and cleared again by its unbind.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_name)
    TextView mTitleTv;
    @BindView(R.id.qrcode_icon_iv)
    ImageView mIconIv;
    @BindView(R.id.qrcode_name_tv)
    TextView mNameTv;
    @BindView(R.id.qrcode_iv)
    ImageView mQrIv;
    @BindView(R.id.hiht_tv)
    TextView mHihtTv;
    @BindView(R.id.share_icon)
    ImageView mShareIcon;

    /**
     * The three strings come from the "avatar", "link" and "name" intent extras in onCreate; link
     * is the text encoded into the QR code.
     */
    private String avatarUrl;
    private String name;
    private String link;
    private SdkTopPop popWindow;
    /**
     * Preview image inside the share popup; it exists only after the first showSharePopup call has
     * inflated the popup.
     */
    private ImageView mShareIv;
    /**
     * Written only by the handler's message 2 on the main thread; it is null until the poster is
     * ready, and stays null if composeQrcode returned null.
     */
    private Bitmap shareBitmap;//分享海报
    /**
     * File written by the QQ share task; its absolute path is handed to the QQ share call.
     */
    private File shareFile;
    /**
     * Raw QR code from QRCodeUtil, written on a pool thread; when there is no icon it is the same
     * object as shareBitmap.
     */
    private Bitmap qrBitmap;
    /**
     * Copied avatar used both in mIconIv and as the centre icon of the poster; null when the
     * avatar failed to load.
     */
    private Bitmap iconBitmap;

    /**
     * Created on the main thread, so both messages are handled there. Message 1 carries the loaded
     * avatar, or null if it failed, and starts QR generation; any other message carries the finished poster.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // QR generation starts only here, after the avatar load has finished, so composeQrcode
            // gets the avatar as its centre icon whenever it loaded.
            if (msg.what == 1) {
                Bitmap avatar = (Bitmap) msg.obj;
                // Own copy, so recycling it in onDestroy leaves the loader's bitmap untouched.
                iconBitmap = avatar == null ? null : avatar.copy(Bitmap.Config.ARGB_8888, false);
                mIconIv.setImageBitmap(iconBitmap);
                //加载完头像 生成二维码
                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        // Width and height both come from the dp_300 dimension converted to pixels
                        // and truncated to int, so the QR code is square.
                        qrBitmap = QRCodeUtil.createQRCode(
                                link,//链接
                                (int) (getResources().getDimension(R.dimen.dp_300)),//宽
                                (int) (getResources().getDimension(R.dimen.dp_300)));//高;

                        Message message = Message.obtain();
                        message.what = 2;
                        // Composition also runs on the pool thread; iconBitmap was already set on
                        // the main thread before this task was submitted.
                        message.obj = composeQrcode(qrBitmap, iconBitmap);
                        // Posting through the handler brings the poster back to the main thread,
                        // where message 2 places it in mQrIv.
                        handler.sendMessage(message);
                    }
                };
                // Encoding and drawing run on the shared pool, so the main thread is free while
                // the poster is built.
                ThreadPoolProxyFactory.getInstance().execute(task);
            } else {
                // Message 2; obj may be null when QR creation or composition gave nothing, which
                // leaves shareBitmap null and mQrIv empty.
                shareBitmap = (Bitmap) msg.obj;
                mQrIv.setImageBitmap(shareBitmap);
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        // Must follow setContentView, because the binding looks the views up in the inflated
        // layout.
        ButterKnife.bind(this, FamilyCiclerQrcodeActivity.this);
        avatarUrl = getIntent().getStringExtra("avatar");
        link = getIntent().getStringExtra("link");
        name = getIntent().getStringExtra("name");
        mHihtTv.setText("微信扫二维码加入家族");
        setupViews();
        // The share icon is shown only on this screen; its click reaches onClick through the
        // ButterKnife binding.
        mShareIcon.setVisibility(View.VISIBLE);
    }

    private void showSharePopup() {
        // The popup is built only once; its preview is set from the current shareBitmap
        // each time it is shown.
        if (popWindow == null) {
            View popView = getLayoutInflater().inflate(R.layout.pop_poster_share_square, null);
            mShareIv = (ImageView) popView.findViewById(R.id.pop_postershare_iv);
            ImageView qqLayout = (ImageView) popView.findViewById(R.id.pop_postershare_qq_iv);
            ImageView wxLayout = (ImageView) popView.findViewById(R.id.pop_postershare_wx_iv);
            ImageView wxCiclerLayout = (ImageView) popView.findViewById(R.id.pop_postershare_wxcicler_iv);
            ImageView cacleView = (ImageView) popView.findViewById(R.id.pop_postershare_cacle_iv);
            mShareIv.setScaleType(ImageView.ScaleType.CENTER);
            // All four popup buttons use this activity as their listener, and onClick tells them
            // apart by view id.
            qqLayout.setOnClickListener(this);
            wxLayout.setOnClickListener(this);
            cacleView.setOnClickListener(this);
            wxCiclerLayout.setOnClickListener(this);
            // The popup is given MATCH_PARENT for both width and height.
            popWindow = new SdkTopPop(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        mShareIv.setImageBitmap(shareBitmap);
        // Shown with mNameTv as the anchor view, no gravity and a zero offset.
        popWindow.showAtLocation(mNameTv, Gravity.NO_GRAVITY, 0, 0);
    }

    private void setupViews() {
        // The status bar and the toolbar use the same qrcode_back colour.
        StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.qrcode_back));
        mToolbar.setBackgroundColor(getResources().getColor(R.color.qrcode_back));
        mTitleTv.setText(name + "二维码");
        mNameTv.setText(name);
        // Both a successful and a failed load reach MyTarget and post message 1, so QR
        // generation starts even if the avatar does not load.
        Glide.with(this).asBitmap().load(avatarUrl)
                .apply(new RequestOptions().circleCrop())
                .into(new MyTarget());
    }


    /**
     * 给二维码加图标
     *
     * @param qrCode 二维码图片
     * @param icon   logo图片
     */
    private static Bitmap composeQrcode(Bitmap qrCode, Bitmap icon) {
        // Result cases: a null qrCode gives null; a null icon or an icon with zero size gives
        // qrCode itself; a QR code with zero size gives null; otherwise a new bitmap with the icon
        // centred on top.
        Bitmap bitmap = null;
        if (qrCode == null) return null;
        if (qrCode != null && icon != null) {
            int qrWidth = qrCode.getWidth();
            int qrHeight = qrCode.getHeight();

            int iconWidth = icon.getWidth();
            int iconHeight = icon.getHeight();

            if (qrWidth == 0 || qrHeight == 0) return null;
            if (iconWidth == 0 || iconHeight == 0) return qrCode;

            // Scales the icon so that it covers a quarter of the QR width. Example: qrWidth 900
            // and iconWidth 150 give 900 / 4 / 150 = 1.5, so the icon is drawn 225 px wide. The
            // height is scaled by the same factor, so the icon keeps its aspect ratio.
            float scaleFactor = 1.0f * qrWidth / 4.0f / iconWidth;
            bitmap = Bitmap.createBitmap(qrWidth, qrHeight, Bitmap.Config.ARGB_8888);
            try {
                Canvas canvas = new Canvas(bitmap);
                // The QR code is drawn before the canvas is scaled, so only the icon is enlarged
                // or shrunk.
                canvas.drawBitmap(qrCode, 0, 0, null);
                // Scaling pivots on the centre. With 900 px and a 150 px icon, the icon's span of
                // 375 to 525 becomes 337.5 to 562.5 and stays centred.
                canvas.scale(scaleFactor, scaleFactor, qrWidth / 2, qrHeight / 2);
                canvas.drawBitmap(icon, (qrWidth - iconWidth) / 2, (qrHeight - iconHeight) / 2, null);
                canvas.save();
                canvas.restore();
            } catch (Exception e) {
                // A drawing failure yields null, so message 2 then carries no poster.
                bitmap = null;
                e.getStackTrace();
            }
            return bitmap;
        }
        // Reached only when icon is null; the caller then shares the plain QR bitmap object
        // itself.
        return qrCode;
    }

    /**
     * Both callbacks post message 1, so the handler learns of success and of failure in the same
     * way.
     */
    private class MyTarget extends SimpleTarget<Bitmap> {
        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            //加载完成后 发送到handler
            Message message = Message.obtain();
            message.what = 1;
            message.obj = resource;
            handler.sendMessage(message);
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            Message message = Message.obtain();
            message.what = 1;
            message.obj = null;
            handler.sendMessage(message);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Holds the same lock as the share tasks, so a task either finishes reading shareBitmap
        // first or sees it already recycled.
        synchronized (this) {
            if (qrBitmap != null) {
                // After recycle the bitmaps must not be drawn or encoded; the share tasks check
                // isRecycled under the same lock.
                qrBitmap.recycle();
            }
            if (shareBitmap != null) {
                shareBitmap.recycle();
            }
            if (iconBitmap != null) {
                iconBitmap.recycle();
            }
        }
    }

    /**
     * ButterKnife routes only the toolbar back view and the share icon here; the popup buttons are
     * wired in showSharePopup.
     */
    @OnClick({R.id.toolbar_back_view, R.id.share_icon})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back_view:
                // While the popup is open, back closes only the popup and leaves the activity
                // running.
                if (popWindow != null && popWindow.isShowing()) {
                    popWindow.dismiss();
                } else {
                    onBackPressed();
                }
                break;
            case R.id.share_icon:
                showSharePopup();
                break;
            case R.id.pop_postershare_cacle_iv://取消
                if (popWindow != null && popWindow.isShowing()) {
                    popWindow.dismiss();
                }
                break;
            case R.id.pop_postershare_qq_iv://QQ
                // popWindow cannot be null here, because this button exists only inside the popup
                // built by showSharePopup.
                popWindow.dismiss();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        synchronized (FamilyCiclerQrcodeActivity.this) {
                            // Skips the share once onDestroy has recycled the poster; the check
                            // and the encoding are under one lock, so recycling cannot fall
                            // between them.
                            if (shareBitmap != null && shareBitmap.isRecycled()) return;
                            // The poster is converted to bytes and saved as share.jpg under
                            // FileUtil.PATH_HEAD before QQ is given the file path.
                            shareFile = FileUtil.saveFile(FileUtil.bitmapToBytes(shareBitmap), FileUtil.PATH_HEAD, "share.jpg");
                        }
                        SocialShareProxy.shareImageToQQ(FamilyCiclerQrcodeActivity.this, "YOUR_QQ_APP_ID", shareFile.getAbsolutePath());
                    }
                };
                ThreadPoolProxyFactory.getInstance().execute(runnable);
                break;
            case R.id.pop_postershare_wx_iv://微信好友
                popWindow.dismiss();
                Runnable runnable2 = new Runnable() {
                    @Override
                    public void run() {
                        WXImageObject imgObj;
                        synchronized (FamilyCiclerQrcodeActivity.this) {
                            if (shareBitmap != null && shareBitmap.isRecycled()) return;
                            // Created while holding the activity lock, right after the recycled
                            // check, so onDestroy cannot recycle the bitmap between the two.
                            imgObj = new WXImageObject(shareBitmap);
                        }
                        WXMediaMessage msg = new WXMediaMessage();
                        msg.mediaObject = imgObj;
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // Transaction tag built by SocialUtils from the "img" prefix for this
                        // request.
                        req.transaction = SocialUtils.buildTransaction("img");
                        req.message = msg;
                        // WXSceneSession sends the image to a WeChat chat.
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        Boolean b = WeChat.getWXApi(getApplicationContext(), "YOUR_WECHAT_APP_ID").sendReq(req);
                    }
                };
                ThreadPoolProxyFactory.getInstance().execute(runnable2);
                break;
            case R.id.pop_postershare_wxcicler_iv://朋友圈
                // Same steps as the chat share; only the scene differs.
                popWindow.dismiss();
                Runnable runnable3 = new Runnable() {
                    @Override
                    public void run() {
                        WXImageObject imgObj;
                        synchronized (FamilyCiclerQrcodeActivity.this) {
                            if (shareBitmap != null && shareBitmap.isRecycled()) return;
                            imgObj = new WXImageObject(shareBitmap);
                        }
                        WXMediaMessage msg = new WXMediaMessage();
                        msg.mediaObject = imgObj;
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = SocialUtils.buildTransaction("img");
                        req.message = msg;
                        // WXSceneTimeline posts the image to WeChat Moments instead of a chat.
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                        Boolean b = WeChat.getWXApi(getApplicationContext(), "YOUR_WECHAT_APP_ID").sendReq(req);
                    }
                };
                ThreadPoolProxyFactory.getInstance().execute(runnable3);
                break;
        }
    }

}
