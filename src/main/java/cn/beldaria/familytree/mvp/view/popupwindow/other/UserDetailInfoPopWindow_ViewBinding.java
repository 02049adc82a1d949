/*
 * Binds UserDetailInfoPopWindow's remind TextView and dismiss ImageView from a source view by id.
 * Lookup fails if either view is missing or has the wrong type. unbind nulls both fields and
 * throws if it is called a second time.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class UserDetailInfoPopWindow_ViewBinding implements Unbinder {
  private UserDetailInfoPopWindow target;

  @UiThread
  public UserDetailInfoPopWindow_ViewBinding(UserDetailInfoPopWindow target, View source) {
    this.target = target;

    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
    target.ivDismiss = Utils.findRequiredViewAsType(source, R.id.iv_dismiss, "field 'ivDismiss'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the field be cleared first while the target's views are still reachable.
    UserDetailInfoPopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRemind = null;
    target.ivDismiss = null;
  }
}
