/*
 * Connects a FamilyFragment to its inflated layout. The constructor finds every needed child view
 * by id and writes the typed ones into the fragment's fields. It gives 24 views a click listener
 * that calls the fragment's onClick with the tapped view. Ten of those clickable views also get
 * fragment fields, while the other fourteen are known only to this binding, which keeps all 24 so
 * it can detach them later. unbind reverses the work exactly once: it nulls the fragment's view
 * fields, removes each listener and forgets the views.
 */
package cn.beldaria.familytree.mvp.view.fragment.homePage;

import android.view.View;
import android.widget.ImageView;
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
import cn.beldaria.familytree.view.common.gifView.GifView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FamilyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind sets it to null, so it also serves as the flag
   * that the bindings were already cleared.
   */
  private FamilyFragment target;

  /**
   * Each of these fields keeps a clickable view so unbind can remove its listener. Some of these
   * views are also stored in fragment fields, but views such as icon_family_ft have no fragment
   * field and are reachable only through this binding.
   */
  private View ivHeaderView;

  private View ivAvatarView;

  private View ivFamilyModifyView;

  private View tvVisitorCountView;

  private View tvMemberCountView;

  private View ivFamilyExchangeView;

  private View ivFamilyShareView;

  private View ivFamilyVerifyView;

  private View tvFamilyDynamicView;

  private View ivChuanmenView;

  private View iconFamilyFtView;

  private View rlFarmView;

  private View rlMemorialDayView;

  private View llSignView;

  private View rlFamilyTreeView;

  private View iconFamilyHealthView;

  private View idFamilyWealthView;

  private View ivMoreView;

  private View tvLevelTxtView;

  private View llLevelProgressView;

  private View rlFamilyAlbumView;

  private View ivPubView;

  private View tvInviteFamilyView;

  private View tvFamilyGiftView;

  /**
   * Must run on the main thread, with source being the root of the fragment's inflated layout.
   * Every lookup is required, so a missing id, or a view of the wrong class for a typed field,
   * throws IllegalStateException with the quoted description in its message. Binding then stops at
   * that view, leaving the earlier fields already set.
   */
  @UiThread
  public FamilyFragment_ViewBinding(final FamilyFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view. It holds the found view while it is cast
    // into a fragment field, remembered for unbind, and given its listener.
    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // Found as a plain View first because the same instance needs both a typed fragment field and
    // a click listener. castView then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'onClick'");
    target.ivHeader = Utils.castView(view, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    ivHeaderView = view;
    // Every listener in this constructor forwards to the fragment's single onClick with the tapped
    // view, so the fragment can tell the sources apart only from that view. The debouncing wrapper
    // ignores a click that lands before an earlier one has been handled, so a quick double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only views like this one are looked up and cast but get no listener. The binding
    // keeps no separate reference to them, and unbind only nulls the fragment field.
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.rvDynamic = Utils.findRequiredViewAsType(source, R.id.rv_dynamic, "field 'rvDynamic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onClick'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    ivAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tvStar'", TextView.class);
    target.tvCompleteProgress = Utils.findRequiredViewAsType(source, R.id.tv_complete_progress, "field 'tvCompleteProgress'", TextView.class);
    target.pbCompleteProgress = Utils.findRequiredViewAsType(source, R.id.pb_complete_progress, "field 'pbCompleteProgress'", ProgressBar.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_family_modify, "field 'ivFamilyModify' and method 'onClick'");
    target.ivFamilyModify = Utils.castView(view, R.id.iv_family_modify, "field 'ivFamilyModify'", ImageView.class);
    ivFamilyModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_visit_count, "field 'tvVisitorCount' and method 'onClick'");
    target.tvVisitorCount = Utils.castView(view, R.id.tv_visit_count, "field 'tvVisitorCount'", TextView.class);
    tvVisitorCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTodayVisitorCount = Utils.findRequiredViewAsType(source, R.id.tv_today_visitor_count, "field 'tvTodayVisitorCount'", TextView.class);
    target.tvAlbumCount = Utils.findRequiredViewAsType(source, R.id.tv_album_name, "field 'tvAlbumCount'", TextView.class);
    target.tvAlbumImageCount = Utils.findRequiredViewAsType(source, R.id.tv_album_image_count, "field 'tvAlbumImageCount'", TextView.class);
    target.tvTreeMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_family_tree_member_count, "field 'tvTreeMemberCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_member_count, "field 'tvMemberCount' and method 'onClick'");
    target.tvMemberCount = Utils.castView(view, R.id.tv_member_count, "field 'tvMemberCount'", TextView.class);
    tvMemberCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
    target.tvRemindCount = Utils.findRequiredViewAsType(source, R.id.tv_remind_count, "field 'tvRemindCount'", TextView.class);
    target.tvRemindText = Utils.findRequiredViewAsType(source, R.id.tv_remind_text, "field 'tvRemindText'", TextView.class);
    target.rlAvatars = Utils.findRequiredViewAsType(source, R.id.rl_avatars, "field 'rlAvatars'", RelativeLayout.class);
    target.rlMainFunction = Utils.findRequiredViewAsType(source, R.id.rl_main_function, "field 'rlMainFunction'", RelativeLayout.class);
    // The scroll container is bound like the display fields, with a type check against
    // NestedScrollView and no listener.
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_family_exchange, "field 'ivFamilyExchange' and method 'onClick'");
    target.ivFamilyExchange = Utils.castView(view, R.id.iv_family_exchange, "field 'ivFamilyExchange'", ImageView.class);
    ivFamilyExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_family, "field 'ivFamilyShare' and method 'onClick'");
    target.ivFamilyShare = Utils.castView(view, R.id.iv_share_family, "field 'ivFamilyShare'", ImageView.class);
    ivFamilyShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_family_verify, "field 'ivFamilyVerify' and method 'onClick'");
    target.ivFamilyVerify = Utils.castView(view, R.id.iv_family_verify, "field 'ivFamilyVerify'", ImageView.class);
    ivFamilyVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvVerifyCount = Utils.findRequiredViewAsType(source, R.id.tv_verify_count, "field 'tvVerifyCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_family_dynamic, "field 'tvFamilyDynamic' and method 'onClick'");
    target.tvFamilyDynamic = Utils.castView(view, R.id.tv_family_dynamic, "field 'tvFamilyDynamic'", TextView.class);
    tvFamilyDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvFamilyNameHeader = Utils.findRequiredViewAsType(source, R.id.tv_family_name_header, "field 'tvFamilyNameHeader'", TextView.class);
    // Bound without a type, so no cast check is made and the fragment field receives a plain View.
    // The same applies to the two point views further down.
    target.vSignTag = Utils.findRequiredView(source, R.id.v_sign_tag, "field 'vSignTag'");
    target.gifCoin = Utils.findRequiredViewAsType(source, R.id.gif_coin, "field 'gifCoin'", GifView.class);
    // The cast requires the view with this id to be the SmartRefreshLayout library class, not
    // merely any ViewGroup.
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.tvFarmText = Utils.findRequiredViewAsType(source, R.id.tv_farm_text, "field 'tvFarmText'", TextView.class);
    target.tvFarmTitle = Utils.findRequiredViewAsType(source, R.id.tv_farm_title, "field 'tvFarmTitle'", TextView.class);
    target.tvFamilyTreeText = Utils.findRequiredViewAsType(source, R.id.tv_family_tree_text, "field 'tvFamilyTreeText'", TextView.class);
    target.tvAlbumText = Utils.findRequiredViewAsType(source, R.id.tv_album_text, "field 'tvAlbumText'", TextView.class);
    target.tvFarmMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_farm_member_count, "field 'tvFarmMemberCount'", TextView.class);
    target.vFamilyTreePoint = Utils.findRequiredView(source, R.id.v_family_tree_point, "field 'vFamilyTreePoint'");
    target.vFamilyFarmPoint = Utils.findRequiredView(source, R.id.v_family_farm_point, "field 'vFamilyFarmPoint'");
    // Unlike the other two point views, this one must be a TextView, or binding throws.
    target.vAlbumPoint = Utils.findRequiredViewAsType(source, R.id.v_album_point, "field 'vAlbumPoint'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    // castView requires the view carrying this id to be an ImageView or one of its subclasses. The
    // same view is then stored, remembered and given a listener, like the other clickable fields.
    view = Utils.findRequiredView(source, R.id.cv_chuanmen, "field 'ivChuanmen' and method 'onClick'");
    target.ivChuanmen = Utils.castView(view, R.id.cv_chuanmen, "field 'ivChuanmen'", ImageView.class);
    ivChuanmenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This is the last fragment field filled. After this line the constructor only adds listeners.
    target.gifFamilyPigeon = Utils.findRequiredViewAsType(source, R.id.gif_family_pigeon, "field 'gifFamilyPigeon'", GifView.class);
    // From here on the clickable views get no fragment field. The description names only the
    // method, and the reference stored in the binding is the only handle unbind has to each of
    // them.
    view = Utils.findRequiredView(source, R.id.icon_family_ft, "method 'onClick'");
    iconFamilyFtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_farm, "method 'onClick'");
    rlFarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_memorial_day, "method 'onClick'");
    rlMemorialDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sign, "method 'onClick'");
    llSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_family_tree, "method 'onClick'");
    rlFamilyTreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_family_health, "method 'onClick'");
    iconFamilyHealthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_family_wealth, "method 'onClick'");
    idFamilyWealthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onClick'");
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_level_txt, "method 'onClick'");
    tvLevelTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_level_progress, "method 'onClick'");
    llLevelProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_family_album, "method 'onClick'");
    rlFamilyAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pub, "method 'onClick'");
    ivPubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_family, "method 'onClick'");
    tvInviteFamilyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This is the last of the 24 listeners. Any clickable view added to the layout needs its own
    // field here, a listener here, and a matching removal in unbind.
    view = Utils.findRequiredView(source, R.id.tv_family_gift, "method 'onClick'");
    tvFamilyGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Must be called at most once, and any override must call this implementation. It drops the
   * fragment's view references and every listener, and each listener has captured the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    FamilyFragment target = this.target;
    // Clearing target before the cleanup means a repeated call fails here rather than
    // dereferencing view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the old view hierarchy be garbage collected while the
    // fragment object lives on. Fragment code that reads these fields after unbind will get null.
    target.tvName = null;
    target.ivHeader = null;
    target.rlHeader = null;
    target.rvDynamic = null;
    target.ivAvatar = null;
    target.tvStar = null;
    target.tvCompleteProgress = null;
    target.pbCompleteProgress = null;
    target.tvDesc = null;
    target.ivFamilyModify = null;
    target.tvVisitorCount = null;
    target.tvTodayVisitorCount = null;
    target.tvAlbumCount = null;
    target.tvAlbumImageCount = null;
    target.tvTreeMemberCount = null;
    target.tvMemberCount = null;
    target.tvRemind = null;
    target.tvRemindCount = null;
    target.tvRemindText = null;
    target.rlAvatars = null;
    target.rlMainFunction = null;
    target.nsv = null;
    target.ivFamilyExchange = null;
    target.ivFamilyShare = null;
    target.ivFamilyVerify = null;
    target.tvVerifyCount = null;
    target.tvFamilyDynamic = null;
    target.tvFamilyNameHeader = null;
    target.vSignTag = null;
    target.gifCoin = null;
    target.refreshlayout = null;
    target.tvFarmText = null;
    target.tvFarmTitle = null;
    target.tvFamilyTreeText = null;
    target.tvAlbumText = null;
    target.tvFarmMemberCount = null;
    target.vFamilyTreePoint = null;
    target.vFamilyFarmPoint = null;
    target.vAlbumPoint = null;
    target.tvMsg = null;
    target.ivChuanmen = null;
    target.gifFamilyPigeon = null;

    // Each anonymous listener holds the final target, so a listener left on a view would keep the
    // fragment reachable from that view. Removing the listener and dropping the binding's
    // reference cuts both links, and this is repeated for every one of the 24 views.
    ivHeaderView.setOnClickListener(null);
    ivHeaderView = null;
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    ivFamilyModifyView.setOnClickListener(null);
    ivFamilyModifyView = null;
    tvVisitorCountView.setOnClickListener(null);
    tvVisitorCountView = null;
    tvMemberCountView.setOnClickListener(null);
    tvMemberCountView = null;
    ivFamilyExchangeView.setOnClickListener(null);
    ivFamilyExchangeView = null;
    ivFamilyShareView.setOnClickListener(null);
    ivFamilyShareView = null;
    ivFamilyVerifyView.setOnClickListener(null);
    ivFamilyVerifyView = null;
    tvFamilyDynamicView.setOnClickListener(null);
    tvFamilyDynamicView = null;
    ivChuanmenView.setOnClickListener(null);
    ivChuanmenView = null;
    iconFamilyFtView.setOnClickListener(null);
    iconFamilyFtView = null;
    rlFarmView.setOnClickListener(null);
    rlFarmView = null;
    rlMemorialDayView.setOnClickListener(null);
    rlMemorialDayView = null;
    llSignView.setOnClickListener(null);
    llSignView = null;
    rlFamilyTreeView.setOnClickListener(null);
    rlFamilyTreeView = null;
    iconFamilyHealthView.setOnClickListener(null);
    iconFamilyHealthView = null;
    idFamilyWealthView.setOnClickListener(null);
    idFamilyWealthView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    tvLevelTxtView.setOnClickListener(null);
    tvLevelTxtView = null;
    llLevelProgressView.setOnClickListener(null);
    llLevelProgressView = null;
    rlFamilyAlbumView.setOnClickListener(null);
    rlFamilyAlbumView = null;
    ivPubView.setOnClickListener(null);
    ivPubView = null;
    tvInviteFamilyView.setOnClickListener(null);
    tvInviteFamilyView = null;
    tvFamilyGiftView.setOnClickListener(null);
    tvFamilyGiftView = null;
  }
}
