/*
 * ButterKnife binding for FamilyTreeBgFunPopWindow: it fills the ftfv and ivFirstOpen fields from
 * the inflated source and routes ftfv clicks to onViewClicked. unbind clears the fields and the
 * listener again, and may run only once.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.other;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.family.familyTreeFunctionView.FamilyTreeFunctionView;

public class FamilyTreeBgFunPopWindow_ViewBinding implements Unbinder {
  private FamilyTreeBgFunPopWindow target;

  private View ftfvView;

  @UiThread
  public FamilyTreeBgFunPopWindow_ViewBinding(FamilyTreeBgFunPopWindow target, View source) {
    this.target = target;

    View view;
    // The single ftfv lookup serves both the field and the click method. It is kept in ftfvView so
    // unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.ftfv, "field 'ftfv' and method 'onViewClicked'");
    target.ftfv = Utils.castView(view, R.id.ftfv, "field 'ftfv'", FamilyTreeFunctionView.class);
    ftfvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivFirstOpen = Utils.findRequiredViewAsType(source, R.id.iv_first_open, "field 'ivFirstOpen'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyTreeBgFunPopWindow target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ftfv = null;
    target.ivFirstOpen = null;

    ftfvView.setOnClickListener(null);
    ftfvView = null;
  }
}
