/*
 * Fills a FamilyClanSearchNameFragment's letter list and name grid from its layout, and clears
 * both fields again on unbind. A lookup throws if its id is missing or has the wrong type. unbind
 * sets the held target to null first, so calling it a second time throws IllegalStateException.
 */
package cn.beldaria.familytree.mvp.view.fragment.familyClan;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class FamilyClanSearchNameFragment_ViewBinding implements Unbinder {
    private FamilyClanSearchNameFragment target;

    @UiThread
    public FamilyClanSearchNameFragment_ViewBinding(FamilyClanSearchNameFragment target, View source) {
        this.target = target;

        target.lvNameFirstLetter = Utils.findRequiredViewAsType(source, R.id.lv_name_first_letter, "field 'lvNameFirstLetter'", ListView.class);
        target.rvFirstName = Utils.findRequiredViewAsType(source, R.id.rv_first_name, "field 'rvFirstName'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FamilyClanSearchNameFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing these fields means the fragment no longer holds views from a hierarchy that has
        // been torn down.
        target.lvNameFirstLetter = null;
        target.rvFirstName = null;
    }
}
