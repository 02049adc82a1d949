/*
 * Binds a PermissionRemindPopWindow to its view. It stores the message, left and right text views
 * on the popup and sends clicks on the two buttons to onViewClicked, which branches by id. Both
 * click listeners are debounced. The button views are kept so unbind can detach them; unbind nulls
 * every bound field and throws if called a second time.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.common;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class PermissionRemindPopWindow_ViewBinding implements Unbinder {
  private PermissionRemindPopWindow target;

  private View viewTvLeft;

  private View viewTvRight;

  @UiThread
  public PermissionRemindPopWindow_ViewBinding(PermissionRemindPopWindow target, View source) {
    this.target = target;

    View view;
    // The message view has no click handler, so only its field is set and no view is kept for it.
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
    // findRequiredView fails at bind time if the layout lacks this id; the error names the field
    // and the method that need it.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    viewTvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionRemindPopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.tvRemind = null;
    target.tvLeft = null;
    target.tvRight = null;

    viewTvLeft.setOnClickListener(null);
    viewTvLeft = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
  }
}
