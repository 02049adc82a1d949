/*
 * ButterKnife binding for FamilySignSharePop. It assigns the eight card views that showSign fills
 * in and captureView snapshots. It also sends the dismiss, both share and the download buttons to
 * onViewClicked through debounced listeners. unbind nulls those fields and removes the four
 * listeners, and it can run only once.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.other;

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

/**
 * 家族签分享弹出框
 */
public class FamilySignSharePop_ViewBinding implements Unbinder {
  private FamilySignSharePop target;

  private View viewDismiss;

  private View viewShareWx;

  private View viewShareWxCircle;

  private View viewDownload;

  @UiThread
  public FamilySignSharePop_ViewBinding(FamilySignSharePop target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if its id is missing or the view
    // has the wrong type, so any layout mismatch fails when the popup is constructed.
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvLunar = Utils.findRequiredViewAsType(source, R.id.tv_lunar, "field 'tvLunar'", TextView.class);
    target.tvGregorian = Utils.findRequiredViewAsType(source, R.id.tv_gregorian, "field 'tvGregorian'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    // llRoot must be a RelativeLayout; it is the view the popup snapshots for sharing and
    // download.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", RelativeLayout.class);
    // The button views are kept here only so unbind can detach their listeners; the popup has no
    // fields for them.
    view = Utils.findRequiredView(source, R.id.iv_dismiss, "method 'onViewClicked'");
    viewDismiss = view;
    // Debouncing drops a second click before the main thread's next pass, so one tap dismisses and
    // captures only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_wx, "method 'onViewClicked'");
    viewShareWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_wx_circle, "method 'onViewClicked'");
    viewShareWxCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download, "method 'onViewClicked'");
    viewDownload = view;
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
    FamilySignSharePop target = this.target;
    // A repeated unbind throws, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the popup's view fields are null, so showSign must not be called on it
    // afterwards.
    target.tvDay = null;
    target.tvLunar = null;
    target.tvGregorian = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.ivQrCode = null;
    target.ivBg = null;
    target.llRoot = null;

    // Clearing the listeners drops the anonymous classes' references to the popup.
    viewDismiss.setOnClickListener(null);
    viewDismiss = null;
    viewShareWx.setOnClickListener(null);
    viewShareWx = null;
    viewShareWxCircle.setOnClickListener(null);
    viewShareWxCircle = null;
    viewDownload.setOnClickListener(null);
    viewDownload = null;
  }
}
