/*
 * Binds ContactSearchListFragment's list, refresh layout and empty-state view by id in the
 * constructor, and unbind nulls them. A second unbind throws IllegalStateException, and no click
 * listeners are attached.
 */
package cn.beldaria.familytree.mvp.view.fragment.contact;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ContactSearchListFragment_ViewBinding implements Unbinder {
  private ContactSearchListFragment target;

  /**
   * Each lookup throws if its id is missing from source or the view is not of the given class.
   */
  @UiThread
  public ContactSearchListFragment_ViewBinding(ContactSearchListFragment target, View source) {
    this.target = target;

    target.rvFamilyList = Utils.findRequiredViewAsType(source, R.id.rv_family_list, "field 'rvFamilyList'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactSearchListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFamilyList = null;
    target.refreshlayout = null;
    target.llNoData = null;
  }
}
