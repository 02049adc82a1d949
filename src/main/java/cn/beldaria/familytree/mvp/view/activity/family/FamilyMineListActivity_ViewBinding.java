/*
 * Connects FamilyMineListActivity's view fields to views found by id in the given root view, and
 * routes taps on the back and function icons to its onViewClicked. The constructor looks up every
 * view and fails if one is absent or of the wrong type. It stores the two clickable views so
 * unbind can later remove their listeners. Unbind may run only once, and it nulls the target's
 * fields so the activity no longer holds the views.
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

public class FamilyMineListActivity_ViewBinding implements Unbinder
{
    private FamilyMineListActivity target;

    private View ivCreateFamilyView;
    private View ivBackView;

    @UiThread
    public FamilyMineListActivity_ViewBinding(FamilyMineListActivity target, View source)
    {
        this.target = target;

        target.rvFamilyList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvFamilyList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View view;
        // iv_function is both a field and a click target, so it is looked up once as a plain View.
        // That View is then cast for the field, and the same View gets the listener.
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
        target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
        // iv_back has no field on the activity, so ivBackView is the only reference kept to it,
        // and unbind uses that reference.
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
        FamilyMineListActivity target = this.target;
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

        // The listeners capture the constructor's target, not this.target, so detaching them is
        // what actually drops their hold on the activity.
        ivCreateFamilyView.setOnClickListener(null);
        ivCreateFamilyView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
