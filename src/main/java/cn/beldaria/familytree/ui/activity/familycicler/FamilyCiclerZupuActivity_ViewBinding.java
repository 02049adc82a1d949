/*
 * Finds the views of a FamilyCiclerZupuActivity inside a source view, stores them in the
 * activity's fields, and sends clicks on the right-hand text view and on the toolbar back view to
 * the activity's onClick. The constructor has to run before the activity reads those fields.
 * unbind clears the fields and the two click listeners, and it works only once.
 */
package cn.beldaria.familytree.ui.activity.familycicler;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FamilyCiclerZupuActivity_ViewBinding implements Unbinder {
  private FamilyCiclerZupuActivity target;

  /**
   * Kept only so unbind can remove the click listener from the right-hand text view.
   */
  private View rightTvView;

  /**
   * The back view has no activity field, so this reference is the only way unbind can reach it.
   */
  private View backView;

  @UiThread
  public FamilyCiclerZupuActivity_ViewBinding(final FamilyCiclerZupuActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from source or the view has the wrong
    // type, and puts the quoted description in the error message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mEmptyTv'", TextView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'mNameTv'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // One lookup serves both the mRightTv field and the click listener, so both point at the same
    // view.
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'mRightTv' and method 'onClick'");
    target.mRightTv = Utils.castView(view, R.id.right_tv, "field 'mRightTv'", TextView.class);
    rightTvView = view;
    // The debouncing listener drops repeated clicks that come in quick succession, so a double tap
    // calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The back view only gets a listener, so it is looked up without any type cast.
    view = Utils.findRequiredView(source, R.id.toolbar_back_view, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target before the rest of the work means a second unbind call sees null and
    // throws instead of touching the fields again.
    FamilyCiclerZupuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.mEmptyTv = null;
    target.mNameTv = null;
    target.mToolbar = null;
    target.mRightTv = null;

    // Removing the listeners also drops the anonymous classes' hold on the activity.
    rightTvView.setOnClickListener(null);
    rightTvView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
