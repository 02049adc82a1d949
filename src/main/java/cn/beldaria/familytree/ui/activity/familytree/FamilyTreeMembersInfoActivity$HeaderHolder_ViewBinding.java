/*
 * Binds the header views of the member-profile list to the fields of a
 * FamilyTreeMembersInfoActivity.HeaderHolder and clears them again. The constructor fills every
 * field at once, and unbind empties them; the pair must run in that order.
 */
package cn.beldaria.familytree.ui.activity.familytree;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class FamilyTreeMembersInfoActivity$HeaderHolder_ViewBinding implements Unbinder {
  private FamilyTreeMembersInfoActivity.HeaderHolder target;

  @UiThread
  public FamilyTreeMembersInfoActivity$HeaderHolder_ViewBinding(FamilyTreeMembersInfoActivity.HeaderHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when an id is absent from
    // source or its view has a different type, so a header layout missing any of these nine ids
    // stops construction.
    target.mIconIv = Utils.findRequiredViewAsType(source, R.id.familymembers_icon_iv, "field 'mIconIv'", ImageView.class);
    target.mLifeTv = Utils.findRequiredViewAsType(source, R.id.familymembers_lifetime_tv, "field 'mLifeTv'", TextView.class);
    target.mBirthdayTv = Utils.findRequiredViewAsType(source, R.id.familymembers_birthday_tv, "field 'mBirthdayTv'", TextView.class);
    target.mAdressTv = Utils.findRequiredViewAsType(source, R.id.familymembers_adress_tv, "field 'mAdressTv'", TextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.familymembers_phone_tv, "field 'mPhoneTv'", TextView.class);
    target.mEditTv = Utils.findRequiredViewAsType(source, R.id.familymembers_editinfo_tv, "field 'mEditTv'", TextView.class);
    target.mAddJiLuTv = Utils.findRequiredViewAsType(source, R.id.familymembers_addjilu_tv, "field 'mAddJiLuTv'", TextView.class);
    target.mSexIv = Utils.findRequiredViewAsType(source, R.id.familymembers_sex_iv, "field 'mSexIv'", ImageView.class);
    target.mJiBaiTv = Utils.findRequiredViewAsType(source, R.id.familymembers_jibai_tv, "field 'mJiBaiTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyTreeMembersInfoActivity.HeaderHolder target = this.target;
    // A second unbind on the same binding throws instead of passing silently, because the first
    // call has already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconIv = null;
    target.mLifeTv = null;
    target.mBirthdayTv = null;
    target.mAdressTv = null;
    target.mPhoneTv = null;
    target.mEditTv = null;
    target.mAddJiLuTv = null;
    target.mSexIv = null;
    target.mJiBaiTv = null;
  }
}
