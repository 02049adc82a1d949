/*
 * Connects PayProofActivity to its layout. The constructor assigns ivPayProof and routes
 * back-button clicks to click through a debouncing listener. unbind undoes both and may run only
 * once per binding.
 */
package cn.beldaria.familytree.mvp.view.activity.wallet;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class PayProofActivity_ViewBinding implements Unbinder {
    private PayProofActivity activity;
    private View backView;

    @UiThread
    public PayProofActivity_ViewBinding(final PayProofActivity activity, View source) {
        this.activity = activity;

        // findRequiredViewAsType fails with the given description if the id is absent or the view
        // is not an ImageView.
        activity.ivPayProof = Utils.findRequiredViewAsType(source, R.id.iv_pay_proof, "field 'ivPayProof'", ImageView.class);
        backView = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // calls finish once.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.click(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PayProofActivity target = activity;
        // A cleared activity reference marks an earlier unbind, so a second call throws instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.ivPayProof = null;

        // Removing the listener lets the back button stop holding the activity through the
        // anonymous class.
        backView.setOnClickListener(null);
        backView = null;
    }
}
