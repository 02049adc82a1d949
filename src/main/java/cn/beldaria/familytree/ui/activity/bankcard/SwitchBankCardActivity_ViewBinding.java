/*
 * ButterKnife view binder for SwitchBankCardActivity: it assigns the recycler view and toolbar
 * fields and routes clicks on the add-card button to the activity's onClick. unbind reverses both.
 */
package cn.beldaria.familytree.ui.activity.bankcard;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class SwitchBankCardActivity_ViewBinding implements Unbinder {
  private SwitchBankCardActivity target;

  /**
   * This reference is kept only so unbind can remove the click listener set on it.
   */
  private View addCardView;

  @UiThread
  public SwitchBankCardActivity_ViewBinding(final SwitchBankCardActivity target, View source) {
    this.target = target;

    View view;
    target.switchRecy = Utils.findRequiredViewAsType(source, R.id.switch_recy, "field 'switchRecy'", RecyclerView.class);
    target.taskToolbar = Utils.findRequiredViewAsType(source, R.id.task_toolbar, "field 'taskToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.iv_addcard, "method 'onClick'");
    addCardView = view;
    // DebouncingOnClickListener ignores another click until its re-enable post runs on the main
    // thread, which keeps one fast double tap from calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchBankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchRecy = null;
    target.taskToolbar = null;

    // Clearing the listener drops the anonymous listener's reference to target along with the
    // view.
    addCardView.setOnClickListener(null);
    addCardView = null;
  }
}
