/*
 * Wires InterAdPop to its layout. It finds the image and dismiss views, stores the image in
 * target.ivImg, and sends clicks on both views to onViewClicked through debouncing listeners;
 * unbind undoes all of it.
 */
package cn.beldaria.familytree.ad;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class InterAdPop_ViewBinding implements Unbinder {

    private InterAdPop target;

    private View ivImgView;

    private View ivDismissView;

    @UiThread
    public InterAdPop_ViewBinding(final InterAdPop target, View source) {
        this.target = target;

        // The description string only appears in the exception thrown when the view is missing
        // from source.
        View iv_imgView = Utils.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'onViewClicked'");
        target.ivImg = Utils.castView(iv_imgView, R.id.iv_img, "field 'ivImg'", ImageView.class);
        // Kept so that unbind can remove the listener later.
        ivImgView = iv_imgView;
        iv_imgView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View iv_dismissView = Utils.findRequiredView(source, R.id.iv_dismiss, "method 'onViewClicked'");
        ivDismissView = iv_dismissView;
        iv_dismissView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InterAdPop target = this.target;
        if (target == null) {
            // A second unbind throws, so each binding can be released only once.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so the guard above trips on any later call.
        this.target = null;

        target.ivImg = null;

        ivImgView.setOnClickListener(null);
        ivImgView = null;
        ivDismissView.setOnClickListener(null);
        ivDismissView = null;
    }
}
