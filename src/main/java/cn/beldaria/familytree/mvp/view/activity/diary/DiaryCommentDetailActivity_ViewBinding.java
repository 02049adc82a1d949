/*
 * Binds the activity's reply list and refresh layout by id from the source view, and routes taps
 * on the back icon to onViewClicked through a debouncing listener. unbind reverses both.
 */
package cn.beldaria.familytree.mvp.view.activity.diary;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DiaryCommentDetailActivity_ViewBinding implements Unbinder {
  private DiaryCommentDetailActivity target;

  /**
   * The back icon has no activity field, so it is kept here for unbind to detach its listener.
   */
  private View viewIvBack;

  @UiThread
  public DiaryCommentDetailActivity_ViewBinding(final DiaryCommentDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.rvCommentDetail = Utils.findRequiredViewAsType(source, R.id.rv_comment_detail, "field 'rvCommentDetail'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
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
    DiaryCommentDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCommentDetail = null;
    target.smartRefreshLayout = null;

    // The listener is removed because it holds the activity; then the view reference itself is
    // dropped.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
