/*
 * Binds the check box, avatar and name views of a GroupAdapter2.ViewHolder from one row's root
 * view, and releases them in unbind. Each required lookup throws when its id is absent or the view
 * has another type. After the first unbind the holder reference is null, so a second call throws
 * IllegalStateException.
 */
package cn.beldaria.familytree.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class GroupAdapter2$ViewHolder_ViewBinding implements Unbinder {
  private GroupAdapter2.ViewHolder target;

  @UiThread
  public GroupAdapter2$ViewHolder_ViewBinding(GroupAdapter2.ViewHolder target, View source) {
    this.target = target;

    target.checkbox_group = Utils.findRequiredViewAsType(source, R.id.checkbox_group, "field 'checkbox_group'", CheckBox.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupAdapter2.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkbox_group = null;
    target.iv_head = null;
    target.tv_name = null;
  }
}
