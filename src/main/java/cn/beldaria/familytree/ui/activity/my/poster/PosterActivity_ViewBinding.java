/*
 * Binds PosterActivity's commenRelative field. The constructor finds commen_relative in source and
 * fails if it is missing or is not a RelativeLayout. unbind clears the field and the target
 * reference.
 */
package cn.beldaria.familytree.ui.activity.my.poster;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class PosterActivity_ViewBinding implements Unbinder {
  private PosterActivity target;

  @UiThread
  public PosterActivity_ViewBinding(PosterActivity target, View source) {
    this.target = target;

    target.commenRelative = Utils.findRequiredViewAsType(source, R.id.commen_relative, "field 'commenRelative'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PosterActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commenRelative = null;
  }
}
