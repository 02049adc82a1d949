/*
 * Looks up the eight views that FwsBillDetailActivity uses, stores them in its fields, and clears
 * them again on unbind. Unlike FwsActivity's binding it sets no click listeners, because that
 * activity attaches its own back listener in initViews.
 */
package cn.beldaria.familytree.ui.activity.my.nameproxy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class FwsBillDetailActivity_ViewBinding implements Unbinder {
  private FwsBillDetailActivity activity;

  @UiThread
  public FwsBillDetailActivity_ViewBinding(FwsBillDetailActivity activity, View source) {
    this.activity = activity;

    // Every lookup throws if the id is missing from source or the view has a different class, so
    // no bound field is null while the binding is active.
    activity.mBackIv = Utils.findRequiredViewAsType(source, R.id.toolbar_back_view, "field 'mBackIv'", ImageView.class);
    activity.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    activity.mNameTv = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'mNameTv'", TextView.class);
    activity.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.fwsbill_money_tv, "field 'mMoneyTv'", TextView.class);
    activity.mTypeTv = Utils.findRequiredViewAsType(source, R.id.fwsbill_type_tv, "field 'mTypeTv'", TextView.class);
    activity.mFormTv = Utils.findRequiredViewAsType(source, R.id.fwsbill_from_tv, "field 'mFormTv'", TextView.class);
    activity.mTimeTv = Utils.findRequiredViewAsType(source, R.id.fwsbill_time_tv, "field 'mTimeTv'", TextView.class);
    activity.mTargetTv = Utils.findRequiredViewAsType(source, R.id.fwsbill_target_tv, "field 'mTargetTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FwsBillDetailActivity activity = this.activity;
    // Guards against unbinding twice: this.activity is cleared on the next line, so any repeat
    // call fails here.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Nulling the fields lets the views be released even if the activity object stays referenced.
    activity.mBackIv = null;
    activity.mToolbar = null;
    activity.mNameTv = null;
    activity.mMoneyTv = null;
    activity.mTypeTv = null;
    activity.mFormTv = null;
    activity.mTimeTv = null;
    activity.mTargetTv = null;
  }
}
