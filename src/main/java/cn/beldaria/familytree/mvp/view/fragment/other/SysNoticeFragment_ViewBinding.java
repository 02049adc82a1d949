package cn.beldaria.familytree.mvp.view.fragment.other;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Looks up SysNoticeFragment's three views by id (the layout of SysMsgFragment). The layout id is refreshlayout, while the field is
 * refreshLayout.
 */
public class SysNoticeFragment_ViewBinding implements Unbinder {
    private SysNoticeFragment target;

    @UiThread
    public SysNoticeFragment_ViewBinding(SysNoticeFragment target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SysNoticeFragment target = this.target;
        // unbind may run only once. A second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the fragment no longer holds the old views. Callbacks arriving later would
        // find these fields null.
        target.rvList = null;
        target.ivNoData = null;
        target.refreshLayout = null;
    }
}
