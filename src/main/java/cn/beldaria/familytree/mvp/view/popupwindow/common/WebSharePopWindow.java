/*
 * Shows a full-screen share sheet and reports which share entry was tapped to a
 * WebSharePopCallBack. The constructor inflates the layout, binds its views with ButterKnife and
 * scales the three labels to the stored large-text setting. showAt pins the window to the top of
 * the parent. Every click handled by onClick ends by dismissing the window.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.common;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.view.common.ChangeSizeTextView;
import cn.beldaria.familytree.view.other.SdkTopPop;

public class WebSharePopWindow extends SdkTopPop {
    @BindView(R.id.cancle_tv)
    ChangeSizeTextView tvCancel;
    @BindView(R.id.share_wx_tv)
    ChangeSizeTextView tvShareWx;
    @BindView(R.id.share_wxxcicler_tv)
    ChangeSizeTextView tvShareWxCircle;
    private WebSharePopCallBack callBack;

    public WebSharePopWindow(Context context, WebSharePopCallBack callBack) {
        // The layout is inflated without a parent, so the width and height are set explicitly to
        // MATCH_PARENT below.
        View view = LayoutInflater.from(context).inflate(R.layout.pop_web_share_operate, null);
        ButterKnife.bind(this, view);
        this.callBack = callBack;
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The setting is read once at construction, so a later change does not affect a window
        // that is already built.
        boolean isLarge = SpConstant.getInstance(context).isTextSizeLarge();
        tvCancel.setEnlarged(isLarge);
        tvShareWx.setEnlarged(isLarge);
        tvShareWxCircle.setEnlarged(isLarge);
    }

    public void showAt(View parent) {
        // Skips the show call if the window is already visible, so repeated taps on the trigger
        // have no effect.
        if (!isShowing()) {
            showAtLocation(parent, Gravity.TOP, 0, 0);

        }
    }

    @OnClick({R.id.root_rl, R.id.cancle_tv, R.id.share_wx_tv, R.id.share_wxxcicler_tv})
    public void onClick(View view) {
        // Only the two share ids reach the callback. A tap on the root area or the cancel text
        // matches no case and just falls through to dismiss. The callback runs before dismiss.
        switch (view.getId()) {
            case R.id.share_wx_tv:
                callBack.onShareWx();
                break;
            case R.id.share_wxxcicler_tv:
                callBack.onShareWxCircle();
                break;
        }
        dismiss();
    }

    public interface WebSharePopCallBack {

        void onShareWx();

        void onShareWxCircle();

    }
}
