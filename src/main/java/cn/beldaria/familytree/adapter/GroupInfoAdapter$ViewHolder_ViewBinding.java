/*
 * Binds an ImageView and a TextView from an inflated grid item into a GroupInfoAdapter.ViewHolder
 * by view ID, and clears them again on unbind. The constructor must run first, and unbind may run
 * only once per binding.
 */
package cn.beldaria.familytree.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class GroupInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GroupInfoAdapter.ViewHolder target;

  @UiThread
  public GroupInfoAdapter$ViewHolder_ViewBinding(GroupInfoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupInfoAdapter.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head = null;
    target.tv_name = null;
  }
}
