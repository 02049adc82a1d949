/*
 * Wires FamilyCiclerBindZupuPopWindow to its inflated layout for ButterKnife. The constructor
 * finds each required view in source, assigns it to the window's fields, and routes clicks on five
 * views to the window's onClick. The lookups throw if a view is missing or has the wrong type, so
 * the layout must contain every id. unbind undoes this once, nulling the fields and detaching the
 * click listeners.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.view.View;
import android.widget.EditText;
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

public class FamilyCiclerBindZupuPopWindow_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private FamilyCiclerBindZupuPopWindow target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View guanZhuView;
  private View allView;
  private View closeView;
  private View bindView;
  private View createView;

  @UiThread
  public FamilyCiclerBindZupuPopWindow_ViewBinding(final FamilyCiclerBindZupuPopWindow target,
      View source) {
    this.target = target;

    View view;
    target.mEd = Utils.findRequiredViewAsType(source, R.id.bind_ed, "field 'mEd'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mEmptyTv'", TextView.class);
    target.mRootRl = Utils.findRequiredViewAsType(source, R.id.root_rl, "field 'mRootRl'", RelativeLayout.class);
    // The two tab views are both fields and click targets, so each is found once, cast, and given
    // a listener.
    view = Utils.findRequiredView(source, R.id.guanzhu_tv, "field 'mGuanZhuTv' and method 'onClick'");
    target.mGuanZhuTv = Utils.castView(view, R.id.guanzhu_tv, "field 'mGuanZhuTv'", TextView.class);
    guanZhuView = view;
    // The debouncing listener ignores clicks that arrive before the main thread has handled the
    // previous one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_tv, "field 'mAllTv' and method 'onClick'");
    target.mAllTv = Utils.castView(view, R.id.all_tv, "field 'mAllTv'", TextView.class);
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three are click targets only and have no field on the window.
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_iv, "method 'onClick'");
    bindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_tv, "method 'onClick'");
    createView = view;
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
    // Copies target into a local and clears the field before any other work, so a repeated call
    // fails at the check instead of running twice.
    FamilyCiclerBindZupuPopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling drops the window's references to the view tree, so the window must not use these
    // views after unbind.
    target.mEd = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.mEmptyTv = null;
    target.mRootRl = null;
    target.mGuanZhuTv = null;
    target.mAllTv = null;

    guanZhuView.setOnClickListener(null);
    guanZhuView = null;
    allView.setOnClickListener(null);
    allView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    bindView.setOnClickListener(null);
    bindView = null;
    createView.setOnClickListener(null);
    createView = null;
  }
}
