/*
 * Wires four views of the share layout (cancel, root and two share buttons) to
 * WebSharePopWindow.onClick, each through a debouncing click listener, and keeps each view so
 * unbind can detach it. It sets no fields on the window, since the window only declares click
 * bindings. Each lookup fails if its id is missing.
 */
package cn.beldaria.familytree.mvp.view.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class WebSharePopWindow_ViewBinding implements Unbinder {
  private WebSharePopWindow target;

  /**
   * Each view is held so unbind can clear its listener; they are not used anywhere else.
   */
  private View cancleTvView;

  private View rootRlView;

  private View shareWxTvView;

  private View shareWxCircleTvView;

  @UiThread
  public WebSharePopWindow_ViewBinding(final WebSharePopWindow target, View source) {
    this.target = target;

    // One local is reused for each lookup in turn.
    View view;
    view = Utils.findRequiredView(source, R.id.cancle_tv, "method 'onClick'");
    cancleTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The root layout's listener catches taps that no button inside it takes, so a tap outside the
    // buttons closes the popup.
    view = Utils.findRequiredView(source, R.id.root_rl, "method 'onClick'");
    rootRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wx_tv, "method 'onClick'");
    shareWxTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wxxcicler_tv, "method 'onClick'");
    shareWxCircleTvView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so one share tap calls the callback once.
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
    // The first unbind clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listeners are cleared so these views no longer call into the window once the bindings
    // are gone.
    cancleTvView.setOnClickListener(null);
    cancleTvView = null;
    rootRlView.setOnClickListener(null);
    rootRlView = null;
    shareWxTvView.setOnClickListener(null);
    shareWxTvView = null;
    shareWxCircleTvView.setOnClickListener(null);
    shareWxCircleTvView = null;
  }
}
