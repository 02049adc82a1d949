/*
 * Binds FamilyOtherListActivity's five view fields by id from the root view, and forwards taps on
 * the back and function icons to its onViewClicked. Lookups fail if a view is missing or of
 * another type. The constructor keeps both clickable views so unbind can strip their listeners.
 * Unbind then nulls the target's fields and throws if it is called a second time.
 */
package cn.beldaria.familytree.mvp.view.activity.family;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FamilyOtherListActivity_ViewBinding implements Unbinder
{
    private FamilyOtherListActivity target;

    private View ivCreateFamilyView;
    private View ivBackView;

    @UiThread
    public FamilyOtherListActivity_ViewBinding(FamilyOtherListActivity target, View source)
    {
        this.target = target;

        target.rvFamilyList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvFamilyList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View view;
        // One lookup serves both the ivCreateFamily field and its click listener, since both use
        // the same id.
        view = Utils.findRequiredView(source, R.id.iv_function, "field 'ivCreateFamily' and method 'onViewClicked'");
        target.ivCreateFamily = Utils.castView(view, R.id.iv_function, "field 'ivCreateFamily'", ImageView.class);
        ivCreateFamilyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        // ivNoData is bound only as a field, so it gets no listener and needs no saved reference.
        target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        // A null target means unbind already ran, and this check makes a repeat call fail loudly
        // rather than touch the cleared views.
        FamilyOtherListActivity target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvFamilyList = null;
        target.refreshLayout = null;
        target.tvTitle = null;
        target.ivCreateFamily = null;
        target.ivNoData = null;

        // Removing the listeners releases the activity they captured, even though the target's
        // fields were already nulled.
        ivCreateFamilyView.setOnClickListener(null);
        ivCreateFamilyView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
