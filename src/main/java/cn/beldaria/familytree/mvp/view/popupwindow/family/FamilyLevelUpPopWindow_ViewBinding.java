/*
 * Binds the level-up popup's two text views, arc text view, avatar ring and avatar image to the
 * inflated content, and sends taps on tv_dismiss and iv_cancel to its onViewClicked. Each lookup
 * checks both presence and type, so a missing id or a view of the wrong class stops construction
 * with an error naming the field.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.family;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.family.ArcTextView;

public class FamilyLevelUpPopWindow_ViewBinding implements Unbinder {
  private FamilyLevelUpPopWindow target;

  private View tvDismiss;

  private View ivCancel;

  @UiThread
  public FamilyLevelUpPopWindow_ViewBinding(FamilyLevelUpPopWindow target, View source) {
    this.target = target;

    View view;
    target.tvLevelUp = Utils.findRequiredViewAsType(source, R.id.tv_level_up, "field 'tvLevelUp'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    // The arc id must be an ArcTextView in the layout, because showLevelUp calls its setText that
    // takes text, color, size and a flag.
    target.arcTextView = Utils.findRequiredViewAsType(source, R.id.arc, "field 'arcTextView'", ArcTextView.class);
    target.rlAvatarRing = Utils.findRequiredViewAsType(source, R.id.rl_avatar_ring, "field 'rlAvatarRing'", RelativeLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_dismiss, "method 'onViewClicked'");
    tvDismiss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    ivCancel = view;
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
    // Clearing this.target first makes a repeated unbind throw. The local copy lets the five view
    // fields be nulled afterwards, and the popup must not call showLevelUp after that.
    FamilyLevelUpPopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLevelUp = null;
    target.tvDetail = null;
    target.arcTextView = null;
    target.rlAvatarRing = null;
    target.ivAvatar = null;

    // Detaching the listeners stops late clicks from reaching the popup.
    tvDismiss.setOnClickListener(null);
    tvDismiss = null;
    ivCancel.setOnClickListener(null);
    ivCancel = null;
  }
}
