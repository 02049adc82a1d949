/*
 * Fills a FamilyClanHeaderFragment's view fields from its inflated layout and sends taps on five
 * of those views to the fragment's single onViewClicked handler. The constructor finds each view
 * by id under the given source view and casts it to the field's type. It keeps the five clickable
 * views in private fields so that unbind can detach their listeners later. unbind may run only
 * once, because the target reference also serves as the "still bound" flag.
 */
package cn.beldaria.familytree.mvp.view.fragment.familyClan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class FamilyClanHeaderFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled; unbind sets it to null, and a second unbind call detects
   * that.
   */
  private FamilyClanHeaderFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners; ll_members and
   * ll_invite have no fragment field, so these references are the only handle on them.
   */
  private View viewNameIcon;

  private View viewSign;

  private View viewJoin;

  private View viewMembers;

  private View viewInvite;

  /**
   * Must run on the UI thread, and source must contain every id used below; findRequiredView
   * throws if any id is missing, and its quoted description names the field or method in that
   * error.
   */
  @UiThread
  public FamilyClanHeaderFragment_ViewBinding(final FamilyClanHeaderFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitleFamily = Utils.findRequiredViewAsType(source, R.id.tv_title_family, "field 'tvTitleFamily'", TextView.class);
    // For a view that is both a field and a click target, it is found untyped first and then cast,
    // so one View instance serves both purposes.
    view = Utils.findRequiredView(source, R.id.iv_name_icon, "field 'ivNameIcon' and method 'onViewClicked'");
    target.ivNameIcon = Utils.castView(view, R.id.iv_name_icon, "field 'ivNameIcon'", ImageView.class);
    viewNameIcon = view;
    // The debouncing listener ignores further clicks until the main thread re-enables them, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All five listeners call the same onViewClicked, which tells them apart by the clicked
        // view's id.
        target.onViewClicked(clicked);
      }
    });
    target.tvNameSort = Utils.findRequiredViewAsType(source, R.id.tv_name_sort, "field 'tvNameSort'", TextView.class);
    target.tvNamePopulation = Utils.findRequiredViewAsType(source, R.id.tv_name_population, "field 'tvNamePopulation'", TextView.class);
    target.tvNameFirst = Utils.findRequiredViewAsType(source, R.id.tv_name_first, "field 'tvNameFirst'", TextView.class);
    target.tvNamePopularity = Utils.findRequiredViewAsType(source, R.id.tv_name_popularity, "field 'tvNamePopularity'", TextView.class);
    target.llFamilyAvatars = Utils.findRequiredViewAsType(source, R.id.ll_family_avatars, "field 'llFamilyAvatars'", LinearLayout.class);
    target.tvMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_member_count, "field 'tvMemberCount'", TextView.class);
    target.rvGroupChat = Utils.findRequiredViewAsType(source, R.id.rv_group_chat, "field 'rvGroupChat'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_sign, "field 'llSign' and method 'onViewClicked'");
    target.llSign = Utils.castView(view, R.id.ll_sign, "field 'llSign'", LinearLayout.class);
    viewSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvSignIn = Utils.findRequiredViewAsType(source, R.id.tv_sign_in, "field 'tvSignIn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_join, "field 'tvJoin' and method 'onViewClicked'");
    target.tvJoin = Utils.castView(view, R.id.tv_join, "field 'tvJoin'", TextView.class);
    viewJoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    target.ivInviteAnimation = Utils.findRequiredViewAsType(source, R.id.iv_invite_animation, "field 'ivInviteAnimation'", ImageView.class);
    target.ivSignAnimation = Utils.findRequiredViewAsType(source, R.id.iv_sign_animation, "field 'ivSignAnimation'", ImageView.class);
    // ll_members and ll_invite are bound only for clicks; their descriptions name no field.
    view = Utils.findRequiredView(source, R.id.ll_members, "method 'onViewClicked'");
    viewMembers = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invite, "method 'onViewClicked'");
    viewInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the method clear this.target first and still null the fragment's fields
    // through it.
    FamilyClanHeaderFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the old view hierarchy be freed while the fragment object stays
    // alive.
    target.tvTitleFamily = null;
    target.ivNameIcon = null;
    target.tvNameSort = null;
    target.tvNamePopulation = null;
    target.tvNameFirst = null;
    target.tvNamePopularity = null;
    target.llFamilyAvatars = null;
    target.tvMemberCount = null;
    target.rvGroupChat = null;
    target.llSign = null;
    target.tvSignIn = null;
    target.tvJoin = null;
    target.llHeader = null;
    target.ivInviteAnimation = null;
    target.ivSignAnimation = null;

    // Each anonymous listener holds target, so removing the listeners stops the views from keeping
    // the fragment reachable.
    viewNameIcon.setOnClickListener(null);
    viewNameIcon = null;
    viewSign.setOnClickListener(null);
    viewSign = null;
    viewJoin.setOnClickListener(null);
    viewJoin = null;
    viewMembers.setOnClickListener(null);
    viewMembers = null;
    viewInvite.setOnClickListener(null);
    viewInvite = null;
  }
}
