/*
 * Binds each view field of the dynamic item holder to the matching child of the inflated item
 * view, and releases those references again on unbind. The constructor looks up every id under the
 * given source view and casts it to the field's widget type. A layout that lacks one of these ids,
 * or holds a different widget type there, fails at construction, and the quoted field description
 * appears in the error message. unbind clears the stored target first, so it works once and a
 * second call throws instead of touching a released holder.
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
import cn.beldaria.familytree.view.circlefriend.CommentsView;
import cn.beldaria.familytree.view.circlefriend.LikesView;

import razerdp.github.com.widget.PhotoContents;

public class MyDynamicRvAdapter$MyDynamicViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; set back to null by unbind, which makes it the once-only flag for that
   * method.
   */
  private MyDynamicRvAdapter.MyDynamicViewHolder target;

  @UiThread
  public MyDynamicRvAdapter$MyDynamicViewHolder_ViewBinding(MyDynamicRvAdapter.MyDynamicViewHolder target,
      View source) {
    this.target = target;

    target.mTvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'mTvLike'", LikesView.class);
    target.mCommentsView = Utils.findRequiredViewAsType(source, R.id.comments_view, "field 'mCommentsView'", CommentsView.class);
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", PhotoContents.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvAuth = Utils.findRequiredViewAsType(source, R.id.iv_auth, "field 'mIvAuth'", ImageView.class);
    target.mIvVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'mIvVip'", ImageView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", ExpandableTextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'mTvLikeCount'", TextView.class);
    target.mIvReview = Utils.findRequiredViewAsType(source, R.id.iv_review, "field 'mIvReview'", ImageView.class);
    // The divider field is a plain View, so it is looked up without a type cast, unlike the other
    // fields.
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mIvMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    target.mLlmore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'mLlmore'", LinearLayout.class);
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    target.mLlZan = Utils.findRequiredViewAsType(source, R.id.ll_zan, "field 'mLlZan'", LinearLayout.class);
    target.mLlComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'mLlComment'", LinearLayout.class);
    target.mTvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'mTvZan'", TextView.class);
    target.mPlRl = Utils.findRequiredViewAsType(source, R.id.mydynamic_pl_rl, "field 'mPlRl'", RelativeLayout.class);
    target.mDeleteTv = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mDeleteTv'", TextView.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDynamicRvAdapter.MyDynamicViewHolder target = this.target;
    // Guards against a second unbind, because the target reference has already been dropped by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binder can no longer reach the holder even if a later step
    // fails.
    this.target = null;

    // Nulling every field lets the holder stop keeping the old item view hierarchy in memory.
    target.mTvLike = null;
    target.mCommentsView = null;
    target.mIvImage = null;
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mIvAuth = null;
    target.mIvVip = null;
    target.mTvContent = null;
    target.mTvTime = null;
    target.mTvLikeCount = null;
    target.mIvReview = null;
    target.mDivider = null;
    target.mIvMore = null;
    target.mLlmore = null;
    target.mIvShare = null;
    target.mLlZan = null;
    target.mLlComment = null;
    target.mTvZan = null;
    target.mPlRl = null;
    target.mDeleteTv = null;
    target.llShare = null;
    target.tvPosition = null;
  }
}
