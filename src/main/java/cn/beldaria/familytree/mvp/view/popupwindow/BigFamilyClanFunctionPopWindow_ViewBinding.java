/*
 * Attaches a BigFamilyClanFunctionPopWindow to its inflated layout. The join, exit, sign-in and
 * manager entries are stored on the popup's fields and also wired to its onViewClicked. The share
 * entry is only wired for clicks. The message checkbox is only stored, because the popup sets its
 * own change listener. Unbind clears the fields and removes the click listeners added here.
 */
package cn.beldaria.familytree.mvp.view.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class BigFamilyClanFunctionPopWindow_ViewBinding implements Unbinder {
  private BigFamilyClanFunctionPopWindow target;

  /**
   * One reference is kept per clickable entry so that unbind can detach each listener.
   */
  private View viewJoin;

  private View viewExit;

  private View viewSignIn;

  private View viewManager;

  private View viewShare;

  @UiThread
  public BigFamilyClanFunctionPopWindow_ViewBinding(final BigFamilyClanFunctionPopWindow target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_join, "field 'tvJoin' and method 'onViewClicked'");
    // castView checks that the view found for the id is a TextView and fails with the given
    // description if it is not.
    target.tvJoin = Utils.castView(view, R.id.tv_join, "field 'tvJoin'", TextView.class);
    viewJoin = view;
    // Each entry gets its own debouncing listener. All of them forward to the same onViewClicked,
    // which picks the action by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only the view is stored; no click listener is set on the checkbox here.
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'onViewClicked'");
    target.tvExit = Utils.castView(view, R.id.tv_exit, "field 'tvExit'", TextView.class);
    viewExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_in, "field 'tvSignIn' and method 'onViewClicked'");
    target.tvSignIn = Utils.castView(view, R.id.tv_sign_in, "field 'tvSignIn'", TextView.class);
    viewSignIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manager, "field 'tvManager' and method 'onViewClicked'");
    target.tvManager = Utils.castView(view, R.id.tv_manager, "field 'tvManager'", TextView.class);
    viewManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Share has no field on the popup, so only its click wiring is kept.
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    viewShare = view;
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
    BigFamilyClanFunctionPopWindow target = this.target;
    // A second unbind throws, because the target reference is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvJoin = null;
    target.tvMsg = null;
    target.tvExit = null;
    target.tvSignIn = null;
    target.tvManager = null;

    viewJoin.setOnClickListener(null);
    viewJoin = null;
    viewExit.setOnClickListener(null);
    viewExit = null;
    viewSignIn.setOnClickListener(null);
    viewSignIn = null;
    viewManager.setOnClickListener(null);
    viewManager = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
