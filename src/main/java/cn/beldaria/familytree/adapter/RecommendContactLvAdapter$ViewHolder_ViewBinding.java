/*
 * Binds the recommended-contact row holder to its layout. The constructor finds nine required
 * views by id in the row, casts them to ImageView, TextView or RelativeLayout, and stores them in
 * the holder. unbind releases all nine. Any id absent from the layout fails at construction with
 * an error naming the quoted field.
 */
package cn.beldaria.familytree.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class RecommendContactLvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecommendContactLvAdapter.ViewHolder target;

  @UiThread
  public RecommendContactLvAdapter$ViewHolder_ViewBinding(RecommendContactLvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvSex'", ImageView.class);
    target.mIvVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'mIvVip'", ImageView.class);
    target.mIvAuth = Utils.findRequiredViewAsType(source, R.id.iv_auth, "field 'mIvAuth'", ImageView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'mTvAdd'", TextView.class);
    // This is the clickable row container; the adapter attaches the detail-screen tap to it.
    target.mRl = Utils.findRequiredViewAsType(source, R.id.item_rm_rl, "field 'mRl'", RelativeLayout.class);
    target.hihtTv = Utils.findRequiredViewAsType(source, R.id.hiht_tv, "field 'hihtTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendContactLvAdapter.ViewHolder target = this.target;
    // The target is taken and cleared before the fields are nulled, so a repeat call finds null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;
    target.mTvName = null;
    target.mIvSex = null;
    target.mIvVip = null;
    target.mIvAuth = null;
    target.mTvAddress = null;
    target.mTvAdd = null;
    target.mRl = null;
    target.hihtTv = null;
  }
}
