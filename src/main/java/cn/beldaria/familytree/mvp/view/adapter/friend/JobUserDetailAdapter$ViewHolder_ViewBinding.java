/*
 * Looks up the eight views of a JobUserDetailAdapter row in the inflated item and stores them in
 * the ViewHolder's fields, and clears those fields again on unbind; the constructor does the
 * binding and a null target marks a binding that is already cleared.
 */
package cn.beldaria.familytree.mvp.view.adapter.friend;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class JobUserDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private JobUserDetailAdapter.ViewHolder target;

  @UiThread
  public JobUserDetailAdapter$ViewHolder_ViewBinding(JobUserDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent from the layout
    // or the view is not of the requested class, so layout and holder must stay in step.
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
    // The target is copied to a local and the field cleared before the views are released, so a
    // second unbind finds null and throws at the next line.
    JobUserDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field stops the holder from keeping the row's views after unbinding.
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
