/*
 * Full-screen popup for choosing a payment type among "balance", "fb", "wx" and "ali". Tapping an
 * option shows only its check icon, stores its code in selectedPayType and reports it. Back and
 * cancel report the current code. showPopup starts the show animation, whose start calls
 * onPopupOpening. startDismissAnimation plays the exit animation and dismisses when it ends.
 * setOnPayTypeWindowClickListener must run before any tap or show.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.utils.AnimationUtils;
import cn.beldaria.familytree.view.other.SdkTopPop;

/**
 * 选择支付方式的
 */

public class ChoosePayTypePopWindow extends SdkTopPop {

    /**
     * Root layout that both animations run on.
     */
    @BindView(R.id.pop_choosepaytype_rl)
    RelativeLayout mRootRl;

    @BindView(R.id.paytype_fb_rl)
    RelativeLayout mFbRl;
    @BindView(R.id.paytype_wxpay_rl)
    RelativeLayout mWxRl;
    @BindView(R.id.paytype_yue_tv)
    TextView mYueTv;
    @BindView(R.id.paytype_fb_tv)
    TextView mFbTv;
    @BindView(R.id.paytype_yue_seleted_iv)
    ImageView mYueIv;
    @BindView(R.id.paytype_fb_seleted_iv)
    ImageView mFbIv;
    @BindView(R.id.paytype_ali_seleted_iv)
    ImageView mAliIv;
    @BindView(R.id.paytype_wx_seleted_iv)
    ImageView mWxIv;

    /**
     * Called without a null check in onClick and in the show animation callback.
     */
    private OnPayTypeWindowClickLisenter listener;
    // 要传递到支付页面的默认 ，即balance
    private String selectedPayType = "balance";

    /**
     * Obtained once per popup, so listeners set on these animations apply to every later show and
     * dismiss.
     */
    private Animation showAnimation = AnimationUtils.getShowAnimation();
    private Animation dismissAnimation = AnimationUtils.getDismissAnimation();
    {
        // This initializer runs after the field initializers and before the constructor body, so
        // dismissAnimation already exists here.
        dismissAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Closing waits for the exit animation to end.
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * onClick never dismisses the popup itself; closing is left to the listener or
     * startDismissAnimation.
     */
    @OnClick({R.id.choosepay_back_iv, R.id.choosepay_cacle_iv,
            R.id.paytype_yue_rl, R.id.paytype_fb_rl, R.id.paytype_wxpay_rl, R.id.paytype_alipay_rl})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.choosepay_cacle_iv:
            // Back and cancel both report the current code, "balance" unless another option was
            // chosen.
            case R.id.choosepay_back_iv:

                listener.onPayTypeSelected(selectedPayType);
                break;
            // Each option hides the other three check icons so only one stays visible. For
            // example, after tapping the "fb" row the code is "fb" and only mFbIv shows.
            case R.id.paytype_yue_rl:
                selectedPayType = "balance";
                mYueIv.setVisibility(View.VISIBLE);
                mFbIv.setVisibility(View.GONE);
                mAliIv.setVisibility(View.GONE);
                mWxIv.setVisibility(View.GONE);
                listener.onPayTypeSelected(selectedPayType);

                break;
            case R.id.paytype_fb_rl:
                selectedPayType = "fb";
                mFbIv.setVisibility(View.VISIBLE);
                mYueIv.setVisibility(View.GONE);
                mAliIv.setVisibility(View.GONE);
                mWxIv.setVisibility(View.GONE);
                listener.onPayTypeSelected(selectedPayType);

                break;
            case R.id.paytype_wxpay_rl:

                mWxIv.setVisibility(View.VISIBLE);
                mYueIv.setVisibility(View.GONE);
                mFbIv.setVisibility(View.GONE);
                mAliIv.setVisibility(View.GONE);
                selectedPayType = "wx";
                listener.onPayTypeSelected(selectedPayType);
                break;
            case R.id.paytype_alipay_rl:
                selectedPayType = "ali";
                mAliIv.setVisibility(View.VISIBLE);
                mYueIv.setVisibility(View.GONE);
                mFbIv.setVisibility(View.GONE);
                mWxIv.setVisibility(View.GONE);
                listener.onPayTypeSelected(selectedPayType);

                break;
        }
    }

    public ChoosePayTypePopWindow(Context context){

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.pop_choosepaytype, null);
        // Binding fills every annotated view that the methods below read.
        ButterKnife.bind(this, view);
        setContentView(view);
        // Matching the parent in both directions makes the popup cover the window it is shown in.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * 默认微信支付方式
     */
    public void selectWxPay(){
        // Sets the selection silently. Unlike onClick, the listener is not told.
        mWxIv.setVisibility(View.VISIBLE);
        mYueIv.setVisibility(View.GONE);
        mFbIv.setVisibility(View.GONE);
        mAliIv.setVisibility(View.GONE);
        selectedPayType = "wx";
    }

    /**
     * 默认支付方式余额。
     */
    public void selectBalance(){

        selectedPayType = "balance";
        mYueIv.setVisibility(View.VISIBLE);
        mFbIv.setVisibility(View.GONE);
        mAliIv.setVisibility(View.GONE);
        mWxIv.setVisibility(View.GONE);
    }

    /**
     * 启动消失的动画
     */
    public void startDismissAnimation(){
        // Clears any running show animation so the exit animation takes over the root.
        mRootRl.clearAnimation();
        mRootRl.setAnimation(dismissAnimation);
        dismissAnimation.start();
    }

    /**
     * @param listener
     */
    public void setOnPayTypeWindowClickListener(OnPayTypeWindowClickLisenter listener){
        this.listener = listener;
        // Only this setter installs the show callback, so onPopupOpening fires only for shows made
        // after it runs.
        this.showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                ChoosePayTypePopWindow.this.listener.onPopupOpening();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 是否显示福币选项 0-不显示  > 0 显示
     * @param type
     */
    public void showWithBalance(View parent, double balance, double fubi, int type){
        // A type above zero reveals the "fb" row with its count, so fubi 12.0 prints "( 12.0个)".
        // Zero or less hides the row.
        if(type > 0){
            mFbTv.setText("( "+fubi+"个)");
            mFbRl.setVisibility(View.VISIBLE);
        }else{
            mFbRl.setVisibility(View.GONE);
        }
        // The double is concatenated as is, so a balance of 5.5 reads "(余额 5.5元)".
        mYueTv.setText("(余额 " + balance + "元)");
        showPopup(parent);
    }

    /**
     * 弹出
     */
    public void showPopup(View parent){
        // Gravity 0 with zero offsets places the window at the top-left of the parent's window.
        showAtLocation(parent, 0, 0, 0);
        mRootRl.clearAnimation();
        mRootRl.setAnimation(showAnimation);
        showAnimation.start();
    }

    public interface OnPayTypeWindowClickLisenter{
        // 窗口打开，所要做的初始化工作。
        void onPopupOpening();

        /**
         * Receives one of "balance", "fb", "wx" or "ali".
         */
        void onPayTypeSelected(String paytype);
    }
}
