/*
 * Connects the result popup's two text fields and icon field to views in the inflated content, and
 * routes taps on tv_dismiss and iv_cancel to its onViewClicked. Every lookup is required, so a
 * layout missing any of the five ids fails during construction instead of leaving a null field.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.family;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class FamilyGiftResultPopWindow_ViewBinding implements Unbinder {
  private FamilyGiftResultPopWindow target;

  private View tvDismiss;

  private View ivCancel;

  @UiThread
  public FamilyGiftResultPopWindow_ViewBinding(FamilyGiftResultPopWindow target, View source) {
    this.target = target;

    View view;
    target.tvLevelUp = Utils.findRequiredViewAsType(source, R.id.tv_level_up, "field 'tvLevelUp'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_dismiss, "method 'onViewClicked'");
    tvDismiss = view;
    // DebouncingOnClickListener filters rapid repeated clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    ivCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is held in a local so its fields can still be nulled after this.target is
    // cleared, and a second unbind finds null and throws.
    FamilyGiftResultPopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLevelUp = null;
    target.tvDetail = null;
    target.icon = null;

    // Removing the listeners keeps the views from calling back into the popup after unbinding.
    tvDismiss.setOnClickListener(null);
    tvDismiss = null;
    ivCancel.setOnClickListener(null);
    ivCancel = null;
  }
}
