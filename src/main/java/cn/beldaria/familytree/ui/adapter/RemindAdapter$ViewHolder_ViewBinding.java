/*
 * Looks up each view of a RemindAdapter.ViewHolder by id in the row and stores it in the holder's
 * fields, and unbind reverses this. Construction throws if a text view is not a ChangeSizeTextView
 * or the root is not a RelativeLayout.
 */
package cn.beldaria.familytree.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.common.ChangeSizeTextView;

public class RemindAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * unbind clears this field, and a null value means the bindings were already released.
   */
  private RemindAdapter.ViewHolder target;

  @UiThread
  public RemindAdapter$ViewHolder_ViewBinding(RemindAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mDesTv = Utils.findRequiredViewAsType(source, R.id.des_tv, "field 'mDesTv'", ChangeSizeTextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTv'", ChangeSizeTextView.class);
    target.mDueTv = Utils.findRequiredViewAsType(source, R.id.due_tv, "field 'mDueTv'", ChangeSizeTextView.class);
    target.mHihtTv = Utils.findRequiredViewAsType(source, R.id.hiht_tv, "field 'mHihtTv'", ChangeSizeTextView.class);
    target.mRootRl = Utils.findRequiredViewAsType(source, R.id.root_rl, "field 'mRootRl'", RelativeLayout.class);
    target.mJbTv = Utils.findRequiredViewAsType(source, R.id.jb_tv, "field 'mJbTv'", ChangeSizeTextView.class);
    target.mRepeatTv = Utils.findRequiredViewAsType(source, R.id.repeat_tv, "field 'mRepeatTv'", ChangeSizeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemindAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields after clearing the target leaves the holder with no references to the
    // row's views.
    target.mDesTv = null;
    target.mTimeTv = null;
    target.mDueTv = null;
    target.mHihtTv = null;
    target.mRootRl = null;
    target.mJbTv = null;
    target.mRepeatTv = null;
  }
}
