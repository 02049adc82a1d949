/*
 * Fills the icon and name fields of a UserDetailVisitorsAdapter row holder with the views carrying
 * the matching ids inside the row, and nulls them on unbind. Unbind is allowed only once and only
 * after the constructor.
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

public class UserDetailVisitorsAdapter$VisitorsHolder_ViewBinding implements Unbinder {
  private UserDetailVisitorsAdapter.VisitorsHolder target;

  @UiThread
  public UserDetailVisitorsAdapter$VisitorsHolder_ViewBinding(
      UserDetailVisitorsAdapter.VisitorsHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or names a view of another type.
    target.mIconIv = Utils.findRequiredViewAsType(source, R.id.item_userdeatil_visitors_icon_iv, "field 'mIconIv'", ImageView.class);
    target.mNameIv = Utils.findRequiredViewAsType(source, R.id.item_userdeatil_visitors_name_tv, "field 'mNameIv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDetailVisitorsAdapter.VisitorsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind call hits the check above and throws.
    this.target = null;

    target.mIconIv = null;
    target.mNameIv = null;
  }
}
