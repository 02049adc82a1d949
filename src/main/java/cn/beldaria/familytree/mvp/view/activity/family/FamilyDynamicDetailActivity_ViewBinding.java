/*
 * Connects FamilyDynamicDetailActivity to its inflated layout. The constructor finds each
 * annotated view by id, checks its type and assigns it to the activity's field. It gives the five
 * clickable views a debouncing listener that forwards to onViewClicked, and keeps references to
 * those five so they can be detached later. unbind reverses all of this exactly once.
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

public class FamilyDynamicDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null value here is how a second unbind call is detected.
   */
  private FamilyDynamicDetailActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View viewZanCount;

  private View viewBack;

  private View viewCommentCount;

  private View viewReport;

  private View viewReply;

  /**
   * Must run on the UI thread after the activity's layout is set. findRequiredView throws if an id
   * is missing from source, and castView throws if the view is not the expected class; the quoted
   * field and method text is used in those error messages.
   */
  @UiThread
  public FamilyDynamicDetailActivity_ViewBinding(final FamilyDynamicDetailActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = Utils.castView(view, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_top, "field 'tvTop'");
    target.tvTop = Utils.castView(view, R.id.tv_top, "field 'tvTop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_sex, "field 'ivSex'");
    target.ivSex = Utils.castView(view, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_level, "field 'tvLevel'");
    target.tvLevel = Utils.castView(view, R.id.tv_level, "field 'tvLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_vip, "field 'ivVip'");
    target.ivVip = Utils.castView(view, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_zan_count, "field 'tvZanCount'");
    target.tvZanCount = Utils.castView(view, R.id.tv_zan_count, "field 'tvZanCount'", TextView.class);
    // This id is both a bound field and a click target, so the same view is stored for later
    // unbinding and given a listener.
    view = Utils.findRequiredView(source, R.id.rl_zan_count, "field 'rlZanCount' and method 'onViewClicked'");
    target.rlZanCount = Utils.castView(view, R.id.rl_zan_count, "field 'rlZanCount'", RelativeLayout.class);
    viewZanCount = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked, so a
    // double tap does not toggle the like twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount' and method 'onViewClicked'");
    target.tvCommentCount = Utils.castView(view, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    viewCommentCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_play, "field 'ivVideoPlay'");
    target.ivVideoPlay = Utils.castView(view, R.id.iv_video_play, "field 'ivVideoPlay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_zan_avatar, "field 'llZanAvatar'");
    target.llZanAvatar = Utils.castView(view, R.id.ll_zan_avatar, "field 'llZanAvatar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_zan, "field 'llZan'");
    target.llZan = Utils.castView(view, R.id.ll_zan, "field 'llZan'", LinearLayout.class);
    // The iv_img id is bound to the custom image grid type, not an ImageView, and castView checks
    // it against TopicImagesView.
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'topicImageView'");
    target.topicImageView = Utils.castView(view, R.id.iv_img, "field 'topicImageView'", TopicImagesView.class);
    view = Utils.findRequiredView(source, R.id.ll_reply_info, "field 'llReplyInfo'");
    target.llReplyInfo = Utils.castView(view, R.id.ll_reply_info, "field 'llReplyInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_comment_text, "field 'llCommentText'");
    target.llCommentText = Utils.castView(view, R.id.ll_comment_text, "field 'llCommentText'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = Utils.castView(view, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reply, "field 'tvReply' and method 'onViewClicked'");
    target.tvReply = Utils.castView(view, R.id.tv_reply, "field 'tvReply'", TextView.class);
    viewReply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zan_img_count, "field 'tvZanImgCount'");
    target.tvZanImgCount = Utils.castView(view, R.id.tv_zan_img_count, "field 'tvZanImgCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_imgs, "field 'rlImgs'");
    target.rlImgs = Utils.castView(view, R.id.rl_imgs, "field 'rlImgs'", RelativeLayout.class);
    // The back and report views are click targets only, with no matching field on the activity, so
    // only the listener reference is kept.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "method 'onViewClicked'");
    viewReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Callers chaining to this override must call super. A second call throws IllegalStateException
   * because target was already set to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    FamilyDynamicDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields keeps it from holding the old view tree after unbinding;
    // using any of them afterwards gives null.
    target.tvContent = null;
    target.tvTop = null;
    target.tvTime = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.ivSex = null;
    target.tvLevel = null;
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

    // Listeners are detached so the views no longer call back into the activity, and the held
    // references are dropped.
    viewZanCount.setOnClickListener(null);
    viewZanCount = null;
    viewCommentCount.setOnClickListener(null);
    viewCommentCount = null;
    viewReply.setOnClickListener(null);
    viewReply = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewReport.setOnClickListener(null);
    viewReport = null;
  }
}
