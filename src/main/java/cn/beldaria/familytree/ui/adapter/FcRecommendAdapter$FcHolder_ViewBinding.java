/*
 * Connects FcRecommendAdapter.FcHolder to its layout: the constructor looks up eight views by id
 * and stores them in the holder's fields, and unbind sets those fields back to null.
 */
package cn.beldaria.familytree.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class FcRecommendAdapter$FcHolder_ViewBinding implements Unbinder {
  private FcRecommendAdapter.FcHolder target;

  @UiThread
  public FcRecommendAdapter$FcHolder_ViewBinding(FcRecommendAdapter.FcHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field description when the id is missing from
    // the layout or the view has a different type, so a layout change surfaces here when the
    // holder is created.
    target.mCoverIv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'mCoverIv'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mMemberTv = Utils.findRequiredViewAsType(source, R.id.member_count_tv, "field 'mMemberTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mContentTv'", TextView.class);
    target.mRyCountTv = Utils.findRequiredViewAsType(source, R.id.ry_count_tv, "field 'mRyCountTv'", TextView.class);
    target.mTheme = Utils.findRequiredViewAsType(source, R.id.theme_count_tv, "field 'mTheme'", TextView.class);
    target.mRl = Utils.findRequiredViewAsType(source, R.id.item_recommend_fc_rl, "field 'mRl'", RelativeLayout.class);
    target.mRankTv = Utils.findRequiredViewAsType(source, R.id.rank_tv, "field 'mRankTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FcRecommendAdapter.FcHolder target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoverIv = null;
    target.mNameTv = null;
    target.mMemberTv = null;
    target.mContentTv = null;
    target.mRyCountTv = null;
    target.mTheme = null;
    target.mRl = null;
    target.mRankTv = null;
  }
}
