/*
 * Binds FamilyTreePubNewWindow's views by hand. It looks up the list into the target's field and
 * wires the cancel icon to onViewClicked. unbind clears both and fails on a second call.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.familyTree;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class FamilyTreePubNewWindow_ViewBinding implements Unbinder {
  private FamilyTreePubNewWindow target;

  private View viewIvCancel;

  @UiThread
  public FamilyTreePubNewWindow_ViewBinding(final FamilyTreePubNewWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredView variants throw if the id is absent from the layout, naming the field or
    // method.
    target.rvDynamic = Utils.findRequiredViewAsType(source, R.id.rv_dynamic, "field 'rvDynamic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    viewIvCancel = view;
    // The debouncing listener drops further clicks that arrive right after one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyTreePubNewWindow target = this.target;
    // The target is nulled first, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDynamic = null;

    viewIvCancel.setOnClickListener(null);
    viewIvCancel = null;
  }
}
