/*
 * Connects the activity's annotated fields and click handler to the inflated layout. The
 * constructor looks up each id in the source view, casts it and assigns it to the target's field.
 * For the five clickable ids it also installs a debouncing listener that forwards to
 * onViewClicked, and it keeps those views so the listeners can be detached later. unbind clears
 * every field and listener, and a second call throws. Both methods are marked for use on the UI
 * thread.
 */
package cn.beldaria.familytree.mvp.view.activity.family;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.topic.TopicImagesView;

public class NeighbourDynamicDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks this binding as already cleared.
   */
  private NeighbourDynamicDetailActivity target;

  /**
   * This and the next four view fields are held only so that unbind can remove their click
   * listeners.
   */
  private View viewTvChuanmen;

  private View viewRlZanCount;

  private View viewTvCommentCount;

  private View viewTvReply;

  private View viewIvBack;

  @UiThread
  public NeighbourDynamicDetailActivity_ViewBinding(final NeighbourDynamicDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type; the description string names the
    // field in that error.
    target.ivFamilyAvatar = Utils.findRequiredViewAsType(source, R.id.iv_family_avatar, "field 'ivFamilyAvatar'", ImageView.class);
    target.tvFamilyName = Utils.findRequiredViewAsType(source, R.id.tv_family_name, "field 'tvFamilyName'", TextView.class);
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tvStar'", TextView.class);
    target.rlAvatarRing = Utils.findRequiredViewAsType(source, R.id.rl_avatar_ring, "field 'rlAvatarRing'", RelativeLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvLevelTxt = Utils.findRequiredViewAsType(source, R.id.tv_level_txt, "field 'tvLevelTxt'", TextView.class);
    // Clickable views are found once as plain Views, then cast for the field, so one lookup serves
    // both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_chuanmen, "field 'tvChuanMen' and method 'onViewClicked'");
    target.tvChuanMen = Utils.castView(view, R.id.tv_chuanmen, "field 'tvChuanMen'", TextView.class);
    viewTvChuanmen = view;
    // The debouncing listener drops rapid repeat clicks and forwards the rest to the activity's
    // shared click method, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvZanCount = Utils.findRequiredViewAsType(source, R.id.tv_zan_count, "field 'tvZanCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_zan_count, "field 'rlZanCount' and method 'onViewClicked'");
    target.rlZanCount = Utils.castView(view, R.id.rl_zan_count, "field 'rlZanCount'", RelativeLayout.class);
    viewRlZanCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount' and method 'onViewClicked'");
    target.tvCommentCount = Utils.castView(view, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    viewTvCommentCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivVideoPlay = Utils.findRequiredViewAsType(source, R.id.iv_video_play, "field 'ivVideoPlay'", ImageView.class);
    target.llZanAvatar = Utils.findRequiredViewAsType(source, R.id.ll_zan_avatar, "field 'llZanAvatar'", LinearLayout.class);
    target.llZan = Utils.findRequiredViewAsType(source, R.id.ll_zan, "field 'llZan'", LinearLayout.class);
    target.topicImageView = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'topicImageView'", TopicImagesView.class);
    target.llReplyInfo = Utils.findRequiredViewAsType(source, R.id.ll_reply_info, "field 'llReplyInfo'", LinearLayout.class);
    target.llCommentText = Utils.findRequiredViewAsType(source, R.id.ll_comment_text, "field 'llCommentText'", LinearLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reply, "field 'tvReply' and method 'onViewClicked'");
    target.tvReply = Utils.castView(view, R.id.tv_reply, "field 'tvReply'", TextView.class);
    viewTvReply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvZanImgCount = Utils.findRequiredViewAsType(source, R.id.tv_zan_img_count, "field 'tvZanImgCount'", TextView.class);
    target.rlImgs = Utils.findRequiredViewAsType(source, R.id.rl_imgs, "field 'rlImgs'", RelativeLayout.class);
    // The back button has no field in the activity, so it is only looked up and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NeighbourDynamicDetailActivity target = this.target;
    // Calling unbind a second time fails here instead of touching views that have already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so this binding counts as unbound from this
    // point on.
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.ivFamilyAvatar = null;
    target.tvFamilyName = null;
    target.tvStar = null;
    target.rlAvatarRing = null;
    target.tvTime = null;
    target.tvDesc = null;
    target.tvLevelTxt = null;
    target.tvChuanMen = null;
    target.tvContent = null;
    target.tvTop = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.ivSex = null;
    target.ivVip = null;
    target.tvZanCount = null;
    target.rlZanCount = null;
    target.tvCommentCount = null;
    target.ivVideoPlay = null;
    target.llZanAvatar = null;
    target.llZan = null;
    target.topicImageView = null;
    target.llReplyInfo = null;
    target.llCommentText = null;
    target.tvCount = null;
    target.tvReply = null;
    target.tvZanImgCount = null;
    target.rlImgs = null;

    // Removing the listeners drops the anonymous classes, which capture the activity as target.
    viewTvChuanmen.setOnClickListener(null);
    viewTvChuanmen = null;
    viewRlZanCount.setOnClickListener(null);
    viewRlZanCount = null;
    viewTvCommentCount.setOnClickListener(null);
    viewTvCommentCount = null;
    viewTvReply.setOnClickListener(null);
    viewTvReply = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
