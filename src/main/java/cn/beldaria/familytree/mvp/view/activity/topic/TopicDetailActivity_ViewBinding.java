/*
 * Attaches a TopicDetailActivity to its layout. The constructor looks up 32 views into activity
 * fields and registers debounced click listeners on ten views, every one forwarding to
 * onViewClicked. Seven clickable views are also activity fields, found once and type-checked with
 * castView. Three clickable views (back, join, click zan) are held only by this binding. unbind
 * nulls all 32 fields and detaches all ten listeners, and it throws if called a second time.
 */
package cn.beldaria.familytree.mvp.view.activity.topic;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.common.CircleImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TopicDetailActivity_ViewBinding implements Unbinder {
  private TopicDetailActivity target;

  /**
   * The ten View fields mirror the clickable views, so unbind can reach every listener, including
   * the three views the activity has no field for.
   */
  private View viewIvAuthorAvatar;

  private View viewIvOperation;

  private View viewTvPubFamilyClan;

  private View viewTvStartComment;

  private View viewRlBottomComment;

  private View viewRlBottomZan;

  private View viewRlBottomShare;

  private View viewIvBack;

  private View viewTvJoinFc;

  private View viewLlClickZan;

  @UiThread
  public TopicDetailActivity_ViewBinding(final TopicDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is absent from source or the
    // view has a different class, so any layout mismatch surfaces during construction.
    target.ivFcAvatar = Utils.findRequiredViewAsType(source, R.id.iv_fc_avatar, "field 'ivFcAvatar'", ImageView.class);
    target.tvFcName = Utils.findRequiredViewAsType(source, R.id.tv_fc_name, "field 'tvFcName'", TextView.class);
    target.tvUserAndTopicCount = Utils.findRequiredViewAsType(source, R.id.tv_user_and_topic_count, "field 'tvUserAndTopicCount'", TextView.class);
    target.rlJoinFc = Utils.findRequiredViewAsType(source, R.id.rl_join_fc, "field 'rlJoinFc'", RelativeLayout.class);
    target.rlAuthorInfo = Utils.findRequiredViewAsType(source, R.id.rl_author_info, "field 'rlAuthorInfo'", RelativeLayout.class);
    // For a view that is both a field and a click target, it is fetched once as a plain View, and
    // castView then checks that it is a CircleImageView before assigning it. The same object
    // receives the listener. The description string names both roles for the error message.
    view = Utils.findRequiredView(source, R.id.iv_author_avatar, "field 'ivAuthorAvatar' and method 'onViewClicked'");
    target.ivAuthorAvatar = Utils.castView(view, R.id.iv_author_avatar, "field 'ivAuthorAvatar'", CircleImageView.class);
    viewIvAuthorAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener here calls the same onViewClicked, so the activity must tell the avatar,
        // operation, share and the other views apart by v's id.
        target.onViewClicked(v);
      }
    });
    target.ivAuthorVip = Utils.findRequiredViewAsType(source, R.id.iv_author_vip, "field 'ivAuthorVip'", ImageView.class);
    target.tvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_author_name, "field 'tvAuthorName'", TextView.class);
    target.tvUserRank = Utils.findRequiredViewAsType(source, R.id.tv_user_rank, "field 'tvUserRank'", TextView.class);
    target.llUserRank = Utils.findRequiredViewAsType(source, R.id.ll_user_rank, "field 'llUserRank'", LinearLayout.class);
    target.tvTopicTime = Utils.findRequiredViewAsType(source, R.id.tv_topic_time, "field 'tvTopicTime'", TextView.class);
    target.tvTopicTitle = Utils.findRequiredViewAsType(source, R.id.tv_topic_title, "field 'tvTopicTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_operation, "field 'ivOperation' and method 'onViewClicked'");
    target.ivOperation = Utils.castView(view, R.id.iv_operation, "field 'ivOperation'", ImageView.class);
    viewIvOperation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.wvTopicDetail = Utils.findRequiredViewAsType(source, R.id.wv_topic_detail, "field 'wvTopicDetail'", WebView.class);
    target.tvExploreData = Utils.findRequiredViewAsType(source, R.id.tv_explore_data, "field 'tvExploreData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pub_family_clan, "field 'tvPubFamilyClan' and method 'onViewClicked'");
    target.tvPubFamilyClan = Utils.castView(view, R.id.tv_pub_family_clan, "field 'tvPubFamilyClan'", TextView.class);
    viewTvPubFamilyClan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvZanCount = Utils.findRequiredViewAsType(source, R.id.tv_zan_count, "field 'tvZanCount'", TextView.class);
    target.ivClickZan = Utils.findRequiredViewAsType(source, R.id.iv_click_zan, "field 'ivClickZan'", ImageView.class);
    target.tvCommentTitle = Utils.findRequiredViewAsType(source, R.id.tv_comment_title, "field 'tvCommentTitle'", TextView.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_comment, "field 'tvStartComment' and method 'onViewClicked'");
    target.tvStartComment = Utils.castView(view, R.id.tv_start_comment, "field 'tvStartComment'", TextView.class);
    viewTvStartComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivBottomComment = Utils.findRequiredViewAsType(source, R.id.iv_bottom_comment, "field 'ivBottomComment'", ImageView.class);
    target.tvBottomCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_bottom_comment_count, "field 'tvBottomCommentCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_bottom_comment, "field 'rlBottomComment' and method 'onViewClicked'");
    target.rlBottomComment = Utils.castView(view, R.id.rl_bottom_comment, "field 'rlBottomComment'", RelativeLayout.class);
    viewRlBottomComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivBottomZan = Utils.findRequiredViewAsType(source, R.id.iv_bottom_zan, "field 'ivBottomZan'", ImageView.class);
    target.tvBottomZanCount = Utils.findRequiredViewAsType(source, R.id.tv_bottom_zan_count, "field 'tvBottomZanCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_bottom_zan, "field 'rlBottomZan' and method 'onViewClicked'");
    target.rlBottomZan = Utils.castView(view, R.id.rl_bottom_zan, "field 'rlBottomZan'", RelativeLayout.class);
    viewRlBottomZan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivBottomShare = Utils.findRequiredViewAsType(source, R.id.iv_bottom_share, "field 'ivBottomShare'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_bottom_share, "field 'rlBottomShare' and method 'onViewClicked'");
    target.rlBottomShare = Utils.castView(view, R.id.rl_bottom_share, "field 'rlBottomShare'", RelativeLayout.class);
    viewRlBottomShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These field names do not follow their ids (srl, nsv), so when renaming, search the layout by
    // id rather than by field name.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nestedScrollView'", NestedScrollView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The remaining three views only get a click handler and no activity field. tv_join_fc is
    // separate from the rlJoinFc field, and ll_click_zan is separate from the ivClickZan field
    // bound above.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_join_fc, "method 'onViewClicked'");
    viewTvJoinFc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_click_zan, "method 'onViewClicked'");
    viewLlClickZan = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable step runs on the main
    // thread, so a rapid double tap on zan reaches onViewClicked once.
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
    TopicDetailActivity target = this.target;
    // Because target is cleared before any other work, a repeated unbind throws here instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, activity code reading any of these fields gets null, so late callbacks must
    // not assume the views still exist.
    target.ivFcAvatar = null;
    target.tvFcName = null;
    target.tvUserAndTopicCount = null;
    target.rlJoinFc = null;
    target.rlAuthorInfo = null;
    target.ivAuthorAvatar = null;
    target.ivAuthorVip = null;
    target.tvAuthorName = null;
    target.tvUserRank = null;
    target.llUserRank = null;
    target.tvTopicTime = null;
    target.tvTopicTitle = null;
    target.ivOperation = null;
    target.wvTopicDetail = null;
    target.tvExploreData = null;
    target.tvPubFamilyClan = null;
    target.tvZanCount = null;
    target.ivClickZan = null;
    target.tvCommentTitle = null;
    target.rvComment = null;
    target.tvStartComment = null;
    target.ivBottomComment = null;
    target.tvBottomCommentCount = null;
    target.rlBottomComment = null;
    target.ivBottomZan = null;
    target.tvBottomZanCount = null;
    target.rlBottomZan = null;
    target.ivBottomShare = null;
    target.rlBottomShare = null;
    target.smartRefreshLayout = null;
    target.nestedScrollView = null;
    target.tvTitle = null;

    // Each anonymous listener captures target; removing them before dropping the references keeps
    // the view hierarchy from holding the activity.
    viewIvAuthorAvatar.setOnClickListener(null);
    viewIvAuthorAvatar = null;
    viewIvOperation.setOnClickListener(null);
    viewIvOperation = null;
    viewTvPubFamilyClan.setOnClickListener(null);
    viewTvPubFamilyClan = null;
    viewTvStartComment.setOnClickListener(null);
    viewTvStartComment = null;
    viewRlBottomComment.setOnClickListener(null);
    viewRlBottomComment = null;
    viewRlBottomZan.setOnClickListener(null);
    viewRlBottomZan = null;
    viewRlBottomShare.setOnClickListener(null);
    viewRlBottomShare = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvJoinFc.setOnClickListener(null);
    viewTvJoinFc = null;
    viewLlClickZan.setOnClickListener(null);
    viewLlClickZan = null;
  }
}
