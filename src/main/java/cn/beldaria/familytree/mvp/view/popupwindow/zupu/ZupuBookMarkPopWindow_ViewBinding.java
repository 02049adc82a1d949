/*
 * Connects ZupuBookMarkPopWindow's annotated fields to views in an inflated layout using
 * ButterKnife: the constructor looks up each required view by id, casts it to the field's type and
 * routes clicks on tv_commit to onViewClicked. unbind reverses this once, nulling the fields and
 * detaching the click listener.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.zupu;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class ZupuBookMarkPopWindow_ViewBinding implements Unbinder {
    private ZupuBookMarkPopWindow target;

    /**
     * Kept so unbind can still remove the click listener from the commit view after the target's
     * field is cleared.
     */
    private View commitView;

    @UiThread
    public ZupuBookMarkPopWindow_ViewBinding(final ZupuBookMarkPopWindow target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
        target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
        target.rvbookMark = Utils.findRequiredViewAsType(source, R.id.rv_book_mark, "field 'rvbookMark'", RecyclerView.class);
        target.rlNoBookMark = Utils.findRequiredViewAsType(source, R.id.rl_no_book_mark, "field 'rlNoBookMark'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZupuBookMarkPopWindow target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCommit = null;
        target.etInput = null;
        target.rvbookMark = null;
        target.rlNoBookMark = null;

        commitView.setOnClickListener(null);
        commitView = null;
    }
}
