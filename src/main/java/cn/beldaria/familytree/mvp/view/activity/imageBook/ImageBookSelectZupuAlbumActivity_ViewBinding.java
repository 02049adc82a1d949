/*
 * Binds ImageBookSelectZupuAlbumActivity to its layout. The constructor looks up the grid and the
 * select-all checkbox into the activity's fields, then attaches debounced click listeners to the
 * back and ensure views, both of which call onViewClicked. unbind reverses this once, nulling the
 * fields and removing the listeners.
 */
package cn.beldaria.familytree.mvp.view.activity.imageBook;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class ImageBookSelectZupuAlbumActivity_ViewBinding implements Unbinder {
  private ImageBookSelectZupuAlbumActivity target;

  /**
   * Kept so unbind can detach its listener.
   */
  private View backView;

  private View ensureView;

  @UiThread
  public ImageBookSelectZupuAlbumActivity_ViewBinding(final ImageBookSelectZupuAlbumActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or has the wrong view type; the quoted text
    // names the field in that error.
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'rvImages'", RecyclerView.class);
    target.cbSelectAll = Utils.findRequiredViewAsType(source, R.id.cb_select_all, "field 'cbSelectAll'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // A debouncing listener drops a second click that arrives in quick succession, so a fast
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ensure, "method 'onViewClicked'");
    ensureView = view;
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
    ImageBookSelectZupuAlbumActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvImages = null;
    target.cbSelectAll = null;

    backView.setOnClickListener(null);
    backView = null;
    ensureView.setOnClickListener(null);
    ensureView = null;
  }
}
