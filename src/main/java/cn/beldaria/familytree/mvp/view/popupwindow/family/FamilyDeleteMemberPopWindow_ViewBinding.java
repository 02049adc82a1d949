/*
 * Binds the delete-member popup's title and content views and its three controls, as the
 * ButterKnife binding for FamilyDeleteMemberPopWindow. Each control sends debounced clicks to
 * target.onViewClicked, which decides by view id whether to confirm. The control views are kept so
 * that unbind can detach their listeners. unbind nulls the text fields and throws if it is called
 * twice.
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

public class FamilyDeleteMemberPopWindow_ViewBinding implements Unbinder {
  private FamilyDeleteMemberPopWindow target;

  private View viewDismiss;

  private View viewCancel;

  private View viewEnsure;

  @UiThread
  public FamilyDeleteMemberPopWindow_ViewBinding(final FamilyDeleteMemberPopWindow target,
      View source) {
    this.target = target;

    View view;
    // Both text views are required; a missing id or a wrong view type throws here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The dismiss, cancel and ensure views have no fields on the target and are looked up only to
    // attach click handling.
    view = Utils.findRequiredView(source, R.id.tv_dismiss, "method 'onViewClicked'");
    viewDismiss = view;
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
    view = Utils.findRequiredView(source, R.id.tv_ensure, "method 'onViewClicked'");
    viewEnsure = view;
    // With debouncing on the ensure control, a rapid double tap calls onConfirm at most once.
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
    FamilyDeleteMemberPopWindow target = this.target;
    // The first call nulls target, so a second call throws here instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;

    // Listeners are cleared before each reference is dropped, because the field is the only handle
    // on that view.
    viewDismiss.setOnClickListener(null);
    viewDismiss = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewEnsure.setOnClickListener(null);
    viewEnsure = null;
  }
}
