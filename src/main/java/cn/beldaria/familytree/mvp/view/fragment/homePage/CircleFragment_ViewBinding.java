/*
 * Binds a CircleFragment's inflated layout onto its view fields and routes clicks on seven views
 * to its onViewClicked method, then undoes both in unbind. The constructor looks up each id under
 * the source view. A missing id makes the lookup throw, and the description string names the field
 * or method in that error. Views that only carry a click handler are kept in private fields of
 * this binding, so unbind can detach their listeners. unbind is meant to run once after
 * construction; a second call throws IllegalStateException.
 */
package cn.beldaria.familytree.mvp.view.fragment.homePage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CircleFragment_ViewBinding implements Unbinder {
  private CircleFragment target;

  /**
   * Views that have a click listener attached. unbind needs these references to remove the
   * listeners, and most of these views have no matching field on the fragment.
   */
  private View rlTitleView;
  private View ivCreateView;
  private View ivSearchView;
  private View tvRecommendMoreView;
  private View rlJoinView;
  private View rlCreateView;
  private View ivBackView;

  /**
   * Runs on the UI thread while the fragment's view exists. It fills the fragment's fields first,
   * and every click-bound view is stored before its listener is set.
   */
  @UiThread
  public CircleFragment_ViewBinding(final CircleFragment target, View source) {
    this.target = target;

    // A single local is reused for every view that gets a listener, and each one is copied into
    // its own field before the next lookup.
    View view;
    target.rvMyJoin = Utils.findRequiredViewAsType(source, R.id.rv_my_join, "field 'rvMyJoin'", RecyclerView.class);
    target.tvMyCircleCount = Utils.findRequiredViewAsType(source, R.id.tv_my_circle_count, "field 'tvMyCircleCount'", TextView.class);
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
    target.rvRank = Utils.findRequiredViewAsType(source, R.id.rv_rank, "field 'rvRank'", RecyclerView.class);
    target.rvTopic = Utils.findRequiredViewAsType(source, R.id.rv_topic, "field 'rvTopic'", RecyclerView.class);
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
    target.rgTypeTop = Utils.findRequiredViewAsType(source, R.id.rg_type_top, "field 'rgTypeTop'", RadioGroup.class);
    target.rgRankType = Utils.findRequiredViewAsType(source, R.id.rg_rank_type, "field 'rgRankType'", RadioGroup.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    // rl_title is both a field and a click target. It is looked up once as a plain View and then
    // cast, and castView throws if the layout holds a different type.
    view = Utils.findRequiredView(source, R.id.rl_title, "field 'rlTitle' and method 'onViewClicked'");
    target.rlTitle = Utils.castView(view, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    rlTitleView = view;
    // The debouncing listener filters out rapid repeat clicks before they reach the fragment. All
    // seven handlers forward to the same onViewClicked, which tells the views apart by the View
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llNoMyCircle = Utils.findRequiredViewAsType(source, R.id.ll_no_my_circle, "field 'llNoMyCircle'", LinearLayout.class);
    target.llNewUser = Utils.findRequiredViewAsType(source, R.id.ll_new_user, "field 'llNewUser'", LinearLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // iv_create has no fragment field; it is bound only for its click, so the description mentions
    // just the method.
    view = Utils.findRequiredView(source, R.id.iv_create, "method 'onViewClicked'");
    ivCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recommend_more, "method 'onViewClicked'");
    tvRecommendMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_join, "method 'onViewClicked'");
    rlJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_create, "method 'onViewClicked'");
    rlCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last click target; unbind releases these seven views in the same order as the
    // constructor bound them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the views so the fragment no longer holds the destroyed layout. Subclasses that
   * override this must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    CircleFragment target = this.target;
    // Guards against a double unbind, because the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest of the work means any later call hits the guard above.
    this.target = null;

    target.rvMyJoin = null;
    target.tvMyCircleCount = null;
    target.rvRecommend = null;
    target.rvRank = null;
    target.rvTopic = null;
    target.rgType = null;
    target.rgTypeTop = null;
    target.rgRankType = null;
    target.rlHeader = null;
    target.rlTitle = null;
    target.llNoMyCircle = null;
    target.llNewUser = null;
    target.appbar = null;
    target.smartRefreshLayout = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures the fragment and would otherwise keep it reachable from the view.
    rlTitleView.setOnClickListener(null);
    rlTitleView = null;
    ivCreateView.setOnClickListener(null);
    ivCreateView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    tvRecommendMoreView.setOnClickListener(null);
    tvRecommendMoreView = null;
    rlJoinView.setOnClickListener(null);
    rlJoinView = null;
    rlCreateView.setOnClickListener(null);
    rlCreateView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
