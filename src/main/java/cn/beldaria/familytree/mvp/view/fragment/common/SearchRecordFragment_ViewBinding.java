/*
 * Binds SearchRecordFragment's history list, recommendation list and recommendation label to their
 * views by id, and routes taps on R.id.tv_clear to onViewClicked. DebouncingOnClickListener is the
 * ButterKnife listener that drops a second click arriving right after the first. clearView is kept
 * so unbind can remove the click handler as well as null the fields. unbind works once; a second
 * call throws IllegalStateException.
 */
package cn.beldaria.familytree.mvp.view.fragment.common;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class SearchRecordFragment_ViewBinding implements Unbinder {
  private SearchRecordFragment target;

  private View clearView;

  @UiThread
  public SearchRecordFragment_ViewBinding(final SearchRecordFragment target, View source) {
    this.target = target;

    View view;
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    target.rvCommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvCommend'", RecyclerView.class);
    target.tvCommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvCommend'", TextView.class);
    // tv_clear has no field of its own; only its click is bound.
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClicked'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHistory = null;
    target.rvCommend = null;
    target.tvCommend = null;

    // Removing the listener stops the view from holding the handler, and through it the fragment.
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
