/*
 * Connects a PayTypePopWindow to its view. Each of the three labels is looked up, cast to
 * ChangeSizeTextView and stored on the popup. Those labels and the root layout all send clicks to
 * the single onClick, which tells them apart by id. Each listener is debounced, and each clickable
 * view is kept so unbind can detach its listener. unbind nulls the popup's fields and listeners
 * and may run only once.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.common;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.common.ChangeSizeTextView;

public class PayTypePopWindow_ViewBinding implements Unbinder {
  private PayTypePopWindow target;

  private View viewCancleTv;

  private View viewShareWxTv;

  private View viewShareWxxciclerTv;

  private View viewRootRl;

  @UiThread
  public PayTypePopWindow_ViewBinding(PayTypePopWindow target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so an error for a missing id says what
    // needed that view.
    view = Utils.findRequiredView(source, R.id.cancle_tv, "field 'tvCancel' and method 'onClick'");
    // castView throws if the view is not a ChangeSizeTextView, so the layout must use that class
    // for these ids.
    target.tvCancel = Utils.castView(view, R.id.cancle_tv, "field 'tvCancel'", ChangeSizeTextView.class);
    viewCancleTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wx_tv, "field 'tvWx' and method 'onClick'");
    target.tvWx = Utils.castView(view, R.id.share_wx_tv, "field 'tvWx'", ChangeSizeTextView.class);
    viewShareWxTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wxxcicler_tv, "field 'tvAliPay' and method 'onClick'");
    target.tvAliPay = Utils.castView(view, R.id.share_wxxcicler_tv, "field 'tvAliPay'", ChangeSizeTextView.class);
    viewShareWxxciclerTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The root layout is only a click target, not a field, so it is found but never cast.
    view = Utils.findRequiredView(source, R.id.root_rl, "method 'onClick'");
    viewRootRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayTypePopWindow target = this.target;
    // Guards against a second unbind, after which the target and every kept view are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvWx = null;
    target.tvAliPay = null;

    viewCancleTv.setOnClickListener(null);
    viewCancleTv = null;
    viewShareWxTv.setOnClickListener(null);
    viewShareWxTv = null;
    viewShareWxxciclerTv.setOnClickListener(null);
    viewShareWxxciclerTv = null;
    viewRootRl.setOnClickListener(null);
    viewRootRl = null;
  }
}
