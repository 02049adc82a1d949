/*
 * Finds the fragment's web view in the inflated layout, assigns it to the fragment's field, and
 * clears that field when unbound.
 */
package cn.beldaria.familytree.fragment.main.genealogy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.defaultwebview.DefaultZupuWKWebView;

public class DefaultGenealogyTreeFragment_ViewBinding implements Unbinder {
  private DefaultGenealogyTreeFragment target;

  @UiThread
  public DefaultGenealogyTreeFragment_ViewBinding(DefaultGenealogyTreeFragment target,
      View source) {
    this.target = target;

    // Fails if the layout has no view with this id or the view is not a DefaultZupuWKWebView.
    target.genealogy_tree_defaultview = Utils.findRequiredViewAsType(source, R.id.genealogy_tree_defaultview, "field 'genealogy_tree_defaultview'", DefaultZupuWKWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DefaultGenealogyTreeFragment target = this.target;
    // Dropping the target on the first call makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.genealogy_tree_defaultview = null;
  }
}
