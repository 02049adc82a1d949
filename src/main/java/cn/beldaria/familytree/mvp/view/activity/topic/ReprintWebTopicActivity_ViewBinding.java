/*
 * Connects ReprintWebTopicActivity to its layout: the constructor fills the activity's etUrl and
 * tvContentRemind fields and puts a debounced click listener on the hint, back, how-to and confirm
 * views, each forwarding to onViewClicked. The four clickable views are kept in fields so unbind
 * can take their listeners off and null the activity's fields. unbind clears target first, so a
 * second call throws IllegalStateException. The quoted descriptions name the field or method a
 * lookup serves and appear in the error raised when a required view is absent.
 */
package cn.beldaria.familytree.mvp.view.activity.topic;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class ReprintWebTopicActivity_ViewBinding implements Unbinder {
    private ReprintWebTopicActivity target;
    private View backView;
    private View ensureView;
    private View contentRemindView;
    private View howToGetView;

    @UiThread
    public ReprintWebTopicActivity_ViewBinding(final ReprintWebTopicActivity target, View source) {
        this.target = target;
        target.etUrl = Utils.findRequiredViewAsType(source, R.id.et_url, "field 'etUrl'", EditText.class);
        // The hint is both a field and a click target, so it is looked up once and the same View
        // is cast for the field and given the listener.
        View view = Utils.findRequiredView(source, R.id.tv_content_remind, "field 'tvContentRemind' and method 'onViewClicked'");
        target.tvContentRemind = Utils.castView(view, R.id.tv_content_remind, "field 'tvContentRemind'", TextView.class);
        this.contentRemindView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before doClick forwards to the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        this.backView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.tv_how_to_get, "method 'onViewClicked'");
        this.howToGetView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.tv_ensure, "method 'onViewClicked'");
        this.ensureView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so target can be cleared before the fields are reset.
        ReprintWebTopicActivity target = this.target;
        if (target != null) {
            // Clearing target first makes any later unbind reach the throw below.
            this.target = null;
            target.etUrl = null;
            target.tvContentRemind = null;
            // Each anonymous listener captures the activity, so removing it drops the view's
            // reference to the activity.
            this.contentRemindView.setOnClickListener(null);
            this.contentRemindView = null;
            this.backView.setOnClickListener(null);
            this.backView = null;
            this.howToGetView.setOnClickListener(null);
            this.howToGetView = null;
            this.ensureView.setOnClickListener(null);
            this.ensureView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
