/*
 * Binds GdbDetailFragment's refresh layout, list, empty-state container and hint text to views
 * found by id under a given root, and later releases them. The constructor runs on the UI thread
 * once the layout exists; unbind nulls the fragment's fields and may be called only once.
 */
package cn.beldaria.familytree.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GdbDetailFragment_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the fragment; it is set to null on the first unbind, which is how a
   * second call is detected and rejected.
   */
  private GdbDetailFragment target;

  @UiThread
  public GdbDetailFragment_ViewBinding(GdbDetailFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mEmptyRl = Utils.findRequiredViewAsType(source, R.id.empty_rl, "field 'mEmptyRl'", RelativeLayout.class);
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.empty_hiht2_tv, "field 'mTv2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GdbDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mRv = null;
    target.mEmptyRl = null;
    target.mTv2 = null;
  }
}
