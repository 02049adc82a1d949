/*
 * Connects ImageCropActivity to its layout as a ButterKnife Unbinder. The constructor stores the
 * crop view in the activity's field and sends clicks on the back and ensure buttons to
 * onViewClicked. unbind may run only once, and it clears the field and both listeners.
 */
package cn.beldaria.familytree.mvp.view.activity.common;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.common.cropView.CropView;

public class ImageCropActivity_ViewBinding implements Unbinder {
  private ImageCropActivity target;

  private View viewBack;

  private View viewEnsure;

  @UiThread
  public ImageCropActivity_ViewBinding(final ImageCropActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field, if the layout has no crop_image view or that view is not a
    // CropView.
    target.cropImageView = Utils.findRequiredViewAsType(source, R.id.crop_image, "field 'cropImageView'", CropView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ensure, "method 'onViewClicked'");
    viewEnsure = view;
    // The debouncing listener drops rapid repeat taps on ensure, which is the button that starts
    // the save.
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
    ImageCropActivity target = this.target;
    // A second unbind fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cropImageView = null;

    // The anonymous listeners captured the activity, so removing them drops the views' references
    // to it.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewEnsure.setOnClickListener(null);
    viewEnsure = null;
  }
}
