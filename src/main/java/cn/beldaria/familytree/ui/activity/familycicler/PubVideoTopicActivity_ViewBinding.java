/*
 * Connects PubVideoTopicActivity to its layout. It assigns the send-to label, text field, add icon
 * and remove icon, and routes clicks on the add, remove, back and publish views to onViewClicked.
 * The activity's view fields are usable only between this constructor and unbind. unbind nulls
 * those fields, detaches every listener and refuses a second call.
 */
package cn.beldaria.familytree.ui.activity.familycicler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class PubVideoTopicActivity_ViewBinding implements Unbinder {
    private PubVideoTopicActivity target;

    /**
     * References kept so unbind can detach listeners from exactly the views it attached them to.
     */
    private View viewTvBack;
    private View viewIvPubAdd;
    private View viewIvRemove;
    private View viewTvPubVideo;

    @UiThread
    public PubVideoTopicActivity_ViewBinding(final PubVideoTopicActivity target, View source) {
        this.target = target;

        View view;
        target.tvSendTo = Utils.findRequiredViewAsType(source, R.id.tv_send_to, "field 'tvSendTo'", TextView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        // The add and remove icons are both a field and a click target. Each view is found once,
        // cast for the field and then given the listener, and castView throws if the view is not
        // an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_pub_add, "field 'ivPubAdd' and method 'onViewClicked'");
        target.ivPubAdd = Utils.castView(view, R.id.iv_pub_add, "field 'ivPubAdd'", ImageView.class);
        viewIvPubAdd = view;
        // The debouncing listener drops further clicks until the first is handled, so quick
        // repeated taps do not open the picker or start publishing twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_remove, "field 'ivRemove' and method 'onViewClicked'");
        target.ivRemove = Utils.castView(view, R.id.iv_remove, "field 'ivRemove'", ImageView.class);
        viewIvRemove = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Back and publish are only click targets and get no field on the activity.
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
        viewTvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pub_video, "method 'onViewClicked'");
        viewTvPubVideo = view;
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
        PubVideoTopicActivity target = this.target;
        // Clearing target before anything else makes a repeated unbind throw rather than null the
        // fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSendTo = null;
        target.etContent = null;
        target.ivPubAdd = null;
        target.ivRemove = null;

        // Detaching the listeners drops the anonymous classes that point back at the activity.
        viewIvPubAdd.setOnClickListener(null);
        viewIvPubAdd = null;
        viewIvRemove.setOnClickListener(null);
        viewIvRemove = null;
        viewTvBack.setOnClickListener(null);
        viewTvBack = null;
        viewTvPubVideo.setOnClickListener(null);
        viewTvPubVideo = null;
    }
}
