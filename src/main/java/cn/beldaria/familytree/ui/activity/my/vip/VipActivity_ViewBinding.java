/*
 * Binds the VIP screen's views into the activity's fields and routes clicks on three views to the
 * activity's Click method. The constructor looks up each view and keeps a private reference to
 * every view it gives a listener. unbind later removes those listeners and nulls both the activity
 * fields and those references. unbind is meant for one call only; a second call throws.
 */
package cn.beldaria.familytree.ui.activity.my.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.MyTextView;

public class VipActivity_ViewBinding implements Unbinder {
  private VipActivity target;

  /**
   * Views that received click listeners here, kept only so unbind can detach the same listeners.
   */
  private View buyBtn2View;

  private View tuiguangView;

  private View backView;

  @UiThread
  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarName = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'mToolbarName'", TextView.class);
    // One lookup serves both the field and the click handler. The view is cast separately so a
    // wrong type is reported against the field.
    view = Utils.findRequiredView(source, R.id.vip_buy_btn2, "field 'mBuyBtn2' and method 'Click'");
    target.mBuyBtn2 = Utils.castView(view, R.id.vip_buy_btn2, "field 'mBuyBtn2'", Button.class);
    buyBtn2View = view;
    // DebouncingOnClickListener filters rapid repeated clicks and passes the rest to doClick,
    // which hands Click the view that was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    target.mTopTv = Utils.findRequiredViewAsType(source, R.id.vip_top_hiht_tv, "field 'mTopTv'", TextView.class);
    target.mPowerHihtTv = Utils.findRequiredViewAsType(source, R.id.vip_power_hiht_tv, "field 'mPowerHihtTv'", TextView.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vip_vp, "field 'mVp'", ViewPager.class);
    target.mRootRl = Utils.findRequiredViewAsType(source, R.id.vip_root_rl, "field 'mRootRl'", RelativeLayout.class);
    target.mPowerTv1 = Utils.findRequiredViewAsType(source, R.id.vippower_tv1, "field 'mPowerTv1'", MyTextView.class);
    target.mPowerTv2 = Utils.findRequiredViewAsType(source, R.id.vippower_tv2, "field 'mPowerTv2'", MyTextView.class);
    target.mPowerTv4 = Utils.findRequiredViewAsType(source, R.id.vippower_tv4, "field 'mPowerTv4'", MyTextView.class);
    target.mPowerTv5 = Utils.findRequiredViewAsType(source, R.id.vippower_tv5, "field 'mPowerTv5'", MyTextView.class);
    target.mPowerTv6 = Utils.findRequiredViewAsType(source, R.id.vippower_tv6, "field 'mPowerTv6'", MyTextView.class);
    // This view and the back view have no field on the activity; they are looked up only to attach
    // the click handler.
    view = Utils.findRequiredView(source, R.id.vip_tuiguang_iv, "method 'Click'");
    tuiguangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_back_view, "method 'Click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarName = null;
    target.mBuyBtn2 = null;
    target.mTopTv = null;
    target.mPowerHihtTv = null;
    target.mVp = null;
    target.mRootRl = null;
    target.mPowerTv1 = null;
    target.mPowerTv2 = null;
    target.mPowerTv4 = null;
    target.mPowerTv5 = null;
    target.mPowerTv6 = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the activity through target.
    buyBtn2View.setOnClickListener(null);
    buyBtn2View = null;
    tuiguangView.setOnClickListener(null);
    tuiguangView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
