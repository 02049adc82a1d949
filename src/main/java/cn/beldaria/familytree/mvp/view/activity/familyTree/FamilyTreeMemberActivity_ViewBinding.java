/*
 * Binds FamilyTreeMemberActivity's member RecyclerView, SmartRefreshLayout and search EditText to
 * views found under a given root, and routes taps on the back and search icons to its
 * onViewClicked. Lookups are required, so a missing view or one of the wrong type fails while
 * binding. Both click listeners are DebouncingOnClickListeners, which ignore rapid repeat taps.
 * unbind clears the activity's fields and detaches both listeners, and can run only once.
 */
package cn.beldaria.familytree.mvp.view.activity.familyTree;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FamilyTreeMemberActivity_ViewBinding implements Unbinder {
    private FamilyTreeMemberActivity target;

    /**
     * Kept so that unbind can detach their click listeners.
     */
    private View viewBack;
    private View viewSearch;

    @UiThread
    public FamilyTreeMemberActivity_ViewBinding(final FamilyTreeMemberActivity target, View source) {
        this.target = target;

        View view;
        // The quoted text names the field in the error raised when the id is missing or its view
        // has a different type.
        target.rvFamilyMember = Utils.findRequiredViewAsType(source, R.id.rv_family_list, "field 'rvFamilyMember'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The search icon and the back icon share onViewClicked, which tells them apart by view
        // id.
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
        viewSearch = view;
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
        FamilyTreeMemberActivity target = this.target;
        // Throws on a second call; target is cleared first, so any repeat fails here before
        // touching views already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvFamilyMember = null;
        target.refreshLayout = null;
        target.etSearch = null;

        // Detaching the listeners releases the activity captured by the anonymous click handlers.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;
    }
}
