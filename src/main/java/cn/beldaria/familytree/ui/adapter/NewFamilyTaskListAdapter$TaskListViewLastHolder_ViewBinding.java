/*
 * Gives a TaskListViewLastHolder its row views. Through ButterKnife.bind, the constructor finds
 * seven children of source by id and assigns them to the holder's same-named fields. unbind later
 * nulls those fields, and a second unbind throws.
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

public class NewFamilyTaskListAdapter$TaskListViewLastHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. unbind nulls it, so a later unbind can tell the bindings
   * are already gone.
   */
  private NewFamilyTaskListAdapter.TaskListViewLastHolder target;

  @UiThread
  public NewFamilyTaskListAdapter$TaskListViewLastHolder_ViewBinding(
      NewFamilyTaskListAdapter.TaskListViewLastHolder target, View source) {
    this.target = target;

    // Each id must exist in source with a view of the named class, or construction fails with an
    // error that quotes the field.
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
    NewFamilyTaskListAdapter.TaskListViewLastHolder target = this.target;
    // Only the first unbind clears anything; any repeat call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The same seven fields as in the constructor, released in the same order.
    target.mIv = null;
    target.mNameTv = null;
    target.mContentTv = null;
    target.mHihtTv = null;
    target.mBtn = null;
    target.mQinQtV = null;
    target.MFbtV = null;
  }
}
