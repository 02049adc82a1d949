/*
 * Connects FamilyCiclerGdbPersonalActivity's annotated fields to views found under a source view,
 * and routes clicks on the back and search views to its onClick. unbind reverses all of this once.
 */
package cn.beldaria.familytree.ui.activity.familycicler;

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

public class FamilyCiclerGdbPersonalActivity_ViewBinding implements Unbinder {
    private FamilyCiclerGdbPersonalActivity target;

    /**
     * The clickable views are kept so unbind can detach their listeners.
     */
    private View backView;
    private View searchView;

    @UiThread
    public FamilyCiclerGdbPersonalActivity_ViewBinding(FamilyCiclerGdbPersonalActivity target,
                                                       View source) {
        this.target = target;

        target.mNameTv = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'mNameTv'", TextView.class);
        target.mCountTv = Utils.findRequiredViewAsType(source, R.id.total_count_tv, "field 'mCountTv'", TextView.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        View view = null;
        // findRequiredView fails with the given description if the id is absent from the source
        // hierarchy.
        view = Utils.findRequiredView(source, R.id.toolbar_back_view, "method 'onClick'");
        this.backView = view;
        // A debouncing listener suppresses rapid repeat clicks before delegating to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_iv, "method 'onClick'");
        this.searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FamilyCiclerGdbPersonalActivity target = this.target;
        // A second unbind call fails because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mNameTv = null;
        target.mCountTv = null;
        target.mRv = null;
        target.refreshLayout = null;

        // Removing the listeners stops the views from keeping the activity reachable through the
        // anonymous listener classes.
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.searchView.setOnClickListener(null);
        this.searchView = null;
    }
}
