/*
 * Connects the member-action menu's layout to the popup. The send label is both stored in the
 * popup's tvSendMsg field and made clickable, while cancel, role appointment and remove are
 * clickable only. All four clicks go to onViewClicked. The clickable views are kept so that unbind
 * can clear their listeners; unbind also nulls the popup's label field and rejects a repeat call.
 */
package cn.beldaria.familytree.mvp.view.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class FcMemberManagerPopWindow_ViewBinding implements Unbinder {
  private FcMemberManagerPopWindow target;

  private View viewRemove;

  private View viewSendMsg;

  private View viewCancel;

  private View viewRoleAppoint;

  @UiThread
  public FcMemberManagerPopWindow_ViewBinding(final FcMemberManagerPopWindow target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding, and castView then checks that the
    // found view is a TextView, throwing otherwise.
    view = Utils.findRequiredView(source, R.id.tv_send_msg, "field 'tvSendMsg' and method 'onViewClicked'");
    target.tvSendMsg = Utils.castView(view, R.id.tv_send_msg, "field 'tvSendMsg'", TextView.class);
    viewSendMsg = view;
    // These debouncing listeners share a single static enabled flag that a main-thread post turns
    // back on. If two menu items are tapped in quick succession, only one tap reaches
    // onViewClicked.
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
