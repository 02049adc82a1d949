/*
 * Binds and releases the PayTypePop view fields that carry @BindView. The constructor looks up
 * each ID in the given view and stores the result on the target, and unbind sets them back to
 * null.
 */
package cn.beldaria.familytree.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class PayTypePop_ViewBinding implements Unbinder {
  private PayTypePop target;

  @UiThread
  public PayTypePop_ViewBinding(PayTypePop target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field when the ID is absent
    // or the view has another type, so the layout must contain all ten views.
    target.tvMyAmount = Utils.findRequiredViewAsType(source, R.id.tv_my_amount, "field 'tvMyAmount'", TextView.class);
    target.ivGreenAmount = Utils.findRequiredViewAsType(source, R.id.iv_green_amount, "field 'ivGreenAmount'", ImageView.class);
    target.ivGreenZfb = Utils.findRequiredViewAsType(source, R.id.iv_green_zfb, "field 'ivGreenZfb'", ImageView.class);
    target.ivGreenWx = Utils.findRequiredViewAsType(source, R.id.iv_green_wx, "field 'ivGreenWx'", ImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rlAmount = Utils.findRequiredViewAsType(source, R.id.rl_amount, "field 'rlAmount'", RelativeLayout.class);
    target.rlZfb = Utils.findRequiredViewAsType(source, R.id.rl_zfb, "field 'rlZfb'", RelativeLayout.class);
    target.rlWx = Utils.findRequiredViewAsType(source, R.id.rl_wx, "field 'rlWx'", RelativeLayout.class);
    target.rlPaytype = Utils.findRequiredViewAsType(source, R.id.rl_paytype, "field 'rlPaytype'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayTypePop target = this.target;
    // A second unbind throws, because target is cleared before the fields; after unbinding,
    // PayTypePop methods that touch these fields meet nulls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMyAmount = null;
    target.ivGreenAmount = null;
    target.ivGreenZfb = null;
    target.ivGreenWx = null;
    target.ivClose = null;
    target.ivBack = null;
    target.rlAmount = null;
    target.rlZfb = null;
    target.rlWx = null;
    target.rlPaytype = null;
  }
}
