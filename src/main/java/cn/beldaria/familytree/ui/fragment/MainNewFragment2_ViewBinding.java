/*
 * Butter Knife binding for MainNewFragment2: the constructor finds each view by id in source,
 * casts it and assigns the fragment's fields, and sends taps on nine views to target.onViewClick
 * through a DebouncingOnClickListener. It also keeps its own reference to each of those nine
 * views, so unbind can remove their listeners after clearing the fragment's fields. unbind may run
 * only once; a second call throws IllegalStateException.
 */
package cn.beldaria.familytree.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MainNewFragment2_ViewBinding implements Unbinder {
  private MainNewFragment2 target;

  /**
   * These nine references are held only so unbind can detach the click listeners it installed.
   */
  private View tjTextView;
  private View timelineTextView;
  private View tjImageView;
  private View timelineImageView;
  private View remindCountLayout;
  private View loadingBgView;
  private View topSearchCardView;
  private View messMoreView;
  private View postView;

  @UiThread
  public MainNewFragment2_ViewBinding(final MainNewFragment2 target, View source) {
    // target is final so the anonymous listeners below can capture it.
    this.target = target;

    target.mHomeInvateBanner = Utils.findRequiredViewAsType(source, R.id.home_invate_banner, "field 'mHomeInvateBanner'", ViewPager.class);
    target.mHomeSquareMessre = Utils.findRequiredViewAsType(source, R.id.home_square_messre, "field 'mHomeSquareMessre'", RecyclerView.class);
    target.mFuncRv = Utils.findRequiredViewAsType(source, R.id.home_function_rv, "field 'mFuncRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    // One local is reused for each clickable view: found, cast into the field, saved here, then
    // given a listener.
    View view;
    // The description names both the field and the method, so a missing view is reported with both
    // uses.
    view = Utils.findRequiredView(source, R.id.home_tj_tv, "field 'mTjTv' and method 'onViewClick'");
    target.mTjTv = Utils.castView(view, R.id.home_tj_tv, "field 'mTjTv'", TextView.class);
    tjTextView = view;
    // Butter Knife's debouncing listener ignores taps that arrive before it re-enables itself on
    // the main thread, so a quick double tap reaches onViewClick once; onViewClick tells the
    // sources apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_timeline_tv, "field 'mTimeLineTv' and method 'onViewClick'");
    target.mTimeLineTv = Utils.castView(view, R.id.home_timeline_tv, "field 'mTimeLineTv'", TextView.class);
    timelineTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // This view is bound as a plain View, so no cast is needed.
    target.mTjView = Utils.findRequiredView(source, R.id.tj_view, "field 'mTjView'");
    view = Utils.findRequiredView(source, R.id.tj_iv, "field 'mTjIv' and method 'onViewClick'");
    target.mTjIv = Utils.castView(view, R.id.tj_iv, "field 'mTjIv'", ImageView.class);
    tjImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.timeline_iv, "field 'mTimelineIv' and method 'onViewClick'");
    target.mTimelineIv = Utils.castView(view, R.id.timeline_iv, "field 'mTimelineIv'", ImageView.class);
    timelineImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mDynciacView = Utils.findRequiredView(source, R.id.timeline_view, "field 'mDynciacView'");
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.home_invate_rl_root, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.mLoadTv = Utils.findRequiredViewAsType(source, R.id.loading_tv, "field 'mLoadTv'", TextView.class);
    target.mLoadCountTv = Utils.findRequiredViewAsType(source, R.id.load_count_tv, "field 'mLoadCountTv'", TextView.class);
    target.mRoundTv = Utils.findRequiredViewAsType(source, R.id.round_tv, "field 'mRoundTv'", TextView.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbarLayout'", AppBarLayout.class);
    target.mRl = Utils.findRequiredViewAsType(source, R.id.total_rl, "field 'mRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.remind_count_rl, "field 'mRemindRl' and method 'onViewClick'");
    target.mRemindRl = Utils.castView(view, R.id.remind_count_rl, "field 'mRemindRl'", RelativeLayout.class);
    remindCountLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mRemindTv = Utils.findRequiredViewAsType(source, R.id.remind_count_tv, "field 'mRemindTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.loading_bg, "field 'loadingBg' and method 'onViewClick'");
    target.loadingBg = Utils.castView(view, R.id.loading_bg, "field 'loadingBg'", ImageView.class);
    loadingBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mDotLl = Utils.findRequiredViewAsType(source, R.id.dot_ll, "field 'mDotLl'", LinearLayout.class);
    // The last three clickable views have no fragment field; they are kept here only to carry the
    // click listener.
    view = Utils.findRequiredView(source, R.id.home_top_search_card, "method 'onViewClick'");
    topSearchCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mess_more_rl, "method 'onViewClick'");
    messMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_post, "method 'onViewClick'");
    postView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainNewFragment2 target = this.target;
    // A cleared target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are nulled so it no longer points at views from the layout being torn
    // down.
    target.mHomeInvateBanner = null;
    target.mHomeSquareMessre = null;
    target.mFuncRv = null;
    target.refreshLayout = null;
    target.mTjTv = null;
    target.mTimeLineTv = null;
    target.mTjView = null;
    target.mTjIv = null;
    target.mTimelineIv = null;
    target.mDynciacView = null;
    target.coordinatorLayout = null;
    target.mLoadTv = null;
    target.mLoadCountTv = null;
    target.mRoundTv = null;
    target.appbarLayout = null;
    target.mRl = null;
    target.mRemindRl = null;
    target.mRemindTv = null;
    target.loadingBg = null;
    target.mDotLl = null;

    // Listeners are removed so the views stop holding the listeners, which capture the fragment,
    // once unbound.
    tjTextView.setOnClickListener(null);
    tjTextView = null;
    timelineTextView.setOnClickListener(null);
    timelineTextView = null;
    tjImageView.setOnClickListener(null);
    tjImageView = null;
    timelineImageView.setOnClickListener(null);
    timelineImageView = null;
    remindCountLayout.setOnClickListener(null);
    remindCountLayout = null;
    loadingBgView.setOnClickListener(null);
    loadingBgView = null;
    topSearchCardView.setOnClickListener(null);
    topSearchCardView = null;
    messMoreView.setOnClickListener(null);
    messMoreView = null;
    postView.setOnClickListener(null);
    postView = null;
  }
}
