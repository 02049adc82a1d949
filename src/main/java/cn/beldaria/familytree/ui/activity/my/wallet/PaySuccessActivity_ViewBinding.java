/*
 * Butter Knife binder that wires PaySuccessActivity's views in the constructor and tears them down
 * in unbind. Each required lookup throws with the quoted field description if the layout lacks
 * that id. The three clickable views are also kept in this class so unbind can detach their
 * listeners. Each click listener is a DebouncingOnClickListener that forwards to target.onClick,
 * which then branches on the view id.
 */
package cn.beldaria.familytree.ui.activity.my.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.other.MyBackView;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call finds null here and throws.
   */
  private PaySuccessActivity target;

  private View tvAmountView;

  private View btFinishView;

  private View btContinueView;

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView is used rather than findRequiredViewAsType because the raw View is also
    // needed to attach the click listener and to keep it for unbind.
    view = Utils.findRequiredView(source, R.id.tv_amount, "field 'tvAmount' and method 'onClick'");
    target.tvAmount = Utils.castView(view, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    tvAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_finish, "field 'btFinish' and method 'onClick'");
    target.btFinish = Utils.castView(view, R.id.bt_finish, "field 'btFinish'", Button.class);
    btFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are found and cast in one step and are not kept by the binder.
    target.toolbarBackView = Utils.findRequiredViewAsType(source, R.id.toolbar_back_view, "field 'toolbarBackView'", MyBackView.class);
    target.toolbarName = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'toolbarName'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_continue, "field 'btContinue' and method 'onClick'");
    target.btContinue = Utils.castView(view, R.id.bt_continue, "field 'btContinue'", Button.class);
    btContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.conAmount = Utils.findRequiredViewAsType(source, R.id.con_amount, "field 'conAmount'", ConstraintLayout.class);
    target.mHihtTv = Utils.findRequiredViewAsType(source, R.id.textView55, "field 'mHihtTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessActivity target = this.target;
    // This guard makes unbind single-use: the first call clears target, and any later call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAmount = null;
    target.btFinish = null;
    target.toolbarBackView = null;
    target.toolbarName = null;
    target.toolbar = null;
    target.tvMoney = null;
    target.btContinue = null;
    target.conAmount = null;
    target.mHihtTv = null;

    // Listeners are removed through the View references the binder kept, since the activity's own
    // fields were already set to null above.
    tvAmountView.setOnClickListener(null);
    tvAmountView = null;
    btFinishView.setOnClickListener(null);
    btFinishView = null;
    btContinueView.setOnClickListener(null);
    btContinueView = null;
  }
}
