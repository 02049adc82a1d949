/*
 * Binds FamilySearchResultFragment to its inflated layout. The constructor looks up three required
 * views by id, casts them into the fragment's fields, and attaches a debouncing click listener to
 * the create button that calls onViewClicked. unbind reverses all of this and may run only once
 * per binding.
 */
package cn.beldaria.familytree.ui.fragment.familySearch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FamilySearchResultFragment_ViewBinding implements Unbinder {
    private FamilySearchResultFragment target;

    /**
     * Kept so that unbind can detach the click listener.
     */
    private View createFamilyCircleView;

    @UiThread
    public FamilySearchResultFragment_ViewBinding(final FamilySearchResultFragment target,
                                                  View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the field, when the id is missing from the layout
        // or the view has another type.
        target.rvFamilyCircle = Utils.findRequiredViewAsType(source, R.id.rv_family_circle, "field 'rvFamilyCircle'", RecyclerView.class);
        target.rlNoFamilyFind = Utils.findRequiredViewAsType(source, R.id.rl_no_family_find, "field 'rlNoFamilyFind'", RelativeLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_create_family_circle, "method 'onViewClicked'");
        createFamilyCircleView = view;
        // DebouncingOnClickListener ignores a click that follows another within its debounce
        // window, so a quick double tap opens one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FamilySearchResultFragment target = this.target;
        // A second call finds target already null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields and removing the listener drops the links between the view tree and
        // the unbound fragment.
        target.rvFamilyCircle = null;
        target.rlNoFamilyFind = null;
        target.refreshLayout = null;

        createFamilyCircleView.setOnClickListener(null);
        createFamilyCircleView = null;
    }
}
