/*
 * Connects GifActivity's five view fields to the views found by id under the given root, and
 * clears them again on unbind. findRequiredViewAsType looks up each id and casts it to the stated
 * type, and it fails with the quoted field name if the view is missing.
 */
package cn.beldaria.familytree.mvp.view.activity.bigFamilyClan;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.gifView.GifView;

public class GifActivity_ViewBinding implements Unbinder {
    private GifActivity activity;

    @UiThread
    public GifActivity_ViewBinding(GifActivity activity, View view) {
        this.activity = activity;
        activity.ivNameIcon = Utils.findRequiredViewAsType(view, R.id.iv_name_icon, "field 'ivNameIcon'", ImageView.class);
        activity.tvNameSort = Utils.findRequiredViewAsType(view, R.id.tv_name_sort, "field 'tvNameSort'", TextView.class);
        activity.tvNamePopulation = Utils.findRequiredViewAsType(view, R.id.tv_name_population, "field 'tvNamePopulation'", TextView.class);
        activity.llInfo = Utils.findRequiredViewAsType(view, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
        activity.gifView = Utils.findRequiredViewAsType(view, R.id.gif_view, "field 'gifView'", GifView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GifActivity target = this.activity;
        // A second unbind throws, because the first one cleared the stored activity; the reference
        // is dropped before the fields so that the binding no longer holds any view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        target.ivNameIcon = null;
        target.tvNameSort = null;
        target.tvNamePopulation = null;
        target.llInfo = null;
        target.gifView = null;
    }
}
