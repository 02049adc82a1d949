/*
 * Wires BigSearchResultFragment to its layout. The constructor looks up the type group, result
 * list, refresh layout, no-data text and scroll view by id and assigns them to the fragment's
 * fields, throwing if any is missing or of the wrong type. unbind clears those fields so the
 * fragment holds no views once its layout is gone. It can run only once. No click listeners are
 * set here, since the fragment registers its own in code.
 */
package cn.beldaria.familytree.mvp.view.fragment.other;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BigSearchResultFragment_ViewBinding implements Unbinder {
    private BigSearchResultFragment target;

    @UiThread
    public BigSearchResultFragment_ViewBinding(BigSearchResultFragment target, View source) {
        this.target = target;

        target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
        target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'rvSearchResult'", RecyclerView.class);
        target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
        target.hsv = Utils.findRequiredViewAsType(source, R.id.hsv, "field 'hsv'", HorizontalScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BigSearchResultFragment target = this.target;
        // target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rgType = null;
        target.rvSearchResult = null;
        target.refreshlayout = null;
        target.tvNoData = null;
        target.hsv = null;
    }
}
