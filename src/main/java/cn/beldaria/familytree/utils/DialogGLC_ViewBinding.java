/*
 * Binds DialogGLC's annotated fields and click handling to views under a source View. Each
 * required view is looked up by id and, where a field needs it, cast to its type. Each clickable
 * view gets a DebouncingOnClickListener that forwards to DialogGLC.onClick. unbind reverses this
 * once by clearing the target's fields and the listeners; a second call throws
 * IllegalStateException.
 */
package cn.beldaria.familytree.utils;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.carbs.android.gregorianlunarcalendar.library.view.GregorianLunarCalendarView;
import cn.beldaria.familytree.R;

public class DialogGLC_ViewBinding implements Unbinder {
  private DialogGLC target;

  /**
   * These view references are kept only so that unbind can detach their listeners.
   */
  private View gregorianView;
  private View lunarView;
  private View getDataView;
  private View cancelView;

  @UiThread
  public DialogGLC_ViewBinding(final DialogGLC target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails, with the description string in its message, if the id is missing
    // from the source view.
    view = Utils.findRequiredView(source, R.id.gregorian_bt, "field 'gregorianBt' and method 'onClick'");
    target.gregorianBt = Utils.castView(view, R.id.gregorian_bt, "field 'gregorianBt'", TextView.class);
    gregorianView = view;
    // The debouncing listener drops further clicks until its posted re-enable runs, then calls
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lunar_bt, "field 'lunarBt' and method 'onClick'");
    target.lunarBt = Utils.castView(view, R.id.lunar_bt, "field 'lunarBt'", TextView.class);
    lunarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvGregorian = Utils.findRequiredViewAsType(source, R.id.tv_gregorian, "field 'tvGregorian'", TextView.class);
    target.tvLunar = Utils.findRequiredViewAsType(source, R.id.tv_lunar_bt, "field 'tvLunar'", TextView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendarView'", GregorianLunarCalendarView.class);
    // The confirm and cancel buttons have no field in DialogGLC, so only the listener is set and
    // kept.
    view = Utils.findRequiredView(source, R.id.button_get_data, "method 'onClick'");
    getDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogGLC target = this.target;
    // Clearing target first makes a second unbind fail at once instead of touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gregorianBt = null;
    target.lunarBt = null;
    target.tvGregorian = null;
    target.tvLunar = null;
    target.calendarView = null;

    gregorianView.setOnClickListener(null);
    gregorianView = null;
    lunarView.setOnClickListener(null);
    lunarView = null;
    getDataView.setOnClickListener(null);
    getDataView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
