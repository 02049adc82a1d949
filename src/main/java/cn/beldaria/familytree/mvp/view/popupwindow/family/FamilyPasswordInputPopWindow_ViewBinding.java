/*
 * Connects FamilyPasswordInputPopWindow to its layout. ButterKnife.bind in the popup's constructor
 * creates this binding, which assigns etInput and sends debounced clicks on tv_dismiss and
 * iv_cancel to the same onViewClicked, where the two are told apart by view id. unbind detaches
 * both listeners and clears the references.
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

public class FamilyPasswordInputPopWindow_ViewBinding implements Unbinder {
  private FamilyPasswordInputPopWindow target;

  private View viewTvDismiss;

  private View viewIvCancel;

  @UiThread
  public FamilyPasswordInputPopWindow_ViewBinding(final FamilyPasswordInputPopWindow target,
      View source) {
    this.target = target;

    View view;
    // Throws if et_input is missing from the layout or is not an EditText.
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_dismiss, "method 'onViewClicked'");
    viewTvDismiss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_cancel shares the handler with tv_dismiss, and onViewClicked branches on view.getId().
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    viewIvCancel = view;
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
    FamilyPasswordInputPopWindow target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInput = null;

    viewTvDismiss.setOnClickListener(null);
    viewTvDismiss = null;
    viewIvCancel.setOnClickListener(null);
    viewIvCancel = null;
  }
}
