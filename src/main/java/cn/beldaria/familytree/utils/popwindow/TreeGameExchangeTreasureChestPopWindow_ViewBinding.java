/*
 * Binds the popup's chest list view by id from the inflated layout, and nulls it again on unbind.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class TreeGameExchangeTreasureChestPopWindow_ViewBinding implements Unbinder {
  private TreeGameExchangeTreasureChestPopWindow target;

  @UiThread
  public TreeGameExchangeTreasureChestPopWindow_ViewBinding(
      TreeGameExchangeTreasureChestPopWindow target, View source) {
    this.target = target;

    target.lvExchangeChest = Utils.findRequiredViewAsType(source, R.id.lv_exchange_chest, "field 'lvExchangeChest'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TreeGameExchangeTreasureChestPopWindow target = this.target;
    // A second unbind finds target null and throws, so each binding is cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvExchangeChest = null;
  }
}
