/*
 * Full-screen popup offering two payment choices and a cancel option. Tapping either choice calls
 * the matching PayTypePopCallBack method and then dismisses the popup; cancel and the root layout
 * only dismiss. All three labels follow the large-text setting, which is read once at
 * construction. The third label is given new text and a left drawable.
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
import cn.beldaria.familytree.utils.ViewUtil;
import cn.beldaria.familytree.view.common.ChangeSizeTextView;
import cn.beldaria.familytree.view.other.SdkTopPop;

public class PayTypePopWindow extends SdkTopPop {

    @BindView(R.id.cancle_tv)
    ChangeSizeTextView tvCancel;
    @BindView(R.id.share_wx_tv)
    ChangeSizeTextView tvWx;
    @BindView(R.id.share_wxxcicler_tv)
    ChangeSizeTextView tvAliPay;
    private PayTypePopCallBack callback;

    public PayTypePopWindow(Context context, PayTypePopCallBack callBack){
        View view = LayoutInflater.from(context).inflate(R.layout.pop_web_share_operate,null);
        ButterKnife.bind(this, view);
        callback = callBack;
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Read only here, so changing the setting later does not affect a popup that already
        // exists.
        boolean isLarge = SpConstant.getInstance(context).isTextSizeLarge();
        tvCancel.setEnlarged(isLarge);
        tvWx.setEnlarged(isLarge);
        tvAliPay.setEnlarged(isLarge);
        ViewUtil.setLeftDrawable(tvAliPay, R.drawable.zfb_pic);
        tvAliPay.setText("支付宝");
    }

    /**
     * Opens with Gravity.TOP at zero offset, and only if the popup is not already showing.
     */
    public void showAtBottom(View view) {
        if (!isShowing()) {
            showAtLocation(view, Gravity.TOP, 0, 0);
        }
    }

    /**
     * root_rl and cancle_tv have no case of their own and fall to default, so tapping them only
     * closes the popup.
     */
    @OnClick({R.id.cancle_tv, R.id.share_wx_tv, R.id.share_wxxcicler_tv, R.id.root_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_wx_tv:
                callback.onWxClick();
                break;
            case R.id.share_wxxcicler_tv:
                callback.onAliPayClick();
                break;
            default:
                break;
        }
        // Every listed id reaches this dismiss, after its callback if it has one.
        dismiss();
    }

    public interface PayTypePopCallBack{
        void onWxClick();
        void onAliPayClick();
    }
}
