/*
 * Connects CheckPayPwdActivity's code view, toolbar, title and three link texts to its fields.
 * Clicks on the set-password, forget-text and forget-password views go to its onClick. The
 * constructor expects the layout to be set and runs on the UI thread. unbind nulls all six fields
 * and detaches the three listeners, and throws if the bindings were already cleared.
 */
package cn.beldaria.familytree.ui.activity.my.bankcard;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.other.verificationcodeview.VerificationCodeView;

public class CheckPayPwdActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null marks the bindings as cleared.
     */
    private CheckPayPwdActivity target;

    /**
     * Kept so unbind can remove the listeners after the activity's fields are nulled.
     */
    private View viewSetPassword;
    private View viewForgetText;
    private View viewForgetPass;

    @UiThread
    public CheckPayPwdActivity_ViewBinding(CheckPayPwdActivity target, View source) {
        this.target = target;

        // initViews calls getEditText on this field, so it must be bound before initViews runs.
        target.mCodeview = Utils.findRequiredViewAsType(source, R.id.codeview, "field 'mCodeview'", VerificationCodeView.class);
        // findRequiredView throws if the id is absent, and the quoted text names the field and
        // method in that error.
        View view = Utils.findRequiredView(source, R.id.setpassword_text, "field 'setpasswordText' and method 'onClick'");
        target.setpasswordText = Utils.castView(view, R.id.setpassword_text, "field 'setpasswordText'", TextView.class);
        viewSetPassword = view;
        // All three listeners call the same onClick, which switches on the view id; the two forget
        // links end in the same branch there.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The local view is reused, so each clickable view is stored in its own field before
        // reassignment.
        view = Utils.findRequiredView(source, R.id.forget_text, "field 'forgetText' and method 'onClick'");
        target.forgetText = Utils.castView(view, R.id.forget_text, "field 'forgetText'", TextView.class);
        viewForgetText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.toolbar2 = Utils.findRequiredViewAsType(source, R.id.toolbar2, "field 'toolbar2'", Toolbar.class);
        target.personVIndent = Utils.findRequiredViewAsType(source, R.id.person_v_indent, "field 'personVIndent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.forget_pass, "field 'forgetPass' and method 'onClick'");
        target.forgetPass = Utils.castView(view, R.id.forget_pass, "field 'forgetPass'", TextView.class);
        viewForgetPass = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckPayPwdActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so a second call reaches the exception above.
        this.target = null;

        target.mCodeview = null;
        target.setpasswordText = null;
        target.forgetText = null;
        target.toolbar2 = null;
        target.personVIndent = null;
        target.forgetPass = null;

        // Removing each listener drops its reference to the activity, so the activity can be
        // released even if the views remain.
        viewSetPassword.setOnClickListener(null);
        viewSetPassword = null;
        viewForgetText.setOnClickListener(null);
        viewForgetText = null;
        viewForgetPass.setOnClickListener(null);
        viewForgetPass = null;
    }
}
