/*
 * Connects OldUserInputPwdActivity's view fields and handlers to the inflated layout, then
 * detaches them again. The constructor looks up each required view under source by id, casts it to
 * the field's type and stores it in the activity. It then attaches a listener that forwards to the
 * activity: clicks go to onViewClicked, text changes to onTextChanged and check changes to
 * onCheckedChanged. Each view that gets a listener is also kept in a private field so unbind can
 * detach that listener, and unbind may run only once.
 */
package cn.beldaria.familytree.ui.activity.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class OldUserInputPwdActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first in unbind; null means the bindings are already
     * released.
     */
    private OldUserInputPwdActivity target;

    private View ivBackView;
    private View etPwdView;
    /**
     * Kept because removeTextChangedListener needs the same watcher instance that was added.
     */
    private TextWatcher etPwdTextWatcher;
    private View ivCallclearPhoneView;
    private View cbPwstateView;
    private View tvVerificationCodeLoginView;
    private View tvForgetPwdView;
    private View btnNextView;

    @UiThread
    public OldUserInputPwdActivity_ViewBinding(final OldUserInputPwdActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener limits rapid repeated taps from all reaching onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_pwd, "field 'mEtPwd' and method 'onTextChanged'");
        target.mEtPwd = Utils.castView(view, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
        etPwdView = view;
        // Only onTextChanged is forwarded. The before and after callbacks stay empty because the
        // activity binds only the TEXT_CHANGED callback.
        etPwdTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChanged(s, start, before, count);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(etPwdTextWatcher);
        view = Utils.findRequiredView(source, R.id.iv_callclear_phone, "field 'mIvCallclearPhone' and method 'onViewClicked'");
        target.mIvCallclearPhone = Utils.castView(view, R.id.iv_callclear_phone, "field 'mIvCallclearPhone'", ImageView.class);
        ivCallclearPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_pwstate, "field 'mCbPwstate' and method 'onCheckedChanged'");
        target.mCbPwstate = Utils.castView(view, R.id.cb_pwstate, "field 'mCbPwstate'", CheckBox.class);
        cbPwstateView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onCheckedChanged(buttonView, isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_verification_code_login, "field 'mTvVerificationCodeLogin' and method 'onViewClicked'");
        target.mTvVerificationCodeLogin = Utils.castView(view, R.id.tv_verification_code_login, "field 'mTvVerificationCodeLogin'", TextView.class);
        tvVerificationCodeLoginView = view;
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
    }

    @Override
    @CallSuper
    public void unbind() {
        OldUserInputPwdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any access to these activity fields finds null.
        target.mIvBack = null;
        target.mEtPwd = null;
        target.mIvCallclearPhone = null;
        target.mCbPwstate = null;
        target.mTvVerificationCodeLogin = null;
        target.mTvForgetPwd = null;
        target.mBtnNext = null;

        // Removing the listeners drops the references from the views back to the activity that the
        // anonymous listener classes hold.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ((TextView) etPwdView).removeTextChangedListener(etPwdTextWatcher);
        etPwdTextWatcher = null;
        etPwdView = null;
        ivCallclearPhoneView.setOnClickListener(null);
        ivCallclearPhoneView = null;
        ((CompoundButton) cbPwstateView).setOnCheckedChangeListener(null);
        cbPwstateView = null;
        tvVerificationCodeLoginView.setOnClickListener(null);
        tvVerificationCodeLoginView = null;
        tvForgetPwdView.setOnClickListener(null);
        tvForgetPwdView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }
}
