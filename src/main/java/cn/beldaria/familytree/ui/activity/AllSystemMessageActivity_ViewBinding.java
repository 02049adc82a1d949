/*
 * Binds AllSystemMessageActivity's views: the constructor finds the title, list and refresh layout
 * by id and sends back-view clicks to target.onClick through a debouncing listener. unbind can run
 * only once; it clears those fields and the click listener, so the view no longer points back at
 * the activity.
 */
package cn.beldaria.familytree.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllSystemMessageActivity_ViewBinding implements Unbinder {
  private AllSystemMessageActivity target;

  /**
   * Kept so unbind can detach the click listener set on it.
   */
  private View viewBack;

  @UiThread
  public AllSystemMessageActivity_ViewBinding(final AllSystemMessageActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'tv_title'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.systemmessage_rv, "field 'mRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back_view, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AllSystemMessageActivity target = this.target;
    // A second unbind fails here because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.mRv = null;
    target.refreshLayout = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
