/*
 * Connects HistoryTodayActivity's annotated fields and its click handler to views in the inflated
 * layout, and later disconnects them. The constructor looks up each required view by id, assigns
 * four of them to the activity's fields and gives the back, previous-day and next-day views
 * debounced listeners that all call onViewClicked. Those three views are kept here so unbind can
 * remove their listeners. unbind clears the activity's fields and these references, and it may run
 * only once per binding.
 */
package cn.beldaria.familytree.mvp.view.activity.bigFamilyClan;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HistoryTodayActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private HistoryTodayActivity target;

  private View ivBackView;

  private View tvPreDayView;

  private View tvNextDayView;

  @UiThread
  public HistoryTodayActivity_ViewBinding(final HistoryTodayActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view has another type; the quoted
    // description names the field in that error.
    target.rvHistoryToday = Utils.findRequiredViewAsType(source, R.id.rv_history_today, "field 'rvHistoryToday'", RecyclerView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.tvToday = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tvToday'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has moved on, so a
    // fast double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pre_day, "method 'onViewClicked'");
    tvPreDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_day, "method 'onViewClicked'");
    tvNextDayView = view;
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
    HistoryTodayActivity target = this.target;
    // A second call fails here instead of touching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHistoryToday = null;
    target.llNoData = null;
    target.tvToday = null;
    target.refreshLayout = null;

    // Removing each listener drops the anonymous listener's reference to the activity along with
    // the view reference.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvPreDayView.setOnClickListener(null);
    tvPreDayView = null;
    tvNextDayView.setOnClickListener(null);
    tvNextDayView = null;
  }
}
