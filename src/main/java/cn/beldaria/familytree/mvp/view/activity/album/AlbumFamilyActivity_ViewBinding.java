/*
 * Connects the album activity's fields to the views of its layout and forwards taps on five of
 * them to onViewClicked. The constructor looks up each view by id under source and fills its
 * field. For each clickable view it sets a debounced listener and keeps the view so unbind can
 * reach it later. unbind clears every field and detaches every listener, and it may run only once
 * per binding.
 */
package cn.beldaria.familytree.mvp.view.activity.album;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.common.CircleImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the activity until unbind; the five View fields exist only so their click listeners can be
 * removed there.
 */
public class AlbumFamilyActivity_ViewBinding implements Unbinder {
  private AlbumFamilyActivity target;

  private View viewVipRemindOperate;

  private View viewFavoriteCount;

  private View viewPrint;

  private View viewBack;

  private View viewAddAlbum;

  @UiThread
  public AlbumFamilyActivity_ViewBinding(final AlbumFamilyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type, so a layout change fails here at once.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rlAvatarRing = Utils.findRequiredViewAsType(source, R.id.rl_avatar_ring, "field 'rlAvatarRing'", RelativeLayout.class);
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tvStar'", TextView.class);
    target.tvVipRemindTxt = Utils.findRequiredViewAsType(source, R.id.tv_vip_remind_txt, "field 'tvVipRemindTxt'", TextView.class);
    // This view is both a field and a click target, so it is found first, then cast, then kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_vip_remind_operate, "field 'tvVipRemindOperate' and method 'onViewClicked'");
    target.tvVipRemindOperate = Utils.castView(view, R.id.tv_vip_remind_operate, "field 'tvVipRemindOperate'", TextView.class);
    viewVipRemindOperate = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous one has been handled,
    // so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvAlbum = Utils.findRequiredViewAsType(source, R.id.rv_album, "field 'rvAlbum'", RecyclerView.class);
    target.tvAlbumCount = Utils.findRequiredViewAsType(source, R.id.tv_album_count, "field 'tvAlbumCount'", TextView.class);
    target.tvPhotoCount = Utils.findRequiredViewAsType(source, R.id.tv_photo_count, "field 'tvPhotoCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_favorite_count, "field 'tvFavoriteCount' and method 'onViewClicked'");
    target.tvFavoriteCount = Utils.castView(view, R.id.tv_favorite_count, "field 'tvFavoriteCount'", TextView.class);
    viewFavoriteCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.pbStorage = Utils.findRequiredViewAsType(source, R.id.pb_storage, "field 'pbStorage'", ProgressBar.class);
    target.tvUsedStorage = Utils.findRequiredViewAsType(source, R.id.tv_used_storage, "field 'tvUsedStorage'", TextView.class);
    // srl is the refresh layout the activity configures in initView.
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.tvMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_member_count, "field 'tvMemberCount'", TextView.class);
    // tv_print, iv_back and iv_add_album have no field, so only their listener and stored view are
    // set.
    view = Utils.findRequiredView(source, R.id.tv_print, "method 'onViewClicked'");
    viewPrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_album, "method 'onViewClicked'");
    viewAddAlbum = view;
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
    AlbumFamilyActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.ivAvatar = null;
    target.tvName = null;
    target.rlAvatarRing = null;
    target.tvStar = null;
    target.tvVipRemindTxt = null;
    target.tvVipRemindOperate = null;
    target.rvAlbum = null;
    target.tvAlbumCount = null;
    target.tvPhotoCount = null;
    target.tvFavoriteCount = null;
    target.pbStorage = null;
    target.tvUsedStorage = null;
    target.srl = null;
    target.tvMemberCount = null;

    // Listeners are removed from the kept views so none of them still refers to the activity.
    viewVipRemindOperate.setOnClickListener(null);
    viewVipRemindOperate = null;
    viewFavoriteCount.setOnClickListener(null);
    viewFavoriteCount = null;
    viewPrint.setOnClickListener(null);
    viewPrint = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAddAlbum.setOnClickListener(null);
    viewAddAlbum = null;
  }
}
