/*
 * Lazily created single instance that builds a full-screen popup offering photo, video and cancel,
 * and animates its content panel in and out. createPopupWindow must run before show or hide,
 * because it sets popupWindow and contentLayout and both of those methods use them. A photo or
 * video choice first calls hide, then notifies the listener. Tapping the backdrop or cancel only
 * hides. The hide animation dismisses the window when it ends. Show and hide animations are
 * created on first use and reused for later popups.
 */
package cn.beldaria.familytree.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.beldaria.familytree.R;


public class ChooseImagePopUtils {

    /**
     * Shared by every caller; each createPopupWindow call replaces popupWindow and contentLayout,
     * so show and hide act on the latest popup.
     */
    private static ChooseImagePopUtils instance;
    private PopupWindow popupWindow;
    private RelativeLayout contentLayout;
    TranslateAnimation showAnimation;
    TranslateAnimation hideAnimation;

    public static ChooseImagePopUtils getInstance() {
        if (instance == null) {
            instance = new ChooseImagePopUtils();

        }
        return instance;
    }

    public PopupWindow createPopupWindow(Activity activity, final ImageSelectShowLisenter listener) {
        LayoutInflater factory = activity.getLayoutInflater();
        final View view = factory.inflate(R.layout.pub_src_pop, null);
        // Kept as a field because show and hide animate this panel, not the whole window.
        contentLayout=(RelativeLayout)view.findViewById(R.id.content_rl);
        TextView view1 = (TextView) view.findViewById(R.id.pub_src_img);
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
                // The listener runs at once, while the hide animation is still playing and the
                // window is still showing.
                listener.onPhotoSelected();
            }
        });
        RelativeLayout imagePopRoot = (RelativeLayout) view.findViewById(R.id.image_pop_root);
        imagePopRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        TextView sourceVideo = (TextView) view.findViewById(R.id.pub_src_video);
        sourceVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
                listener.onVideoSelected();
            }
        });
        TextView cancle = (TextView) view.findViewById(R.id.pub_src_cacel);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        // Full-screen both ways and focusable, so the backdrop root covers the screen and a tap
        // outside the panel reaches its hide handler.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // 0xffffff has zero alpha, so the window background is transparent.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xffffff));
        return popupWindow;
    }



    public interface ImageSelectShowLisenter {
        public void onPhotoSelected();

        public void onVideoSelected();
    }


    public void hide() {
        if (hideAnimation == null) {
            hideAnimation = AnimationUtils.createHideAnimation();
            // Attached only once; because it reads the popupWindow field when the animation ends,
            // it dismisses whichever popup was created last.
            hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    popupWindow.dismiss();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        // Clearing first detaches a show animation still on the panel before the hide animation
        // replaces it.
        contentLayout.clearAnimation();
        contentLayout.setAnimation(hideAnimation);
        hideAnimation.start();
    }

    public void show(View v){
        // The window is shown at the top-left with no gravity before the panel animation starts,
        // so the content animates inside an already visible window.
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, 0, 0);
        if(showAnimation==null) {
            showAnimation = AnimationUtils.createShowAnimation();
        }
        contentLayout.clearAnimation();
        contentLayout.setAnimation(showAnimation);
        showAnimation.start();
    }

}
