/*
 * Butter Knife binder for EntryRelationShareWxCircleActivity. The constructor looks up each
 * annotated view in source and assigns it to the activity's fields, and it wires iv_back and
 * tv_share to onViewClicked through debouncing listeners. unbind reverses all of this and may run
 * only once.
 */
package cn.beldaria.familytree.mvp.view.activity.entry;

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
import cn.beldaria.familytree.view.common.CircleImageView;
import cn.beldaria.familytree.view.entry.relationView.ZuPuRelationShareView;

public class EntryRelationShareWxCircleActivity_ViewBinding implements Unbinder {
  private EntryRelationShareWxCircleActivity target;

  /**
   * Kept so that unbind can detach the click listener; viewShare plays the same role for tv_share.
   */
  private View viewBack;

  private View viewShare;

  @UiThread
  public EntryRelationShareWxCircleActivity_ViewBinding(final EntryRelationShareWxCircleActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // layout or the view has another type.
    target.zprsv = Utils.findRequiredViewAsType(source, R.id.zprsv, "field 'zprsv'", ZuPuRelationShareView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.rlShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it after the
    // first one, so a quick double tap on share sends one snapshot.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EntryRelationShareWxCircleActivity target = this.target;
    // A second unbind call throws, because target is set to null on the first call just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields lets the views be released; the activity must not touch them after
    // unbind.
    target.zprsv = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvDesc = null;
    target.ivQrCode = null;
    target.rlShare = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
