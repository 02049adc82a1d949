/*
 * Connects NewContactActivity to its layout: it looks up views by id, stores them in the
 * activity's bound fields and sends clicks on the back, search, sync and "more" views to the
 * activity's onClick. unbind reverses this by clearing the fields and removing the listeners, and
 * it may run only once.
 */
package cn.beldaria.familytree.ui.activity.rm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewContactActivity_ViewBinding implements Unbinder {
    private NewContactActivity target;

    /**
     * These four views are kept only so that unbind can remove their click listeners.
     */
    private View viewContactMore;
    private View viewSearch;
    private View viewBack;
    private View viewSync;

    @UiThread
    public NewContactActivity_ViewBinding(final NewContactActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'tv_title'", TextView.class);
        target.listview_contact = Utils.findRequiredViewAsType(source, R.id.listview_contact, "field 'listview_contact'", ListView.class);
        // One lookup serves both the mRl field and its click handler.
        view = Utils.findRequiredView(source, R.id.contact_more_rl, "field 'mRl' and method 'onClick'");
        target.mRl = Utils.castView(view, R.id.contact_more_rl, "field 'mRl'", RelativeLayout.class);
        viewContactMore = view;
        // The debouncing listener drops a rapid repeat click so that onClick does not run twice
        // for one tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.mTvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'mTvMore'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
        viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_back_view, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_sync, "method 'onClick'");
        viewSync = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewContactActivity target = this.target;
        // A second unbind fails here because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.listview_contact = null;
        target.mRl = null;
        target.refreshLayout = null;
        target.mTvMore = null;

        // Removing the listeners stops the views from keeping the activity reachable through them.
        viewContactMore.setOnClickListener(null);
        viewContactMore = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSync.setOnClickListener(null);
        viewSync = null;
    }
}
