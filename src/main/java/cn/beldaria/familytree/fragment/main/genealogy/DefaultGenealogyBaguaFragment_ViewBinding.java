/*
 * ButterKnife binding for the bagua fragment: the constructor looks up the required web view by id
 * and assigns it to the fragment's field, and unbind clears it. A second unbind call is rejected.
 */
package cn.beldaria.familytree.fragment.main.genealogy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.defaultwebview.DefaultZupuWKWebView;

public class DefaultGenealogyBaguaFragment_ViewBinding implements Unbinder {
  private DefaultGenealogyBaguaFragment target;

  @UiThread
  public DefaultGenealogyBaguaFragment_ViewBinding(DefaultGenealogyBaguaFragment target,
      View source) {
    this.target = target;

    // Throws if the layout has no view with this id or if that view is not a DefaultZupuWKWebView.
    target.genealogy_bagua_defaultview = Utils.findRequiredViewAsType(source, R.id.genealogy_bagua_defaultview, "field 'genealogy_bagua_defaultview'", DefaultZupuWKWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DefaultGenealogyBaguaFragment target = this.target;
    // Clearing target first makes any later unbind fail fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.genealogy_bagua_defaultview = null;
  }
}
