/*
 * Connects UpdateApkProcessPopWindow to its layout by filling its text and progress bar fields. No
 * listeners are set. unbind clears both fields and can run once.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class UpdateApkProcessPopWindow_ViewBinding implements Unbinder {
  private UpdateApkProcessPopWindow target;

  @UiThread
  public UpdateApkProcessPopWindow_ViewBinding(UpdateApkProcessPopWindow target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing, or if the view is not of the given class.
    target.mProcessTv = Utils.findRequiredViewAsType(source, R.id.process_tv, "field 'mProcessTv'", TextView.class);
    target.mPbr = Utils.findRequiredViewAsType(source, R.id.pbr, "field 'mPbr'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateApkProcessPopWindow target = this.target;
    // The null target marks an earlier unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProcessTv = null;
    target.mPbr = null;
  }
}
