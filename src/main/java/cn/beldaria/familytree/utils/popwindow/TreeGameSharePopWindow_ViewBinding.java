/*
 * Binds a TreeGameSharePopWindow to its layout. The three action views get debounced click
 * listeners that all forward the tapped view to target.onClick, which tells them apart by id. No
 * view is stored on the target, so unbind only clears its own references and detaches the
 * listeners. A second unbind call throws.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class TreeGameSharePopWindow_ViewBinding implements Unbinder {
  private TreeGameSharePopWindow target;

  private View viewShareWx;

  private View viewShareWxCircle;

  private View viewCancel;

  @UiThread
  public TreeGameSharePopWindow_ViewBinding(final TreeGameSharePopWindow target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is absent from source, so a layout lacking any of the
    // three ids fails at bind time.
    view = Utils.findRequiredView(source, R.id.share_wx, "method 'onClick'");
    viewShareWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wx_circle, "method 'onClick'");
    viewShareWxCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TreeGameSharePopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners drops their captured references to the target.
    viewShareWx.setOnClickListener(null);
    viewShareWx = null;
    viewShareWxCircle.setOnClickListener(null);
    viewShareWxCircle = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
