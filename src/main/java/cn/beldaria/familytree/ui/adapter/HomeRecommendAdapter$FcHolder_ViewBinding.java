/*
 * Connects the FcHolder fields of HomeRecommendAdapter to views inside one inflated family clan
 * row, and later releases them. ButterKnife.bind in the FcHolder constructor finds this class by
 * the holder's name and runs its constructor. The constructor looks up each view id in the row and
 * assigns the view straight into the holder's package-visible fields. unbind reverses this by
 * nulling every field the constructor set. It can run once; a second call throws because the
 * stored target has already been cleared.
 */
package cn.beldaria.familytree.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class HomeRecommendAdapter$FcHolder_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the holder; it is null once unbinding has happened.
   */
  private HomeRecommendAdapter.FcHolder target;

  @UiThread
  public HomeRecommendAdapter$FcHolder_ViewBinding(HomeRecommendAdapter.FcHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is absent from the row or the view has
    // another class, and the quoted field text goes into that message. The row layout must
    // therefore contain every id below.
    target.mCoverIv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'mCoverIv'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mReamkeCard = Utils.findRequiredViewAsType(source, R.id.remake_card, "field 'mReamkeCard'", CardView.class);
    target.mRemakeTv = Utils.findRequiredViewAsType(source, R.id.remake_tv, "field 'mRemakeTv'", TextView.class);
    target.mMemberTv = Utils.findRequiredViewAsType(source, R.id.member_count_tv, "field 'mMemberTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mContentTv'", TextView.class);
    target.mRyCountTv = Utils.findRequiredViewAsType(source, R.id.ry_count_tv, "field 'mRyCountTv'", TextView.class);
    target.mTheme = Utils.findRequiredViewAsType(source, R.id.theme_count_tv, "field 'mTheme'", TextView.class);
    target.mRl = Utils.findRequiredViewAsType(source, R.id.item_recommend_fc_rl, "field 'mRl'", RelativeLayout.class);
    // These two use findRequiredView with no class check, because the fields are plain View.
    target.mView1 = Utils.findRequiredView(source, R.id.view1, "field 'mView1'");
    target.mView1_5 = Utils.findRequiredView(source, R.id.view1_5, "field 'mView1_5'");
    target.mInfoRl = Utils.findRequiredViewAsType(source, R.id.info_rl, "field 'mInfoRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRecommendAdapter.FcHolder target = this.target;
    // Reading and clearing the reference before the views are nulled makes a repeated unbind fail
    // at once instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoverIv = null;
    target.mNameTv = null;
    target.mReamkeCard = null;
    target.mRemakeTv = null;
    target.mMemberTv = null;
    target.mContentTv = null;
    target.mRyCountTv = null;
    target.mTheme = null;
    target.mRl = null;
    target.mView1 = null;
    target.mView1_5 = null;
    target.mInfoRl = null;
  }
}
