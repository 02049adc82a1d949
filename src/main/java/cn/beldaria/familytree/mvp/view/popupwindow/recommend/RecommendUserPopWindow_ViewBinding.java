/*
 * Connects RecommendUserPopWindow to its inflated layout in the ButterKnife style. It assigns nine
 * required views to the window's fields. The fav view must be a FrameAnimationView, or the lookup
 * throws. Only the dismiss and receive buttons are wired, through debouncing listeners, to
 * onViewClicked. unbind clears the fields and removes the two listeners, and it throws if called a
 * second time.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.recommend;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.family.frameAnimationView.FrameAnimationView;

public class RecommendUserPopWindow_ViewBinding implements Unbinder {
    /**
     * A null target marks bindings that have already been cleared.
     */
    private RecommendUserPopWindow target;

    private View dismissView;
    private View receiveView;

    @UiThread
    public RecommendUserPopWindow_ViewBinding(final RecommendUserPopWindow target, View source) {
        this.target = target;

        View view;
        target.fav = Utils.findRequiredViewAsType(source, R.id.fav, "field 'fav'", FrameAnimationView.class);
        target.tvMatch = Utils.findRequiredViewAsType(source, R.id.tv_match, "field 'tvMatch'", TextView.class);
        target.tvRemindText = Utils.findRequiredViewAsType(source, R.id.tv_remind_text, "field 'tvRemindText'", TextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvRemindText1 = Utils.findRequiredViewAsType(source, R.id.tv_remind_text_1, "field 'tvRemindText1'", TextView.class);
        target.llTags = Utils.findRequiredViewAsType(source, R.id.ll_tags, "field 'llTags'", LinearLayout.class);
        target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
        target.rlFrame = Utils.findRequiredViewAsType(source, R.id.rl_frame, "field 'rlFrame'", RelativeLayout.class);
        target.rlUserInfo = Utils.findRequiredViewAsType(source, R.id.rl_user_info, "field 'rlUserInfo'", RelativeLayout.class);
        // The same onViewClicked handles both buttons; it tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.iv_dismiss, "method 'onViewClicked'");
        dismissView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_receive, "method 'onViewClicked'");
        receiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendUserPopWindow target = this.target;
        // The target is checked and cleared before any field is released, so a repeated call fails
        // without side effects.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fav = null;
        target.tvMatch = null;
        target.tvRemindText = null;
        target.ivAvatar = null;
        target.tvRemindText1 = null;
        target.llTags = null;
        target.ivSex = null;
        target.rlFrame = null;
        target.rlUserInfo = null;

        // The listeners hold the window, so they are removed before the button references are
        // dropped.
        dismissView.setOnClickListener(null);
        dismissView = null;
        receiveView.setOnClickListener(null);
        receiveView = null;
    }
}
