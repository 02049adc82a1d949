/*
 * Connects SignInWindow's two ImageView fields to the views with matching ids in the given source
 * view, and clears them again on unbind. The lookup fails if either id is missing or its view is
 * not an ImageView.
 */
package cn.beldaria.familytree.mvp.view.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class SignInWindow_ViewBinding implements Unbinder {
  private SignInWindow target;

  @UiThread
  public SignInWindow_ViewBinding(SignInWindow target, View source) {
    this.target = target;

    target.ivBgGetCoin = Utils.findRequiredViewAsType(source, R.id.iv_bg_get_coin, "field 'ivBgGetCoin'", ImageView.class);
    target.ivCoin = Utils.findRequiredViewAsType(source, R.id.iv_coin, "field 'ivCoin'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInWindow target = this.target;
    // Unbind can run only once: the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBgGetCoin = null;
    target.ivCoin = null;
  }
}
