/*
 * Binds the create-family popup's input field and create button, as the ButterKnife binding for
 * FamilyCreatePopWindow. Clicks on the button go through a debouncing listener to
 * target.onViewClicked. unbind nulls the input field, removes the button listener, and throws if
 * it is called twice.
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

public class FamilyCreatePopWindow_ViewBinding implements Unbinder {
  private FamilyCreatePopWindow target;

  private View viewCreateFamily;

  @UiThread
  public FamilyCreatePopWindow_ViewBinding(final FamilyCreatePopWindow target, View source) {
    this.target = target;

    View view;
    // This throws if et_input is absent or is not an EditText.
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_create_family, "method 'onViewClicked'");
    viewCreateFamily = view;
    // Debouncing means a fast double tap submits the name once.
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
    FamilyCreatePopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInput = null;

    viewCreateFamily.setOnClickListener(null);
    viewCreateFamily = null;
  }
}
