/*
 * Connects the four share menu entries of ImageBookSharePopWindow to its onViewClicked handler,
 * and removes those handlers on unbind. The view fields exist only so unbind can reach the same
 * views.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.imageBook;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class ImageBookSharePopWindow_ViewBinding implements Unbinder {
  private ImageBookSharePopWindow target;

  private View viewShareWx;

  private View viewShareWxCircle;

  private View viewCreatePoster;

  private View viewDismiss;

  @UiThread
  public ImageBookSharePopWindow_ViewBinding(ImageBookSharePopWindow target, View source) {
    this.target = target;

    View view;
    // Lookups run in a fixed order. A missing id throws at its step, and the entries found before
    // it are already connected.
    view = Utils.findRequiredView(source, R.id.tv_share_wx, "method 'onViewClicked'");
    viewShareWx = view;
    // Each entry gets its own debounced listener, but the debounce gate is shared. One accepted
    // tap therefore blocks taps on all four entries until the main thread re-enables the gate.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_wx_circle, "method 'onViewClicked'");
    viewShareWxCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create_poster, "method 'onViewClicked'");
    viewCreatePoster = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dismiss, "method 'onViewClicked'");
    viewDismiss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listeners capture the popup directly, so removing them is what lets these views release
    // it.
    viewShareWx.setOnClickListener(null);
    viewShareWx = null;
    viewShareWxCircle.setOnClickListener(null);
    viewShareWxCircle = null;
    viewCreatePoster.setOnClickListener(null);
    viewCreatePoster = null;
    viewDismiss.setOnClickListener(null);
    viewDismiss = null;
  }
}
