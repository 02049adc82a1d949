/*
 * Fills the view fields of a JobAdapter.ViewHolder from an inflated job row, and later clears
 * them. The constructor assigns each view found by id under source. unbind nulls all of them and
 * the target, so it may run only once.
 */
package cn.beldaria.familytree.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class JobAdapter$ViewHolder_ViewBinding implements Unbinder {
  private JobAdapter.ViewHolder target;

  @UiThread
  public JobAdapter$ViewHolder_ViewBinding(JobAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another class, so the item layout
    // must contain all eight ids.
    target.personVIndent = Utils.findRequiredViewAsType(source, R.id.person_v_indent, "field 'personVIndent'", TextView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
    target.jobTime = Utils.findRequiredViewAsType(source, R.id.job_time, "field 'jobTime'", TextView.class);
    target.jobName = Utils.findRequiredViewAsType(source, R.id.job_name, "field 'jobName'", TextView.class);
    target.companyItem = Utils.findRequiredViewAsType(source, R.id.company_item, "field 'companyItem'", RelativeLayout.class);
    target.vipImg = Utils.findRequiredViewAsType(source, R.id.vip_img, "field 'vipImg'", ImageView.class);
    target.jobBelong = Utils.findRequiredViewAsType(source, R.id.job_belong, "field 'jobBelong'", TextView.class);
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobAdapter.ViewHolder target = this.target;
    // A null target marks the binding as released, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personVIndent = null;
    target.companyName = null;
    target.jobTime = null;
    target.jobName = null;
    target.companyItem = null;
    target.vipImg = null;
    target.jobBelong = null;
    target.view1 = null;
  }
}
