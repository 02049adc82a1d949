/*
 * Links an InputSingleMsgPopWindow to its layout. The title and text views are looked up and
 * stored, and the cancel, OK and clear views each get a debouncing listener that forwards to the
 * popup's onClick. Those three views are kept here so that unbind can remove their listeners.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class InputSingleMsgPopWindow_ViewBinding implements Unbinder {
    private InputSingleMsgPopWindow target;

    private View cancelBtn;
    private View okBtn;
    private View clearBtn;

    @UiThread
    public InputSingleMsgPopWindow_ViewBinding(InputSingleMsgPopWindow target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type throws here, naming the field, instead of
        // failing later when the field is first used.
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        target.mEd = Utils.findRequiredViewAsType(source, R.id.ed, "field 'mEd'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.cancle_btn, "method 'onClick'");
        cancelBtn = view;
        // The debounce drops a second tap that lands before the main thread has moved on. A quick
        // double tap on OK therefore hands the text to the listener only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ok_btn, "method 'onClick'");
        okBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.clear_iv, "method 'onClick'");
        clearBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Throws if called a second time. Otherwise it clears both view fields and removes the three
     * listeners.
     */
    @Override
    @CallSuper
    public void unbind() {
        InputSingleMsgPopWindow target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleTv = null;
        target.mEd = null;

        cancelBtn.setOnClickListener(null);
        cancelBtn = null;
        okBtn.setOnClickListener(null);
        okBtn = null;
        clearBtn.setOnClickListener(null);
        clearBtn = null;
    }
}
