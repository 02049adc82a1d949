/*
 * Connects NameHotNewsActivity's seven view fields to the views found by id under the given root,
 * and sends clicks on the back view to onViewClicked. The back view is kept in backView so that
 * unbind can detach its click listener. unbind then clears every field and the target reference,
 * and a second unbind throws.
 */
package cn.beldaria.familytree.mvp.view.activity.bigFamilyClan;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NameHotNewsActivity_ViewBinding implements Unbinder {
    private NameHotNewsActivity target;

    /**
     * Kept so that unbind can remove the click listener set in the constructor.
     */
    private View backView;

    @UiThread
    public NameHotNewsActivity_ViewBinding(NameHotNewsActivity target, View source) {
        this.target = target;
        View view;
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rgShowType = Utils.findRequiredViewAsType(source, R.id.rg_show_type, "field 'rgShowType'", RadioGroup.class);
        target.rvHistoryToday = Utils.findRequiredViewAsType(source, R.id.rv_history_today, "field 'rvHistoryToday'", RecyclerView.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
        target.rbRecommendNews = Utils.findRequiredViewAsType(source, R.id.rb_recommend_news, "field 'rbRecommendNews'", RadioButton.class);
        target.rbSiftNews = Utils.findRequiredViewAsType(source, R.id.rb_sift_news, "field 'rbSiftNews'", RadioButton.class);
        // The lookup is untyped because only a click listener is set on this view; if the id is
        // missing, the quoted text names the method in the error.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        // DebouncingOnClickListener drops a click that follows too closely after one it has just
        // handled, and passes the others to onViewClicked with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NameHotNewsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means any later unbind call hits the check above and throws
        // instead of clearing the fields twice.
        this.target = null;
        target.refreshLayout = null;
        target.tvTitle = null;
        target.rgShowType = null;
        target.rvHistoryToday = null;
        target.llNoData = null;
        target.rbRecommendNews = null;
        target.rbSiftNews = null;

        // The listener is removed before backView is dropped, so the view no longer reaches the
        // activity through the anonymous click handler.
        backView.setOnClickListener(null);
        backView = null;
    }
}
