/*
 * Binds NewUserActivity's back arrow, prompt text, resend link and verification code view into its
 * fields. Clicks on the back arrow and resend link are routed to onViewClicked. Those two
 * clickable views are also kept privately so unbind can remove their listeners. unbind nulls all
 * four activity fields and throws if called a second time.
 */
package cn.beldaria.familytree.ui.activity.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.other.verificationcodeview.VerificationCodeView;

public class NewUserActivity_ViewBinding implements Unbinder {
  private NewUserActivity target;

  private View viewIvBack;

  private View viewTvGetcode;

  @UiThread
  public NewUserActivity_ViewBinding(final NewUserActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mTv and mCodeview are assigned without listeners, so unbind only nulls them.
    target.mTv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'mTvGetcode' and method 'onViewClicked'");
    target.mTvGetcode = Utils.castView(view, R.id.tv_getcode, "field 'mTvGetcode'", TextView.class);
    viewTvGetcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCodeview = Utils.findRequiredViewAsType(source, R.id.codeview, "field 'mCodeview'", VerificationCodeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewUserActivity target = this.target;
    // The first unbind nulls target, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTv = null;
    target.mTvGetcode = null;
    target.mCodeview = null;

    // Listeners are cleared before the references are dropped, so the views stop referring back to
    // the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvGetcode.setOnClickListener(null);
    viewTvGetcode = null;
  }
}
