/*
 * Connects UserMainPageFragment's annotated fields to views in its inflated layout, and sends
 * clicks on ll_no_data and tv_more_leave_word to onViewClicked. The constructor looks up each view
 * by id and fails when a required view is missing or has another type. unbind nulls the fields and
 * detaches both listeners, and it may run only once.
 */
package cn.beldaria.familytree.mvp.view.fragment.userInfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class UserMainPageFragment_ViewBinding implements Unbinder {
  private UserMainPageFragment target;

  /**
   * Kept so that unbind can remove the click listener set on this view.
   */
  private View viewLlNoData;

  private View viewTvMoreData;

  @UiThread
  public UserMainPageFragment_ViewBinding(final UserMainPageFragment target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rvTimeRecord = Utils.findRequiredViewAsType(source, R.id.rv_time_record, "field 'rvTimeRecord'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_no_data, "field 'llNoData' and method 'onViewClicked'");
    target.llNoData = Utils.castView(view, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    viewLlNoData = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlLeaveWord = Utils.findRequiredViewAsType(source, R.id.rl_leave_word, "field 'rlLeaveWord'", RelativeLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_leave_word, "field 'tvMoreData' and method 'onViewClicked'");
    target.tvMoreData = Utils.castView(view, R.id.tv_more_leave_word, "field 'tvMoreData'", TextView.class);
    viewTvMoreData = view;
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
    UserMainPageFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.rvTimeRecord = null;
    target.llNoData = null;
    target.rlLeaveWord = null;
    target.tvNoData = null;
    target.tvMoreData = null;

    // Listeners are removed before the references are dropped, so a later click cannot reach the
    // unbound fragment.
    viewLlNoData.setOnClickListener(null);
    viewLlNoData = null;
    viewTvMoreData.setOnClickListener(null);
    viewTvMoreData = null;
  }
}
