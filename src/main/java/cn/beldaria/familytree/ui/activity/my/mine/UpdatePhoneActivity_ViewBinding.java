/*
 * Binds UpdatePhoneActivity's back image, phone text and next button into its fields and routes
 * clicks on back and next to onViewClicked. unbind reverses this once and throws if called again.
 */
package cn.beldaria.familytree.ui.activity.my.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class UpdatePhoneActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private UpdatePhoneActivity target;
    /**
     * The back and next views are kept so that unbind can remove their listeners.
     */
    private View backView;
    private View nextView;

    @UiThread
    public UpdatePhoneActivity_ViewBinding(final UpdatePhoneActivity updatePhoneActivity, View view) {
        // A missing id or wrong view type makes each required lookup throw with its description,
        // so the layout must contain iv_back, tv_phone and btn_next with these types.
        this.target = updatePhoneActivity;
        View back = Utils.findRequiredView(view, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        updatePhoneActivity.mIvBack = Utils.castView(back, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        this.backView = back;
        // The debouncing listener ignores a click that arrives before the previous one has
        // finished dispatching.
        back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                updatePhoneActivity.onViewClicked(view2);
            }
        });
        updatePhoneActivity.mTvPhone = Utils.findRequiredViewAsType(view, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        View next = Utils.findRequiredView(view, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
        updatePhoneActivity.mBtnNext = Utils.castView(next, R.id.btn_next, "field 'mBtnNext'", Button.class);
        this.nextView = next;
        next.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                updatePhoneActivity.onViewClicked(view2);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdatePhoneActivity updatePhoneActivity = this.target;
        if (updatePhoneActivity != null) {
            // Target is nulled first, so a repeated call goes to the exception below.
            this.target = null;
            updatePhoneActivity.mIvBack = null;
            updatePhoneActivity.mTvPhone = null;
            updatePhoneActivity.mBtnNext = null;
            // Removing the listeners keeps these views from calling back into an unbound activity.
            this.backView.setOnClickListener(null);
            this.backView = null;
            this.nextView.setOnClickListener(null);
            this.nextView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
