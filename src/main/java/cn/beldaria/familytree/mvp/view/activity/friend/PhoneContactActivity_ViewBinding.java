/*
 * Connects the activity's view fields and click handlers to its inflated layout. The constructor
 * looks up each required view by id and stores it in the activity. Clicks on the refresh, back and
 * search views are routed to onViewClicked through debouncing listeners. unbind clears those
 * fields and listeners, and a second call throws IllegalStateException.
 */
package cn.beldaria.familytree.mvp.view.activity.friend;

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

public class PhoneContactActivity_ViewBinding implements Unbinder {
  private PhoneContactActivity target;

  /**
   * The clicked views are kept so that unbind can remove their listeners.
   */
  private View backView;

  private View refreshView;

  private View searchView;

  @UiThread
  public PhoneContactActivity_ViewBinding(final PhoneContactActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error that names the field when the id is missing from the
    // layout.
    target.rvFriends = Utils.findRequiredViewAsType(source, R.id.rv_friends, "field 'rvFriends'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The refresh view is both a field and a click source, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh' and method 'onViewClicked'");
    target.ivRefresh = Utils.castView(view, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
    refreshView = view;
    // A debouncing listener drops a click that comes too soon after the previous one, so a double
    // tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'onViewClicked'");
    searchView = view;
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
    PhoneContactActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of touching views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFriends = null;
    target.tvTitle = null;
    target.ivRefresh = null;
    target.refreshlayout = null;

    refreshView.setOnClickListener(null);
    refreshView = null;
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
