/*
 * Wires a UserMainPageActivity to the views of its already inflated layout. The constructor looks
 * up each required view by id under `source`, casts it to the field's declared type and stores it
 * in the activity. It also attaches a debounced click listener to eight views, and every one of
 * them forwards to the same `target.onViewClicked`. `unbind()` reverses all of this: it clears
 * every activity field and detaches every listener. It may run only once after construction,
 * because a second call throws.
 */
package cn.beldaria.familytree.mvp.view.activity.userInfo;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.common.CircleImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implements ButterKnife's Unbinder, so the owner can later drop every view reference and listener
 * this object installed with a single `unbind()` call.
 */
public class UserMainPageActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until `unbind()`; `unbind()` uses a null here to detect that
   * bindings were already cleared.
   */
  private UserMainPageActivity activity;

  /**
   * Clickable views are kept here so `unbind()` can remove their listeners. Those for
   * tv_leave_word and tv_leave_word_to_self have no matching activity field, so these fields are
   * the only references to them.
   */
  private View llOtherInfoView;

  private View ivBackView;

  private View ivMoreView;

  private View tvOtherView;

  private View tvFriendView;

  private View ivFavoriteView;

  private View tvLeaveWordView;

  private View tvLeaveWordToSelfView;

  /**
   * Each lookup fails with an exception whose message includes the quoted description if the id is
   * absent from `source` or the view has another type. A layout missing any of these ids therefore
   * stops construction at that point.
   */
  @UiThread
  public UserMainPageActivity_ViewBinding(UserMainPageActivity target, View source) {
    this.activity = target;

    View view;
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.ivAuth = Utils.findRequiredViewAsType(source, R.id.iv_auth, "field 'ivAuth'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvOtherInfo = Utils.findRequiredViewAsType(source, R.id.tv_other_info, "field 'tvOtherInfo'", TextView.class);
    // For a view that is both a field and a click target, the view is found once as a plain View
    // and then cast, so the field and the listener refer to the same instance.
    view = Utils.findRequiredView(source, R.id.ll_other_info, "field 'llOtherInfo' and method 'onViewClicked'");
    target.llOtherInfo = Utils.castView(view, R.id.ll_other_info, "field 'llOtherInfo'", LinearLayout.class);
    llOtherInfoView = view;
    // The debouncing listener ignores clicks that arrive before its reset after the previous click
    // has run, so a rapid double tap calls onViewClicked once. Because every listener calls the
    // same method, onViewClicked must tell sources apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivOpenDesc = Utils.findRequiredViewAsType(source, R.id.iv_open_desc, "field 'ivOpenDesc'", ImageView.class);
    target.hsv = Utils.findRequiredViewAsType(source, R.id.hsv, "field 'hsv'", NestedScrollView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hsvTypes = Utils.findRequiredViewAsType(source, R.id.hsv_types, "field 'hsvTypes'", HorizontalScrollView.class);
    target.rgTypes = Utils.findRequiredViewAsType(source, R.id.rg_types, "field 'rgTypes'", RadioGroup.class);
    target.rbMainPage = Utils.findRequiredViewAsType(source, R.id.rb_main_page, "field 'rbMainPage'", RadioButton.class);
    target.rbLeaveWord = Utils.findRequiredViewAsType(source, R.id.rb_leave_word, "field 'rbLeaveWord'", RadioButton.class);
    target.rbTimeRecord = Utils.findRequiredViewAsType(source, R.id.rb_time_record, "field 'rbTimeRecord'", RadioButton.class);
    target.rbAlbum = Utils.findRequiredViewAsType(source, R.id.rb_album, "field 'rbAlbum'", RadioButton.class);
    target.rbBadge = Utils.findRequiredViewAsType(source, R.id.rb_badge, "field 'rbBadge'", RadioButton.class);
    target.rbVisitor = Utils.findRequiredViewAsType(source, R.id.rb_visitor, "field 'rbVisitor'", RadioButton.class);
    target.rbLikes = Utils.findRequiredViewAsType(source, R.id.rb_likes, "field 'rbLikes'", RadioButton.class);
    // The `*_top` ids form a second tab row with its own RadioGroup and buttons, bound exactly
    // like the first; nothing here links the selection of the two groups.
    target.hsvTypesTop = Utils.findRequiredViewAsType(source, R.id.hsv_types_top, "field 'hsvTypesTop'", HorizontalScrollView.class);
    target.rgTypesTop = Utils.findRequiredViewAsType(source, R.id.rg_types_top, "field 'rgTypesTop'", RadioGroup.class);
    target.rbMainPageTop = Utils.findRequiredViewAsType(source, R.id.rb_main_page_top, "field 'rbMainPageTop'", RadioButton.class);
    target.rbLeaveWordTop = Utils.findRequiredViewAsType(source, R.id.rb_leave_word_top, "field 'rbLeaveWordTop'", RadioButton.class);
    target.rbTimeRecordTop = Utils.findRequiredViewAsType(source, R.id.rb_time_record_top, "field 'rbTimeRecordTop'", RadioButton.class);
    target.rbAlbumTop = Utils.findRequiredViewAsType(source, R.id.rb_album_top, "field 'rbAlbumTop'", RadioButton.class);
    target.rbBadgeTop = Utils.findRequiredViewAsType(source, R.id.rb_badge_top, "field 'rbBadgeTop'", RadioButton.class);
    target.rbVisitorTop = Utils.findRequiredViewAsType(source, R.id.rb_visitor_top, "field 'rbVisitorTop'", RadioButton.class);
    target.rbLikesTop = Utils.findRequiredViewAsType(source, R.id.rb_likes_top, "field 'rbLikesTop'", RadioButton.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.llLeaveWord = Utils.findRequiredViewAsType(source, R.id.ll_leave_word, "field 'llLeaveWord'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_other, "field 'tvOther' and method 'onViewClicked'");
    target.tvOther = Utils.castView(view, R.id.tv_other, "field 'tvOther'", TextView.class);
    tvOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_friend, "field 'tvFriend' and method 'onViewClicked'");
    target.tvFriend = Utils.castView(view, R.id.tv_friend, "field 'tvFriend'", TextView.class);
    tvFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_favorite, "field 'ivFavorite' and method 'onViewClicked'");
    target.ivFavorite = Utils.castView(view, R.id.iv_favorite, "field 'ivFavorite'", ImageView.class);
    ivFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAvatarTitle = Utils.findRequiredViewAsType(source, R.id.iv_avatar_title, "field 'ivAvatarTitle'", ImageView.class);
    // Field and id names differ here: `llBottomoSelf` is bound to ll_bottom_to_self and `rlBottom`
    // to ll_bottom, and both are cast to RelativeLayout.
    target.llBottomoSelf = Utils.findRequiredViewAsType(source, R.id.ll_bottom_to_self, "field 'llBottomoSelf'", RelativeLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'rlBottom'", RelativeLayout.class);
    // These views are stored as plain View with no cast, so any view type in the layout is
    // accepted.
    target.vHasNewLeaveWord = Utils.findRequiredView(source, R.id.v_has_new_leave_word, "field 'vHasNewLeaveWord'");
    target.vHasNewLike = Utils.findRequiredView(source, R.id.v_has_new_like, "field 'vHasNewLike'");
    target.vHasNewLeaveWordTop = Utils.findRequiredView(source, R.id.v_has_new_leave_word_top, "field 'vHasNewLeaveWordTop'");
    target.vHasNewLikeTop = Utils.findRequiredView(source, R.id.v_has_new_like_top, "field 'vHasNewLikeTop'");
    // Bound only as a click target, so the description names just the method; the view is
    // reachable afterwards only through `tvLeaveWordView`.
    view = Utils.findRequiredView(source, R.id.tv_leave_word, "method 'onViewClicked'");
    tvLeaveWordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_leave_word_to_self, "method 'onViewClicked'");
    tvLeaveWordToSelfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clearing `activity` first makes a second call fail at the null check instead of touching
   * fields that are already null. Nulling the fields stops the activity from holding views after
   * its layout is torn down.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserMainPageActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.ivBg = null;
    target.ivAvatar = null;
    target.ivAuth = null;
    target.tvName = null;
    target.ivSex = null;
    target.tvLevel = null;
    target.ivVip = null;
    target.tvOtherInfo = null;
    target.llOtherInfo = null;
    target.ivOpenDesc = null;
    target.hsv = null;
    target.tvTitle = null;
    target.rlTitle = null;
    target.ivBack = null;
    target.ivMore = null;
    target.hsvTypes = null;
    target.rgTypes = null;
    target.rbMainPage = null;
    target.rbLeaveWord = null;
    target.rbTimeRecord = null;
    target.rbAlbum = null;
    target.rbBadge = null;
    target.rbVisitor = null;
    target.rbLikes = null;
    target.hsvTypesTop = null;
    target.rgTypesTop = null;
    target.rbMainPageTop = null;
    target.rbLeaveWordTop = null;
    target.rbTimeRecordTop = null;
    target.rbAlbumTop = null;
    target.rbBadgeTop = null;
    target.rbVisitorTop = null;
    target.rbLikesTop = null;
    target.refreshlayout = null;
    target.llLeaveWord = null;
    target.tvOther = null;
    target.tvFriend = null;
    target.ivFavorite = null;
    target.ivAvatarTitle = null;
    target.llBottomoSelf = null;
    target.rlBottom = null;
    target.vHasNewLeaveWord = null;
    target.vHasNewLike = null;
    target.vHasNewLeaveWordTop = null;
    target.vHasNewLikeTop = null;

    // Each anonymous listener captures `target`, so removing it from the view breaks the remaining
    // reference from the view hierarchy back to the activity.
    llOtherInfoView.setOnClickListener(null);
    llOtherInfoView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    tvOtherView.setOnClickListener(null);
    tvOtherView = null;
    tvFriendView.setOnClickListener(null);
    tvFriendView = null;
    ivFavoriteView.setOnClickListener(null);
    ivFavoriteView = null;
    tvLeaveWordView.setOnClickListener(null);
    tvLeaveWordView = null;
    tvLeaveWordToSelfView.setOnClickListener(null);
    tvLeaveWordToSelfView = null;
  }
}
