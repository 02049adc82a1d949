/*
 * Connects FamilyMemorialTypePopWindow to its inflated layout. ButterKnife.bind in the popup's
 * constructor creates this binding, which assigns lvItems and sends clicks on the cancel, finish
 * and add views to the popup's onViewClicked. It keeps each clicked view so that unbind can detach
 * their listeners and drop the references.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.family;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class FamilyMemorialTypePopWindow_ViewBinding implements Unbinder {
  private FamilyMemorialTypePopWindow target;

  private View viewTvCancel;

  private View viewTvFinish;

  private View viewTvAdd;

  @UiThread
  public FamilyMemorialTypePopWindow_ViewBinding(final FamilyMemorialTypePopWindow target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout or, for the typed lookup, if the
    // view is not a RecyclerView.
    target.lvItems = Utils.findRequiredViewAsType(source, R.id.lv_items, "field 'lvItems'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewTvCancel = view;
    // The debouncing listener ignores rapid repeat taps, so a quick double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
    viewTvFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    viewTvAdd = view;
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
    FamilyMemorialTypePopWindow target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvItems = null;

    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvFinish.setOnClickListener(null);
    viewTvFinish = null;
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
  }
}
