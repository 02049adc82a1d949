/*
 * Binding for FcManagerPopWindow under ButterKnife's scheme; the constructor requires the
 * pop_fc_manager_ll layout in the source view, and the Utils lookup throws if it is missing.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class FcManagerPopWindow_ViewBinding implements Unbinder {
  @UiThread
  public FcManagerPopWindow_ViewBinding(FcManagerPopWindow target, View source) {
    LinearLayout layout = Utils.findRequiredViewAsType(source, R.id.pop_fc_manager_ll, "field 'mLl'", LinearLayout.class);
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
