/*
 * Binds a TreeGameRulesPopWindow to its layout. It stores the rule list's RecyclerView on the
 * target and gives the close icon a debounced listener that forwards the tapped view to
 * target.onClick. unbind clears the field and the listener, and throws if called again.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class TreeGameRulesPopWindow_ViewBinding implements Unbinder {
  private TreeGameRulesPopWindow target;

  private View viewRuleClose;

  @UiThread
  public TreeGameRulesPopWindow_ViewBinding(final TreeGameRulesPopWindow target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the id is missing or is not a RecyclerView. This runs before the
    // target's constructor sets its layout manager.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.pop_rule_rv, "field 'mRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.pop_rule_close_iv, "method 'onClick'");
    viewRuleClose = view;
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
    TreeGameRulesPopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;

    viewRuleClose.setOnClickListener(null);
    viewRuleClose = null;
  }
}
