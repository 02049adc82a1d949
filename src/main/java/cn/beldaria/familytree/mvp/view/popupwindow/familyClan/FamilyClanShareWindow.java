/*
 * Shows a share menu popup at the top of a parent view with invite, poster and cancel controls.
 * Each click dismisses the popup first. Invite and poster then notify FamilyClanShareListener,
 * while iv_cancel only closes the popup.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.familyClan;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.other.SdkTopPop;

/**
 * 家族群分享
 **/
public class FamilyClanShareWindow extends SdkTopPop {

    /**
     * May be null; invite and poster clicks then act like cancel.
     */
    private FamilyClanShareListener shareListener;

    public FamilyClanShareWindow(Context context, FamilyClanShareListener shareListener) {
        initContentView(context, R.layout.pop_family_clan_share);
        this.shareListener = shareListener;
    }

    /**
     * 显示弹窗
     */
    public void showShare(View parent) {
        // Prevents a second showAtLocation call while the popup is already visible.
        if (!isShowing()) {
            showAtLocation(parent, Gravity.TOP, 0, 0);
        }
    }

    @OnClick({R.id.ll_invite, R.id.ll_poster, R.id.iv_cancel})
    public void onViewClicked(View view) {
        // Dismissal comes before the switch, so iv_cancel needs no case of its own.
        dismiss();
        switch (view.getId()) {
            case R.id.ll_invite:
                if (shareListener == null) {
                    return;
                }
                shareListener.onInviteClick();
                break;
            case R.id.ll_poster:
                if (shareListener == null) {
                    return;
                }
                shareListener.onPosterClick();
                break;
        }
    }

    public interface FamilyClanShareListener {
        void onInviteClick();
        void onPosterClick();
    }
}
