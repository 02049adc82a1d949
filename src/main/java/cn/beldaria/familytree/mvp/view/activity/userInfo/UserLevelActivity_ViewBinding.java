/*
 * Connects the seven display views of the level activity to its fields and forwards clicks on the
 * back icon to onViewClicked. Each lookup fails with the given description if its id is missing or
 * the view has a different type. Only the back icon is kept in a private field, and only so that
 * unbind can remove its listener. unbind nulls every bound field and throws IllegalStateException
 * on a second call, because the first call clears target.
 */
package cn.beldaria.familytree.mvp.view.activity.userInfo;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class UserLevelActivity_ViewBinding implements Unbinder {
    private UserLevelActivity target;

    private View viewBack;

    @UiThread
    public UserLevelActivity_ViewBinding(UserLevelActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
        target.tvLevelSpeed = Utils.findRequiredViewAsType(source, R.id.tv_level_speed, "field 'tvLevelSpeed'", TextView.class);
        target.pbLevel = Utils.findRequiredViewAsType(source, R.id.pb_level, "field 'pbLevel'", ProgressBar.class);
        target.tvExp = Utils.findRequiredViewAsType(source, R.id.tv_exp, "field 'tvExp'", TextView.class);
        target.rvLevelUp = Utils.findRequiredViewAsType(source, R.id.rv_level_up, "field 'rvLevelUp'", RecyclerView.class);
        target.rvTaskRecord = Utils.findRequiredViewAsType(source, R.id.rv_task_record, "field 'rvTaskRecord'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // onViewClicked takes no argument, so the clicked view v is not passed on.
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        UserLevelActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvLevel = null;
        target.tvLevelSpeed = null;
        target.pbLevel = null;
        target.tvExp = null;
        target.rvLevelUp = null;
        target.rvTaskRecord = null;

        // The listener captured the activity, so it is detached before the reference is dropped.
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
