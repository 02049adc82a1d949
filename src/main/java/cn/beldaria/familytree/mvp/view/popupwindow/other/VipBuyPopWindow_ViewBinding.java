/*
 * Connects VipBuyPopWindow's view fields and its click handler to views under a source view. Each
 * required view is found by id and cast to the type of its field. The more-details, buy and
 * proxy-buy views also get a debouncing listener that forwards to target.onViewClicked, which
 * tells them apart by view id. unbind nulls every bound field, detaches those three listeners and
 * may run only once.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.other;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.other.radioView.VipBuyPopRadioView;

public class VipBuyPopWindow_ViewBinding implements Unbinder {
  private VipBuyPopWindow target;

  /**
   * The three clickable views are held here, apart from the target's fields, so unbind can still
   * reach them after those fields are nulled.
   */
  private View viewMoreDetails;

  private View viewBuy;

  private View viewBuyProxy;

  @UiThread
  public VipBuyPopWindow_ViewBinding(final VipBuyPopWindow target, View source) {
    this.target = target;

    View view;
    target.vrv = Utils.findRequiredViewAsType(source, R.id.vrv, "field 'vrv'", VipBuyPopRadioView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Where one view is both a field and a click target, it is looked up once and then cast, so
    // the field and the listener share the same View.
    view = Utils.findRequiredView(source, R.id.tv_vip_more_details, "field 'tvVipMoreDetails' and method 'onViewClicked'");
    target.tvVipMoreDetails = Utils.castView(view, R.id.tv_vip_more_details, "field 'tvVipMoreDetails'", TextView.class);
    viewMoreDetails = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until a re-enable step posted
    // to the main thread has run. A quick double tap on buy therefore reaches onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVipZupuPower = Utils.findRequiredViewAsType(source, R.id.tv_vip_zupu_power, "field 'tvVipZupuPower'", TextView.class);
    target.rvVipType = Utils.findRequiredViewAsType(source, R.id.rv_vip_type, "field 'rvVipType'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    viewBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_proxy, "field 'tvBuyProxy' and method 'onViewClicked'");
    target.tvBuyProxy = Utils.castView(view, R.id.tv_buy_proxy, "field 'tvBuyProxy'", TextView.class);
    viewBuyProxy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipBuyPopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vrv = null;
    target.tvTitle = null;
    target.tvVipMoreDetails = null;
    target.tvVipZupuPower = null;
    target.rvVipType = null;
    target.tvBuy = null;
    target.tvBuyProxy = null;

    // Detaching the listeners drops their references to the target held through these views.
    viewMoreDetails.setOnClickListener(null);
    viewMoreDetails = null;
    viewBuy.setOnClickListener(null);
    viewBuy = null;
    viewBuyProxy.setOnClickListener(null);
    viewBuyProxy = null;
  }
}
