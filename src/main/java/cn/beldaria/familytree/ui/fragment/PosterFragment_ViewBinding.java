/*
 * Binds the poster screen's views to the fields of a PosterFragment and routes taps on the save
 * button to its onViewClicked. The constructor looks up each required view under source by id,
 * casts it to the field's type and assigns it, then attaches a debouncing click listener to the
 * save view. unbind reverses this by nulling every field and detaching that listener, and it may
 * run only once per binding, since a second call throws.
 */
package cn.beldaria.familytree.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class PosterFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private PosterFragment target;

    /**
     * Kept only so unbind can detach the click listener from the same view it was attached to.
     */
    private View viewSavePoster;

    @UiThread
    public PosterFragment_ViewBinding(final PosterFragment target, View source) {
        this.target = target;

        View view;
        target.tvZupuNumber = Utils.findRequiredViewAsType(source, R.id.tv_zupu_number, "field 'tvZupuNumber'", TextView.class);
        target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
        target.rlPoster = Utils.findRequiredViewAsType(source, R.id.rl_poster, "field 'rlPoster'", RelativeLayout.class);
        target.rvVipList = Utils.findRequiredViewAsType(source, R.id.rv_vip_list, "field 'rvVipList'", RecyclerView.class);
        target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
        // The description string names the handler method, and it is the text reported if the view
        // is absent.
        view = Utils.findRequiredView(source, R.id.tv_save_poster, "method 'onViewClicked'");
        viewSavePoster = view;
        // DebouncingOnClickListener drops taps that arrive in quick succession, so rapid taps do
        // not call onViewClicked several times.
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
        PosterFragment target = this.target;
        // Guards against a second unbind after the fields have already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvZupuNumber = null;
        target.ivQrCode = null;
        target.rlPoster = null;
        target.rvVipList = null;
        target.nsv = null;

        // Clearing the listener stops the view from holding the anonymous class, which captures
        // target.
        viewSavePoster.setOnClickListener(null);
        viewSavePoster = null;
    }
}
