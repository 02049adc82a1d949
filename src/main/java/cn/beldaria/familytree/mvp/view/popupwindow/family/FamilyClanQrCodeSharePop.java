/*
 * Shows a full-screen share sheet with a QR code image loaded from a URL, and passes the tapped
 * share option to a FamilyClanShareListener. showQrCode loads the image and shows the popup only
 * when it is not already showing. onViewClicked closes the popup first and then calls the matching
 * listener method.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.family;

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
import cn.beldaria.familytree.view.other.SdkTopPop;

public class FamilyClanQrCodeSharePop extends SdkTopPop {

    private FamilyClanShareListener listener;

    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;

    public FamilyClanQrCodeSharePop(Context context, FamilyClanShareListener listener) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.pop_poster_share_square, null);
        ButterKnife.bind(this, inflate);
        setContentView(inflate);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.listener = listener;
    }

    public void showQrCode(String url, View v) {
        if (!isShowing()) {
            // Both drawable arguments are the same default image. A call made while the popup is
            // showing neither reloads the image nor shows it again.
            ImageLoadMnanger.INSTANCE.loadImage(ivQrCode, R.drawable.icon_default_img, R.drawable.icon_default_img, url);
            showAtLocation(v, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    @OnClick({R.id.iv_qq_share, R.id.iv_wx_circle_share, R.id.iv_wx_share, R.id.iv_dismiss})
    public void onViewClicked(View v) {
        // Every bound id dismisses here, so iv_dismiss needs no action of its own in the switch
        // below.
        this.dismiss();
        switch (v.getId()) {
            case R.id.iv_qq_share:
                listener.onQqShare();
                break;
            case R.id.iv_wx_circle_share:
                listener.onWxCircleShare();
                break;
            case R.id.iv_wx_share:
                listener.onWxShare();
                break;
            case R.id.iv_dismiss:
                break;
            default:
                break;
        }
    }

    /**
     * Each method is called after the popup has already been dismissed.
     */
    public interface FamilyClanShareListener {
        void onQqShare();

        void onWxCircleShare();

        void onWxShare();
    }
}
