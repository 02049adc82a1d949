/*
 * Builds and drives a full-screen invite popup with a wx share and an SMS share, kept in one
 * shared instance from getInstance. createPopup inflates the layout, stores the content view and
 * SMS icon in fields, and returns the PopupWindow for the caller to show. setSmsEnabled and
 * dismissWithAnimation then act on whatever createPopup stored last, so createPopup must run
 * first. Every tap target starts the slide-out animation, and the popup closes only when that
 * animation ends; share choices reach the caller through ShareCallback.
 */
package cn.beldaria.familytree.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;

/**
 * 邀请成员短信，微信pop
 */

public class InvateSmsPop {

    /**
     * Replaced on each createPopup call; the animation listener reads this field when the
     * animation ends, so it closes the most recently created popup.
     */
    private PopupWindow popupWindow;
    private static InvateSmsPop instance;
    private RelativeLayout contentLayout;
    private ImageView smsIcon;
    /**
     * The SMS handlers read this at click time, so a later setSmsEnabled changes what an existing
     * popup does.
     */
    private boolean smsEnabled;

    public static InvateSmsPop getInstance() {
        if (instance == null) {
            instance = new InvateSmsPop();
        }
        return instance;
    }

    /**
     * Built on the first dismissal and reused, with its single listener, for every later popup.
     */
    TranslateAnimation slideAnimation;

    public void dismissWithAnimation() {
        if (slideAnimation == null) {
            slideAnimation = AnimationUtils.createDismissAnimation();

            slideAnimation.setAnimationListener(new Animation.AnimationListener() {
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
        // Clearing first drops any animation already attached, so a second tap restarts the slide
        // instead of leaving the old animation in place.
        contentLayout.clearAnimation();
        contentLayout.setAnimation(slideAnimation);
        slideAnimation.start();
    }

    public PopupWindow createPopup(final Activity activity, boolean smsEnabled, final ShareCallback callback) {
        this.smsEnabled = smsEnabled;
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.pop_familytree_invate, null);
        contentLayout = (RelativeLayout) view.findViewById(R.id.content_rl);
        TextView wxTv = (TextView) view.findViewById(R.id.popshare_wx_tv);
        ImageView wxIcon = (ImageView) view.findViewById(R.id.popshare_wx_iv);
        wxTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs right after the animation starts, so it fires while the popup
                // is still on screen, before onAnimationEnd dismisses it.
                dismissWithAnimation();
                callback.onWxShare();
            }
        });
        wxIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissWithAnimation();
                callback.onWxShare();
            }
        });
        TextView smsTv = (TextView) view.findViewById(R.id.popshare_sms_tv);
        smsIcon = (ImageView) view.findViewById(R.id.popshare_sms_iv);
        if (this.smsEnabled) {
            smsIcon.setImageResource(R.drawable.invate_sms_able);
        } else {
            smsIcon.setImageResource(R.drawable.invate_sms_disable);
        }
        smsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissWithAnimation();
                // When SMS is disabled, the popup still slides away but only a toast asking for a
                // phone number appears, and onSmsShare is not called.
                if (InvateSmsPop.this.smsEnabled) {
                    callback.onSmsShare();
                } else {
                    ToastUtil.showToast(activity, "请先填写手机号码");
                }
            }
        });
        smsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissWithAnimation();
                if (InvateSmsPop.this.smsEnabled) {
                    callback.onSmsShare();
                } else {
                    ToastUtil.showToast(activity, "请先填写手机号码");
                }
            }
        });
        RelativeLayout popshare_root_rl = (RelativeLayout) view.findViewById(R.id.popshare_root_rl);
        popshare_root_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissWithAnimation();
            }
        });
        ImageView close_iv = (ImageView) view.findViewById(R.id.share_pop_close_iv);
        close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissWithAnimation();
            }
        });
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(16777215));
        return popupWindow;
    }

    /**
     * Sets the flag and swaps the SMS icon between its enabled and disabled images; smsIcon is set
     * only by createPopup, so calling this first meets a null field.
     */
    public void setSmsEnabled(boolean smsEnabled) {
        this.smsEnabled = smsEnabled;
        if (this.smsEnabled) {
            smsIcon.setImageResource(R.drawable.invate_sms_able);
        } else {
            smsIcon.setImageResource(R.drawable.invate_sms_disable);
        }
    }

    public interface ShareCallback {
        void onWxShare();

        void onSmsShare();
    }


}
