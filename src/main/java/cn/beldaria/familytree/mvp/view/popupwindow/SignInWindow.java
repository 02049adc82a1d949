/*
 * Shows a full-screen popup, anchored to the top of a given view, that plays a sign-in reward
 * animation: a loaded animation runs on the background image while the coin image spins once
 * around its vertical axis. Tapping the go-to-list image closes the popup and then notifies the
 * listener; a tap on the rest of the content view only closes it. The constructor binds the two
 * image fields and stores the context, and show needs both.
 */
package cn.beldaria.familytree.mvp.view.popupwindow;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.SdkTopPop;

public class SignInWindow extends SdkTopPop {
    @BindView(R.id.iv_bg_get_coin)
    ImageView ivBgGetCoin;
    @BindView(R.id.iv_coin)
    ImageView ivCoin;
    /**
     * Kept only so show can load the background animation resource.
     */
    private Context context;

    public SignInWindow(Context context, SignInListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_sign_in, null);
        this.context = context;
        // Fills ivBgGetCoin and ivCoin from the inflated layout; show starts animations on them,
        // so they must be bound before show is called.
        ButterKnife.bind(this, view);
        setContentView(view);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // The popup is dismissed before the listener runs, so it is already closed when the
        // listener acts.
        view.findViewById(R.id.iv_go_to_sign_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onGoToSignList();
            }
        });

        // The root view gets this listener, so a tap that no clickable child takes closes the
        // popup without telling the listener.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void show(View view) {
        // A second show while the popup is visible does nothing, so the animations are not
        // restarted mid-run.
        if (!isShowing()) {
            showAtLocation(view, Gravity.TOP, 0, 0);
            Animation getAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_bg_sign_in);
            ivBgGetCoin.startAnimation(getAnimation);
            // Spins the coin from 0 to 360 degrees around the Y axis over 2000 ms, one time per
            // show.
            ObjectAnimator
                    .ofFloat(ivCoin, View.ROTATION_Y, 0.0f, 360.0f)
                    .setDuration(2000)
                    .start();
        }

    }

    public interface SignInListener {
        void onGoToSignList();
    }
}
