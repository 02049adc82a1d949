/*
 * Wires the two text fields of a GenealogyAdapter.ViewHolder to tv_name and tv_father in one row,
 * and nulls them in unbind. A missing or mistyped view makes the constructor throw, and a second
 * unbind throws because the holder reference is already cleared.
 */
package cn.beldaria.familytree.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class GenealogyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GenealogyAdapter.ViewHolder target;

  @UiThread
  public GenealogyAdapter$ViewHolder_ViewBinding(GenealogyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_father = Utils.findRequiredViewAsType(source, R.id.tv_father, "field 'tv_father'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GenealogyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_father = null;
  }
}
