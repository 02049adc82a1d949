/*
 * Binds PersonalListActivity's two checkboxes to cb1 and cb2 and sends back-button clicks to
 * onViewClicked; unbind releases both. The lookups throw if either checkbox id is missing from the
 * layout.
 */
package cn.beldaria.familytree.mvp.view.activity.other;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class PersonalListActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null once unbound, so a second unbind throws.
     */
    private PersonalListActivity target;

    private View backView;

    @UiThread
    public PersonalListActivity_ViewBinding(final PersonalListActivity target, View source) {
        this.target = target;

        View view;
        target.cb1 = Utils.findRequiredViewAsType(source, R.id.cb_1, "field 'cb1'", CheckBox.class);
        target.cb2 = Utils.findRequiredViewAsType(source, R.id.cb_2, "field 'cb2'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        // Debounced, so fast repeated taps call onViewClicked once.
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
        PersonalListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cb1 = null;
        target.cb2 = null;

        // Detaching the listener removes its reference to the activity, so the view no longer
        // keeps it reachable.
        backView.setOnClickListener(null);
        backView = null;
    }
}
