/*
 * Looks up the time-record list, its pull-to-refresh container and the empty-data label in the
 * fragment's view and stores them on the fragment's fields. Unbind clears those fields again so
 * the fragment no longer holds the views.
 */
package cn.beldaria.familytree.mvp.view.fragment.homePage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TimeRecordFragment_ViewBinding implements Unbinder {
  private TimeRecordFragment target;

  @UiThread
  public TimeRecordFragment_ViewBinding(TimeRecordFragment target, View source) {
    this.target = target;

    target.rvTimeRecord = Utils.findRequiredViewAsType(source, R.id.rv_time_record, "field 'rvTimeRecord'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeRecordFragment target = this.target;
    // A binding can be cleared only once. A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTimeRecord = null;
    target.refreshlayout = null;
    target.tvNoData = null;
  }
}
