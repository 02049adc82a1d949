/*
 * Routes clicks on the two buttons of a TreeGameAdRulePopWindow's layout to its onViewClicked. No
 * view fields are filled, so unbind only removes the two listeners and drops the references. A
 * second unbind throws IllegalStateException.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class TreeGameAdRulePopWindow_ViewBinding implements Unbinder {
  private TreeGameAdRulePopWindow target;

  private View viewKnow;

  private View viewClose;

  @UiThread
  public TreeGameAdRulePopWindow_ViewBinding(final TreeGameAdRulePopWindow target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout has no view with this id; the quoted text names the target
    // method in that message.
    view = Utils.findRequiredView(source, R.id.know_row_yet, "method 'onViewClicked'");
    viewKnow = view;
    // The debouncing listener swallows a repeat click until the main thread loops again, so one
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'onViewClicked'");
    viewClose = view;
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
    TreeGameAdRulePopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewKnow.setOnClickListener(null);
    viewKnow = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
