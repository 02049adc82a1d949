/*
 * Binds CodeShareActivity's annotated fields to views found in the source view. It routes clicks
 * on the back, save, WeChat and Moments views to target.onClick. The constructor must run once
 * before the activity uses those fields. unbind then clears the fields and detaches the listeners,
 * and a second unbind throws.
 */
package cn.beldaria.familytree.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class CodeShareActivity_ViewBinding implements Unbinder {
  private CodeShareActivity target;

  /**
   * These clickable views are kept so unbind can remove their listeners.
   */
  private View viewToolbarBack;

  private View viewSavePic;

  private View viewWx;

  private View viewPyq;

  @UiThread
  public CodeShareActivity_ViewBinding(final CodeShareActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarName = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'toolbarName'", TextView.class);
    // The back view is looked up once and serves both as the toolbarBackView field and as a click
    // source. The description string names both in any missing-view error.
    view = Utils.findRequiredView(source, R.id.toolbar_back_view, "field 'toolbarBackView' and method 'onClick'");
    target.toolbarBackView = Utils.castView(view, R.id.toolbar_back_view, "field 'toolbarBackView'", ImageView.class);
    viewToolbarBack = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick forwards them to the
    // shared onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.qrcode_name_tv, "field 'mTitleTv'", TextView.class);
    target.mQriv = Utils.findRequiredViewAsType(source, R.id.qrcode_iv, "field 'mQriv'", ImageView.class);
    target.mQrRl = Utils.findRequiredViewAsType(source, R.id.rl_qcode, "field 'mQrRl'", RelativeLayout.class);
    // This view is bound only for clicks and has no field in the activity, so only the listener
    // and the local reference are set.
    view = Utils.findRequiredView(source, R.id.tv_save_pic, "method 'onClick'");
    viewSavePic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wx, "method 'onClick'");
    viewWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pyq, "method 'onClick'");
    viewPyq = view;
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
    CodeShareActivity target = this.target;
    // A null target means unbind already ran. The target is cleared before the fields, so a
    // repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarName = null;
    target.toolbarBackView = null;
    target.toolbar = null;
    target.mTitleTv = null;
    target.mQriv = null;
    target.mQrRl = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // listener classes.
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
    viewSavePic.setOnClickListener(null);
    viewSavePic = null;
    viewWx.setOnClickListener(null);
    viewWx = null;
    viewPyq.setOnClickListener(null);
    viewPyq = null;
  }
}
