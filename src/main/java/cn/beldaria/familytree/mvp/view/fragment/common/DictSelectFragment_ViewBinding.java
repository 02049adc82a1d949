/*
 * Connects DictSelectFragment's rvTypes field to the R.id.rv_types view of the given layout and
 * clears it again on unbind. The lookup throws if that view is absent or is not a RecyclerView.
 */
package cn.beldaria.familytree.mvp.view.fragment.common;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class DictSelectFragment_ViewBinding implements Unbinder {
  private DictSelectFragment target;

  @UiThread
  public DictSelectFragment_ViewBinding(DictSelectFragment target, View source) {
    this.target = target;

    target.rvTypes = Utils.findRequiredViewAsType(source, R.id.rv_types, "field 'rvTypes'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DictSelectFragment target = this.target;
    // unbind works once; target is cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTypes = null;
  }
}
