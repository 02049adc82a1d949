/*
 * Shows a full-screen popup with one sign-in reward's image and description, and reports the
 * chosen reward id back to the caller. showReward stores the id when it fills the views, and
 * onViewClicked reads that id later. Both buttons dismiss the window, but only tv_dismiss notifies
 * SignRewardDetailListener.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.family;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.other.SdkTopPop;

public class FamilySignRewardWindow extends SdkTopPop {
    @BindView(R.id.iv_img)
    ImageView ivImage;
    @BindView(R.id.tv_name)
    TextView tvName;

    private Context context;
    /**
     * Set by showReward and read when tv_dismiss is tapped. It is null until showReward has run
     * once.
     */
    private String rewardId;

    /**
     * Callback to the caller that opened the window. It receives the id that was passed to
     * showReward.
     */
    public interface SignRewardDetailListener{
        void onRewardSelected(String rewardId);
    }
    private SignRewardDetailListener listener;

    public FamilySignRewardWindow(Context context,SignRewardDetailListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_family_sign_reward, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.context = context;
        this.listener = listener;
        setClippingEnabled(false);
    }

    /**
     * The window is dismissed before the callback, so the listener runs with the window already
     * closed. With a null listener, tv_dismiss only closes the window.
     */
    @OnClick({R.id.iv_cancel, R.id.tv_dismiss})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
            case R.id.tv_dismiss:
                dismiss();
                if (view.getId() == R.id.tv_dismiss){
                    if (listener == null)   return;
                    listener.onRewardSelected(rewardId);
                }
                break;
        }
    }

    /**
     * Ignored while the window is showing, so a second call cannot replace the stored id or the
     * image of the reward on screen.
     */
    public void showReward(View rootView,String desc,String src,String id){
        if (isShowing()) return;
        showAtLocation(rootView, Gravity.TOP, 0, 0);
        ImageLoadMnanger.INSTANCE.loadImage(ivImage, R.drawable.icon_default_img, R.drawable.icon_default_img, src);
        tvName.setText(desc);
        rewardId = id;
    }
}
