/*
 * Connects a CommonVerticalSelectPopWindow to its layout. The list view is found by id and stored
 * in lvItems, and the cancel view gets a debouncing listener that calls the no-argument
 * onViewClicked. unbind may run once; it clears the field and removes the listener.
 */
package cn.beldaria.familytree.mvp.view.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class CommonVerticalSelectPopWindow_ViewBinding implements Unbinder {
  private CommonVerticalSelectPopWindow target;

  /**
   * The window does not store the cancel view, so only this reference lets unbind remove its
   * listener.
   */
  private View cancelView;

  @UiThread
  public CommonVerticalSelectPopWindow_ViewBinding(
      final CommonVerticalSelectPopWindow target, View source) {
    this.target = target;

    View view;
    // This runs inside ButterKnife.bind in the window's constructor, before that constructor sets
    // the adapter on lvItems.
    target.lvItems = Utils.findRequiredViewAsType(source, R.id.lv_items, "field 'lvItems'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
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

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
