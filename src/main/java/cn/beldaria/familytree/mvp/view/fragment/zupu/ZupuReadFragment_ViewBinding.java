/*
 * Assigns the PhotoView from the read fragment's layout to its iv field, which initViews needs to
 * build the attacher. unbind() clears the field and throws if called twice.
 */
package cn.beldaria.familytree.mvp.view.fragment.zupu;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.common.view.photoview.PhotoView;
import cn.beldaria.familytree.R;

public class ZupuReadFragment_ViewBinding implements Unbinder {
    private ZupuReadFragment target;

    @UiThread
    public ZupuReadFragment_ViewBinding(ZupuReadFragment target, View source) {
        this.target = target;

        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", PhotoView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZupuReadFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv = null;
    }
}
