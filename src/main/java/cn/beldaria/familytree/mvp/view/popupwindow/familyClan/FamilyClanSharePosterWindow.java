/*
 * Shows a poster popup for a family group, anchored at the top of a parent view. Callers use
 * loadQrCode to set the QR image and showPoster to fill in the avatar and name and display the
 * popup. Each bound click dismisses the popup first. A click on tv_pay_money then also renders
 * rlContent to a Bitmap and passes it to SavePosterListener.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.familyClan;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.utils.ViewUtil;
import cn.beldaria.familytree.view.other.SdkTopPop;

/**
 * 家族群分享海报弹窗
 **/
public class FamilyClanSharePosterWindow extends SdkTopPop {

    @BindView(R.id.iv_name_icon)
    ImageView ivNameIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;

    /**
     * May be null; a save click then only dismisses the popup and produces no bitmap.
     */
    private SavePosterListener savePosterListener;

    public FamilyClanSharePosterWindow(Context context, SavePosterListener savePosterListener) {
        initContentView(context, R.layout.pop_family_clan_share_poster);
        this.savePosterListener = savePosterListener;
    }

    /**
     * 加载二维码
     */
    public void loadQrCode(String url) {
        ImageLoadMnanger.INSTANCE.loadDefaultImage(ivQrCode, url);
    }

    /**
     * 显示弹窗
     */
    public void showPoster(View parent, String headIcon, String name) {
        // While the popup is showing, repeat calls do nothing, so the avatar and name are not
        // reloaded and it is not shown twice.
        if (!isShowing()) {
            ImageLoadMnanger.INSTANCE.loadDefaultImage(ivNameIcon, headIcon);
            tvName.setText(name);
            showAtLocation(parent, Gravity.TOP, 0, 0);
        }
    }

    @OnClick({R.id.rl_main, R.id.tv_pay_money})
    public void onViewClicked(View view) {
        // Runs for both bound ids, so a click on rl_main just closes the popup; the switch has a
        // branch only for tv_pay_money.
        dismiss();
        switch (view.getId()) {
            case R.id.tv_pay_money:
                if (savePosterListener == null) {
                    return;
                }
                // ViewUtil.createViewBitmap captures rlContent alone, not the whole popup, and the
                // listener receives that image.
                savePosterListener.onPosterSaved(ViewUtil.createViewBitmap(rlContent));
                break;
        }
    }

    public interface SavePosterListener {
        void onPosterSaved(Bitmap bitmap);
    }
}
