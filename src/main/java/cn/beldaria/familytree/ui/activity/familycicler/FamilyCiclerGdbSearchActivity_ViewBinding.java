/*
 * Connects FamilyCiclerGdbSearchActivity's annotated fields to views found under a source view,
 * and routes clicks on the back view and the search button to its onClick. unbind clears
 * everything once.
 */
package cn.beldaria.familytree.ui.activity.familycicler;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class FamilyCiclerGdbSearchActivity_ViewBinding implements Unbinder {
    private FamilyCiclerGdbSearchActivity target;

    private View backView;
    /**
     * The clickable views are kept so unbind can detach their listeners.
     */
    private View searchButton;

    @UiThread
    public FamilyCiclerGdbSearchActivity_ViewBinding(FamilyCiclerGdbSearchActivity target,
                                                          View source) {
        this.target = target;

        target.mNameTv = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'mNameTv'", TextView.class);
        target.mEd = Utils.findRequiredViewAsType(source, R.id.fc_addmanagers_name_ed, "field 'mEd'", EditText.class);
        target.mPeolpesList = Utils.findRequiredViewAsType(source, R.id.fc_addmanagers_people_list, "field 'mPeolpesList'", ListView.class);
        View view = null;
        // findRequiredView fails with the given description if the id is absent from the source
        // hierarchy.
        view = Utils.findRequiredView(source, R.id.toolbar_back_view, "method 'onClick'");
        this.backView = view;
        // A debouncing listener suppresses rapid repeat clicks before delegating to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn, "method 'onClick'");
        this.searchButton = view;
        // The button shares onClick with the back view; the activity tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FamilyCiclerGdbSearchActivity target = this.target;
        // Calling unbind twice fails, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mNameTv = null;
        target.mEd = null;
        target.mPeolpesList = null;
        // Removing the listeners releases the views' references to the activity.
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.searchButton.setOnClickListener(null);
        this.searchButton = null;
    }
}
