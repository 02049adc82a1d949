/*
 * Connects each view field of DiaryDetailActivity to its id inside the given source view, and
 * sends clicks on eight views to the activity's single onViewClicked method through debouncing
 * listeners. A view that is both a field and a click target is found once and then cast, while
 * views used only for clicks are kept in private fields here. unbind nulls every field on the
 * activity, detaches each listener, and can run only once.
 */
package cn.beldaria.familytree.mvp.view.activity.diary;

import android.view.View;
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
import cn.beldaria.familytree.view.common.ChangeSizeTextView;
import cn.beldaria.familytree.view.common.CircleImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DiaryDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private DiaryDetailActivity target;

  /**
   * One field per click target, held so that unbind can remove its listener.
   */
  private View viewLlComment;

  private View viewRlVideoPlay;

  private View viewIvBack;

  private View viewIvMore;

  private View viewIvComment;

  private View viewIvShare;

  private View viewTvReport;

  private View viewRlZan;

  /**
   * Every lookup is required, so a layout lacking any of these ids fails here instead of leaving a
   * null field.
   */
  @UiThread
  public DiaryDetailActivity_ViewBinding(final DiaryDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description strings name the field or method and appear only in the error raised for a
    // missing or wrongly typed view.
    target.ivBgCover = Utils.findRequiredViewAsType(source, R.id.iv_bg_cover, "field 'ivBgCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llImgs = Utils.findRequiredViewAsType(source, R.id.ll_imgs, "field 'llImgs'", LinearLayout.class);
    target.tvDiaryTitle = Utils.findRequiredViewAsType(source, R.id.tv_diary_title, "field 'tvDiaryTitle'", TextView.class);
    target.tvDiaryContent = Utils.findRequiredViewAsType(source, R.id.tv_diary_content, "field 'tvDiaryContent'", ChangeSizeTextView.class);
    target.rvAudio = Utils.findRequiredViewAsType(source, R.id.rv_audio, "field 'rvAudio'", RecyclerView.class);
    target.llTags = Utils.findRequiredViewAsType(source, R.id.ll_tags, "field 'llTags'", LinearLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    // ll_comment is both a field and a click target, so it is found once as a plain View, cast for
    // the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'onViewClicked'");
    target.llComment = Utils.castView(view, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    viewLlComment = view;
    // Each listener passes the clicked view to onViewClicked, so the activity tells the targets
    // apart by view id; the debouncing base class drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only fields; no listeners are attached to them.
    target.tvLikePeoples = Utils.findRequiredViewAsType(source, R.id.tv_like_peoples, "field 'tvLikePeoples'", TextView.class);
    target.tvCommentPeoples = Utils.findRequiredViewAsType(source, R.id.tv_comment_peoples, "field 'tvCommentPeoples'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tvWeather'", TextView.class);
    target.tvZanCount = Utils.findRequiredViewAsType(source, R.id.tv_zan_count, "field 'tvZanCount'", TextView.class);
    target.llZanAvatars = Utils.findRequiredViewAsType(source, R.id.ll_zan_avatars, "field 'llZanAvatars'", LinearLayout.class);
    target.ivWeather = Utils.findRequiredViewAsType(source, R.id.iv_weather, "field 'ivWeather'", ImageView.class);
    // Same pattern as ll_comment: the video area is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.rl_video_play, "field 'rlVideoPlay' and method 'onViewClicked'");
    target.rlVideoPlay = Utils.castView(view, R.id.rl_video_play, "field 'rlVideoPlay'", RelativeLayout.class);
    viewRlVideoPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivVideoCover = Utils.findRequiredViewAsType(source, R.id.iv_video_cover, "field 'ivVideoCover'", ImageView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    // The remaining targets have no activity field: back, more, comment, share, report and the
    // like area exist here only to route clicks.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onViewClicked'");
    viewIvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_comment, "method 'onViewClicked'");
    viewIvComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "method 'onViewClicked'");
    viewTvReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zan, "method 'onViewClicked'");
    viewRlZan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases the activity's fields and every stored listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    DiaryDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before its fields, so the rest of the method works through the local copy.
    this.target = null;

    // Each view field is nulled so the activity no longer holds the layout's views after
    // unbinding.
    target.ivBgCover = null;
    target.tvTitle = null;
    target.llImgs = null;
    target.tvDiaryTitle = null;
    target.tvDiaryContent = null;
    target.rvAudio = null;
    target.llTags = null;
    target.ivAvatar = null;
    target.llComment = null;
    target.tvLikePeoples = null;
    target.tvCommentPeoples = null;
    target.tvTime = null;
    target.tvWeather = null;
    target.tvZanCount = null;
    target.llZanAvatars = null;
    target.ivWeather = null;
    target.rlVideoPlay = null;
    target.ivVideoCover = null;
    target.tvCommentCount = null;
    target.tvNoData = null;
    target.rvComment = null;
    target.tvZan = null;
    target.refreshlayout = null;
    target.nsv = null;

    // Listeners are detached from each stored view because each anonymous listener holds the
    // activity; then the view reference is dropped.
    viewLlComment.setOnClickListener(null);
    viewLlComment = null;
    viewRlVideoPlay.setOnClickListener(null);
    viewRlVideoPlay = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
    viewIvComment.setOnClickListener(null);
    viewIvComment = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewTvReport.setOnClickListener(null);
    viewTvReport = null;
    viewRlZan.setOnClickListener(null);
    viewRlZan = null;
  }
}
