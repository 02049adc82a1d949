/*
 * Connects ForgetPwdActivity's annotated fields and handlers to the views in its layout, and later
 * undoes that. The constructor looks up each required view, casts it into the target's field and
 * attaches listeners that forward to onViewClicked, onTextChanged or onCheckedChanged. Views that
 * carry listeners are also kept in private fields so unbind can detach them. unbind clears the
 * target's fields and these listeners, and it can run only once.
 */
package cn.beldaria.familytree.ui.activity.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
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

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  private View viewIvBack;

  private View viewEtPwd;

  private TextWatcher viewEtPwdTextWatcher;

  private View viewBtnNext;

  private View viewTvSendCode;

  private View viewIvCallclearPhone;

  private View viewCbPwstate;

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing from the layout, so
    // binding stops at the first absent view.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops clicks that follow a handled one too closely. All four
    // clickable views forward to the same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_pwd, "field 'mEtPwd' and method 'onTextChanged'");
    target.mEtPwd = Utils.castView(view, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    viewEtPwd = view;
    // Only onTextChanged is forwarded, matching the TEXT_CHANGED callback declared on the
    // activity; the other two callbacks do nothing.
    viewEtPwdTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(viewEtPwdTextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'mTvSendCode' and method 'onViewClicked'");
    target.mTvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'mTvSendCode'", TextView.class);
    viewTvSendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_callclear_phone, "field 'mIvCallclearPhone' and method 'onViewClicked'");
    target.mIvCallclearPhone = Utils.castView(view, R.id.iv_callclear_phone, "field 'mIvCallclearPhone'", ImageView.class);
    viewIvCallclearPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCodeTv = Utils.findRequiredViewAsType(source, R.id.code_tv, "field 'mCodeTv'", TextView.class);
    // The check box has no field on the activity, so this is the only reference kept, and unbind
    // uses it to remove the listener.
    view = Utils.findRequiredView(source, R.id.cb_pwstate, "method 'onCheckedChanged'");
    viewCbPwstate = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // A second call throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.mIvBack = null;
    target.mEtCode = null;
    target.mEtPwd = null;
    target.mBtnNext = null;
    target.mTvSendCode = null;
    target.mTvPhone = null;
    target.mIvCallclearPhone = null;
    target.mCodeTv = null;

    // Removing the listeners from the kept views stops them from holding the activity through
    // their target reference.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    ((TextView) viewEtPwd).removeTextChangedListener(viewEtPwdTextWatcher);
    viewEtPwdTextWatcher = null;
    viewEtPwd = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewTvSendCode.setOnClickListener(null);
    viewTvSendCode = null;
    viewIvCallclearPhone.setOnClickListener(null);
    viewIvCallclearPhone = null;
    ((CompoundButton) viewCbPwstate).setOnCheckedChangeListener(null);
    viewCbPwstate = null;

    this.target = null;
  }
}
