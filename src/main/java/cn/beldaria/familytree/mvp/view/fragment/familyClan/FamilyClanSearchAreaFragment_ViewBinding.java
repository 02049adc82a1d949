/*
 * Fills the three ListView columns of a FamilyClanSearchAreaFragment from its layout and clears
 * them again on unbind. Each lookup throws if its id is missing or is not a ListView. unbind sets
 * the held target to null before it clears the fields, so calling it a second time throws
 * IllegalStateException instead of running on a null target.
 */
package cn.beldaria.familytree.mvp.view.fragment.familyClan;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class FamilyClanSearchAreaFragment_ViewBinding implements Unbinder {
    private FamilyClanSearchAreaFragment target;

    @UiThread
    public FamilyClanSearchAreaFragment_ViewBinding(FamilyClanSearchAreaFragment target, View source) {
        this.target = target;

        target.lvProvince = Utils.findRequiredViewAsType(source, R.id.lv_province, "field 'lvProvince'", ListView.class);
        target.lvCity = Utils.findRequiredViewAsType(source, R.id.lv_city, "field 'lvCity'", ListView.class);
        target.lvTown = Utils.findRequiredViewAsType(source, R.id.lv_town, "field 'lvTown'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FamilyClanSearchAreaFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this, the fragment no longer holds the columns of a view that has been torn down.
        target.lvProvince = null;
        target.lvCity = null;
        target.lvTown = null;
    }
}
