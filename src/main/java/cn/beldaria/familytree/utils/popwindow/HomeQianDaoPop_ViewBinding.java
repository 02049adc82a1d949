/*
 * Ties a HomeQianDaoPop to its inflated layout: it looks up the image, close icon and message
 * views, stores them in the popup's fields, and clears them again on unbind. It attaches no click
 * listeners; the popup sets its own once binding has filled the fields.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class HomeQianDaoPop_ViewBinding implements Unbinder {
    private HomeQianDaoPop target;

    @UiThread
    public HomeQianDaoPop_ViewBinding(HomeQianDaoPop target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing or the view has
        // another type, so a layout mismatch shows up at bind time.
        target.mIv = Utils.findRequiredViewAsType(source, R.id.pop_iv, "field 'mIv'", ImageView.class);
        target.mCloseIv = Utils.findRequiredViewAsType(source, R.id.close_iv, "field 'mCloseIv'", ImageView.class);
        target.mQdTv = Utils.findRequiredViewAsType(source, R.id.qd_tv, "field 'mQdTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeQianDaoPop target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIv = null;
        target.mCloseIv = null;
        target.mQdTv = null;
    }
}
