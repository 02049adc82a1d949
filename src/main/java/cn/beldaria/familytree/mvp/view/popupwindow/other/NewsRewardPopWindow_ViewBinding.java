/*
 * Binds NewsRewardPopWindow to its inflated layout with ButterKnife. It fills ivAvatar and routes
 * clicks on iv_back, iv_cancel, t_pay_1, t_pay_5 and t_pay_20 to target.onViewClicked. Each
 * clickable view is kept in its own field so unbind can detach its listener. unbind then drops
 * every reference, and a null target marks a binder that was already unbound.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.other;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class NewsRewardPopWindow_ViewBinding implements Unbinder {
    private NewsRewardPopWindow target;

    /**
     * This view field and the four below it are held only so unbind can remove the click listener
     * set on each view.
     */
    private View viewBack;

    private View viewCancel;

    private View viewPay1;

    private View viewPay5;

    private View viewPay20;

    @UiThread
    public NewsRewardPopWindow_ViewBinding(NewsRewardPopWindow target, View source) {
        this.target = target;

        // One local is reused for each lookup; the matching field keeps each reference after the
        // variable moves on.
        View view;
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        // The description string names the bound method in the exception thrown when iv_back is
        // missing from the layout.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        // DebouncingOnClickListener drops a click that arrives while a click from any such
        // listener is still being handled, so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.t_pay_1, "method 'onViewClicked'");
        viewPay1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.t_pay_5, "method 'onViewClicked'");
        viewPay5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.t_pay_20, "method 'onViewClicked'");
        viewPay20 = view;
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
        NewsRewardPopWindow target = this.target;
        // Clearing target first makes a second unbind throw instead of touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAvatar = null;

        // Removing each listener stops a later click from calling into a window whose fields have
        // been nulled.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewPay1.setOnClickListener(null);
        viewPay1 = null;
        viewPay5.setOnClickListener(null);
        viewPay5 = null;
        viewPay20.setOnClickListener(null);
        viewPay20 = null;
    }
}
