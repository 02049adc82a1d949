/*
 * Connects SelectPubTopicTypeActivity to its layout: the constructor fills tvLunarData,
 * tvRemindTxt, rlMorePub and rvPub and puts a debounced click listener on the "more" row, the
 * cancel icon and the simple-topic row, each forwarding to onViewClicked. Grid item taps are not
 * bound here; the activity handles them in onItemClick. The three clickable views are kept so
 * unbind can detach their listeners and null the activity's fields. A second unbind finds target
 * cleared and throws IllegalStateException.
 */
package cn.beldaria.familytree.mvp.view.activity.topic;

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

public class SelectPubTopicTypeActivity_ViewBinding implements Unbinder {
    private SelectPubTopicTypeActivity target;
    private View cancelView;
    private View morePubView;
    private View simpleTopicView;

    @UiThread
    public SelectPubTopicTypeActivity_ViewBinding(final SelectPubTopicTypeActivity target, View source) {
        this.target = target;
        target.tvLunarData = Utils.findRequiredViewAsType(source, R.id.tv_lunar_data, "field 'tvLunarData'", TextView.class);
        target.tvRemindTxt = Utils.findRequiredViewAsType(source, R.id.tv_remind_txt, "field 'tvRemindTxt'", TextView.class);
        // The "more" row is both a field and a click target, so one lookup supplies the cast field
        // and the listener's view.
        View view = Utils.findRequiredView(source, R.id.rl_more_pub, "field 'rlMorePub' and method 'onViewClicked'");
        target.rlMorePub = Utils.castView(view, R.id.rl_more_pub, "field 'rlMorePub'", RelativeLayout.class);
        this.morePubView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The grid is bound as a field only and gets no click listener here.
        target.rvPub = Utils.findRequiredViewAsType(source, R.id.rv_pub, "field 'rvPub'", RecyclerView.class);
        View view2 = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
        this.cancelView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.rl_pub_simple_topic, "method 'onViewClicked'");
        this.simpleTopicView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectPubTopicTypeActivity target = this.target;
        if (target != null) {
            // Clearing target first makes any repeated unbind reach the throw below.
            this.target = null;
            target.tvLunarData = null;
            target.tvRemindTxt = null;
            target.rlMorePub = null;
            target.rvPub = null;
            // Removing each listener drops the view's hold on the activity, which the anonymous
            // listener captured.
            this.morePubView.setOnClickListener(null);
            this.morePubView = null;
            this.cancelView.setOnClickListener(null);
            this.cancelView = null;
            this.simpleTopicView.setOnClickListener(null);
            this.simpleTopicView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
