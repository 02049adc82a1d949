/*
 * Looks up the five views of ZupuDownloadPopWindow in source and stores them on the window. No
 * listeners are attached here, because the window sets its own.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.zupu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class ZupuDownloadPopWindow_ViewBinding implements Unbinder {
  private ZupuDownloadPopWindow target;

  /**
   * Each lookup throws if its id is missing from source or the view is not of the given class, and
   * the error names the field.
   */
  @UiThread
  public ZupuDownloadPopWindow_ViewBinding(ZupuDownloadPopWindow target, View source) {
    this.target = target;

    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.tvZupuId = Utils.findRequiredViewAsType(source, R.id.tv_zupu_id, "field 'tvZupuId'", TextView.class);
    target.tvZupuWxNumber = Utils.findRequiredViewAsType(source, R.id.tv_zupu_wx_number, "field 'tvZupuWxNumber'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleContent = Utils.findRequiredViewAsType(source, R.id.tv_title_content, "field 'tvTitleContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.target is nulled first, so a second unbind throws IllegalStateException.
    ZupuDownloadPopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the window's show methods would dereference null fields, so unbind belongs after
    // the window has finished being shown.
    target.ivQrCode = null;
    target.tvZupuId = null;
    target.tvZupuWxNumber = null;
    target.tvTitle = null;
    target.tvTitleContent = null;
  }
}
