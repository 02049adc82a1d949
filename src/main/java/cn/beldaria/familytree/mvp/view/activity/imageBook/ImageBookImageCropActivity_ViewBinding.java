/*
 * Connects the crop activity to its layout. The constructor looks up the crop view into
 * cropImageView and routes clicks on the back, exchange-image and ensure views to onViewClicked,
 * which tells them apart by view id. unbind clears the field, detaches all three listeners and
 * drops the activity, and it throws if called twice.
 */
package cn.beldaria.familytree.mvp.view.activity.imageBook;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.common.cropView.CropView;

public class ImageBookImageCropActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; a repeated unbind detects this and throws.
   */
  private ImageBookImageCropActivity target;

  /**
   * These view references exist only so that unbind can remove their click listeners.
   */
  private View viewBack;

  private View viewEnsure;

  private View viewExchangeImage;

  @UiThread
  public ImageBookImageCropActivity_ViewBinding(final ImageBookImageCropActivity target,
          View source) {
    this.target = target;

    View view;
    // The required lookup throws when the layout lacks crop_image or the view is not a CropView.
    target.cropImageView = Utils.findRequiredViewAsType(source, R.id.crop_image, "field 'cropImageView'", CropView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange_image, "method 'onViewClicked'");
    viewExchangeImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ensure, "method 'onViewClicked'");
    viewEnsure = view;
    // The debouncing listener suppresses rapid repeat taps on ensure, so a quick double tap does
    // not start two saves.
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
    ImageBookImageCropActivity target = this.target;
    // A repeated call fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cropImageView = null;

    // Clearing the listeners releases the views' references to the activity held through the
    // anonymous classes.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewExchangeImage.setOnClickListener(null);
    viewExchangeImage = null;
    viewEnsure.setOnClickListener(null);
    viewEnsure = null;
  }
}
