/*
 * Wires the EditWorkActivity fields to their views. The constructor finds each view by id in
 * source and stores it in the matching activity field. For the clickable ones, the constructor
 * keeps a reference and installs a listener that forwards to Onclick. unbind undoes this: it
 * clears the activity fields, removes every listener, and throws if it is called a second time.
 */
package cn.beldaria.familytree.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.friend.FriendTitleView;

public class EditWorkActivity_ViewBinding implements Unbinder {
  private EditWorkActivity target;

  /**
   * These references exist only so that unbind can remove the listeners it installed.
   */
  private View ivBackView;

  private View saveBtView;

  private View deleteBtView;

  private View endTimeView;

  private View startTimeView;

  private View jobEditView;

  @UiThread
  public EditWorkActivity_ViewBinding(final EditWorkActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view in turn: it is looked up, cast into the field
    // where needed, saved, and given a listener.
    View view;
    target.departmentEdit = Utils.findRequiredViewAsType(source, R.id.department_edit, "field 'departmentEdit'", EditText.class);
    // job_edit is both a bound field and a click target, which is why it is found and then cast
    // separately; the description string is only used in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.job_edit, "field 'jobEdit' and method 'Onclick'");
    target.jobEdit = Utils.castView(view, R.id.job_edit, "field 'jobEdit'", EditText.class);
    jobEditView = view;
    // DebouncingOnClickListener filters repeated clicks on top of the antiShake check inside
    // Onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_time, "field 'startTime' and method 'Onclick'");
    target.startTime = Utils.castView(view, R.id.start_time, "field 'startTime'", TextView.class);
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time, "field 'endTime' and method 'Onclick'");
    target.endTime = Utils.castView(view, R.id.end_time, "field 'endTime'", TextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
    target.departmentName = Utils.findRequiredViewAsType(source, R.id.department_name, "field 'departmentName'", TextView.class);
    target.jobName = Utils.findRequiredViewAsType(source, R.id.job_name, "field 'jobName'", TextView.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'nameEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.delete_bt, "field 'deleteBt' and method 'Onclick'");
    target.deleteBt = Utils.castView(view, R.id.delete_bt, "field 'deleteBt'", Button.class);
    deleteBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", FriendTitleView.class);
    // save_bt and iv_back get click listeners only; the activity has no field for either.
    view = Utils.findRequiredView(source, R.id.save_bt, "method 'Onclick'");
    saveBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'Onclick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditWorkActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of touching views that
    // are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that reads these fields gets null.
    target.departmentEdit = null;
    target.jobEdit = null;
    target.startTime = null;
    target.endTime = null;
    target.companyName = null;
    target.departmentName = null;
    target.jobName = null;
    target.nameEdit = null;
    target.deleteBt = null;
    target.tvTitle = null;

    // Removing the listeners stops the views from holding the activity through the forwarding
    // click handlers.
    jobEditView.setOnClickListener(null);
    jobEditView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    deleteBtView.setOnClickListener(null);
    deleteBtView = null;
    saveBtView.setOnClickListener(null);
    saveBtView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
