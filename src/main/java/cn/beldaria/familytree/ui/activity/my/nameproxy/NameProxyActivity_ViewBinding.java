/*
 * Connects NameProxyActivity to its views. The constructor fills the toolbar and title fields and
 * routes clicks on the back, next and help views to the activity's click method, and unbind undoes
 * all of it.
 */
package cn.beldaria.familytree.ui.activity.my.nameproxy;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class NameProxyActivity_ViewBinding implements Unbinder {
  private NameProxyActivity target;

  private View toolbarBackView;

  private View nextBtnView;

  private View helpIvView;

  /**
   * Each lookup throws if the id is missing or has the wrong view type. DebouncingOnClickListener
   * drops clicks that come in quick succession, so double taps do not call click twice.
   */
  @UiThread
  public NameProxyActivity_ViewBinding(final NameProxyActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'mNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back_view, "method 'click'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nameproxy_next_btn, "method 'click'");
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nameporxy_help_iv, "method 'click'");
    helpIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  /**
   * Usable once only: target is cleared first, so a second call throws IllegalStateException.
   * Nulling the fields and listeners leaves no references between the views and the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    NameProxyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mNameTv = null;

    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    helpIvView.setOnClickListener(null);
    helpIvView = null;
  }
}
