/*
 * Binds the views of BankCardAddActivity's layout to its fields and sends clicks on the next
 * button, the bank text and the check-bank icon to the activity's single OnClick method. The
 * constructor expects the layout to be in place and must run on the UI thread. unbind reverses
 * every field assignment and detaches the three listeners, and it may succeed only once.
 */
package cn.beldaria.familytree.ui.activity.my.bankcard;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class BankCardAddActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind runs; null marks the bindings as already cleared.
     */
    private BankCardAddActivity target;

    /**
     * The clickable views are kept so unbind can detach their listeners after the activity's
     * fields are nulled. The check-bank icon has no field on the activity, so viewCheckBank is its
     * only reference here.
     */
    private View viewBankNext;
    private View viewBankEdit;
    private View viewCheckBank;

    @UiThread
    public BankCardAddActivity_ViewBinding(BankCardAddActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the id is not in the layout, and the quoted text names the
        // field and method in that error.
        View view = Utils.findRequiredView(source, R.id.bank_next, "field 'bankNext' and method 'OnClick'");
        target.bankNext = Utils.castView(view, R.id.bank_next, "field 'bankNext'", Button.class);
        viewBankNext = view;
        // All three listeners forward to the same OnClick, which has to tell them apart by view
        // id. The debouncing base class drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.toolbar2 = Utils.findRequiredViewAsType(source, R.id.toolbar2, "field 'toolbar2'", Toolbar.class);
        target.userEdit = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userEdit'", TextView.class);
        target.cardnumEdit = Utils.findRequiredViewAsType(source, R.id.cardnum_edit, "field 'cardnumEdit'", EditText.class);
        // The local view is reused for each clickable view, so it has to be saved into its own
        // field before it is reassigned.
        view = Utils.findRequiredView(source, R.id.bank_edit, "field 'bankEdit' and method 'OnClick'");
        target.bankEdit = Utils.castView(view, R.id.bank_edit, "field 'bankEdit'", TextView.class);
        viewBankEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.dotEdit = Utils.findRequiredViewAsType(source, R.id.dot_edit, "field 'dotEdit'", EditText.class);
        // Only the click handler is bound here; no activity field receives this view.
        view = Utils.findRequiredView(source, R.id.iv_check_bank, "method 'OnClick'");
        viewCheckBank = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BankCardAddActivity target = this.target;
        // A second call fails at once instead of touching fields of an activity that may already
        // be gone.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.bankNext = null;
        target.toolbar2 = null;
        target.userEdit = null;
        target.cardnumEdit = null;
        target.bankEdit = null;
        target.dotEdit = null;

        // Each anonymous listener holds the activity, so detaching them lets the activity be
        // released even if these views outlive it.
        viewBankNext.setOnClickListener(null);
        viewBankNext = null;
        viewBankEdit.setOnClickListener(null);
        viewBankEdit = null;
        viewCheckBank.setOnClickListener(null);
        viewCheckBank = null;
    }
}
