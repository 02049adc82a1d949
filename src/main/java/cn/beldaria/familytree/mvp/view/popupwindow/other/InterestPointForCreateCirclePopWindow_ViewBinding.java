/*
 * ButterKnife binding for InterestPointForCreateCirclePopWindow: it fills rvMainInterest from the
 * inflated source and sends iv_back and tv_start clicks through debounced listeners to
 * onViewClicked, which tells them apart by view id. unbind clears the field and the listeners, and
 * may run only once.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.other;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class InterestPointForCreateCirclePopWindow_ViewBinding implements Unbinder {
  private InterestPointForCreateCirclePopWindow target;

  private View backView;

  private View startView;

  @UiThread
  public InterestPointForCreateCirclePopWindow_ViewBinding(
      InterestPointForCreateCirclePopWindow target, View source) {
    this.target = target;

    View view;
    target.rvMainInterest = Utils.findRequiredViewAsType(source, R.id.rv_main_interest, "field 'rvMainInterest'", RecyclerView.class);
    // The back and start views are kept only so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start, "method 'onViewClicked'");
    startView = view;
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
    InterestPointForCreateCirclePopWindow target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMainInterest = null;

    // Detaching stops later clicks from reaching a window whose fields are now null.
    backView.setOnClickListener(null);
    backView = null;
    startView.setOnClickListener(null);
    startView = null;
  }
}
