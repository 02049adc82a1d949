/*
 * Connects the education-editing activity's layout to its fields and sends clicks on six views to
 * the activity's single Onclick method, which gets the clicked view as its argument. The
 * constructor finds each required view by id in source and assigns it to the target's field. For
 * the clickable views it also keeps a private reference. unbind reverses all of this. It may run
 * only once, because the first call clears target and a second call then throws
 * IllegalStateException.
 */
package cn.beldaria.familytree.mvp.view.activity.userInfo;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.friend.FriendTitleView;

public class UserEduModifyActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; its null state is what detects a second
     * unbind.
     */
    private UserEduModifyActivity target;

    /**
     * These six fields hold the clickable views so that unbind can detach their listeners; the
     * save and back views have no field on the activity, so this is the only reference kept to
     * them.
     */
    private View viewEducationalBackground;
    private View viewStartTime;
    private View viewEndTime;
    private View viewDeleteBt;
    private View viewSaveBt;
    private View viewBack;

    @UiThread
    public UserEduModifyActivity_ViewBinding(UserEduModifyActivity target, View source) {
        this.target = target;

        target.etProfession = Utils.findRequiredViewAsType(source, R.id.et_profession, "field 'etProfession'", EditText.class);
        // findRequiredView throws with this description when the id is missing from source, so the
        // layout must contain every id looked up here.
        View view = Utils.findRequiredView(source, R.id.tv_educational_background, "field 'tvEducationalBackground' and method 'Onclick'");
        target.tvEducationalBackground = Utils.castView(view, R.id.tv_educational_background, "field 'tvEducationalBackground'", TextView.class);
        viewEducationalBackground = view;
        // The debouncing listener filters out rapid repeated clicks before forwarding to doClick,
        // and every clickable view funnels into the same target.Onclick(v).
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        // The local view variable is reused for each clickable view, so each value is stored in
        // its own field before the variable is reassigned.
        view = Utils.findRequiredView(source, R.id.start_time, "field 'startTime' and method 'Onclick'");
        target.startTime = Utils.castView(view, R.id.start_time, "field 'startTime'", TextView.class);
        viewStartTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.end_time, "field 'endTime' and method 'Onclick'");
        target.endTime = Utils.castView(view, R.id.end_time, "field 'endTime'", TextView.class);
        viewEndTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        // nameEdit, tvTitle and rlProfession get no listener, so unbind only nulls them.
        target.nameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'nameEdit'", AutoCompleteTextView.class);
        view = Utils.findRequiredView(source, R.id.delete_bt, "field 'deleteBt' and method 'Onclick'");
        target.deleteBt = Utils.castView(view, R.id.delete_bt, "field 'deleteBt'", Button.class);
        viewDeleteBt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", FriendTitleView.class);
        target.rlProfession = Utils.findRequiredViewAsType(source, R.id.rl_profession, "field 'rlProfession'", RelativeLayout.class);
        // These two views are bound only for their clicks and are never stored on the activity.
        view = Utils.findRequiredView(source, R.id.save_bt, "method 'Onclick'");
        viewSaveBt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'Onclick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        UserEduModifyActivity target = this.target;
        // target is copied to a local first so the activity's fields can still be cleared after
        // this.target is set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from reaching the views after unbind.
        target.etProfession = null;
        target.tvEducationalBackground = null;
        target.startTime = null;
        target.endTime = null;
        target.nameEdit = null;
        target.deleteBt = null;
        target.tvTitle = null;
        target.rlProfession = null;

        // Each listener captured the activity, so it is removed before the reference is dropped;
        // otherwise the view tree would keep the activity reachable.
        viewEducationalBackground.setOnClickListener(null);
        viewEducationalBackground = null;
        viewStartTime.setOnClickListener(null);
        viewStartTime = null;
        viewEndTime.setOnClickListener(null);
        viewEndTime = null;
        viewDeleteBt.setOnClickListener(null);
        viewDeleteBt = null;
        viewSaveBt.setOnClickListener(null);
        viewSaveBt = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
