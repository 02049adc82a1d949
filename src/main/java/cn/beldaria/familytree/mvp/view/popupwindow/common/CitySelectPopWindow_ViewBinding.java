/*
 * Binds the city popup's three wheel views and its finish button, and routes button clicks through
 * a debouncing listener to onViewClicked. unbind undoes all of this. The lookups are required, so
 * a layout missing one of these ids fails at bind time instead of leaving a null field.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.common;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.zupu.zupuWheelView.ZpWheelView;

public class CitySelectPopWindow_ViewBinding implements Unbinder {
  private CitySelectPopWindow target;

  private View viewTvFinish;

  @UiThread
  public CitySelectPopWindow_ViewBinding(final CitySelectPopWindow target, View source) {
    this.target = target;

    View view;
    target.wvProvince = Utils.findRequiredViewAsType(source, R.id.wv_province, "field 'wvProvince'", ZpWheelView.class);
    target.wvCity = Utils.findRequiredViewAsType(source, R.id.wv_city, "field 'wvCity'", ZpWheelView.class);
    target.wvArea = Utils.findRequiredViewAsType(source, R.id.wv_area, "field 'wvArea'", ZpWheelView.class);
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
    // Kept so that unbind can detach the click listener later.
    viewTvFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CitySelectPopWindow target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvProvince = null;
    target.wvCity = null;
    target.wvArea = null;

    viewTvFinish.setOnClickListener(null);
    viewTvFinish = null;
  }
}
