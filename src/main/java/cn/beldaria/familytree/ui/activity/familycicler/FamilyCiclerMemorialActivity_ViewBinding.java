/*
 * Binds five views of the memorial page to fields of the target activity, and sends clicks on the
 * back and add icons to its onClick method, which switches on the view id. unbind clears those
 * fields and detaches both listeners, and it may run only once.
 */
package cn.beldaria.familytree.ui.activity.familycicler;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FamilyCiclerMemorialActivity_ViewBinding implements Unbinder {
  private FamilyCiclerMemorialActivity target;

  private View backView;

  private View addView;

  @UiThread
  public FamilyCiclerMemorialActivity_ViewBinding(final FamilyCiclerMemorialActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong class, so the layout must
    // hold all five ids.
    target.mTopRl = Utils.findRequiredViewAsType(source, R.id.top_rl, "field 'mTopRl'", RelativeLayout.class);
    target.mCountTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'mCountTv'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mEmptyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
    backView = view;
    // The debouncing listener lets a quick double tap on back or add reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_iv, "method 'onClick'");
    addView = view;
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
    FamilyCiclerMemorialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw here, before it touches released views.
    this.target = null;

    target.mTopRl = null;
    target.mCountTv = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.mEmptyTv = null;

    // Detaching the listeners stops the two icons from referring back to the activity through
    // their listeners.
    backView.setOnClickListener(null);
    backView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
