/*
 * Attaches one debounced click listener to tv_next that forwards to the guide window's
 * onViewClicked. unbind clears it, and a second unbind throws.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.familyTree;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class FamilyTreeGuideNewPopWindow_ViewBinding implements Unbinder {
  private FamilyTreeGuideNewPopWindow target;

  private View nextView;

  @UiThread
  public FamilyTreeGuideNewPopWindow_ViewBinding(final FamilyTreeGuideNewPopWindow target,
      View source) {
    this.target = target;

    View view;
    // Throws at bind time if the inflated layout has no tv_next.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    nextView = view;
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
    // target being null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    nextView.setOnClickListener(null);
    nextView = null;
  }
}
