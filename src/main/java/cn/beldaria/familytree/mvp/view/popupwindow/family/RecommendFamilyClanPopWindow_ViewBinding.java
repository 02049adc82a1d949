/*
 * Binds RecommendFamilyClanPopWindow's grid to its rvRecommend field and routes taps on iv_cancel
 * and tv_start to onViewClicked, which separates them by id. ButterKnife.bind in the window's
 * constructor creates this object before the adapter is attached, so rv_recommend must exist in
 * the layout at that point.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.family;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class RecommendFamilyClanPopWindow_ViewBinding implements Unbinder {
  private RecommendFamilyClanPopWindow target;

  private View viewCancel;

  private View viewStart;

  @UiThread
  public RecommendFamilyClanPopWindow_ViewBinding(RecommendFamilyClanPopWindow target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if rv_recommend is missing or is not a RecyclerView.
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start, "method 'onViewClicked'");
    viewStart = view;
    // A repeat tap that arrives before the debounce resets is dropped, so one double tap on start
    // does not report the selection twice.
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
    RecommendFamilyClanPopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecommend = null;

    // Listeners are removed before the view references are dropped. Calling unbind again throws at
    // the check above.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewStart.setOnClickListener(null);
    viewStart = null;
  }
}
