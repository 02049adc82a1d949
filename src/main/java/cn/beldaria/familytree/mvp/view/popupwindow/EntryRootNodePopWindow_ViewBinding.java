/*
 * Fills the avatar, name and remark fields of an EntryRootNodePopWindow from its layout by id, and
 * throws if a view is missing or has the wrong type. The detail view is not bound here, because
 * the window looks it up itself. unbind nulls the three fields and throws IllegalStateException on
 * a second call.
 */
package cn.beldaria.familytree.mvp.view.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.CircleImageView;

public class EntryRootNodePopWindow_ViewBinding implements Unbinder {
  private EntryRootNodePopWindow target;

  @UiThread
  public EntryRootNodePopWindow_ViewBinding(EntryRootNodePopWindow target, View source) {
    this.target = target;

    // The avatar view must be a CircleImageView, or this type check fails during bind.
    target.ivAvatar1 = Utils.findRequiredViewAsType(source, R.id.iv_avatar1, "field 'ivAvatar1'", CircleImageView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EntryRootNodePopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar1 = null;
    target.tvName1 = null;
    target.tvIntroduce = null;
  }
}
