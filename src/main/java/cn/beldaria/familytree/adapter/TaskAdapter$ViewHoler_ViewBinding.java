/*
 * Connects a TaskAdapter.ViewHoler to the five views of its task row and releases them afterwards.
 * The constructor finds the name, image, intro, award and button views by id in the source view
 * and assigns them to the holder. It fails if a view is missing or has the wrong type. unbind
 * nulls the five fields and throws if it is called a second time.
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

public class TaskAdapter$ViewHoler_ViewBinding implements Unbinder {
  private TaskAdapter.ViewHoler target;

  @UiThread
  public TaskAdapter$ViewHoler_ViewBinding(TaskAdapter.ViewHoler target, View source) {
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
    TaskAdapter.ViewHoler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above.
    this.target = null;

    target.taskName = null;
    target.taskImg = null;
    target.taskIntro = null;
    target.awareSize = null;
    target.btTask = null;
  }
}
