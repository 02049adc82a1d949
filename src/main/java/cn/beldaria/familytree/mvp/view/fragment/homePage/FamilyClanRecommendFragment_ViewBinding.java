/*
 * Connects a FamilyClanRecommendFragment to its inflated layout. The constructor finds the intro
 * text, the recommendation list and the join button by id, stores them in the fragment's fields,
 * and hooks the join and jump views to the fragment's onViewClicked with the tapped view. unbind
 * undoes this once.
 */
package cn.beldaria.familytree.mvp.view.fragment.homePage;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class FamilyClanRecommendFragment_ViewBinding implements Unbinder {
  private FamilyClanRecommendFragment target;

  private View tvJoinView;

  /**
   * The fragment has no field for tv_jump, so this is the only reference to it, and unbind needs
   * it to remove the listener.
   */
  private View tvJumpView;

  @UiThread
  public FamilyClanRecommendFragment_ViewBinding(final FamilyClanRecommendFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvFamilyClanIntro = Utils.findRequiredViewAsType(source, R.id.tv_family_clan_intro, "field 'tvFamilyClanIntro'", TextView.class);
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_join, "field 'tvJoin' and method 'onViewClicked'");
    target.tvJoin = Utils.castView(view, R.id.tv_join, "field 'tvJoin'", TextView.class);
    tvJoinView = view;
    // The debouncing wrapper ignores a click that lands before an earlier one has been handled, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jump, "method 'onViewClicked'");
    tvJumpView = view;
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
    FamilyClanRecommendFragment target = this.target;
    // target is cleared first, so a second unbind throws here instead of reaching the view fields
    // that are already null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFamilyClanIntro = null;
    target.rvRecommend = null;
    target.tvJoin = null;

    tvJoinView.setOnClickListener(null);
    tvJoinView = null;
    tvJumpView.setOnClickListener(null);
    tvJumpView = null;
  }
}
