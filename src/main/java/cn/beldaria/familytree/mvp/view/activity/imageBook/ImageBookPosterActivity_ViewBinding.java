/*
 * Connects ImageBookPosterActivity's annotated fields and clicks to its layout. The constructor
 * looks up the poster layout, cover image and QR image, and routes the back and confirm buttons to
 * onViewClicked through debouncing listeners. unbind reverses this and may run only once.
 */
package cn.beldaria.familytree.mvp.view.activity.imageBook;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class ImageBookPosterActivity_ViewBinding implements Unbinder {
    private ImageBookPosterActivity target;

    /**
     * The clickable views are kept so that unbind can detach their listeners.
     */
    private View backView;
    private View ensureView;

    @UiThread
    public ImageBookPosterActivity_ViewBinding(ImageBookPosterActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if source lacks the id or, for typed lookups, if the view is
        // of another class.
        target.llPoster = Utils.findRequiredViewAsType(source, R.id.ll_poster, "field 'llPoster'", LinearLayout.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
        target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ensure, "method 'onViewClicked'");
        ensureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageBookPosterActivity target = this.target;
        // target doubles as the bound flag: it is cleared first, so a second unbind throws instead
        // of touching null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llPoster = null;
        target.ivImage = null;
        target.ivQrCode = null;

        backView.setOnClickListener(null);
        backView = null;
        ensureView.setOnClickListener(null);
        ensureView = null;
    }
}
