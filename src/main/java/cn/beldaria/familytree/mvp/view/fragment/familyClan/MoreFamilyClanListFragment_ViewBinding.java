/*
 * Butter Knife binding for MoreFamilyClanListFragment: the constructor finds the list, refresh
 * layout and empty view by id in the inflated view and stores them in the fragment's fields, and
 * unbind nulls them again.
 */
package cn.beldaria.familytree.mvp.view.fragment.familyClan;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MoreFamilyClanListFragment_ViewBinding implements Unbinder {
  private MoreFamilyClanListFragment target;

  @UiThread
  public MoreFamilyClanListFragment_ViewBinding(MoreFamilyClanListFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or has another view type, so the layout must hold all
    // three views.
    target.rvFamilyList = Utils.findRequiredViewAsType(source, R.id.rv_family_list, "field 'rvFamilyList'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreFamilyClanListFragment target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFamilyList = null;
    target.refreshlayout = null;
    target.llNoData = null;
  }
}
