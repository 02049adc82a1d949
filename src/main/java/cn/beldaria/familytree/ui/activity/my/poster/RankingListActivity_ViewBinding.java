/*
 * Looks up the ranking screen's views in an inflated layout and stores them in the activity's
 * fields, then clears them again on request. The constructor fills every field from the source
 * view at bind time. unbind is meant to be called once afterwards; a second call fails because the
 * stored target has already been dropped.
 */
package cn.beldaria.familytree.ui.activity.my.poster;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class RankingListActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields were filled. It is kept so unbind can null them, and unbind sets it to
   * null to mark the binding as released.
   */
  private RankingListActivity target;

  /**
   * Must run on the UI thread. source is the root view searched by id, and binding stops with an
   * exception at the first id that is missing or whose view is not of the requested class, which
   * leaves later fields unset.
   */
  @UiThread
  public RankingListActivity_ViewBinding(RankingListActivity target, View source) {
    this.target = target;

    // The quoted text only names the field in the error message raised when the lookup fails.
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.toolbar_back_view, "field 'mBackIv'", ImageView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'mNameTv'", TextView.class);
    target.mWeekTv = Utils.findRequiredViewAsType(source, R.id.wallet_rank_week_tv, "field 'mWeekTv'", TextView.class);
    target.mAllTv = Utils.findRequiredViewAsType(source, R.id.wallet_rank_all_tv, "field 'mAllTv'", TextView.class);
    // These two are kept as plain View, so no type check or cast is made.
    target.mWeekView = Utils.findRequiredView(source, R.id.wallet_rank_week_view, "field 'mWeekView'");
    target.mAllView = Utils.findRequiredView(source, R.id.wallet_rank_all_view, "field 'mAllView'");
    target.mList = Utils.findRequiredViewAsType(source, R.id.wallet_rank_list, "field 'mList'", ListView.class);
    target.mRank1Iv = Utils.findRequiredViewAsType(source, R.id.wallet_rank1_iv, "field 'mRank1Iv'", ImageView.class);
    target.mRank2Iv = Utils.findRequiredViewAsType(source, R.id.wallet_rank2_iv, "field 'mRank2Iv'", ImageView.class);
    target.mRank3Iv = Utils.findRequiredViewAsType(source, R.id.wallet_rank3_iv, "field 'mRank3Iv'", ImageView.class);
    target.mRank1Tv = Utils.findRequiredViewAsType(source, R.id.walletrank_1_tv, "field 'mRank1Tv'", TextView.class);
    target.mRank2Tv = Utils.findRequiredViewAsType(source, R.id.walletrank_2_tv, "field 'mRank2Tv'", TextView.class);
    target.mRank3Tv = Utils.findRequiredViewAsType(source, R.id.walletrank_3_tv, "field 'mRank3Tv'", TextView.class);
    target.mRank1YueTv = Utils.findRequiredViewAsType(source, R.id.walletrank_1_yuetv, "field 'mRank1YueTv'", TextView.class);
    target.mRank2YueTv = Utils.findRequiredViewAsType(source, R.id.walletrank_2_yuetv, "field 'mRank2YueTv'", TextView.class);
    target.mRank3YueTv = Utils.findRequiredViewAsType(source, R.id.walletrank_3_yuetv, "field 'mRank3YueTv'", TextView.class);
    target.mRankMyTv = Utils.findRequiredViewAsType(source, R.id.rank_myrank_tv, "field 'mRankMyTv'", TextView.class);
    target.mMyNameTv = Utils.findRequiredViewAsType(source, R.id.rank_myname_tv, "field 'mMyNameTv'", TextView.class);
    target.mUserIconIv = Utils.findRequiredViewAsType(source, R.id.rank_myicon_iv, "field 'mUserIconIv'", ImageView.class);
    target.mRankShareBtn = Utils.findRequiredViewAsType(source, R.id.walletrank_share_btn, "field 'mRankShareBtn'", Button.class);
  }

  /**
   * Drops every view reference held by the activity, so the activity no longer holds the views
   * after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
    RankingListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind call hits the check above instead of running
    // twice.
    this.target = null;

    target.mBackIv = null;
    target.mToolbar = null;
    target.mNameTv = null;
    target.mWeekTv = null;
    target.mAllTv = null;
    target.mWeekView = null;
    target.mAllView = null;
    target.mList = null;
    target.mRank1Iv = null;
    target.mRank2Iv = null;
    target.mRank3Iv = null;
    target.mRank1Tv = null;
    target.mRank2Tv = null;
    target.mRank3Tv = null;
    target.mRank1YueTv = null;
    target.mRank2YueTv = null;
    target.mRank3YueTv = null;
    target.mRankMyTv = null;
    target.mMyNameTv = null;
    target.mUserIconIv = null;
    target.mRankShareBtn = null;
  }
}
