/*
 * Connects ZupuBuyPopWindow to its inflated content view. The constructor finds each required view
 * by id, stores it on the window's fields, and sends clicks on eight views through debouncing
 * listeners to the window's single onViewClicked method. Those eight views are also kept here,
 * because five of them have no window field and unbind needs every one of them to detach its
 * listener. unbind clears the window's fields and listeners and can run only once; a second call
 * throws.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.zupu;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class ZupuBuyPopWindow_ViewBinding implements Unbinder {
  /**
   * The window whose fields get filled. unbind sets this to null, and that null is also how a
   * repeated unbind is detected.
   */
  private ZupuBuyPopWindow target;

  /**
   * Clickable views held so unbind can remove their listeners. dismissView through
   * superVipPriceView have no field on the window, so these are their only references.
   */
  private View normalPriceView;
  private View rlNormalVipPriceView;
  private View hasWatermarkView;
  private View dismissView;
  private View zupuIndexView;
  private View zupuSelectView;
  private View noWatermarkView;
  private View superVipPriceView;

  /**
   * Must run on the UI thread, with source as the inflated content. Each lookup throws if the id
   * is missing from source or the view has a different class, and the quoted text names the field
   * or method in that error. A layout change that drops or retypes any of these ids therefore
   * fails here, at bind time.
   */
  @UiThread
  public ZupuBuyPopWindow_ViewBinding(ZupuBuyPopWindow target, View source) {
    this.target = target;

    target.ivHasWatermark = Utils.findRequiredViewAsType(source, R.id.iv_have_watermark, "field 'ivHasWatermark'", ImageView.class);
    target.ivNoWatermark = Utils.findRequiredViewAsType(source, R.id.iv_no_watermark, "field 'ivNoWatermark'", ImageView.class);
    target.rvSelectZupu = Utils.findRequiredViewAsType(source, R.id.rv_select_zupu, "field 'rvSelectZupu'", RecyclerView.class);
    target.rlSelectZupu = Utils.findRequiredViewAsType(source, R.id.rl_select_zupu, "field 'rlSelectZupu'", RelativeLayout.class);
    target.llBuy = Utils.findRequiredViewAsType(source, R.id.ll_buy, "field 'llBuy'", LinearLayout.class);
    target.tvZupuIndex = Utils.findRequiredViewAsType(source, R.id.tv_zupu_index, "field 'tvZupuIndex'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlHasWatermark = Utils.findRequiredViewAsType(source, R.id.rl_has_watermark, "field 'rlHasWatermark'", RelativeLayout.class);
    target.rlNoWatermark = Utils.findRequiredViewAsType(source, R.id.rl_no_watermark, "field 'rlNoWatermark'", RelativeLayout.class);
    target.cbHasWatermark = Utils.findRequiredViewAsType(source, R.id.cb_has_watermark, "field 'cbHasWatermark'", CheckBox.class);
    target.cbNoWatermark = Utils.findRequiredViewAsType(source, R.id.cb_no_watermark, "field 'cbNoWatermark'", CheckBox.class);
    target.tvNormalVipSavePrice = Utils.findRequiredViewAsType(source, R.id.tv_normal_vip_save_price, "field 'tvNormalVipSavePrice'", TextView.class);
    target.tvNormalVipBasePrice = Utils.findRequiredViewAsType(source, R.id.tv_normal_vip_base_price, "field 'tvNormalVipBasePrice'", TextView.class);
    target.tvNormalVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_normal_vip_price, "field 'tvNormalVipPrice'", TextView.class);
    target.tvSuperVipSavePrice = Utils.findRequiredViewAsType(source, R.id.tv_super_vip_save_price, "field 'tvSuperVipSavePrice'", TextView.class);
    target.tvSuperVipBasePrice = Utils.findRequiredViewAsType(source, R.id.tv_super_vip_base_price, "field 'tvSuperVipBasePrice'", TextView.class);
    target.tvSuperVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_super_vip_price, "field 'tvSuperVipPrice'", TextView.class);
    target.rlNoVipBuy = Utils.findRequiredViewAsType(source, R.id.rl_no_vip_buy, "field 'rlNoVipBuy'", RelativeLayout.class);
    target.rlNormalVipBuy = Utils.findRequiredViewAsType(source, R.id.rl_normal_vip_buy, "field 'rlNormalVipBuy'", RelativeLayout.class);
    target.rlSuperVipBuy = Utils.findRequiredViewAsType(source, R.id.rl_super_vip_buy, "field 'rlSuperVipBuy'", RelativeLayout.class);
    // A view that is both a field and a click target is found once without a type, cast into the
    // field, kept for unbind, and then given a listener.
    View view = Utils.findRequiredView(source, R.id.tv_normal_price, "field 'tvNormalPrice' and method 'onViewClicked'");
    target.tvNormalPrice = Utils.castView(view, R.id.tv_normal_price, "field 'tvNormalPrice'", TextView.class);
    normalPriceView = view;
    // The debouncing listener drops a repeat click that arrives before the main thread has handled
    // the previous one. Every click passes the view itself, so onViewClicked has to branch on
    // v.getId() to tell the eight sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNoVipText = Utils.findRequiredViewAsType(source, R.id.tv_no_vip_text, "field 'tvNoVipText'", TextView.class);
    target.tvNormalVipText = Utils.findRequiredViewAsType(source, R.id.tv_normal_vip_text, "field 'tvNormalVipText'", TextView.class);
    target.tvSuperVipText = Utils.findRequiredViewAsType(source, R.id.tv_super_vip_text, "field 'tvSuperVipText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_normal_vip_price, "field 'rlNormalVipPrice' and method 'onViewClicked'");
    target.rlNormalVipPrice = Utils.castView(view, R.id.rl_normal_vip_price, "field 'rlNormalVipPrice'", RelativeLayout.class);
    rlNormalVipPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_has_watermark, "field 'vHasWatermark' and method 'onViewClicked'");
    // vHasWatermark is a plain View field, so it is stored without a cast.
    target.vHasWatermark = view;
    hasWatermarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Click-only views are looked up just to attach a listener and are never stored on the window.
    view = Utils.findRequiredView(source, R.id.iv_dismiss, "method 'onViewClicked'");
    dismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zupu_index, "method 'onViewClicked'");
    zupuIndexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zupu_select, "method 'onViewClicked'");
    zupuSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_no_watermark, "method 'onViewClicked'");
    noWatermarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_super_vip_price, "method 'onViewClicked'");
    superVipPriceView = view;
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
    // this.target is read and cleared before anything else, so a second call throws instead of
    // running against null fields.
    ZupuBuyPopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the window holds no view references, and any later use of these
    // fields sees null.
    target.ivHasWatermark = null;
    target.ivNoWatermark = null;
    target.rvSelectZupu = null;
    target.rlSelectZupu = null;
    target.llBuy = null;
    target.tvZupuIndex = null;
    target.tvTitle = null;
    target.rlHasWatermark = null;
    target.rlNoWatermark = null;
    target.cbHasWatermark = null;
    target.cbNoWatermark = null;
    target.tvNormalVipSavePrice = null;
    target.tvNormalVipBasePrice = null;
    target.tvNormalVipPrice = null;
    target.tvSuperVipSavePrice = null;
    target.tvSuperVipBasePrice = null;
    target.tvSuperVipPrice = null;
    target.rlNoVipBuy = null;
    target.rlNormalVipBuy = null;
    target.rlSuperVipBuy = null;
    target.tvNormalPrice = null;
    target.tvNoVipText = null;
    target.tvNormalVipText = null;
    target.tvSuperVipText = null;
    target.rlNormalVipPrice = null;
    target.vHasWatermark = null;

    // Each anonymous listener holds the window, so removing the listeners keeps the views from
    // keeping it reachable. These fields are non-null only between construction and the first
    // unbind, which the target check above guarantees.
    normalPriceView.setOnClickListener(null);
    normalPriceView = null;
    rlNormalVipPriceView.setOnClickListener(null);
    rlNormalVipPriceView = null;
    hasWatermarkView.setOnClickListener(null);
    hasWatermarkView = null;
    dismissView.setOnClickListener(null);
    dismissView = null;
    zupuIndexView.setOnClickListener(null);
    zupuIndexView = null;
    zupuSelectView.setOnClickListener(null);
    zupuSelectView = null;
    noWatermarkView.setOnClickListener(null);
    noWatermarkView = null;
    superVipPriceView.setOnClickListener(null);
    superVipPriceView = null;
  }
}
