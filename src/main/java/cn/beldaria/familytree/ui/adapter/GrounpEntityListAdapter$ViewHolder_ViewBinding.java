/*
 * Binds the four views of a GrounpEntityListAdapter row holder to the fields the adapter reads,
 * and clears them again. The constructor looks each view up by id inside the row's root view and
 * stores it on the holder, and unbind sets those fields back to null.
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

public class GrounpEntityListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GrounpEntityListAdapter.ViewHolder target;

  @UiThread
  public GrounpEntityListAdapter$ViewHolder_ViewBinding(GrounpEntityListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails, with the quoted field name in its message, when the id is missing from
    // the layout or the view found has another type.
    target.mIconIv = Utils.findRequiredViewAsType(source, R.id.item_creategrounp_icon_iv, "field 'mIconIv'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.item_creategrounp_name_tv, "field 'mNameTv'", TextView.class);
    target.mRl = Utils.findRequiredViewAsType(source, R.id.item_creategrounp_rl, "field 'mRl'", RelativeLayout.class);
    target.mChooseIv = Utils.findRequiredViewAsType(source, R.id.item_creategrounp_choose_iv, "field 'mChooseIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GrounpEntityListAdapter.ViewHolder target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconIv = null;
    target.mNameTv = null;
    target.mRl = null;
    target.mChooseIv = null;
  }
}
