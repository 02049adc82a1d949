/*
 * Binds the four views of one chest exchange row (good icon, exchange ratio, chest icon and
 * exchange button) onto its row holder by looking each one up by id in the row view. unbind nulls
 * the same four fields so the holder drops its views.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class TreeGameExchangeTreasureChestPopWindow$TestAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TreeGameExchangeTreasureChestPopWindow.TestAdapter.ViewHolder target;

  @UiThread
  public TreeGameExchangeTreasureChestPopWindow$TestAdapter$ViewHolder_ViewBinding(
      TreeGameExchangeTreasureChestPopWindow.TestAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivGoodIcon = Utils.findRequiredViewAsType(source, R.id.iv_good_icon, "field 'ivGoodIcon'", ImageView.class);
    target.tvExchangeRatio = Utils.findRequiredViewAsType(source, R.id.tv_exchange_ratio, "field 'tvExchangeRatio'", TextView.class);
    target.ivChestIcon = Utils.findRequiredViewAsType(source, R.id.iv_chest_icon, "field 'ivChestIcon'", ImageView.class);
    target.ivExchangeChest = Utils.findRequiredViewAsType(source, R.id.iv_exchange_chest, "field 'ivExchangeChest'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TreeGameExchangeTreasureChestPopWindow.TestAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoodIcon = null;
    target.tvExchangeRatio = null;
    target.ivChestIcon = null;
    target.ivExchangeChest = null;
  }
}
