/*
 * Butter Knife binding for the list activity. On construction it fills the activity's four view
 * fields from the source view and sends back-button clicks to onViewClicked through a debouncing
 * listener. unbind nulls those fields and removes the click listener, and a second call throws
 * IllegalStateException.
 */
package cn.beldaria.familytree.mvp.view.activity.zupu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZupuListActivity_ViewBinding implements Unbinder {
  private ZupuListActivity target;

  /**
   * Holds the back button so unbind can remove the listener set on it.
   */
  private View view2131297207;

  @UiThread
  public ZupuListActivity_ViewBinding(final ZupuListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another class, and the
    // quoted text names the field in that error.
    target.rgSearchType = Utils.findRequiredViewAsType(source, R.id.rg_search_type, "field 'rgSearchType'", RadioGroup.class);
    target.rvZuPu = Utils.findRequiredViewAsType(source, R.id.rv_zu_pu, "field 'rvZuPu'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131297207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZupuListActivity target = this.target;
    // A cleared target marks bindings already released, so a repeat call fails instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgSearchType = null;
    target.rvZuPu = null;
    target.refreshlayout = null;
    target.tvNoData = null;

    view2131297207.setOnClickListener(null);
    view2131297207 = null;
  }
}
