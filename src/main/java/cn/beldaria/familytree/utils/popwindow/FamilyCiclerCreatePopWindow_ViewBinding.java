/*
 * Binds FamilyCiclerCreatePopWindow to its layout. Two hint text views are assigned to the popup's
 * fields, and the cancel, VIP and normal views all route clicks to the popup's single onClick,
 * which tells them apart by view id. The three clickable views are kept in fields only so unbind
 * can detach their listeners.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class FamilyCiclerCreatePopWindow_ViewBinding implements Unbinder {
  private FamilyCiclerCreatePopWindow target;

  private View viewCancle;

  private View viewVip;

  private View viewNormal;

  @UiThread
  public FamilyCiclerCreatePopWindow_ViewBinding(final FamilyCiclerCreatePopWindow target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not a
    // TextView; the quoted text names the field in that error.
    target.mHihtTv1 = Utils.findRequiredViewAsType(source, R.id.pop_fc_create_hiht1_tv, "field 'mHihtTv1'", TextView.class);
    target.mHihtTv2 = Utils.findRequiredViewAsType(source, R.id.pop_fc_create_hiht2_tv, "field 'mHihtTv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancle_iv, "method 'onClick'");
    viewCancle = view;
    // Each listener is debounced, so a quick double tap reaches onClick once rather than firing
    // dismiss and the callback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pop_fc_create_vip_rl, "method 'onClick'");
    viewVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pop_fc_create_normal_rl, "method 'onClick'");
    viewNormal = view;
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
    // target is read and cleared first so a repeated unbind fails fast. The listeners are then
    // removed so the views no longer reference the popup.
    FamilyCiclerCreatePopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHihtTv1 = null;
    target.mHihtTv2 = null;

    viewCancle.setOnClickListener(null);
    viewCancle = null;
    viewVip.setOnClickListener(null);
    viewVip = null;
    viewNormal.setOnClickListener(null);
    viewNormal = null;
  }
}
