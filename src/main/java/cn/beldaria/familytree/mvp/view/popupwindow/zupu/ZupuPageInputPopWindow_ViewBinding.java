/*
 * Binds ZupuPageInputPopWindow: it stores etInput and sends debounced tv_commit clicks to
 * onViewClicked. onViewClicked reads etInput, so the field must be bound before any click. unbind
 * clears both, once.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.zupu;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class ZupuPageInputPopWindow_ViewBinding implements Unbinder {
  private ZupuPageInputPopWindow target;

  /**
   * Held only so unbind can detach the listener.
   */
  private View commitView;

  @UiThread
  public ZupuPageInputPopWindow_ViewBinding(final ZupuPageInputPopWindow target, View source) {
    this.target = target;

    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    commitView = view;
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
    // this.target is cleared first, so a second unbind throws IllegalStateException.
    ZupuPageInputPopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInput = null;

    // Removing the listener stops the view from holding the window through the anonymous class.
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
