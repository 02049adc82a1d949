/*
 * Connects MyLovesActivity's annotated fields and its back-button click to views inside a source
 * view, and undoes this on unbind. The constructor resolves each id and fails if a view is missing
 * or of the wrong type. unbind clears the fields and the click listener so the activity no longer
 * holds them.
 */
package cn.beldaria.familytree.mvp.view.adapter.userInfo;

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

public class MyLovesActivity_ViewBinding implements Unbinder {
  private MyLovesActivity target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View backView;

  @UiThread
  public MyLovesActivity_ViewBinding(final MyLovesActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.llFamilyBt = Utils.findRequiredViewAsType(source, R.id.ll_family_bt, "field 'llFamilyBt'", RelativeLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener forwards taps on the back view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLovesActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvNoData = null;
    target.llFamilyBt = null;
    target.rv = null;
    target.refreshlayout = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
