/*
 * Connects an AddFriendPopWindow to its inflated layout. The message box is assigned to the
 * popup's field. The OK and cancel buttons get click listeners that forward the clicked view to
 * onViewClicked, which tells them apart by id. Unbind reverses all of this.
 */
package cn.beldaria.familytree.mvp.view.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class AddFriendPopWindow_ViewBinding implements Unbinder {
  private AddFriendPopWindow target;

  /**
   * The button references are kept only so that unbind can remove their listeners.
   */
  private View viewOkButton;

  private View viewCancelButton;

  @UiThread
  public AddFriendPopWindow_ViewBinding(final AddFriendPopWindow target, View source) {
    this.target = target;

    View view;
    target.addfriendEd = Utils.findRequiredViewAsType(source, R.id.addfriend_ed, "field 'addfriendEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pop_addfriend_ok_btn, "method 'onViewClicked'");
    viewOkButton = view;
    // The debouncing listener drops a repeat click that arrives right after an accepted one, so a
    // double tap does not confirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pop_addfriend_cancle_btn, "method 'onViewClicked'");
    viewCancelButton = view;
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
    AddFriendPopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addfriendEd = null;

    viewOkButton.setOnClickListener(null);
    viewOkButton = null;
    viewCancelButton.setOnClickListener(null);
    viewCancelButton = null;
  }
}
