/*
 * Binds FindCircleActivity to its layout. The recommendation list, the rank-type radio group and
 * the ranking list are looked up by id into the activity's fields. The back, search and more views
 * get debounced listeners that all call onViewClicked. The three click views are kept in fields
 * because unbind needs them to detach the listeners after it nulls the activity's fields, and a
 * second unbind throws.
 */
package cn.beldaria.familytree.mvp.view.activity.familyClan;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class FindCircleActivity_ViewBinding implements Unbinder {
  private FindCircleActivity target;

  private View viewIvBack;

  private View viewRlSearch;

  private View viewTvRecommendMore;

  @UiThread
  public FindCircleActivity_ViewBinding(final FindCircleActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is absent or the view is of another class,
    // so the activity can use these fields without null checks once binding succeeds.
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
    target.rgRankType = Utils.findRequiredViewAsType(source, R.id.rg_rank_type, "field 'rgRankType'", RadioGroup.class);
    target.rvRank = Utils.findRequiredViewAsType(source, R.id.rv_rank, "field 'rvRank'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'onViewClicked'");
    viewRlSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recommend_more, "method 'onViewClicked'");
    viewTvRecommendMore = view;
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
    FindCircleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecommend = null;
    target.rgRankType = null;
    target.rvRank = null;

    // Clearing listeners removes each view's reference to the activity held by the anonymous
    // listener.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRlSearch.setOnClickListener(null);
    viewRlSearch = null;
    viewTvRecommendMore.setOnClickListener(null);
    viewTvRecommendMore = null;
  }
}
