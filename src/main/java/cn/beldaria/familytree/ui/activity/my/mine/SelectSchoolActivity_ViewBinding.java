/*
 * Binds SelectSchoolActivity to its layout. The constructor fills the activity's view fields and
 * hooks the clear icon, the back view and the OK text so that each click reaches onViewClicked,
 * which tells them apart by id. Only those three clickable views are kept here, so that unbind can
 * detach their listeners. unbind also nulls the activity's fields and may be called only once.
 */
package cn.beldaria.familytree.ui.activity.my.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectSchoolActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; a null value marks the bindings as already cleared.
     */
    private SelectSchoolActivity target;
    /**
     * Kept only so that unbind can remove the listener.
     */
    private View clearView;
    private View backView;
    private View okView;

    @UiThread
    public SelectSchoolActivity_ViewBinding(final SelectSchoolActivity selectSchoolActivity, View view) {
        this.target = selectSchoolActivity;
        selectSchoolActivity.mTitleTv = Utils.findRequiredViewAsType(view, R.id.toolbar_name, "field 'mTitleTv'", TextView.class);
        selectSchoolActivity.mSelectEd = Utils.findRequiredViewAsType(view, R.id.selectschool_ed, "field 'mSelectEd'", EditText.class);
        // The clear icon is both the activity's mClearIv field and a click target, so one lookup
        // serves both.
        View clear = Utils.findRequiredView(view, R.id.selectschool_clear_iv, "field 'mClearIv' and method 'onViewClicked'");
        selectSchoolActivity.mClearIv = Utils.castView(clear, R.id.selectschool_clear_iv, "field 'mClearIv'", ImageView.class);
        this.clearView = clear;
        clear.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                selectSchoolActivity.onViewClicked(view2);
            }
        });
        selectSchoolActivity.mList = Utils.findRequiredViewAsType(view, R.id.selectschool_list, "field 'mList'", ListView.class);
        selectSchoolActivity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        selectSchoolActivity.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // Back and OK have no activity field; this binding holds the only reference to them.
        View back = Utils.findRequiredView(view, R.id.toolbar_back_view, "method 'onViewClicked'");
        this.backView = back;
        back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                selectSchoolActivity.onViewClicked(view2);
            }
        });
        View ok = Utils.findRequiredView(view, R.id.selectschool_ok_tv, "method 'onViewClicked'");
        this.okView = ok;
        ok.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                selectSchoolActivity.onViewClicked(view2);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectSchoolActivity selectSchoolActivity = this.target;
        if (selectSchoolActivity != null) {
            // Clearing target first makes a second call fall through to the exception.
            this.target = null;
            selectSchoolActivity.mTitleTv = null;
            selectSchoolActivity.mSelectEd = null;
            selectSchoolActivity.mClearIv = null;
            selectSchoolActivity.mList = null;
            selectSchoolActivity.tvTitle = null;
            selectSchoolActivity.refreshLayout = null;
            // Detaching the listeners stops these views from calling onViewClicked on an activity
            // that has been unbound.
            this.clearView.setOnClickListener(null);
            this.clearView = null;
            this.backView.setOnClickListener(null);
            this.backView = null;
            this.okView.setOnClickListener(null);
            this.okView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
