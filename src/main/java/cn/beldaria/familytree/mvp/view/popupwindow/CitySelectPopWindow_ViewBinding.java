/*
 * Assigns the province, city and area wheels from the inflated layout to the CitySelectPopWindow's
 * fields. It also makes the finish button call onViewClicked, which takes no view argument because
 * only one button is bound. Unbind clears the fields and the button listener.
 */
package cn.beldaria.familytree.mvp.view.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.zupuWheelView.ZpWheelView;

public class CitySelectPopWindow_ViewBinding implements Unbinder {
  private CitySelectPopWindow target;

  private View viewFinish;

  @UiThread
  public CitySelectPopWindow_ViewBinding(final CitySelectPopWindow target, View source) {
    this.target = target;

    View view;
    target.wvProvince = Utils.findRequiredViewAsType(source, R.id.wv_province, "field 'wvProvince'", ZpWheelView.class);
    target.wvCity = Utils.findRequiredViewAsType(source, R.id.wv_city, "field 'wvCity'", ZpWheelView.class);
    target.wvArea = Utils.findRequiredViewAsType(source, R.id.wv_area, "field 'wvArea'", ZpWheelView.class);
    // The finish button has no field on the popup. Its reference is kept here only so the listener
    // can be detached later.
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
    viewFinish = view;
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
    // Unbinding twice throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvProvince = null;
    target.wvCity = null;
    target.wvArea = null;

    viewFinish.setOnClickListener(null);
    viewFinish = null;
  }
}
