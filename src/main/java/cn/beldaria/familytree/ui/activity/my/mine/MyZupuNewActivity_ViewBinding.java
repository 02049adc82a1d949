/*
 * Binds the fragment container and the root layout of MyZupuNewActivity into its fields, and
 * clears both on unbind.
 */
package cn.beldaria.familytree.ui.activity.my.mine;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class MyZupuNewActivity_ViewBinding implements Unbinder {
  private MyZupuNewActivity target;

  @UiThread
  public MyZupuNewActivity_ViewBinding(MyZupuNewActivity target, View source) {
    this.target = target;

    // Throws at bind time if either id is missing from the layout or belongs to a different view
    // type.
    target.mFragmentMain = Utils.findRequiredViewAsType(source, R.id.fragment_main, "field 'mFragmentMain'", FrameLayout.class);
    target.mMainRoot = Utils.findRequiredViewAsType(source, R.id.main_root, "field 'mMainRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyZupuNewActivity target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFragmentMain = null;
    target.mMainRoot = null;
  }
}
