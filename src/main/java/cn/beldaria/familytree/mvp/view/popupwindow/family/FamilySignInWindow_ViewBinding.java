/*
 * Connects FamilySignInWindow to its inflated layout. ButterKnife.bind in that class's constructor
 * builds this binder, which assigns the grid and text fields and routes taps on tv_dismiss and
 * iv_cancel to onViewClicked. unbind reverses every step and may run only once.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.family;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class FamilySignInWindow_ViewBinding implements Unbinder {
  private FamilySignInWindow target;

  private View viewDismiss;

  private View viewCancel;

  @UiThread
  public FamilySignInWindow_ViewBinding(FamilySignInWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is missing or
    // the view has another type, so a layout change fails when the window is constructed rather
    // than later.
    target.rvSignReward = Utils.findRequiredViewAsType(source, R.id.rv_sign_reward, "field 'rvSignReward'", RecyclerView.class);
    target.tvSignExp = Utils.findRequiredViewAsType(source, R.id.tv_sign_exp, "field 'tvSignExp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_dismiss, "method 'onViewClicked'");
    viewDismiss = view;
    // DebouncingOnClickListener drops a second tap that arrives before the main thread re-enables
    // it, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    viewCancel = view;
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
    FamilySignInWindow target = this.target;
    // target is set to null before the fields are cleared, so any later call to unbind fails at
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSignReward = null;
    target.tvSignExp = null;

    viewDismiss.setOnClickListener(null);
    viewDismiss = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
