/*
 * Binds MyQrcodeActivity's annotated view fields and click handlers to a view tree, and undoes
 * this on unbind. The constructor looks up each required view by id, failing if one is missing or
 * has the wrong type. Taps on the share icon and the toolbar back view go through debounced
 * listeners into target.onClick. Those two views are kept so unbind can detach their listeners.
 */
package cn.beldaria.familytree.ui.activity.my;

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

public class MyQrcodeActivity_ViewBinding implements Unbinder {
  private MyQrcodeActivity target;

  private View shareView;

  private View backView;

  @UiThread
  public MyQrcodeActivity_ViewBinding(final MyQrcodeActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'mTitleTv'", TextView.class);
    target.mIconIv = Utils.findRequiredViewAsType(source, R.id.iv_family_clan_avatar, "field 'mIconIv'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_family_clan_name, "field 'mNameTv'", TextView.class);
    target.mQrIv = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'mQrIv'", ImageView.class);
    target.mAdressTv = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAdressTv'", TextView.class);
    // The share icon is both a field and a click source, so it is found as a plain view, cast for
    // the field, and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.icon_share, "field 'mShareIv' and method 'onClick'");
    target.mShareIv = Utils.castView(view, R.id.icon_share, "field 'mShareIv'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_back_view, "method 'onClick'");
    backView = view;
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
    MyQrcodeActivity target = this.target;
    // Bindings can be cleared only once; a second unbind throws because target was set to null the
    // first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTitleTv = null;
    target.mIconIv = null;
    target.mNameTv = null;
    target.mQrIv = null;
    target.mAdressTv = null;
    target.mShareIv = null;

    // Detaches the click listeners so the views no longer call back into the activity.
    shareView.setOnClickListener(null);
    shareView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
