/*
 * Binder for NameSelectWindow that requires the layout to hold a TextView with id tv_my_name;
 * unbind throws IllegalStateException on every call because no target is ever stored.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.other;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class NameSelectWindow_ViewBinding implements Unbinder {
    @UiThread
    public NameSelectWindow_ViewBinding(NameSelectWindow target, View source) {
        // Throws if tv_my_name is missing or is not a TextView.
        TextView tvMyName = Utils.findRequiredViewAsType(source, R.id.tv_my_name, "field 'tvMyName'", TextView.class);
        throw null;
    }

    @Override
    @CallSuper
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
