/*
 * Binds FamilyLevelUpgradePopWindow to its layout. The level row and label go into the popup's
 * fields, and the close area and acknowledge button each get a debounced listener that forwards to
 * onClick, which dismisses. unbind undoes all of this and can run only once.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class FamilyLevelUpgradePopWindow_ViewBinding implements Unbinder {
  private FamilyLevelUpgradePopWindow target;

  private View viewClose;

  private View viewKnow;

  @UiThread
  public FamilyLevelUpgradePopWindow_ViewBinding(final FamilyLevelUpgradePopWindow target,
      View source) {
    this.target = target;

    View view;
    // Both lookups throw if the view is missing or of another type, so any layout bound here must
    // keep these ids with these classes.
    target.mLevelLl = Utils.findRequiredViewAsType(source, R.id.level_ll, "field 'mLevelLl'", LinearLayout.class);
    target.mTv = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'mTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.familylevel_close_rl, "method 'onClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.know_iv, "method 'onClick'");
    viewKnow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyLevelUpgradePopWindow target = this.target;
    // Clearing target first makes a repeated unbind throw rather than run again on nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLevelLl = null;
    target.mTv = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
    viewKnow.setOnClickListener(null);
    viewKnow = null;
  }
}
