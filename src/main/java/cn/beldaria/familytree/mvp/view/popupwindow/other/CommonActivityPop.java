/*
 * Full-screen promotional popup that shows one image. showWithImage stores a jump URL and loads
 * the image; tapping the image opens that URL through IntentConstant. Every bound click dismisses
 * the popup first.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.other;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.view.other.SdkTopPop;

/**
 * 通用活动弹出框
 */
public class CommonActivityPop extends SdkTopPop {
    private Activity activity;
    /**
     * Set by showWithImage and read when the image is tapped; it is null until the first show.
     */
    private String jumpUrl;

    public CommonActivityPop(Activity activity) {
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_common_activity, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        setHeight(WindowManager.LayoutParams.FILL_PARENT);
        setWidth(WindowManager.LayoutParams.FILL_PARENT);
        this.activity = activity;
        // Lets the popup extend past the screen bounds instead of being clipped to them.
        setClippingEnabled(false);
    }


    @BindView(R.id.iv_detail)
    ImageView ivDetail;

    @OnClick({R.id.iv_detail, R.id.iv_dismiss})
    public void onViewClicked(View view) {
        // Both the image and the close icon dismiss the popup; only the image also navigates.
        dismiss();
        switch (view.getId()) {
            case R.id.iv_detail:
                IntentConstant.startJiBaiH5Detail(activity, jumpUrl);
                break;
            default:
                break;
        }
    }

    public void showWithImage(View parent, String imgUrl, String jumpUrl) {
        // A call while the popup is already showing is ignored, so the earlier image and URL stay
        // in place.
        if (!isShowing()) {
            this.jumpUrl = jumpUrl;
            ImageLoadMnanger.INSTANCE.loadImage(ivDetail, imgUrl);
            showAtLocation(parent, Gravity.TOP, 0, 0);
        }
    }
}
