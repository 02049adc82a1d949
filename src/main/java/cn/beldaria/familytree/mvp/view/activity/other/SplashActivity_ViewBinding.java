/*
 * Binds rlRoot and ivIcon from the splash layout into SplashActivity, and construction throws if
 * either id is missing. unbind() clears both fields and throws if it is called twice.
 */
package cn.beldaria.familytree.mvp.view.activity.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity activity;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity activity, View source) {
    this.activity = activity;

    activity.rlRoot = Utils.findRequiredViewAsType(source, R.id.root_rl, "field 'rlRoot'", RelativeLayout.class);
    activity.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // This is cleared first, so a second unbind() fails at the check above.
    this.activity = null;

    activity.rlRoot = null;
    activity.ivIcon = null;
  }
}
