/*
 * Binds a TreeGameRemindPopWindow to its layout. The text and image views are stored on the
 * target, and the view with id rl gets a debounced listener that calls the target's no-argument
 * onClick. unbind clears those fields and the listener, and a second call throws.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class TreeGameRemindPopWindow_ViewBinding implements Unbinder {
  private TreeGameRemindPopWindow target;

  /**
   * Kept only so unbind can detach the listener.
   */
  private View viewRl;

  @UiThread
  public TreeGameRemindPopWindow_ViewBinding(final TreeGameRemindPopWindow target, View source) {
    this.target = target;

    View view;
    target.mTv = Utils.findRequiredViewAsType(source, R.id.pop_remind_tv, "field 'mTv'", TextView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.pop_remind_iv, "field 'mIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl, "method 'onClick'");
    viewRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is dropped because the target's handler takes no parameter.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TreeGameRemindPopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv = null;
    target.mIv = null;

    viewRl.setOnClickListener(null);
    viewRl = null;
  }
}
