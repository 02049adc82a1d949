/*
 * Connects the results activity to its layout. The constructor finds each required view under
 * source, stores it in the activity's fields, and sets click listeners on the expand, close and
 * back views that forward to onViewClicked. unbind reverses this by nulling the fields and
 * detaching those listeners, and it may run only once.
 */
package cn.beldaria.familytree.mvp.view.activity.zupu;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZupuDetailedSearchActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null value marks that the bindings are gone.
   */
  private ZupuDetailedSearchActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners; back has no field on the
   * activity.
   */
  private View expandView;

  private View closeView;

  private View backView;

  @UiThread
  public ZupuDetailedSearchActivity_ViewBinding(final ZupuDetailedSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has another type, and the quoted field
    // name goes into the message.
    target.rvZuPu = Utils.findRequiredViewAsType(source, R.id.rv_zu_pu, "field 'rvZuPu'", RecyclerView.class);
    target.rvKeyword = Utils.findRequiredViewAsType(source, R.id.rv_keyword, "field 'rvKeyword'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_expand, "field 'tvExpand' and method 'onViewClicked'");
    target.tvExpand = Utils.castView(view, R.id.tv_expand, "field 'tvExpand'", TextView.class);
    expandView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onViewClicked'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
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
    ZupuDetailedSearchActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvZuPu = null;
    target.rvKeyword = null;
    target.refreshlayout = null;
    target.tvNoData = null;
    target.tvExpand = null;
    target.tvClose = null;

    // Detaching the listeners drops the references the anonymous classes hold to the activity.
    expandView.setOnClickListener(null);
    expandView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
