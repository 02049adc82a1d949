/*
 * Wires MyNoticeActivity's radio group, radio buttons and count labels to its fields, and sends
 * back-button clicks to onClick. The constructor looks up seven views in the source hierarchy by
 * id, stores them in the activity and registers one click listener. unbind may run only once after
 * that: it clears the same fields and removes the listener, so nothing held by the views keeps the
 * activity reachable.
 */
package cn.beldaria.familytree.mvp.view.activity.other;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class MyNoticeActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by the first unbind, so it also serves as the already-unbound flag.
     */
    private MyNoticeActivity target;

    /**
     * Kept only so unbind can detach the click listener registered below.
     */
    private View backView;

    @UiThread
    public MyNoticeActivity_ViewBinding(final MyNoticeActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an exception naming the field if the id is absent or the view has
        // another type, so a layout change fails at bind time instead of leaving a null field.
        target.rgMsg = Utils.findRequiredViewAsType(source, R.id.rg_msg, "field 'rgMsg'", RadioGroup.class);
        target.rbMsg = Utils.findRequiredViewAsType(source, R.id.rb_msg, "field 'rbMsg'", RadioButton.class);
        target.rbNotice = Utils.findRequiredViewAsType(source, R.id.rb_notice, "field 'rbNotice'", RadioButton.class);
        target.rbVerify = Utils.findRequiredViewAsType(source, R.id.rb_verify, "field 'rbVerify'", RadioButton.class);
        target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tvMsgCount'", TextView.class);
        target.tvNoticeCount = Utils.findRequiredViewAsType(source, R.id.tv_notice_count, "field 'tvNoticeCount'", TextView.class);
        target.tvVerifyCount = Utils.findRequiredViewAsType(source, R.id.tv_verify_count, "field 'tvVerifyCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        // The debouncing listener drops a click that arrives while an earlier one is still
        // pending, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyNoticeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a second unbind hits the check above and throws instead of
        // running again.
        this.target = null;

        target.rgMsg = null;
        target.rbMsg = null;
        target.rbNotice = null;
        target.rbVerify = null;
        target.tvMsgCount = null;
        target.tvNoticeCount = null;
        target.tvVerifyCount = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
