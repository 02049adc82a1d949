/*
 * Connects a bank-card row's views to BankCardAdapter.ViewHolder fields and clears them again. The
 * constructor finds each view by id in the row root and stores it. unbind nulls the fields and
 * drops the holder, and a second unbind throws IllegalStateException.
 */
package cn.beldaria.familytree.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class BankCardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BankCardAdapter.ViewHolder target;

  @UiThread
  public BankCardAdapter$ViewHolder_ViewBinding(BankCardAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, naming the field from the
    // quoted text. The item layout must therefore provide all five ids.
    target.cardNum = Utils.findRequiredViewAsType(source, R.id.card_num, "field 'cardNum'", TextView.class);
    target.cardMessage = Utils.findRequiredViewAsType(source, R.id.card_message, "field 'cardMessage'", TextView.class);
    target.unbingdCard = Utils.findRequiredViewAsType(source, R.id.unbingd_card, "field 'unbingdCard'", TextView.class);
    target.consCardBg = Utils.findRequiredViewAsType(source, R.id.cons_card_bg, "field 'consCardBg'", ConstraintLayout.class);
    target.ivCardBg = Utils.findRequiredViewAsType(source, R.id.iv_card_bg, "field 'ivCardBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardNum = null;
    target.cardMessage = null;
    target.unbingdCard = null;
    target.consCardBg = null;
    target.ivCardBg = null;
  }
}
