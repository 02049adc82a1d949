/*
 * Shows a full-screen pop-up where the user chooses between picking an image or a video, and hands
 * that choice to a listener. The content panel slides in through showWithAnimation and slides out
 * through dismissWithAnimation, whose hide animation closes the window when it ends. Each option
 * starts the hide animation and then calls the listener at once, so the listener runs while the
 * panel is still animating out.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.utils.AnimationUtils;
import cn.beldaria.familytree.view.SdkTopPop;

public class ChooseImagePopWindow extends SdkTopPop {

    private TextView imageOption;
    private RelativeLayout contentLayout;
    /**
     * Both animations are built on first use and then reused for every later show or hide.
     */
    TranslateAnimation showAnimation;
    TranslateAnimation hideAnimation;
    private ImageSelectShowLisenter listener;

    public void setListener(ImageSelectShowLisenter listener){
        this.listener=listener;
    }

    public interface ImageSelectShowLisenter {
        void onPickImage();
        void onPickVideo();
    }

    public ChooseImagePopWindow(Context context){
        super();
        // The layout is inflated with a null parent, so its root size attributes are not applied.
        // The window size is set explicitly below instead.
        View v= LayoutInflater.from(context).inflate(R.layout.pub_src_pop,null);
        setContentView(v);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setClippingEnabled(true);
        contentLayout= (RelativeLayout) v.findViewById(R.id.content_rl);
        imageOption= (TextView) v.findViewById(R.id.pub_src_img);
        imageOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissWithAnimation();
                listener.onPickImage();
            }
        });

        // Taps on the backdrop and on the cancel entry both close the pop-up without calling the
        // listener. Because dismiss() runs straight away, the window closes before the slide-out
        // has played.
        RelativeLayout rl=v.findViewById(R.id.image_pop_root);
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissWithAnimation();
                dismiss();
            }
        });
        v.findViewById(R.id.pub_src_cacel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissWithAnimation();
                dismiss();
            }
        });
        v.findViewById(R.id.pub_src_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissWithAnimation();
                listener.onPickVideo();
            }
        });
    }
    public void dismissWithAnimation() {
        // The listener attached here is what closes the window. The pop-up therefore stays showing
        // until the slide-out reaches its end.
        if(null==hideAnimation){
            hideAnimation=AnimationUtils.createHideAnimation();
            hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    dismiss();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        }
        // Clearing first drops any show animation that is still running, so a quick show followed
        // by a hide plays only the hide.
        contentLayout.clearAnimation();
        contentLayout.setAnimation(hideAnimation);
        hideAnimation.start();

    }
    public void showWithAnimation(View parent) {
        // The window has no gravity and 0, 0 offsets, so it sits at the parent window's origin,
        // and being full-screen it covers the whole window.
        showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
        if(null==showAnimation){
            showAnimation= AnimationUtils.createShowAnimation();
        }
        contentLayout.clearAnimation();
        contentLayout.setAnimation(showAnimation);
        showAnimation.start();
    }
}
