/*
 * Looks up each view of a balance list row by resource id and stores it in the matching field of a
 * WalletDetailAdapter.BalanceListHolder. The constructor fills every field at once, and unbind
 * later sets the same fields back to null so the holder no longer refers to the row's views.
 */
package cn.beldaria.familytree.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class WalletDetailAdapter$BalanceListHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set to null by unbind, which marks the binding as cleared.
   */
  private WalletDetailAdapter.BalanceListHolder target;

  @UiThread
  public WalletDetailAdapter$BalanceListHolder_ViewBinding(WalletDetailAdapter.BalanceListHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or has an incompatible type;
    // the quoted field name goes into that error message.
    target.mTimeRl = Utils.findRequiredViewAsType(source, R.id.item_balancelist_time_rl, "field 'mTimeRl'", RelativeLayout.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.item_balancelist_time_tv, "field 'mTimeTv'", TextView.class);
    target.mTimeIv = Utils.findRequiredViewAsType(source, R.id.item_balancelist_time_iv, "field 'mTimeIv'", ImageView.class);
    target.mDesTv = Utils.findRequiredViewAsType(source, R.id.item_balancelist_des_tv, "field 'mDesTv'", TextView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.item_balancelist_iv, "field 'mIv'", ImageView.class);
    target.mDesTimeTv = Utils.findRequiredViewAsType(source, R.id.item_balancelist_des_time_tv, "field 'mDesTimeTv'", TextView.class);
    target.mCountTv = Utils.findRequiredViewAsType(source, R.id.item_balancelist_count_tv, "field 'mCountTv'", TextView.class);
    target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.item_balancelist_status_tv, "field 'mStatusTv'", TextView.class);
    // Plain lookup without a cast, since the field is declared as a bare View.
    target.mTopView = Utils.findRequiredView(source, R.id.item_balancelist_status_view, "field 'mTopView'");
    // Despite the field name, this id is cast to LinearLayout, so the row layout must declare it
    // as a LinearLayout or a subclass.
    target.mRootRl = Utils.findRequiredViewAsType(source, R.id.item_balancelist_root_rl, "field 'mRootRl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletDetailAdapter.BalanceListHolder target = this.target;
    // A second unbind call fails here instead of silently nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimeRl = null;
    target.mTimeTv = null;
    target.mTimeIv = null;
    target.mDesTv = null;
    target.mIv = null;
    target.mDesTimeTv = null;
    target.mCountTv = null;
    target.mStatusTv = null;
    target.mTopView = null;
    target.mRootRl = null;
  }
}
