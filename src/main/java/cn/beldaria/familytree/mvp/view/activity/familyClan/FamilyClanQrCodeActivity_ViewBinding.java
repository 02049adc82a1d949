/*
 * Wires the QR-code screen's views into a FamilyClanQrCodeActivity and sends taps on the back and
 * share views to its onViewClicked. The constructor looks up each view by id under the given root
 * view. ButterKnife's required-view helpers throw an exception naming the field when a view is
 * missing or has the wrong type. The two clickable views are kept in fields so that unbind can
 * detach their listeners. unbind may run only once, because it nulls target and a second call
 * throws.
 */
package cn.beldaria.familytree.mvp.view.activity.familyClan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.common.CircleImageView;

public class FamilyClanQrCodeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes this field the marker that the bindings are already
   * cleared.
   */
  private FamilyClanQrCodeActivity target;

  private View viewToolbarBack;

  private View viewIconShare;

  @UiThread
  public FamilyClanQrCodeActivity_ViewBinding(FamilyClanQrCodeActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarName = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'toolbarName'", TextView.class);
    target.ivFamilyClanAvatar = Utils.findRequiredViewAsType(source, R.id.iv_family_clan_avatar, "field 'ivFamilyClanAvatar'", CircleImageView.class);
    target.tvFamilyClanName = Utils.findRequiredViewAsType(source, R.id.tv_family_clan_name, "field 'tvFamilyClanName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.hihtTv = Utils.findRequiredViewAsType(source, R.id.hiht_tv, "field 'hihtTv'", TextView.class);
    // The back view is fetched untyped first because it serves two roles: it gets a click listener
    // and it is cast into the ImageView field. The description names both uses so a lookup failure
    // reports each of them.
    view = Utils.findRequiredView(source, R.id.toolbar_back_view, "field 'toolbarBackView' and method 'onViewClicked'");
    target.toolbarBackView = Utils.castView(view, R.id.toolbar_back_view, "field 'toolbarBackView'", ImageView.class);
    viewToolbarBack = view;
    // DebouncingOnClickListener suppresses repeat clicks that arrive in quick succession, so one
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The share icon has no field in the activity, so it is bound only for its click and is
    // remembered in viewIconShare just so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.icon_share, "method 'onViewClicked'");
    viewIconShare = view;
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
    FamilyClanQrCodeActivity target = this.target;
    // Guards against a second unbind; by then every reference below has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarName = null;
    target.ivFamilyClanAvatar = null;
    target.tvFamilyClanName = null;
    target.tvAddress = null;
    target.ivQrCode = null;
    target.hihtTv = null;
    target.toolbarBackView = null;
    target.toolbar = null;

    // Detaching the listeners stops the views from holding the anonymous listeners, which capture
    // the activity.
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
    viewIconShare.setOnClickListener(null);
    viewIconShare = null;
  }
}
