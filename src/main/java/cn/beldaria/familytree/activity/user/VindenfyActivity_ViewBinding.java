/*
 * Connects VindenfyActivity's view fields and its Onclick handler to the inflated layout, and
 * undoes all of it in unbind. The constructor looks up each id as a required view of the expected
 * type, so a missing id or a wrong widget class throws at bind time with the field name in the
 * message. update_bt and chose_img also get click listeners that both go to the single Onclick
 * method, which tells them apart by view id. unbind may run only once, and a second call throws
 * IllegalStateException.
 */
package cn.beldaria.familytree.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class VindenfyActivity_ViewBinding implements Unbinder {
    private VindenfyActivity target;

    /**
     * Kept only so unbind can detach the click listeners, since the activity's own fields are
     * nulled separately.
     */
    private View updateBtView;
    private View choseImgView;

    @UiThread
    public VindenfyActivity_ViewBinding(final VindenfyActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.update_bt, "field 'updateBt' and method 'Onclick'");
        target.updateBt = Utils.castView(view, R.id.update_bt, "field 'updateBt'", Button.class);
        updateBtView = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks before calling doClick, so a
        // quick double tap does not reach Onclick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        target.itemCompany = Utils.findRequiredViewAsType(source, R.id.item_company, "field 'itemCompany'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.chose_img, "field 'choseImg' and method 'Onclick'");
        target.choseImg = Utils.castView(view, R.id.chose_img, "field 'choseImg'", ImageView.class);
        choseImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.tv_job = Utils.findRequiredViewAsType(source, R.id.job, "field 'tv_job'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
        target.vipImg = Utils.findRequiredViewAsType(source, R.id.vip_img, "field 'vipImg'", ImageView.class);
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VindenfyActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call fail the null check above.
        this.target = null;

        target.toolbar = null;
        target.updateBt = null;
        target.itemCompany = null;
        target.choseImg = null;
        target.time = null;
        target.tv_job = null;
        target.tvStatus = null;
        target.companyName = null;
        target.vipImg = null;
        target.ivImg = null;

        // The listeners capture target, so detaching them stops the views from keeping the
        // activity reachable.
        updateBtView.setOnClickListener(null);
        updateBtView = null;
        choseImgView.setOnClickListener(null);
        choseImgView = null;
    }
}
