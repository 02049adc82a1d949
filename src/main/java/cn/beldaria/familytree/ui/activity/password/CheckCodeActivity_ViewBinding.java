/*
 * Binds CheckCodeActivity's views with ButterKnife. The constructor looks up each required id in
 * source, stores the view in the matching activity field, and routes send_code clicks through a
 * debouncing listener to the activity's onClick. unbind reverses this by nulling the fields and
 * removing the click listener, and it may run only once.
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

public class CheckCodeActivity_ViewBinding implements Unbinder {
  private CheckCodeActivity target;
  
  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View viewSendCode;
  
  @UiThread
  public CheckCodeActivity_ViewBinding(final CheckCodeActivity activity, View source) {
    this.target = activity;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type.
    activity.toolbar2 = Utils.findRequiredViewAsType(source, R.id.toolbar2, "field 'toolbar2'", Toolbar.class);
    activity.mCodeview = Utils.findRequiredViewAsType(source, R.id.codeview, "field 'mCodeview'", VerificationCodeView.class);
    activity.personVIndent = Utils.findRequiredViewAsType(source, R.id.person_v_indent, "field 'personVIndent'", TextView.class);
    activity.editEssemtialInfo = Utils.findRequiredViewAsType(source, R.id.edit_essemtial_info, "field 'editEssemtialInfo'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'onClick'");
    activity.sendCode = Utils.castView(view, R.id.send_code, "field 'sendCode'", TextView.class);
    viewSendCode = view;
    // The debouncing listener drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });
    activity.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
  }
  
  @Override
  @CallSuper
  public void unbind() {
    CheckCodeActivity target = this.target;
    // A second unbind call fails here, because target was nulled by the first.
    if (target == null)  throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.toolbar2 = null;
    target.mCodeview = null;
    target.personVIndent = null;
    target.editEssemtialInfo = null;
    target.sendCode = null;
    target.tvNotice = null;
    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
  }
}
