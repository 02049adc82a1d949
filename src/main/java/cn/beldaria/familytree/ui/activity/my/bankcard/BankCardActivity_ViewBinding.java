/*
 * Connects BankCardActivity's annotated fields and click handler to views under the given root
 * view. It looks up the toolbar, the add layout and the card list by id, failing if any is missing
 * or of the wrong type. Clicks on the add layout and the add-card icon are routed to the
 * activity's onClick. unbind undoes all of this once.
 */
package cn.beldaria.familytree.ui.activity.my.bankcard;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class BankCardActivity_ViewBinding implements Unbinder {
  private BankCardActivity target;

  /**
   * Kept so that unbind can remove the click listener; the icon view below is held for the same
   * reason.
   */
  private View addBankRelativeView;

  private View addCardView;

  @UiThread
  public BankCardActivity_ViewBinding(final BankCardActivity target, View source) {
    this.target = target;

    View view;
    target.bankToolbar = Utils.findRequiredViewAsType(source, R.id.task_toolbar, "field 'bankToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.add_bank_relative, "field 'addBankRelative' and method 'onClick'");
    target.addBankRelative = Utils.castView(view, R.id.add_bank_relative, "field 'addBankRelative'", RelativeLayout.class);
    addBankRelativeView = view;
    // The debouncing listener drops a click that arrives right after another one, so one tap does
    // not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cardRecy = Utils.findRequiredViewAsType(source, R.id.card_recy, "field 'cardRecy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_addcard, "method 'onClick'");
    addCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardActivity target = this.target;
    // The target is cleared before anything else, so a second unbind call throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bankToolbar = null;
    target.addBankRelative = null;
    target.cardRecy = null;

    // Removing the listeners drops their references to the activity held through the views.
    addBankRelativeView.setOnClickListener(null);
    addBankRelativeView = null;
    addCardView.setOnClickListener(null);
    addCardView = null;
  }
}
