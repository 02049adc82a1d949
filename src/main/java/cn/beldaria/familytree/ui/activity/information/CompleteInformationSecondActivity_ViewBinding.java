/*
 * Connects CompleteInformationSecondActivity's layout to its three view fields and its click
 * handler. The constructor resolves each required id in source and gives four views a
 * DebouncingOnClickListener that forwards to onViewClicked. unbind nulls the fields and removes
 * those listeners, and it throws IllegalStateException if called again.
 */
package cn.beldaria.familytree.ui.activity.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class CompleteInformationSecondActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the binding as released.
   */
  private CompleteInformationSecondActivity target;

  /**
   * These view references are held only so unbind can detach their listeners.
   */
  private View viewLlOriginAddress;

  private View viewLlPresentAddress;

  private View viewBtnNext;

  private View viewTvSkip;

  @UiThread
  public CompleteInformationSecondActivity_ViewBinding(
      final CompleteInformationSecondActivity target, View source) {
    this.target = target;

    View view;
    // If the layout lacks tv_skip, this fails with the quoted field and method description.
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'mTvSkip' and method 'onViewClicked'");
    target.mTvSkip = Utils.castView(view, R.id.tv_skip, "field 'mTvSkip'", TextView.class);
    viewTvSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both address labels are bound without a click listener.
    target.mTvOriginAddress = Utils.findRequiredViewAsType(source, R.id.tv_origin_address, "field 'mTvOriginAddress'", TextView.class);
    target.mTvPresenterAddress = Utils.findRequiredViewAsType(source, R.id.tv_presenter_address, "field 'mTvPresenterAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_origin_address, "method 'onViewClicked'");
    viewLlOriginAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_present_address, "method 'onViewClicked'");
    viewLlPresentAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    viewBtnNext = view;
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
    CompleteInformationSecondActivity target = this.target;
    // Stops a second unbind from touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSkip = null;
    target.mTvOriginAddress = null;
    target.mTvPresenterAddress = null;

    // Detaching the listeners means these views no longer reference the activity.
    viewTvSkip.setOnClickListener(null);
    viewTvSkip = null;
    viewLlOriginAddress.setOnClickListener(null);
    viewLlOriginAddress = null;
    viewLlPresentAddress.setOnClickListener(null);
    viewLlPresentAddress = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
