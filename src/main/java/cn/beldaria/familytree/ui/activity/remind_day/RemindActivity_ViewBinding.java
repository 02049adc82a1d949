/*
 * Connects the activity's layout views to its fields and routes five clickable views to its
 * onClick, then undoes both on unbind. The constructor finds each view by id and throws if one is
 * missing or of the wrong class. The five click targets are kept in fields so that unbind can
 * detach their listeners. unbind works once: a second call throws because target is already null.
 */
package cn.beldaria.familytree.ui.activity.remind_day;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RemindActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to tell that the bindings are
     * already cleared.
     */
    private RemindActivity target;

    private View titleView;
    private View createView;
    private View backView;
    private View addView;
    private View skinView;

    @UiThread
    public RemindActivity_ViewBinding(RemindActivity target, View source) {
        this.target = target;

        View view;
        // title_tv is both a field and a click target, so it is looked up once, cast to TextView
        // and given the listener.
        view = Utils.findRequiredView(source, R.id.title_tv, "field 'mTitleTv' and method 'onClick'");
        target.mTitleTv = Utils.castView(view, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        titleView = view;
        // DebouncingOnClickListener ignores clicks that arrive before the main thread re-enables
        // it after the previous one, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views used only as fields are found and cast in one call; the description string names
        // the field in the error if the id is missing.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.Ab_Layout, "field 'appBarLayout'", AppBarLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        target.mRootVg = Utils.findRequiredViewAsType(source, R.id.root_vg, "field 'mRootVg'", RelativeLayout.class);
        target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTv'", TextView.class);
        target.mDesTv = Utils.findRequiredViewAsType(source, R.id.des_tv, "field 'mDesTv'", TextView.class);
        target.mDayTv = Utils.findRequiredViewAsType(source, R.id.day_tv, "field 'mDayTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.create_iv, "field 'mCreateIv' and method 'onClick'");
        target.mCreateIv = Utils.castView(view, R.id.create_iv, "field 'mCreateIv'", ImageView.class);
        createView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // back_iv, add_iv and skin_iv bind only a method, so their views are kept just so their
        // listeners can be cleared later.
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_iv, "method 'onClick'");
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.skin_iv, "method 'onClick'");
        skinView = view;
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
        RemindActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields leaves the activity holding no views after unbinding.
        target.mTitleTv = null;
        target.refreshLayout = null;
        target.appBarLayout = null;
        target.mRv = null;
        target.mRootVg = null;
        target.mTimeTv = null;
        target.mDesTv = null;
        target.mDayTv = null;
        target.mCreateIv = null;

        // Each stored click target loses its listener, so it can no longer call into the released
        // activity.
        titleView.setOnClickListener(null);
        titleView = null;
        createView.setOnClickListener(null);
        createView = null;
        backView.setOnClickListener(null);
        backView = null;
        addView.setOnClickListener(null);
        addView = null;
        skinView.setOnClickListener(null);
        skinView = null;
    }
}
