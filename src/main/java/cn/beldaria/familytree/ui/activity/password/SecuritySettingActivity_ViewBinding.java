/*
 * Connects a SecuritySettingActivity to its inflated views. The constructor looks up five required
 * views by ID and stores them in the activity's fields, and wires the two row layouts to the
 * activity's single onClick method through debouncing listeners. The two clickable views are also
 * kept here so that unbind can detach their listeners. unbind then clears every field it set and
 * may be called only once per binding.
 */
package cn.beldaria.familytree.ui.activity.password;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

/**
 * Set to null by unbind, which is how a second unbind call is detected and rejected.
 */
public class SecuritySettingActivity_ViewBinding implements Unbinder {
  private SecuritySettingActivity target;

  /**
   * Held only so unbind can remove the click listener set on this view.
   */
  private View viewSetPassword;

  private View viewChangePassword;

  @UiThread
  public SecuritySettingActivity_ViewBinding(final SecuritySettingActivity target, View source) {
    this.target = target;

    View view;
    // A missing ID or a view of the wrong type makes the lookup throw with the given description
    // in its message, so the layout must contain every bound view.
    view = Utils.findRequiredView(source, R.id.ll_setpassword, "field 'llSetpassword' and method 'onClick'");
    target.llSetpassword = Utils.castView(view, R.id.ll_setpassword, "field 'llSetpassword'", LinearLayout.class);
    viewSetPassword = view;
    // Both rows route to the same target.onClick, which has to tell them apart by the clicked
    // view's ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_password, "field 'llChangePassword' and method 'onClick'");
    target.llChangePassword = Utils.castView(view, R.id.ll_change_password, "field 'llChangePassword'", LinearLayout.class);
    viewChangePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivSetpass = Utils.findRequiredViewAsType(source, R.id.iv_setpass, "field 'ivSetpass'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar4, "field 'toolbar'", Toolbar.class);
    target.tvSetpay = Utils.findRequiredViewAsType(source, R.id.tv_setpay, "field 'tvSetpay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecuritySettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSetpassword = null;
    target.llChangePassword = null;
    target.ivSetpass = null;
    target.toolbar = null;
    target.tvSetpay = null;

    // Detaching the listeners drops their references to the activity, so the views no longer call
    // into it after unbinding.
    viewSetPassword.setOnClickListener(null);
    viewSetPassword = null;
    viewChangePassword.setOnClickListener(null);
    viewChangePassword = null;
  }
}
