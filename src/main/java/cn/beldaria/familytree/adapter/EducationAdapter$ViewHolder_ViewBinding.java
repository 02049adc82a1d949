/*
 * Ties the seven view fields of an education row holder to views found by id in the row layout.
 * These are the title, time, major and level texts, the clickable row container, and the two
 * RelativeLayout groups view1 and view2 that the adapter shows or hides. The lookup fails at once
 * if a view is missing or has another type. unbind nulls every field and refuses a second call.
 */
package cn.beldaria.familytree.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class EducationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EducationAdapter.ViewHolder target;

  @UiThread
  public EducationAdapter$ViewHolder_ViewBinding(EducationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
    target.jobTime = Utils.findRequiredViewAsType(source, R.id.job_time, "field 'jobTime'", TextView.class);
    target.schoolItem = Utils.findRequiredViewAsType(source, R.id.school_item, "field 'schoolItem'", RelativeLayout.class);
    target.jobmajor = Utils.findRequiredViewAsType(source, R.id.job_major, "field 'jobmajor'", TextView.class);
    target.joblevel = Utils.findRequiredViewAsType(source, R.id.job_level, "field 'joblevel'", TextView.class);
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", RelativeLayout.class);
    target.view2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'view2'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EducationAdapter.ViewHolder target = this.target;
    // target was nulled by the first unbind, so this check turns double unbinding into an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.companyName = null;
    target.jobTime = null;
    target.schoolItem = null;
    target.jobmajor = null;
    target.joblevel = null;
    target.view1 = null;
    target.view2 = null;
  }
}
