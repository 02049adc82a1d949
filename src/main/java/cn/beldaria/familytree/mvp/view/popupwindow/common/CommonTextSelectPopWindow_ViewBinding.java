/*
 * Wires a CommonTextSelectPopWindow to its inflated view. The constructor finds the type list and
 * card views and stores them on the popup, then sends clicks on the root layout to onViewClicked
 * through a debouncing listener. unbind undoes all of this and may run only once.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.common;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class CommonTextSelectPopWindow_ViewBinding implements Unbinder {
  private CommonTextSelectPopWindow target;

  private View viewRlRoot;

  @UiThread
  public CommonTextSelectPopWindow_ViewBinding(CommonTextSelectPopWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, so a
    // layout change fails at bind time rather than on first use.
    target.rvTypes = Utils.findRequiredViewAsType(source, R.id.rv_types, "field 'rvTypes'", RecyclerView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cardView'", CardView.class);
    view = Utils.findRequiredView(source, R.id.rl_root, "method 'onViewClicked'");
    // The root view is kept so unbind can remove its click listener later.
    viewRlRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonTextSelectPopWindow target = this.target;
    // A second unbind call fails here, because every field it would clear is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTypes = null;
    target.cardView = null;

    viewRlRoot.setOnClickListener(null);
    viewRlRoot = null;
  }
}
