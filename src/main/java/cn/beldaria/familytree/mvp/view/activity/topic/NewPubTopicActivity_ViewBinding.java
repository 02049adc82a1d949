/*
 * Binds NewPubTopicActivity's annotated views and click handlers to a root view and releases them
 * again. The constructor looks up the title, publish button, title field and content list, and
 * sends clicks on the publish and back views to onViewClicked; unbind clears those fields and
 * listeners.
 */
package cn.beldaria.familytree.mvp.view.activity.topic;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class NewPubTopicActivity_ViewBinding implements Unbinder {
    private NewPubTopicActivity target;

    private View viewTvPub;
    private View viewIvBack;

    @UiThread
    public NewPubTopicActivity_ViewBinding(final NewPubTopicActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_pub, "field 'tvPub' and method 'onViewClicked'");
        target.tvPub = Utils.castView(view, R.id.tv_pub, "field 'tvPub'", TextView.class);
        viewTvPub = view;
        // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etPubTitle = Utils.findRequiredViewAsType(source, R.id.et_pub_title, "field 'etPubTitle'", EditText.class);
        target.rvPubContent = Utils.findRequiredViewAsType(source, R.id.rv_pub_content, "field 'rvPubContent'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        // The back view has no field in the activity, so only its listener is kept here for later
        // removal.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewPubTopicActivity target = this.target;
        // A second unbind call throws, since the target reference is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvPub = null;
        target.etPubTitle = null;
        target.rvPubContent = null;

        // Removing the listeners drops their references to the activity.
        viewTvPub.setOnClickListener(null);
        viewTvPub = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
