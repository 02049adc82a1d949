/*
 * Binds a ModifyCheckDialog to its view tree. The hint, OK and cancel text views are looked up and
 * put into the dialog's fields. OK, cancel and the close icon each get a debouncing listener that
 * calls the dialog's onClick. Each clickable view is also kept in a field here so unbind can
 * remove its listener. unbind may run only once and nulls both the dialog's fields and these
 * references.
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

public class ModifyCheckDialog_ViewBinding implements Unbinder {
  private ModifyCheckDialog target;

  private View okView;

  private View cancelView;

  private View closeView;

  @UiThread
  public ModifyCheckDialog_ViewBinding(final ModifyCheckDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or is not a TextView, so the layout must
    // contain this view.
    target.rzPopHihtTv = Utils.findRequiredViewAsType(source, R.id.rz_pop_hiht_tv, "field 'rzPopHihtTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rz_pop_ok_tv, "field 'rzPopOkTv' and method 'onClick'");
    target.rzPopOkTv = Utils.castView(view, R.id.rz_pop_ok_tv, "field 'rzPopOkTv'", TextView.class);
    okView = view;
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
    // The close icon has no matching dialog field and is kept only in closeView for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_cancle, "method 'onClick'");
    closeView = view;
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
    ModifyCheckDialog target = this.target;
    // A second call finds target already null and throws rather than nulling views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rzPopHihtTv = null;
    target.rzPopOkTv = null;
    target.rzPopCancelTv = null;

    // The listeners are removed from the stored views because the dialog's fields were nulled
    // above.
    okView.setOnClickListener(null);
    okView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
