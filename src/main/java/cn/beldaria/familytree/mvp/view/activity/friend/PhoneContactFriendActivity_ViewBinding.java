/*
 * Connects PhoneContactFriendActivity's annotated fields and back-button handler to the inflated
 * layout. The constructor looks each required view up under source and stores it on the activity,
 * then gives iv_back a debouncing listener that calls onViewClicked. unbind undoes all of this and
 * may run only once.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PhoneContactFriendActivity_ViewBinding implements Unbinder {
  private PhoneContactFriendActivity target;

  /**
   * Kept so unbind can detach the listener, since the activity has no field for this view.
   */
  private View ivBackView;

  @UiThread
  public PhoneContactFriendActivity_ViewBinding(final PhoneContactFriendActivity target,
      View source) {
    this.target = target;

    View view;
    // The lookup throws, naming the field, if the id is absent under source or the view has
    // another type.
    target.rvFriends = Utils.findRequiredViewAsType(source, R.id.rv_friends, "field 'rvFriends'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing listener drops rapid repeat clicks, so a burst of taps on back calls finish
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneContactFriendActivity target = this.target;
    // target is nulled by the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFriends = null;
    target.tvTitle = null;
    target.refreshlayout = null;

    // Removing the listener drops the anonymous listener's hold on the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
