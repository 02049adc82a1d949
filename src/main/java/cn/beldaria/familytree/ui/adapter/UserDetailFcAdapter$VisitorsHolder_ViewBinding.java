/*
 * Fills the icon, name and count fields of a UserDetailFcAdapter row holder with the views
 * carrying the matching ids inside the row, and clears them again on unbind. The constructor must
 * run before unbind, and unbind may run only once per binding.
 */
package cn.beldaria.familytree.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class UserDetailFcAdapter$VisitorsHolder_ViewBinding implements Unbinder {
  private UserDetailFcAdapter.VisitorsHolder target;

  @UiThread
  public UserDetailFcAdapter$VisitorsHolder_ViewBinding(UserDetailFcAdapter.VisitorsHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row has no view with that id or if the view is not of the
    // requested type.
    target.mIconIv = Utils.findRequiredViewAsType(source, R.id.item_cover_iv, "field 'mIconIv'", ImageView.class);
    target.mNameIv = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'mNameIv'", TextView.class);
    target.mRyIv = Utils.findRequiredViewAsType(source, R.id.item_ry_tv, "field 'mRyIv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDetailFcAdapter.VisitorsHolder target = this.target;
    // The first unbind sets target to null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconIv = null;
    target.mNameIv = null;
    target.mRyIv = null;
  }
}
