/*
 * Binds the QR share popup's image view and four clickable views by id, as the ButterKnife binding
 * for FamilyClanQrCodeSharePop. Each click is sent through a debouncing listener to
 * target.onViewClicked, which tells the options apart by view id. The four views are kept in
 * fields only so that unbind can detach their listeners. unbind also nulls the target's image
 * field and throws if it is called a second time.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.family;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class FamilyClanQrCodeSharePop_ViewBinding implements Unbinder {
  private FamilyClanQrCodeSharePop target;

  private View viewWxShare;

  private View viewWxCircleShare;

  private View viewQqShare;

  private View viewDismiss;

  @UiThread
  public FamilyClanQrCodeSharePop_ViewBinding(final FamilyClanQrCodeSharePop target, View source) {
    this.target = target;

    View view;
    // This throws if iv_qr_code is missing from source or is not an ImageView, so the layout must
    // contain it.
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    // The share and dismiss views have no fields on the target; they are looked up only to attach
    // click handling.
    view = Utils.findRequiredView(source, R.id.iv_wx_share, "method 'onViewClicked'");
    viewWxShare = view;
    // The debounced listener drops repeat taps until the main thread re-enables it, so a double
    // tap triggers at most one share call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wx_circle_share, "method 'onViewClicked'");
    viewWxCircleShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq_share, "method 'onViewClicked'");
    viewQqShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dismiss, "method 'onViewClicked'");
    viewDismiss = view;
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
    FamilyClanQrCodeSharePop target = this.target;
    // After the first call target is null, so calling this again fails here instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQrCode = null;

    // The listeners are cleared before each view reference is dropped; the order matters because
    // the view field is still needed to reach the view.
    viewWxShare.setOnClickListener(null);
    viewWxShare = null;
    viewWxCircleShare.setOnClickListener(null);
    viewWxCircleShare = null;
    viewQqShare.setOnClickListener(null);
    viewQqShare = null;
    viewDismiss.setOnClickListener(null);
    viewDismiss = null;
  }
}
