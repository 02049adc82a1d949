/*
 * Shows a guide overlay for one family member's operations. showWithMember fills in the name and
 * avatar from a FamilyBean and displays the popup at the top of the parent. Clicking rl_user_info
 * or tv_jump dismisses the popup and reports onUserInfoClick or onJump to
 * FamilyTreeOperateListener.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.familyTree;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.model.familyTree.FamilyBean;
import cn.beldaria.familytree.view.other.SdkTopPop;

/**
 * 家族树成员操作引导弹窗
 **/
public class FamilyTreeGuideOperatePopWindow extends SdkTopPop {

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;

    /**
     * Neither click branch checks this for null, so the constructor needs a non-null listener.
     */
    private FamilyTreeOperateListener operateListener;

    public FamilyTreeGuideOperatePopWindow(Context context, FamilyTreeOperateListener operateListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_family_tree_guide_more_operate, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        int realScreenHeight = getRealScreenHeight(context);
        // -1 is MATCH_PARENT in both directions; together with disabled clipping, the overlay can
        // cover the full window.
        setHeight(-1);
        setWidth(-1);
        setClippingEnabled(false);
        this.operateListener = operateListener;
    }

    public void showWithMember(View parent, FamilyBean familyBean) {
        if (!isShowing()) {
            // familyBean must be non-null; it is read without a check.
            tvName.setText(familyBean.getName());
            // A non-empty avatar URL is loaded through ImageLoadMnanger; an empty or null one
            // falls back to a gender placeholder.
            if (!TextUtils.isEmpty(familyBean.getAvatar())) {
                ImageLoadMnanger.INSTANCE.loadDefaultImage(ivAvatar, familyBean.getAvatar());
            } else {
                // Only the exact string "0" selects img_men; any other value, such as "1", selects
                // img_woman. A null gender throws here when there is no avatar.
                if (familyBean.getGender().equals("0")) {
                    ivAvatar.setImageResource(R.drawable.img_men);
                } else {
                    ivAvatar.setImageResource(R.drawable.img_woman);
                }
            }
            showAtLocation(parent, Gravity.TOP, 0, 0);
        }
    }

    @OnClick({R.id.rl_user_info, R.id.tv_jump})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_user_info:
                // Both branches dismiss before calling the listener, so the overlay is closed when
                // the callback runs.
                dismiss();
                operateListener.onUserInfoClick();
                break;
            case R.id.tv_jump:
                dismiss();
                operateListener.onJump();
                break;
        }
    }

    public interface FamilyTreeOperateListener {
        void onJump();
        void onUserInfoClick();
    }
}
