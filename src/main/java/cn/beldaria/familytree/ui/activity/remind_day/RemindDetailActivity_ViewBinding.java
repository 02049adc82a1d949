/*
 * Attaches RemindDetailActivity's view fields and click handling from a source view. Each field is
 * looked up by id and cast, and the share, back and edit views forward clicks to onViewClick
 * through debouncing listeners. unbind clears the fields and listeners and may run only once.
 */
package cn.beldaria.familytree.ui.activity.remind_day;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

/**
 * @description RemindDetailActivity的包装类
 */
public class RemindDetailActivity_ViewBinding implements Unbinder {
    private RemindDetailActivity target;
    /**
     * Kept only so that unbind can detach the click listeners set here.
     */
    private View shareView;
    private View backView;
    private View rightView;

    @UiThread
    public RemindDetailActivity_ViewBinding(RemindDetailActivity target, View source) {
        this.target = target;
        // A missing id or a view of another type throws here, and the quoted field name goes into
        // the message.
        target.mRootVg = Utils.findRequiredViewAsType(source, R.id.root_vg, "field 'mRootVg'", RelativeLayout.class);
        target.mDayTv = Utils.findRequiredViewAsType(source, R.id.day_tv, "field 'mDayTv'", TextView.class);
        target.mHihtTv = Utils.findRequiredViewAsType(source, R.id.hiht_tv, "field 'mHihtTv'", TextView.class);
        target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
        target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTv'", TextView.class);
        // A single lookup serves both the mShareTv field and its click handler.
        View view = Utils.findRequiredView(source, R.id.share_tv, "field 'mShareTv' and method 'onViewClick'");
        target.mShareTv = Utils.castView(view, R.id.share_tv, "field 'mShareTv'", TextView.class);
        shareView = view;
        // Debouncing drops repeat clicks that arrive before the main thread re-enables clicking,
        // so one tap starts one action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.right_tv, "method 'onViewClick'");
        rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RemindDetailActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootVg = null;
        target.mDayTv = null;
        target.mHihtTv = null;
        target.mNameTv = null;
        target.mTimeTv = null;
        target.mShareTv = null;

        // Removing the listeners drops their references to the activity.
        shareView.setOnClickListener(null);
        shareView = null;
        backView.setOnClickListener(null);
        backView = null;
        rightView.setOnClickListener(null);
        rightView = null;
    }
}
