/*
 * Binds the clan function popup's views and click handlers by id, as the ButterKnife binding for
 * BigFamilyClanFunctionPopWindow. The constructor looks up each required view in source and
 * assigns the target's fields. It routes clicks on the five action views through debouncing
 * listeners to target.onViewClicked. The clickable views are kept in fields so that unbind can
 * detach their listeners. unbind clears the target's view fields and may run only once.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.family;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class BigFamilyClanFunctionPopWindow_ViewBinding implements Unbinder {
  private BigFamilyClanFunctionPopWindow target;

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
    // findRequiredView throws if the id is absent from source; the description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.tv_join, "field 'tvJoin' and method 'onViewClicked'");
    target.tvJoin = Utils.castView(view, R.id.tv_join, "field 'tvJoin'", TextView.class);
    viewJoin = view;
    // DebouncingOnClickListener drops clicks on any debounced view until a re-enable posted to the
    // main thread runs, so a fast double tap yields a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvMsg gets no click listener here; its checked-change listener is set in the popup's
    // constructor.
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
    // tv_share has no field on the target, so only its view is kept here, for unbind.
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
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The target's view fields are nulled so the popup no longer holds the inflated views.
    target.tvJoin = null;
    target.tvMsg = null;
    target.tvExit = null;
    target.tvSignIn = null;
    target.tvManager = null;

    // Only the click listeners set in this constructor are removed; the checked-change listener on
    // tvMsg is left as it is.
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
