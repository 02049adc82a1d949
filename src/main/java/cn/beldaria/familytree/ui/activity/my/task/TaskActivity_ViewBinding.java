/*
 * Looks up each view TaskActivity needs from a root view by resource id, stores them in the
 * activity's fields, and sends clicks on the sign-in background image and the toolbar back view to
 * the activity's onClick. The constructor does all lookups and wiring at once and must run on the
 * UI thread. unbind undoes it: it clears the fields, detaches both listeners and drops the
 * activity reference. It works only once per binding.
 */
package cn.beldaria.familytree.ui.activity.my.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.other.ObservableScrollView;

public class TaskActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled in unbind; null means the bindings are already cleared.
     */
    private TaskActivity target;

    /**
     * Both click views are kept only so unbind can remove their listeners, because the activity
     * has no field for the back view.
     */
    private View taskSignBgView;
    private View toolbarBackView;

    @UiThread
    public TaskActivity_ViewBinding(TaskActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, and the message names the field that failed.
        target.taskToolbar = Utils.findRequiredViewAsType(source, R.id.task_toolbar, "field 'taskToolbar'", Toolbar.class);
        target.tvSignIn = Utils.findRequiredViewAsType(source, R.id.tv_sign_in, "field 'tvSignIn'", TextView.class);
        target.rvTask = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'rvTask'", RecyclerView.class);
        // This id is both a field and a click target, so it is found once as a plain View and then
        // cast, and the same instance gets the listener.
        view = Utils.findRequiredView(source, R.id.task_sign_bg, "field 'taskSignBg' and method 'onClick'");
        target.taskSignBg = Utils.castView(view, R.id.task_sign_bg, "field 'taskSignBg'", ImageView.class);
        taskSignBgView = view;
        // The debouncing listener ignores a second click that arrives before the first has been
        // handled, so a double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.taskData = Utils.findRequiredViewAsType(source, R.id.task_data, "field 'taskData'", TextView.class);
        target.rgTask = Utils.findRequiredViewAsType(source, R.id.rg_task, "field 'rgTask'", RadioGroup.class);
        target.rbAllTask = Utils.findRequiredViewAsType(source, R.id.rb_all_task, "field 'rbAllTask'", RadioButton.class);
        target.rbNewUserTask = Utils.findRequiredViewAsType(source, R.id.rb_new_user_task, "field 'rbNewUserTask'", RadioButton.class);
        target.rbTodayTask = Utils.findRequiredViewAsType(source, R.id.rb_today_task, "field 'rbTodayTask'", RadioButton.class);
        target.rbAchievementTask = Utils.findRequiredViewAsType(source, R.id.rb_achievement_task, "field 'rbAchievementTask'", RadioButton.class);
        target.myscroll = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'myscroll'", ObservableScrollView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The back view has only a click handler and no field on the activity.
        view = Utils.findRequiredView(source, R.id.toolbar_back_view, "method 'onClick'");
        toolbarBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskActivity target = this.target;
        // A second unbind call fails here instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.taskToolbar = null;
        target.tvSignIn = null;
        target.rvTask = null;
        target.taskSignBg = null;
        target.taskData = null;
        target.rgTask = null;
        target.rbAllTask = null;
        target.rbNewUserTask = null;
        target.rbTodayTask = null;
        target.rbAchievementTask = null;
        target.myscroll = null;
        target.toolbar = null;

        // Removing the listeners drops the anonymous classes' hold on the activity after the
        // activity fields are nulled.
        taskSignBgView.setOnClickListener(null);
        taskSignBgView = null;
        toolbarBackView.setOnClickListener(null);
        toolbarBackView = null;
    }
}
