/*
 * Looks up the eight views NameCardStyle1Fragment draws its card into under a root view and
 * assigns them to its fields. unbind then nulls every one of them, so the fragment holds no views
 * afterward. Construct it on the UI thread after inflation. unbind is allowed once.
 */
package cn.beldaria.familytree.mvp.view.fragment.contact;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.friend.NameCardDetailView;

public class NameCardStyle1Fragment_ViewBinding implements Unbinder {
  private NameCardStyle1Fragment target;

  @UiThread
  public NameCardStyle1Fragment_ViewBinding(NameCardStyle1Fragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the stated class,
    // and the quoted field is named in the error.
    target.rlNameCard = Utils.findRequiredViewAsType(source, R.id.rl_name_card, "field 'rlNameCard'", RelativeLayout.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.ivNameIcon = Utils.findRequiredViewAsType(source, R.id.iv_name_icon, "field 'ivNameIcon'", ImageView.class);
    // The detail block is checked as NameCardDetailView, so the ndv view in the layout must be
    // that custom type.
    target.nameCardDetailView = Utils.findRequiredViewAsType(source, R.id.ndv, "field 'nameCardDetailView'", NameCardDetailView.class);
    target.tvZupuNumber = Utils.findRequiredViewAsType(source, R.id.tv_zupu_number, "field 'tvZupuNumber'", TextView.class);
    target.tvFamilyName = Utils.findRequiredViewAsType(source, R.id.tv_family_name, "field 'tvFamilyName'", TextView.class);
    target.ivTagMaster = Utils.findRequiredViewAsType(source, R.id.iv_tag_master, "field 'ivTagMaster'", ImageView.class);
    target.ivAuth = Utils.findRequiredViewAsType(source, R.id.iv_auth, "field 'ivAuth'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NameCardStyle1Fragment target = this.target;
    // target is nulled first, so a repeated unbind fails here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlNameCard = null;
    target.ivPhoto = null;
    target.ivNameIcon = null;
    target.nameCardDetailView = null;
    target.tvZupuNumber = null;
    target.tvFamilyName = null;
    target.ivTagMaster = null;
    target.ivAuth = null;
  }
}
