/*
 * Wires an AuthenticationDialog to its inflated layout. The constructor finds the hint, OK and
 * cancel text views inside the source view, stores them in the dialog's fields and sends clicks on
 * OK and cancel to the dialog's onClick. unbind undoes this once.
 */
package cn.beldaria.familytree.activity.user.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class AuthenticationDialog_ViewBinding implements Unbinder {
  private AuthenticationDialog target;

  /**
   * Kept so unbind can detach this view's listener after the dialog's own field has been nulled.
   */
  private View okView;

  private View cancelView;

  @UiThread
  public AuthenticationDialog_ViewBinding(final AuthenticationDialog target, View source) {
    this.target = target;

    View view;
    // The hint view gets no click listener, so no local reference is kept and unbind only nulls
    // the dialog's field.
    target.rzPopHihtTv = Utils.findRequiredViewAsType(source, R.id.rz_pop_hiht_tv, "field 'rzPopHihtTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rz_pop_ok_tv, "field 'rzPopOkTv' and method 'onClick'");
    target.rzPopOkTv = Utils.castView(view, R.id.rz_pop_ok_tv, "field 'rzPopOkTv'", TextView.class);
    okView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rz_pop_cancel_tv, "field 'rzPopCancelTv' and method 'onClick'");
    target.rzPopCancelTv = Utils.castView(view, R.id.rz_pop_cancel_tv, "field 'rzPopCancelTv'", TextView.class);
    cancelView = view;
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
    AuthenticationDialog target = this.target;
    // A cleared target marks a finished unbind, so a second call throws instead of touching null
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rzPopHihtTv = null;
    target.rzPopOkTv = null;
    target.rzPopCancelTv = null;

    okView.setOnClickListener(null);
    okView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
