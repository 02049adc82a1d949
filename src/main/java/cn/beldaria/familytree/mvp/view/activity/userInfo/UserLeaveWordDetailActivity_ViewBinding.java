/*
 * Connects the reply list and refresh layout of the leave-word detail activity to its fields.
 * Clicks on the back icon and on the start-reply text go to onViewClicked, which tells them apart
 * by view id. Both clickable views are kept here only so that unbind can detach their listeners.
 * unbind also nulls the activity's fields and throws IllegalStateException if it is called a
 * second time.
 */
package cn.beldaria.familytree.mvp.view.activity.userInfo;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserLeaveWordDetailActivity_ViewBinding implements Unbinder {
    private UserLeaveWordDetailActivity target;

    private View viewBack;
    private View viewStartReply;

    @UiThread
    public UserLeaveWordDetailActivity_ViewBinding(UserLeaveWordDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws with the given description if the id is missing from source.
        target.rvCommentDetail = Utils.findRequiredViewAsType(source, R.id.rv_comment_detail, "field 'rvCommentDetail'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        View view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_start_reply, "method 'onViewClicked'");
        viewStartReply = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        UserLeaveWordDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvCommentDetail = null;
        target.smartRefreshLayout = null;

        // The listeners captured the activity, so they are removed before the references are
        // dropped.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewStartReply.setOnClickListener(null);
        viewStartReply = null;
    }
}
