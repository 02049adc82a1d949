/*
 * Binds the five views of one card-list row onto the holder's fields, and nulls them on unbind.
 * Each lookup uses findRequiredViewAsType, which throws if the row layout lacks the id or if the
 * view has another type. The target field also serves as a used flag: unbind() clears it first, so
 * a second unbind() throws IllegalStateException.
 */
package cn.beldaria.familytree.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class SwitchBankCardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SwitchBankCardAdapter.ViewHolder target;

  @UiThread
  public SwitchBankCardAdapter$ViewHolder_ViewBinding(SwitchBankCardAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.confirmPic = Utils.findRequiredViewAsType(source, R.id.confirm_pic, "field 'confirmPic'", ImageView.class);
    target.tvVx = Utils.findRequiredViewAsType(source, R.id.tv_vx, "field 'tvVx'", TextView.class);
    target.tvBankname = Utils.findRequiredViewAsType(source, R.id.tv_bankname, "field 'tvBankname'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.bankPic = Utils.findRequiredViewAsType(source, R.id.bank_pic, "field 'bankPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchBankCardAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirmPic = null;
    target.tvVx = null;
    target.tvBankname = null;
    target.tvNum = null;
    target.bankPic = null;
  }
}
