/*
 * Connects ChoosePrivacyActivity's annotated fields and its onClick handler to the views under a
 * given root. The constructor looks up each required view by id, casts it to the field's type and
 * assigns it. A missing view or a wrong type raises an exception that names the field. The five
 * clickable views also get a debounced listener that forwards to target.onClick. unbind undoes all
 * of this once: it clears the target's fields, then detaches and drops each stored clickable view.
 */
package cn.beldaria.familytree.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class ChoosePrivacyActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null afterwards marks the bindings as already cleared.
   */
  private ChoosePrivacyActivity target;

  /**
   * Kept only so unbind can remove the click listeners. llRightView is the sole reference to
   * ll_right, because the activity has no field for it.
   */
  private View llLeftView;
  private View pubAllRlView;
  private View pubSelfRlView;
  private View pubFriendRlView;
  private View llRightView;

  @UiThread
  public ChoosePrivacyActivity_ViewBinding(ChoosePrivacyActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'll_left' and method 'onClick'");
    target.ll_left = Utils.castView(view, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    llLeftView = view;
    // The debouncing listener ignores further clicks until its reset is posted back to the main
    // thread. Quick repeated taps therefore reach onClick once, which keeps the done button from
    // calling setResult and finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPubAllIv = Utils.findRequiredViewAsType(source, R.id.pub_all_iv, "field 'mPubAllIv'", ImageView.class);
    target.mPubSelfIv = Utils.findRequiredViewAsType(source, R.id.pub_self_iv, "field 'mPubSelfIv'", ImageView.class);
    target.mPubFriendIv = Utils.findRequiredViewAsType(source, R.id.pub_friend_iv, "field 'mPubFriendIv'", ImageView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pub_all_rl, "field 'pubAllRl' and method 'onClick'");
    target.pubAllRl = Utils.castView(view, R.id.pub_all_rl, "field 'pubAllRl'", RelativeLayout.class);
    pubAllRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pub_self_rl, "field 'pubSelfRl' and method 'onClick'");
    target.pubSelfRl = Utils.castView(view, R.id.pub_self_rl, "field 'pubSelfRl'", RelativeLayout.class);
    pubSelfRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pub_friend_rl, "field 'pubFriendRl' and method 'onClick'");
    target.pubFriendRl = Utils.castView(view, R.id.pub_friend_rl, "field 'pubFriendRl'", RelativeLayout.class);
    pubFriendRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.tvSelf = Utils.findRequiredViewAsType(source, R.id.tv_self, "field 'tvSelf'", TextView.class);
    // Looked up only to attach the click listener, so nothing is assigned on the target.
    view = Utils.findRequiredView(source, R.id.ll_right, "method 'onClick'");
    llRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * After this call every bound field on the activity is null, and a second call throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChoosePrivacyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched so a repeated call fails at the check above.
    this.target = null;

    target.tv_title = null;
    target.ll_left = null;
    target.mPubAllIv = null;
    target.mPubSelfIv = null;
    target.mPubFriendIv = null;
    target.tv_right = null;
    target.pubAllRl = null;
    target.pubSelfRl = null;
    target.pubFriendRl = null;
    target.tvAll = null;
    target.tvSelf = null;

    // Each listener is detached before its reference is dropped. The anonymous listeners capture
    // target, so this stops the views from keeping the activity reachable.
    llLeftView.setOnClickListener(null);
    llLeftView = null;
    pubAllRlView.setOnClickListener(null);
    pubAllRlView = null;
    pubSelfRlView.setOnClickListener(null);
    pubSelfRlView = null;
    pubFriendRlView.setOnClickListener(null);
    pubFriendRlView = null;
    llRightView.setOnClickListener(null);
    llRightView = null;
  }
}
