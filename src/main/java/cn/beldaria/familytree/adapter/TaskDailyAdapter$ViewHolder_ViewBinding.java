/*
 * Connects a TaskDailyAdapter.ViewHolder to the name, image, intro, award and button views of its
 * row. The constructor looks up each view by id in the source view and stores it on the holder,
 * failing if one is missing or has another type. unbind nulls the five fields and may only run
 * once, since a cleared target makes a repeat call throw.
 */
package cn.beldaria.familytree.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class TaskDailyAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It becomes null once unbind has run.
   */
  private TaskDailyAdapter.ViewHolder target;

  @UiThread
  public TaskDailyAdapter$ViewHolder_ViewBinding(TaskDailyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.taskName = Utils.findRequiredViewAsType(source, R.id.task_name, "field 'taskName'", TextView.class);
    target.taskImg = Utils.findRequiredViewAsType(source, R.id.task_img, "field 'taskImg'", ImageView.class);
    target.taskIntro = Utils.findRequiredViewAsType(source, R.id.task_intro, "field 'taskIntro'", TextView.class);
    target.awareSize = Utils.findRequiredViewAsType(source, R.id.aware_size, "field 'awareSize'", TextView.class);
    target.btTask = Utils.findRequiredViewAsType(source, R.id.bt_task, "field 'btTask'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDailyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskName = null;
    target.taskImg = null;
    target.taskIntro = null;
    target.awareSize = null;
    target.btTask = null;
  }
}
