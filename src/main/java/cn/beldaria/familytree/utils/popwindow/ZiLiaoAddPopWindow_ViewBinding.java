/*
 * Connects ZiLiaoAddPopWindow to its layout. The constructor fills the two bound fields and gives
 * four clickable views debounced listeners that forward to target.onClick. It keeps each clickable
 * view so unbind can remove its listener. unbind clears the popup's fields and every listener, and
 * a second call throws.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class ZiLiaoAddPopWindow_ViewBinding implements Unbinder {
  private ZiLiaoAddPopWindow target;

  private View folderView;
  private View rootView;
  private View uploadImageView;
  private View uploadVideoView;

  @UiThread
  public ZiLiaoAddPopWindow_ViewBinding(ZiLiaoAddPopWindow target, View source) {
    this.target = target;

    View view;
    // The folder option is both a field and a click target, so it is fetched once, cast for the
    // field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.addpop_folder_tv, "field 'mFolderTv' and method 'onClick'");
    target.mFolderTv = Utils.castView(view, R.id.addpop_folder_tv, "field 'mFolderTv'", TextView.class);
    folderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // center_view2 is bound as a field only; showWithFolder and showWithoutFolder toggle it.
    target.mView = Utils.findRequiredView(source, R.id.center_view2, "field 'mView'");
    // The full-screen root forwards to onClick, where its case only dismisses. Taps on the
    // background therefore close the popup.
    view = Utils.findRequiredView(source, R.id.newadd_root_rl, "method 'onClick'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The image and video options are click-only, so no popup field is set for them.
    view = Utils.findRequiredView(source, R.id.upload_image_tv, "method 'onClick'");
    uploadImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_video_tv, "method 'onClick'");
    uploadVideoView = view;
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
    ZiLiaoAddPopWindow target = this.target;
    // target doubles as the bound flag; it is null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFolderTv = null;
    target.mView = null;

    // Each listener is removed before its view reference is dropped, so the views no longer point
    // at the popup.
    folderView.setOnClickListener(null);
    folderView = null;
    rootView.setOnClickListener(null);
    rootView = null;
    uploadImageView.setOnClickListener(null);
    uploadImageView = null;
    uploadVideoView.setOnClickListener(null);
    uploadVideoView = null;
  }
}
