/*
 * Connects the people popup's list and select-all icon to the inflated content, and sends taps on
 * the select-all icon, tv_cancel and tv_finish to its onViewClicked. It runs within the popup's
 * constructor before the adapter is attached, so lvItems is already bound when the constructor
 * sets the layout manager and adapter on it.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.family;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class FamilyMemorialPeoplePopWindow_ViewBinding implements Unbinder {
  private FamilyMemorialPeoplePopWindow target;

  private View selectAllView;

  private View tvCancel;

  private View tvFinish;

  @UiThread
  public FamilyMemorialPeoplePopWindow_ViewBinding(FamilyMemorialPeoplePopWindow target,
      View source) {
    this.target = target;

    View view;
    target.lvItems = Utils.findRequiredViewAsType(source, R.id.lv_items, "field 'lvItems'", RecyclerView.class);
    // iv_select_all is both a bound field and a click source, so the view is found once, cast to
    // ImageView for the field, and kept as selectAllView for its listener.
    view = Utils.findRequiredView(source, R.id.iv_select_all, "field 'ivSelectAll' and method 'onViewClicked'");
    target.ivSelectAll = Utils.castView(view, R.id.iv_select_all, "field 'ivSelectAll'", ImageView.class);
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
    tvFinish = view;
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
    // A second unbind throws. refreshSelectAll reads ivSelectAll, and setMembers, the select-all
    // tap and row taps all call it, so none of them may run after the first unbind.
    FamilyMemorialPeoplePopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvItems = null;
    target.ivSelectAll = null;

    selectAllView.setOnClickListener(null);
    selectAllView = null;
    tvCancel.setOnClickListener(null);
    tvCancel = null;
    tvFinish.setOnClickListener(null);
    tvFinish = null;
  }
}
