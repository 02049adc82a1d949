/*
 * Binds EmojiFragment.rvEmoji and routes taps on iv_delete to the no-argument onViewClicked. A
 * missing view throws during binding. unbind clears the field and the listener; a second call
 * throws IllegalStateException.
 */
package cn.beldaria.familytree.mvp.view.fragment.chat;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class EmojiFragment_ViewBinding implements Unbinder {
  private EmojiFragment target;

  private View viewDelete;

  @UiThread
  public EmojiFragment_ViewBinding(final EmojiFragment target, View source) {
    this.target = target;

    target.rvEmoji = Utils.findRequiredViewAsType(source, R.id.rv_emoji, "field 'rvEmoji'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onViewClicked'");
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is dropped because the target method takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmojiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any second unbind call fail the check above.
    this.target = null;

    target.rvEmoji = null;

    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
