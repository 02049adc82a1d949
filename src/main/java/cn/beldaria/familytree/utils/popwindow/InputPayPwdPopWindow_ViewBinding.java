/*
 * Ties an InputPayPwdPopWindow to its layout. It fills the code-view field and routes clicks on
 * the backdrop and the cancel icon to the popup's onClick through debouncing listeners. Both views
 * are kept here so that unbind can detach them.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.other.verificationcodeview.VerificationCodeView;

public class InputPayPwdPopWindow_ViewBinding implements Unbinder {
    private InputPayPwdPopWindow target;

    private View rootView;
    private View cancelView;

    @UiThread
    public InputPayPwdPopWindow_ViewBinding(InputPayPwdPopWindow target, View source) {
        this.target = target;

        // Throws at bind time, naming the field, if the layout lacks this id or the view is not a
        // VerificationCodeView.
        target.mPwdEd = Utils.findRequiredViewAsType(source, R.id.pop_tixian_pwd_ed, "field 'mPwdEd'", VerificationCodeView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.pop_txpwd_root, "method 'onClick'");
        rootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pop_tixian_cacle_iv, "method 'onClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * A second call throws because target is already null. The first clears the code-view field
     * and both listeners, after which those views no longer reach the popup's onClick.
     */
    @Override
    @CallSuper
    public void unbind() {
        InputPayPwdPopWindow target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mPwdEd = null;

        rootView.setOnClickListener(null);
        rootView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
