/*
 * Connects OldUserVerificationCodeActivity's view fields and its click handler to the layout, then
 * releases them in unbind. Five views get a debounced click listener that forwards to
 * onViewClicked and are kept in private fields so unbind can detach it. The code field is looked
 * up and cast in one step and gets no listener. unbind clears target first, then the activity's
 * fields, then each listener, and throws if called a second time.
 */
package cn.beldaria.familytree.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class OldUserVerificationCodeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; null marks bindings that have already been released.
     */
    private OldUserVerificationCodeActivity target;

    private View ivBackView;
    private View tvForgetPwdView;
    private View btnNextView;
    private View tvPwdLoginView;
    private View tvSendCodeView;

    @UiThread
    public OldUserVerificationCodeActivity_ViewBinding(final OldUserVerificationCodeActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'mTvForgetPwd' and method 'onViewClicked'");
        target.mTvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'mTvForgetPwd'", TextView.class);
        tvForgetPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
        target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pwd_login, "field 'mTvPwdLogin' and method 'onViewClicked'");
        target.mTvPwdLogin = Utils.castView(view, R.id.tv_pwd_login, "field 'mTvPwdLogin'", TextView.class);
        tvPwdLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // findRequiredViewAsType looks up and casts in one call. No listener is attached, so there
        // is no view reference to keep for unbind.
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'mTvSendCode' and method 'onViewClicked'");
        target.mTvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'mTvSendCode'", TextView.class);
        tvSendCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OldUserVerificationCodeActivity target = this.target;
        // A second unbind throws because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mTvForgetPwd = null;
        target.mBtnNext = null;
        target.mTvPwdLogin = null;
        target.mEtCode = null;
        target.mTvSendCode = null;

        // Only the five clickable views are kept, so these are every listener to remove; mEtCode
        // had none.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvForgetPwdView.setOnClickListener(null);
        tvForgetPwdView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
        tvPwdLoginView.setOnClickListener(null);
        tvPwdLoginView = null;
        tvSendCodeView.setOnClickListener(null);
        tvSendCodeView = null;
    }
}
