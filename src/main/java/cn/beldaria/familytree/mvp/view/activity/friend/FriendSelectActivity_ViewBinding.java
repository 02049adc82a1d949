/*
 * Connects FriendSelectActivity's friend list, page title, and back and finish buttons to the
 * activity. The constructor assigns the two view fields and routes both buttons' clicks to
 * onViewClicked. unbind detaches the listeners and clears everything the constructor set.
 */
package cn.beldaria.familytree.mvp.view.activity.friend;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class FriendSelectActivity_ViewBinding implements Unbinder {
  private FriendSelectActivity target;

  private View viewIvBack;

  /**
   * Held only so unbind can remove its click listener.
   */
  private View viewTvFinish;

  @UiThread
  public FriendSelectActivity_ViewBinding(final FriendSelectActivity target, View source) {
    this.target = target;

    View view;
    target.rvFriendSelect = Utils.findRequiredViewAsType(source, R.id.rv_friend_select, "field 'rvFriendSelect'", RecyclerView.class);
    // Both lookups throw if the id is absent or the view has another type, so a mismatched layout
    // fails at bind time.
    target.tvPageName = Utils.findRequiredViewAsType(source, R.id.tv_page_name, "field 'tvPageName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
    viewTvFinish = view;
    // The debouncing listener passes one click and ignores others until it re-enables on the main
    // thread, so a double tap cannot call setResult and finish twice.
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
    FriendSelectActivity target = this.target;
    // Guards against unbinding twice; target is set to null just below, so a repeat call stops
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFriendSelect = null;
    target.tvPageName = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvFinish.setOnClickListener(null);
    viewTvFinish = null;
  }
}
