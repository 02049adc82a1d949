/*
 * Connects the pop-up window's views to its fields and its single click handler. The constructor
 * looks up each required view in source and stores the two text views and the linear layout in
 * target fields. It gives four views a debouncing listener that forwards to target.onViewClicked.
 * Those four views are also kept here so that unbind can detach their listeners. unbind may run
 * only once: it clears the target fields and the listeners.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class PubContentSelectPopWindow_ViewBinding implements Unbinder {
    private PubContentSelectPopWindow target;
    private View viewTvPubTopic;
    private View viewTvPubVideo;
    private View viewIbClose;
    private View viewTvReprint;

    @UiThread
    public PubContentSelectPopWindow_ViewBinding(final PubContentSelectPopWindow target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_pub_topic, "field 'tvPubTopic' and method 'onViewClicked'");
        target.tvPubTopic = Utils.castView(view, R.id.tv_pub_topic, "field 'tvPubTopic'", TextView.class);
        viewTvPubTopic = view;
        // The debouncing listener ignores further clicks until its re-enable callback runs on the
        // main thread, so a rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pub_video, "field 'tvPubVideo' and method 'onViewClicked'");
        target.tvPubVideo = Utils.castView(view, R.id.tv_pub_video, "field 'tvPubVideo'", TextView.class);
        viewTvPubVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // llSelectPub only gets a field and no listener, so no view reference is kept for it.
        target.llSelectPub = Utils.findRequiredViewAsType(source, R.id.ll_select_pub, "field 'llSelectPub'", LinearLayout.class);
        // ib_close and tv_reprint have no target field, so the reference stored here is the only
        // handle unbind has for clearing their listeners.
        view = Utils.findRequiredView(source, R.id.ib_close, "method 'onViewClicked'");
        viewIbClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_reprint, "method 'onViewClicked'");
        viewTvReprint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PubContentSelectPopWindow target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPubTopic = null;
        target.tvPubVideo = null;
        target.llSelectPub = null;

        // Removing each listener drops the anonymous listener, which captures target, from views
        // that may outlive the window.
        viewTvPubTopic.setOnClickListener(null);
        viewTvPubTopic = null;
        viewTvPubVideo.setOnClickListener(null);
        viewTvPubVideo = null;
        viewIbClose.setOnClickListener(null);
        viewIbClose = null;
        viewTvReprint.setOnClickListener(null);
        viewTvReprint = null;
    }
}
