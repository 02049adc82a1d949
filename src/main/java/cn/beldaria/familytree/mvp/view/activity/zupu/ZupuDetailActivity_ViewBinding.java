/*
 * Finds the family-tree detail screen's views under a root view, assigns 35 of them to the
 * activity's fields, and attaches click handling to eleven views, all of which call the activity's
 * onViewClicked. Two of the clicked views, the full-list text and the read-all row, are also
 * activity fields; the other nine are held only by this class. The constructor must run before the
 * activity reads any of those fields. unbind reverses both steps, once only, by nulling the fields
 * and removing the listeners.
 */
package cn.beldaria.familytree.mvp.view.activity.zupu;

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
import cn.beldaria.familytree.view.common.RoundImageView;
import cn.beldaria.familytree.view.family.FamilyNoticeSwitchView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 族谱详情界面的视图绑定
 */
public class ZupuDetailActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; unbind nulls it so that a second call is rejected.
   */
  private ZupuDetailActivity target;

  /**
   * Each of these eleven fields keeps one clicked view for unbind, and none is read anywhere else
   * in this class.
   */
  private View viewFullList;

  private View viewReadAllZupu;

  private View viewBack;

  private View viewShare;

  private View viewSearch;

  private View viewReadZupu;

  private View viewBaseInfo;

  private View viewDownloadZupu;

  private View viewFavorite;

  private View viewAddComment;

  private View viewJoinZupu;

  /**
   * The local view is reused for every clicked view, so each one is copied into its own field
   * before the next lookup overwrites it. Without that copy, unbind could not detach its listener.
   */
  @UiThread
  public ZupuDetailActivity_ViewBinding(final ZupuDetailActivity target, View source) {
    this.target = target;

    View view;
    // Typed lookups throw if the id is absent from source or names a view of a different class,
    // and this check applies equally to RoundImageView and FamilyNoticeSwitchView. The quoted
    // description string is what the error reports.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", RoundImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvOriginAddress = Utils.findRequiredViewAsType(source, R.id.tv_origin_address, "field 'tvOriginAddress'", TextView.class);
    target.rlVisitor = Utils.findRequiredViewAsType(source, R.id.rl_visitor, "field 'rlVisitor'", RelativeLayout.class);
    target.tvVisitor = Utils.findRequiredViewAsType(source, R.id.tv_visitor_count, "field 'tvVisitor'", TextView.class);
    target.tvPages = Utils.findRequiredViewAsType(source, R.id.tv_pages, "field 'tvPages'", TextView.class);
    target.tvReads = Utils.findRequiredViewAsType(source, R.id.tv_reads, "field 'tvReads'", TextView.class);
    target.rvJuan = Utils.findRequiredViewAsType(source, R.id.rv_juan, "field 'rvJuan'", RecyclerView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.llDesc = Utils.findRequiredViewAsType(source, R.id.ll_desc, "field 'llDesc'", LinearLayout.class);
    target.llImgs = Utils.findRequiredViewAsType(source, R.id.ll_imgs, "field 'llImgs'", LinearLayout.class);
    target.tvAncestorTitle = Utils.findRequiredViewAsType(source, R.id.tv_ancestor_title, "field 'tvAncestorTitle'", TextView.class);
    target.tvZupuTitle = Utils.findRequiredViewAsType(source, R.id.tv_zupu_title, "field 'tvZupuTitle'", TextView.class);
    // The full-list text is needed both as a field and as a click target. It is found as a plain
    // View, then cast for the field, then given the listener.
    view = Utils.findRequiredView(source, R.id.tv_full_list, "field 'tvFullList' and method 'onViewClicked'");
    target.tvFullList = Utils.castView(view, R.id.tv_full_list, "field 'tvFullList'", TextView.class);
    viewFullList = view;
    // With eleven views sharing one handler, onViewClicked has to branch on the clicked view, for
    // example on its id; a tap on tv_full_list arrives with that TextView as v. The debouncing
    // base ignores a second click that lands before it re-enables.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The reminder text, page count and read-all icon carry no listener of their own; only the
    // read-all row below is clickable through this binding.
    target.tvBuyRemind = Utils.findRequiredViewAsType(source, R.id.tv_buy_remind, "field 'tvBuyRemind'", TextView.class);
    target.tvReadAllPages = Utils.findRequiredViewAsType(source, R.id.tv_read_all_pages, "field 'tvReadAllPages'", TextView.class);
    target.ivReadAll = Utils.findRequiredViewAsType(source, R.id.iv_read_all, "field 'ivReadAll'", ImageView.class);
    // Same field-plus-listener pattern as the full-list text, with the row typed as
    // RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_read_all_zupu, "field 'rlReadAllZupu' and method 'onViewClicked'");
    target.rlReadAllZupu = Utils.castView(view, R.id.rl_read_all_zupu, "field 'rlReadAllZupu'", RelativeLayout.class);
    viewReadAllZupu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The ancestor, family-tree, comment and member lists are bound as RecyclerViews only; no
    // adapter or layout manager is set here.
    target.rvAncestor = Utils.findRequiredViewAsType(source, R.id.rv_ancestor, "field 'rvAncestor'", RecyclerView.class);
    target.rvZupu = Utils.findRequiredViewAsType(source, R.id.rv_zupu, "field 'rvZupu'", RecyclerView.class);
    target.llAncestor = Utils.findRequiredViewAsType(source, R.id.ll_ancestor, "field 'llAncestor'", LinearLayout.class);
    target.llZuPu = Utils.findRequiredViewAsType(source, R.id.ll_zu_pu, "field 'llZuPu'", LinearLayout.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.nsvBigSearch = Utils.findRequiredViewAsType(source, R.id.nsv_big_search, "field 'nsvBigSearch'", NestedScrollView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.tvSearchText = Utils.findRequiredViewAsType(source, R.id.tv_search_text, "field 'tvSearchText'", TextView.class);
    target.fnsvNotice = Utils.findRequiredViewAsType(source, R.id.fnsv_notice, "field 'fnsvNotice'", FamilyNoticeSwitchView.class);
    target.tvMembersCount = Utils.findRequiredViewAsType(source, R.id.tv_members_count, "field 'tvMembersCount'", TextView.class);
    target.rvMembers = Utils.findRequiredViewAsType(source, R.id.rv_members, "field 'rvMembers'", RecyclerView.class);
    // The field keeps its spelling tvFavaorite while the id is tv_favorite. It gets no listener,
    // and favorite clicks are wired to rl_favorite further down.
    target.tvFavaorite = Utils.findRequiredViewAsType(source, R.id.tv_favorite, "field 'tvFavaorite'", TextView.class);
    target.ivBgCover = Utils.findRequiredViewAsType(source, R.id.iv_bg_cover, "field 'ivBgCover'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // From here on the views have no activity field and are looked up only to take a listener. The
    // lookup searches only inside source, so iv_back here is this layout's view even though the
    // other screen binds the same id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'onViewClicked'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_read_zupu, "method 'onViewClicked'");
    viewReadZupu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_base_info, "method 'onViewClicked'");
    viewBaseInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download_zupu, "method 'onViewClicked'");
    viewDownloadZupu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_favorite, "method 'onViewClicked'");
    viewFavorite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_comment, "method 'onViewClicked'");
    viewAddComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_join_zupu, "method 'onViewClicked'");
    viewJoinZupu = view;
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
    // The null check makes unbind single-use: the first call nulls the field, so a second call
    // throws. Subclasses that override unbind must call it.
    ZupuDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments every one of the 35 view fields on the activity is null, so any
    // activity code that runs after unbind and touches them would fail.
    target.ivCover = null;
    target.tvName = null;
    target.tvAuthor = null;
    target.tvOriginAddress = null;
    target.rlVisitor = null;
    target.tvVisitor = null;
    target.tvPages = null;
    target.tvReads = null;
    target.rvJuan = null;
    target.tvDesc = null;
    target.llDesc = null;
    target.llImgs = null;
    target.tvAncestorTitle = null;
    target.tvZupuTitle = null;
    target.tvFullList = null;
    target.tvBuyRemind = null;
    target.tvReadAllPages = null;
    target.ivReadAll = null;
    target.rlReadAllZupu = null;
    target.rvAncestor = null;
    target.rvZupu = null;
    target.llAncestor = null;
    target.llZuPu = null;
    target.tvCommentCount = null;
    target.rvComment = null;
    target.nsvBigSearch = null;
    target.tvTitle = null;
    target.rlHeader = null;
    target.tvSearchText = null;
    target.fnsvNotice = null;
    target.tvMembersCount = null;
    target.rvMembers = null;
    target.tvFavaorite = null;
    target.ivBgCover = null;
    target.refreshLayout = null;

    // All eleven fields are non-null here, because the constructor set each of them and the check
    // above stops a second pass. Removing a listener also releases the listener object, which
    // holds the activity through the captured target.
    viewFullList.setOnClickListener(null);
    viewFullList = null;
    viewReadAllZupu.setOnClickListener(null);
    viewReadAllZupu = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewReadZupu.setOnClickListener(null);
    viewReadZupu = null;
    viewBaseInfo.setOnClickListener(null);
    viewBaseInfo = null;
    viewDownloadZupu.setOnClickListener(null);
    viewDownloadZupu = null;
    viewFavorite.setOnClickListener(null);
    viewFavorite = null;
    viewAddComment.setOnClickListener(null);
    viewAddComment = null;
    viewJoinZupu.setOnClickListener(null);
    viewJoinZupu = null;
  }
}
