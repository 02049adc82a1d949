/*
 * Connects a CommonRemindPopWindow to its inflated layout. The message, left and right text views
 * are found by id and written into the window's fields. Both buttons get a debouncing listener
 * that calls onViewClicked with the clicked view, so the window tells them apart by id. unbind may
 * run once; it nulls the fields and removes both listeners.
 */
package cn.beldaria.familytree.mvp.view.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class CommonRemindPopWindow_ViewBinding implements Unbinder {
  private CommonRemindPopWindow target;

  /**
   * Held so unbind can remove the listener. The same view also sits in target.tvLeft until unbind
   * clears it.
   */
  private View leftView;

  private View rightView;

  @UiThread
  public CommonRemindPopWindow_ViewBinding(final CommonRemindPopWindow target, View source) {
    this.target = target;

    View view;
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
    // castView checks the type of the view found just above, so one lookup fills the field and
    // also receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    rightView = view;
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
    CommonRemindPopWindow target = this.target;
    // target is nulled first, so a repeated call fails here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRemind = null;
    target.tvLeft = null;
    target.tvRight = null;

    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
