/*
 * Connects a NewFamilyFragment to the views of its inflated layout and sends taps on 24 of those
 * views to the fragment's single onClick method. The constructor looks up each view by resource id
 * under the given root and stores most of them in the fragment's fields. For every clickable view
 * it also keeps its own reference and installs a debouncing listener. unbind reverses all of this:
 * it clears the fragment's view fields, removes every listener it installed and drops its own
 * references, and it can succeed only once per instance. The fragment can therefore rely on these
 * fields only after construction returns and before unbind runs.
 */
package cn.beldaria.familytree.mvp.view.fragment.family;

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
import cn.beldaria.familytree.view.common.gifView.GifView;
import cn.beldaria.familytree.view.other.mainPageTabView.FamilyLevelView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implements Unbinder so the fragment can hold the returned object and call unbind when its views
 * go away. The View fields below are state shared only between the constructor, which fills them,
 * and unbind, which empties them.
 */
public class NewFamilyFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind, so a null value here means the
   * bindings were already cleared, and a second unbind throws.
   */
  private NewFamilyFragment target;

  /**
   * Each of the 24 View fields holds one view that received a click listener, kept so unbind can
   * later remove that listener. The first twelve, down to ivPubView, mirror fragment fields of the
   * same view; from iconFamilyFtView on, the view has no fragment field at all.
   */
  private View ivHeaderView;

  private View rlAvatarRingView;

  private View flvView;

  private View ivFamilyModifyView;

  private View tvVisitCountView;

  private View tvMemberCountView;

  private View ivFamilyExchangeView;

  private View ivShareFamilyView;

  private View ivFamilyVerifyView;

  private View tvFamilyDynamicView;

  private View tvTopDynamicBtnView;

  private View ivPubView;

  /**
   * From here on the views take clicks only, so these fields are the only handle unbind has on
   * them and on their listeners.
   */
  private View iconFamilyFtView;

  private View rlFarmView;

  private View rlMemorialDayView;

  private View llSignView;

  private View rlFamilyTreeView;

  private View iconFamilyHealthView;

  private View idFamilyWealthView;

  private View cvChuanmenView;

  private View tvLevelTxtView;

  private View rlFamilyAlbumView;

  private View tvInviteFamilyView;

  private View tvFamilyGiftView;

  /**
   * Reads and changes views, so it is marked for the main thread. Each required lookup throws
   * IllegalStateException, with the quoted field or method description in its message, when the id
   * is absent under source. A typed lookup or castView also throws when the view is of another
   * class. A throw stops binding partway, leaving earlier fragment fields set and later ones
   * untouched.
   */
  @UiThread
  public NewFamilyFragment_ViewBinding(final NewFamilyFragment fragment, View source) {
    this.target = fragment;
    fragment.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // A clickable field takes three steps: an untyped lookup, a cast into the fragment field, and
    // keeping the raw view here. That last step lets unbind detach the listener even after it has
    // nulled the fragment's field.
    View header = Utils.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'onClick'");
    fragment.ivHeader = Utils.castView(header, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    this.ivHeaderView = header;
    // DebouncingOnClickListener ignores a click that arrives before a re-enable task it posts to
    // the main thread has run. Two quick taps, even on different controls bound here, therefore
    // yield one onClick call.
    header.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener in this constructor forwards the tapped view to the same
        // fragment.onClick, so that method gets the view itself as its only clue to which control
        // fired. The anonymous class captures fragment, which is why unbind removes these
        // listeners.
        fragment.onClick(clicked);
      }
    });
    // Views that are not clicked use one typed lookup that finds and casts in a single call, and
    // the binding keeps no reference to them.
    fragment.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    View avatarRing = Utils.findRequiredView(source, R.id.rl_avatar_ring, "field 'rlAvatarRing' and method 'onClick'");
    fragment.rlAvatarRing = Utils.castView(avatarRing, R.id.rl_avatar_ring, "field 'rlAvatarRing'", RelativeLayout.class);
    this.rlAvatarRingView = avatarRing;
    avatarRing.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onClick(clicked);
      }
    });
    fragment.rvDynamic = Utils.findRequiredViewAsType(source, R.id.rv_dynamic, "field 'rvDynamic'", RecyclerView.class);
    fragment.rvDynamicTop = Utils.findRequiredViewAsType(source, R.id.rv_dynamic_top, "field 'rvDynamicTop'", RecyclerView.class);
    fragment.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    fragment.tvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tvStar'", TextView.class);
    View level = Utils.findRequiredView(source, R.id.flv, "field 'flv' and method 'onClick'");
    // The cast target is the FamilyLevelView class, so the layout element with id flv must be that
    // class or castView throws here.
    fragment.flv = Utils.castView(level, R.id.flv, "field 'flv'", FamilyLevelView.class);
    this.flvView = level;
    level.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onClick(clicked);
      }
    });
    fragment.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    View familyModify = Utils.findRequiredView(source, R.id.iv_family_modify, "field 'ivFamilyModify' and method 'onClick'");
    fragment.ivFamilyModify = Utils.castView(familyModify, R.id.iv_family_modify, "field 'ivFamilyModify'", ImageView.class);
    this.ivFamilyModifyView = familyModify;
    familyModify.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onClick(clicked);
      }
    });
    // The id tv_visit_count fills the field tvVisitorCount, so searches across the layout and the
    // fragment must use both spellings.
    View visitCount = Utils.findRequiredView(source, R.id.tv_visit_count, "field 'tvVisitorCount' and method 'onClick'");
    fragment.tvVisitorCount = Utils.castView(visitCount, R.id.tv_visit_count, "field 'tvVisitorCount'", TextView.class);
    this.tvVisitCountView = visitCount;
    visitCount.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onClick(clicked);
      }
    });
    // tvAlbumCount is filled from id tv_album_name; keep this pairing when renaming either side.
    fragment.tvAlbumCount = Utils.findRequiredViewAsType(source, R.id.tv_album_name, "field 'tvAlbumCount'", TextView.class);
    fragment.tvAlbumImageCount = Utils.findRequiredViewAsType(source, R.id.tv_album_image_count, "field 'tvAlbumImageCount'", TextView.class);
    fragment.ivFamilyAlbumCover = Utils.findRequiredViewAsType(source, R.id.iv_family_album_cover, "field 'ivFamilyAlbumCover'", ImageView.class);
    fragment.tvTreeMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_family_tree_member_count, "field 'tvTreeMemberCount'", TextView.class);
    View memberCount = Utils.findRequiredView(source, R.id.tv_member_count, "field 'tvMemberCount' and method 'onClick'");
    fragment.tvMemberCount = Utils.castView(memberCount, R.id.tv_member_count, "field 'tvMemberCount'", TextView.class);
    this.tvMemberCountView = memberCount;
    memberCount.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onClick(clicked);
      }
    });
    fragment.tvRemindCount = Utils.findRequiredViewAsType(source, R.id.tv_remind_count, "field 'tvRemindCount'", TextView.class);
    fragment.tvRemindText = Utils.findRequiredViewAsType(source, R.id.tv_remind_text, "field 'tvRemindText'", TextView.class);
    // Although llFamilyAvatars is typed as RelativeLayout, the view with id ll_family_avatars must
    // be a RelativeLayout, or this call throws.
    fragment.llFamilyAvatars = Utils.findRequiredViewAsType(source, R.id.ll_family_avatars, "field 'llFamilyAvatars'", RelativeLayout.class);
    fragment.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    View familyExchange = Utils.findRequiredView(source, R.id.iv_family_exchange, "field 'ivFamilyExchange' and method 'onClick'");
    fragment.ivFamilyExchange = Utils.castView(familyExchange, R.id.iv_family_exchange, "field 'ivFamilyExchange'", ImageView.class);
    this.ivFamilyExchangeView = familyExchange;
    familyExchange.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onClick(clicked);
      }
    });
    // The id iv_share_family fills the field ivFamilyShare, with the words in a different order.
    View shareFamily = Utils.findRequiredView(source, R.id.iv_share_family, "field 'ivFamilyShare' and method 'onClick'");
    fragment.ivFamilyShare = Utils.castView(shareFamily, R.id.iv_share_family, "field 'ivFamilyShare'", ImageView.class);
    this.ivShareFamilyView = shareFamily;
    shareFamily.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onClick(clicked);
      }
    });
    View familyVerify = Utils.findRequiredView(source, R.id.iv_family_verify, "field 'ivFamilyVerify' and method 'onClick'");
    fragment.ivFamilyVerify = Utils.castView(familyVerify, R.id.iv_family_verify, "field 'ivFamilyVerify'", ImageView.class);
    this.ivFamilyVerifyView = familyVerify;
    familyVerify.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onClick(clicked);
      }
    });
    fragment.tvVerifyCount = Utils.findRequiredViewAsType(source, R.id.tv_verify_count, "field 'tvVerifyCount'", TextView.class);
    View familyDynamic = Utils.findRequiredView(source, R.id.tv_family_dynamic, "field 'tvFamilyDynamic' and method 'onClick'");
    fragment.tvFamilyDynamic = Utils.castView(familyDynamic, R.id.tv_family_dynamic, "field 'tvFamilyDynamic'", TextView.class);
    this.tvFamilyDynamicView = familyDynamic;
    familyDynamic.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onClick(clicked);
      }
    });
    fragment.tvFamilyNameHeader = Utils.findRequiredViewAsType(source, R.id.tv_family_name_header, "field 'tvFamilyNameHeader'", TextView.class);
    // Views bound without a class (vSignTag and the three point views below) are stored as plain
    // View, so no cast happens and any view type in the layout is accepted.
    fragment.vSignTag = Utils.findRequiredView(source, R.id.v_sign_tag, "field 'vSignTag'");
    fragment.gifCoin = Utils.findRequiredViewAsType(source, R.id.gif_coin, "field 'gifCoin'", GifView.class);
    // The id refreshLayout fills the field refreshlayout; the two differ only in letter case.
    fragment.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    fragment.tvFarmText = Utils.findRequiredViewAsType(source, R.id.tv_farm_text, "field 'tvFarmText'", TextView.class);
    fragment.tvFamilyTreeText = Utils.findRequiredViewAsType(source, R.id.tv_family_tree_text, "field 'tvFamilyTreeText'", TextView.class);
    fragment.tvAlbumText = Utils.findRequiredViewAsType(source, R.id.tv_album_text, "field 'tvAlbumText'", TextView.class);
    fragment.tvFarmMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_farm_member_count, "field 'tvFarmMemberCount'", TextView.class);
    fragment.vFamilyTreePoint = Utils.findRequiredView(source, R.id.v_family_tree_point, "field 'vFamilyTreePoint'");
    fragment.vFamilyFarmPoint = Utils.findRequiredView(source, R.id.v_family_farm_point, "field 'vFamilyFarmPoint'");
    fragment.vAlbumPoint = Utils.findRequiredView(source, R.id.v_album_point, "field 'vAlbumPoint'");
    fragment.llTopDynamic = Utils.findRequiredViewAsType(source, R.id.ll_top_dynamic, "field 'llTopDynamic'", LinearLayout.class);
    fragment.tvTopDynamicText = Utils.findRequiredViewAsType(source, R.id.tv_top_dynamic_text, "field 'tvTopDynamicText'", TextView.class);
    // Same three-step pattern as the header: the fragment gets the typed TextView, while this
    // binding keeps the raw view for listener removal.
    View topDynamicBtn = Utils.findRequiredView(source, R.id.tv_top_dynamic_btn, "field 'tvTopDynamicBtn' and method 'onClick'");
    fragment.tvTopDynamicBtn = Utils.castView(topDynamicBtn, R.id.tv_top_dynamic_btn, "field 'tvTopDynamicBtn'", TextView.class);
    this.tvTopDynamicBtnView = topDynamicBtn;
    topDynamicBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onClick(clicked);
      }
    });
    View pub = Utils.findRequiredView(source, R.id.iv_pub, "field 'ivPub' and method 'onClick'");
    fragment.ivPub = Utils.castView(pub, R.id.iv_pub, "field 'ivPub'", ImageView.class);
    this.ivPubView = pub;
    pub.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onClick(clicked);
      }
    });
    // The description names only the method, because this view has no fragment field. A missing id
    // here therefore reports that onClick could not be bound, rather than naming a field.
    View familyFt = Utils.findRequiredView(source, R.id.icon_family_ft, "method 'onClick'");
    this.iconFamilyFtView = familyFt;
    familyFt.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onClick(clicked);
      }
    });
    View farm = Utils.findRequiredView(source, R.id.rl_farm, "method 'onClick'");
    this.rlFarmView = farm;
    farm.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onClick(clicked);
      }
    });
    View memorialDay = Utils.findRequiredView(source, R.id.rl_memorial_day, "method 'onClick'");
    this.rlMemorialDayView = memorialDay;
    memorialDay.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onClick(clicked);
      }
    });
    View sign = Utils.findRequiredView(source, R.id.ll_sign, "method 'onClick'");
    this.llSignView = sign;
    sign.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onClick(clicked);
      }
    });
    // Like the other click-only views, this one is reachable afterwards only through
    // rlFamilyTreeView and its listener, not through the fragment.
    View familyTree = Utils.findRequiredView(source, R.id.rl_family_tree, "method 'onClick'");
    this.rlFamilyTreeView = familyTree;
    familyTree.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onClick(clicked);
      }
    });
    View familyHealth = Utils.findRequiredView(source, R.id.icon_family_health, "method 'onClick'");
    this.iconFamilyHealthView = familyHealth;
    familyHealth.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onClick(clicked);
      }
    });
    View familyWealth = Utils.findRequiredView(source, R.id.id_family_wealth, "method 'onClick'");
    this.idFamilyWealthView = familyWealth;
    familyWealth.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onClick(clicked);
      }
    });
    View chuanmen = Utils.findRequiredView(source, R.id.cv_chuanmen, "method 'onClick'");
    this.cvChuanmenView = chuanmen;
    chuanmen.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onClick(clicked);
      }
    });
    View levelTxt = Utils.findRequiredView(source, R.id.tv_level_txt, "method 'onClick'");
    this.tvLevelTxtView = levelTxt;
    levelTxt.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onClick(clicked);
      }
    });
    View familyAlbum = Utils.findRequiredView(source, R.id.rl_family_album, "method 'onClick'");
    this.rlFamilyAlbumView = familyAlbum;
    familyAlbum.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onClick(clicked);
      }
    });
    View inviteFamily = Utils.findRequiredView(source, R.id.tv_invite_family, "method 'onClick'");
    this.tvInviteFamilyView = inviteFamily;
    inviteFamily.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onClick(clicked);
      }
    });
    // Last binding in the constructor. When it returns, all 24 listeners are installed and all 41
    // fragment fields are assigned.
    View familyGift = Utils.findRequiredView(source, R.id.tv_family_gift, "method 'onClick'");
    this.tvFamilyGiftView = familyGift;
    familyGift.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFamilyFragment fragment = this.target;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before anything else, so a later unbind is refused at the check above.
    this.target = null;
    // Every fragment field the constructor assigned is nulled here, 41 in all. Fragment code that
    // reads one of them after unbind gets null, so such reads belong between binding and unbind.
    fragment.tvName = null;
    fragment.ivHeader = null;
    fragment.rlHeader = null;
    fragment.rlAvatarRing = null;
    fragment.rvDynamic = null;
    fragment.rvDynamicTop = null;
    fragment.ivAvatar = null;
    fragment.tvStar = null;
    fragment.flv = null;
    fragment.tvDesc = null;
    fragment.ivFamilyModify = null;
    fragment.tvVisitorCount = null;
    fragment.tvAlbumCount = null;
    fragment.tvAlbumImageCount = null;
    fragment.ivFamilyAlbumCover = null;
    fragment.tvTreeMemberCount = null;
    fragment.tvMemberCount = null;
    fragment.tvRemindCount = null;
    fragment.tvRemindText = null;
    fragment.llFamilyAvatars = null;
    fragment.nsv = null;
    fragment.ivFamilyExchange = null;
    fragment.ivFamilyShare = null;
    fragment.ivFamilyVerify = null;
    fragment.tvVerifyCount = null;
    fragment.tvFamilyDynamic = null;
    fragment.tvFamilyNameHeader = null;
    fragment.vSignTag = null;
    fragment.gifCoin = null;
    fragment.refreshlayout = null;
    fragment.tvFarmText = null;
    fragment.tvFamilyTreeText = null;
    fragment.tvAlbumText = null;
    fragment.tvFarmMemberCount = null;
    fragment.vFamilyTreePoint = null;
    fragment.vFamilyFarmPoint = null;
    fragment.vAlbumPoint = null;
    fragment.llTopDynamic = null;
    fragment.tvTopDynamicText = null;
    fragment.tvTopDynamicBtn = null;
    fragment.ivPub = null;

    // Removing the listener drops the view's reference to the anonymous listener and, through it,
    // to the fragment. A view that outlives the fragment then neither keeps it reachable nor
    // forwards clicks to it. Nulling the field next releases the view from this binding.
    this.ivHeaderView.setOnClickListener(null);
    this.ivHeaderView = null;
    this.rlAvatarRingView.setOnClickListener(null);
    this.rlAvatarRingView = null;
    this.flvView.setOnClickListener(null);
    this.flvView = null;
    this.ivFamilyModifyView.setOnClickListener(null);
    this.ivFamilyModifyView = null;
    this.tvVisitCountView.setOnClickListener(null);
    this.tvVisitCountView = null;
    this.tvMemberCountView.setOnClickListener(null);
    this.tvMemberCountView = null;
    this.ivFamilyExchangeView.setOnClickListener(null);
    this.ivFamilyExchangeView = null;
    this.ivShareFamilyView.setOnClickListener(null);
    this.ivShareFamilyView = null;
    this.ivFamilyVerifyView.setOnClickListener(null);
    this.ivFamilyVerifyView = null;
    this.tvFamilyDynamicView.setOnClickListener(null);
    this.tvFamilyDynamicView = null;
    this.tvTopDynamicBtnView.setOnClickListener(null);
    this.tvTopDynamicBtnView = null;
    this.ivPubView.setOnClickListener(null);
    this.ivPubView = null;
    // The click-only views are cleared the same way. Since no fragment field referred to them,
    // these two lines per view are all the cleanup they need.
    this.iconFamilyFtView.setOnClickListener(null);
    this.iconFamilyFtView = null;
    this.rlFarmView.setOnClickListener(null);
    this.rlFarmView = null;
    this.rlMemorialDayView.setOnClickListener(null);
    this.rlMemorialDayView = null;
    this.llSignView.setOnClickListener(null);
    this.llSignView = null;
    this.rlFamilyTreeView.setOnClickListener(null);
    this.rlFamilyTreeView = null;
    this.iconFamilyHealthView.setOnClickListener(null);
    this.iconFamilyHealthView = null;
    this.idFamilyWealthView.setOnClickListener(null);
    this.idFamilyWealthView = null;
    this.cvChuanmenView.setOnClickListener(null);
    this.cvChuanmenView = null;
    this.tvLevelTxtView.setOnClickListener(null);
    this.tvLevelTxtView = null;
    this.rlFamilyAlbumView.setOnClickListener(null);
    this.rlFamilyAlbumView = null;
    this.tvInviteFamilyView.setOnClickListener(null);
    this.tvInviteFamilyView = null;
    // Last reference cleared. After this the binding holds neither the fragment nor any view, so
    // keeping the Unbinder object afterwards keeps nothing of the layout alive.
    this.tvFamilyGiftView.setOnClickListener(null);
    this.tvFamilyGiftView = null;
  }
}
