/*
 * Binds views in an AlbumListActivity layout to the activity's fields and sends clicks from five
 * views to its onClick, then undoes both in unbind. The constructor looks up each id inside the
 * source view. A missing view, or one of the wrong class, throws at once. Every view that gets a
 * listener is also kept in a field of this class so that unbind can detach it. unbind may run only
 * once, because it clears target and a second call throws IllegalStateException.
 */
package cn.beldaria.familytree.ui.activity.album;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AlbumListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and that null check is how unbind detects a second
   * call.
   */
  private AlbumListActivity target;

  /**
   * Kept so unbind can remove its listener; the same view is also assigned to mMyAlbumTv.
   */
  private View viewAlbumMyTv;

  private View viewAlbumMyviewTv;

  private View viewIvAddAlbum;

  private View viewAddAlbumIv;

  private View viewToolbarBack;

  @UiThread
  public AlbumListActivity_ViewBinding(final AlbumListActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text only serves to build the error message when the lookup fails.
    target.homeRecycle = Utils.findRequiredViewAsType(source, R.id.home_recycle, "field 'homeRecycle'", RecyclerView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.blankAlbum = Utils.findRequiredViewAsType(source, R.id.blank_album, "field 'blankAlbum'", ConstraintLayout.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'mNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.album_my_tv, "field 'mMyAlbumTv' and method 'onClick'");
    target.mMyAlbumTv = Utils.castView(view, R.id.album_my_tv, "field 'mMyAlbumTv'", TextView.class);
    viewAlbumMyTv = view;
    // The debouncing listener drops repeat taps that arrive before the previous click has been
    // handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same onClick, which has to tell the views apart by v's id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.album_myview_tv, "field 'mMyViewTv' and method 'onClick'");
    target.mMyViewTv = Utils.castView(view, R.id.album_myview_tv, "field 'mMyViewTv'", TextView.class);
    viewAlbumMyviewTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views get a listener but no activity field, so the only reference to them is held
    // here.
    view = Utils.findRequiredView(source, R.id.iv_add_album, "method 'onClick'");
    viewIvAddAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_album_iv, "method 'onClick'");
    viewAddAlbumIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_back_view, "method 'onClick'");
    viewToolbarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumListActivity target = this.target;
    // Clearing target before the field resets means a repeat call fails here instead of writing
    // nulls again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeRecycle = null;
    target.smartLayout = null;
    target.blankAlbum = null;
    target.mNameTv = null;
    target.mMyAlbumTv = null;
    target.mMyViewTv = null;

    // Each listener captures target, so detaching it stops the views from keeping the unbound
    // activity reachable.
    viewAlbumMyTv.setOnClickListener(null);
    viewAlbumMyTv = null;
    viewAlbumMyviewTv.setOnClickListener(null);
    viewAlbumMyviewTv = null;
    viewIvAddAlbum.setOnClickListener(null);
    viewIvAddAlbum = null;
    viewAddAlbumIv.setOnClickListener(null);
    viewAddAlbumIv = null;
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
  }
}
