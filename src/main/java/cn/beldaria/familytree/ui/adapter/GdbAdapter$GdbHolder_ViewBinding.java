/*
 * Connects a ranking row holder to its views. The constructor finds the icon, the three resizable
 * text views and the row layout by id and stores them in the holder, and unbind clears those five
 * fields. ButterKnife.bind in the holder's constructor locates this class by the holder's name.
 */
package cn.beldaria.familytree.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.common.ChangeSizeTextView;

public class GdbAdapter$GdbHolder_ViewBinding implements Unbinder {
  private GdbAdapter.GdbHolder target;

  @UiThread
  public GdbAdapter$GdbHolder_ViewBinding(GdbAdapter.GdbHolder target, View source) {
    this.target = target;

    // An absent id or a view of another type makes the lookup throw an exception naming the field.
    target.mIconIv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'mIconIv'", ImageView.class);
    target.mRankTv = Utils.findRequiredViewAsType(source, R.id.rank_tv, "field 'mRankTv'", ChangeSizeTextView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", ChangeSizeTextView.class);
    target.mJzTv = Utils.findRequiredViewAsType(source, R.id.jz, "field 'mJzTv'", ChangeSizeTextView.class);
    target.mRl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'mRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GdbAdapter.GdbHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconIv = null;
    target.mRankTv = null;
    target.mNameTv = null;
    target.mJzTv = null;
    target.mRl = null;
  }
}
