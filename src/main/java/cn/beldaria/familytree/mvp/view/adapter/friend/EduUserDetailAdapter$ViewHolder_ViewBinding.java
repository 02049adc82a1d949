/*
 * Fills the seven view fields of an EduUserDetailAdapter.ViewHolder from its item view by resource
 * id, and clears them again on unbind. The constructor calls Utils.findRequiredViewAsType, which
 * fails at once, naming the field in its message, when an id is absent or has the wrong view type.
 * unbind may run only once for each binding.
 */
package cn.beldaria.familytree.mvp.view.adapter.friend;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class EduUserDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EduUserDetailAdapter.ViewHolder target;

  @UiThread
  public EduUserDetailAdapter$ViewHolder_ViewBinding(EduUserDetailAdapter.ViewHolder target,
      View source) {
    // Kept so that unbind can null the fields of the same holder.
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
    EduUserDetailAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so the binding no longer holds the holder.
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
