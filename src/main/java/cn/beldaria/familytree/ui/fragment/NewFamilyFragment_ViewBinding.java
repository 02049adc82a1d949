/*
 * Connects NewFamilyFragment to its layout in two phases: the constructor finds each view, routes
 * nine click views to target.onClick and fills the fragment's view fields, and unbind undoes all
 * of it. The binding and target share state only through those fields and the nine saved click
 * views. unbind may run once per binding; a second call throws. family_speed_iv is the only view
 * that is both a field and a click view.
 */
package cn.beldaria.familytree.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds NewFamilyFragment's views by id from fragment_new_myfamily. Required lookups throw at bind
 * time if the id is missing or the view has another type.
 */
public class NewFamilyFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which then serves as the marker that the bindings are already cleared.
   */
  private NewFamilyFragment target;

  /**
   * The click views are kept here so unbind can detach their listeners after target's fields are
   * nulled.
   */
  private View familyCoverView;
  private View centerView;
  private View familyMessageView;
  private View speedView;
  private View treeView;
  private View zupuView;
  private View treeGameView;
  private View albumView;
  private View dayView;

  @UiThread
  public NewFamilyFragment_ViewBinding(final NewFamilyFragment target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.family_cover_iv, "method 'onClick'");
    familyCoverView = view;
    // Every click goes to NewFamilyFragment.onClick, which switches on the view id. The
    // debouncing listener ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The blocks that follow repeat the same pattern; each click view is stored in its own field
    // so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.center_rl, "method 'onClick'");
    centerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.family_message_iv, "method 'onClick'");
    familyMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Looked up once and then cast separately, because this view needs both the click listener and
    // the mSpeedIv field.
    view = Utils.findRequiredView(source, R.id.family_speed_iv, "field 'mSpeedIv' and method 'onClick'");
    // castView throws if the view is not an ImageView, naming mSpeedIv in the message.
    target.mSpeedIv = Utils.castView(view, R.id.family_speed_iv, "field 'mSpeedIv'", ImageView.class);
    speedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myfamiyr_tree_rl, "method 'onClick'");
    treeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myfamiyr_zupu_rl, "method 'onClick'");
    zupuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myfamiyr_treegame_rl, "method 'onClick'");
    treeGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myfamiyr_album_rl, "method 'onClick'");
    albumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myfamiyr_day_rl, "method 'onClick'");
    dayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Plain field bindings: findRequiredViewAsType finds the view and casts it in one step, and
    // throws on a missing id or a wrong type.
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
    target.mTopIv = Utils.findRequiredViewAsType(source, R.id.top_iv, "field 'mTopIv'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.family_name_tv, "field 'mNameTv'", TextView.class);
    target.mVipIv = Utils.findRequiredViewAsType(source, R.id.family_vip_iv, "field 'mVipIv'", ImageView.class);
    target.mZpCountTv = Utils.findRequiredViewAsType(source, R.id.zupu_count_tv, "field 'mZpCountTv'", TextView.class);
    target.mAlbumCountTv = Utils.findRequiredViewAsType(source, R.id.album_count_tv, "field 'mAlbumCountTv'", TextView.class);
    target.mTaskTotalTv = Utils.findRequiredViewAsType(source, R.id.family_task_tv, "field 'mTaskTotalTv'", TextView.class);
    target.mSpeedTv = Utils.findRequiredViewAsType(source, R.id.newfamily_addspeed_tv, "field 'mSpeedTv'", TextView.class);
    target.mExTv = Utils.findRequiredViewAsType(source, R.id.newfamily_ex_tv, "field 'mExTv'", TextView.class);
    target.mTreeMsgCountTv = Utils.findRequiredViewAsType(source, R.id.family_tree_msgcount_tv, "field 'mTreeMsgCountTv'", TextView.class);
    target.mAlbumMsgCountTv = Utils.findRequiredViewAsType(source, R.id.family_album_msgcount_tv, "field 'mAlbumMsgCountTv'", TextView.class);
    target.mMessageCountTv = Utils.findRequiredViewAsType(source, R.id.family_message_count_tv, "field 'mMessageCountTv'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.loadingBg = Utils.findRequiredViewAsType(source, R.id.loading_bg, "field 'loadingBg'", ImageView.class);
    target.mTreeGameMsgCountTv = Utils.findRequiredViewAsType(source, R.id.family_treegame_msgcount_tv, "field 'mTreeGameMsgCountTv'", TextView.class);
    target.mLevelLl = Utils.findRequiredViewAsType(source, R.id.level_ll, "field 'mLevelLl'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.mLevelTv = Utils.findRequiredViewAsType(source, R.id.family_userlevel_tv, "field 'mLevelTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFamilyFragment target = this.target;
    // A second unbind, or one after clearing, fails here instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the guard above trips on any later call, even if a step below throws.
    this.target = null;

    // Nulling the fields drops the fragment's references to the view tree after its view is
    // destroyed.
    target.mRlRoot = null;
    target.mTopIv = null;
    target.mNameTv = null;
    target.mSpeedIv = null;
    target.mVipIv = null;
    target.mZpCountTv = null;
    target.mAlbumCountTv = null;
    target.mTaskTotalTv = null;
    target.mSpeedTv = null;
    target.mExTv = null;
    target.mTreeMsgCountTv = null;
    target.mAlbumMsgCountTv = null;
    target.mMessageCountTv = null;
    target.mRefreshLayout = null;
    target.mRv = null;
    target.loadingBg = null;
    target.mTreeGameMsgCountTv = null;
    target.mLevelLl = null;
    target.scrollView = null;
    target.mLevelTv = null;

    // Detaching each listener drops the captured target reference held by the view; the field is
    // then cleared as well.
    familyCoverView.setOnClickListener(null);
    familyCoverView = null;
    centerView.setOnClickListener(null);
    centerView = null;
    familyMessageView.setOnClickListener(null);
    familyMessageView = null;
    speedView.setOnClickListener(null);
    speedView = null;
    treeView.setOnClickListener(null);
    treeView = null;
    zupuView.setOnClickListener(null);
    zupuView = null;
    treeGameView.setOnClickListener(null);
    treeGameView = null;
    albumView.setOnClickListener(null);
    albumView = null;
    dayView.setOnClickListener(null);
    dayView = null;
  }
}
