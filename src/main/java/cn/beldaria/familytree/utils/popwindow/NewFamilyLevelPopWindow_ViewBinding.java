/*
 * Finds the views of NewFamilyLevelPopWindow in its inflated layout, assigns them to its fields,
 * and routes clicks from its four clickable views to its onClick. Each required lookup throws if
 * its id is missing or the view has the wrong type, and the message names the field or method
 * involved. unbind reverses this work by clearing the fields and listeners, and it may run only
 * once.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class NewFamilyLevelPopWindow_ViewBinding implements Unbinder {
  private NewFamilyLevelPopWindow target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View btnView;
  private View closeView;
  private View normalView;
  private View superView;

  @UiThread
  public NewFamilyLevelPopWindow_ViewBinding(final NewFamilyLevelPopWindow target, View source) {
    this.target = target;
    View view;
    target.mIconIv = Utils.findRequiredViewAsType(source, R.id.pop_familylevel_icon_iv, "field 'mIconIv'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.pop_familylevel_name_tv, "field 'mNameTv'", TextView.class);
    target.mLevelTv = Utils.findRequiredViewAsType(source, R.id.pop_familylevel_tv, "field 'mLevelTv'", TextView.class);
    target.mLevelLl = Utils.findRequiredViewAsType(source, R.id.level_ll, "field 'mLevelLl'", LinearLayout.class);
    target.mPbr = Utils.findRequiredViewAsType(source, R.id.pbr, "field 'mPbr'", ProgressBar.class);
    target.mExTv = Utils.findRequiredViewAsType(source, R.id.pop_familylevel_ex_tv, "field 'mExTv'", TextView.class);
    // The confirm button is both a bound field and a click target, so it is found once and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.pop_familylevel_btn_tv, "field 'mBtnTv' and method 'onClick'");
    target.mBtnTv = Utils.castView(view, R.id.pop_familylevel_btn_tv, "field 'mBtnTv'", TextView.class);
    btnView = view;
    // The debouncing listener ignores a further click that arrives before an earlier click has
    // been handled, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNormalBackIv = Utils.findRequiredViewAsType(source, R.id.normal_back_iv, "field 'mNormalBackIv'", ImageView.class);
    target.mNormalNowIv = Utils.findRequiredViewAsType(source, R.id.noraml_now_iv, "field 'mNormalNowIv'", ImageView.class);
    target.mSuperBackIv = Utils.findRequiredViewAsType(source, R.id.super_back_iv, "field 'mSuperBackIv'", ImageView.class);
    target.mSuperNowIv = Utils.findRequiredViewAsType(source, R.id.super_now_iv, "field 'mSuperNowIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.familylevel_close_rl, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.normal_rl, "method 'onClick'");
    normalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_rl, "method 'onClick'");
    superView = view;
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
    NewFamilyLevelPopWindow target = this.target;
    // Clearing target first makes a second call fail with IllegalStateException instead of
    // touching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconIv = null;
    target.mNameTv = null;
    target.mLevelTv = null;
    target.mLevelLl = null;
    target.mPbr = null;
    target.mExTv = null;
    target.mBtnTv = null;
    target.mNormalBackIv = null;
    target.mNormalNowIv = null;
    target.mSuperBackIv = null;
    target.mSuperNowIv = null;

    // Detaching the listeners drops the references from these views back to the pop-up window.
    btnView.setOnClickListener(null);
    btnView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    normalView.setOnClickListener(null);
    normalView = null;
    superView.setOnClickListener(null);
    superView = null;
  }
}
