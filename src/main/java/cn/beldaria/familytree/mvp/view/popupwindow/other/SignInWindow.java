/*
 * Full-screen sign-in window with two looks, chosen at show time: a just-signed-in reward, or a
 * daily greeting that uses the given name. The constructor binds the views. A tap on the sign-list
 * image dismisses the window and calls SignInListener.onSignListClick, and a tap on the root only
 * dismisses it. show fills the texts and images, opens the window, then starts a background
 * animation and a two-second coin spin.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.other;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.other.SdkTopPop;

public class SignInWindow extends SdkTopPop {
    /**
     * Kept so show can load the background animation.
     */
    private Context context;
    @BindView(R.id.iv_bg_get_coin)
    ImageView ivBgGetCoin;
    @BindView(R.id.iv_coin)
    ImageView ivCoin;
    @BindView(R.id.iv_go_to_sign_list)
    ImageView ivGoToSign;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sign_reminder)
    TextView tvSignReminder;

    public SignInWindow(Context context, SignInListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_sign_in, null);
        this.context = context;
        ButterKnife.bind(this, view);
        this.setContentView(view);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        // This listener is set by hand rather than through ButterKnife. It captures the
        // constructor's listener, which is not stored as a field.
        view.findViewById(R.id.iv_go_to_sign_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The window is dismissed before the callback, so whatever onSignListClick opens
                // does not sit under the popup.
                dismiss();
                listener.onSignListClick();
            }
        });
        // A root click that no child consumes closes the window without notifying the listener.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void show(View parent, boolean isJustSign, String name) {
        if (!this.isShowing()) {
            // The true branch sets the success texts and the reward coin images; name is read only
            // in the false branch.
            if (isJustSign) {
                tvTitle.setText("恭喜获得");
                tvSignReminder.setText("签到成功！");
                ivCoin.setImageResource(R.drawable.icon_sign_in_coin);
                ivGoToSign.setImageResource(R.drawable.icon_open_sign_in_list);
            } else {
                tvTitle.setText("今日签到");
                tvSignReminder.setText(name + "，欢迎回家～");
                ivCoin.setImageResource(R.drawable.icon_sign_fu_coin);
                ivGoToSign.setImageResource(R.drawable.icon_go_to_sign);
            }
            // Texts and images are set before showAtLocation, so the window appears with the
            // chosen look.
            this.showAtLocation(parent, Gravity.TOP, 0, 0);
            // Both animations start only inside the isShowing guard, so they replay each time the
            // window opens, not on repeat calls while it is open.
            Animation barrierAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_bg_sign_in);
            ivBgGetCoin.startAnimation(barrierAnimation);
            // Example: ROTATION_Y from 0 to 360 over 2000 ms turns the coin once about its
            // vertical axis, ending face-on as it began.
            ObjectAnimator rotation = ObjectAnimator.ofFloat(ivCoin, View.ROTATION_Y, 0f, 360f);
            rotation.setDuration(2000).start();
        }
    }

    public interface SignInListener {
        void onSignListClick();
    }
}
