/*
 * Wires the tv_all and tv_mine views found in a source view to a FamilyDynamicExchangePopWindow,
 * routing clicks on either one to its onViewClicked(View), and unbind undoes that wiring. The
 * constructor runs on the UI thread with a source view that must contain both ids, and unbind may
 * run only once.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.family;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class FamilyDynamicExchangePopWindow_ViewBinding implements Unbinder {
  private FamilyDynamicExchangePopWindow target;

  private View tvAll;

  private View tvMine;

  @UiThread
  public FamilyDynamicExchangePopWindow_ViewBinding(FamilyDynamicExchangePopWindow target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the described method if the id is absent, so a
    // layout without tv_all stops binding here.
    view = Utils.findRequiredView(source, R.id.tv_all, "method 'onViewClicked'");
    tvAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine, "method 'onViewClicked'");
    tvMine = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvAll.setOnClickListener(null);
    tvAll = null;
    tvMine.setOnClickListener(null);
    tvMine = null;
  }
}
