/*
 * ButterKnife binding for AddFriendPopWindow, built when the popup's constructor calls
 * ButterKnife.bind. It assigns the edit field and sends both button clicks to the popup's
 * onViewClicked; unbind reverses both steps.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.other;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class AddFriendPopWindow_ViewBinding implements Unbinder {
  private AddFriendPopWindow target;

  private View viewOkBtn;

  private View viewCancelBtn;

  @UiThread
  public AddFriendPopWindow_ViewBinding(AddFriendPopWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the layout lacks
    // this id or the type differs, so a layout mismatch fails when the popup is constructed.
    target.addfriendEd = Utils.findRequiredViewAsType(source, R.id.addfriend_ed, "field 'addfriendEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pop_addfriend_ok_btn, "method 'onViewClicked'");
    viewOkBtn = view;
    // The debouncing listener drops a second click that arrives before the main thread's next
    // pass, so a double tap confirms only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pop_addfriend_cancle_btn, "method 'onViewClicked'");
    viewCancelBtn = view;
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
    // A second unbind call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addfriendEd = null;

    viewOkBtn.setOnClickListener(null);
    viewOkBtn = null;
    viewCancelBtn.setOnClickListener(null);
    viewCancelBtn = null;
  }
}
