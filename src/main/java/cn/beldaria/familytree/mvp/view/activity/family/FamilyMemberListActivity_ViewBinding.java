/*
 * Binds FamilyMemberListActivity's list and refresh-layout fields to views under the given root,
 * and routes back-button clicks to onViewClicked. unbind clears both fields and the listener. A
 * missing id or a wrong view type makes construction throw, with the quoted name in the message.
 */
package cn.beldaria.familytree.mvp.view.activity.family;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FamilyMemberListActivity_ViewBinding implements Unbinder {
    private FamilyMemberListActivity target;

    private View backView;

    @UiThread
    public FamilyMemberListActivity_ViewBinding(final FamilyMemberListActivity target, View source) {
        this.target = target;

        View view;
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_family_list, "field 'rvList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FamilyMemberListActivity target = this.target;
        // The first call clears target, so a repeated unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.refreshLayout = null;

        // Detaching the listener drops the back view's reference to the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
