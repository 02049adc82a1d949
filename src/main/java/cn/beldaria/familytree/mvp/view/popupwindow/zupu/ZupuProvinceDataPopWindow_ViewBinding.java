/*
 * Connects the pop-up's annotated fields and click handler to the views of an inflated layout, and
 * undoes that wiring in unbind. The constructor looks up each view in source by id and stores it
 * in the target's field. It keeps the two clickable views so their listeners can be removed later.
 * Both clickable views call target.onViewClicked through a debouncing listener, which ignores
 * rapid repeat taps.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.zupu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class ZupuProvinceDataPopWindow_ViewBinding implements Unbinder {
  private ZupuProvinceDataPopWindow target;

  private View viewZupuCount;

  private View viewDismiss;

  @UiThread
  public ZupuProvinceDataPopWindow_ViewBinding(final ZupuProvinceDataPopWindow target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // and names the quoted field in the message.
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", TextView.class);
    target.ivProvinceDataAvatar = Utils.findRequiredViewAsType(source, R.id.iv_province_data_avatar, "field 'ivProvinceDataAvatar'", ImageView.class);
    target.tvProvinceDataText = Utils.findRequiredViewAsType(source, R.id.tv_province_data_text, "field 'tvProvinceDataText'", TextView.class);
    target.tvProvinceData = Utils.findRequiredViewAsType(source, R.id.tv_province_data, "field 'tvProvinceData'", TextView.class);
    target.tvZongqinData = Utils.findRequiredViewAsType(source, R.id.tv_zongqin_data, "field 'tvZongqinData'", TextView.class);
    target.tvProvinceZupuCount = Utils.findRequiredViewAsType(source, R.id.tv_province_zupu_count, "field 'tvProvinceZupuCount'", TextView.class);
    target.cmsv = Utils.findRequiredViewAsType(source, R.id.cmsv, "field 'cmsv'", ImageView.class);
    // The count row is both a bound field and a click target, so it is fetched once and then cast.
    view = Utils.findRequiredView(source, R.id.ll_zupu_count, "field 'llZupuCount' and method 'onViewClicked'");
    target.llZupuCount = Utils.castView(view, R.id.ll_zupu_count, "field 'llZupuCount'", LinearLayout.class);
    viewZupuCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The dismiss button has no field; it is held only in viewDismiss so unbind can clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_dismiss, "method 'onViewClicked'");
    viewDismiss = view;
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
    ZupuProvinceDataPopWindow target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProvince = null;
    target.ivProvinceDataAvatar = null;
    target.tvProvinceDataText = null;
    target.tvProvinceData = null;
    target.tvZongqinData = null;
    target.tvProvinceZupuCount = null;
    target.cmsv = null;
    target.llZupuCount = null;

    // Listeners are detached so the views no longer hold a reference back to the pop-up.
    viewZupuCount.setOnClickListener(null);
    viewZupuCount = null;
    viewDismiss.setOnClickListener(null);
    viewDismiss = null;
  }
}
