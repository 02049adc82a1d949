/*
 * Wires each view field of an InvitationAdapter.ViewHolder to the view with the matching id inside
 * the row, and clears those fields again on unbind. The constructor does every lookup at once.
 * unbind drops the holder reference first, so a second call fails, and then nulls each field that
 * the constructor set.
 */
package cn.beldaria.familytree.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.common.CircleImageView;

public class InvitationAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder whose fields get filled. unbind sets it to null, which also marks the
   * bindings as cleared.
   */
  private InvitationAdapter.ViewHolder target;

  @UiThread
  public InvitationAdapter$ViewHolder_ViewBinding(InvitationAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view is not of the requested
    // type. The quoted field name is used in that error message.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tvPlace'", TextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.ivIndentfy = Utils.findRequiredViewAsType(source, R.id.iv_indentfy, "field 'ivIndentfy'", ImageView.class);
    target.btAddfriend = Utils.findRequiredViewAsType(source, R.id.bt_addfriend, "field 'btAddfriend'", TextView.class);
    // tvTime is bound to the tv_create_name id.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_create_name, "field 'tvTime'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.ivDai = Utils.findRequiredViewAsType(source, R.id.iv_dai, "field 'ivDai'", ImageView.class);
    target.ivFu = Utils.findRequiredViewAsType(source, R.id.iv_fu, "field 'ivFu'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationAdapter.ViewHolder target = this.target;
    // A second unbind call fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
    target.tvPlace = null;
    target.ivVip = null;
    target.ivIndentfy = null;
    target.btAddfriend = null;
    target.tvTime = null;
    target.ivSex = null;
    target.ivDai = null;
    target.ivFu = null;
  }
}
