/*
 * ButterKnife binding for RechargeDialog. The constructor finds the cancel and OK views in source
 * and routes their clicks to the dialog's OnClick through debouncing listeners. It keeps both
 * views so unbind can detach them, and unbind drops the target and clears both listeners.
 */
package cn.beldaria.familytree.activity.user.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class RechargeDialog_ViewBinding implements Unbinder {
  private RechargeDialog target;

  private View cancelView;

  private View okView;

  @UiThread
  public RechargeDialog_ViewBinding(final RechargeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the quoted string only names the
    // binding in that error message.
    view = Utils.findRequiredView(source, R.id.rz_pop_cancel_tv, "method 'OnClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rz_pop_ok_tv, "method 'OnClick'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind fails fast instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
