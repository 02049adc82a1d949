/*
 * Fills HeadHolder's two text views and its relative layout from the inflated header view passed
 * to ButterKnife.bind, and nulls them on unbind.
 */
package cn.beldaria.familytree.ui.activity.my.poster;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class MyTuiGuangActivity$HeadHolder_ViewBinding implements Unbinder {
  private MyTuiGuangActivity.HeadHolder target;

  @UiThread
  public MyTuiGuangActivity$HeadHolder_ViewBinding(MyTuiGuangActivity.HeadHolder target, View source) {
    this.target = target;

    target.mYueTv = Utils.findRequiredViewAsType(source, R.id.tuiguang_yue_tv, "field 'mYueTv'", TextView.class);
    target.mFuBiTv = Utils.findRequiredViewAsType(source, R.id.tuiguang_fubi_tv, "field 'mFuBiTv'", TextView.class);
    target.mVipRl = Utils.findRequiredViewAsType(source, R.id.tuiguang_vip_rl, "field 'mVipRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTuiGuangActivity.HeadHolder target = this.target;
    // A second unbind throws because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYueTv = null;
    target.mFuBiTv = null;
    target.mVipRl = null;
  }
}
