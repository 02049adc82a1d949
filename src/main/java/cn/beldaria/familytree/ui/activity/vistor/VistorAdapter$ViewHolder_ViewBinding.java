package cn.beldaria.familytree.ui.activity.vistor;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.common.CircleImageView;

/**
 * Wires a visitor row holder's fields to the views in one inflated row. The constructor looks up
 * each id and assigns it with a type check, and unbind clears the fields again.
 */
public class VistorAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VistorAdapter.ViewHolder target;

  @UiThread
  public VistorAdapter$ViewHolder_ViewBinding(VistorAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tvPlace'", TextView.class);
    // ivFriend is bound as a TextView, matching its declared type in the holder; the adapter sets
    // its text.
    target.ivFriend = Utils.findRequiredViewAsType(source, R.id.iv_friend, "field 'ivFriend'", TextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.ivIndentfy = Utils.findRequiredViewAsType(source, R.id.iv_indentfy, "field 'ivIndentfy'", ImageView.class);
    target.btAddfriend = Utils.findRequiredViewAsType(source, R.id.bt_addfriend, "field 'btAddfriend'", Button.class);
    // The field tvTime is filled from the view with id tv_create_name.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_create_name, "field 'tvTime'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.root_cl, "field 'layout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target and then clearing it means a second unbind call throws instead of nulling the
    // fields again.
    VistorAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
    target.tvPlace = null;
    target.ivFriend = null;
    target.ivVip = null;
    target.ivIndentfy = null;
    target.btAddfriend = null;
    target.tvTime = null;
    target.layout = null;
  }
}
