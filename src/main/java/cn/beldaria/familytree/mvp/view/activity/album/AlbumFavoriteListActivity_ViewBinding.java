/*
 * Binds AlbumFavoriteListActivity's views with ButterKnife: the constructor fills the list,
 * refresh layout, title and empty-state image fields and routes clicks on the back and function
 * icons to onViewClicked. unbind clears these fields and listeners and may run only once.
 */
package cn.beldaria.familytree.mvp.view.activity.album;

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

public class AlbumFavoriteListActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null means the bindings are already gone.
   */
  private AlbumFavoriteListActivity target;

  /**
   * Kept so unbind can remove the click listeners.
   */
  private View viewIvBack;

  private View viewIvFunction;

  /**
   * Each lookup is required, so a layout without one of these ids, or with a view of another type,
   * fails during binding.
   */
  @UiThread
  public AlbumFavoriteListActivity_ViewBinding(final AlbumFavoriteListActivity target,
      View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // The debouncing listener drops clicks that arrive before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_function, "method 'onViewClicked'");
    viewIvFunction = view;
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
    AlbumFavoriteListActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
    target.tvTitle = null;
    target.ivNoData = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbinding.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvFunction.setOnClickListener(null);
    viewIvFunction = null;
  }
}
