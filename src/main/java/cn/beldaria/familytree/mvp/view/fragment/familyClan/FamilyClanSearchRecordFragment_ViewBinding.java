/*
 * Binds FamilyClanSearchRecordFragment to its layout. The constructor finds rv_history into the
 * fragment's field and routes clicks on tv_clear to onViewClicked, and unbind undoes both.
 */
package cn.beldaria.familytree.mvp.view.fragment.familyClan;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class FamilyClanSearchRecordFragment_ViewBinding implements Unbinder {
  private FamilyClanSearchRecordFragment target;

  private View viewClear;

  @UiThread
  public FamilyClanSearchRecordFragment_ViewBinding(final FamilyClanSearchRecordFragment target,
      View source) {
    this.target = target;

    View view;
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClicked'");
    viewClear = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap triggers
    // one clear.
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
    FamilyClanSearchRecordFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHistory = null;

    viewClear.setOnClickListener(null);
    viewClear = null;
  }
}
