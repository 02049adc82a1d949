/*
 * Wires `FamilyAlbumFragment`'s view fields to the views with matching ids in the root view.
 * Clicks on the tree button and both add views are sent to the fragment's `onClick`. `unbind`
 * undoes both the fields and the listeners, and may run only once.
 */
package cn.beldaria.familytree.ui.fragment.album;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FamilyAlbumFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by `unbind`, which is how a second `unbind` is detected.
   */
  private FamilyAlbumFragment target;

  /**
   * Kept so `unbind` can detach this click listener; the same holds for the two fields below.
   */
  private View btFamilyTreeView;

  private View ivAddAlbumView;

  private View albumAddIvView;

  @UiThread
  public FamilyAlbumFragment_ViewBinding(final FamilyAlbumFragment target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookup throws when the id is absent or the view has another type, so
    // layout mismatches fail here rather than later.
    target.homeRecycle = Utils.findRequiredViewAsType(source, R.id.home_recycle, "field 'homeRecycle'", RecyclerView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.blankAlbum = Utils.findRequiredViewAsType(source, R.id.blank_album, "field 'blankAlbum'", ConstraintLayout.class);
    target.mRootrl = Utils.findRequiredViewAsType(source, R.id.root_rl, "field 'mRootrl'", RelativeLayout.class);
    // A single lookup serves both the field and the click binding.
    view = Utils.findRequiredView(source, R.id.bt_family_tree, "field 'btFamilyTree' and method 'onClick'");
    target.btFamilyTree = Utils.castView(view, R.id.bt_family_tree, "field 'btFamilyTree'", Button.class);
    btFamilyTreeView = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before `doClick` forwards
    // to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Bound as a field only, so clicks on the album button are not routed to `onClick`.
    target.btFamilyAlbum = Utils.findRequiredViewAsType(source, R.id.bt_family_album, "field 'btFamilyAlbum'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_add_album, "method 'onClick'");
    ivAddAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.album_add_iv, "method 'onClick'");
    albumAddIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyAlbumFragment target = this.target;
    // Guards against a second `unbind`, after which the fields and listeners are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeRecycle = null;
    target.smartLayout = null;
    target.blankAlbum = null;
    target.mRootrl = null;
    target.btFamilyTree = null;
    target.btFamilyAlbum = null;

    // Removing the listeners stops these views from holding references back to the fragment.
    btFamilyTreeView.setOnClickListener(null);
    btFamilyTreeView = null;
    ivAddAlbumView.setOnClickListener(null);
    ivAddAlbumView = null;
    albumAddIvView.setOnClickListener(null);
    albumAddIvView = null;
  }
}
