/*
 * Connects an FcTabOpenPopWindow to its inflated views. tab_src_iv, tab_name_tv and tab_hiht_tv
 * are stored in the window's fields. close_iv, tab_gx_tv and root_rl get click listeners that all
 * forward to the window's onClick, which tells them apart by id. The three clickable views are
 * kept here so unbind can detach their listeners.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class FcTabOpenPopWindow_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value makes a later unbind throw.
   */
  private FcTabOpenPopWindow target;

  private View closeView;

  private View gxTabView;

  private View rootView;

  @UiThread
  public FcTabOpenPopWindow_ViewBinding(final FcTabOpenPopWindow target, View source) {
    this.target = target;

    View view;
    target.mSrcIv = Utils.findRequiredViewAsType(source, R.id.tab_src_iv, "field 'mSrcIv'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tab_name_tv, "field 'mNameTv'", TextView.class);
    target.mHihtTv = Utils.findRequiredViewAsType(source, R.id.tab_hiht_tv, "field 'mHihtTv'", TextView.class);
    // Clickable views that are not fields are only looked up, not cast. A missing id still throws,
    // and the message names the method.
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'onClick'");
    closeView = view;
    // Each listener captures the final target parameter, so clicks reach the window for as long as
    // the listener stays attached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_gx_tv, "method 'onClick'");
    gxTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.root_rl, "method 'onClick'");
    rootView = view;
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
    FcTabOpenPopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrcIv = null;
    target.mNameTv = null;
    target.mHihtTv = null;

    // Detaching the listeners lets the captured target be released.
    closeView.setOnClickListener(null);
    closeView = null;
    gxTabView.setOnClickListener(null);
    gxTabView = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
