/*
 * Connects FamilyOldPasswordInputPopWindow to its layout. ButterKnife.bind in the popup's
 * constructor creates this binding, which assigns etInput and sends debounced clicks on tv_dismiss
 * to onViewClicked. unbind detaches that listener and clears the references.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.family;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class FamilyOldPasswordInputPopWindow_ViewBinding implements Unbinder {
  private FamilyOldPasswordInputPopWindow target;

  private View viewTvDismiss;

  @UiThread
  public FamilyOldPasswordInputPopWindow_ViewBinding(final FamilyOldPasswordInputPopWindow target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout has no et_input view or if that view is not an EditText.
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_dismiss, "method 'onViewClicked'");
    viewTvDismiss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyOldPasswordInputPopWindow target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInput = null;

    viewTvDismiss.setOnClickListener(null);
    viewTvDismiss = null;
  }
}
