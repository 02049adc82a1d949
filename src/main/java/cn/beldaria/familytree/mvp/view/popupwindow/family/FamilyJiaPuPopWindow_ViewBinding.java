/*
 * Binds the contact popup's tvWxNumber field and routes taps on tv_create and iv_cancel to its
 * onViewClicked. This runs inside the popup's constructor through ButterKnife.bind, so tvWxNumber
 * is already set by the time that constructor writes its text.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.family;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class FamilyJiaPuPopWindow_ViewBinding implements Unbinder {
  private FamilyJiaPuPopWindow target;

  private View tvCreate;

  private View ivCancel;

  @UiThread
  public FamilyJiaPuPopWindow_ViewBinding(FamilyJiaPuPopWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks that the view is a TextView, and on a mismatch it fails
    // with a message naming the field instead of a later ClassCastException.
    target.tvWxNumber = Utils.findRequiredViewAsType(source, R.id.tv_wx_number, "field 'tvWxNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_create, "method 'onViewClicked'");
    tvCreate = view;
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
    // After unbind the popup's tvWxNumber is null, so the popup must not touch it afterwards.
    // Calling unbind twice throws.
    FamilyJiaPuPopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWxNumber = null;

    tvCreate.setOnClickListener(null);
    tvCreate = null;
    ivCancel.setOnClickListener(null);
    ivCancel = null;
  }
}
