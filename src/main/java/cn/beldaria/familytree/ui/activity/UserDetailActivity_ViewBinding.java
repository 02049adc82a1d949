/*
 * Connects a layout's views to fields of a UserDetailActivity and sends clicks on six views to the
 * activity's single onClick method. The constructor looks up each view by resource ID inside the
 * source view. Where the field has a concrete type, it casts the view to that type, covering text
 * and image views, RecyclerViews, a refresh layout, a toolbar and an app bar. For each clickable
 * view it installs a debouncing listener and keeps the view in a private field. unbind reverses
 * this once: it nulls every bound activity field and then removes the listeners it installed.
 */
package cn.beldaria.familytree.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.appbar.AppBarLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class UserDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. The constructor sets it and unbind clears it, and
   * unbind uses null to reject a second call.
   */
  private UserDetailActivity target;

  /**
   * These six View fields are kept only so that unbind can remove the click listeners it
   * installed; three of them also back activity fields.
   */
  private View iconView;

  private View addFriendView;

  private View cancelView;

  private View detailBackView;

  private View backView;

  private View allBadgeView;

  /**
   * target is final because each anonymous listener captures it. Each lookup is a required one: a
   * missing ID in source makes Butter Knife throw, and the quoted description names the field or
   * method, so the layout must define every ID used here.
   */
  @UiThread
  public UserDetailActivity_ViewBinding(final UserDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.userdetail_empty_tv, "field 'mEmptyTv'", TextView.class);
    // Finding the view once and then casting it lets mIconIv and iconView refer to the same
    // instance. A listener removed through iconView is then the one attached to the activity's
    // field.
    view = Utils.findRequiredView(source, R.id.userdetail_icon_iv, "field 'mIconIv' and method 'onClick'");
    target.mIconIv = Utils.castView(view, R.id.userdetail_icon_iv, "field 'mIconIv'", ImageView.class);
    iconView = view;
    // Every listener in this class delegates to target.onClick, so that method must tell the
    // clicked view apart by its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.userdetail_name_tv, "field 'mNameTv'", TextView.class);
    target.mVipIv = Utils.findRequiredViewAsType(source, R.id.userdetail_vip_iv, "field 'mVipIv'", ImageView.class);
    target.mAlinasTv = Utils.findRequiredViewAsType(source, R.id.userdetail_alinas_tv, "field 'mAlinasTv'", TextView.class);
    target.mRzIv = Utils.findRequiredViewAsType(source, R.id.userdetail_rz_iv, "field 'mRzIv'", ImageView.class);
    target.mBirTv = Utils.findRequiredViewAsType(source, R.id.userdetail_bit_tv, "field 'mBirTv'", TextView.class);
    target.mHomeTv = Utils.findRequiredViewAsType(source, R.id.userdetail_home_tv, "field 'mHomeTv'", TextView.class);
    target.mJobTv = Utils.findRequiredViewAsType(source, R.id.userdetail_job_tv, "field 'mJobTv'", TextView.class);
    target.mEduTv = Utils.findRequiredViewAsType(source, R.id.userdetail_edu_tv, "field 'mEduTv'", TextView.class);
    target.mXzTv = Utils.findRequiredViewAsType(source, R.id.userdetail_xingzuo_tv, "field 'mXzTv'", TextView.class);
    target.mAdressTv = Utils.findRequiredViewAsType(source, R.id.userdetail_adress_tv, "field 'mAdressTv'", TextView.class);
    target.mVisitorsRv = Utils.findRequiredViewAsType(source, R.id.userdetail_visitors_rv, "field 'mVisitorsRv'", RecyclerView.class);
    target.mJiNinaGuanRv = Utils.findRequiredViewAsType(source, R.id.userdetail_jinianguan_rv, "field 'mJiNinaGuanRv'", RecyclerView.class);
    // The generic rv ID is bound to mPubRv; this works only if the layout places that ID where the
    // activity expects its RecyclerView.
    target.mPubRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mPubRv'", RecyclerView.class);
    // RefreshLayout is an interface from the SmartRefresh library, so the view with this ID must
    // be an implementation of it, or the typed lookup fails.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    // The resource ID name is used exactly as R declares it; renaming it in the layout requires
    // changing it here as well.
    view = Utils.findRequiredView(source, R.id.userdeatil_addfriend_btn, "field 'mBtn' and method 'onClick'");
    target.mBtn = Utils.castView(view, R.id.userdeatil_addfriend_btn, "field 'mBtn'", Button.class);
    addFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSexIv = Utils.findRequiredViewAsType(source, R.id.userdetail_sex_iv, "field 'mSexIv'", ImageView.class);
    target.conRelationship = Utils.findRequiredViewAsType(source, R.id.con_relationship, "field 'conRelationship'", ConstraintLayout.class);
    target.tvRelation = Utils.findRequiredViewAsType(source, R.id.tv_relation, "field 'tvRelation'", TextView.class);
    target.tvFriendCount = Utils.findRequiredViewAsType(source, R.id.tv_friend_count, "field 'tvFriendCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onClick'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLl = Utils.findRequiredViewAsType(source, R.id.level_ll, "field 'mLl'", LinearLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.user_detail_toolbar, "field 'mToolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.Ab_Layout, "field 'appBarLayout'", AppBarLayout.class);
    target.mVisitorHihtTv = Utils.findRequiredViewAsType(source, R.id.userdetail_visitors_hiht_tv, "field 'mVisitorHihtTv'", TextView.class);
    target.mJngHihtTv = Utils.findRequiredViewAsType(source, R.id.userdetail_jinianguan_hiht_tv, "field 'mJngHihtTv'", TextView.class);
    // These three bindings keep the plain View type, so the activity receives them without any
    // cast.
    target.mVisitorHihtView = Utils.findRequiredView(source, R.id.userdetail_visitors_view, "field 'mVisitorHihtView'");
    target.mJngHihtView = Utils.findRequiredView(source, R.id.userdetail_jinianguan_hiht_view, "field 'mJngHihtView'");
    target.mFcHihtTv = Utils.findRequiredViewAsType(source, R.id.userdetail_fc_hiht_tv, "field 'mFcHihtTv'", TextView.class);
    target.mFcRc = Utils.findRequiredViewAsType(source, R.id.userdetail_fc_rv, "field 'mFcRc'", RecyclerView.class);
    target.mFcView = Utils.findRequiredView(source, R.id.userdetail_fc_view, "field 'mFcView'");
    target.rvBadge = Utils.findRequiredViewAsType(source, R.id.rv_badge, "field 'rvBadge'", RecyclerView.class);
    // The views for userdetail_back_iv, back_iv and tv_all_badge have no activity field; they
    // exist in this class only to carry click handlers.
    view = Utils.findRequiredView(source, R.id.userdetail_back_iv, "method 'onClick'");
    detailBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_badge, "method 'onClick'");
    allBadgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local and the field is cleared before any work is done. A second call
    // therefore throws IllegalStateException instead of clearing twice.
    UserDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is nulled here, so the activity keeps no view
    // references after unbinding; a field added to the constructor needs a matching line in this
    // block.
    target.mEmptyTv = null;
    target.mIconIv = null;
    target.mNameTv = null;
    target.mVipIv = null;
    target.mAlinasTv = null;
    target.mRzIv = null;
    target.mBirTv = null;
    target.mHomeTv = null;
    target.mJobTv = null;
    target.mEduTv = null;
    target.mXzTv = null;
    target.mAdressTv = null;
    target.mVisitorsRv = null;
    target.mJiNinaGuanRv = null;
    target.mPubRv = null;
    target.refreshLayout = null;
    target.mBtn = null;
    target.mSexIv = null;
    target.conRelationship = null;
    target.tvRelation = null;
    target.tvFriendCount = null;
    target.ivCancel = null;
    target.mLl = null;
    target.mToolbar = null;
    target.appBarLayout = null;
    target.mVisitorHihtTv = null;
    target.mJngHihtTv = null;
    target.mVisitorHihtView = null;
    target.mJngHihtView = null;
    target.mFcHihtTv = null;
    target.mFcRc = null;
    target.mFcView = null;
    target.rvBadge = null;

    // Each anonymous listener holds target, so clearing the listeners keeps these views from
    // holding the activity after unbind.
    iconView.setOnClickListener(null);
    iconView = null;
    addFriendView.setOnClickListener(null);
    addFriendView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    detailBackView.setOnClickListener(null);
    detailBackView = null;
    backView.setOnClickListener(null);
    backView = null;
    allBadgeView.setOnClickListener(null);
    allBadgeView = null;
  }
}
