/*
 * Connects the fragment's three view fields to views found by id in the inflated layout, and sets
 * them back to null when unbind is called.
 */
package cn.beldaria.familytree.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FamilyCiclerEamilFragment_ViewBinding implements Unbinder {
  private FamilyCiclerEamilFragment target;

  @UiThread
  public FamilyCiclerEamilFragment_ViewBinding(FamilyCiclerEamilFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the view with that id is missing or has
    // another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRv'", RecyclerView.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mEmptyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyCiclerEamilFragment target = this.target;
    // A second unbind finds no target left and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mRv = null;
    target.mEmptyTv = null;
  }
}
