/*
 * ButterKnife binding for the weather pop-up. The constructor assigns the required lv_items
 * ListView to the target and sends tv_cancel clicks through a debouncing listener to
 * onViewClicked. unbind clears both, and it can run only once.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.diary;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class DiaryWeatherSelectPopWindow_ViewBinding implements Unbinder {
  private DiaryWeatherSelectPopWindow target;

  private View viewTvCancel;

  @UiThread
  public DiaryWeatherSelectPopWindow_ViewBinding(final DiaryWeatherSelectPopWindow target,
      View source) {
    this.target = target;

    View view;
    target.lvItems = Utils.findRequiredViewAsType(source, R.id.lv_items, "field 'lvItems'", ListView.class);
    // If the layout has no tv_cancel view, this lookup throws, and the message names the bound
    // method.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewTvCancel = view;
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
    DiaryWeatherSelectPopWindow target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvItems = null;

    // Removing the listener drops the anonymous class's reference to the target.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
