/*
 * Connects the two album entries and the close entry of ImageBookSelectImageTypePopWindow to
 * onViewClicked, and undoes those connections on unbind.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.imageBook;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class ImageBookSelectImageTypePopWindow_ViewBinding implements Unbinder {
  private ImageBookSelectImageTypePopWindow target;

  private View viewLocalAlbum;

  private View viewZupuAlbum;

  private View viewDismiss;

  @UiThread
  public ImageBookSelectImageTypePopWindow_ViewBinding(ImageBookSelectImageTypePopWindow target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when an id is missing from the inflated layout, so all three ids
    // must exist in pop_album_book_select_image_type.
    view = Utils.findRequiredView(source, R.id.tv_local_album, "method 'onViewClicked'");
    viewLocalAlbum = view;
    // The listener is debounced: a tap passes only if no other debounced tap has been accepted
    // since the last main-thread re-enable, so two fast taps on different entries give one
    // callback.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zupu_album, "method 'onViewClicked'");
    viewZupuAlbum = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the anonymous class that holds the popup; after that the view
    // fields are cleared.
    viewLocalAlbum.setOnClickListener(null);
    viewLocalAlbum = null;
    viewZupuAlbum.setOnClickListener(null);
    viewZupuAlbum = null;
    viewDismiss.setOnClickListener(null);
    viewDismiss = null;
  }
}
