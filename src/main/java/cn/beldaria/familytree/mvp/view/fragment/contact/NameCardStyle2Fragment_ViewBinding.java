/*
 * Looks up the sixteen views NameCardStyle2Fragment fills under a root view, from the card
 * container and photo to the labeled text rows, and nulls every one of them on unbind. Call the
 * constructor on the UI thread after inflation. unbind may be called once per binding.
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
import cn.beldaria.familytree.view.common.RoundImageView;

public class NameCardStyle2Fragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. Null afterward marks the binding as cleared.
   */
  private NameCardStyle2Fragment target;

  @UiThread
  public NameCardStyle2Fragment_ViewBinding(NameCardStyle2Fragment target, View source) {
    this.target = target;

    // Every lookup throws if the id is missing under source or the view has another class. The
    // quoted field text names the field in that message.
    target.rlNameCard = Utils.findRequiredViewAsType(source, R.id.rl_name_card, "field 'rlNameCard'", RelativeLayout.class);
    // The photo must be a RoundImageView in the layout, not a plain ImageView, because that is the
    // class checked here.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", RoundImageView.class);
    target.tvZupuNumber = Utils.findRequiredViewAsType(source, R.id.tv_zupu_number, "field 'tvZupuNumber'", TextView.class);
    target.tvFamilyName = Utils.findRequiredViewAsType(source, R.id.tv_family_name, "field 'tvFamilyName'", TextView.class);
    target.ivTagMaster = Utils.findRequiredViewAsType(source, R.id.iv_tag_master, "field 'ivTagMaster'", ImageView.class);
    target.ivAuth = Utils.findRequiredViewAsType(source, R.id.iv_auth, "field 'ivAuth'", ImageView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.tvTang = Utils.findRequiredViewAsType(source, R.id.tv_tang, "field 'tvTang'", TextView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    target.tvAncestor = Utils.findRequiredViewAsType(source, R.id.tv_ancestor, "field 'tvAncestor'", TextView.class);
    target.tvZiBei = Utils.findRequiredViewAsType(source, R.id.tv_zi_bei, "field 'tvZiBei'", TextView.class);
    target.tvShengxiao = Utils.findRequiredViewAsType(source, R.id.tv_shengxiao, "field 'tvShengxiao'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvOriginAddress = Utils.findRequiredViewAsType(source, R.id.tv_origin_address, "field 'tvOriginAddress'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NameCardStyle2Fragment target = this.target;
    // A second unbind finds target already null and throws instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the fragment outlive its views without keeping references to them.
    // Any field added to the fragment needs a matching line here and in the constructor.
    target.rlNameCard = null;
    target.ivPhoto = null;
    target.tvZupuNumber = null;
    target.tvFamilyName = null;
    target.ivTagMaster = null;
    target.ivAuth = null;
    target.tvRank = null;
    target.tvTang = null;
    target.tvSchool = null;
    target.tvAncestor = null;
    target.tvZiBei = null;
    target.tvShengxiao = null;
    target.tvAddress = null;
    target.tvOriginAddress = null;
    target.tvJob = null;
    target.tvName = null;
  }
}
