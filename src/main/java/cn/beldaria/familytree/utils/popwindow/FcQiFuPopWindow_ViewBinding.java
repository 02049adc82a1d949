/*
 * Connects an FcQiFuPopWindow to its inflated views. The constructor finds rank_tv and gx_tv as
 * text views and iv as an image view, and stores them in the window's fields. It then routes
 * clicks on iv, close_iv, hiht_tv and root_rl to the window's one onClick. The four clickable
 * views are kept here so unbind can detach their listeners, and unbind may run only once.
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

public class FcQiFuPopWindow_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  private FcQiFuPopWindow target;

  private View ivView;

  private View closeView;

  private View hihtView;

  private View rootView;

  @UiThread
  public FcQiFuPopWindow_ViewBinding(final FcQiFuPopWindow target, View source) {
    this.target = target;

    View view;
    target.mRanktV = Utils.findRequiredViewAsType(source, R.id.rank_tv, "field 'mRanktV'", TextView.class);
    target.mGxTv = Utils.findRequiredViewAsType(source, R.id.gx_tv, "field 'mGxTv'", TextView.class);
    // iv serves as both a field and a click source, so it is found once and then cast. The
    // description text goes into the error thrown if the id is absent.
    view = Utils.findRequiredView(source, R.id.iv, "field 'mIv' and method 'onClick'");
    target.mIv = Utils.castView(view, R.id.iv, "field 'mIv'", ImageView.class);
    ivView = view;
    // The debouncing listener drops a repeat click that arrives in quick succession, so a double
    // tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hiht_tv, "method 'onClick'");
    hihtView = view;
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
    FcQiFuPopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRanktV = null;
    target.mGxTv = null;
    target.mIv = null;

    // Clearing the listeners releases the anonymous classes that capture target.
    ivView.setOnClickListener(null);
    ivView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    hihtView.setOnClickListener(null);
    hihtView = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
