/*
 * Connects AlbumLocalImageFragment to its inflated layout. It fills rvAlbum and routes taps on the
 * create-new and upload views to onViewClicked, and unbind undoes all of this. Each lookup throws
 * with the field or method name if the view id is missing from the layout, and a second call to
 * unbind throws.
 */
package cn.beldaria.familytree.mvp.view.fragment.album;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class AlbumLocalImageFragment_ViewBinding implements Unbinder {
  private AlbumLocalImageFragment target;

  private View viewUpload;

  private View viewCreateNew;

  @UiThread
  public AlbumLocalImageFragment_ViewBinding(final AlbumLocalImageFragment target, View source) {
    this.target = target;

    View view;
    target.rvAlbum = Utils.findRequiredViewAsType(source, R.id.rv_album, "field 'rvAlbum'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_create_new, "method 'onViewClicked'");
    viewCreateNew = view;
    // DebouncingOnClickListener ignores further taps until the main thread's next turn, so a quick
    // double tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload, "method 'onViewClicked'");
    viewUpload = view;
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
    AlbumLocalImageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw. Nulling the fields and listeners
    // afterwards drops the references held between the fragment and its views.
    this.target = null;

    target.rvAlbum = null;

    viewCreateNew.setOnClickListener(null);
    viewCreateNew = null;
    viewUpload.setOnClickListener(null);
    viewUpload = null;
  }
}
