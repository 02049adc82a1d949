/*
 * Shows a QR code for the "link" intent extra under the "title" extra. It also renders a copy of
 * the code into a picture to send to a WeChat chat, WeChat Moments or QQ, or to save in the
 * gallery. onCreate starts a Glide avatar load, and MyTarget then builds the QR code on a pool
 * thread into qrBitmap. MyTarget posts message 1 to the handler, which shows the code in mQriv on
 * the main thread. The first share or save tap renders the view_codeshare layout, with the title
 * and qrBitmap, into shareBitmap on a pool thread; later taps reuse that bitmap.
 */
package cn.beldaria.familytree.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.common.utils.FileUtil;
import cn.beldaria.common.utils.ThreadPoolProxyFactory;
import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.utils.DisplayUtil;
import cn.beldaria.familytree.utils.QRCodeUtil;
import cn.beldaria.familytree.utils.StatusBarUtil;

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

public class CodeShareActivity extends AppCompatActivity {


    @BindView(R.id.toolbar_name)
    TextView toolbarName;
    @BindView(R.id.toolbar_back_view)
    ImageView toolbarBackView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.qrcode_name_tv)
    TextView mTitleTv;
    @BindView(R.id.qrcode_iv)
    ImageView mQriv;
    @BindView(R.id.rl_qcode)
    RelativeLayout mQrRl;
    /**
     * Built by MyTarget and recycled in onDestroy. createShareView also draws it into the share
     * picture.
     */
    private Bitmap qrBitmap;
    private SpConstant spConstant;
    private String shareTitle;
    private String shareLink;
    /**
     * Stays null until the first share or save tap renders it. From then on each tap reuses it
     * instead of rendering again.
     */
    private Bitmap shareBitmap;
    /**
     * Set only by the QQ branch, after it writes share.jpg.
     */
    private File shareFile;

    /**
     * The first layout gives the view provisional bounds. The view is then measured at exactly the
     * given width and at most the given height. It is laid out again at its measured size, so the
     * getWidth and getHeight values that viewToBitmap reads hold the measured result.
     */
    private void measureAndLayout(View view, int width, int height) {
        view.layout(0, 0, width, height);
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));

        int left = 0;
        int right = left + view.getMeasuredWidth();
        int bottom = view.getMeasuredHeight();
        int top = 0;

        view.layout(left, top, right, bottom);
    }

    /**
     * view转换成bitmap
     */
    private Bitmap viewToBitmap(View view) {
        // Uses the view's current bounds, so the view must already be laid out. A zero width or
        // height makes createBitmap throw IllegalArgumentException. At 4 bytes per ARGB_8888
        // pixel, a 1080 x 1400 view takes 6,048,000 bytes.
        int width = view.getWidth();
        int height = view.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.layout(0, 0, width, height);
        view.draw(canvas);
        return bitmap;
    }

    public View createShareView() {
        // Inflated with no parent, so it is never attached to the window and exists only to be
        // drawn into a bitmap at the screen width.
        View view = LayoutInflater.from(this).inflate(R.layout.view_codeshare, null, false);
        ImageView shareQrImgView = view.findViewById(R.id.qrcode_iv);
        TextView title = view.findViewById(R.id.qrcode_name_tv);
        title.setText(shareTitle);
        shareQrImgView.setImageBitmap(qrBitmap);
        measureAndLayout(view, DisplayUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        return view;
    }

    /**
     * Created with no Looper argument while the activity is constructed on the main thread, so it
     * binds to the main looper and pool threads can post results to it. Message 1 shows the
     * finished QR code and message 2 confirms a gallery save. Other codes are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    mQriv.setImageBitmap(qrBitmap);
                    break;
                case 2:
                    ToastUtil.showToast(getApplicationContext(), "保存成功");
                    break;
            }
        }
    };

    @OnClick({R.id.toolbar_back_view, R.id.tv_wx, R.id.tv_pyq, R.id.tv_save_pic
    })
    public void onClick(View view) {
        // Each share branch follows one pattern. If there is no shareBitmap yet, it renders the
        // bitmap and sends it on a pool thread; otherwise it sends the cached bitmap right away on
        // the calling thread.
        switch (view.getId()) {
            case R.id.toolbar_back_view:
                onBackPressed();
                break;
            case R.id.tv_wx://分享到好友
                if (shareBitmap == null) {
                    Runnable task = new Runnable() {
                        @Override
                        public void run() {
                            shareBitmap = viewToBitmap(createShareView());
                            WXImageObject wxImageObject=new WXImageObject(shareBitmap);
                            WXMediaMessage msg=new WXMediaMessage();
                            msg.mediaObject=wxImageObject;
                            SendMessageToWX.Req req=new SendMessageToWX.Req();
                            req.transaction = SocialUtils.buildTransaction("img");
                            req.message=msg;
                            // WXSceneSession sends the image to a single WeChat chat.
                            req.scene = SendMessageToWX.Req.WXSceneSession;
                            WeChat.getWXApi(getApplicationContext(), "YOUR_WECHAT_APP_ID").sendReq(req);
                        }
                    };
                    ThreadPoolProxyFactory.getInstance().execute(task);
                } else {
                    WXImageObject wxImageObject=new WXImageObject(shareBitmap);
                    WXMediaMessage msg=new WXMediaMessage();
                    msg.mediaObject=wxImageObject;
                    SendMessageToWX.Req req=new SendMessageToWX.Req();
                    req.transaction = SocialUtils.buildTransaction("img");
                    req.message=msg;
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    WeChat.getWXApi(getApplicationContext(), "YOUR_WECHAT_APP_ID").sendReq(req);
                }
                break;
            case R.id.tv_pyq://分享到朋友圈
                if (shareBitmap == null) {
                    Runnable task = new Runnable() {
                        @Override
                        public void run() {
                            shareBitmap = viewToBitmap(createShareView());
                            WXImageObject wxImageObject=new WXImageObject(shareBitmap);
                            WXMediaMessage msg=new WXMediaMessage();
                            msg.mediaObject=wxImageObject;
                            SendMessageToWX.Req req=new SendMessageToWX.Req();
                            req.transaction = SocialUtils.buildTransaction("img");
                            req.message=msg;
                            // This branch differs from the chat branch only in the scene:
                            // WXSceneTimeline posts to Moments.
                            req.scene = SendMessageToWX.Req.WXSceneTimeline;
                            WeChat.getWXApi(getApplicationContext(), "YOUR_WECHAT_APP_ID").sendReq(req);
                        }
                    };
                    ThreadPoolProxyFactory.getInstance().execute(task);
                } else {
                    WXImageObject wxImageObject=new WXImageObject(shareBitmap);
                    WXMediaMessage msg=new WXMediaMessage();
                    msg.mediaObject=wxImageObject;
                    SendMessageToWX.Req req=new SendMessageToWX.Req();
                    req.transaction = SocialUtils.buildTransaction("img");
                    req.message=msg;
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    WeChat.getWXApi(getApplicationContext(), "YOUR_WECHAT_APP_ID").sendReq(req);
                }
                break;
            case R.id.tv_qq:
                if (shareBitmap == null) {
                    Runnable task = new Runnable() {
                        @Override
                        public void run() {
                            shareBitmap = viewToBitmap(createShareView());
                            // The bitmap is written to share.jpg under FileUtil.PATH_HEAD, and QQ
                            // receives that file's absolute path rather than the bitmap.
                            shareFile = FileUtil.writeFile(FileUtil.bitmapToBytes(
                                    shareBitmap), FileUtil.PATH_HEAD, "share.jpg");
                            SocialShareProxy.shareImageToQQ(CodeShareActivity.this, "YOUR_QQ_APP_ID", shareFile.getAbsolutePath());
                        }
                    };
                    ThreadPoolProxyFactory.getInstance().execute(task);
                } else {
                    // Reuses the file written by the earlier QQ share.
                    SocialShareProxy.shareImageToQQ(CodeShareActivity.this, "YOUR_QQ_APP_ID", shareFile.getAbsolutePath());
                }
                break;
            case R.id.tv_save_pic:
                // Saving builds shareBitmap if it is still null. Once any share has built it,
                // this tap saves that bitmap.
                if (shareBitmap == null) {
                    Runnable task = new Runnable() {
                        @Override
                        public void run() {
                            shareBitmap = viewToBitmap(createShareView());
                            FileUtil.saveImageToGallery(shareBitmap, "qrcode.jpg", getApplicationContext());
                            handler.sendEmptyMessage(2);
                        }
                    };
                    ThreadPoolProxyFactory.getInstance().execute(task);
                } else {
                    // The bitmap is copied into a final local so the anonymous Runnable can
                    // capture it. The gallery write runs off the main thread, and the toast comes
                    // back through message 2.
                    final Bitmap bitmap = shareBitmap;
                    ThreadPoolProxyFactory.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            FileUtil.saveImageToGallery(bitmap, "qrcode.jpg", getApplicationContext());
                            handler.sendEmptyMessage(2);
                        }
                    });
                }
                break;

            default:
                break;
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_codeshare);
        ButterKnife.bind(this);
        // The status bar and the toolbar use the same dark colour.
        StatusBarUtil.setStatusBarColorOpaque(this, Color.parseColor("#232323"));
        toolbar.setBackgroundColor(Color.parseColor("#232323"));
        toolbarName.setText("纪念馆二维码");
        // The avatar URL stored here decides below which image MyTarget receives.
        spConstant = SpConstant.getInstance(getApplicationContext());
        shareTitle = getIntent().getStringExtra("title");
        shareLink = getIntent().getStringExtra("link");
        mTitleTv.setText(shareTitle);
        // With no stored avatar URL, the default head drawable is loaded instead. Either way, the
        // QR code is built only after this load finishes, whether it delivers a bitmap or fails.
        if (TextUtils.isEmpty(spConstant.getUserHead())) {
            Glide.with(CodeShareActivity.this)
                    .asBitmap()
                    .load(R.drawable.default_man_head)
                    .apply(new RequestOptions())
                    .into(new MyTarget());
        } else {
            Glide.with(CodeShareActivity.this)
                    .asBitmap()
                    .load(spConstant.getUserHead())
                    .apply(new RequestOptions()
                            .error(R.drawable.default_man_head))
                    .into(new MyTarget());
        }
    }

    /**
     * Both callbacks end in the same QR build on a pool thread.
     */
    private class MyTarget extends SimpleTarget<Bitmap> {

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            // A failure goes through onResourceReady with null arguments so it takes the same path
            // as a success.
            onResourceReady(null, null);
        }

        @Override
        public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    // getDimension returns pixels as a float, and the int cast drops any fraction.
                    // The same value is used for both sides, so the code is square.
                    qrBitmap = QRCodeUtil.createQRCode(shareLink,
                            (int) getResources().getDimension(R.dimen.dp_300),
                            (int) getResources().getDimension(R.dimen.dp_300));
                    // Message.obtain takes a message from the shared pool rather than allocating
                    // one. A what value of 1 tells the handler to show qrBitmap.
                    Message message = Message.obtain();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            };
            ThreadPoolProxyFactory.getInstance().execute(task);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the QR bitmap's pixels. The null check covers an exit before the pool thread has
        // built it.
        if (qrBitmap != null) qrBitmap.recycle();
    }
}
