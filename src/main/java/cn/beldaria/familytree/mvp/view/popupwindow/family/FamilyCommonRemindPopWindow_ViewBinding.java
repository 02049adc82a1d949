/*
 * Binds the reminder popup's title and content text views and its two close controls, as the
 * ButterKnife binding for FamilyCommonRemindPopWindow. Both close controls send debounced clicks
 * to target.onViewClicked. Their views are kept so that unbind can remove the listeners. unbind
 * also nulls the two text fields and throws if it runs twice.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.family;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class FamilyCommonRemindPopWindow_ViewBinding implements Unbinder {
  private FamilyCommonRemindPopWindow target;

  private View viewDismiss;

  private View viewCancel;

  @UiThread
  public FamilyCommonRemindPopWindow_ViewBinding(final FamilyCommonRemindPopWindow target,
      View source) {
    this.target = target;

    View view;
    // These throw if either id is missing from source or is not a TextView, so show cannot meet
    // null fields after a successful bind.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_dismiss, "method 'onViewClicked'");
    viewDismiss = view;
    // A debounced listener means a rapid second tap is dropped, so dismiss is not called twice for
    // one gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    viewCancel = view;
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
    FamilyCommonRemindPopWindow target = this.target;
    // target is nulled on the first call, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;

    // Listeners are removed before the references are dropped, because the fields are the only way
    // to reach those views.
    viewDismiss.setOnClickListener(null);
    viewDismiss = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
