/*
 * Binds a CommonVerticalSelectPopWindow to its view. It assigns the lvItems list and sends clicks
 * on the cancel view to onViewClicked, which dismisses the popup. The click goes through a
 * debouncing listener. unbind clears the field and the listener, and it throws if called a second
 * time.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.common;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class CommonVerticalSelectPopWindow_ViewBinding implements Unbinder {
  private CommonVerticalSelectPopWindow target;

  private View viewTvCancel;

  @UiThread
  public CommonVerticalSelectPopWindow_ViewBinding(CommonVerticalSelectPopWindow target,
      View source) {
    this.target = target;

    View view;
    target.lvItems = Utils.findRequiredViewAsType(source, R.id.lv_items, "field 'lvItems'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    // Held so unbind can remove the click listener.
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonVerticalSelectPopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvItems = null;

    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
