/*
 * Connects OccupationSelectActivity's @BindView fields and @OnClick handler to its layout through
 * ButterKnife. The constructor looks up the list, the chip row and the counter, then routes the
 * back, clear and ensure views to onViewClicked. unbind clears those fields and listeners and may
 * run once.
 */
package cn.beldaria.familytree.mvp.view.activity.common;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class OccupationSelectActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here marks the binding as already cleared.
     */
    private OccupationSelectActivity target;

    /**
     * The clickable views are kept so unbind can detach their listeners.
     */
    private View viewBack;

    private View viewClear;

    private View viewEnsure;

    @UiThread
    public OccupationSelectActivity_ViewBinding(final OccupationSelectActivity target, View source) {
        this.target = target;

        View view;
        // A missing view or one of the wrong type fails here with an exception naming the field.
        target.rvJob = Utils.findRequiredViewAsType(source, R.id.rv_job, "field 'rvJob'", RecyclerView.class);
        target.llSelectJob = Utils.findRequiredViewAsType(source, R.id.ll_select_job, "field 'llSelectJob'", LinearLayout.class);
        target.tvSelectCount = Utils.findRequiredViewAsType(source, R.id.tv_select_count, "field 'tvSelectCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        // ButterKnife's debouncing listener drops a click that arrives while a previous one is
        // still being handled, so a fast double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClicked'");
        viewClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ensure, "method 'onViewClicked'");
        viewEnsure = view;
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
        OccupationSelectActivity target = this.target;
        // A second unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references stops the activity from holding its views after unbinding.
        target.rvJob = null;
        target.llSelectJob = null;
        target.tvSelectCount = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
        viewClear.setOnClickListener(null);
        viewClear = null;
        viewEnsure.setOnClickListener(null);
        viewEnsure = null;
    }
}
