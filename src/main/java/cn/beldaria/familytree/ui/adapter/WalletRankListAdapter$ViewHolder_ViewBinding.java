/*
 * Looks up the rank, name, avatar, container and divider views of a ranking row by resource id and
 * stores them in a WalletRankListAdapter.ViewHolder. unbind sets those fields back to null and may
 * run only once per binding.
 */
package cn.beldaria.familytree.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class WalletRankListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WalletRankListAdapter.ViewHolder target;

  @UiThread
  public WalletRankListAdapter$ViewHolder_ViewBinding(WalletRankListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or has an incompatible type,
    // naming the field in the message.
    target.mRankTv = Utils.findRequiredViewAsType(source, R.id.item_walletrank_tv, "field 'mRankTv'", TextView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.item_walletrank_name_tv, "field 'mNameTv'", TextView.class);
    target.mIconIv = Utils.findRequiredViewAsType(source, R.id.item_walletrank_icon_iv, "field 'mIconIv'", ImageView.class);
    target.mRl = Utils.findRequiredViewAsType(source, R.id.item_walletrank_rl, "field 'mRl'", RelativeLayout.class);
    // No cast here, because the field is declared as a bare View.
    target.mBottomView = Utils.findRequiredView(source, R.id.item_walletrank_bottomview, "field 'mBottomView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletRankListAdapter.ViewHolder target = this.target;
    // Clearing target first makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRankTv = null;
    target.mNameTv = null;
    target.mIconIv = null;
    target.mRl = null;
    target.mBottomView = null;
  }
}
