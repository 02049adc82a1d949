/*
 * The constructor finds iv_avatar as an ImageView and then throws a NullPointerException via throw
 * null, so it never returns a binding. unbind always throws IllegalStateException.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.familyTree;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class FamilyTreeGuideAddParentPopWindow_ViewBinding implements Unbinder {
  @UiThread
  public FamilyTreeGuideAddParentPopWindow_ViewBinding(FamilyTreeGuideAddParentPopWindow target,
      View source) {
    ImageView ivAvatar;
    // A missing or wrongly typed iv_avatar makes ButterKnife fail here first.
    ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
