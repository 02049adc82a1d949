/*
 * Connects AboutCompanyActivity's layout to its fields and its click handler. The constructor
 * looks up each required view in source, assigns rlContractUs, versionName and toolbar, and
 * installs a debouncing listener on nine rows that forwards every tap to target.onClick. Each
 * clickable view is also kept in a field of its own so unbind can detach its listener later.
 * unbind clears the activity's fields and every listener, and it may run only once.
 */
package cn.beldaria.familytree.ui.activity.my.aboutcompany;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class AboutCompanyActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private AboutCompanyActivity target;

  private View contractUsView;

  private View userIntroView;

  private View tousuUsView;

  private View checkUpdateView;

  private View userProxyView;

  private View yszcView;

  private View qxglView;

  private View gxhglView;

  private View historyVersionView;

  @UiThread
  public AboutCompanyActivity_ViewBinding(final AboutCompanyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.rl_contract_us, "field 'rlContractUs' and method 'onClick'");
    // rl_contract_us is both a LinearLayout field and a click target, so it is found once,
    // type-checked with castView, and kept for unbind.
    target.rlContractUs = Utils.castView(view, R.id.rl_contract_us, "field 'rlContractUs'", LinearLayout.class);
    contractUsView = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous tap has been handled,
    // so a quick double tap does not open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // versionName and toolbar have no click handler, so they are bound by type only and no view
    // reference is kept for them.
    target.versionName = Utils.findRequiredViewAsType(source, R.id.version_name, "field 'versionName'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar4, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.user_intro, "method 'onClick'");
    userIntroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tousu_us, "method 'onClick'");
    tousuUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_check_update, "method 'onClick'");
    checkUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_proxy, "method 'onClick'");
    userProxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yszc, "method 'onClick'");
    yszcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_qxgl, "method 'onClick'");
    qxglView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gxhgl, "method 'onClick'");
    gxhglView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.history_version, "method 'onClick'");
    historyVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutCompanyActivity target = this.target;
    // A second call fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContractUs = null;
    target.versionName = null;
    target.toolbar = null;

    // Detaching each listener drops the view's reference to the activity through its anonymous
    // listener.
    contractUsView.setOnClickListener(null);
    contractUsView = null;
    userIntroView.setOnClickListener(null);
    userIntroView = null;
    tousuUsView.setOnClickListener(null);
    tousuUsView = null;
    checkUpdateView.setOnClickListener(null);
    checkUpdateView = null;
    userProxyView.setOnClickListener(null);
    userProxyView = null;
    yszcView.setOnClickListener(null);
    yszcView = null;
    qxglView.setOnClickListener(null);
    qxglView = null;
    gxhglView.setOnClickListener(null);
    gxhglView = null;
    historyVersionView.setOnClickListener(null);
    historyVersionView = null;
  }
}
