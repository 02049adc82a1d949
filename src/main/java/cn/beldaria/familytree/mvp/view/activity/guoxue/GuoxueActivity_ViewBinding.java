/*
 * Connects a GuoxueActivity to its inflated layout. The constructor finds the radio group and the
 * back icon in the given root view, puts the group into the activity field, and routes debounced
 * back clicks to onViewClicked. unbind undoes this and can run only once per binding.
 */
package cn.beldaria.familytree.mvp.view.activity.guoxue;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class GuoxueActivity_ViewBinding implements Unbinder {
    private GuoxueActivity target;

    private View backView;

    @UiThread
    public GuoxueActivity_ViewBinding(final GuoxueActivity target, View view) {
        this.target = target;

        // The required lookup throws if the id is missing or the view is not a RadioGroup.
        target.rgGuoxue = Utils.findRequiredViewAsType(view, R.id.rg_guoxue, "field 'rgGuoxue'", RadioGroup.class);
        backView = Utils.findRequiredView(view, R.id.iv_back, "method 'onViewClicked'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GuoxueActivity target = this.target;
        // A second unbind fails here because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rgGuoxue = null;

        // Removing the listener drops the anonymous listener's hold on the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
