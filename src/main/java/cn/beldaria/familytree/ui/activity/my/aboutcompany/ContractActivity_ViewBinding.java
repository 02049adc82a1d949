/*
 * Binds ContractActivity's three edit fields, post button, toolbar and call_service text to its
 * fields, and connects post_bt and call_service through debounced listeners to onClick. unbind
 * undoes this and may run only once.
 */
package cn.beldaria.familytree.ui.activity.my.aboutcompany;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class ContractActivity_ViewBinding implements Unbinder {
  private ContractActivity target;

  private View callServiceView;

  private View postButtonView;

  @UiThread
  public ContractActivity_ViewBinding(final ContractActivity target, View source) {
    this.target = target;

    View view;
    target.problemEdit = Utils.findRequiredViewAsType(source, R.id.problem_edit, "field 'problemEdit'", EditText.class);
    target.qqEdit = Utils.findRequiredViewAsType(source, R.id.qq_edit, "field 'qqEdit'", EditText.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phoneEdit'", EditText.class);
    // post_bt and call_service are each both a field and a click target, so each is looked up
    // once, type-checked with castView, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.post_bt, "field 'postBt' and method 'onClick'");
    target.postBt = Utils.castView(view, R.id.post_bt, "field 'postBt'", Button.class);
    postButtonView = view;
    // A tap arriving before the previous tap has been handled is dropped, so one quick double tap
    // on post_bt does not send the question twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar4, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.call_service, "field 'callService' and method 'onClick'");
    target.callService = Utils.castView(view, R.id.call_service, "field 'callService'", TextView.class);
    callServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractActivity target = this.target;
    // A second unbind throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.problemEdit = null;
    target.qqEdit = null;
    target.phoneEdit = null;
    target.postBt = null;
    target.toolbar = null;
    target.callService = null;

    // Clearing the listeners stops the views from holding the activity through them.
    postButtonView.setOnClickListener(null);
    postButtonView = null;
    callServiceView.setOnClickListener(null);
    callServiceView = null;
  }
}
