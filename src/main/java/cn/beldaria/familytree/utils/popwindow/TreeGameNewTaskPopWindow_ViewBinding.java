/*
 * Wires a TreeGameNewTaskPopWindow to its inflated layout. The constructor looks up nine required
 * ImageViews by id and stores them in the target's fields. It then gives the close icon a
 * debounced click listener that forwards to the target's onClick. unbind reverses this in one
 * pass, clearing the target's view fields and the listener; it nulls target, so it can run only
 * once per instance.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class TreeGameNewTaskPopWindow_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null afterwards marks the binding as cleared.
   */
  private TreeGameNewTaskPopWindow target;

  /**
   * Kept so unbind can detach the click listener from the close icon, since the icon is not stored
   * on the target.
   */
  private View viewDialogClose;

  @UiThread
  public TreeGameNewTaskPopWindow_ViewBinding(final TreeGameNewTaskPopWindow target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view is not an ImageView, so a
    // layout missing any of these nine ids fails at bind time rather than later.
    target.mIv1 = Utils.findRequiredViewAsType(source, R.id.treegame_task_jiaoshui_iv, "field 'mIv1'", ImageView.class);
    target.mIv2 = Utils.findRequiredViewAsType(source, R.id.treegame_task_yaoshu_iv, "field 'mIv2'", ImageView.class);
    target.mIv3 = Utils.findRequiredViewAsType(source, R.id.treegame_task_chuchong_iv, "field 'mIv3'", ImageView.class);
    target.mIv4 = Utils.findRequiredViewAsType(source, R.id.treegame_task_member1_iv, "field 'mIv4'", ImageView.class);
    target.mIv5 = Utils.findRequiredViewAsType(source, R.id.treegame_task_remindfriend_iv, "field 'mIv5'", ImageView.class);
    target.mIv6 = Utils.findRequiredViewAsType(source, R.id.treegame_task_chuchongother_iv, "field 'mIv6'", ImageView.class);
    target.mIv7 = Utils.findRequiredViewAsType(source, R.id.treegame_task_yaootherr_iv, "field 'mIv7'", ImageView.class);
    target.mIv8 = Utils.findRequiredViewAsType(source, R.id.treegame_task_member2_iv, "field 'mIv8'", ImageView.class);
    target.mIv9 = Utils.findRequiredViewAsType(source, R.id.treegame_task_thank_iv, "field 'mIv9'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.treegame_task_dialogclose_iv, "method 'onClick'");
    viewDialogClose = view;
    // Butter Knife's debouncing listener ignores rapid repeated clicks. The tapped view is passed
    // through so target.onClick can tell which view fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TreeGameNewTaskPopWindow target = this.target;
    // A second unbind call fails here, because the first one set target to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv1 = null;
    target.mIv2 = null;
    target.mIv3 = null;
    target.mIv4 = null;
    target.mIv5 = null;
    target.mIv6 = null;
    target.mIv7 = null;
    target.mIv8 = null;
    target.mIv9 = null;

    viewDialogClose.setOnClickListener(null);
    viewDialogClose = null;
  }
}
