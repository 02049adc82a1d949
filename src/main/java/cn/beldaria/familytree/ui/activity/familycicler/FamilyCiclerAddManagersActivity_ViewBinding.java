/*
 * ButterKnife view binder for FamilyCiclerAddManagersActivity: it assigns the title text, spinner,
 * search box and result list fields. It also sends clicks on the back view and on the OK text to
 * the activity's single onClick, which tells them apart by view id. unbind clears the fields and
 * listeners, and it can run only once.
 */
package cn.beldaria.familytree.ui.activity.familycicler;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class FamilyCiclerAddManagersActivity_ViewBinding implements Unbinder {
  private FamilyCiclerAddManagersActivity target;

  /**
   * backView and okView are held only so unbind can remove the listeners set on them.
   */
  private View backView;

  private View okView;

  @UiThread
  public FamilyCiclerAddManagersActivity_ViewBinding(final FamilyCiclerAddManagersActivity target,
      View source) {
    this.target = target;

    View view;
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'mNameTv'", TextView.class);
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'mSpinner'", Spinner.class);
    target.mEd = Utils.findRequiredViewAsType(source, R.id.fc_addmanagers_name_ed, "field 'mEd'", EditText.class);
    target.mPeolpesList = Utils.findRequiredViewAsType(source, R.id.fc_addmanagers_people_list, "field 'mPeolpesList'", ListView.class);
    // findRequiredView throws IllegalStateException if this id is absent, so the layout has to
    // contain both clickable views.
    view = Utils.findRequiredView(source, R.id.toolbar_back_view, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fc_addmanagers_ok_tv, "method 'onClick'");
    okView = view;
    // Both clickable views are wrapped in debouncing listeners, so one fast double tap on OK does
    // not call onClick twice and start two add requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyCiclerAddManagersActivity target = this.target;
    // A second unbind call throws here, before any field or listener is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTv = null;
    target.mSpinner = null;
    target.mEd = null;
    target.mPeolpesList = null;

    backView.setOnClickListener(null);
    backView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
