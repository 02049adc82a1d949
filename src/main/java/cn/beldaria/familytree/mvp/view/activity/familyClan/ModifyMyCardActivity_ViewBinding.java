/*
 * Connects ModifyMyCardActivity's layout to its fields and click handler. The constructor finds
 * each required view in source, fills nine fields on the target, and attaches a debouncing click
 * listener that forwards to onViewClicked on eight views. Three views, the address, gender and
 * ancestral address texts, are both fields and click targets. unbind undoes all of this and may
 * run only once per binding.
 */
package cn.beldaria.familytree.mvp.view.activity.familyClan;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class ModifyMyCardActivity_ViewBinding implements Unbinder {
  private ModifyMyCardActivity target;

  /**
   * Click-target views are kept here so unbind can remove their listeners. This holds even for
   * views that have no field on the target.
   */
  private View viewAddressInfo;

  private View viewSexInfo;

  private View viewAncestralAddressInfo;

  private View viewBack;

  private View viewAddress;

  private View viewFinish;

  private View viewAncestralAddress;

  private View viewSex;

  @UiThread
  public ModifyMyCardActivity_ViewBinding(final ModifyMyCardActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", EditText.class);
    target.etJob = Utils.findRequiredViewAsType(source, R.id.et_job, "field 'etJob'", EditText.class);
    // The view is fetched once and then cast and stored, because it serves both as a field and as
    // a click target.
    view = Utils.findRequiredView(source, R.id.tv_address_info, "field 'tvAddressInfo' and method 'onViewClicked'");
    target.tvAddressInfo = Utils.castView(view, R.id.tv_address_info, "field 'tvAddressInfo'", TextView.class);
    viewAddressInfo = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread re-enables
    // them, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on so onViewClicked can switch on its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sex_info, "field 'tvSexInfo' and method 'onViewClicked'");
    target.tvSexInfo = Utils.castView(view, R.id.tv_sex_info, "field 'tvSexInfo'", TextView.class);
    viewSexInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDescCount = Utils.findRequiredViewAsType(source, R.id.tv_desc_count, "field 'tvDescCount'", TextView.class);
    target.etUserDesc = Utils.findRequiredViewAsType(source, R.id.et_user_desc, "field 'etUserDesc'", EditText.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'etLastName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_ancestral_address_info, "field 'tvAncestralAddressInfo' and method 'onViewClicked'");
    target.tvAncestralAddressInfo = Utils.castView(view, R.id.tv_ancestral_address_info, "field 'tvAncestralAddressInfo'", TextView.class);
    viewAncestralAddressInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Back, address icon, finish, ancestral address label and gender label are click-only. They
    // get no target field, only a reference kept here.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_address, "method 'onViewClicked'");
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ancestral_address, "method 'onViewClicked'");
    viewAncestralAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sex, "method 'onViewClicked'");
    viewSex = view;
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
    // The target is copied and then cleared first, so a second unbind call throws instead of
    // touching a released activity.
    ModifyMyCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be released with the activity's layout.
    target.etName = null;
    target.etCompany = null;
    target.etJob = null;
    target.tvAddressInfo = null;
    target.tvSexInfo = null;
    target.tvDescCount = null;
    target.etUserDesc = null;
    target.etLastName = null;
    target.tvAncestralAddressInfo = null;

    // Each stored view has its listener removed, so no later click can reach the old activity.
    viewAddressInfo.setOnClickListener(null);
    viewAddressInfo = null;
    viewSexInfo.setOnClickListener(null);
    viewSexInfo = null;
    viewAncestralAddressInfo.setOnClickListener(null);
    viewAncestralAddressInfo = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
    viewAncestralAddress.setOnClickListener(null);
    viewAncestralAddress = null;
    viewSex.setOnClickListener(null);
    viewSex = null;
  }
}
