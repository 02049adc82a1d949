/*
 * Connects a ContactNewFragment to the views of its inflated layout. The constructor looks up each
 * required view in source by resource id and stores it in the fragment's field. It attaches a
 * debouncing click listener to ten views, and every one of them calls the fragment's single
 * onViewClicked handler. Each clickable view is also kept in a field of this object so that unbind
 * can detach its listener later. unbind nulls every fragment field and listener, and a second call
 * throws IllegalStateException.
 */
package cn.beldaria.familytree.mvp.view.fragment.contact;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class ContactNewFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields this binding fills. unbind sets it to null, and that null is how a
   * repeated unbind call is detected.
   */
  private ContactNewFragment target;

  /**
   * These View fields hold the clickable views only so unbind can remove their listeners. The
   * message list, search, user info, sift, my friend, phone contact and modify info views have no
   * matching fragment field, so these fields are the only references to them.
   */
  private View viewContact;

  private View viewModifyInfo;

  private View viewInviteContact;

  private View viewBack;

  private View viewMsgList;

  private View viewSearch;

  private View viewUserInfo;

  private View viewSift;

  private View viewMyFriend;

  private View viewPhoneContact;

  /**
   * Must run on the UI thread. If an id is absent from source, or its view is not of the given
   * class, the lookup throws an exception whose message uses the quoted field text. Dropping or
   * retyping any of these ids in the layout therefore breaks fragment creation.
   */
  @UiThread
  public ContactNewFragment_ViewBinding(final ContactNewFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view. The view is found once, cast into the
    // fragment field when one exists, stored in the matching view field, and then given its
    // listener.
    View view;
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tvMsgCount'", TextView.class);
    target.tvContactCount = Utils.findRequiredViewAsType(source, R.id.tv_contact_count, "field 'tvContactCount'", TextView.class);
    target.tvMyFriend = Utils.findRequiredViewAsType(source, R.id.tv_my_friend, "field 'tvMyFriend'", TextView.class);
    target.tvPhoneContactCount = Utils.findRequiredViewAsType(source, R.id.tv_phone_contact_count, "field 'tvPhoneContactCount'", TextView.class);
    // vFriendRemind, vPhoneRemind and vMyInfoCutLine are bound as plain View, so no class check is
    // made for them.
    target.vFriendRemind = Utils.findRequiredView(source, R.id.v_friend_remind, "field 'vFriendRemind'");
    target.tvMsgRemind = Utils.findRequiredViewAsType(source, R.id.tv_msg_remind, "field 'tvMsgRemind'", TextView.class);
    target.tvContactRemind = Utils.findRequiredViewAsType(source, R.id.v_contact_remind, "field 'tvContactRemind'", TextView.class);
    target.vPhoneRemind = Utils.findRequiredView(source, R.id.v_phone_remind, "field 'vPhoneRemind'");
    target.rvUsers = Utils.findRequiredViewAsType(source, R.id.rv_users, "field 'rvUsers'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_contact, "field 'llContact' and method 'onViewClicked'");
    target.llContact = Utils.castView(view, R.id.ll_contact, "field 'llContact'", RelativeLayout.class);
    viewContact = view;
    // DebouncingOnClickListener ignores further debounced clicks until the main thread has reset
    // it after the current one. A quick double tap therefore reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same method with the clicked view, so the fragment has to tell
        // the views apart by the id of v.
        target.onViewClicked(v);
      }
    });
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ivAuth = Utils.findRequiredViewAsType(source, R.id.iv_auth, "field 'ivAuth'", ImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvOtherInfo = Utils.findRequiredViewAsType(source, R.id.tv_other_info, "field 'tvOtherInfo'", TextView.class);
    target.ivAvatarTag = Utils.findRequiredViewAsType(source, R.id.iv_avatar_tag, "field 'ivAvatarTag'", ImageView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.ivModifyRemind = Utils.findRequiredViewAsType(source, R.id.iv_modify_remind, "field 'ivModifyRemind'", ImageView.class);
    target.tvCompleteProgress = Utils.findRequiredViewAsType(source, R.id.tv_complete_progress, "field 'tvCompleteProgress'", TextView.class);
    target.pbCompleteProgress = Utils.findRequiredViewAsType(source, R.id.pb_complete_progress, "field 'pbCompleteProgress'", ProgressBar.class);
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
    target.vMyInfoCutLine = Utils.findRequiredView(source, R.id.v_my_info_cut_line, "field 'vMyInfoCutLine'");
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_invite_contact, "field 'tvInviteContact' and method 'onViewClicked'");
    target.tvInviteContact = Utils.castView(view, R.id.tv_invite_contact, "field 'tvInviteContact'", TextView.class);
    viewInviteContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on the views have click handling but no fragment field, so only the id and the
    // stored view field identify them.
    view = Utils.findRequiredView(source, R.id.ll_msg_list, "method 'onViewClicked'");
    viewMsgList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'onViewClicked'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_info, "method 'onViewClicked'");
    viewUserInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sift, "method 'onViewClicked'");
    viewSift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_friend, "method 'onViewClicked'");
    viewMyFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone_contact, "method 'onViewClicked'");
    viewPhoneContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_modify_info, "method 'onViewClicked'");
    viewModifyInfo = view;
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
    ContactNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields leaves the fragment holding no views from the old layout after its
    // view is gone.
    target.tvDesc = null;
    target.tvMsgCount = null;
    target.tvContactCount = null;
    target.tvMyFriend = null;
    target.tvPhoneContactCount = null;
    target.vFriendRemind = null;
    target.tvMsgRemind = null;
    target.tvContactRemind = null;
    target.vPhoneRemind = null;
    target.rvUsers = null;
    target.llContact = null;
    target.ivAvatar = null;
    target.tvUserName = null;
    target.ivAuth = null;
    target.ivVip = null;
    target.tvOtherInfo = null;
    target.ivAvatarTag = null;
    target.refreshlayout = null;
    target.ivModifyRemind = null;
    target.tvCompleteProgress = null;
    target.pbCompleteProgress = null;
    target.rgType = null;
    target.vMyInfoCutLine = null;
    target.nsv = null;
    target.llNoData = null;
    target.tvNoData = null;
    target.tvInviteContact = null;
    target.ivBack = null;

    // Listeners are removed through the stored view fields because most of these views have no
    // fragment field. Each anonymous listener holds target, so a view left with its listener would
    // keep the fragment reachable.
    viewContact.setOnClickListener(null);
    viewContact = null;
    viewInviteContact.setOnClickListener(null);
    viewInviteContact = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewMsgList.setOnClickListener(null);
    viewMsgList = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewUserInfo.setOnClickListener(null);
    viewUserInfo = null;
    viewSift.setOnClickListener(null);
    viewSift = null;
    viewMyFriend.setOnClickListener(null);
    viewMyFriend = null;
    viewPhoneContact.setOnClickListener(null);
    viewPhoneContact = null;
    viewModifyInfo.setOnClickListener(null);
    viewModifyInfo = null;
  }
}
