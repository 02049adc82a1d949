/*
 * Connects a CustomPopWindow to the views of its inflated layout: it fills the target's OK, cancel
 * and hint text fields and sends clicks on the OK, cancel and root views to the target's onClick.
 * The constructor must run on the UI thread with the inflated view as source, and unbind undoes
 * all of this exactly once.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class CustomPopWindow_ViewBinding implements Unbinder {
  private CustomPopWindow target;

  /**
   * Kept only so unbind can detach the click listeners; the root view has no field on the target,
   * so rootView is its only reference here.
   */
  private View okTvView;
  private View cancleTvView;
  private View rootView;

  @UiThread
  public CustomPopWindow_ViewBinding(final CustomPopWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.lock_pop_ok_tv, "field 'mOkTv' and method 'onClick'");
    target.mOkTv = Utils.castView(view, R.id.lock_pop_ok_tv, "field 'mOkTv'", TextView.class);
    okTvView = view;
    // DebouncingOnClickListener drops a click that comes too soon after the previous one, so a
    // double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lock_pop_cacle_tv, "field 'mCancleTv' and method 'onClick'");
    target.mCancleTv = Utils.castView(view, R.id.lock_pop_cacle_tv, "field 'mCancleTv'", TextView.class);
    cancleTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The hint text only fills a field and gets no click handler.
    target.mHihtTv = Utils.findRequiredViewAsType(source, R.id.hiht_tv, "field 'mHihtTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lock_pop_root, "method 'onClick'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomPopWindow target = this.target;
    // Clearing target first means a second unbind call throws instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOkTv = null;
    target.mCancleTv = null;
    target.mHihtTv = null;

    okTvView.setOnClickListener(null);
    okTvView = null;
    cancleTvView.setOnClickListener(null);
    cancleTvView = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
