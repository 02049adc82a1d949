/*
 * Wires a FamilyVisitorListActivity to its layout. The constructor fills the activity's list,
 * refresh layout, title, function icon and empty-image fields by id, and sends debounced clicks on
 * the back view to onViewClicked. The back view is kept so unbind can remove its listener; unbind
 * throws if called a second time and nulls every field it set.
 */
package cn.beldaria.familytree.mvp.view.activity.family;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FamilyVisitorListActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  private FamilyVisitorListActivity target;

  private View ivBack;

  @UiThread
  public FamilyVisitorListActivity_ViewBinding(final FamilyVisitorListActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes construction throw with an error naming the
    // field.
    target.rvFamilyList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvFamilyList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivFunction = Utils.findRequiredViewAsType(source, R.id.iv_function, "field 'ivFunction'", ImageView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyVisitorListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFamilyList = null;
    target.refreshLayout = null;
    target.tvTitle = null;
    target.ivFunction = null;
    target.ivNoData = null;

    // Removing the listener drops the anonymous instance that captures the activity.
    ivBack.setOnClickListener(null);
    ivBack = null;
  }
}
