/*
 * ButterKnife binding for FwsRemindWindow: the constructor fills the three display fields from the
 * inflated source and hooks iv_cancel and tv_operate to the same onViewClicked method. Both use
 * ButterKnife's debouncing listener, so rapid repeat taps are ignored.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class FwsRemindWindow_ViewBinding implements Unbinder {
  private FwsRemindWindow target;

  private View cancelView;

  private View operateView;

  @UiThread
  public FwsRemindWindow_ViewBinding(FwsRemindWindow target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.tvConnectPhone = Utils.findRequiredViewAsType(source, R.id.tv_connect_phone, "field 'tvConnectPhone'", TextView.class);
    // The button views are kept only so unbind can remove their listeners; the window has no
    // fields for them.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_operate, "method 'onViewClicked'");
    operateView = view;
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
    FwsRemindWindow target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.ivQrCode = null;
    target.tvConnectPhone = null;

    // Listeners are removed so the views no longer call back into the cleared window.
    cancelView.setOnClickListener(null);
    cancelView = null;
    operateView.setOnClickListener(null);
    operateView = null;
  }
}
