/*
 * Binds FcRecommendJoinActivity to its layout. The grid and the join button are looked up into the
 * activity's fields, and the join, back and create views get debounced listeners that all call
 * onViewClicked. The three click views are held so unbind can detach each listener. unbind then
 * nulls the two activity fields and throws if it is called again.
 */
package cn.beldaria.familytree.mvp.view.activity.familyClan;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class FcRecommendJoinActivity_ViewBinding implements Unbinder {
  private FcRecommendJoinActivity target;

  private View viewTvJoinFc;

  private View viewIvBack;

  private View viewTvCreateFc;

  @UiThread
  public FcRecommendJoinActivity_ViewBinding(final FcRecommendJoinActivity target, View source) {
    this.target = target;

    View view;
    target.rvRecommendFc = Utils.findRequiredViewAsType(source, R.id.rv_recommend_fc, "field 'rvRecommendFc'", RecyclerView.class);
    // The join button is both a field and a click target, so it is found once, cast to TextView
    // for the field and reused for the listener; the cast throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_join_fc, "field 'tvJoinFc' and method 'onViewClicked'");
    target.tvJoinFc = Utils.castView(view, R.id.tv_join_fc, "field 'tvJoinFc'", TextView.class);
    viewTvJoinFc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create_fc, "method 'onViewClicked'");
    viewTvCreateFc = view;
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
    // Nulling target first makes a second unbind throw instead of touching views that are already
    // cleared.
    FcRecommendJoinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecommendFc = null;
    target.tvJoinFc = null;

    viewTvJoinFc.setOnClickListener(null);
    viewTvJoinFc = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvCreateFc.setOnClickListener(null);
    viewTvCreateFc = null;
  }
}
