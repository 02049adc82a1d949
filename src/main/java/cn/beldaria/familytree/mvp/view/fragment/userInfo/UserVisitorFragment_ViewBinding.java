/*
 * Binds the visitor fragment's list, empty-state text, prompt text and reminder layout from an
 * inflated layout, and wires the open-VIP button to the fragment's onViewClicked. unbind()
 * reverses this and may run only once.
 */
package cn.beldaria.familytree.mvp.view.fragment.userInfo;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class UserVisitorFragment_ViewBinding implements Unbinder {
    private UserVisitorFragment target;

    /**
     * Kept so that unbind() can detach the click listener from the button after the target
     * reference is cleared.
     */
    private View openVipView;

    @UiThread
    public UserVisitorFragment_ViewBinding(final UserVisitorFragment target, View source) {
        this.target = target;

        View view;
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
        target.tvTxt = Utils.findRequiredViewAsType(source, R.id.tv_txt, "field 'tvTxt'", TextView.class);
        target.rlVipRemid = Utils.findRequiredViewAsType(source, R.id.rl_vip_remind, "field 'rlVipRemid'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_open_vip, "method 'onViewClicked'");
        openVipView = view;
        // ButterKnife's debouncing listener drops repeat taps that arrive in quick succession, so
        // onViewClicked does not run twice for one burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserVisitorFragment target = this.target;
        // A second unbind() fails here because target was already set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.tvNoData = null;
        target.tvTxt = null;
        target.rlVipRemid = null;

        openVipView.setOnClickListener(null);
        openVipView = null;
    }
}
