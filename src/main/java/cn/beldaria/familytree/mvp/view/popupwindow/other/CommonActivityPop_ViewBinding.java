/*
 * ButterKnife binding for CommonActivityPop. The detail image is both a bound field and a click
 * source, the close icon is only a click source, and both clicks go to the popup's onViewClicked.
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

/**
 * 通用活动弹出框
 */
public class CommonActivityPop_ViewBinding implements Unbinder {
  private CommonActivityPop target;

  private View viewDetail;

  private View viewDismiss;

  @UiThread
  public CommonActivityPop_ViewBinding(CommonActivityPop target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener; castView then checks that the view is an
    // ImageView and throws if it is not.
    view = Utils.findRequiredView(source, R.id.iv_detail, "field 'ivDetail' and method 'onViewClicked'");
    target.ivDetail = Utils.castView(view, R.id.iv_detail, "field 'ivDetail'", ImageView.class);
    viewDetail = view;
    // Debouncing ignores a repeat click before the main thread's next pass, so one tap cannot open
    // the detail page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dismiss, "method 'onViewClicked'");
    viewDismiss = view;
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
    CommonActivityPop target = this.target;
    // Unbinding twice throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDetail = null;

    // Removing the listeners drops the anonymous classes' references to the popup.
    viewDetail.setOnClickListener(null);
    viewDetail = null;
    viewDismiss.setOnClickListener(null);
    viewDismiss = null;
  }
}
