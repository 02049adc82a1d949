/*
 * Generated binding that assigns the nine view fields of CreateFamilyTreeSecondActivity from its
 * layout and sets them to null again on unbind.
 */
package cn.beldaria.familytree.ui.activity.familytree;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class CreateFamilyTreeSecondActivity_ViewBinding implements Unbinder {
  private CreateFamilyTreeSecondActivity target;

  /**
   * Runs on the UI thread before the activity uses any of these fields. Each lookup throws if its
   * id is missing from source or the view is not of the requested class, and the quoted text
   * becomes the field description in the error.
   */
  @UiThread
  public CreateFamilyTreeSecondActivity_ViewBinding(CreateFamilyTreeSecondActivity target,
      View source) {
    this.target = target;

    target.mNameEd = Utils.findRequiredViewAsType(source, R.id.family_step2_name_ed, "field 'mNameEd'", EditText.class);
    target.mBackTv = Utils.findRequiredViewAsType(source, R.id.step_toolbar_back, "field 'mBackTv'", TextView.class);
    target.mNextTv = Utils.findRequiredViewAsType(source, R.id.step_toolbar_next, "field 'mNextTv'", TextView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.step_toolbar_name, "field 'mNameTv'", TextView.class);
    target.mBirthdayTv = Utils.findRequiredViewAsType(source, R.id.family_step2_birthday_tv, "field 'mBirthdayTv'", TextView.class);
    target.mBirthdayIv = Utils.findRequiredViewAsType(source, R.id.family_step2_birthday_iv, "field 'mBirthdayIv'", ImageView.class);
    target.mSexSwitch = Utils.findRequiredViewAsType(source, R.id.sex_switch, "field 'mSexSwitch'", Switch.class);
    target.mManTv = Utils.findRequiredViewAsType(source, R.id.set_man_tv, "", TextView.class);
    target.mWomanTv = Utils.findRequiredViewAsType(source, R.id.set_woman_tv, "field 'mWomanTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateFamilyTreeSecondActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameEd = null;
    target.mBackTv = null;
    target.mNextTv = null;
    target.mNameTv = null;
    target.mBirthdayTv = null;
    target.mBirthdayIv = null;
    target.mSexSwitch = null;
    target.mManTv = null;
    target.mWomanTv = null;
  }
}
