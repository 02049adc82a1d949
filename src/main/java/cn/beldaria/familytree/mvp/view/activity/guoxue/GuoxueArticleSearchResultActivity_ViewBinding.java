/*
 * Connects a GuoxueArticleSearchResultActivity to its layout. The constructor finds the
 * RecyclerView and SmartRefreshLayout by id and stores them in the activity's fields. It also
 * sends debounced back-icon clicks to onViewClicked. unbind clears those fields and the click
 * listener, and it can run only once per binding.
 */
package cn.beldaria.familytree.mvp.view.activity.guoxue;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GuoxueArticleSearchResultActivity_ViewBinding implements Unbinder {
    private GuoxueArticleSearchResultActivity target;

    private View backView;

    @UiThread
    public GuoxueArticleSearchResultActivity_ViewBinding(final GuoxueArticleSearchResultActivity target, View view) {
        this.target = target;

        // Each required lookup throws if its id is missing or the view has the wrong type, so the
        // layout must contain rv, refreshLayout and iv_back.
        target.rv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // The back view is kept in a field only so unbind can detach its listener later.
        backView = Utils.findRequiredView(view, R.id.iv_back, "method 'onViewClicked'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GuoxueArticleSearchResultActivity target = this.target;
        // Calling unbind a second time throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.refreshLayout = null;

        // Detaching the listener stops the view from holding the activity through the anonymous
        // class.
        backView.setOnClickListener(null);
        backView = null;
    }
}
