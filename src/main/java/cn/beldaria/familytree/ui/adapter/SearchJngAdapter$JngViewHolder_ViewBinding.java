/*
 * Connects a SearchJngAdapter.JngViewHolder to the ten views of its row layout and later releases
 * them. The constructor finds each view by id under the source view, casts it to the declared type
 * and assigns it to the holder's field, including the row root and its button. unbind nulls each
 * of these fields and forgets the holder. The holder's fields are usable only between binding and
 * unbind.
 */
package cn.beldaria.familytree.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytreeview.ui.view.CircleImageView;

public class SearchJngAdapter$JngViewHolder_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which is how a repeated unbind is detected.
     */
    private SearchJngAdapter.JngViewHolder target;

    @UiThread
    public SearchJngAdapter$JngViewHolder_ViewBinding(SearchJngAdapter.JngViewHolder target, View source) {
        this.target = target;

        // Every lookup is required. A missing id, or a view of another class, throws an exception
        // carrying the quoted field name before the holder can be used.
        target.mCoverIv = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mCoverIv'", CircleImageView.class);
        target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTv'", TextView.class);
        target.mLovenNumtV = Utils.findRequiredViewAsType(source, R.id.tv_love_num, "field 'mLovenNumtV'", TextView.class);
        target.mFireTv = Utils.findRequiredViewAsType(source, R.id.tv_fire_num, "field 'mFireTv'", TextView.class);
        target.mCreateNameTv = Utils.findRequiredViewAsType(source, R.id.tv_create_name, "field 'mCreateNameTv'", TextView.class);
        target.mLvTv = Utils.findRequiredViewAsType(source, R.id.tv_lv, "field 'mLvTv'", TextView.class);
        target.mVipTv = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'mVipTv'", ImageView.class);
        target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTimeTv'", TextView.class);
        target.mBtn = Utils.findRequiredViewAsType(source, R.id.bt_jibai, "field 'mBtn'", Button.class);
        target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.root_cl, "field 'constraintLayout'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchJngAdapter.JngViewHolder target = this.target;
        // Calling unbind twice throws here instead of silently repeating the clears.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCoverIv = null;
        target.mNameTv = null;
        target.mLovenNumtV = null;
        target.mFireTv = null;
        target.mCreateNameTv = null;
        target.mLvTv = null;
        target.mVipTv = null;
        target.mTimeTv = null;
        target.mBtn = null;
        target.constraintLayout = null;
    }
}
