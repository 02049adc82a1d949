/*
 * Binds ZupuBuyVipSelectWindow: it puts rvSelectVip from source onto the window and sends
 * debounced iv_dismiss clicks to onViewClicked. unbind undoes both and may run only once.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.zupu;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class ZupuBuyVipSelectWindow_ViewBinding implements Unbinder {
  private ZupuBuyVipSelectWindow target;

  /**
   * Kept only so unbind can remove the listener; the window has no field for this view.
   */
  private View dismissView;

  @UiThread
  public ZupuBuyVipSelectWindow_ViewBinding(final ZupuBuyVipSelectWindow target, View source) {
    this.target = target;

    target.rvSelectVip = Utils.findRequiredViewAsType(source, R.id.rv_select_vip, "field 'rvSelectVip'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.iv_dismiss, "method 'onViewClicked'");
    dismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.target is cleared before anything else, so a repeated unbind throws
    // IllegalStateException.
    ZupuBuyVipSelectWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSelectVip = null;

    // Removing the listener drops the anonymous class's reference to the window.
    dismissView.setOnClickListener(null);
    dismissView = null;
  }
}
