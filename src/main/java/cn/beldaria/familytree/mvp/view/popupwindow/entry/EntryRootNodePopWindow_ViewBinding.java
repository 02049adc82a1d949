/*
 * Fills the root-node popup's avatar, name and introduction fields by id from the inflated view,
 * checking each view's type, and nulls them again on unbind.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.entry;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.common.CircleImageView;

public class EntryRootNodePopWindow_ViewBinding implements Unbinder {
  private EntryRootNodePopWindow target;

  @UiThread
  public EntryRootNodePopWindow_ViewBinding(EntryRootNodePopWindow target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, so a
    // mismatched layout fails here at bind time.
    target.ivAvatar1 = Utils.findRequiredViewAsType(source, R.id.iv_avatar1, "field 'ivAvatar1'", CircleImageView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EntryRootNodePopWindow target = this.target;
    // Unbinding twice throws, since target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar1 = null;
    target.tvName1 = null;
    target.tvIntroduce = null;
  }
}
