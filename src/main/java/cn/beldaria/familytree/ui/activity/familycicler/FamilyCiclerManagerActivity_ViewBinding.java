/*
 * Connects the manager screen's toolbar, image, text and switch views to fields of the target
 * activity, and sends clicks on seven row views to the target's one onClick method. The
 * constructor does every lookup and wires every listener in one pass over the given root view.
 * unbind reverses this: it clears the target's view fields, detaches the click listeners and drops
 * its own references. Construct first and unbind once; a second unbind throws.
 */
package cn.beldaria.familytree.ui.activity.familycicler;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class FamilyCiclerManagerActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Its null state is also the only record that the bindings were already
   * cleared.
   */
  private FamilyCiclerManagerActivity target;

  /**
   * The clickable views are kept here and not on the target, so that unbind can remove their
   * listeners.
   */
  private View backView;

  private View membersView;

  private View iconView;

  private View coverView;

  private View nameView;

  private View familyNameView;

  private View addressView;

  @UiThread
  public FamilyCiclerManagerActivity_ViewBinding(final FamilyCiclerManagerActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // and names the field in the message. A layout that lacks one of these ids therefore fails at
    // binding time rather than later with a NullPointerException.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mToolbarNameTv = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'mToolbarNameTv'", TextView.class);
    target.mIconIv = Utils.findRequiredViewAsType(source, R.id.fc_icon_icon_iv, "field 'mIconIv'", ImageView.class);
    target.mCoverIv = Utils.findRequiredViewAsType(source, R.id.fc_icon_cover_iv, "field 'mCoverIv'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.fc_icon_name_tv, "field 'mNameTv'", TextView.class);
    target.mFamilyNameTv = Utils.findRequiredViewAsType(source, R.id.fc_icon_familyname_tv, "field 'mFamilyNameTv'", TextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.fc_adress_tv, "field 'mAddressTv'", TextView.class);
    target.mComeSwitch = Utils.findRequiredViewAsType(source, R.id.fc_comein_switch, "field 'mComeSwitch'", Switch.class);
    target.mBindSwitch = Utils.findRequiredViewAsType(source, R.id.fc_bind_switch, "field 'mBindSwitch'", Switch.class);
    target.mVisitorSwitch = Utils.findRequiredViewAsType(source, R.id.fc_visitor_switch, "field 'mVisitorSwitch'", Switch.class);
    target.tvMembersCount = Utils.findRequiredViewAsType(source, R.id.tv_members_count, "field 'tvMembersCount'", TextView.class);
    target.tvAvatarTitle = Utils.findRequiredViewAsType(source, R.id.tv_avatar_title, "field 'tvAvatarTitle'", TextView.class);
    target.tvCoverTitle = Utils.findRequiredViewAsType(source, R.id.tv_cover_title, "field 'tvCoverTitle'", TextView.class);
    target.tvNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_title, "field 'tvNameTitle'", TextView.class);
    target.tvJoinTitle = Utils.findRequiredViewAsType(source, R.id.tv_join_verify, "field 'tvJoinTitle'", TextView.class);
    target.tvReadTitle = Utils.findRequiredViewAsType(source, R.id.tv_read_vertify, "field 'tvReadTitle'", TextView.class);
    // The description string is used only in the failure message when the id is missing. The
    // debouncing listener lets a fast double tap run onClick once.
    view = Utils.findRequiredView(source, R.id.toolbar_back_view, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // All seven clickable views share target.onClick, so that method must tell them apart by the
    // clicked view's id.
    view = Utils.findRequiredView(source, R.id.rl_fc_members, "method 'onClick'");
    membersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fc_icon_icon_rl, "method 'onClick'");
    iconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fc_icon_cover_rl, "method 'onClick'");
    coverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fc_icon_name_rl, "method 'onClick'");
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fc_icon_familyname_rl, "method 'onClick'");
    familyNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fc_adress_rl, "method 'onClick'");
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyCiclerManagerActivity target = this.target;
    // Because target is cleared before anything else, a repeated unbind stops here instead of
    // touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any target code that still reads these fields gets null, so it must not run
    // after unbind.
    target.toolbar = null;
    target.mToolbarNameTv = null;
    target.mIconIv = null;
    target.mCoverIv = null;
    target.mNameTv = null;
    target.mFamilyNameTv = null;
    target.mAddressTv = null;
    target.mComeSwitch = null;
    target.mBindSwitch = null;
    target.mVisitorSwitch = null;
    target.tvMembersCount = null;
    target.tvAvatarTitle = null;
    target.tvCoverTitle = null;
    target.tvNameTitle = null;
    target.tvJoinTitle = null;
    target.tvReadTitle = null;

    // Removing each listener stops the view from holding an anonymous listener that refers back to
    // the target.
    backView.setOnClickListener(null);
    backView = null;
    membersView.setOnClickListener(null);
    membersView = null;
    iconView.setOnClickListener(null);
    iconView = null;
    coverView.setOnClickListener(null);
    coverView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    familyNameView.setOnClickListener(null);
    familyNameView = null;
    addressView.setOnClickListener(null);
    addressView = null;
  }
}
