/*
 * Binds ModifyPasswordActivity's views with ButterKnife. The constructor looks up each required id
 * in source, fills the matching activity fields, and sends clicks on forget_pass and next_bt
 * through debouncing listeners to the activity's single onClick. unbind nulls those fields and
 * removes both listeners, and it fails if called a second time.
 */
package cn.beldaria.familytree.ui.activity.password;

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

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  private ModifyPasswordActivity target;
  
  /**
   * The clickable views are kept here so that unbind can remove their listeners.
   */
  private View viewForgetPass;
  
  private View viewNextBt;
  
  @UiThread
  public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity activity, View source) {
    this.target = activity;
    activity.codeview = Utils.findRequiredViewAsType(source, R.id.codeview, "field 'codeview'", EditText.class);
    activity.personVIndent = Utils.findRequiredViewAsType(source, R.id.person_v_indent, "field 'personVIndent'", TextView.class);
    activity.editEssemtialInfo = Utils.findRequiredViewAsType(source, R.id.edit_essemtial_info, "field 'editEssemtialInfo'", TextView.class);
    // Both clickable views share the activity's onClick, which switches on the view id.
    View view = Utils.findRequiredView(source, R.id.forget_pass, "field 'forgetPass' and method 'onClick'");
    activity.forgetPass = Utils.castView(view, R.id.forget_pass, "field 'forgetPass'", TextView.class);
    viewForgetPass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });
    // The local variable is reused for the second clickable view.
    view = Utils.findRequiredView(source, R.id.next_bt, "field 'nextBt' and method 'onClick'");
    activity.nextBt = Utils.castView(view, R.id.next_bt, "field 'nextBt'", Button.class);
    viewNextBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });
    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar2, "field 'toolbar'", Toolbar.class);
  }
  
  @Override
  @CallSuper
  public void unbind() {
    ModifyPasswordActivity target = this.target;
    // Guards against a second unbind, because target is nulled on the first call.
    if (target == null)  throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.codeview = null;
    target.personVIndent = null;
    target.editEssemtialInfo = null;
    target.forgetPass = null;
    target.nextBt = null;
    target.toolbar = null;
    // The listeners are removed last, after the activity fields are cleared.
    viewForgetPass.setOnClickListener(null);
    viewForgetPass = null;
    viewNextBt.setOnClickListener(null);
    viewNextBt = null;
  }
}
