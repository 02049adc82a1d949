/*
 * Looks up the gif and tv_sign_exp views in FamilySignResultPopWindow's layout and assigns them to
 * its fields when ButterKnife.bind runs in that constructor. It attaches no click handlers, so
 * unbind only clears the two fields.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.family;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.common.gifView.GifView;

public class FamilySignResultPopWindow_ViewBinding implements Unbinder {
  private FamilySignResultPopWindow target;

  @UiThread
  public FamilySignResultPopWindow_ViewBinding(FamilySignResultPopWindow target, View source) {
    this.target = target;

    // Throws IllegalStateException if either id is absent or its view has the wrong type.
    target.gifView = Utils.findRequiredViewAsType(source, R.id.gif, "field 'gifView'", GifView.class);
    target.tvSignExp = Utils.findRequiredViewAsType(source, R.id.tv_sign_exp, "field 'tvSignExp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilySignResultPopWindow target = this.target;
    // A second call to unbind throws here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gifView = null;
    target.tvSignExp = null;
  }
}
