/*
 * Binds the fragment's radio group and its two radio buttons from the inflated layout, and unbind
 * nulls them again. A missing id throws during lookup, and the description string names the field
 * in the error. No click listeners are attached here, so unbind only clears fields. A second
 * unbind throws IllegalStateException.
 */
package cn.beldaria.familytree.mvp.view.fragment.homePage;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class ContactAndCircleFragment_ViewBinding implements Unbinder {
  private ContactAndCircleFragment target;

  @UiThread
  public ContactAndCircleFragment_ViewBinding(ContactAndCircleFragment target, View source) {
    this.target = target;

    target.rgMsg = Utils.findRequiredViewAsType(source, R.id.rg_msg, "field 'rgMsg'", RadioGroup.class);
    target.rbCircle = Utils.findRequiredViewAsType(source, R.id.rb_circle, "field 'rbCircle'", RadioButton.class);
    target.rbContact = Utils.findRequiredViewAsType(source, R.id.rb_contact, "field 'rbContact'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactAndCircleFragment target = this.target;
    // target is cleared before the fields, so any repeated unbind fails at this guard instead of
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgMsg = null;
    target.rbCircle = null;
    target.rbContact = null;
  }
}
