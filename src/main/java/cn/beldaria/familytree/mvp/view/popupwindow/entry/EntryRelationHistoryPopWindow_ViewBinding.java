/*
 * Looks up the history popup's RecyclerView by its id in the inflated view, assigns it to
 * rvHistory, and clears it again on unbind.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.entry;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class EntryRelationHistoryPopWindow_ViewBinding implements Unbinder {
  private EntryRelationHistoryPopWindow target;

  @UiThread
  public EntryRelationHistoryPopWindow_ViewBinding(EntryRelationHistoryPopWindow target,
      View source) {
    this.target = target;

    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EntryRelationHistoryPopWindow target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHistory = null;
  }
}
