/*
 * Binds the neighbour feed's list and refresh layout from the inflated root view, and clears both
 * in unbind. Required lookups throw if an id is missing or has the wrong type. There are no click
 * bindings here.
 */
package cn.beldaria.familytree.mvp.view.fragment.family;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NeighboursFragment_ViewBinding implements Unbinder {
  private NeighboursFragment fragment;

  @UiThread
  public NeighboursFragment_ViewBinding(NeighboursFragment fragment, View source) {
    this.fragment = fragment;

    fragment.rvDynamic = Utils.findRequiredViewAsType(source, R.id.rv_dynamic, "field 'rvDynamic'", RecyclerView.class);
    fragment.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NeighboursFragment fragment = this.fragment;
    // Bindings can be cleared once only; a repeat call throws.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call fails the check above.
    this.fragment = null;

    fragment.rvDynamic = null;
    fragment.refreshlayout = null;
  }
}
