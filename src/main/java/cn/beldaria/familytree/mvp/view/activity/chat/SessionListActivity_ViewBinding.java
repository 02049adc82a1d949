/*
 * Connects SessionListActivity to its layout as a ButterKnife Unbinder. The constructor fills the
 * activity's three view fields from the source root and sends clicks on the back button and the
 * new-friend row to onViewClicked. unbind clears those fields and listeners and can run only once.
 */
package cn.beldaria.familytree.mvp.view.activity.chat;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.friend.FriendTitleView;

public class SessionListActivity_ViewBinding implements Unbinder {
  private SessionListActivity target;

  private View viewBack;

  private View viewNewFriend;

  @UiThread
  public SessionListActivity_ViewBinding(final SessionListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type, and the quoted
    // text names the field or method in the error.
    target.tvNewFriendCount = Utils.findRequiredViewAsType(source, R.id.tv_new_friend_count, "field 'tvNewFriendCount'", TextView.class);
    target.rvChatList = Utils.findRequiredViewAsType(source, R.id.rv_chat_list, "field 'rvChatList'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", FriendTitleView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    // Both listeners call the same onViewClicked, which picks the action by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_new_friend, "method 'onViewClicked'");
    viewNewFriend = view;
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
    SessionListActivity target = this.target;
    // A second unbind fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNewFriendCount = null;
    target.rvChatList = null;
    target.tvTitle = null;

    // The anonymous listeners captured the activity, so removing them drops the views' references
    // to it.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewNewFriend.setOnClickListener(null);
    viewNewFriend = null;
  }
}
