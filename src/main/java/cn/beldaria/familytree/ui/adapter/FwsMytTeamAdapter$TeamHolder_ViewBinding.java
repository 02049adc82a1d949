/*
 * Connects a team row holder to its item views. The constructor looks up the four views by id in
 * the row and stores them in the holder's fields, and unbind clears them again. ButterKnife.bind
 * in the holder's constructor finds this class by the holder's name and runs the constructor, and
 * unbind may run only once.
 */
package cn.beldaria.familytree.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class FwsMytTeamAdapter$TeamHolder_ViewBinding implements Unbinder {
  private FwsMytTeamAdapter.TeamHolder target;

  @UiThread
  public FwsMytTeamAdapter$TeamHolder_ViewBinding(FwsMytTeamAdapter.TeamHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: an id absent from the source view, or a view of another type, makes
    // it throw an exception that names the field.
    target.mIconIv = Utils.findRequiredViewAsType(source, R.id.item_myteam_icon_iv, "field 'mIconIv'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.item_myteam_name_tv, "field 'mNameTv'", TextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.item_myteam_address_tv, "field 'mAddressTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.item_myteam_time_tv, "field 'mTimeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FwsMytTeamAdapter.TeamHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconIv = null;
    target.mNameTv = null;
    target.mAddressTv = null;
    target.mTimeTv = null;
  }
}
