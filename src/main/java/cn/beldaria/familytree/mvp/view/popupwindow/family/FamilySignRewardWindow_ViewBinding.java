/*
 * Binds FamilySignRewardWindow's image and name views and sends taps on its tv_dismiss and
 * iv_cancel buttons to onViewClicked, which tells the two apart by view id. ButterKnife.bind in
 * that class's constructor creates this object. unbind detaches both listeners and clears the
 * fields.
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

public class FamilySignRewardWindow_ViewBinding implements Unbinder {
  private FamilySignRewardWindow target;

  private View viewDismiss;

  private View viewCancel;

  @UiThread
  public FamilySignRewardWindow_ViewBinding(FamilySignRewardWindow target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws IllegalStateException here, while the window is
    // being constructed.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_dismiss, "method 'onViewClicked'");
    viewDismiss = view;
    // Debouncing keeps a quick double tap from calling onRewardSelected twice.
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
    FamilySignRewardWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvName = null;

    // Removing the listeners drops the anonymous classes' references to target, so the views no
    // longer reach the window after unbinding.
    viewDismiss.setOnClickListener(null);
    viewDismiss = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
