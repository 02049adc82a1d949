/*
 * Binds a FamilyClanRankActivity to its layout. The constructor stores the list, refresh layout
 * and title views in the activity's fields, and sets a debouncing listener on the back view that
 * passes the clicked view on to onViewClicked. unbind clears those fields and the listener. It may
 * run only once, because it nulls the target and a second call throws.
 */
package cn.beldaria.familytree.mvp.view.activity.bigFamilyClan;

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

public class FamilyClanRankActivity_ViewBinding implements Unbinder {
  private FamilyClanRankActivity target;

  /**
   * Held so that unbind can remove the click listener from the back view.
   */
  private View ivBackView;

  @UiThread
  public FamilyClanRankActivity_ViewBinding(final FamilyClanRankActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when its id is missing from source or has the wrong type.
    target.rvFamilyList = Utils.findRequiredViewAsType(source, R.id.rv_family_list, "field 'rvFamilyList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyClanRankActivity target = this.target;
    // The target is null only after an earlier unbind, which makes a repeated call an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFamilyList = null;
    target.refreshLayout = null;
    target.tvTitle = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
