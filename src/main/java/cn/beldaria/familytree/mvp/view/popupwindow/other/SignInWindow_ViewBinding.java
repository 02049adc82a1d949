/*
 * Assigns the five view fields of SignInWindow from the inflated layout and nulls them again on
 * unbind. It fails fast when an id is missing or has the wrong type. It sets no click listeners,
 * because SignInWindow attaches its own in its constructor.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class SignInWindow_ViewBinding implements Unbinder {
  private SignInWindow target;

  @UiThread
  public SignInWindow_ViewBinding(SignInWindow target, View source) {
    this.target = target;

    target.ivBgGetCoin = Utils.findRequiredViewAsType(source, R.id.iv_bg_get_coin, "field 'ivBgGetCoin'", ImageView.class);
    target.ivCoin = Utils.findRequiredViewAsType(source, R.id.iv_coin, "field 'ivCoin'", ImageView.class);
    // The field ivGoToSign is bound to the view with id iv_go_to_sign_list. SignInWindow gives
    // this same view its sign-list click listener.
    target.ivGoToSign = Utils.findRequiredViewAsType(source, R.id.iv_go_to_sign_list, "field 'ivGoToSign'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSignReminder = Utils.findRequiredViewAsType(source, R.id.tv_sign_reminder, "field 'tvSignReminder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInWindow target = this.target;
    // The first unbind set target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBgGetCoin = null;
    target.ivCoin = null;
    target.ivGoToSign = null;
    target.tvTitle = null;
    target.tvSignReminder = null;
  }
}
