/*
 * Attaches AuditingDialog's three view fields to the inflated layout and sends clicks on
 * rz_pop_cacle_iv and rz_pop_ok_tv to its Onclick. Each lookup is required and type-checked, so a
 * missing or wrongly typed view fails at bind time naming the field. unbind nulls the dialog's
 * fields, detaches both listeners, and throws if called a second time.
 */
package cn.beldaria.familytree.activity.user.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class AuditingDialog_ViewBinding implements Unbinder {
    private AuditingDialog target;

    private View rzPopCacleIvView;
    private View rzPopOkTvView;

    @UiThread
    public AuditingDialog_ViewBinding(AuditingDialog target, View view) {
        this.target = target;

        // view1 is reused for each view that needs both a field and a click listener.
        View view1;
        view1 = Utils.findRequiredView(view, R.id.rz_pop_cacle_iv, "field 'rzPopCacleIv' and method 'Onclick'");
        target.rzPopCacleIv = Utils.castView(view1, R.id.rz_pop_cacle_iv, "field 'rzPopCacleIv'", ImageView.class);
        rzPopCacleIvView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        // This text view has no click listener, so it is looked up and cast in one step.
        target.rzPopHihtTv = Utils.findRequiredViewAsType(view, R.id.rz_pop_hiht_tv, "field 'rzPopHihtTv'", TextView.class);
        view1 = Utils.findRequiredView(view, R.id.rz_pop_ok_tv, "field 'rzPopOkTv' and method 'Onclick'");
        target.rzPopOkTv = Utils.castView(view1, R.id.rz_pop_ok_tv, "field 'rzPopOkTv'", TextView.class);
        rzPopOkTvView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AuditingDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rzPopCacleIv = null;
        target.rzPopHihtTv = null;
        target.rzPopOkTv = null;

        // Detaching the listeners drops their captured reference to target.
        rzPopCacleIvView.setOnClickListener(null);
        rzPopCacleIvView = null;
        rzPopOkTvView.setOnClickListener(null);
        rzPopOkTvView = null;
    }
}
