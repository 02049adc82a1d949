/*
 * Binds the views of ChinaZupuBankActivity from a source view into the activity's fields, and
 * routes taps on six views to the activity's onViewClicked through debouncing listeners. The
 * constructor does all lookups and listener setup in one pass, and keeps each clickable view in a
 * private field. unbind later uses those fields to detach the listeners, and clears both the
 * activity's fields and its own. A binding can be unbound only once; a second call throws.
 */
package cn.beldaria.familytree.mvp.view.activity.zupu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.family.FamilyNoticeSwitchView;
import cn.beldaria.familytree.view.zupu.ChinaMapScaleView;

public class ChinaZupuBankActivity_ViewBinding implements Unbinder {
  private ChinaZupuBankActivity target;

  /**
   * Each private View field holds one clickable view found in the constructor, kept only so unbind
   * can remove its listener.
   */
  private View ivBackView;

  private View rlSearchView;

  private View tvFullListView;

  private View tvExchangeHotZupuView;

  private View tvMoreLocalRecordView;

  private View llMyZupuView;

  @UiThread
  public ChinaZupuBankActivity_ViewBinding(ChinaZupuBankActivity target, View source) {
    this.target = target;

    View view;
    target.vpBanner = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'vpBanner'", ViewPager.class);
    target.llVpItem = Utils.findRequiredViewAsType(source, R.id.ll_vp_item, "field 'llVpItem'", LinearLayout.class);
    target.rvRecommendZupu = Utils.findRequiredViewAsType(source, R.id.rv_recommend_zupu, "field 'rvRecommendZupu'", RecyclerView.class);
    target.rgZupuList = Utils.findRequiredViewAsType(source, R.id.rg_zupu_list, "field 'rgZupuList'", RadioGroup.class);
    target.rvZupuList = Utils.findRequiredViewAsType(source, R.id.rv_zupu_list, "field 'rvZupuList'", RecyclerView.class);
    target.ivProvinceDataAvatar = Utils.findRequiredViewAsType(source, R.id.iv_province_data_avatar, "field 'ivProvinceDataAvatar'", ImageView.class);
    target.ivProvinceDataText = Utils.findRequiredViewAsType(source, R.id.tv_province_data_text, "field 'ivProvinceDataText'", TextView.class);
    target.ivProvinceData = Utils.findRequiredViewAsType(source, R.id.tv_province_data, "field 'ivProvinceData'", TextView.class);
    target.cmsv = Utils.findRequiredViewAsType(source, R.id.cmsv, "field 'cmsv'", ChinaMapScaleView.class);
    target.rvZupuHot = Utils.findRequiredViewAsType(source, R.id.rv_zupu_hot, "field 'rvZupuHot'", RecyclerView.class);
    target.rvLocalRecord = Utils.findRequiredViewAsType(source, R.id.rv_local_record, "field 'rvLocalRecord'", RecyclerView.class);
    target.fnsvRemind = Utils.findRequiredViewAsType(source, R.id.fnsv_remind, "field 'fnsvRemind'", FamilyNoticeSwitchView.class);
    target.nsvBigSearch = Utils.findRequiredViewAsType(source, R.id.nsv_big_search, "field 'nsvBigSearch'", NestedScrollView.class);
    target.ivMyAvatar = Utils.findRequiredViewAsType(source, R.id.iv_my_avatar, "field 'ivMyAvatar'", ImageView.class);
    target.tvMyZupuCount = Utils.findRequiredViewAsType(source, R.id.tv_my_zupu_count, "field 'tvMyZupuCount'", TextView.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // iv_back is looked up once and used twice: cast into the activity's ivBack field, and kept in
    // ivBackView as a click target.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores further taps until its posted re-enable runs, so a quick
    // double tap reaches onViewClicked once; p0 is the tapped view, which onViewClicked tells
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvProvinceName = Utils.findRequiredViewAsType(source, R.id.tv_province_name, "field 'tvProvinceName'", TextView.class);
    // map is bound as a plain View, with no type check, because the field needs no narrower type.
    target.map = Utils.findRequiredView(source, R.id.zupu_map, "field 'map'");
    // This view and the four below are bound only for clicks: the activity gets no field for them,
    // and all share the same onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'onViewClicked'");
    rlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_full_list, "method 'onViewClicked'");
    tvFullListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange_hot_zupu, "method 'onViewClicked'");
    tvExchangeHotZupuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_local_record, "method 'onViewClicked'");
    tvMoreLocalRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_zupu, "method 'onViewClicked'");
    llMyZupuView = view;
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
    // target is copied and the field nulled before the clearing starts, so a repeated unbind meets
    // null and throws instead of clearing twice.
    ChinaZupuBankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpBanner = null;
    target.llVpItem = null;
    target.rvRecommendZupu = null;
    target.rgZupuList = null;
    target.rvZupuList = null;
    target.ivProvinceDataAvatar = null;
    target.ivProvinceDataText = null;
    target.ivProvinceData = null;
    target.cmsv = null;
    target.rvZupuHot = null;
    target.rvLocalRecord = null;
    target.fnsvRemind = null;
    target.nsvBigSearch = null;
    target.ivMyAvatar = null;
    target.tvMyZupuCount = null;
    target.rlHeader = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.tvProvinceName = null;
    target.map = null;

    // Removing each listener drops the anonymous listener, which captures the activity, so the
    // views no longer reference it after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
    tvFullListView.setOnClickListener(null);
    tvFullListView = null;
    tvExchangeHotZupuView.setOnClickListener(null);
    tvExchangeHotZupuView = null;
    tvMoreLocalRecordView.setOnClickListener(null);
    tvMoreLocalRecordView = null;
    llMyZupuView.setOnClickListener(null);
    llMyZupuView = null;
  }
}
