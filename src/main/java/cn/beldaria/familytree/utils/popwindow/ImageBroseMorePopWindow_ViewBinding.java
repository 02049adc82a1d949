/*
 * Wires an ImageBroseMorePopWindow to its layout. It stores the three option views in the popup's
 * fields and gives each of the six clickable views a listener. Every listener forwards to the
 * popup's one onClick, which tells the views apart by id. Each touched view is kept in a field
 * here so that unbind can remove its listener again.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class ImageBroseMorePopWindow_ViewBinding implements Unbinder {
    private ImageBroseMorePopWindow target;

    private View deleteView;
    private View setFirstView;
    private View shareView;
    private View rootView;
    private View saveView;
    private View cancelView;

    @UiThread
    public ImageBroseMorePopWindow_ViewBinding(ImageBroseMorePopWindow target, View source) {
        this.target = target;

        View view;
        // Throws with a message naming both the field and onClick if the id is missing, and the
        // cast throws if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.pub_src_delete, "field 'mDeleteTv' and method 'onClick'");
        target.mDeleteTv = Utils.castView(view, R.id.pub_src_delete, "field 'mDeleteTv'", TextView.class);
        deleteView = view;
        // DebouncingOnClickListener ignores a second tap that arrives before the main thread has
        // moved on from the first. A fast double tap therefore runs onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pub_src_setfirst, "field 'mSetFirstTv' and method 'onClick'");
        target.mSetFirstTv = Utils.castView(view, R.id.pub_src_setfirst, "field 'mSetFirstTv'", TextView.class);
        setFirstView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pub_src_share, "field 'mShareTv' and method 'onClick'");
        target.mShareTv = Utils.castView(view, R.id.pub_src_share, "field 'mShareTv'", TextView.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The backdrop, save and cancel views are bound only for clicks. The popup keeps no field
        // for them, so the references held here are what unbind uses to detach them.
        view = Utils.findRequiredView(source, R.id.image_pop_root, "method 'onClick'");
        rootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pub_src_save, "method 'onClick'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pub_src_cacel, "method 'onClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Can run only once, because a second call finds target cleared and throws. The first call
     * nulls the popup's three view fields and removes all six listeners, so the views no longer
     * reach the popup through the forwarding listeners.
     */
    @Override
    @CallSuper
    public void unbind() {
        ImageBroseMorePopWindow target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mDeleteTv = null;
        target.mSetFirstTv = null;
        target.mShareTv = null;

        deleteView.setOnClickListener(null);
        deleteView = null;
        setFirstView.setOnClickListener(null);
        setFirstView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        rootView.setOnClickListener(null);
        rootView = null;
        saveView.setOnClickListener(null);
        saveView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
