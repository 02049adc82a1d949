/*
 * Singleton builder for the same picker layout as ChooseImagePopUtils but without panel animation.
 * Every control dismisses the window at once and then calls the listener. Tapping the backdrop or
 * the cancel control reports onCancel.
 */
package cn.beldaria.familytree.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.beldaria.familytree.R;


public class ChooseImagePopUtils2 {

    private static ChooseImagePopUtils2 instance;
    private PopupWindow popupWindow;


    public static ChooseImagePopUtils2 getInstance() {
        if (instance == null) {
            instance = new ChooseImagePopUtils2();

        }
        return instance;
    }

    public PopupWindow createPopupWindow(Activity activity, final ImageSelectShowLisenter2 listener) {
        LayoutInflater factory = activity.getLayoutInflater();
        final View view = factory.inflate(R.layout.pub_src_pop, null);
        TextView view1 = (TextView) view.findViewById(R.id.pub_src_img);
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each handler dismisses before calling the listener and reads the popupWindow
                // field at click time, so it closes the most recently created window.
                popupWindow.dismiss();
                listener.onPhotoSelected();
            }
        });
        RelativeLayout imagePopRoot = (RelativeLayout) view.findViewById(R.id.image_pop_root);
        imagePopRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A backdrop tap counts as a cancel here, while ChooseImagePopUtils only hides on
                // it.
                popupWindow.dismiss();
                listener.onCancel();
            }
        });
        TextView sourceVideo = (TextView) view.findViewById(R.id.pub_src_video);
        sourceVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                listener.onVideoSelected();

            }
        });
        TextView cancle = (TextView) view.findViewById(R.id.pub_src_cacel);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                listener.onCancel();
            }
        });
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // The slide effect comes from this window animation style, which the framework applies on
        // show and dismiss.
        popupWindow.setAnimationStyle(R.style.pubpop_anim_style);
        // 0xffffff has zero alpha, so the background is transparent.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xffffff));
        return popupWindow;
    }



    public interface ImageSelectShowLisenter2 {
        public void onPhotoSelected();

        public void onVideoSelected();

        public void onCancel();
    }
}
