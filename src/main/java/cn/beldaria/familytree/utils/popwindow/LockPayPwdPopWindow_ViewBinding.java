/*
 * Connects a LockPayPwdPopWindow's backdrop, cancel and OK views to its onClick through debouncing
 * listeners. There are no view fields to fill. The three views are kept here so that unbind can
 * remove their listeners.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class LockPayPwdPopWindow_ViewBinding implements Unbinder {
    private LockPayPwdPopWindow target;

    private View rootView;
    private View cancelView;
    private View okView;

    @UiThread
    public LockPayPwdPopWindow_ViewBinding(LockPayPwdPopWindow target, View source) {
        this.target = target;

        View view;
        // Throws at bind time if the layout lacks this id, with a message that names onClick as
        // the method needing it.
        view = Utils.findRequiredView(source, R.id.lock_pop_root, "method 'onClick'");
        rootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lock_pop_cacle_tv, "method 'onClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lock_pop_ok_tv, "method 'onClick'");
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Checks and clears the target field directly. A second call throws, and the first drops the
     * target and removes all three listeners so the views stop reaching the popup.
     */
    @Override
    @CallSuper
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        rootView.setOnClickListener(null);
        rootView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        okView.setOnClickListener(null);
        okView = null;
    }
}
