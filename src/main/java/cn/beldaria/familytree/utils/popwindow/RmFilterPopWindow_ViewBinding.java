/*
 * Connects RmFilterPopWindow to its inflated layout. ButterKnife.bind locates this class by name,
 * and its constructor looks up each bound view, stores it in the popup's fields and routes the
 * five clickable views to the popup's onClick. unbind reverses this by nulling the fields and
 * detaching the listeners, which leaves the popup's view fields null again.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.other.DrawableCenterTextView;
import cn.beldaria.familytree.view.other.SeekBarPressure;

public class RmFilterPopWindow_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which makes a second unbind call throw.
     */
    private RmFilterPopWindow target;

    private View viewAll;
    private View viewMen;
    private View viewWomen;
    private View selectButton;
    private View cancelButton;

    @UiThread
    public RmFilterPopWindow_ViewBinding(final RmFilterPopWindow target, View source) {
        this.target = target;

        // The findRequired calls throw IllegalStateException when the layout lacks the id or the
        // view has another type; the string only names the field in that message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBarPressure.class);
        View view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onClick'");
        target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
        this.viewAll = view;
        // DebouncingOnClickListener ignores further clicks until a reset it posts to the main
        // thread has run, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


        view = Utils.findRequiredView(source, R.id.tv_men, "field 'tvMen' and method 'onClick'");
        target.tvMen = Utils.castView(view, R.id.tv_men, "field 'tvMen'", DrawableCenterTextView.class);
        this.viewMen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_women, "field 'tvWomen' and method 'onClick'");
        target.tvWomen = Utils.castView(view, R.id.tv_women, "field 'tvWomen'", DrawableCenterTextView.class);
        this.viewWomen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // bt_select and iv_cancer have no field in the popup, so only the View is kept here so
        // that unbind can detach its listener.
        this.selectButton = Utils.findRequiredView(source, R.id.bt_select, "method 'onClick'");
        this.selectButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


        this.cancelButton = Utils.findRequiredView(source, R.id.iv_cancer, "method 'onClick'");
        this.cancelButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        RmFilterPopWindow t = this.target;
        // Checked before anything is cleared, so a repeated unbind fails with a clear message
        // instead of reaching the null view fields below.
        if (t == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        t.tvTitle = null;
        t.seekBar = null;
        t.tvAll = null;
        t.tvMen = null;
        t.tvWomen = null;

        this.viewAll.setOnClickListener(null);
        this.viewAll = null;

        this.viewMen.setOnClickListener(null);
        this.viewMen = null;

        this.viewWomen.setOnClickListener(null);
        this.viewWomen = null;

        this.selectButton.setOnClickListener(null);
        this.selectButton = null;

        this.cancelButton.setOnClickListener(null);
        this.cancelButton = null;
    }
}
