/*
 * Wires SetPwdActivity's views and handlers by id. Each required view is looked up in the source
 * view, cast and stored in the activity's field, and its listener forwards to the matching
 * activity method. unbind reverses this by nulling the activity fields and detaching every
 * listener the constructor attached. Views that carry a listener are also kept here, so unbind can
 * still reach them after the activity fields are cleared.
 */
package cn.beldaria.familytree.ui.activity.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class SetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which doubles as the guard against a second unbind.
   */
  private SetPwdActivity target;

  /**
   * These references are kept only so unbind can detach the listeners set on these views.
   */
  private View ivBackView;

  private View pwdView;

  /**
   * Held so the same watcher instance can be removed, since removeTextChangedListener needs the
   * exact object that was added.
   */
  private TextWatcher pwdTextWatcher;

  private View clearPhoneView;

  private View nextView;

  private View pwStateView;

  @UiThread
  public SetPwdActivity_ViewBinding(final SetPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops further clicks until the main thread's next message runs, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_pwd, "field 'mEtPwd' and method 'onTextChanged'");
    target.mEtPwd = Utils.castView(view, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    pwdView = view;
    // Only onTextChanged is forwarded; the before and after callbacks are left empty.
    pwdTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(pwdTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_callclear_phone, "field 'mIvCallclearPhone' and method 'onViewClicked'");
    target.mIvCallclearPhone = Utils.castView(view, R.id.iv_callclear_phone, "field 'mIvCallclearPhone'", ImageView.class);
    clearPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views get no handler here, so they are looked up and cast in one call and not kept
    // in this class.
    target.mEtRecommend = Utils.findRequiredViewAsType(source, R.id.et_recommend, "field 'mEtRecommend'", EditText.class);
    target.rgRecommend = Utils.findRequiredViewAsType(source, R.id.rg_recommend, "field 'rgRecommend'", RadioGroup.class);
    // The checkbox has no field in the activity, only a handler, so it is found as a plain View
    // and cast to CompoundButton for its listener.
    view = Utils.findRequiredView(source, R.id.cb_pwstate, "method 'onCheckedChanged'");
    pwStateView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPwdActivity target = this.target;
    // A second unbind fails here before it can reach the already-null view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mEtPwd = null;
    target.mIvCallclearPhone = null;
    target.mBtnNext = null;
    target.mEtRecommend = null;
    target.rgRecommend = null;

    // The anonymous listeners capture target, so detaching them stops these views from holding on
    // to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ((TextView) pwdView).removeTextChangedListener(pwdTextWatcher);
    pwdTextWatcher = null;
    pwdView = null;
    clearPhoneView.setOnClickListener(null);
    clearPhoneView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    ((CompoundButton) pwStateView).setOnCheckedChangeListener(null);
    pwStateView = null;
  }
}
