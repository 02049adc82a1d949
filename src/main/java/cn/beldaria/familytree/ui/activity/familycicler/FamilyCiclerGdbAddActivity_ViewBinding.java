/*
 * Connects the add activity's fields and its click method to views found under a source view. Each
 * required view is looked up by id, cast when a typed field receives it, and given a debouncing
 * listener that forwards to target.click. References to the clickable views are kept so unbind can
 * detach every listener and null every field. Binding is cleared once; a second unbind throws.
 */
package cn.beldaria.familytree.ui.activity.familycicler;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class FamilyCiclerGdbAddActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private FamilyCiclerGdbAddActivity target;

  /**
   * Kept only so unbind can remove the click listener from each view.
   */
  private View otherRbView;

  private View moneyRlView;

  private View nameRlView;

  private View timeRlView;

  private View desRlView;

  private View userRlView;

  private View moneyTypeRbView;

  private View btnView;

  private View toolbarBackView;

  @UiThread
  public FamilyCiclerGdbAddActivity_ViewBinding(final FamilyCiclerGdbAddActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.mToolbarNameTv = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'mToolbarNameTv'", TextView.class);
    target.mNameyTv = Utils.findRequiredViewAsType(source, R.id.gdb_name_tv, "field 'mNameyTv'", TextView.class);
    target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.gdb_money_tv, "field 'mMoneyTv'", TextView.class);
    target.mDesTv = Utils.findRequiredViewAsType(source, R.id.gdb_des_tv, "field 'mDesTv'", TextView.class);
    target.mDesHeadTv = Utils.findRequiredViewAsType(source, R.id.gdb_des_hiht_tv, "field 'mDesHeadTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.gdb_time_tv, "field 'mTimeTv'", TextView.class);
    target.mTimeHihtTv = Utils.findRequiredViewAsType(source, R.id.time_hiht_tv, "field 'mTimeHihtTv'", TextView.class);
    target.mUserTv = Utils.findRequiredViewAsType(source, R.id.gdb_user_tv, "field 'mUserTv'", TextView.class);
    target.mMoneyHihtTv = Utils.findRequiredViewAsType(source, R.id.money_hiht_tv, "field 'mMoneyHihtTv'", TextView.class);
    target.mDesHihtTv = Utils.findRequiredViewAsType(source, R.id.des_hiht_tv, "field 'mDesHihtTv'", TextView.class);
    // This view is both a field and a click source, so it is found once, then cast for the field
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.mother_type_rb, "field 'otherRb' and method 'click'");
    target.otherRb = Utils.castView(view, R.id.mother_type_rb, "field 'otherRb'", RadioButton.class);
    otherRbView = view;
    // DebouncingOnClickListener drops taps that arrive while an earlier debounced click is still
    // pending, then calls doClick, which forwards to the activity's click switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.momey_rl, "field 'mMoneyRl' and method 'click'");
    target.mMoneyRl = Utils.castView(view, R.id.momey_rl, "field 'mMoneyRl'", RelativeLayout.class);
    moneyRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // This view only triggers click and has no field, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.name_rl, "method 'click'");
    nameRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_rl, "method 'click'");
    timeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.des_rl, "method 'click'");
    desRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_rl, "method 'click'");
    userRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.money_type_rb, "method 'click'");
    moneyTypeRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "method 'click'");
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_back_view, "method 'click'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyCiclerGdbAddActivity target = this.target;
    // Guard against a second call, since target is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is nulled so the activity no longer keeps views after unbinding.
    target.mToolbarNameTv = null;
    target.mNameyTv = null;
    target.mMoneyTv = null;
    target.mDesTv = null;
    target.mDesHeadTv = null;
    target.mTimeTv = null;
    target.mTimeHihtTv = null;
    target.mUserTv = null;
    target.mMoneyHihtTv = null;
    target.mDesHihtTv = null;
    target.otherRb = null;
    target.mMoneyRl = null;

    // Each listener is removed before the reference is dropped, since the anonymous listeners hold
    // the activity.
    otherRbView.setOnClickListener(null);
    otherRbView = null;
    moneyRlView.setOnClickListener(null);
    moneyRlView = null;
    nameRlView.setOnClickListener(null);
    nameRlView = null;
    timeRlView.setOnClickListener(null);
    timeRlView = null;
    desRlView.setOnClickListener(null);
    desRlView = null;
    userRlView.setOnClickListener(null);
    userRlView = null;
    moneyTypeRbView.setOnClickListener(null);
    moneyTypeRbView = null;
    btnView.setOnClickListener(null);
    btnView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
