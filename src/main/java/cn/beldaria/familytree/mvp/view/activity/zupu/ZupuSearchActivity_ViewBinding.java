/*
 * Binds ZupuSearchActivity's search box and four filter checkboxes into its fields and sends
 * clicks on back, search and detailed search to its onViewClicked(View), which tells them apart by
 * id. A missing id or wrong view class fails in the constructor. unbind() clears the fields,
 * detaches the three listeners and throws if called a second time.
 */
package cn.beldaria.familytree.mvp.view.activity.zupu;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class ZupuSearchActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind(); the check at the start of unbind() relies on this.
     */
    private ZupuSearchActivity target;

    /**
     * Kept only so unbind() can remove their listeners; the activity has no field for these three
     * views.
     */
    private View viewIvBack;
    private View viewTvSearch;
    private View viewTvDetailedSearch;

    /**
     * Each description string names what needed the id and is used in the exception when the view
     * is missing or has another class.
     */
    @UiThread
    public ZupuSearchActivity_ViewBinding(ZupuSearchActivity target, View source) {
        this.target = target;

        View view;
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.cbSearchByName = Utils.findRequiredViewAsType(source, R.id.cb_search_by_name, "field 'cbSearchByName'", CheckBox.class);
        target.cbSearchByArea = Utils.findRequiredViewAsType(source, R.id.cb_search_by_area, "field 'cbSearchByArea'", CheckBox.class);
        target.cbSearchByType = Utils.findRequiredViewAsType(source, R.id.cb_search_by_type, "field 'cbSearchByType'", CheckBox.class);
        target.cbSearchByDynasty = Utils.findRequiredViewAsType(source, R.id.cb_search_by_dynasty, "field 'cbSearchByDynasty'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        // Debounced, so rapid repeat taps do not start the search or the detailed-search screen
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
        viewTvSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_detailed_search, "method 'onViewClicked'");
        viewTvDetailedSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears the fields, then detaches each listener, so neither the views nor this object keep
     * the activity reachable through a click callback.
     */
    @Override
    @CallSuper
    public void unbind() {
        ZupuSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.cbSearchByName = null;
        target.cbSearchByArea = null;
        target.cbSearchByType = null;
        target.cbSearchByDynasty = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvSearch.setOnClickListener(null);
        viewTvSearch = null;
        viewTvDetailedSearch.setOnClickListener(null);
        viewTvDetailedSearch = null;
    }
}
