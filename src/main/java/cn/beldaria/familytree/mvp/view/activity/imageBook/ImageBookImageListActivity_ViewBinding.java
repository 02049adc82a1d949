/*
 * Links the activity's annotated fields to views found under the given root and sends clicks on
 * the back, buy, modify and share views to onViewClicked. Each clickable view is kept so its
 * listener can be detached later. unbind clears the fields and listeners and may run only once.
 */
package cn.beldaria.familytree.mvp.view.activity.imageBook;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.album.AlbumThumbnailView;

public class ImageBookImageListActivity_ViewBinding implements Unbinder {
  /**
   * Set back to null by unbind, which uses that to refuse a second call.
   */
  private ImageBookImageListActivity target;

  /**
   * These clickable views are held only so unbind can remove their listeners.
   */
  private View viewIvShare;

  private View viewTvBuy;

  private View viewTvModify;

  private View viewIvBack;

  @UiThread
  public ImageBookImageListActivity_ViewBinding(final ImageBookImageListActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is absent from the layout; the quoted text names the field or
    // method in that error.
    target.tvAlbumId = Utils.findRequiredViewAsType(source, R.id.tv_album_id, "field 'tvAlbumId'", TextView.class);
    target.tvAlbumName = Utils.findRequiredViewAsType(source, R.id.tv_album_name, "field 'tvAlbumName'", TextView.class);
    // tv_buy is both a bound field and a click target, so it is found once, cast to TextView and
    // then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    viewTvBuy = view;
    // The debouncing listener drops repeated taps until a posted re-enable step runs, so a quick
    // double tap opens only one screen or popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvAlbumPreview = Utils.findRequiredViewAsType(source, R.id.rv_album_preview, "field 'rvAlbumPreview'", RecyclerView.class);
    target.cbShowType = Utils.findRequiredViewAsType(source, R.id.cb_show_type, "field 'cbShowType'", CheckBox.class);
    target.atvPreview = Utils.findRequiredViewAsType(source, R.id.atv_preview, "field 'atvPreview'", AlbumThumbnailView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The back view is only a click target, so no field receives it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify, "method 'onViewClicked'");
    viewTvModify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    viewIvShare = view;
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
    ImageBookImageListActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding.
    target.tvAlbumId = null;
    target.tvAlbumName = null;
    target.tvBuy = null;
    target.rvAlbumPreview = null;
    target.cbShowType = null;
    target.atvPreview = null;
    target.swipeRefreshLayout = null;

    // The listeners capture the activity, so each one is removed before its view reference is
    // dropped.
    viewTvBuy.setOnClickListener(null);
    viewTvBuy = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvModify.setOnClickListener(null);
    viewTvModify = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
  }
}
