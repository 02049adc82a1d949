/*
 * Connects KickOutActivity's annotated fields to views found under a source view and routes clicks
 * on ll_left and ll_right to its onClick. The constructor looks up each required view by id, fills
 * the header layouts, the title and right text views and the member list, and keeps the two
 * clickable views so unbind can detach their listeners. unbind nulls those fields and listeners; a
 * second call throws IllegalStateException because target is cleared first.
 */
package cn.beldaria.familytree.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class KickOutActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and also the guard against a second unbind.
     */
    private KickOutActivity target;

    private View llLeftView;
    private View llRightView;

    @UiThread
    public KickOutActivity_ViewBinding(final KickOutActivity target, View source) {
        this.target = target;

        View view;
        // The description string names both the field and the method, and it appears in the error
        // when the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.ll_left, "field 'll_left' and method 'onClick'");
        target.ll_left = Utils.castView(view, R.id.ll_left, "field 'll_left'", LinearLayout.class);
        llLeftView = view;
        // Debouncing ignores a click that arrives before the previous one is reset on the main
        // thread, so a fast double tap on a header button runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_right, "field 'll_right' and method 'onClick'");
        target.ll_right = Utils.castView(view, R.id.ll_right, "field 'll_right'", LinearLayout.class);
        llRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
        target.listview_kickout = Utils.findRequiredViewAsType(source, R.id.listview_kickout, "field 'listview_kickout'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KickOutActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any repeat call hit the guard above.
        this.target = null;

        target.ll_left = null;
        target.ll_right = null;
        target.tv_title = null;
        target.tv_right = null;
        target.listview_kickout = null;

        // Detaching the listeners releases their references back to the activity.
        llLeftView.setOnClickListener(null);
        llLeftView = null;
        llRightView.setOnClickListener(null);
        llRightView = null;
    }
}
