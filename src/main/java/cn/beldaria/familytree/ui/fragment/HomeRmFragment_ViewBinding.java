/*
 * Binds HomeRmFragment's views: the constructor looks up the circle menu and the switch button in
 * the inflated view and sends debounced clicks on the button to target.onClick. unbind clears
 * those fields and the click listener and can run only once.
 */
package cn.beldaria.familytree.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.other.DrawableCenterTextView;
import cn.beldaria.familytree.view.other.rotate.CircleMenuLayout;

public class HomeRmFragment_ViewBinding implements Unbinder {
    private HomeRmFragment target;

    private View qhView;

    @UiThread
    public HomeRmFragment_ViewBinding(final HomeRmFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView and findRequiredViewAsType throw if the id is missing or the view has
        // the wrong type.
        target.idMenulayout1 = Utils.findRequiredViewAsType(source, R.id.id_menulayout1, "field 'idMenulayout1'", CircleMenuLayout.class);
        view = Utils.findRequiredView(source, R.id.qh_bt, "field 'qhBt' and method 'onClick'");
        target.qhBt = Utils.castView(view, R.id.qh_bt, "field 'qhBt'", DrawableCenterTextView.class);
        qhView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeRmFragment target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.idMenulayout1 = null;
        target.qhBt = null;

        qhView.setOnClickListener(null);
        qhView = null;
    }

}
