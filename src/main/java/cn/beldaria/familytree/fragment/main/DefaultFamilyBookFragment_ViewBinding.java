/*
 * Connects DefaultFamilyBookFragment's annotated fields and click handler to the views in its
 * layout. The constructor looks up each view by id, casts it and stores it in the target. For the
 * four clickable views it also sets a debouncing listener that forwards to target.onClick, and it
 * keeps those views so unbind can clear their listeners. unbind nulls every bound field and
 * listener and drops the target, so it can run only once.
 */
package cn.beldaria.familytree.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class DefaultFamilyBookFragment_ViewBinding implements Unbinder {
    private DefaultFamilyBookFragment target;

    private View viewFamilyBookText;

    private View viewLlRight;

    private View viewLlLeft;

    private View viewGenealogyBookTxt;

    /**
     * findRequiredView throws if an id is missing from the inflated layout, naming the field in
     * its message; castView throws if the view is of the wrong type.
     */
    @UiThread
    public DefaultFamilyBookFragment_ViewBinding(final DefaultFamilyBookFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.family_book_text, "field 'family_book_text' and method 'onClick'");
        target.family_book_text = Utils.castView(view, R.id.family_book_text, "field 'family_book_text'", TextView.class);
        viewFamilyBookText = view;
        // DebouncingOnClickListener ignores repeat clicks until it re-enables itself on the main
        // thread, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.genealogy_book_txt, "field 'genealogy_book_txt' and method 'onClick'");
        target.genealogy_book_txt = Utils.castView(view, R.id.genealogy_book_txt, "field 'genealogy_book_txt'", TextView.class);
        viewGenealogyBookTxt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // iv_right and mRootLl get no listener, so no view reference is kept for them.
        target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_right, "field 'll_right' and method 'onClick'");
        target.ll_right = Utils.castView(view, R.id.ll_right, "field 'll_right'", LinearLayout.class);
        viewLlRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_left, "field 'll_left' and method 'onClick'");
        target.ll_left = Utils.castView(view, R.id.ll_left, "field 'll_left'", LinearLayout.class);
        viewLlLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mRootLl = Utils.findRequiredViewAsType(source, R.id.home_book_root, "field 'mRootLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DefaultFamilyBookFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of running on fields that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.family_book_text = null;
        target.genealogy_book_txt = null;
        target.iv_right = null;
        target.ll_right = null;
        target.ll_left = null;
        target.mRootLl = null;

        // Removing the listeners drops their captured references to the fragment, so the views no
        // longer keep it alive.
        viewFamilyBookText.setOnClickListener(null);
        viewFamilyBookText = null;
        viewGenealogyBookTxt.setOnClickListener(null);
        viewGenealogyBookTxt = null;
        viewLlRight.setOnClickListener(null);
        viewLlRight = null;
        viewLlLeft.setOnClickListener(null);
        viewLlLeft = null;
    }
}
