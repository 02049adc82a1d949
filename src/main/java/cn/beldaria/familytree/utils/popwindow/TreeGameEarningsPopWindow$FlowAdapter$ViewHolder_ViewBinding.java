/*
 * Binds the three text views of one earnings list row (content, time and amount) onto its row
 * holder by looking each one up by id in the row view. unbind nulls the same three fields so the
 * holder no longer keeps the row's views.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class TreeGameEarningsPopWindow$FlowAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TreeGameEarningsPopWindow.FlowAdapter.ViewHolder target;

  @UiThread
  public TreeGameEarningsPopWindow$FlowAdapter$ViewHolder_ViewBinding(
      TreeGameEarningsPopWindow.FlowAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TreeGameEarningsPopWindow.FlowAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvTime = null;
    target.tvMoney = null;
  }
}
