/*
 * Connects a FamilyCiclerBindMemorialsPopWindow to its inflated layout: it fills the search box,
 * grid, refresh layout, empty text, root and followed-header fields, and sends clicks on the
 * close, bind and create views to the popup's onClick. The constructor must run on the UI thread
 * with the inflated view, and unbind reverses everything exactly once.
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

public class FamilyCiclerBindMemorialsPopWindow_ViewBinding implements Unbinder {
  private FamilyCiclerBindMemorialsPopWindow target;

  /**
   * These views have click handlers but no field on the popup, so they are kept here only so
   * unbind can detach their listeners.
   */
  private View closeIvView;
  private View bindIvView;
  private View createTvView;

  @UiThread
  public FamilyCiclerBindMemorialsPopWindow_ViewBinding(
      final FamilyCiclerBindMemorialsPopWindow target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the description
    // string names the field in that error.
    target.mEd = Utils.findRequiredViewAsType(source, R.id.bind_ed, "field 'mEd'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mEmptyTv'", TextView.class);
    target.mRootRl = Utils.findRequiredViewAsType(source, R.id.root_rl, "field 'mRootRl'", RelativeLayout.class);
    target.mGuanZhuTv = Utils.findRequiredViewAsType(source, R.id.guanzhu_tv, "field 'mGuanZhuTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'onClick'");
    closeIvView = view;
    // The debouncing listener ignores a click that follows the previous one too closely, so a
    // double tap on bind sends only one bind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_iv, "method 'onClick'");
    bindIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_tv, "method 'onClick'");
    createTvView = view;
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
    FamilyCiclerBindMemorialsPopWindow target = this.target;
    // Clearing target first means a second unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEd = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.mEmptyTv = null;
    target.mRootRl = null;
    target.mGuanZhuTv = null;

    closeIvView.setOnClickListener(null);
    closeIvView = null;
    bindIvView.setOnClickListener(null);
    bindIvView = null;
    createTvView.setOnClickListener(null);
    createTvView = null;
  }
}
