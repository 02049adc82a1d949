/*
 * Binds the detail activity's views and click handlers. The constructor looks up the recycler view
 * and refresh layout by id into the target's fields and routes clicks on the back and start-reply
 * views to onViewClicked through debouncing listeners. unbind reverses this by clearing the fields
 * and detaching the listeners. It can run only once: a second call finds no target and throws.
 */
package cn.beldaria.familytree.mvp.view.activity.topic;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TopicCommentDetailActivity_ViewBinding implements Unbinder {
  private TopicCommentDetailActivity target;

  private View ivBackView;

  private View tvStartReplyView;

  @UiThread
  public TopicCommentDetailActivity_ViewBinding(final TopicCommentDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or has another type; the description string
    // names the field or method in that error.
    target.rvCommentDetail = Utils.findRequiredViewAsType(source, R.id.rv_comment_detail, "field 'rvCommentDetail'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // The view is kept so that unbind can detach its listener.
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_reply, "method 'onViewClicked'");
    tvStartReplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicCommentDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCommentDetail = null;
    target.smartRefreshLayout = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvStartReplyView.setOnClickListener(null);
    tvStartReplyView = null;
  }
}
