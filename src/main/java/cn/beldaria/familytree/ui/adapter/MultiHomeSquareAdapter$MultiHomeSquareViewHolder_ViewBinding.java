/*
 * Connects an image post's view holder to its layout. The constructor finds each required view by
 * ID in the item view, checks its class and stores it in the holder field of the same name. unbind
 * clears those fields again. The set matches the text-only binding plus the PhotoContents image
 * view, and a missing or mistyped view makes the constructor throw.
 */
package cn.beldaria.familytree.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.utils.ExpandableTextView;
import cn.beldaria.familytree.view.circlefriend.LikesView;
import cn.beldaria.familytree.view.circlefriend.MianCommentsView;

import razerdp.github.com.widget.PhotoContents;

public class MultiHomeSquareAdapter$MultiHomeSquareViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind. unbind uses this to reject a repeat
   * call.
   */
  private MultiHomeSquareAdapter.MultiHomeSquareViewHolder target;

  /**
   * Call on the UI thread with the inflated item view. Every ID below must exist in it.
   */
  @UiThread
  public MultiHomeSquareAdapter$MultiHomeSquareViewHolder_ViewBinding(MultiHomeSquareAdapter.MultiHomeSquareViewHolder target,
      View source) {
    this.target = target;

    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    target.mTvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'mTvLike'", LikesView.class);
    target.mCommentsView = Utils.findRequiredViewAsType(source, R.id.comments_view, "field 'mCommentsView'", MianCommentsView.class);
    // The image area is the one field this holder has beyond the text-only holder.
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", PhotoContents.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvAuth = Utils.findRequiredViewAsType(source, R.id.iv_auth, "field 'mIvAuth'", ImageView.class);
    target.mIvVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'mIvVip'", ImageView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", ExpandableTextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'mTvTime'", TextView.class);
    // Bound as a plain View, so any view class with this ID is accepted.
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mIvMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    target.mLlmore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'mLlmore'", LinearLayout.class);
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    target.mLlZan = Utils.findRequiredViewAsType(source, R.id.ll_zan, "field 'mLlZan'", LinearLayout.class);
    target.mLlComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'mLlComment'", LinearLayout.class);
    target.mTvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'mTvZan'", TextView.class);
    target.mPlRl = Utils.findRequiredViewAsType(source, R.id.mydynamic_pl_rl, "field 'mPlRl'", RelativeLayout.class);
    target.mDeleteTv = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mDeleteTv'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
  }

  /**
   * After this runs, every field below is null, so holder code must not read them.
   */
  @Override
  @CallSuper
  public void unbind() {
    MultiHomeSquareAdapter.MultiHomeSquareViewHolder target = this.target;
    // Thrown on a repeat call, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing covers the same fields the constructor set, so none keeps a view alive through the
    // holder.
    target.llShare = null;
    target.mTvLike = null;
    target.mCommentsView = null;
    target.mIvImage = null;
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mIvAuth = null;
    target.mIvVip = null;
    target.mTvContent = null;
    target.mTvTime = null;
    target.mDivider = null;
    target.mIvMore = null;
    target.mLlmore = null;
    target.mIvShare = null;
    target.mLlZan = null;
    target.mLlComment = null;
    target.mTvZan = null;
    target.mPlRl = null;
    target.mDeleteTv = null;
    target.tvPosition = null;
  }
}
