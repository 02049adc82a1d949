/*
 * Shows a full-screen popup holding a QR code image, three share buttons and a close button, and
 * reports the chosen share target to a listener given at construction. The constructor inflates
 * the layout, binds its views with ButterKnife and sizes the window to match its parent.
 * showQrCode then loads the image and displays the window, and any bound click closes the window
 * before a callback runs.
 */
package cn.beldaria.familytree.mvp.view.popupwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.SdkTopPop;

public class FamilyClanQrCodeSharePop extends SdkTopPop {
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    private FamilyClanShareListener listener;

    public FamilyClanQrCodeSharePop(Context context, FamilyClanShareListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_poster_share_square, null);
        ButterKnife.bind(this, view);
        this.setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.listener = listener;
    }

    /**
     * Does nothing while the window is already showing, so a second call neither reloads the image
     * nor shows it again. The URL goes to the loader with the same default drawable in both
     * drawable arguments, and the window is placed at offset 0,0 in the window that holds the
     * parent.
     */
    public void showQrCode(String qrUrl,View parent) {
        if (!isShowing()) {
            ImageLoadMnanger.INSTANCE.loadImage(ivQrCode,R.drawable.icon_default_img,
                    R.drawable.icon_default_img,qrUrl);
            showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    @OnClick({R.id.iv_wx_share,R.id.iv_wx_circle_share,R.id.iv_qq_share,R.id.iv_dismiss})
    public void onViewClicked(View view) {
        // Dismissal comes first for all four bound ids. The dismiss button has no case below, so
        // closing is its only effect.
        dismiss();
        switch (view.getId()) {
            case R.id.iv_wx_share:
                listener.shareToWeChat();
                break;
            case R.id.iv_wx_circle_share:
                listener.shareToWeChatCircle();
                break;
            case R.id.iv_qq_share:
                listener.shareToQq();
                break;
        }
    }
    public interface FamilyClanShareListener{
        void shareToWeChat();
        void shareToWeChatCircle();
        void shareToQq();
    }
}
