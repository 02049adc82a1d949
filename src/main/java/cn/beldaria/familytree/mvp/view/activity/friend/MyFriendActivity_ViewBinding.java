/*
 * Binds MyFriendActivity's search box, friend list and clear button to its fields, and routes
 * clicks on the clear and back buttons to onViewClicked. unbind detaches both listeners and sets
 * the fields back to null. The clear button is both a field and a click source, so its view is
 * looked up once and used for both.
 */
package cn.beldaria.familytree.mvp.view.activity.friend;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class MyFriendActivity_ViewBinding implements Unbinder {
  private MyFriendActivity target;

  private View viewIvClearInput;

  private View viewIvBack;

  @UiThread
  public MyFriendActivity_ViewBinding(final MyFriendActivity target, View source) {
    this.target = target;

    View view;
    target.etSearchFriend = Utils.findRequiredViewAsType(source, R.id.et_search_friend, "field 'etSearchFriend'", EditText.class);
    target.rvFriends = Utils.findRequiredViewAsType(source, R.id.rv_friends, "field 'rvFriends'", RecyclerView.class);
    // One lookup serves both the field and the listener; the description names both uses, so a
    // missing view reports each of them.
    view = Utils.findRequiredView(source, R.id.iv_clear_input, "field 'ivClearInput' and method 'onViewClicked'");
    // castView throws if iv_clear_input is not an ImageView.
    target.ivClearInput = Utils.castView(view, R.id.iv_clear_input, "field 'ivClearInput'", ImageView.class);
    viewIvClearInput = view;
    // The debouncing listener ignores repeat clicks until it re-enables on the main thread, so one
    // tap clears the text once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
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
    MyFriendActivity target = this.target;
    // A second call throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchFriend = null;
    target.rvFriends = null;
    target.ivClearInput = null;

    // Listeners are removed before the view references are dropped, so the detached views no
    // longer call into the activity.
    viewIvClearInput.setOnClickListener(null);
    viewIvClearInput = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
