/*
 * Connects FamilyIntroActivity to its inflated layout. It assigns the title bar field and routes
 * clicks on the back, history, name-sort and zuxun views to onViewClicked. The constructor must
 * run before the activity touches rlTitle or can receive clicks. unbind reverses every step, and
 * after it the object cannot be used again.
 */
package cn.beldaria.familytree.ui.activity.familycicler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class FamilyIntroActivity_ViewBinding implements Unbinder {
    private FamilyIntroActivity target;

    /**
     * Kept only so unbind can detach the listeners from the same views they were attached to.
     */
    private View viewIvBack;
    private View viewIvFamilyHistory;
    private View viewIvFamilyNameSort;
    private View viewIvFamilyZuxun;

    @UiThread
    public FamilyIntroActivity_ViewBinding(final FamilyIntroActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not a RelativeLayout;
        // the description string names the field in that error.
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        // DebouncingOnClickListener drops further clicks until the main thread has handled the
        // first, so a double tap does not start two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_family_history, "method 'onViewClicked'");
        viewIvFamilyHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_family_name_sort, "method 'onViewClicked'");
        viewIvFamilyNameSort = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_family_zuxun, "method 'onViewClicked'");
        viewIvFamilyZuxun = view;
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
        FamilyIntroActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlTitle = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // listener classes.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvFamilyHistory.setOnClickListener(null);
        viewIvFamilyHistory = null;
        viewIvFamilyNameSort.setOnClickListener(null);
        viewIvFamilyNameSort = null;
        viewIvFamilyZuxun.setOnClickListener(null);
        viewIvFamilyZuxun = null;
    }
}
