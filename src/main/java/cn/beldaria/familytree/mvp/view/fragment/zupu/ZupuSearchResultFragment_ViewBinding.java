/*
 * Assigns the result list, refresh layout and count text view from the inflated layout to the
 * fragment's fields, failing fast if a required id is missing. unbind() sets them to null and
 * throws on a second call.
 */
package cn.beldaria.familytree.mvp.view.fragment.zupu;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZupuSearchResultFragment_ViewBinding implements Unbinder {
    private ZupuSearchResultFragment target;

    @UiThread
    public ZupuSearchResultFragment_ViewBinding(ZupuSearchResultFragment target, View source) {
        this.target = target;

        target.rvZuPu = Utils.findRequiredViewAsType(source, R.id.rv_zu_pu, "field 'rvZuPu'", RecyclerView.class);
        // setSearchParams treats a null refreshlayout as a sign that the views are not bound yet.
        // This assignment therefore decides whether new parameters trigger an immediate refresh.
        target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZupuSearchResultFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvZuPu = null;
        target.refreshlayout = null;
        target.tvNoData = null;
    }
}
