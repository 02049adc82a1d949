/*
 * Binds the views of a family clan contact screen to fields of a FamilyClanContactActivity and
 * routes their clicks to it, using ButterKnife helpers. The constructor looks up each required
 * view by id from a source view, stores it in the activity's fields, and attaches debounced click
 * listeners that all forward to the activity's single onViewClicked handler. Clickable views are
 * also kept in this object's own fields so that unbind can detach their listeners. unbind must run
 * at most once; it clears the activity's fields and every listener this binding set.
 */
package cn.beldaria.familytree.mvp.view.activity.familyClan;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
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
import cn.beldaria.familytree.view.common.CircleImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FamilyClanContactActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind call is detected.
   */
  private FamilyClanContactActivity target;

  /**
   * Clickable views are held here only so unbind can remove their listeners; this and the next two
   * also have activity fields, while the last five are reachable only from this binding.
   */
  private View backView;

  private View contactView;

  private View avatarView;

  private View msgListView;

  private View finishView;

  private View myFriendView;

  private View phoneContactView;

  private View modifyInfoView;

  /**
   * Any id missing from the source view makes the lookup throw, so the binding either fills every
   * field or stops with an exception; the quoted description strings name the field or method in
   * that error.
   */
  @UiThread
  public FamilyClanContactActivity_ViewBinding(FamilyClanContactActivity target, View source) {
    this.target = target;

    // A scratch reference reused for each clickable view so the same instance can be cast into a
    // field, remembered for unbind and given a listener.
    View view;
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Clickable views are first fetched as a plain View and then cast, because the untyped
    // reference is also what the listener and unbind need.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // The debouncing listener drops extra clicks that arrive before a click already being handled
    // has finished, which guards against double taps opening a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same handler with the clicked view, so the activity must tell
        // them apart by view id.
        target.onViewClicked(v);
      }
    });
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tvMsgCount'", TextView.class);
    target.tvContactCount = Utils.findRequiredViewAsType(source, R.id.tv_contact_count, "field 'tvContactCount'", TextView.class);
    target.tvMyFriend = Utils.findRequiredViewAsType(source, R.id.tv_my_friend, "field 'tvMyFriend'", TextView.class);
    // Bound without a type argument, so the field receives a plain View and no cast check is made.
    target.vFriendRemind = Utils.findRequiredView(source, R.id.v_friend_remind, "field 'vFriendRemind'");
    target.tvMsgRemind = Utils.findRequiredViewAsType(source, R.id.tv_msg_remind, "field 'tvMsgRemind'", TextView.class);
    target.vPhoneRemind = Utils.findRequiredView(source, R.id.v_phone_remind, "field 'vPhoneRemind'");
    target.tvPhoneContactCount = Utils.findRequiredViewAsType(source, R.id.tv_phone_contact_count, "field 'tvPhoneContactCount'", TextView.class);
    target.rvUsers = Utils.findRequiredViewAsType(source, R.id.rv_users, "field 'rvUsers'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_contact, "field 'llContact' and method 'onViewClicked'");
    target.llContact = Utils.castView(view, R.id.ll_contact, "field 'llContact'", RelativeLayout.class);
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ivAuth = Utils.findRequiredViewAsType(source, R.id.iv_auth, "field 'ivAuth'", ImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvOtherInfo = Utils.findRequiredViewAsType(source, R.id.tv_other_info, "field 'tvOtherInfo'", TextView.class);
    target.ivModifyRemind = Utils.findRequiredViewAsType(source, R.id.iv_modify_remind, "field 'ivModifyRemind'", ImageView.class);
    target.tvCompleteProgress = Utils.findRequiredViewAsType(source, R.id.tv_complete_progress, "field 'tvCompleteProgress'", TextView.class);
    target.pbCompleteProgress = Utils.findRequiredViewAsType(source, R.id.pb_complete_progress, "field 'pbCompleteProgress'", ProgressBar.class);
    target.tvMembersDistribute = Utils.findRequiredViewAsType(source, R.id.tv_members_distribute, "field 'tvMembersDistribute'", TextView.class);
    target.tvFamilyContactCount = Utils.findRequiredViewAsType(source, R.id.tv_family_contact_count, "field 'tvFamilyContactCount'", TextView.class);
    target.tvContactTopicCount = Utils.findRequiredViewAsType(source, R.id.tv_contact_topic_count, "field 'tvContactTopicCount'", TextView.class);
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
    target.tvContactRemind = Utils.findRequiredViewAsType(source, R.id.v_contact_remind, "field 'tvContactRemind'", TextView.class);
    target.ivAvatarTag = Utils.findRequiredViewAsType(source, R.id.iv_avatar_tag, "field 'ivAvatarTag'", ImageView.class);
    target.vMyInfoCutLine = Utils.findRequiredView(source, R.id.v_my_info_cut_line, "field 'vMyInfoCutLine'");
    // Only the click method is named here because this view is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.ll_msg_list, "method 'onViewClicked'");
    msgListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_friend, "method 'onViewClicked'");
    myFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone_contact, "method 'onViewClicked'");
    phoneContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_modify_info, "method 'onViewClicked'");
    modifyInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this version so the activity fields and listeners
   * below are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before the field is nulled, so the rest of the method can
    // still clear it; a second call finds null and throws instead of failing on the already-nulled
    // view fields.
    FamilyClanContactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once cleared, any code in the activity that touches these fields after unbind gets null and
    // must check for it.
    target.refreshlayout = null;
    target.rlTitle = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.nsv = null;
    target.tvMsgCount = null;
    target.tvContactCount = null;
    target.tvMyFriend = null;
    target.vFriendRemind = null;
    target.tvMsgRemind = null;
    target.vPhoneRemind = null;
    target.tvPhoneContactCount = null;
    target.rvUsers = null;
    target.llContact = null;
    target.ivAvatar = null;
    target.tvUserName = null;
    target.ivAuth = null;
    target.ivVip = null;
    target.tvOtherInfo = null;
    target.ivModifyRemind = null;
    target.tvCompleteProgress = null;
    target.pbCompleteProgress = null;
    target.tvMembersDistribute = null;
    target.tvFamilyContactCount = null;
    target.tvContactTopicCount = null;
    target.rgType = null;
    target.tvContactRemind = null;
    target.ivAvatarTag = null;
    target.vMyInfoCutLine = null;

    // Removing each listener drops the view's reference to the anonymous listener and through it
    // to the activity; the view field is nulled afterward, so this order matters.
    backView.setOnClickListener(null);
    backView = null;
    contactView.setOnClickListener(null);
    contactView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    msgListView.setOnClickListener(null);
    msgListView = null;
    finishView.setOnClickListener(null);
    finishView = null;
    myFriendView.setOnClickListener(null);
    myFriendView = null;
    phoneContactView.setOnClickListener(null);
    phoneContactView = null;
    modifyInfoView.setOnClickListener(null);
    modifyInfoView = null;
  }
}
