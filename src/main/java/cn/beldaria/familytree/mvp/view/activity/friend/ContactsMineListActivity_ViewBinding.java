/*
 * Connects a ContactsMineListActivity to its layout. The constructor fills the activity's six view
 * fields by id and sends clicks on the back icon and the add-friend text to onViewClicked, which
 * chooses the action by view id. unbind clears those fields and listeners, and a second call
 * throws.
 */
package cn.beldaria.familytree.mvp.view.activity.friend;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.utils.CountyTools.SideBar;
import cn.beldaria.familytree.view.friend.FriendTitleView;

public class ContactsMineListActivity_ViewBinding implements Unbinder {
  private ContactsMineListActivity target;

  /**
   * Held so unbind can remove the back icon's listener; viewTvAddFriend serves the add-friend text
   * the same way.
   */
  private View viewIvBack;

  private View viewTvAddFriend;

  /**
   * Each lookup throws when the id is missing from source or the view has a different type, so
   * every id here must exist in the layout.
   */
  @UiThread
  public ContactsMineListActivity_ViewBinding(final ContactsMineListActivity target, View source) {
    this.target = target;

    View view;
    target.rvFriends = Utils.findRequiredViewAsType(source, R.id.rv_friends, "field 'rvFriends'", RecyclerView.class);
    target.ivNoAct = Utils.findRequiredViewAsType(source, R.id.iv_no_act, "field 'ivNoAct'", ImageView.class);
    target.etSearchFriend = Utils.findRequiredViewAsType(source, R.id.et_search_act, "field 'etSearchFriend'", EditText.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", FriendTitleView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", SideBar.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_friend, "method 'onViewClicked'");
    viewTvAddFriend = view;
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
    ContactsMineListActivity target = this.target;
    // target is nulled on the first call, which makes any repeat call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFriends = null;
    target.ivNoAct = null;
    target.etSearchFriend = null;
    target.rlSearch = null;
    target.tvTitle = null;
    target.sideBar = null;

    // Each anonymous listener captures the activity, so removing them stops the views from
    // referencing it.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvAddFriend.setOnClickListener(null);
    viewTvAddFriend = null;
  }
}
