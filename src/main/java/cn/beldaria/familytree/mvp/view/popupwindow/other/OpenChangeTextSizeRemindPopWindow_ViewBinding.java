/*
 * Wires the three clickable views of OpenChangeTextSizeRemindPopWindow (tv_left, tv_right and
 * iv_cancel) to its onViewClicked through debouncing listeners. No field of the window is
 * assigned. The binder only keeps each view so unbind can remove its listener, and a null target
 * marks a binder that is already unbound.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.other;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class OpenChangeTextSizeRemindPopWindow_ViewBinding implements Unbinder {
  private OpenChangeTextSizeRemindPopWindow target;

  private View viewLeft;

  private View viewRight;

  private View viewCancel;

  @UiThread
  public OpenChangeTextSizeRemindPopWindow_ViewBinding(
      OpenChangeTextSizeRemindPopWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, so a layout without tv_left fails at bind time
    // rather than on a click.
    view = Utils.findRequiredView(source, R.id.tv_left, "method 'onViewClicked'");
    viewLeft = view;
    // Debouncing lets a quick double tap reach onViewClicked once, so onConfirm is not called
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    viewCancel = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here makes any later unbind throw.
    target = null;

    // Detaching the listeners keeps the old views from calling onViewClicked after unbind.
    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
