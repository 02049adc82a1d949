/*
 * Shows the user's QR code card: name, optional address, a circular avatar, and a QR code for an
 * invitation link with the avatar drawn at its centre. The user can share that image to WeChat
 * chat, WeChat Timeline or QQ. Work moves in two stages through one main-thread handler: a Glide
 * load posts the avatar as message 1, then a pool thread builds and merges the QR code and posts
 * the result as message 2, which becomes shareBitmap. The share popup opens only once shareBitmap
 * exists. The QQ share needs storage-write permission first and may resume in
 * onRequestPermissionsResult.
 */
package cn.beldaria.familytree.ui.activity.my;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.common.utils.FileUtil;
import cn.beldaria.common.utils.ThreadPoolProxyFactory;
import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.utils.QRCodeUtil;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.view.other.SdkTopPop;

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
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class MyQrcodeActivity extends AppCompatActivity implements View.OnClickListener{
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_name)
    TextView mTitleTv;
    @BindView(R.id.iv_family_clan_avatar)
    ImageView mIconIv;
    @BindView(R.id.tv_family_clan_name)
    TextView mNameTv;
    @BindView(R.id.iv_qr_code)
    ImageView mQrIv;
    @BindView(R.id.tv_address)
    TextView mAdressTv;
    @BindView(R.id.icon_share)
    ImageView mShareIv;
    /**
     * Created with no looper, so it binds to the thread constructing the activity, which is the
     * main thread; both stages therefore touch views safely. A what of 1 carries the avatar
     * (possibly null), and any other value is taken as the finished QR image.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
          super.handleMessage(msg);
          if (msg.what == 1){
              // The avatar can be null when the load fails without a bitmap-backed error drawable;
              // mergeBitmaps then returns the bare QR code.
              avatarBitmap = (Bitmap) msg.obj;
              mIconIv.setImageBitmap(avatarBitmap);
              Runnable runnable = new Runnable() {
                  @Override
                  public void run() {
                      // QR generation runs on the pool thread, off the main thread. Its size is
                      // the dp_300 dimension in pixels, truncated to an int, and the link carries
                      // the stored user id.
                      qrBitmap = QRCodeUtil.createQRCode("https://m.app.example/invitation.html?userId="+spConstant.getUserId(),
                              (int)getResources().getDimension(R.dimen.dp_300),
                              (int)getResources().getDimension(R.dimen.dp_300));
                      Message msg2 = Message.obtain();
                      msg2.what = 2;
                      // The worker reads avatarBitmap, which was assigned on the main thread
                      // before this runnable was queued.
                      msg2.obj = mergeBitmaps(qrBitmap, avatarBitmap);
                      // Posts the merged bitmap back to the main thread, since the ImageView may
                      // only be changed there.
                      handler.sendMessage(msg2);
                  }
              };
              ThreadPoolProxyFactory.getInstance().execute(runnable);
          }else {
              // shareBitmap is set only here, so every share path sends whatever arrived last.
              shareBitmap = (Bitmap) msg.obj;
              mQrIv.setImageBitmap(shareBitmap);
          }
        }
    };

    // Draws the avatar in the centre of the QR code, scaled to a quarter of the QR code's width
    private static Bitmap mergeBitmaps(Bitmap qrBitmap, Bitmap avatarBitmap) {
        Bitmap temp = null;
        // A null or zero-sized QR code gives null. A null or zero-sized avatar gives the QR code
        // unchanged, so the screen still shows a usable code.
        if (qrBitmap == null){
            return null;
        }
        if (avatarBitmap == null){
            return qrBitmap;
        }
        int qrWidth = qrBitmap.getWidth();
        int qrHeight = qrBitmap.getHeight();
        int avaWidth = avatarBitmap.getWidth();
        int avaHeight = avatarBitmap.getHeight();
        if ((qrWidth == 0) || (qrHeight == 0)){
            return null;
        }
        if ((avaWidth == 0) || (avaHeight == 0)){
            return qrBitmap;
        }
        // The scale makes the avatar a quarter of the QR width while keeping its aspect ratio. A
        // 600 px QR and a 200 px avatar give sx = 600 / 4 / 200 = 0.75, so the avatar is drawn 150
        // px wide.
        float sx = 1.0f * qrWidth / 4 / avaWidth;
        Bitmap bitmap = Bitmap.createBitmap(qrWidth, qrHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(qrBitmap, 0, 0, null);
            // Scaling about the QR centre, then drawing the avatar at the offsets that would
            // centre it unscaled, keeps it centred. With 600 and 200 it spans 200..400 before
            // scaling, which maps to 225..375.
            canvas.scale(sx, sx, qrWidth/2, qrHeight/2);
            canvas.drawBitmap(avatarBitmap, (qrWidth-avaWidth)/2, (qrHeight-avaHeight)/2, null);
            canvas.save();
            canvas.restore();
            temp = bitmap;
        } catch (Exception e) {
            e.getStackTrace();
        }
        return temp;
    }

    /**
     * qrBitmap holds the bare code and avatarBitmap the loaded avatar; both are written by the
     * handler stages and read across threads.
     */
    private Bitmap qrBitmap;
    private Bitmap avatarBitmap;
    private Bitmap shareBitmap;
    /**
     * Holds the file last written for a QQ share.
     */
    private File shareFile;
    /**
     * Built on the first share tap and reused after that.
     */
    private SdkTopPop sharePop;
    /**
     * Set in onCreate before initView, which reads the user id, name, address and avatar URL from
     * it.
     */
    private SpConstant spConstant;
    /**
     * Receives the toolbar back and share-icon taps through ButterKnife, and the popup's four
     * buttons because showSharePop registers this same listener on them.
     */
    @Override
    @OnClick({R.id.toolbar_back_view, R.id.icon_share})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.toolbar_back_view:
                onBackPressed();
                break;
            case R.id.icon_share:
                showSharePop();
                break;
            case R.id.iv_dismiss:
                if (sharePop != null) {
                    if (sharePop.isShowing()) {
                        sharePop.dismiss();
                    }
                }
                break;
            case R.id.iv_wx_circle_share:
                // These buttons exist only inside the popup, so sharePop is already built whenever
                // this case runs.
                sharePop.dismiss();
                // Sends the image on a pool thread. This branch differs from the chat branch only
                // in its scene: Timeline here, Session there.
                Runnable circleRun = new Runnable() {
                    @Override
                    public void run() {
                        WXImageObject wxImageObject = new WXImageObject(shareBitmap);
                        WXMediaMessage wxMediaMessage = new WXMediaMessage();
                        wxMediaMessage.mediaObject = wxImageObject;
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = SocialUtils.buildTransaction("img");
                        req.message = wxMediaMessage;
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                        WeChat.getWXApi(getApplicationContext(), "YOUR_WECHAT_APP_ID").sendReq(req);
                    }
                };
                ThreadPoolProxyFactory.getInstance().execute(circleRun);
                break;
            case R.id.iv_wx_share:
                sharePop.dismiss();
                Runnable wxRun = new Runnable() {
                    @Override
                    public void run() {
                        WXImageObject wxImageObject = new WXImageObject(shareBitmap);
                        WXMediaMessage wxMediaMessage = new WXMediaMessage();
                        wxMediaMessage.mediaObject = wxImageObject;
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = SocialUtils.buildTransaction("img");
                        req.message = wxMediaMessage;
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        WeChat.getWXApi(getApplicationContext(), "YOUR_WECHAT_APP_ID").sendReq(req);
                    }
                };
                ThreadPoolProxyFactory.getInstance().execute(wxRun);
                break;
            case R.id.iv_qq_share:
                sharePop.dismiss();
                // QQ receives the image as a file path, so write permission is checked first.
                // Without it, request code 101 is used and the share continues in
                // onRequestPermissionsResult.
                if (!(checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE))){
                    //请求授权
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
                }else {
                    Runnable run = new Runnable() {
                        @Override
                        public void run() {
                            // Compresses the image, saves it as share.jpg under
                            // FileUtil.PATH_HEAD, and passes that path to QQ, all off the main
                            // thread.
                            Bitmap temp = FileUtil.compressBitmap(shareBitmap);
                            shareFile = FileUtil.saveBitmapAsFile(temp, FileUtil.PATH_HEAD, "share.jpg");
                            SocialShareProxy.shareImageToQQ(MyQrcodeActivity.this, "YOUR_QQ_APP_ID", shareFile.getAbsolutePath());
                        }
                    };
                    ThreadPoolProxyFactory.getInstance().execute(run);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns until the merged image has arrived. The popup's image is set only when the popup is
     * first built, and later calls reuse that popup unchanged.
     */
    private void showSharePop() {
        if (shareBitmap == null){
            return;
        }
        if (sharePop == null){
            View contentView = getLayoutInflater().inflate(R.layout.pop_poster_share_square, null);
            ImageView qrIv = contentView.findViewById(R.id.iv_qr_code);
            ImageView qqShare = contentView.findViewById(R.id.iv_qq_share);
            ImageView wxShare = contentView.findViewById(R.id.iv_wx_share);
            ImageView wxCircleShare = contentView.findViewById(R.id.iv_wx_circle_share);
            ImageView dismissIv = contentView.findViewById(R.id.iv_dismiss);
            qrIv.setScaleType(ImageView.ScaleType.CENTER);
            qrIv.setImageBitmap(shareBitmap);
            qqShare.setOnClickListener(this);
            wxShare.setOnClickListener(this);
            dismissIv.setOnClickListener(this);
            wxCircleShare.setOnClickListener(this);
            sharePop = new SdkTopPop(contentView, -1, -1);
        }
        sharePop.showAtLocation(mNameTv, 0, 0, 0);
    }

    /**
     * Views must be bound and spConstant set before initView runs, because initView writes to
     * bound views and reads stored profile data.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        ButterKnife.bind(this, this);
        spConstant = SpConstant.getInstance(getApplicationContext());
        initView();
        mShareIv.setVisibility(View.VISIBLE);
        MobclickAgent.onEvent(this, " page_mine_qr_code");
    }

    private void initView() {
        StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.qrcode_back));
        mToolbar.setBackgroundColor(getResources().getColor(R.color.qrcode_back));
        mTitleTv.setText("我的二维码");
        mNameTv.setText(spConstant.getName());
        if (!(TextUtils.isEmpty(spConstant.getAddress()))) {
            mAdressTv.setText(spConstant.getAddress());
        }
        // With no stored avatar URL, the default head drawable is loaded; otherwise the URL is
        // loaded with that drawable as its error image. Both are circle-cropped and delivered to
        // MyTarget.
        if (TextUtils.isEmpty(spConstant.getUserHead())){
            Glide.with(this)
                    .asBitmap()
                    .load(R.drawable.default_man_head)
                    .apply(new RequestOptions().circleCrop())
                    .into(new MyTarget());
        }else {
            Glide.with(this)
                    .asBitmap()
                    .load(spConstant.getUserHead())
                    .apply(new RequestOptions().error(R.drawable.default_man_head).circleCrop())
                    .into(new MyTarget());
        }
    }

    /**
     * Turns both Glide outcomes into a message with what 1, so QR generation starts whether or not
     * the avatar loads.
     */
    private class MyTarget extends SimpleTarget<Bitmap>{
        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            Message message = Message.obtain();
            message.what = 1;
            message.obj = resource;
            handler.sendMessage(message);
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            Message message = Message.obtain();
            message.what = 1;
            // The error drawable is used only when it is bitmap-backed; otherwise null is sent and
            // the QR code is shown without an avatar.
            message.obj = errorDrawable instanceof BitmapDrawable ? ((BitmapDrawable) errorDrawable).getBitmap() : null;
            handler.sendMessage(message);
        }
    }

    protected boolean checkPermission(@NonNull String permission) {
        // Zero is PackageManager.PERMISSION_GRANTED.
        return ContextCompat.checkSelfPermission(this, permission) == 0;
    }

    /**
     * Ignores the request code and checks only the first result. A grant repeats the QQ
     * save-and-share path, and anything else shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            Runnable run = new Runnable() {
                @Override
                public void run() {
                    Bitmap temp = FileUtil.compressBitmap(shareBitmap);
                    shareFile = FileUtil.saveBitmapAsFile(temp, FileUtil.PATH_HEAD, "share.jpg");
                    SocialShareProxy.shareImageToQQ(MyQrcodeActivity.this, "YOUR_QQ_APP_ID", shareFile.getAbsolutePath());
                }
            };
            ThreadPoolProxyFactory.getInstance().execute(run);

        }else{
            ToastUtil.showShortToast(MyQrcodeActivity.this, "权限被禁止，无法读取文件");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the onResume call below so the analytics session for this page is opened and
        // closed.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (qrBitmap != null){
            if (!(qrBitmap.isRecycled())){
                qrBitmap = null;
            }
        }
        if (shareBitmap != null){
            if (!(shareBitmap.isRecycled())){
                shareBitmap = null;
            }
        }
        if (avatarBitmap != null){
            if (!(avatarBitmap.isRecycled())){
                avatarBitmap = null;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
