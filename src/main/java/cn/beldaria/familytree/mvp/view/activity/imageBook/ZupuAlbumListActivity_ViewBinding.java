/*
 * Binds ZupuAlbumListActivity's no-data text, album id text and album grid to its fields, and
 * routes back clicks, debounced, to onViewClicked. unbind clears these fields and the back
 * listener, and can run once; a second call throws IllegalStateException.
 */
package cn.beldaria.familytree.mvp.view.activity.imageBook;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class ZupuAlbumListActivity_ViewBinding implements Unbinder {
  private ZupuAlbumListActivity target;

  /**
   * The only view given a listener here; it is held so unbind can remove it.
   */
  private View backView;

  @UiThread
  public ZupuAlbumListActivity_ViewBinding(final ZupuAlbumListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is absent from the layout, so a missing id fails at bind time
    // rather than later as a null field.
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.tvAlbumId = Utils.findRequiredViewAsType(source, R.id.tv_album_id, "field 'tvAlbumId'", TextView.class);
    target.rvFiles = Utils.findRequiredViewAsType(source, R.id.rv_files, "field 'rvFiles'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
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
    ZupuAlbumListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoData = null;
    target.tvAlbumId = null;
    target.rvFiles = null;

    // The anonymous listener captures the activity, so removing it drops that reference from the
    // view.
    backView.setOnClickListener(null);
    backView = null;
  }
}
