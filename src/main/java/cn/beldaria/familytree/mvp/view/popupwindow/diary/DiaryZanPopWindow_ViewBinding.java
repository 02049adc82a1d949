/*
 * ButterKnife binding that assigns the four required TextViews of the like pop-up to its fields
 * and sets them back to null on unbind.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.diary;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class DiaryZanPopWindow_ViewBinding implements Unbinder {
  private DiaryZanPopWindow target;

  @UiThread
  public DiaryZanPopWindow_ViewBinding(DiaryZanPopWindow target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or is not a TextView, so the layout must contain all
    // four.
    target.tvZanCount = Utils.findRequiredViewAsType(source, R.id.tv_zan_count, "field 'tvZanCount'", TextView.class);
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiaryZanPopWindow target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvZanCount = null;
    target.tvZan = null;
    target.tvComment = null;
    target.tvRead = null;
  }
}
