/*
 * Butter Knife binder for SetPayPwdActivity. The constructor looks up each bound view, attaches
 * click, text and checked-change listeners that forward to the activity's annotated methods, and
 * keeps every listened-to view so unbind can detach it. A lookup throws with the quoted
 * description when an id is missing from the layout. unbind sets the activity's view fields to
 * null, removes each listener and can run only once.
 */
package cn.beldaria.familytree.ui.activity.my.wallet;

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

public class SetPayPwdActivity_ViewBinding implements Unbinder {
  private SetPayPwdActivity target;

  private View ivBackView;

  private View btnNextView;

  private View tvSendCodeView;

  /**
   * The checkbox has no field in the activity; this reference exists so unbind can clear its
   * listener.
   */
  private View cbPwstateView;

  private View ivCallclearPhoneView;

  /**
   * The watcher instance is kept because removeTextChangedListener needs the same object that was
   * added.
   */
  private TextWatcher tiXianPwdTextWatcher;

  private View tiXianPwdView;

  private View codeTvView;

  @UiThread
  public SetPayPwdActivity_ViewBinding(final SetPayPwdActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // Every click listener forwards to onViewClicked, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'mTvSendCode' and method 'onViewClicked'");
    target.mTvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'mTvSendCode'", TextView.class);
    tvSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_callclear_phone, "field 'mIvCallclearPhone' and method 'onViewClicked'");
    target.mIvCallclearPhone = Utils.castView(view, R.id.iv_callclear_phone, "field 'mIvCallclearPhone'", ImageView.class);
    ivCallclearPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTopTv = Utils.findRequiredViewAsType(source, R.id.tv_des_top, "field 'mTopTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_tixian_pwd, "field 'mTiXianPwd' and method 'onTextChanged'");
    target.mTiXianPwd = Utils.castView(view, R.id.et_tixian_pwd, "field 'mTiXianPwd'", EditText.class);
    tiXianPwdView = view;
    // Only onTextChanged forwards; the before and after callbacks stay empty because the activity
    // binds only the TEXT_CHANGED callback.
    tiXianPwdTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s, start, before, count);
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(tiXianPwdTextWatcher);
    target.mEd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.code_tv, "field 'mAreaNumTv' and method 'onViewClicked'");
    target.mAreaNumTv = Utils.castView(view, R.id.code_tv, "field 'mAreaNumTv'", TextView.class);
    codeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Method-only binding: the view is found for its listener but not assigned to any activity
    // field.
    view = Utils.findRequiredView(source, R.id.cb_pwstate, "method 'onCheckedChanged'");
    cbPwstateView = view;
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
    SetPayPwdActivity target = this.target;
    // This guard makes unbind single-use; target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mEtCode = null;
    target.mBtnNext = null;
    target.mTvSendCode = null;
    target.mTvPhone = null;
    target.mIvCallclearPhone = null;
    target.mTopTv = null;
    target.mTiXianPwd = null;
    target.mEd = null;
    target.mAreaNumTv = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    ivCallclearPhoneView.setOnClickListener(null);
    ivCallclearPhoneView = null;
    ((TextView) tiXianPwdView).removeTextChangedListener(tiXianPwdTextWatcher);
    tiXianPwdTextWatcher = null;
    tiXianPwdView = null;
    codeTvView.setOnClickListener(null);
    codeTvView = null;
    ((CompoundButton) cbPwstateView).setOnCheckedChangeListener(null);
    cbPwstateView = null;
  }
}
