/*
 * Fills the image, root layout and name fields of a UserDetailJngAdapter row holder with the views
 * carrying the matching ids inside the row, and nulls them on unbind. The constructor must run
 * first, and unbind is allowed only once.
 */
package cn.beldaria.familytree.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class UserDetailJngAdapter$VisitorsHolder_ViewBinding implements Unbinder {
  private UserDetailJngAdapter.VisitorsHolder target;

  @UiThread
  public UserDetailJngAdapter$VisitorsHolder_ViewBinding(UserDetailJngAdapter.VisitorsHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes this lookup throw, so the row layout must
    // contain all three views.
    target.mIconIv = Utils.findRequiredViewAsType(source, R.id.item_userdetail_jng_back_iv, "field 'mIconIv'", ImageView.class);
    target.mRootRl = Utils.findRequiredViewAsType(source, R.id.item_userdetail_jng_root_rl, "field 'mRootRl'", RelativeLayout.class);
    target.mNameIv = Utils.findRequiredViewAsType(source, R.id.item_userdetail_jng_name_tv, "field 'mNameIv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDetailJngAdapter.VisitorsHolder target = this.target;
    // Unbinding a second time throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconIv = null;
    target.mRootRl = null;
    target.mNameIv = null;
  }
}
