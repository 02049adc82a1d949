/*
 * Binds MyFamilyClanListActivity's RecyclerView, SmartRefreshLayout and title TextView to the
 * views found under a given root, and routes taps on the back, create and search icons to its
 * onViewClicked. The constructor performs required lookups, so a missing view or one of the wrong
 * type fails at bind time rather than later. Each click listener is a DebouncingOnClickListener,
 * which ignores rapid repeat taps. unbind undoes all of this once: it clears the activity's fields
 * and detaches the three listeners.
 */
package cn.beldaria.familytree.mvp.view.activity.familyClan;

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

public class MyFamilyClanListActivity_ViewBinding implements Unbinder {
    private MyFamilyClanListActivity target;

    /**
     * The clickable views are kept here so that unbind can remove their listeners.
     */
    private View viewBack;
    private View viewSearchFamily;
    private View viewCreateFamily;

    @UiThread
    public MyFamilyClanListActivity_ViewBinding(final MyFamilyClanListActivity target, View source) {
        this.target = target;

        View view;
        // The quoted text names the field in the error raised when the id is absent or its view
        // has a different type.
        target.rvFamilyList = Utils.findRequiredViewAsType(source, R.id.rv_family_list, "field 'rvFamilyList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The back, create and search icons all call the same onViewClicked, which tells them
        // apart by view id.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_create_family, "method 'onViewClicked'");
        viewCreateFamily = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search_family, "method 'onViewClicked'");
        viewSearchFamily = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyFamilyClanListActivity target = this.target;
        // A second unbind throws instead of passing silently; target is cleared before the views,
        // so every later call fails at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvFamilyList = null;
        target.refreshLayout = null;
        target.tvTitle = null;

        // Removing the listeners drops their references to the activity held by the anonymous
        // classes.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewCreateFamily.setOnClickListener(null);
        viewCreateFamily = null;
        viewSearchFamily.setOnClickListener(null);
        viewSearchFamily = null;
    }
}
