/*
 * Implements ButterKnife's Unbinder for ZupuBuyBatPopWindow; the constructor requires the source
 * layout to contain an ImageView with id iv_qr_code, and the lookup throws when that view is
 * missing or of another type.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.zupu;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class ZupuBuyBatPopWindow_ViewBinding implements Unbinder {

    @UiThread
    public ZupuBuyBatPopWindow_ViewBinding(final ZupuBuyBatPopWindow target, View source) {

        // No field of the target receives this view
        ImageView qrCodeView = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
        throw null;
    }

    @Override
    @CallSuper
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
