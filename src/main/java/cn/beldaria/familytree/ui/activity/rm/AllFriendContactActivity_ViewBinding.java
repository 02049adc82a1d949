/*
 * Binds AllFriendContactActivity's fields to views from its layout and wires the search and back
 * views to its shared onClick(View). Each lookup fails with an exception naming the field or
 * method when the id is missing or the view has another type. The two clickable views are kept
 * here so that unbind() can remove their listeners after clearing the activity's fields.
 */
package cn.beldaria.familytree.ui.activity.rm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllFriendContactActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), which makes a second unbind() throw.
   */
  private AllFriendContactActivity target;

  /**
   * Kept only so unbind() can detach this view's click listener.
   */
  private View searchView;

  private View backView;

  @UiThread
  public AllFriendContactActivity_ViewBinding(final AllFriendContactActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'tv_title'", TextView.class);
    target.listview_contact = Utils.findRequiredViewAsType(source, R.id.listview_contact, "field 'listview_contact'", ListView.class);
    target.mRl = Utils.findRequiredViewAsType(source, R.id.contact_more_rl, "field 'mRl'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mSyncIv = Utils.findRequiredViewAsType(source, R.id.iv_sync, "field 'mSyncIv'", ImageView.class);
    // The search and back views have no field on the activity; both forward to the same onClick,
    // which chooses its action by view id, and debouncing keeps a quick double tap from running it
    // twice.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_back_view, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AllFriendContactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.listview_contact = null;
    target.mRl = null;
    target.refreshLayout = null;
    target.mSyncIv = null;

    // Detaching the listeners drops their captured reference to the activity.
    searchView.setOnClickListener(null);
    searchView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
