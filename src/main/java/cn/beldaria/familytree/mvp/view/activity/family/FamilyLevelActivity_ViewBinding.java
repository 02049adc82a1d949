/*
 * Connects FamilyLevelActivity's annotated view fields to views found under the given root, and
 * routes clicks on the back button to onViewClicked. unbind reverses both steps. Each lookup
 * throws if its id is absent or the view has a different type, and the quoted field or method name
 * appears in the message. Construction must therefore happen after the activity's layout
 * containing all these ids has been inflated.
 */
package cn.beldaria.familytree.mvp.view.activity.family;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.family.familyStarView.FamilyStarView;
import cn.beldaria.familytree.view.other.mainPageTabView.FamilyLevelView;

public class FamilyLevelActivity_ViewBinding implements Unbinder {
    private FamilyLevelActivity target;

    /**
     * Kept only so that unbind can detach the click listener it attached.
     */
    private View backView;

    @UiThread
    public FamilyLevelActivity_ViewBinding(final FamilyLevelActivity target, View source) {
        this.target = target;

        View view;
        target.tvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tvStar'", TextView.class);
        target.tvExp = Utils.findRequiredViewAsType(source, R.id.tv_exp, "field 'tvExp'", TextView.class);
        target.flv = Utils.findRequiredViewAsType(source, R.id.flv, "field 'flv'", FamilyLevelView.class);
        target.tvFamilyPowerTitle = Utils.findRequiredViewAsType(source, R.id.tv_family_power_title, "field 'tvFamilyPowerTitle'", TextView.class);
        target.tvFamilyPowerState = Utils.findRequiredViewAsType(source, R.id.tv_family_power_state, "field 'tvFamilyPowerState'", TextView.class);
        target.fsv = Utils.findRequiredViewAsType(source, R.id.fsv, "field 'fsv'", FamilyStarView.class);
        target.rvFamilyPower = Utils.findRequiredViewAsType(source, R.id.rv_family_power, "field 'rvFamilyPower'", RecyclerView.class);
        target.rvTask = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'rvTask'", RecyclerView.class);
        target.tvTaskFinish = Utils.findRequiredViewAsType(source, R.id.tv_task_finish, "field 'tvTaskFinish'", TextView.class);
        // The back button is not stored in the activity. Only a click listener is attached to it,
        // and the reference is kept here.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        // The debouncing listener filters rapid repeat clicks before forwarding one to the
        // activity.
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
        FamilyLevelActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws instead of quietly doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvStar = null;
        target.tvExp = null;
        target.flv = null;
        target.tvFamilyPowerTitle = null;
        target.tvFamilyPowerState = null;
        target.fsv = null;
        target.rvFamilyPower = null;
        target.rvTask = null;
        target.tvTaskFinish = null;

        // Detaching the listener drops the back view's reference to the anonymous class, which
        // holds the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
