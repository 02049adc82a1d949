/*
 * Connects the QR share popup to its inflated layout. The constructor looks up the QR image view
 * and the four clickable views, puts the image into the popup's field and sends each click to the
 * popup's onViewClicked. The clickable views are kept so that unbind can detach their listeners
 * and drop every reference, after which the binding refuses further use.
 */
package cn.beldaria.familytree.mvp.view.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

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
    // findRequiredView and its typed form throw when the id is not in the source layout, so a
    // layout missing any of these ids fails here rather than on the first click.
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_wx_share, "method 'onViewClicked'");
    viewWxShare = view;
    // These debouncing listeners share one static enabled flag, which a post to the main thread
    // turns back on. A second click arriving before that post runs, on any debounced view, is
    // dropped.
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
    // Clearing target right after this check makes a repeat unbind throw here instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQrCode = null;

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
