/*
 * Binds AuditDialog's auditLayout field to the audit_layout view, failing at bind time if the id
 * is missing or is not a ConstraintLayout, and clears it again in unbind. A second unbind throws
 * IllegalStateException because target is nulled on the first call.
 */
package cn.beldaria.familytree.activity.user.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class AuditDialog_ViewBinding implements Unbinder {
    private AuditDialog target;

    @UiThread
    public AuditDialog_ViewBinding(AuditDialog target, View source) {
        this.target = target;

        target.auditLayout = Utils.findRequiredViewAsType(source, R.id.audit_layout, "field 'auditLayout'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AuditDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.auditLayout = null;
    }
}
