/*
 * Connects a TaskListViewFirstHolder to the views of its row. The constructor is reached through
 * ButterKnife.bind in the holder's constructor. It looks up seven children of source by id and
 * stores each one in the holder field of the same name. unbind later clears those same seven
 * fields, so a field added to the holder needs a lookup and a clear here.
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

public class NewFamilyTaskListAdapter$TaskListViewFirstHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private NewFamilyTaskListAdapter.TaskListViewFirstHolder target;

  @UiThread
  public NewFamilyTaskListAdapter$TaskListViewFirstHolder_ViewBinding(
      NewFamilyTaskListAdapter.TaskListViewFirstHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is not inside source or the view is not of the given
    // class. The quoted text names the field in that error.
    target.mIv = Utils.findRequiredViewAsType(source, R.id.item_task_iv, "field 'mIv'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.item_task_name_tv, "field 'mNameTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.item_task_content_tv, "field 'mContentTv'", TextView.class);
    target.mHihtTv = Utils.findRequiredViewAsType(source, R.id.item_task_hiht_tv, "field 'mHihtTv'", TextView.class);
    target.mBtn = Utils.findRequiredViewAsType(source, R.id.item_task_right_btn, "field 'mBtn'", TextView.class);
    target.mQinQtV = Utils.findRequiredViewAsType(source, R.id.item_task_qinqing_tv, "field 'mQinQtV'", TextView.class);
    target.MFbtV = Utils.findRequiredViewAsType(source, R.id.item_task_fb_tv, "field 'MFbtV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking a local copy first lets the field be nulled before the holder's views are released.
    NewFamilyTaskListAdapter.TaskListViewFirstHolder target = this.target;
    // unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv = null;
    target.mNameTv = null;
    target.mContentTv = null;
    target.mHihtTv = null;
    target.mBtn = null;
    target.mQinQtV = null;
    target.MFbtV = null;
  }
}
