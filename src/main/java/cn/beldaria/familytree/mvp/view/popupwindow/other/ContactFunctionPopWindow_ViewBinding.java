/*
 * ButterKnife binding for ContactFunctionPopWindow. It binds no fields and only wires the
 * add-friend, scan and QR-code items to the popup's onViewClicked; unbind detaches those three
 * listeners.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.other;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

/**
 * 通讯录功能弹出框
 */
public class ContactFunctionPopWindow_ViewBinding implements Unbinder {
  private ContactFunctionPopWindow target;

  private View viewAddFriend;

  private View viewScan;

  private View viewQrCode;

  @UiThread
  public ContactFunctionPopWindow_ViewBinding(ContactFunctionPopWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout lacks the id, so a renamed menu
    // item fails as soon as the popup is built.
    view = Utils.findRequiredView(source, R.id.tv_add_friend, "method 'onViewClicked'");
    viewAddFriend = view;
    // Debounced, so a double tap starts the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scan, "method 'onViewClicked'");
    viewScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qr_code, "method 'onViewClicked'");
    viewQrCode = view;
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
    // Calling unbind again throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // With no fields bound, unbinding only clears the three listeners and their view references.
    viewAddFriend.setOnClickListener(null);
    viewAddFriend = null;
    viewScan.setOnClickListener(null);
    viewScan = null;
    viewQrCode.setOnClickListener(null);
    viewQrCode = null;
  }
}
