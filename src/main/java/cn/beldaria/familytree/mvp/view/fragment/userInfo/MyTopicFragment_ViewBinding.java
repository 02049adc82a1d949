/*
 * Connects MyTopicFragment's year label, list, no-data text and refresh layout to views looked up
 * by id in source. Each lookup requires the view to exist with the given type. unbind nulls those
 * fields and throws IllegalStateException if the bindings were already cleared.
 */
package cn.beldaria.familytree.mvp.view.fragment.userInfo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyTopicFragment_ViewBinding implements Unbinder {
  private MyTopicFragment target;

  @UiThread
  public MyTopicFragment_ViewBinding(MyTopicFragment target, View source) {
    this.target = target;

    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_time_record, "field 'rv'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTopicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so a repeated unbind fails the null check above.
    this.target = null;

    target.tvYear = null;
    target.rv = null;
    target.tvNoData = null;
    target.refreshlayout = null;
  }
}
