/*
 * Connects ChoosePayTypePopWindow's annotated fields and onClick method to the views of its
 * inflated layout, and ButterKnife.bind in the popup's constructor creates it. The constructor
 * looks up each id in source and assigns the target's package-private fields. It also attaches
 * debounced click listeners that forward to target.onClick. unbind reverses all of this, and only
 * once.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class ChoosePayTypePopWindow_ViewBinding implements Unbinder {
  private ChoosePayTypePopWindow target;

  /**
   * The six clickable views are kept so that unbind can remove their listeners.
   */
  private View viewFbRl;

  private View viewWxpayRl;

  private View viewCacleIv;

  private View viewBackIv;

  private View viewAlipayRl;

  private View viewYueRl;

  /**
   * Must run on the main thread, like any view access.
   */
  @UiThread
  public ChoosePayTypePopWindow_ViewBinding(final ChoosePayTypePopWindow target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source, and the quoted text names the field or
    // method in that error.
    target.mRootRl = Utils.findRequiredViewAsType(source, R.id.pop_choosepaytype_rl, "field 'mRootRl'", RelativeLayout.class);
    // One lookup serves both the field and the click handler for this id.
    view = Utils.findRequiredView(source, R.id.paytype_fb_rl, "field 'mFbRl' and method 'onClick'");
    target.mFbRl = Utils.castView(view, R.id.paytype_fb_rl, "field 'mFbRl'", RelativeLayout.class);
    viewFbRl = view;
    // Debouncing collapses rapid repeated clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.paytype_wxpay_rl, "field 'mWxRl' and method 'onClick'");
    target.mWxRl = Utils.castView(view, R.id.paytype_wxpay_rl, "field 'mWxRl'", RelativeLayout.class);
    viewWxpayRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The labels and check icons are fields only and get no click handlers.
    target.mYueTv = Utils.findRequiredViewAsType(source, R.id.paytype_yue_tv, "field 'mYueTv'", TextView.class);
    target.mFbTv = Utils.findRequiredViewAsType(source, R.id.paytype_fb_tv, "field 'mFbTv'", TextView.class);
    target.mYueIv = Utils.findRequiredViewAsType(source, R.id.paytype_yue_seleted_iv, "field 'mYueIv'", ImageView.class);
    target.mFbIv = Utils.findRequiredViewAsType(source, R.id.paytype_fb_seleted_iv, "field 'mFbIv'", ImageView.class);
    target.mAliIv = Utils.findRequiredViewAsType(source, R.id.paytype_ali_seleted_iv, "field 'mAliIv'", ImageView.class);
    target.mWxIv = Utils.findRequiredViewAsType(source, R.id.paytype_wx_seleted_iv, "field 'mWxIv'", ImageView.class);
    // The back, cancel, balance and "ali" rows get click handlers only; no field holds them.
    view = Utils.findRequiredView(source, R.id.choosepay_back_iv, "method 'onClick'");
    viewBackIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.choosepay_cacle_iv, "method 'onClick'");
    viewCacleIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.paytype_yue_rl, "method 'onClick'");
    viewYueRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.paytype_alipay_rl, "method 'onClick'");
    viewAlipayRl = view;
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
    ChoosePayTypePopWindow target = this.target;
    // A second unbind throws, because the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the popup's references to the views.
    target.mRootRl = null;
    target.mFbRl = null;
    target.mWxRl = null;
    target.mYueTv = null;
    target.mFbTv = null;
    target.mYueIv = null;
    target.mFbIv = null;
    target.mAliIv = null;
    target.mWxIv = null;

    // Removing the listeners stops the views from calling back into the popup after unbinding.
    viewFbRl.setOnClickListener(null);
    viewFbRl = null;
    viewWxpayRl.setOnClickListener(null);
    viewWxpayRl = null;
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
    viewCacleIv.setOnClickListener(null);
    viewCacleIv = null;
    viewYueRl.setOnClickListener(null);
    viewYueRl = null;
    viewAlipayRl.setOnClickListener(null);
    viewAlipayRl = null;
  }
}
