/*
 * Looks up the poster popup's four views by id and stores them in the target's fields. Routes
 * clicks on rl_main and tv_pay_money to the target's onViewClicked. Required lookups throw at bind
 * time if an id is missing or has the wrong view type. unbind undoes all of this and may run only
 * once.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.familyClan;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class FamilyClanSharePosterWindow_ViewBinding implements Unbinder {
  private FamilyClanSharePosterWindow target;

  /**
   * The clickable views are kept so unbind can remove their listeners later.
   */
  private View rlMainView;

  private View tvPayMoneyView;

  @UiThread
  public FamilyClanSharePosterWindow_ViewBinding(final FamilyClanSharePosterWindow target, View source) {
    this.target = target;

    View view;
    target.ivNameIcon = Utils.findRequiredViewAsType(source, R.id.iv_name_icon, "field 'ivNameIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_main, "method 'onViewClicked'");
    rlMainView = view;
    // ButterKnife's debouncing listener drops extra rapid clicks, so one tap does not trigger
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_money, "method 'onViewClicked'");
    tvPayMoneyView = view;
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
    // A local copy keeps the target reachable, so its fields can still be cleared after
    // this.target is set to null.
    FamilyClanSharePosterWindow target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNameIcon = null;
    target.tvName = null;
    target.ivQrCode = null;
    target.rlContent = null;

    // Removing the listeners stops the views from holding the target through the anonymous
    // listener classes.
    rlMainView.setOnClickListener(null);
    rlMainView = null;
    tvPayMoneyView.setOnClickListener(null);
    tvPayMoneyView = null;
  }
}
