/*
 * Binds a TreeGameAdExplainPopWindow to its layout. It fills the text and checkbox fields and
 * routes clicks on the wait and open-box buttons to onViewClicked. unbind clears those fields and
 * listeners and may run only once.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class TreeGameAdExplainPopWindow_ViewBinding implements Unbinder {
  private TreeGameAdExplainPopWindow target;

  private View viewWait;

  private View viewOpenBox;

  @UiThread
  public TreeGameAdExplainPopWindow_ViewBinding(final TreeGameAdExplainPopWindow target,
      View source) {
    this.target = target;

    View view;
    // Fails at bind time if the layout lacks either id or holds a view of another type at that id.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.cbRemindNext = Utils.findRequiredViewAsType(source, R.id.cb_remind_next, "field 'cbRemindNext'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ib_wait, "method 'onViewClicked'");
    viewWait = view;
    // Debounced so that a quick double tap reaches onViewClicked once; otherwise the listener
    // would be called twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_open_box, "method 'onViewClicked'");
    viewOpenBox = view;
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
    TreeGameAdExplainPopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.cbRemindNext = null;

    // Listeners are removed before the references are dropped, so a later tap on the layout can no
    // longer reach the window.
    viewWait.setOnClickListener(null);
    viewWait = null;
    viewOpenBox.setOnClickListener(null);
    viewOpenBox = null;
  }
}
