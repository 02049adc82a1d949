/*
 * Binds the fragment's list and refresh layout fields and clears them on unbind.
 */
package cn.beldaria.familytree.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class FwsMyTeamFragment_ViewBinding implements Unbinder {
    private FwsMyTeamFragment target;

    /**
     * Each lookup throws if the id is missing from source or the view is not of the field's type.
     */
    @UiThread
    public FwsMyTeamFragment_ViewBinding(FwsMyTeamFragment target, View source) {
        this.target = target;

        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefresh'", RefreshLayout.class);
    }

    /**
     * A second unbind throws IllegalStateException because the target is cleared on the first
     * call.
     */
    @Override
    @CallSuper
    public void unbind() {
        FwsMyTeamFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRv = null;
        target.mRefresh = null;
    }
}
