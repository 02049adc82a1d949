/*
 * Fills a FamilyClanSearchTypeFragment's grid field from its layout and clears it on unbind. The
 * lookup throws if rv_types is missing or is not a RecyclerView. The held target is set to null
 * first, so a second unbind throws IllegalStateException.
 */
package cn.beldaria.familytree.mvp.view.fragment.familyClan;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class FamilyClanSearchTypeFragment_ViewBinding implements Unbinder {
    private FamilyClanSearchTypeFragment target;

    @UiThread
    public FamilyClanSearchTypeFragment_ViewBinding(FamilyClanSearchTypeFragment target, View source) {
        this.target = target;

        target.rvTypes = Utils.findRequiredViewAsType(source, R.id.rv_types, "field 'rvTypes'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FamilyClanSearchTypeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvTypes = null;
    }
}
