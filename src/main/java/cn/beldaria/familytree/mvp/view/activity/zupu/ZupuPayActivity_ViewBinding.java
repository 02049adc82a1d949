/*
 * Connects ZupuPayActivity's annotated fields to views in the given source by id, and routes taps
 * on the pay, back and selection views to its onViewClicked. The constructor does all lookups at
 * once, so the activity's fields are usable only after it returns. unbind reverses everything and
 * may run only once per binding.
 */
package cn.beldaria.familytree.mvp.view.activity.zupu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.common.RoundImageView;

public class ZupuPayActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bindings are active; unbind clears it and uses it to detect a second call.
   */
  private ZupuPayActivity target;

  /**
   * Held, like the two views below, so unbind can detach its click listener.
   */
  private View payMoneyView;

  private View backView;

  private View showSelectView;

  @UiThread
  public ZupuPayActivity_ViewBinding(final ZupuPayActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the id is missing or the view has the wrong type; the quoted
    // text names the field in that error.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", RoundImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvHasWatermark = Utils.findRequiredViewAsType(source, R.id.tv_has_watermark, "field 'tvHasWatermark'", TextView.class);
    target.tvZupuPrice = Utils.findRequiredViewAsType(source, R.id.tv_zupu_price, "field 'tvZupuPrice'", TextView.class);
    target.rvVip = Utils.findRequiredViewAsType(source, R.id.rv_vip, "field 'rvVip'", RecyclerView.class);
    target.tvZupuIndex = Utils.findRequiredViewAsType(source, R.id.tv_zupu_index, "field 'tvZupuIndex'", TextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvSelectVip = Utils.findRequiredViewAsType(source, R.id.tv_select_vip, "field 'tvSelectVip'", TextView.class);
    target.tvSelectSaveMoney = Utils.findRequiredViewAsType(source, R.id.tv_select_save_money, "field 'tvSelectSaveMoney'", TextView.class);
    target.tvOpenVipRemind = Utils.findRequiredViewAsType(source, R.id.tv_open_vip_remind, "field 'tvOpenVipRemind'", TextView.class);
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", TextView.class);
    target.tvNormalVipSavePrice = Utils.findRequiredViewAsType(source, R.id.tv_normal_vip_save_price, "field 'tvNormalVipSavePrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_money, "method 'onViewClicked'");
    payMoneyView = view;
    // The debouncing listener ignores a click that follows another too closely, so a fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_show_select, "method 'onViewClicked'");
    showSelectView = view;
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
    ZupuPayActivity target = this.target;
    // A second unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvName = null;
    target.tvHasWatermark = null;
    target.tvZupuPrice = null;
    target.rvVip = null;
    target.tvZupuIndex = null;
    target.ivVip = null;
    target.tvSelectVip = null;
    target.tvSelectSaveMoney = null;
    target.tvOpenVipRemind = null;
    target.tvAllMoney = null;
    target.tvNormalVipSavePrice = null;

    // Removing the listeners drops their references to the activity; each view reference is then
    // cleared.
    payMoneyView.setOnClickListener(null);
    payMoneyView = null;
    backView.setOnClickListener(null);
    backView = null;
    showSelectView.setOnClickListener(null);
    showSelectView = null;
  }
}
