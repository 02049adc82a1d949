/*
 * Connects AddRemindActivity to its layout, in ButterKnife's binding form. The constructor looks
 * up each view by id in source, casts it to the field's type and stores it in the activity. It
 * also attaches a DebouncingOnClickListener that forwards to target.onClick on seven views. Those
 * views are kept in fields so unbind can clear the activity's references and detach the listeners;
 * unbind can run once per binding.
 */
package cn.beldaria.familytree.ui.activity.remind_day;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class AddRemindActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private AddRemindActivity target;

    /**
     * Views that received a click listener, kept only so unbind can detach it.
     */
    private View viewTimeRl;
    private View viewSexRl;
    private View viewDeleteTv;
    private View viewTypeRl;
    private View viewTvRight;
    private View viewBackIv;
    private View viewRepeotRl;

    @UiThread
    public AddRemindActivity_ViewBinding(final AddRemindActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView and findRequiredViewAsType throw when the id is missing from source,
        // and the quoted text names the field in the error message. The AsType variant also checks
        // the cast.
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        target.mNameEd = Utils.findRequiredViewAsType(source, R.id.name_ed, "field 'mNameEd'", EditText.class);
        // Views that are both a field and a click target are fetched once and then cast, so the
        // same instance is stored and gets the listener.
        view = Utils.findRequiredView(source, R.id.time_rl, "field 'mTimeRl' and method 'onClick'");
        target.mTimeRl = Utils.castView(view, R.id.time_rl, "field 'mTimeRl'", RelativeLayout.class);
        viewTimeRl = view;
        // The debouncing listener drops rapid repeated clicks before calling onClick, which then
        // switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTypeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'mTypeTv'", TextView.class);
        target.mRootVg = Utils.findRequiredViewAsType(source, R.id.root_vg, "field 'mRootVg'", LinearLayout.class);
        target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTv'", TextView.class);
        target.mJngRl = Utils.findRequiredViewAsType(source, R.id.jng_rl, "field 'mJngRl'", RelativeLayout.class);
        target.mJngView = Utils.findRequiredView(source, R.id.jng_view, "field 'mJngView'");
        view = Utils.findRequiredView(source, R.id.sex_rl, "field 'mSexRl' and method 'onClick'");
        target.mSexRl = Utils.castView(view, R.id.sex_rl, "field 'mSexRl'", RelativeLayout.class);
        viewSexRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mSexView = Utils.findRequiredView(source, R.id.sex_view, "field 'mSexView'");
        target.mJngSwitch = Utils.findRequiredViewAsType(source, R.id.jng_switch, "field 'mJngSwitch'", Switch.class);
        target.mSexTv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'mSexTv'", TextView.class);
        target.zdSwitch = Utils.findRequiredViewAsType(source, R.id.zd_switch, "field 'zdSwitch'", Switch.class);
        target.mRepeatTv = Utils.findRequiredViewAsType(source, R.id.repeat_tv, "field 'mRepeatTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.delete_tv, "field 'mDeleteTv' and method 'onClick'");
        target.mDeleteTv = Utils.castView(view, R.id.delete_tv, "field 'mDeleteTv'", TextView.class);
        viewDeleteTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // back_iv, tv_right, type_rl and repeot_rl are only click targets and are not stored on
        // the activity.
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
        viewBackIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
        viewTvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.type_rl, "method 'onClick'");
        viewTypeRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.repeot_rl, "method 'onClick'");
        viewRepeotRl = view;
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
        AddRemindActivity target = this.target;
        // A second unbind on the same binding throws instead of failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to the views.
        target.mTitleTv = null;
        target.mNameEd = null;
        target.mTimeRl = null;
        target.mTypeTv = null;
        target.mRootVg = null;
        target.mTimeTv = null;
        target.mJngRl = null;
        target.mJngView = null;
        target.mSexRl = null;
        target.mSexView = null;
        target.mJngSwitch = null;
        target.mSexTv = null;
        target.zdSwitch = null;
        target.mRepeatTv = null;
        target.mDeleteTv = null;

        // Removing each listener lets the views stop calling back into the activity.
        viewTimeRl.setOnClickListener(null);
        viewTimeRl = null;
        viewSexRl.setOnClickListener(null);
        viewSexRl = null;
        viewDeleteTv.setOnClickListener(null);
        viewDeleteTv = null;
        viewBackIv.setOnClickListener(null);
        viewBackIv = null;
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
        viewTypeRl.setOnClickListener(null);
        viewTypeRl = null;
        viewRepeotRl.setOnClickListener(null);
        viewRepeotRl = null;
    }
}
