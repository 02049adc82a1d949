/*
 * Fills the rvHistory field of an EntryRelationHistoryPopWindow from its layout by id. It fails if
 * the view is missing or is not a RecyclerView. unbind clears the field once, and a second call
 * throws IllegalStateException.
 */
package cn.beldaria.familytree.mvp.view.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class EntryRelationHistoryPopWindow_ViewBinding implements Unbinder {
  private EntryRelationHistoryPopWindow target;

  @UiThread
  public EntryRelationHistoryPopWindow_ViewBinding(EntryRelationHistoryPopWindow target,
      View source) {
    this.target = target;

    // No click wiring happens here; the window sets its own dismiss listener on the root view.
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EntryRelationHistoryPopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHistory = null;
  }
}
