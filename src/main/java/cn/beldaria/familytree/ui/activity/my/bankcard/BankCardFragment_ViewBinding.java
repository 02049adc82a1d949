/*
 * Attaches BankCardFragment's six view fields to views in its inflated layout and sends clicks on
 * the cancel icon and the OK text to the fragment's onClick. It is created through
 * ButterKnife.bind in onCreateView, which supplies the inflated root as source. unbind, called
 * from onDestroyView, nulls the fields and detaches both listeners. It throws if the bindings were
 * already cleared.
 */
package cn.beldaria.familytree.ui.activity.my.bankcard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class BankCardFragment_ViewBinding implements Unbinder {
    private BankCardFragment target;

    /**
     * Kept so unbind can remove their listeners after the fragment's fields are nulled.
     */
    private View viewPopCancel;
    private View viewPopOk;

    @UiThread
    public BankCardFragment_ViewBinding(BankCardFragment target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing, and the quoted description names the field
        // and method in that error.
        View view = Utils.findRequiredView(source, R.id.rz_pop_cacle_iv, "field 'rzPopCacleIv' and method 'onClick'");
        target.rzPopCacleIv = Utils.castView(view, R.id.rz_pop_cacle_iv, "field 'rzPopCacleIv'", ImageView.class);
        viewPopCancel = view;
        // Both listeners forward to onClick, which switches on the view id. The debouncing base
        // class drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rz_pop_ok_tv, "field 'rzPopOkTv' and method 'onClick'");
        target.rzPopOkTv = Utils.castView(view, R.id.rz_pop_ok_tv, "field 'rzPopOkTv'", TextView.class);
        viewPopOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Display-only views are looked up and cast in one step and get no listener.
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.cardNum = Utils.findRequiredViewAsType(source, R.id.card_num, "field 'cardNum'", TextView.class);
        target.cardType = Utils.findRequiredViewAsType(source, R.id.card_type, "field 'cardType'", TextView.class);
        target.dotName = Utils.findRequiredViewAsType(source, R.id.dot_name, "field 'dotName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BankCardFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so a repeated unbind reaches the exception above.
        this.target = null;

        target.rzPopCacleIv = null;
        target.rzPopOkTv = null;
        target.userName = null;
        target.cardNum = null;
        target.cardType = null;
        target.dotName = null;

        // Detaching the listeners drops their reference to the fragment, so it can be released
        // while the views still exist.
        viewPopCancel.setOnClickListener(null);
        viewPopCancel = null;
        viewPopOk.setOnClickListener(null);
        viewPopOk = null;
    }
}
