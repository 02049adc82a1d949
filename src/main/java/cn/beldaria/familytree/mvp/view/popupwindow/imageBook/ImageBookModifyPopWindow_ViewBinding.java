/*
 * Connects the four action entries and the close entry of ImageBookModifyPopWindow to its
 * onViewClicked handler, and removes those connections on unbind. Each view found here is kept in
 * a field only so unbind can reach it later.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.imageBook;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class ImageBookModifyPopWindow_ViewBinding implements Unbinder {
  private ImageBookModifyPopWindow target;

  private View viewExchangeImage;

  private View viewExchangeModel;

  private View viewExchangeText;

  private View viewImageCache;

  private View viewDismiss;

  @UiThread
  public ImageBookModifyPopWindow_ViewBinding(ImageBookModifyPopWindow target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_exchange_image, "method 'onViewClicked'");
    viewExchangeImage = view;
    // All DebouncingOnClickListener instances share one static gate. Once a tap is accepted, taps
    // on any debounced view are dropped until the re-enable post runs on the main thread, so a
    // quick double tap cannot start two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The call goes through the captured constructor parameter, not the field, so clearing the
        // field in unbind does not stop it; only removing the listener does.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange_model, "method 'onViewClicked'");
    viewExchangeModel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange_text, "method 'onViewClicked'");
    viewExchangeText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_image_cache, "method 'onViewClicked'");
    viewImageCache = view;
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
    // Because target is cleared first, a second unbind throws before it touches the view fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewExchangeImage.setOnClickListener(null);
    viewExchangeImage = null;
    viewExchangeModel.setOnClickListener(null);
    viewExchangeModel = null;
    viewExchangeText.setOnClickListener(null);
    viewExchangeText = null;
    viewImageCache.setOnClickListener(null);
    viewImageCache = null;
    viewDismiss.setOnClickListener(null);
    viewDismiss = null;
  }
}
