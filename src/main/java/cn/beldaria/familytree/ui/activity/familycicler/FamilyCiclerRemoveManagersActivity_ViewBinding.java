/*
 * ButterKnife binding for FamilyCiclerRemoveManagersActivity. The constructor fills the toolbar,
 * title, list and refresh-layout fields from source and routes back-view clicks to onClick. unbind
 * nulls those fields and the listener.
 */
package cn.beldaria.familytree.ui.activity.familycicler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FamilyCiclerRemoveManagersActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, where it also marks the binding as already cleared.
   */
  private FamilyCiclerRemoveManagersActivity target;

  private View backView;

  @UiThread
  public FamilyCiclerRemoveManagersActivity_ViewBinding(final FamilyCiclerRemoveManagersActivity target,
                                                        View source) {
    this.target = target;

    View view;
    // Each lookup fails with a message naming the field when the view is missing or has another
    // type.
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'mNameTv'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back_view, "method 'onClick'");
    backView = view;
    // Debounced, so a fast repeated tap on the back view triggers onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyCiclerRemoveManagersActivity target = this.target;
    // Calling unbind a second time fails, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTv = null;
    target.mToolbar = null;
    target.mRv = null;
    target.refreshLayout = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
