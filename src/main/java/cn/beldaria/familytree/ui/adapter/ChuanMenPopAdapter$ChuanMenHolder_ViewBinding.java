/*
 * Fills the seven view fields of a ChuanMenPopAdapter row holder from its item view, and clears
 * them again on unbind. The constructor is reached through ButterKnife.bind(this, itemView) in
 * ChuanMenHolder. Each lookup requires its id to exist in source with the stated type. No click
 * listeners are set here; the adapter attaches its own row listener each time it binds data.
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

public class ChuanMenPopAdapter$ChuanMenHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled. It is null after unbind, which makes a repeated unbind throw.
     */
    private ChuanMenPopAdapter.ChuanMenHolder target;

    @UiThread
    public ChuanMenPopAdapter$ChuanMenHolder_ViewBinding(ChuanMenPopAdapter.ChuanMenHolder target,
                                                         View source) {
        this.target = target;

        // The source is the inflated row. A missing id or a mismatched view type fails at once
        // with the quoted field name, so the row layout and the holder fields must match.
        target.mRankTv = Utils.findRequiredViewAsType(source, R.id.item_rank_tv, "field 'mRankTv'", TextView.class);
        target.mIconIv = Utils.findRequiredViewAsType(source, R.id.item_icon_iv, "field 'mIconIv'", ImageView.class);
        target.mNameTv = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'mNameTv'", TextView.class);
        target.mLevelTv = Utils.findRequiredViewAsType(source, R.id.item_level_tv, "field 'mLevelTv'", TextView.class);
        target.mCountTv = Utils.findRequiredViewAsType(source, R.id.item_count_tv, "field 'mCountTv'", TextView.class);
        target.mChuanMenIv = Utils.findRequiredViewAsType(source, R.id.item_chuanmen_iv, "field 'mChuanMenIv'", ImageView.class);
        target.mRl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'mRl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChuanMenPopAdapter.ChuanMenHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are, so a second call hits the check above instead
        // of nulling the fields again.
        this.target = null;

        target.mRankTv = null;
        target.mIconIv = null;
        target.mNameTv = null;
        target.mLevelTv = null;
        target.mCountTv = null;
        target.mChuanMenIv = null;
        target.mRl = null;
    }
}
