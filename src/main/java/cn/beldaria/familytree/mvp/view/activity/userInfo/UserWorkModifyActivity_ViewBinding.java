/*
 * Wires a UserWorkModifyActivity to its layout. The constructor finds each required view by id
 * under `source`, casts it and stores it in the activity's fields. It attaches debounced click
 * listeners to five views, and each of them forwards to `target.Onclick`, which switches on the
 * view id. `unbind()` clears those fields and listeners and may be called only once.
 */
package cn.beldaria.familytree.mvp.view.activity.userInfo;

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

public class UserWorkModifyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until `unbind()`; a null here makes a second `unbind()` call throw.
   */
  private UserWorkModifyActivity activity;

  /**
   * These references let `unbind()` detach the listeners, including those on save_bt and iv_back,
   * which have no field in the activity.
   */
  private View startTimeView;

  private View endTimeView;

  private View deleteBtView;

  private View saveBtView;

  private View ivBackView;

  /**
   * Construction fails with an exception naming the field or method if any id is missing or has an
   * unexpected view type.
   */
  @UiThread
  public UserWorkModifyActivity_ViewBinding(UserWorkModifyActivity target, View source) {
    this.activity = target;

    View view;
    target.departmentEdit = Utils.findRequiredViewAsType(source, R.id.department_edit, "field 'departmentEdit'", EditText.class);
    target.jobEdit = Utils.findRequiredViewAsType(source, R.id.job_edit, "field 'jobEdit'", EditText.class);
    // `start_time` is both a field and a click target, so it is found once, cast, and the same
    // view gets the listener.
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
    // save_bt and iv_back are bound only for clicks, so the activity never holds them.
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

  /**
   * Nulls the activity's fields and removes each listener, which drops the references from views
   * back to the activity. The stored views are then released too.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserWorkModifyActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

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
