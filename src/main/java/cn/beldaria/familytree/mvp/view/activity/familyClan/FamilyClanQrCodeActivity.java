/*
 * Fills the page from the intent, asks the presenter for the QR code, and shares it through the
 * popup's callbacks. Data arrives in two steps: showQrCode stores the code's URL, then the image
 * loader's callback stores the decoded bitmap. The share icon needs only the URL to open the
 * popup, but the three share callbacks need the bitmap, so a share chosen before the bitmap
 * arrives does nothing.
 */
package cn.beldaria.familytree.mvp.view.activity.familyClan;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.vellebex.android.socialsdk.SocialUtils;
import com.vellebex.android.socialsdk.WeChat;
import com.vellebex.android.socialsdk.share.SocialShareProxy;

import java.io.File;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.familyClan.FamilyCLanQrCodeContract;
import cn.beldaria.familytree.mvp.presenter.familyClan.FamilyClanQrCodePresenter;
import cn.beldaria.familytree.mvp.view.popupwindow.FamilyClanQrCodeSharePop;
import cn.beldaria.familytree.utils.FileUtil;
import cn.beldaria.familytree.view.common.CircleImageView;

/**
 * A clan's QR code page, opened from FamilyClanMainPageActivity with the extras "user_avatar"
 * (clan avatar), "family_id" and "family_name". The code is the clan's mini-program code from
 * FamilyClanQrCodePresenter; the share icon offers it to WeChat friends, WeChat moments or QQ.
 * Written from FamilyClanQrCodeActivity_ViewBinding and its caller.
 */
public class FamilyClanQrCodeActivity extends BaseMvpActivity<FamilyCLanQrCodeContract.PresenterImpl>
        implements FamilyCLanQrCodeContract.ViewImpl, FamilyClanQrCodeSharePop.FamilyClanShareListener {

    Toolbar toolbar;
    TextView toolbarName;
    ImageView toolbarBackView;
    CircleImageView ivFamilyClanAvatar;
    TextView tvFamilyClanName;
    TextView tvAddress;
    ImageView ivQrCode;
    TextView hihtTv;

    /**
     * Stays -1 when the intent has no family_id; initData passes it to the presenter either way.
     */
    private int familyId = -1;
    /**
     * Null until showQrCode runs; onViewClicked treats null as still loading.
     */
    private String qrCodeUrl;
    /**
     * Set only in the image loader's callback; shareToWx and shareToQq return without sharing
     * while it is null.
     */
    private Bitmap qrBitmap;
    private FamilyClanQrCodeSharePop sharePop;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_clan_qr_code;
    }

    @Override
    protected FamilyCLanQrCodeContract.PresenterImpl createPresenter() {
        return new FamilyClanQrCodePresenter(this, this);
    }

    @Override
    protected void initData() {
        familyId = getIntent().getIntExtra("family_id", -1);
        String familyName = getIntent().getStringExtra("family_name");
        // With no family_name extra, string concatenation yields the title "null二维码", while
        // tvFamilyClanName shows nothing.
        toolbarName.setText(familyName + "二维码");
        tvFamilyClanName.setText(familyName);
        hihtTv.setText("微信扫二维码加入家族");
        ImageLoadMnanger.INSTANCE.loadImage(ivFamilyClanAvatar, getIntent().getStringExtra("user_avatar"));
        getPresenter().loadQrCode(familyId);
    }

    @Override
    public void showQrCode(String qrCode) {
        qrCodeUrl = qrCode;
        ImageLoadMnanger.INSTANCE.loadBitmap(ivQrCode, qrCode, new ImageLoadMnanger.CallBack() {
            @Override
            public void onLoaded(Bitmap bm) {
                qrBitmap = bm;
                ivQrCode.setImageBitmap(bm);
            }
        });
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.toolbar_back_view) {
            finish();
        } else if (id == R.id.icon_share) {
            if (qrCodeUrl == null) {
                showToast("二维码加载中，请稍后");
                return;
            }
            // The popup is created on the first share tap and reused after that; it is also added
            // to the base class's popupWindows list.
            if (sharePop == null) {
                sharePop = new FamilyClanQrCodeSharePop(this, this);
                popupWindows.add(sharePop);
            }
            // Hands the popup the URL, not the bitmap, and anchors it to the toolbar.
            sharePop.showQrCode(qrCodeUrl, toolbar);
        }
    }

    /**
     * scene selects the WeChat target: WXSceneSession for a chat, WXSceneTimeline for moments. The
     * image is sent as the bitmap itself, not the URL.
     */
    private void shareToWx(int scene) {
        if (qrBitmap == null) {
            return;
        }
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = new WXImageObject(qrBitmap);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = SocialUtils.buildTransaction("img");
        req.message = msg;
        req.scene = scene;
        WeChat.getWXApi(getApplicationContext(), "YOUR_WECHAT_APP_ID").sendReq(req);
    }

    @Override
    public void shareToWeChat() {
        shareToWx(SendMessageToWX.Req.WXSceneSession);
    }

    @Override
    public void shareToWeChatCircle() {
        shareToWx(SendMessageToWX.Req.WXSceneTimeline);
    }

    @Override
    public void shareToQq() {
        if (qrBitmap == null) {
            return;
        }
        // The bitmap is written to share.jpg in the external cache directory, under the same name
        // on every share, and QQ receives that file path; a null file means nothing is shared.
        File file = FileUtil.saveBitmap(qrBitmap, getExternalCacheDir().getAbsolutePath(), "share.jpg");
        if (file != null) {
            SocialShareProxy.shareImageToQQ(this, "YOUR_QQ_APP_ID", file.getAbsolutePath());
        }
    }
}
