/*
 * Looks up the occupation RecyclerView for FamilyClanSearchJobFragment under a root view and
 * clears that field on unbind.
 */
package cn.beldaria.familytree.mvp.view.fragment.contact;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class FamilyClanSearchJobFragment_ViewBinding implements Unbinder {
  private FamilyClanSearchJobFragment target;

  @UiThread
  public FamilyClanSearchJobFragment_ViewBinding(FamilyClanSearchJobFragment target, View source) {
    this.target = target;

    // Throws if rv_types is absent under source or is not a RecyclerView.
    target.rvTypes = Utils.findRequiredViewAsType(source, R.id.rv_types, "field 'rvTypes'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyClanSearchJobFragment target = this.target;
    // Clearing target before the field makes a second unbind throw instead of quietly repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTypes = null;
  }
}
