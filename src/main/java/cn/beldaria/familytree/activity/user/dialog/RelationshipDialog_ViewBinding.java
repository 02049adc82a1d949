/*
 * ButterKnife binding for RelationshipDialog. The constructor fills the dialog's four view fields
 * from source and hooks the OK and cancel views to Onclick through debouncing listeners. It keeps
 * those two views so unbind can remove their listeners after nulling the dialog's fields, and a
 * second unbind throws.
 */
package cn.beldaria.familytree.activity.user.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class RelationshipDialog_ViewBinding implements Unbinder {
  private RelationshipDialog target;

  private View okView;

  private View cancelView;

  @UiThread
  public RelationshipDialog_ViewBinding(final RelationshipDialog target, View source) {
    this.target = target;

    View view;
    target.rzPopCacleIv = Utils.findRequiredViewAsType(source, R.id.rz_pop_cacle_iv, "field 'rzPopCacleIv'", ImageView.class);
    target.rzPopHihtTv = Utils.findRequiredViewAsType(source, R.id.rz_pop_hiht_tv, "field 'rzPopHihtTv'", TextView.class);
    // One lookup serves both the field and the click hook. castView then checks that the view is a
    // TextView, and either step throws with the quoted description when the view is missing or has
    // another type.
    view = Utils.findRequiredView(source, R.id.rz_pop_ok_tv, "field 'rzPopOkTv' and method 'Onclick'");
    target.rzPopOkTv = Utils.castView(view, R.id.rz_pop_ok_tv, "field 'rzPopOkTv'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rz_pop_cancel_tv, "field 'rzPopCancelTv' and method 'Onclick'");
    target.rzPopCancelTv = Utils.castView(view, R.id.rz_pop_cancel_tv, "field 'rzPopCancelTv'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the dialog's fields be cleared after this.target is nulled, so any later
    // call hits the check below.
    RelationshipDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rzPopCacleIv = null;
    target.rzPopHihtTv = null;
    target.rzPopOkTv = null;
    target.rzPopCancelTv = null;

    okView.setOnClickListener(null);
    okView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
