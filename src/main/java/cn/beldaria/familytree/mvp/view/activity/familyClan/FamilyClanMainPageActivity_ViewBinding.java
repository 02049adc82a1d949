/*
 * Binds the family clan main page activity's views to its fields and sends clicks from nine views
 * to its single onViewClicked handler. The constructor looks up each required view by id in the
 * source tree, casts it to the field's declared type and stores it on the activity. Views that
 * take clicks are also kept in private fields here, so their listeners can be removed later.
 * unbind must run after the constructor, at most once: it clears the activity's view fields and
 * the listeners, and a second call throws.
 */
package cn.beldaria.familytree.mvp.view.activity.familyClan;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.appbar.AppBarLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.cardview.widget.CardView;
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
import cn.beldaria.familytree.view.FamilyNoticeSwitchView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the only reference from this binding to the activity, so clearing it in unbind is also the
 * record that unbinding has already happened.
 */
public class FamilyClanMainPageActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so a null value means the bindings are already
   * cleared.
   */
  private FamilyClanMainPageActivity target;

  /**
   * These fields exist only so unbind can reach the clickable views again, including the base info
   * view, which has no matching field on the activity.
   */
  private View viewPubNew;

  private View viewJoinFc;

  private View viewManagerFamilyClan;

  private View viewMoreAct;

  private View viewBack;

  private View viewMoreFun;

  private View viewMsgNotify;

  private View viewSignIn;

  private View viewBaseInfo;

  /**
   * Must run on the UI thread, because it reads the view tree and attaches listeners. Any missing
   * id stops the constructor part way through, with some fields already assigned.
   */
  @UiThread
  public FamilyClanMainPageActivity_ViewBinding(final FamilyClanMainPageActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view, because that view is needed both for the cast field and for
    // attaching the listener.
    View view;
    // The quoted text names the field in the library's error message if the id is absent from
    // source or the view has another type.
    target.ivFcAvatar = Utils.findRequiredViewAsType(source, R.id.iv_fc_avatar, "field 'ivFcAvatar'", ImageView.class);
    target.tvFcName = Utils.findRequiredViewAsType(source, R.id.tv_fc_name, "field 'tvFcName'", TextView.class);
    target.tvUserAndTopicCount = Utils.findRequiredViewAsType(source, R.id.tv_user_and_topic_count, "field 'tvUserAndTopicCount'", TextView.class);
    target.rvFunction = Utils.findRequiredViewAsType(source, R.id.rv_function, "field 'rvFunction'", RecyclerView.class);
    target.fnsvRemind = Utils.findRequiredViewAsType(source, R.id.fnsv_remind, "field 'fnsvRemind'", FamilyNoticeSwitchView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.rvTopic = Utils.findRequiredViewAsType(source, R.id.rv_topic, "field 'rvTopic'", RecyclerView.class);
    // Uses a plain lookup followed by castView, not the typed lookup, so the uncast view can also
    // be stored in viewPubNew and given a listener.
    view = Utils.findRequiredView(source, R.id.cv_pub_new, "field 'cvPubNew' and method 'onViewClicked'");
    target.cvPubNew = Utils.castView(view, R.id.cv_pub_new, "field 'cvPubNew'", CardView.class);
    viewPubNew = view;
    // The debouncing listener ignores a click that arrives before the previous debounced click has
    // been released, so a quick double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view, so the single handler can tell the nine sources apart by id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_join_fc, "field 'cvJoinFc' and method 'onViewClicked'");
    target.cvJoinFc = Utils.castView(view, R.id.cv_join_fc, "field 'cvJoinFc'", CardView.class);
    viewJoinFc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivJoinFc = Utils.findRequiredViewAsType(source, R.id.iv_join_fc, "field 'ivJoinFc'", ImageView.class);
    target.ivNoTopic = Utils.findRequiredViewAsType(source, R.id.iv_no_topic, "field 'ivNoTopic'", ImageView.class);
    // Kept as a plain View, with no cast, since any view type at this id is accepted.
    target.vHasNewNotice = Utils.findRequiredView(source, R.id.v_has_new_notice, "field 'vHasNewNotice'");
    view = Utils.findRequiredView(source, R.id.iv_manager_family_clan, "field 'ivManagerFamilyClan' and method 'onViewClicked'");
    target.ivManagerFamilyClan = Utils.castView(view, R.id.iv_manager_family_clan, "field 'ivManagerFamilyClan'", ImageView.class);
    viewManagerFamilyClan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llFamilyBt = Utils.findRequiredViewAsType(source, R.id.ll_family_bt, "field 'llFamilyBt'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvFamilyActCount = Utils.findRequiredViewAsType(source, R.id.tv_family_act_count, "field 'tvFamilyActCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_more_act, "field 'ivMoreAct' and method 'onViewClicked'");
    target.ivMoreAct = Utils.castView(view, R.id.iv_more_act, "field 'ivMoreAct'", ImageView.class);
    viewMoreAct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlActCount = Utils.findRequiredViewAsType(source, R.id.rl_act_count, "field 'rlActCount'", RelativeLayout.class);
    target.vpAct = Utils.findRequiredViewAsType(source, R.id.vp_act, "field 'vpAct'", ViewPager.class);
    target.llVpAct = Utils.findRequiredViewAsType(source, R.id.ll_vp_act, "field 'llVpAct'", LinearLayout.class);
    target.rlAct = Utils.findRequiredViewAsType(source, R.id.rl_act, "field 'rlAct'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more_fun, "field 'ivMoreFun' and method 'onViewClicked'");
    target.ivMoreFun = Utils.castView(view, R.id.iv_more_fun, "field 'ivMoreFun'", ImageView.class);
    viewMoreFun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_msg_notify, "field 'ivMsgNotify' and method 'onViewClicked'");
    target.ivMsgNotify = Utils.castView(view, R.id.iv_msg_notify, "field 'ivMsgNotify'", ImageView.class);
    viewMsgNotify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sign_in, "field 'ivSignIn' and method 'onViewClicked'");
    target.ivSignIn = Utils.castView(view, R.id.iv_sign_in, "field 'ivSignIn'", ImageView.class);
    viewSignIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only the click is bound for this view and no field is assigned, so viewBaseInfo is its only
    // reference.
    view = Utils.findRequiredView(source, R.id.rl_family_clan_base_info, "method 'onViewClicked'");
    viewBaseInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Subclasses that override this must call super, or the fields and listeners below stay bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    FamilyClanMainPageActivity target = this.target;
    // A second call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer points at the activity whatever happens
    // in the steps below.
    this.target = null;

    // Drops the activity's references to views in the old tree. Any access to these fields after
    // unbinding will therefore hit null.
    target.ivFcAvatar = null;
    target.tvFcName = null;
    target.tvUserAndTopicCount = null;
    target.rvFunction = null;
    target.fnsvRemind = null;
    target.appBarLayout = null;
    target.rvTopic = null;
    target.cvPubNew = null;
    target.cvJoinFc = null;
    target.ivJoinFc = null;
    target.ivNoTopic = null;
    target.vHasNewNotice = null;
    target.ivManagerFamilyClan = null;
    target.llFamilyBt = null;
    target.refreshLayout = null;
    target.tvFamilyActCount = null;
    target.ivMoreAct = null;
    target.rlActCount = null;
    target.vpAct = null;
    target.llVpAct = null;
    target.rlAct = null;
    target.ivBack = null;
    target.ivMoreFun = null;
    target.ivMsgNotify = null;
    target.ivSignIn = null;

    // Each anonymous listener captured the final target parameter, so removing it ends the path
    // from the views back to the activity.
    viewPubNew.setOnClickListener(null);
    viewPubNew = null;
    viewJoinFc.setOnClickListener(null);
    viewJoinFc = null;
    viewManagerFamilyClan.setOnClickListener(null);
    viewManagerFamilyClan = null;
    viewMoreAct.setOnClickListener(null);
    viewMoreAct = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewMoreFun.setOnClickListener(null);
    viewMoreFun = null;
    viewMsgNotify.setOnClickListener(null);
    viewMsgNotify = null;
    viewSignIn.setOnClickListener(null);
    viewSignIn = null;
    viewBaseInfo.setOnClickListener(null);
    viewBaseInfo = null;
  }
}
