/*
 * Connects HistoryTodayDetailActivity's annotated fields and its click handler to views in the
 * inflated layout, and undoes that in unbind. Ten views are looked up by id as required and
 * assigned to fields. The previous and next links are both fields and click targets, while back
 * and share are click targets only. All four clickable views get debounced listeners that forward
 * to onViewClicked, and they are kept here so unbind can remove those listeners after clearing the
 * fields.
 */
package cn.beldaria.familytree.mvp.view.activity.bigFamilyClan;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class HistoryTodayDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the binding was already released.
   */
  private HistoryTodayDetailActivity target;

  private View tvPreHistoryTodayView;

  private View tvNextHistoryTodayView;

  private View ivBackView;

  private View ivShareView;

  @UiThread
  public HistoryTodayDetailActivity_ViewBinding(final HistoryTodayDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted description
    // names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvHistoryTodayTitle = Utils.findRequiredViewAsType(source, R.id.tv_history_today_title, "field 'tvHistoryTodayTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvExploreCount = Utils.findRequiredViewAsType(source, R.id.tv_explore_count, "field 'tvExploreCount'", TextView.class);
    target.wvTopicDetail = Utils.findRequiredViewAsType(source, R.id.wv_topic_detail, "field 'wvTopicDetail'", WebView.class);
    // One lookup serves both the field and the listener. The description names both uses, so a
    // missing view reports the field and the method together.
    view = Utils.findRequiredView(source, R.id.tv_pre_history_today, "field 'tvPreHistoryToday' and method 'onViewClicked'");
    // castView throws if the view found is not a TextView, before any listener is attached.
    target.tvPreHistoryToday = Utils.castView(view, R.id.tv_pre_history_today, "field 'tvPreHistoryToday'", TextView.class);
    tvPreHistoryTodayView = view;
    // The debounced listener ignores repeat clicks until the main thread moves on, so a double tap
    // does not load the same neighbour twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_history_today, "field 'tvNextHistoryToday' and method 'onViewClicked'");
    target.tvNextHistoryToday = Utils.castView(view, R.id.tv_next_history_today, "field 'tvNextHistoryToday'", TextView.class);
    tvNextHistoryTodayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOtherTitle = Utils.findRequiredViewAsType(source, R.id.tv_other_title, "field 'tvOtherTitle'", TextView.class);
    target.rvOther = Utils.findRequiredViewAsType(source, R.id.rv_other, "field 'rvOther'", RecyclerView.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    // Back and share have no field, so only their view references are kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    ivShareView = view;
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
    HistoryTodayDetailActivity target = this.target;
    // A second unbind fails here instead of working on references already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity no longer holds the views after unbind.
    target.tvTitle = null;
    target.tvHistoryTodayTitle = null;
    target.tvTime = null;
    target.tvExploreCount = null;
    target.wvTopicDetail = null;
    target.tvPreHistoryToday = null;
    target.tvNextHistoryToday = null;
    target.tvOtherTitle = null;
    target.rvOther = null;
    target.nsv = null;

    // Each clickable view loses its listener, which held a reference to the activity, before the
    // stored reference is dropped.
    tvPreHistoryTodayView.setOnClickListener(null);
    tvPreHistoryTodayView = null;
    tvNextHistoryTodayView.setOnClickListener(null);
    tvNextHistoryTodayView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
