/*
 * Attaches debounced click listeners to ll_invite, ll_poster and iv_cancel, each forwarding to the
 * share window's onViewClicked. It binds no fields, so unbind only clears target and detaches the
 * three listeners.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.familyClan;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class FamilyClanShareWindow_ViewBinding implements Unbinder {
  private FamilyClanShareWindow target;

  /**
   * All three clickable views are stored so unbind can clear their listeners.
   */
  private View inviteView;

  private View posterView;

  private View cancelView;

  @UiThread
  public FamilyClanShareWindow_ViewBinding(final FamilyClanShareWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source does not contain ll_invite, so a layout without it fails
    // at bind time.
    view = Utils.findRequiredView(source, R.id.ll_invite, "method 'onViewClicked'");
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_poster, "method 'onViewClicked'");
    posterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    cancelView = view;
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
    // target is the only marker of a live binding; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching the listeners releases the references they hold to the window.
    inviteView.setOnClickListener(null);
    inviteView = null;
    posterView.setOnClickListener(null);
    posterView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
