/*
 * Wires one welfare list row: the constructor finds seven child views of the inflated row by
 * resource id and stores them in the holder's fields, and unbind clears them again. Binding runs
 * once per row view, before the adapter reads those fields. After unbind has run once, any further
 * call fails.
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

public class TreeGameWelfareCenterPopWindow$WelfareAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TreeGameWelfareCenterPopWindow.WelfareAdapter.ViewHolder target;

  @UiThread
  public TreeGameWelfareCenterPopWindow$WelfareAdapter$ViewHolder_ViewBinding(
      TreeGameWelfareCenterPopWindow.WelfareAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row layout or the view is not of the
    // requested class, and the quoted text names the field in that error.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAward = Utils.findRequiredViewAsType(source, R.id.tv_award, "field 'tvAward'", TextView.class);
    target.ivGetAward = Utils.findRequiredViewAsType(source, R.id.iv_get_award, "field 'ivGetAward'", ImageView.class);
    target.ivChest = Utils.findRequiredViewAsType(source, R.id.iv_chest, "field 'ivChest'", ImageView.class);
    target.tvWarnAward = Utils.findRequiredViewAsType(source, R.id.tv_warn_award, "field 'tvWarnAward'", TextView.class);
    // The tvChestAward field is filled from the tv_chest_count id, not from an id that matches its
    // name.
    target.tvChestAward = Utils.findRequiredViewAsType(source, R.id.tv_chest_count, "field 'tvChestAward'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TreeGameWelfareCenterPopWindow.WelfareAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields are nulled, so a second unbind reaches this check
    // and throws instead of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvAward = null;
    target.ivGetAward = null;
    target.ivChest = null;
    target.tvWarnAward = null;
    target.tvChestAward = null;
  }
}
