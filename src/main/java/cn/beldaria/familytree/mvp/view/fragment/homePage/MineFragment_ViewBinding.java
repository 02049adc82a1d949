/*
 * Binds a MineFragment to the views of its layout with ButterKnife's Utils helpers and routes
 * their clicks to it. The constructor looks each id up under the source view, casts it to the
 * widget class of the matching field and stores it in the target. Clickable views also get a
 * DebouncingOnClickListener that calls target.onViewClicked with the clicked view, so that single
 * handler can tell them apart by the view's id. Clickable views are also kept in this binding's
 * own fields. After nulling every target field it set, unbind uses those fields to detach the
 * listeners, and the binding can be cleared exactly once.
 */
package cn.beldaria.familytree.mvp.view.fragment.homePage;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import cn.beldaria.familytree.view.common.gifView.GifView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views and clicks; it stays non-null from construction until
   * unbind, and null afterwards marks the binding as cleared.
   */
  private MineFragment target;

  /**
   * Each View field below holds a view that was given a click listener, and unbind needs these
   * references to set that listener back to null; the first group is also stored in a target
   * field.
   */
  private View rlUserInfoView;

  private View tvLevelView;

  private View tvOtherInfoView;

  private View ivMoreFunctionView;

  private View ivMoreInfoView;

  private View ivMsgNotifyView;

  private View tvMyReadCountView;

  private View tvVipRemindOperateView;

  private View ivEarnRemindView;

  private View ivWalletRemindView;

  private View tvTitleView;

  private View flNameCardView;

  private View llFarmView;

  /**
   * From this field on, the views are bound for clicks only and have no target field, so these
   * references are the binding's only handle on them.
   */
  private View tvMoreTaskView;

  private View ivMyExtendCodeView;

  private View llDiaryCountView;

  private View tvShareNameCardView;

  private View llLovesCountView;

  private View llCommentCountView;

  private View llContactCountView;

  private View ivMainPageView;

  private View tvInviteDetailView;

  private View tvCrashOutView;

  private View llSignView;

  private View llInviteView;

  private View tvExchangeNameCardStyleView;

  private View tvSaveNameCardView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Scratch variable reused by every clickable block below.
    View view;
    // findRequiredViewAsType does lookup and cast in one call; it is used for views that need a
    // field but no listener.
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    // Clickable views are fetched untyped into view first, so the same object can be cast into the
    // target field, remembered for unbind and given a listener; the description names both the
    // field and the method, so a missing id reports every use.
    view = Utils.findRequiredView(source, R.id.rl_user_info, "field 'rlUserInfo' and method 'onViewClicked'");
    target.rlUserInfo = Utils.castView(view, R.id.rl_user_info, "field 'rlUserInfo'", RelativeLayout.class);
    rlUserInfoView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread runs its re-enable
    // post, so a quick double tap reaches onViewClicked once; the flag is shared by all such
    // listeners, so a tap on a second view in the same frame is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures target, so the fragment stays reachable from the view
        // until unbind detaches it.
        target.onViewClicked(v);
      }
    });
    target.rlAvatar = Utils.findRequiredViewAsType(source, R.id.rl_avatar, "field 'rlAvatar'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // Same pattern as rl_user_info: cast to TextView, remember, then forward clicks with the view
    // so onViewClicked can branch on R.id.tv_level.
    view = Utils.findRequiredView(source, R.id.tv_level, "field 'tvLevel' and method 'onViewClicked'");
    target.tvLevel = Utils.castView(view, R.id.tv_level, "field 'tvLevel'", TextView.class);
    tvLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other_info, "field 'tvOtherInfo' and method 'onViewClicked'");
    target.tvOtherInfo = Utils.castView(view, R.id.tv_other_info, "field 'tvOtherInfo'", TextView.class);
    // The view must be saved here before the next block reassigns view; without it unbind would
    // have no handle to clear this listener.
    tvOtherInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // v_has_new_notice is bound as a plain View with no class check, so any widget type in the
    // layout is accepted.
    target.vHasNewNotice = Utils.findRequiredView(source, R.id.v_has_new_notice, "field 'vHasNewNotice'");
    target.tvDiaryCount = Utils.findRequiredViewAsType(source, R.id.tv_diary_count, "field 'tvDiaryCount'", TextView.class);
    target.tvLovesCount = Utils.findRequiredViewAsType(source, R.id.tv_loves_count, "field 'tvLovesCount'", TextView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.tvContactCount = Utils.findRequiredViewAsType(source, R.id.tv_contact_count, "field 'tvContactCount'", TextView.class);
    // tv_new_visitor_count has no click binding, unlike the diary, loves, comment and contact
    // counts, which get clickable ll_ views further down.
    target.tvNewVisitorCount = Utils.findRequiredViewAsType(source, R.id.tv_new_visitor_count, "field 'tvNewVisitorCount'", TextView.class);
    target.rvFunction = Utils.findRequiredViewAsType(source, R.id.rv_function, "field 'rvFunction'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_more_function, "field 'ivMoreFunction' and method 'onViewClicked'");
    target.ivMoreFunction = Utils.castView(view, R.id.iv_more_function, "field 'ivMoreFunction'", ImageView.class);
    ivMoreFunctionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more_info, "field 'ivMoreInfo' and method 'onViewClicked'");
    target.ivMoreInfo = Utils.castView(view, R.id.iv_more_info, "field 'ivMoreInfo'", ImageView.class);
    ivMoreInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_msg_notify, "field 'ivMsgNotify' and method 'onViewClicked'");
    target.ivMsgNotify = Utils.castView(view, R.id.iv_msg_notify, "field 'ivMsgNotify'", ImageView.class);
    ivMsgNotifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_read_count, "field 'tvMyReadCount' and method 'onViewClicked'");
    target.tvMyReadCount = Utils.castView(view, R.id.tv_my_read_count, "field 'tvMyReadCount'", TextView.class);
    tvMyReadCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvMyRead = Utils.findRequiredViewAsType(source, R.id.rv_my_read, "field 'rvMyRead'", RecyclerView.class);
    target.rvTask = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'rvTask'", RecyclerView.class);
    target.ivVipRemindIcon = Utils.findRequiredViewAsType(source, R.id.iv_vip_remind_icon, "field 'ivVipRemindIcon'", ImageView.class);
    target.tvVipRemindTxt = Utils.findRequiredViewAsType(source, R.id.tv_vip_remind_txt, "field 'tvVipRemindTxt'", TextView.class);
    // In the VIP reminder only the operate text is clickable; the icon, text, container and
    // end-date views are bound as fields only.
    view = Utils.findRequiredView(source, R.id.tv_vip_remind_operate, "field 'tvVipRemindOperate' and method 'onViewClicked'");
    target.tvVipRemindOperate = Utils.castView(view, R.id.tv_vip_remind_operate, "field 'tvVipRemindOperate'", TextView.class);
    tvVipRemindOperateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlVipRemind = Utils.findRequiredViewAsType(source, R.id.rl_vip_remind, "field 'rlVipRemind'", RelativeLayout.class);
    target.tvVipEndDate = Utils.findRequiredViewAsType(source, R.id.tv_vip_end_date, "field 'tvVipEndDate'", TextView.class);
    target.rlMyRead = Utils.findRequiredViewAsType(source, R.id.rl_my_read, "field 'rlMyRead'", RelativeLayout.class);
    target.tvInviteNum = Utils.findRequiredViewAsType(source, R.id.tv_invite_num, "field 'tvInviteNum'", TextView.class);
    target.tvInviteEarnMoney = Utils.findRequiredViewAsType(source, R.id.tv_invite_earn_money, "field 'tvInviteEarnMoney'", TextView.class);
    target.tvExtendMoney = Utils.findRequiredViewAsType(source, R.id.tv_extend_money, "field 'tvExtendMoney'", TextView.class);
    target.tvExtendCoin = Utils.findRequiredViewAsType(source, R.id.tv_extend_coin, "field 'tvExtendCoin'", TextView.class);
    // The earn and wallet reminder icons are clickable, whereas the invite and extend amount texts
    // above are bound only as fields.
    view = Utils.findRequiredView(source, R.id.iv_earn_remind, "field 'ivEarnRemind' and method 'onViewClicked'");
    target.ivEarnRemind = Utils.castView(view, R.id.iv_earn_remind, "field 'ivEarnRemind'", ImageView.class);
    ivEarnRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wallet_remind, "field 'ivWalletRemind' and method 'onViewClicked'");
    target.ivWalletRemind = Utils.castView(view, R.id.iv_wallet_remind, "field 'ivWalletRemind'", ImageView.class);
    ivWalletRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCompleteProgress = Utils.findRequiredViewAsType(source, R.id.tv_complete_progress, "field 'tvCompleteProgress'", TextView.class);
    target.pbCompleteProgress = Utils.findRequiredViewAsType(source, R.id.pb_complete_progress, "field 'pbCompleteProgress'", ProgressBar.class);
    target.tvZupuNumber = Utils.findRequiredViewAsType(source, R.id.tv_zupu_number, "field 'tvZupuNumber'", TextView.class);
    // The three gif fields are typed to the project's GifView class, so a view of another class
    // under these ids makes the lookup throw.
    target.gifFarm = Utils.findRequiredViewAsType(source, R.id.gif_farm, "field 'gifFarm'", GifView.class);
    target.gifSign = Utils.findRequiredViewAsType(source, R.id.gif_sign, "field 'gifSign'", GifView.class);
    target.gifInvite = Utils.findRequiredViewAsType(source, R.id.gif_invite, "field 'gifInvite'", GifView.class);
    // tv_title is handed to the fragment both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ll_name_card only gets a field, while fl_name_card below also gets a click listener.
    target.llNameCard = Utils.findRequiredViewAsType(source, R.id.ll_name_card, "field 'llNameCard'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_name_card, "field 'flNameCard' and method 'onViewClicked'");
    target.flNameCard = Utils.castView(view, R.id.fl_name_card, "field 'flNameCard'", FrameLayout.class);
    flNameCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_farm, "field 'llFarm' and method 'onViewClicked'");
    // ll_farm is cast to RelativeLayout, so the layout must put a RelativeLayout, or a subclass,
    // under that id.
    target.llFarm = Utils.castView(view, R.id.ll_farm, "field 'llFarm'", RelativeLayout.class);
    llFarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only the method is named in the description here: the view is kept for unbind and wired to
    // onViewClicked, but the fragment gets no field for it.
    view = Utils.findRequiredView(source, R.id.tv_more_task, "method 'onViewClicked'");
    tvMoreTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_my_extend_code, "method 'onViewClicked'");
    ivMyExtendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Clicks are bound on ll_diary_count, while tv_diary_count was bound only as a field, so
    // onViewClicked receives the ll_ id for these taps.
    view = Utils.findRequiredView(source, R.id.ll_diary_count, "method 'onViewClicked'");
    llDiaryCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_name_card, "method 'onViewClicked'");
    tvShareNameCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_loves_count, "method 'onViewClicked'");
    llLovesCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comment_count, "method 'onViewClicked'");
    llCommentCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contact_count, "method 'onViewClicked'");
    llContactCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iv_main_page and the remaining click-only views follow the same three steps: find, remember,
    // attach.
    view = Utils.findRequiredView(source, R.id.iv_main_page, "method 'onViewClicked'");
    ivMainPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_detail, "method 'onViewClicked'");
    tvInviteDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_crash_out, "method 'onViewClicked'");
    tvCrashOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sign, "method 'onViewClicked'");
    llSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invite, "method 'onViewClicked'");
    llInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange_name_card_style, "method 'onViewClicked'");
    tvExchangeNameCardStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last binding; adding a clickable view means a new field above, a block like this one and
    // a matching detach in unbind, or its listener outlives the binding.
    view = Utils.findRequiredView(source, R.id.tv_save_name_card, "method 'onViewClicked'");
    tvSaveNameCardView = view;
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
    // Copying and then clearing this.target first means a repeated call hits the null check and
    // throws IllegalStateException rather than redoing the cleanup; @CallSuper requires overrides
    // to call this method.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is nulled, in the same order, so the fragment holds no view
    // references after unbinding; a field added in the constructor needs a line here too.
    target.nsv = null;
    target.ivAvatar = null;
    target.ivVip = null;
    target.rlUserInfo = null;
    target.rlAvatar = null;
    target.tvName = null;
    target.tvLevel = null;
    target.tvOtherInfo = null;
    target.vHasNewNotice = null;
    target.tvDiaryCount = null;
    target.tvLovesCount = null;
    target.tvCommentCount = null;
    target.tvContactCount = null;
    target.tvNewVisitorCount = null;
    target.rvFunction = null;
    target.ivMoreFunction = null;
    target.ivMoreInfo = null;
    target.ivMsgNotify = null;
    target.tvMyReadCount = null;
    target.rvMyRead = null;
    target.rvTask = null;
    target.ivVipRemindIcon = null;
    target.tvVipRemindTxt = null;
    target.tvVipRemindOperate = null;
    target.rlVipRemind = null;
    target.tvVipEndDate = null;
    target.rlMyRead = null;
    target.tvInviteNum = null;
    target.tvInviteEarnMoney = null;
    target.tvExtendMoney = null;
    target.tvExtendCoin = null;
    target.ivEarnRemind = null;
    target.ivWalletRemind = null;
    target.tvCompleteProgress = null;
    target.pbCompleteProgress = null;
    target.tvZupuNumber = null;
    target.gifFarm = null;
    target.gifSign = null;
    target.gifInvite = null;
    target.tvTitle = null;
    target.llNameCard = null;
    target.flNameCard = null;
    target.llFarm = null;

    // Listeners are detached before each reference is dropped, which stops further clicks reaching
    // the fragment and frees the listener objects that captured it; no null checks are made, since
    // an existing binding finished its constructor and so set all of these.
    rlUserInfoView.setOnClickListener(null);
    rlUserInfoView = null;
    tvLevelView.setOnClickListener(null);
    tvLevelView = null;
    tvOtherInfoView.setOnClickListener(null);
    tvOtherInfoView = null;
    ivMoreFunctionView.setOnClickListener(null);
    ivMoreFunctionView = null;
    ivMoreInfoView.setOnClickListener(null);
    ivMoreInfoView = null;
    ivMsgNotifyView.setOnClickListener(null);
    ivMsgNotifyView = null;
    tvMyReadCountView.setOnClickListener(null);
    tvMyReadCountView = null;
    tvVipRemindOperateView.setOnClickListener(null);
    tvVipRemindOperateView = null;
    ivEarnRemindView.setOnClickListener(null);
    ivEarnRemindView = null;
    ivWalletRemindView.setOnClickListener(null);
    ivWalletRemindView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    flNameCardView.setOnClickListener(null);
    flNameCardView = null;
    llFarmView.setOnClickListener(null);
    llFarmView = null;
    // The click-only views are cleared the same way; these fields are the sole references to them
    // in this binding.
    tvMoreTaskView.setOnClickListener(null);
    tvMoreTaskView = null;
    ivMyExtendCodeView.setOnClickListener(null);
    ivMyExtendCodeView = null;
    llDiaryCountView.setOnClickListener(null);
    llDiaryCountView = null;
    tvShareNameCardView.setOnClickListener(null);
    tvShareNameCardView = null;
    llLovesCountView.setOnClickListener(null);
    llLovesCountView = null;
    llCommentCountView.setOnClickListener(null);
    llCommentCountView = null;
    llContactCountView.setOnClickListener(null);
    llContactCountView = null;
    ivMainPageView.setOnClickListener(null);
    ivMainPageView = null;
    tvInviteDetailView.setOnClickListener(null);
    tvInviteDetailView = null;
    tvCrashOutView.setOnClickListener(null);
    tvCrashOutView = null;
    llSignView.setOnClickListener(null);
    llSignView = null;
    llInviteView.setOnClickListener(null);
    llInviteView = null;
    tvExchangeNameCardStyleView.setOnClickListener(null);
    tvExchangeNameCardStyleView = null;
    tvSaveNameCardView.setOnClickListener(null);
    tvSaveNameCardView = null;
  }
}
