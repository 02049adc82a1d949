/*
 * Connects a CommonInputTextPopWindow to its inflated layout. The constructor finds the title,
 * commit and input views by id and stores them in the window's fields, then sends clicks on the
 * commit and cancel views to the window's onViewClicked. unbind undoes this once, clearing the
 * fields and the listeners.
 */
package cn.beldaria.familytree.mvp.view.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class CommonInputTextPopWindow_ViewBinding implements Unbinder {
  private CommonInputTextPopWindow target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View commitView;

  /**
   * The window has no field for the cancel view, so this is the only reference through which
   * unbind can detach its listener.
   */
  private View cancelView;

  @UiThread
  public CommonInputTextPopWindow_ViewBinding(final CommonInputTextPopWindow target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One lookup feeds both the tvCommit field and the click handler. findRequiredView throws if
    // the id is absent, and the message names what needed it.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    cancelView = view;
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
    CommonInputTextPopWindow target = this.target;
    // target is nulled right after this check, so a second unbind throws here instead of touching
    // views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCommit = null;
    target.etInput = null;

    commitView.setOnClickListener(null);
    commitView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
