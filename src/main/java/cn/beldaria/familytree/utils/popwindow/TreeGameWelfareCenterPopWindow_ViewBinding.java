/*
 * Binds the popup's ListView field from its content view by the lv_exchange_chest id, and unbind
 * drops that reference.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class TreeGameWelfareCenterPopWindow_ViewBinding implements Unbinder {
  private TreeGameWelfareCenterPopWindow target;

  @UiThread
  public TreeGameWelfareCenterPopWindow_ViewBinding(TreeGameWelfareCenterPopWindow target,
      View source) {
    this.target = target;

    target.lvExchangeChest = Utils.findRequiredViewAsType(source, R.id.lv_exchange_chest, "field 'lvExchangeChest'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TreeGameWelfareCenterPopWindow target = this.target;
    // The first unbind clears target before nulling the field, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvExchangeChest = null;
  }
}
