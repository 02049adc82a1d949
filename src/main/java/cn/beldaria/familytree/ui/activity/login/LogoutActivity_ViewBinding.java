/*
 * Binds LogoutActivity's password field and clear icon into its fields. It wires the clear icon,
 * back arrow, forgot-password link and next button to the activity's single onClick, which
 * switches on view id. Views with click listeners are remembered privately so unbind can clear
 * those listeners. unbind nulls the activity's fields and may be called only once.
 */
package cn.beldaria.familytree.ui.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class LogoutActivity_ViewBinding implements Unbinder {
  private LogoutActivity target;

  private View viewIvCallclearPhone;

  private View viewIvBack;

  private View viewTvForgetPwd;

  private View viewBtnNext;

  @UiThread
  public LogoutActivity_ViewBinding(final LogoutActivity target, View source) {
    this.target = target;

    View view;
    // mEd only gets a field assignment here. Its text watcher is added by the activity in
    // initViews, so unbind does not remove it.
    target.mEd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_callclear_phone, "field 'mIvCallclearPhone' and method 'onClick'");
    target.mIvCallclearPhone = Utils.castView(view, R.id.iv_callclear_phone, "field 'mIvCallclearPhone'", ImageView.class);
    viewIvCallclearPhone = view;
    // Debouncing collapses rapid repeated taps, so a quick double tap on next leads to one onClick
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'onClick'");
    viewTvForgetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    viewBtnNext = view;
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
    LogoutActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEd = null;
    target.mIvCallclearPhone = null;

    viewIvCallclearPhone.setOnClickListener(null);
    viewIvCallclearPhone = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvForgetPwd.setOnClickListener(null);
    viewTvForgetPwd = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
