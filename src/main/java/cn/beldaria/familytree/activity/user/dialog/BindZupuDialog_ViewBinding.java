/*
 * Connects a BindZupuDialog to its layout. It finds the OK and cancel text views, assigns them to
 * the dialog's fields and, together with a third close view, sends every click to the dialog's
 * Onclick. All three clickable views are held here so that unbind can detach their listeners. The
 * target is then cleared, so a repeat unbind is refused.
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

public class BindZupuDialog_ViewBinding implements Unbinder {
  private BindZupuDialog target;

  private View okView;

  private View cancelView;

  /**
   * Only this class keeps the close view, since the dialog has no field for it.
   */
  private View closeView;

  @UiThread
  public BindZupuDialog_ViewBinding(final BindZupuDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rz_pop_ok_tv, "field 'rzPopOkTv' and method 'Onclick'");
    target.rzPopOkTv = Utils.castView(view, R.id.rz_pop_ok_tv, "field 'rzPopOkTv'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rz_pop_cancel_tv, "field 'rzPopCancelTv' and method 'Onclick'");
    target.rzPopCancelTv = Utils.castView(view, R.id.rz_pop_cancel_tv, "field 'rzPopCancelTv'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // This view is looked up only for its click; no dialog field receives it, so it is reachable
    // only through closeView.
    view = Utils.findRequiredView(source, R.id.rz_pop_cacle_iv, "method 'Onclick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindZupuDialog target = this.target;
    // Once target is null, the bindings are already gone and a second unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the two views backed by fields are nulled on the dialog; the close view is cleared
    // below with the other listeners.
    target.rzPopOkTv = null;
    target.rzPopCancelTv = null;

    okView.setOnClickListener(null);
    okView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
