/*
 * Binds the fragment's six view fields from the inflated layout and clears them again on unbind.
 */
package cn.beldaria.familytree.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class FwsDetailListFragment_ViewBinding implements Unbinder {
    private FwsDetailListFragment target;

    /**
     * Each view is looked up by id in source and cast to the field's type; a missing view or a
     * wrong type makes the lookup throw, and the quoted field text is used in that error.
     */
    @UiThread
    public FwsDetailListFragment_ViewBinding(FwsDetailListFragment target, View source) {
        this.target = target;

        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefresh'", RefreshLayout.class);
        target.mTimeRl = Utils.findRequiredViewAsType(source, R.id.fwsdetail_time_rl, "field 'mTimeRl'", RelativeLayout.class);
        target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.fwsdetail_toptime_tv, "field 'mTimeTv'", TextView.class);
        target.mCountTv = Utils.findRequiredViewAsType(source, R.id.fwsdetail_topcount_tv, "field 'mCountTv'", TextView.class);
        target.mTimeIv = Utils.findRequiredViewAsType(source, R.id.fwsdetail_time_iv, "field 'mTimeIv'", ImageView.class);
    }

    /**
     * Can run only once: the target reference is dropped first, so a second call throws
     * IllegalStateException; nulling the fields stops the fragment from holding views after
     * teardown.
     */
    @Override
    @CallSuper
    public void unbind() {
        FwsDetailListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRv = null;
        target.mRefresh = null;
        target.mTimeRl = null;
        target.mTimeTv = null;
        target.mCountTv = null;
        target.mTimeIv = null;
    }
}
