/*
 * Attaches RemindSkinActivity's refresh layout, grid and root layout from a source view. Clicks on
 * the back and album views are forwarded to onClick through debouncing listeners, and unbind
 * reverses all of this once.
 */
package cn.beldaria.familytree.ui.activity.remind_day;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * @description RemindSkinActivity的包装类
 */
public class RemindSkinActivity_ViewBinding implements Unbinder {
    private RemindSkinActivity target;
    /**
     * Held only so that unbind can remove the listeners.
     */
    private View backView;
    private View albumView;

    @UiThread
    public RemindSkinActivity_ViewBinding(RemindSkinActivity target, View source) {
        this.target = target;
        // Each required lookup throws if the id is missing or the view has another type.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRv'", RecyclerView.class);
        target.mRootVg = Utils.findRequiredViewAsType(source, R.id.root_vg, "field 'mRootVg'", LinearLayout.class);
        // The back and album views have no fields and are looked up only to receive click
        // listeners.
        View view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.album_tv, "method 'onClick'");
        albumView = view;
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
        RemindSkinActivity target = this.target;
        // Clearing target first makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.mRv = null;
        target.mRootVg = null;

        // Detaching the listeners drops their references to the activity.
        backView.setOnClickListener(null);
        backView = null;
        albumView.setOnClickListener(null);
        albumView = null;
    }
}
