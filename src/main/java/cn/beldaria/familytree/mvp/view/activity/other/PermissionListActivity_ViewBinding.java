/*
 * Binds PermissionListActivity's list, refresh container and title to its fields and sends
 * back-button clicks to onViewClicked. unbind reverses this once. The fields are null until the
 * constructor runs and null again after unbind.
 */
package cn.beldaria.familytree.mvp.view.activity.other;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PermissionListActivity_ViewBinding implements Unbinder {
    /**
     * Null after the first unbind, which makes a second call fail.
     */
    private PermissionListActivity target;

    private View backView;

    @UiThread
    public PermissionListActivity_ViewBinding(final PermissionListActivity target, View source) {
        this.target = target;

        View view;
        // Any id missing from the layout throws here, with the field name in the message.
        target.rvFamilyList = Utils.findRequiredViewAsType(source, R.id.rv_family_list, "field 'rvFamilyList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        // Debounced, so a rapid double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PermissionListActivity target = this.target;
        // A repeated unbind throws instead of silently clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvFamilyList = null;
        target.refreshLayout = null;
        target.tvTitle = null;

        // Removing the listener drops the reference that the anonymous class holds to the
        // activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
