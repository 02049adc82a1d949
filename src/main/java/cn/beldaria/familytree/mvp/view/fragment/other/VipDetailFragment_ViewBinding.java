/*
 * Finds each bound view in the inflated layout, assigns it to the matching fragment field and
 * routes clicks on both operate views to the fragment's onClick through debouncing listeners.
 * unbind reverses this by nulling every field and detaching both click listeners, and a second
 * unbind throws.
 */
package cn.beldaria.familytree.mvp.view.fragment.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.common.ChangeSizeTextView;

public class VipDetailFragment_ViewBinding implements Unbinder {
  private VipDetailFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the fragment's
   * fields have been cleared.
   */
  private View vipOperateView;
  private View operateButtonView;

  @UiThread
  public VipDetailFragment_ViewBinding(VipDetailFragment target, View source) {
    this.target = target;

    // A required view that is missing from the layout, or has the wrong type, causes the lookup to
    // throw, and the message names the field.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", ChangeSizeTextView.class);
    target.tvVipType = Utils.findRequiredViewAsType(source, R.id.tv_vip_type, "field 'tvVipType'", ChangeSizeTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_vip_operate, "field 'tvVipOperate' and method 'onClick'");
    target.tvVipOperate = Utils.castView(view, R.id.tv_vip_operate, "field 'tvVipOperate'", ChangeSizeTextView.class);
    vipOperateView = view;
    // DebouncingOnClickListener drops rapid repeated taps, so the buy popup is not opened twice by
    // a single double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvVipNumber = Utils.findRequiredViewAsType(source, R.id.tv_vip_number, "field 'tvVipNumber'", TextView.class);
    target.tvVipTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_time, "field 'tvVipTime'", ChangeSizeTextView.class);
    target.tvOperateText = Utils.findRequiredViewAsType(source, R.id.tv_operate_text, "field 'tvOperateText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_operate_button, "field 'tvOperateButton' and method 'onClick'");
    target.tvOperateButton = Utils.castView(view, R.id.tv_operate_button, "field 'tvOperateButton'", ChangeSizeTextView.class);
    operateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.rvVipList = Utils.findRequiredViewAsType(source, R.id.rv_vip_list, "field 'rvVipList'", RecyclerView.class);
    target.rlVipBg = Utils.findRequiredViewAsType(source, R.id.rl_vip_bg, "field 'rlVipBg'", RelativeLayout.class);
    target.ivVipIcon = Utils.findRequiredViewAsType(source, R.id.iv_vip_icon, "field 'ivVipIcon'", ImageView.class);
    target.tvRightRemind = Utils.findRequiredViewAsType(source, R.id.tv_right_remind, "field 'tvRightRemind'", ChangeSizeTextView.class);
    target.rvVipPower = Utils.findRequiredViewAsType(source, R.id.rv_vip_power, "field 'rvVipPower'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipDetailFragment target = this.target;
    // Clearing target first makes a second unbind call fail fast instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserName = null;
    target.tvVipType = null;
    target.tvVipOperate = null;
    target.tvVipNumber = null;
    target.tvVipTime = null;
    target.tvOperateText = null;
    target.tvOperateButton = null;
    target.rvVipList = null;
    target.rlVipBg = null;
    target.ivVipIcon = null;
    target.tvRightRemind = null;
    target.rvVipPower = null;

    // Detaching the listeners releases the anonymous classes, which capture the fragment.
    vipOperateView.setOnClickListener(null);
    vipOperateView = null;
    operateButtonView.setOnClickListener(null);
    operateButtonView = null;
  }
}
