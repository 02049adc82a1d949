/*
 * Fills the @BindView fields of a RankingListFragment by finding each required view under source
 * by id and, where the field has a narrower type, casting it to that type. It attaches no
 * listeners; the fragment sets its own in initViews. unbind nulls every field so the fragment
 * keeps no views, and it may run only once.
 */
package cn.beldaria.familytree.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class RankingListFragment_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which is how a second unbind is detected.
     */
    private RankingListFragment target;

    @UiThread
    public RankingListFragment_ViewBinding(RankingListFragment target, View source) {
        this.target = target;

        target.mWeekTv = Utils.findRequiredViewAsType(source, R.id.wallet_rank_week_tv, "field 'mWeekTv'", TextView.class);
        target.mAllTv = Utils.findRequiredViewAsType(source, R.id.wallet_rank_all_tv, "field 'mAllTv'", TextView.class);
        // These fields are plain View, so no cast is needed and findRequiredView is used instead
        // of the typed lookup.
        target.mWeekView = Utils.findRequiredView(source, R.id.wallet_rank_week_view, "field 'mWeekView'");
        target.mAllView = Utils.findRequiredView(source, R.id.wallet_rank_all_view, "field 'mAllView'");
        target.mList = Utils.findRequiredViewAsType(source, R.id.wallet_rank_list, "field 'mList'", ListView.class);
        target.mRank1Iv = Utils.findRequiredViewAsType(source, R.id.wallet_rank1_iv, "field 'mRank1Iv'", ImageView.class);
        target.mRank2Iv = Utils.findRequiredViewAsType(source, R.id.wallet_rank2_iv, "field 'mRank2Iv'", ImageView.class);
        target.mRank3Iv = Utils.findRequiredViewAsType(source, R.id.wallet_rank3_iv, "field 'mRank3Iv'", ImageView.class);
        target.mRank1Tv = Utils.findRequiredViewAsType(source, R.id.walletrank_1_tv, "field 'mRank1Tv'", TextView.class);
        target.mRank2Tv = Utils.findRequiredViewAsType(source, R.id.walletrank_2_tv, "field 'mRank2Tv'", TextView.class);
        target.mRank3Tv = Utils.findRequiredViewAsType(source, R.id.walletrank_3_tv, "field 'mRank3Tv'", TextView.class);
        target.mRankMyTv = Utils.findRequiredViewAsType(source, R.id.rank_myrank_tv, "field 'mRankMyTv'", TextView.class);
        target.mHihtTv = Utils.findRequiredViewAsType(source, R.id.rank_myrank_hihttv, "field 'mHihtTv'", TextView.class);
        target.mMyNameTv = Utils.findRequiredViewAsType(source, R.id.rank_myname_tv, "field 'mMyNameTv'", TextView.class);
        target.mUserIconIv = Utils.findRequiredViewAsType(source, R.id.rank_myicon_iv, "field 'mUserIconIv'", ImageView.class);
        // RefreshLayout is an interface, so the lookup succeeds only if the view at this id
        // implements it.
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefresh'", RefreshLayout.class);
        target.mRootRl = Utils.findRequiredViewAsType(source, R.id.rank_root_rl, "field 'mRootRl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RankingListFragment target = this.target;
        // A second unbind throws instead of silently clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field bound in the constructor is cleared here, so a field added there also needs
        // clearing here.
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
        target.mRankMyTv = null;
        target.mHihtTv = null;
        target.mMyNameTv = null;
        target.mUserIconIv = null;
        target.mRefresh = null;
        target.mRootRl = null;
    }
}
