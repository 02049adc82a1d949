/*
 * Connects UpdateApkPopWindow to its layout. It fills the two text fields and gives cancle_iv and
 * update_iv debounced listeners that forward to target.onClick. unbind clears the fields and
 * detaches both listeners, and can run once.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class UpdateApkPopWindow_ViewBinding implements Unbinder {
  private UpdateApkPopWindow target;

  private View cancelView;
  private View updateView;

  @UiThread
  public UpdateApkPopWindow_ViewBinding(UpdateApkPopWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step; it is used for views that have a field
    // but no click handler.
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mContentTv'", TextView.class);
    target.mVersionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'mVersionTv'", TextView.class);
    // The cancel view is bound even when the popup has hidden it, since the view still exists in
    // the layout.
    view = Utils.findRequiredView(source, R.id.cancle_iv, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_iv, "method 'onClick'");
    updateView = view;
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
    UpdateApkPopWindow target = this.target;
    // A second unbind fails here because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentTv = null;
    target.mVersionTv = null;

    // Detaching the listeners drops their references to the popup.
    cancelView.setOnClickListener(null);
    cancelView = null;
    updateView.setOnClickListener(null);
    updateView = null;
  }
}
