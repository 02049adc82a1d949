/*
 * ButterKnife binding for FamilyCiclerQrcodeActivity. The constructor finds each required view in
 * source and stores it in the activity's fields. It sends clicks on the share icon and the toolbar
 * back view to the activity's onClick. unbind reverses all of this.
 */
package cn.beldaria.familytree.ui.activity.familycicler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class FamilyCiclerQrcodeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, where it also marks the binding as already
   * cleared.
   */
  private FamilyCiclerQrcodeActivity target;

  /**
   * Both click views are kept only so that unbind can remove their listeners.
   */
  private View shareIconView;

  private View backView;

  @UiThread
  public FamilyCiclerQrcodeActivity_ViewBinding(final FamilyCiclerQrcodeActivity target,
                                                View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message naming the field when the id is missing or the
    // view has the wrong type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'mTitleTv'", TextView.class);
    target.mIconIv = Utils.findRequiredViewAsType(source, R.id.qrcode_icon_iv, "field 'mIconIv'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.qrcode_name_tv, "field 'mNameTv'", TextView.class);
    target.mQrIv = Utils.findRequiredViewAsType(source, R.id.qrcode_iv, "field 'mQrIv'", ImageView.class);
    target.mHihtTv = Utils.findRequiredViewAsType(source, R.id.hiht_tv, "field 'mHihtTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share_icon, "field 'mShareIcon' and method 'onClick'");
    target.mShareIcon = Utils.castView(view, R.id.share_icon, "field 'mShareIcon'", ImageView.class);
    shareIconView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a quick double
    // tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_back_view, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyCiclerQrcodeActivity target = this.target;
    // A second unbind call fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTitleTv = null;
    target.mIconIv = null;
    target.mNameTv = null;
    target.mQrIv = null;
    target.mHihtTv = null;
    target.mShareIcon = null;

    shareIconView.setOnClickListener(null);
    shareIconView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
