/*
 * Fills the seven view fields of a middle-row TaskListViewHolder from source by id, through
 * ButterKnife.bind in the holder's constructor. unbind sets the same seven fields back to null and
 * is allowed only once.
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

public class NewFamilyTaskListAdapter$TaskListViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It becomes null after unbind, which marks the binding as spent.
   */
  private NewFamilyTaskListAdapter.TaskListViewHolder target;

  @UiThread
  public NewFamilyTaskListAdapter$TaskListViewHolder_ViewBinding(
      NewFamilyTaskListAdapter.TaskListViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another class stops construction here. The quoted field name
    // appears in the resulting error.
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
    NewFamilyTaskListAdapter.TaskListViewHolder target = this.target;
    // A second unbind on the same binding throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to views of a row that is no longer in
    // use.
    target.mIv = null;
    target.mNameTv = null;
    target.mContentTv = null;
    target.mHihtTv = null;
    target.mBtn = null;
    target.mQinQtV = null;
    target.MFbtV = null;
  }
}
