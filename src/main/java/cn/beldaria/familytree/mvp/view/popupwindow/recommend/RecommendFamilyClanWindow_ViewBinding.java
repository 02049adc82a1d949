/*
 * Connects RecommendFamilyClanWindow to its inflated layout in the ButterKnife style. The
 * constructor finds each required view in source, stores it in the window's fields, and routes the
 * dismiss, reject and receive buttons through debouncing click listeners to onViewClicked. It
 * keeps those three buttons so unbind can remove their listeners. unbind then clears the window's
 * view fields and can run only once.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.recommend;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class RecommendFamilyClanWindow_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null target means the bindings are already cleared.
     */
    private RecommendFamilyClanWindow target;

    private View dismissView;
    private View rejectView;
    private View receiveView;

    @UiThread
    public RecommendFamilyClanWindow_ViewBinding(final RecommendFamilyClanWindow target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, and the quoted text names the field in that error.
        target.fav = Utils.findRequiredViewAsType(source, R.id.fav, "field 'fav'", ImageView.class);
        target.tvRemindText = Utils.findRequiredViewAsType(source, R.id.tv_remind_text, "field 'tvRemindText'", TextView.class);
        target.rlAvatars = Utils.findRequiredViewAsType(source, R.id.rl_avatars, "field 'rlAvatars'", RelativeLayout.class);
        target.tvVisiCountToday = Utils.findRequiredViewAsType(source, R.id.tv_visit_count_today, "field 'tvVisiCountToday'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_dismiss, "method 'onViewClicked'");
        dismissView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // does not dismiss twice or send two join requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_reject, "method 'onViewClicked'");
        rejectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_receive, "method 'onViewClicked'");
        receiveView = view;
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
        RecommendFamilyClanWindow target = this.target;
        // A second unbind call fails here instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fav = null;
        target.tvRemindText = null;
        target.rlAvatars = null;
        target.tvVisiCountToday = null;

        // Listeners are removed before the references are dropped, so the buttons no longer point
        // back at the window.
        dismissView.setOnClickListener(null);
        dismissView = null;
        rejectView.setOnClickListener(null);
        rejectView = null;
        receiveView.setOnClickListener(null);
        receiveView = null;
    }
}
