/*
 * Binds AlbumMineFragment's view fields by id. The constructor finds each required view in source,
 * casts it, and stores it in the fragment's field. The name, membership-operate and favorite-count
 * views each get a debouncing click listener that calls onViewClicked. Those three views are kept
 * so unbind can detach their listeners, and unbind nulls every bound field. The constructor must
 * run before the fragment reads these fields, and unbind may run only once.
 */
package cn.beldaria.familytree.mvp.view.fragment.album;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.common.CircleImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AlbumMineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which marks the binding as cleared.
   */
  private AlbumMineFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View nameView;

  /**
   * Kept only so unbind can remove the membership-operate view's click listener.
   */
  private View vipOperateView;

  /**
   * Kept only so unbind can remove the favorite-count view's click listener.
   */
  private View favoriteCountView;

  /**
   * Each lookup throws, with the quoted field description in its message, if the layout lacks the
   * id or the view has another type. The layout must therefore contain every view bound here.
   */
  @UiThread
  public AlbumMineFragment_ViewBinding(final AlbumMineFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found as a plain View, cast into its field, and saved
    // for unbind.
    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.rlUserInfo = Utils.findRequiredViewAsType(source, R.id.rl_user_info, "field 'rlUserInfo'", RelativeLayout.class);
    target.rlAvatar = Utils.findRequiredViewAsType(source, R.id.rl_avatar, "field 'rlAvatar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    nameView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap is handled as one
    // call to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvVipRemindTxt = Utils.findRequiredViewAsType(source, R.id.tv_vip_remind_txt, "field 'tvVipRemindTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_vip_remind_operate, "field 'tvVipRemindOperate' and method 'onViewClicked'");
    target.tvVipRemindOperate = Utils.castView(view, R.id.tv_vip_remind_operate, "field 'tvVipRemindOperate'", TextView.class);
    vipOperateView = view;
    // This listener also calls onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvAlbum = Utils.findRequiredViewAsType(source, R.id.rv_album, "field 'rvAlbum'", RecyclerView.class);
    target.vpBanner = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'vpBanner'", ViewPager.class);
    target.llVpItem = Utils.findRequiredViewAsType(source, R.id.ll_vp_item, "field 'llVpItem'", LinearLayout.class);
    target.tvAlbumCount = Utils.findRequiredViewAsType(source, R.id.tv_album_count, "field 'tvAlbumCount'", TextView.class);
    target.tvPhotoCount = Utils.findRequiredViewAsType(source, R.id.tv_photo_count, "field 'tvPhotoCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_favorite_count, "field 'tvFavoriteCount' and method 'onViewClicked'");
    target.tvFavoriteCount = Utils.castView(view, R.id.tv_favorite_count, "field 'tvFavoriteCount'", TextView.class);
    favoriteCountView = view;
    // A click here is forwarded to the same onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.pbStorage = Utils.findRequiredViewAsType(source, R.id.pb_storage, "field 'pbStorage'", ProgressBar.class);
    target.tvUsedStorage = Utils.findRequiredViewAsType(source, R.id.tv_used_storage, "field 'tvUsedStorage'", TextView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.rlVipRemind = Utils.findRequiredViewAsType(source, R.id.rl_vip_remind, "field 'rlVipRemind'", RelativeLayout.class);
    target.rlUsedStorage = Utils.findRequiredViewAsType(source, R.id.rl_used_storage, "field 'rlUsedStorage'", RelativeLayout.class);
  }

  /**
   * Can run once: a second call finds target null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    AlbumMineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated or concurrent unbind fails at the
    // check above instead of half-clearing.
    this.target = null;

    target.ivAvatar = null;
    target.rlUserInfo = null;
    target.rlAvatar = null;
    target.tvName = null;
    target.tvLevel = null;
    target.tvVipRemindTxt = null;
    target.tvVipRemindOperate = null;
    target.rvAlbum = null;
    target.vpBanner = null;
    target.llVpItem = null;
    target.tvAlbumCount = null;
    target.tvPhotoCount = null;
    target.tvFavoriteCount = null;
    target.pbStorage = null;
    target.tvUsedStorage = null;
    target.srl = null;
    target.rlVipRemind = null;
    target.rlUsedStorage = null;

    // Detaching the listeners stops the views calling back into the fragment after unbind.
    nameView.setOnClickListener(null);
    nameView = null;
    vipOperateView.setOnClickListener(null);
    vipOperateView = null;
    favoriteCountView.setOnClickListener(null);
    favoriteCountView = null;
  }
}
