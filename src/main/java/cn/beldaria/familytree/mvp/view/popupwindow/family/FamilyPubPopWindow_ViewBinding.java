/*
 * Routes clicks on the cancel icon and the four publish views of FamilyPubPopWindow to its
 * onViewClicked. The popup binds no fields, so this class only keeps the five clicked views, and
 * unbind uses them to detach the listeners and drop the references.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.family;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class FamilyPubPopWindow_ViewBinding implements Unbinder {
  private FamilyPubPopWindow target;

  private View viewIvCancel;

  private View viewTvPubText;

  private View viewTvPubImage;

  private View viewTvPubVideo;

  private View viewTvPubRemind;

  @UiThread
  public FamilyPubPopWindow_ViewBinding(final FamilyPubPopWindow target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout the popup was built with.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    viewIvCancel = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap does not publish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pub_text, "method 'onViewClicked'");
    viewTvPubText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pub_image, "method 'onViewClicked'");
    viewTvPubImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pub_video, "method 'onViewClicked'");
    viewTvPubVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pub_remind, "method 'onViewClicked'");
    viewTvPubRemind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Because the popup has no bound fields to clear, the field is checked and nulled directly;
    // calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching every listener keeps the views from calling back into a popup that is no longer
    // bound.
    viewIvCancel.setOnClickListener(null);
    viewIvCancel = null;
    viewTvPubText.setOnClickListener(null);
    viewTvPubText = null;
    viewTvPubImage.setOnClickListener(null);
    viewTvPubImage = null;
    viewTvPubVideo.setOnClickListener(null);
    viewTvPubVideo = null;
    viewTvPubRemind.setOnClickListener(null);
    viewTvPubRemind = null;
  }
}
