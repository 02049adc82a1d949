/*
 * Binds the news-detail screen's views into fields of a NewsDetailActivity and routes their taps
 * to its single handler, onViewClicked. The constructor looks up each view by resource id inside
 * the given source view, stores it on the activity, and for clickable ones installs a debouncing
 * listener while keeping its own reference to that view. unbind reverses this: it clears the
 * activity's view fields, then detaches every listener it installed. The constructor must run
 * before unbind, and unbind may run at most once per instance.
 */
package cn.beldaria.familytree.mvp.view.activity.topic;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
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

/**
 * Implements ButterKnife's Unbinder so the owner can release all view references through one
 * unbind call once the layout is no longer needed.
 */
public class NewsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here as its "already cleared"
   * marker.
   */
  private NewsDetailActivity target;

  /**
   * Each of these View fields keeps the exact view that received a click listener, so unbind can
   * remove that listener even after the activity's own field for the view has been set to null.
   */
  private View authorAvatarView;

  private View operationView;

  private View startCommentView;

  private View bottomCommentView;

  private View zanView;

  private View unZanView;

  private View goodValueView;

  private View normalValueView;

  private View noValueView;

  private View bottomShareView;

  private View moreNewsView;

  private View moreCommentView;

  private View moreRelationDataView;

  private View rewardTextView;

  private View backView;

  private View rewardIconView;

  private View personMsgView;

  /**
   * Must run on the main thread, and source must already contain every id looked up here;
   * findRequiredView throws IllegalStateException naming the field or method from the description
   * string when an id is absent.
   */
  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType combines the lookup with a checked cast, so a layout view of the
    // wrong class fails here with the field name in the message rather than later with a
    // ClassCastException.
    target.rlAuthorInfo = Utils.findRequiredViewAsType(source, R.id.rl_author_info, "field 'rlAuthorInfo'", RelativeLayout.class);
    // Reused for each view that both fills a field and gets a listener: it is looked up once, cast
    // into the activity field, then saved in this binding's own field for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_author_avatar, "field 'ivAuthorAvatar' and method 'onViewClicked'");
    target.ivAuthorAvatar = Utils.castView(view, R.id.iv_author_avatar, "field 'ivAuthorAvatar'", CircleImageView.class);
    authorAvatarView = view;
    // The listener captures the constructor parameter, not this.target, so it keeps pointing at
    // the activity even after unbind nulls that field; only removing the listener stops clicks
    // from reaching the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor forwards the clicked View itself, so onViewClicked is
        // the one entry point for all these taps and can tell them apart only from that argument.
        target.onViewClicked(v);
      }
    });
    target.tvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_author_name, "field 'tvAuthorName'", TextView.class);
    target.tvTopicTime = Utils.findRequiredViewAsType(source, R.id.tv_topic_time, "field 'tvTopicTime'", TextView.class);
    target.tvTopicTitle = Utils.findRequiredViewAsType(source, R.id.tv_topic_title, "field 'tvTopicTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_operation, "field 'ivOperation' and method 'onViewClicked'");
    target.ivOperation = Utils.castView(view, R.id.iv_operation, "field 'ivOperation'", ImageView.class);
    operationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTopicDesc = Utils.findRequiredViewAsType(source, R.id.tv_topic_desc, "field 'tvTopicDesc'", TextView.class);
    // The WebView is only located and stored here; its settings and content are left entirely to
    // the activity.
    target.wvTopicDetail = Utils.findRequiredViewAsType(source, R.id.wv_topic_detail, "field 'wvTopicDetail'", WebView.class);
    target.tvReadInfo = Utils.findRequiredViewAsType(source, R.id.tv_read_info, "field 'tvReadInfo'", TextView.class);
    target.tvRewardCount = Utils.findRequiredViewAsType(source, R.id.tv_reward_count, "field 'tvRewardCount'", TextView.class);
    target.rvTags = Utils.findRequiredViewAsType(source, R.id.rv_tags, "field 'rvTags'", RecyclerView.class);
    target.rvRelationData = Utils.findRequiredViewAsType(source, R.id.rv_relation_data, "field 'rvRelationData'", RecyclerView.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.rvMoreNews = Utils.findRequiredViewAsType(source, R.id.rv_more_news, "field 'rvMoreNews'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_comment, "field 'tvStartComment' and method 'onViewClicked'");
    target.tvStartComment = Utils.castView(view, R.id.tv_start_comment, "field 'tvStartComment'", TextView.class);
    startCommentView = view;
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
    bottomCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zan, "field 'ivZan' and method 'onViewClicked'");
    target.ivZan = Utils.castView(view, R.id.iv_zan, "field 'ivZan'", ImageView.class);
    zanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_un_zan, "field 'ivUnZan' and method 'onViewClicked'");
    target.ivUnZan = Utils.castView(view, R.id.iv_un_zan, "field 'ivUnZan'", ImageView.class);
    unZanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUnZan = Utils.findRequiredViewAsType(source, R.id.tv_un_zan, "field 'tvUnZan'", TextView.class);
    // The id tv_good_value fills tvGoodVale, as does each pair below; renaming either side means
    // changing both this lookup and the matching line in unbind.
    view = Utils.findRequiredView(source, R.id.tv_good_value, "field 'tvGoodVale' and method 'onViewClicked'");
    target.tvGoodVale = Utils.castView(view, R.id.tv_good_value, "field 'tvGoodVale'", TextView.class);
    goodValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_normal_value, "field 'tvNormalVale' and method 'onViewClicked'");
    target.tvNormalVale = Utils.castView(view, R.id.tv_normal_value, "field 'tvNormalVale'", TextView.class);
    normalValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_value, "field 'tvNoVale' and method 'onViewClicked'");
    target.tvNoVale = Utils.castView(view, R.id.tv_no_value, "field 'tvNoVale'", TextView.class);
    noValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivBottomShare = Utils.findRequiredViewAsType(source, R.id.iv_bottom_share, "field 'ivBottomShare'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_bottom_share, "field 'rlBottomShare' and method 'onViewClicked'");
    target.rlBottomShare = Utils.castView(view, R.id.rl_bottom_share, "field 'rlBottomShare'", RelativeLayout.class);
    bottomShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The scroll container uses the short id nsv while its field is named nestedScrollView, so
    // searching by one name will not find the other.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nestedScrollView'", NestedScrollView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_more_news, "field 'rlMoreNews' and method 'onViewClicked'");
    target.rlMoreNews = Utils.castView(view, R.id.rl_more_news, "field 'rlMoreNews'", RelativeLayout.class);
    moreNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_more_comment, "field 'rlMoreComment' and method 'onViewClicked'");
    target.rlMoreComment = Utils.castView(view, R.id.rl_more_comment, "field 'rlMoreComment'", RelativeLayout.class);
    moreCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_more_relation_data, "field 'rlMoreRelationData' and method 'onViewClicked'");
    target.rlMoreRelationData = Utils.castView(view, R.id.rl_more_relation_data, "field 'rlMoreRelationData'", RelativeLayout.class);
    moreRelationDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two views and tv_reward below are assigned without a cast, so any view class in the
    // layout is accepted for them.
    target.ll_bottom = Utils.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.other_detail = Utils.findRequiredView(source, R.id.other_detail, "field 'other_detail'");
    view = Utils.findRequiredView(source, R.id.tv_reward, "field 'tv_reward' and method 'onViewClicked'");
    target.tv_reward = view;
    rewardTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back, reward-icon and person-message views get a listener but no activity field; the
    // binding's own fields are the only references kept to them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_reward, "method 'onViewClicked'");
    rewardIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_person_msg, "method 'onViewClicked'");
    personMsgView = view;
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
    // Copied to a local before clearing the field, so the steps below still reach the activity
    // after this.target becomes null.
    NewsDetailActivity target = this.target;
    // A second call finds null and throws, which makes unbinding twice a visible error instead of
    // a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the remaining steps, so if a later line throws, a repeat call still fails
    // with the state error above rather than running again.
    this.target = null;

    // Releases the activity's hold on each view assigned in the constructor, so the view hierarchy
    // is not kept alive by those fields after unbind.
    target.rlAuthorInfo = null;
    target.ivAuthorAvatar = null;
    target.tvAuthorName = null;
    target.tvTopicTime = null;
    target.tvTopicTitle = null;
    target.ivOperation = null;
    target.tvTopicDesc = null;
    target.wvTopicDetail = null;
    target.tvReadInfo = null;
    target.tvRewardCount = null;
    target.rvTags = null;
    target.rvRelationData = null;
    target.rvComment = null;
    target.rvMoreNews = null;
    target.tvStartComment = null;
    target.ivBottomComment = null;
    target.tvBottomCommentCount = null;
    target.rlBottomComment = null;
    target.ivZan = null;
    target.tvZan = null;
    target.ivUnZan = null;
    target.tvUnZan = null;
    target.tvGoodVale = null;
    target.tvNormalVale = null;
    target.tvNoVale = null;
    target.ivBottomShare = null;
    target.rlBottomShare = null;
    target.nestedScrollView = null;
    target.tvTitle = null;
    target.tvScore = null;
    target.rlMoreNews = null;
    target.rlMoreComment = null;
    target.rlMoreRelationData = null;
    target.ll_bottom = null;
    target.other_detail = null;
    target.tv_reward = null;

    // Listeners are removed through this binding's saved references, because the matching activity
    // fields are already null and three of these views never had one; each view is detached, then
    // its reference dropped.
    authorAvatarView.setOnClickListener(null);
    authorAvatarView = null;
    operationView.setOnClickListener(null);
    operationView = null;
    startCommentView.setOnClickListener(null);
    startCommentView = null;
    bottomCommentView.setOnClickListener(null);
    bottomCommentView = null;
    zanView.setOnClickListener(null);
    zanView = null;
    unZanView.setOnClickListener(null);
    unZanView = null;
    goodValueView.setOnClickListener(null);
    goodValueView = null;
    normalValueView.setOnClickListener(null);
    normalValueView = null;
    noValueView.setOnClickListener(null);
    noValueView = null;
    bottomShareView.setOnClickListener(null);
    bottomShareView = null;
    moreNewsView.setOnClickListener(null);
    moreNewsView = null;
    moreCommentView.setOnClickListener(null);
    moreCommentView = null;
    moreRelationDataView.setOnClickListener(null);
    moreRelationDataView = null;
    rewardTextView.setOnClickListener(null);
    rewardTextView = null;
    backView.setOnClickListener(null);
    backView = null;
    rewardIconView.setOnClickListener(null);
    rewardIconView = null;
    // Last of the views given a listener; once this runs, no view keeps a listener from this
    // binding and the binding holds no views.
    personMsgView.setOnClickListener(null);
    personMsgView = null;
  }
}
