/*
 * Connects FamilySignGetRewardWindow to its layout. ButterKnife.bind in the popup's constructor
 * creates this binding, which assigns ivImage and tvWxNumber and sends debounced clicks on
 * tv_dismiss and iv_cancel to onViewClicked. unbind clears the two view fields and the click
 * listeners.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.family;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class FamilySignGetRewardWindow_ViewBinding implements Unbinder {
  private FamilySignGetRewardWindow target;

  private View viewTvDismiss;

  private View viewIvCancel;

  @UiThread
  public FamilySignGetRewardWindow_ViewBinding(final FamilySignGetRewardWindow target,
      View source) {
    this.target = target;

    View view;
    // Throws if iv_img is missing or is not an ImageView; the next lookup does the same check for
    // tv_wx_number and TextView.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImage'", ImageView.class);
    target.tvWxNumber = Utils.findRequiredViewAsType(source, R.id.tv_wx_number, "field 'tvWxNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_dismiss, "method 'onViewClicked'");
    viewTvDismiss = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap calls dismiss only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    viewIvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilySignGetRewardWindow target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding, the popup's view fields are null, so showAtTop must not be called again.
    target.ivImage = null;
    target.tvWxNumber = null;

    viewTvDismiss.setOnClickListener(null);
    viewTvDismiss = null;
    viewIvCancel.setOnClickListener(null);
    viewIvCancel = null;
  }
}
