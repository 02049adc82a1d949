/*
 * Wires FcMemberManagerPopWindow to its layout. tv_send_msg is both assigned to the tvSendMsg
 * field and given a click listener, while the cancel, role-appoint and remove views only get
 * listeners. All four route to onViewClicked, which switches on the view id. ButterKnife.bind in
 * the window's constructor creates this object, and unbind undoes the bindings once.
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

public class FcMemberManagerPopWindow_ViewBinding implements Unbinder {
  private FcMemberManagerPopWindow target;

  private View viewSendMsg;

  private View viewCancel;

  private View viewRoleAppoint;

  private View viewRemove;

  @UiThread
  public FcMemberManagerPopWindow_ViewBinding(FcMemberManagerPopWindow target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener. castView then checks that the view is a
    // TextView and throws IllegalStateException otherwise.
    view = Utils.findRequiredView(source, R.id.tv_send_msg, "field 'tvSendMsg' and method 'onViewClicked'");
    target.tvSendMsg = Utils.castView(view, R.id.tv_send_msg, "field 'tvSendMsg'", TextView.class);
    // Each clicked view is kept only so that unbind can remove its listener.
    viewSendMsg = view;
    // Debounced, so a fast double tap on one button does not make two listener calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_role_appoint, "method 'onViewClicked'");
    viewRoleAppoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remove, "method 'onViewClicked'");
    viewRemove = view;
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
    FcMemberManagerPopWindow target = this.target;
    // Throws if an earlier call to unbind already cleared the bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSendMsg = null;

    viewSendMsg.setOnClickListener(null);
    viewSendMsg = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewRoleAppoint.setOnClickListener(null);
    viewRoleAppoint = null;
    viewRemove.setOnClickListener(null);
    viewRemove = null;
  }
}
