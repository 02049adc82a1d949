/*
 * Finds the reward TextView of TaskDialog by id and stores it in the dialog's field. unbind nulls
 * that field and the dialog reference. Calling unbind a second time throws IllegalStateException.
 */
package cn.beldaria.familytree.ui.activity.my.task.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class TaskDialog_ViewBinding implements Unbinder {
    private TaskDialog target;

    @UiThread
    public TaskDialog_ViewBinding(TaskDialog target, View source) {
        this.target = target;

        // Throws if aware_num is missing from the inflated layout or is not a TextView.
        target.awareNum = Utils.findRequiredViewAsType(source, R.id.aware_num, "field 'awareNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.awareNum = null;
    }
}
