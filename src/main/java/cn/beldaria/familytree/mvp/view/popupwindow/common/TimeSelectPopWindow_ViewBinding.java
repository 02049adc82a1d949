/*
 * Connects a TimeSelectPopWindow to its inflated layout. The constructor looks up five WheelViews
 * and two LinearLayouts by id and writes them into the target's fields. It then gives the cancel
 * and ensure views debouncing click listeners, and both listeners forward the clicked View to
 * target.onViewClicked. unbind undoes all of this and may run only once.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.common;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.common.WheelView;

public class TimeSelectPopWindow_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value marks the bindings as already
   * released, so a second unbind throws.
   */
  private TimeSelectPopWindow target;

  /**
   * Stored only so that unbind can remove its listener later. The target gets no field for this
   * view.
   */
  private View viewCancel;

  private View viewEnsure;

  @UiThread
  public TimeSelectPopWindow_ViewBinding(TimeSelectPopWindow target, View source) {
    this.target = target;

    View view;
    // If an id is absent or the view has a different type, findRequiredViewAsType throws an
    // exception that names the field. A layout missing any of these ids therefore fails here at
    // bind time.
    target.wvYear = Utils.findRequiredViewAsType(source, R.id.wv_year, "field 'wvYear'", WheelView.class);
    target.wvMonth = Utils.findRequiredViewAsType(source, R.id.wv_month, "field 'wvMonth'", WheelView.class);
    target.wvDay = Utils.findRequiredViewAsType(source, R.id.wv_day, "field 'wvDay'", WheelView.class);
    target.wvHour = Utils.findRequiredViewAsType(source, R.id.wv_hour, "field 'wvHour'", WheelView.class);
    target.wvMinute = Utils.findRequiredViewAsType(source, R.id.wv_minute, "field 'wvMinute'", WheelView.class);
    target.llHour = Utils.findRequiredViewAsType(source, R.id.ll_hour, "field 'llHour'", LinearLayout.class);
    target.llMinute = Utils.findRequiredViewAsType(source, R.id.ll_minute, "field 'llMinute'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewCancel = view;
    // The listener captures the constructor's target parameter rather than the field. It keeps
    // reaching the target until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ensure, "method 'onViewClicked'");
    viewEnsure = view;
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
    // Copied to a local before the field is cleared, because the target's fields still have to be
    // nulled below.
    TimeSelectPopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvYear = null;
    target.wvMonth = null;
    target.wvDay = null;
    target.wvHour = null;
    target.wvMinute = null;
    target.llHour = null;
    target.llMinute = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewEnsure.setOnClickListener(null);
    viewEnsure = null;
  }
}
