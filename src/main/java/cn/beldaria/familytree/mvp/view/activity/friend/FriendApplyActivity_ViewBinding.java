/*
 * Wires FriendApplyActivity's layout to its fields and click handler. The constructor looks up the
 * apply-list RecyclerView and the back and more buttons in source, and unbind later reverses that.
 * Both buttons feed the single onViewClicked method, which receives the clicked view.
 */
package cn.beldaria.familytree.mvp.view.activity.friend;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class FriendApplyActivity_ViewBinding implements Unbinder {
  private FriendApplyActivity target;

  /**
   * Kept only so unbind can detach its listener; the button itself is not stored on the activity.
   */
  private View viewIvBack;

  private View viewIvMore;

  @UiThread
  public FriendApplyActivity_ViewBinding(final FriendApplyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if rv_apply_list is absent from source or is not a
    // RecyclerView, so a layout mismatch fails here at bind time.
    target.rvApplyList = Utils.findRequiredViewAsType(source, R.id.rv_apply_list, "field 'rvApplyList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // DebouncingOnClickListener lets one click through and ignores later ones until it re-enables
    // on the main thread, so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onViewClicked'");
    viewIvMore = view;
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
    FriendApplyActivity target = this.target;
    // A second unbind fails here instead of passing silently, because target is cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvApplyList = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
  }
}
