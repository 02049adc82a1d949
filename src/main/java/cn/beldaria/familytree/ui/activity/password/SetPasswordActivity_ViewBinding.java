/*
 * Connects a SetPasswordActivity to its views. The constructor looks up five required views by ID
 * into the activity's fields and routes clicks on the forgot-password label to the activity's
 * onClick through a debouncing listener. unbind clears those fields and the listener, and throws
 * if the binding was already cleared.
 */
package cn.beldaria.familytree.ui.activity.password;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.other.verificationcodeview.VerificationCodeView;

public class SetPasswordActivity_ViewBinding implements Unbinder {
  private SetPasswordActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View viewForgetPass;

  @UiThread
  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the ID is missing or the view has a different type, so the layout
    // must contain all five views.
    target.toolbar2 = Utils.findRequiredViewAsType(source, R.id.toolbar2, "field 'toolbar2'", Toolbar.class);
    target.mCodeview = Utils.findRequiredViewAsType(source, R.id.codeview, "field 'mCodeview'", VerificationCodeView.class);
    target.personVIndent = Utils.findRequiredViewAsType(source, R.id.person_v_indent, "field 'personVIndent'", TextView.class);
    target.editEssemtialInfo = Utils.findRequiredViewAsType(source, R.id.edit_essemtial_info, "field 'editEssemtialInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.forget_pass, "field 'forgetPass' and method 'onClick'");
    target.forgetPass = Utils.castView(view, R.id.forget_pass, "field 'forgetPass'", TextView.class);
    viewForgetPass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPasswordActivity target = this.target;
    // A second unbind on the same binding is rejected here, because the first one already set the
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar2 = null;
    target.mCodeview = null;
    target.personVIndent = null;
    target.editEssemtialInfo = null;
    target.forgetPass = null;

    // Removing the listener drops its reference to the activity, so a late click no longer reaches
    // the screen.
    viewForgetPass.setOnClickListener(null);
    viewForgetPass = null;
  }
}
