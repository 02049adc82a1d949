/*
 * Binds FamilyMemorialDayCreateActivity's form fields to an inflated layout, forwards clicks on
 * six views to its onViewClicked, and releases everything in unbind. Four views are both fields
 * and click targets: each is looked up once, cast to TextView for the field, and kept as a raw
 * View so its listener can be removed. The back and finish buttons are click targets only. All
 * handlers call one method that switches on view ID, so the IDs bound here must match its cases.
 */
package cn.beldaria.familytree.mvp.view.activity.family;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class FamilyMemorialDayCreateActivity_ViewBinding implements Unbinder {
  private FamilyMemorialDayCreateActivity target;

  /**
   * Raw views kept only so unbind can clear their listeners; the constructor sets them and unbind
   * nulls them.
   */
  private View tvDateView;

  private View tvTypeView;

  private View tvPeopleView;

  private View tvPeriodView;

  private View ivBackView;

  private View tvFinishView;

  @UiThread
  public FamilyMemorialDayCreateActivity_ViewBinding(final FamilyMemorialDayCreateActivity target,
      View source) {
    this.target = target;

    View view;
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    // One lookup serves both the field and the click handler, and the description names both uses
    // for error messages. castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onViewClicked'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    tvDateView = view;
    // The debouncing wrapper suppresses repeated taps in quick succession before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    tvTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvTextLength = Utils.findRequiredViewAsType(source, R.id.tv_text_length, "field 'tvTextLength'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_people, "field 'tvPeople' and method 'onViewClicked'");
    target.tvPeople = Utils.castView(view, R.id.tv_people, "field 'tvPeople'", TextView.class);
    tvPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_period, "field 'tvPeriod' and method 'onViewClicked'");
    target.tvPeriod = Utils.castView(view, R.id.tv_period, "field 'tvPeriod'", TextView.class);
    tvPeriodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyMemorialDayCreateActivity target = this.target;
    // A second unbind fails here because the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views, and clearing the listeners
    // drops the views' references to the activity held by the anonymous handlers.
    target.etTitle = null;
    target.tvDate = null;
    target.tvType = null;
    target.etContent = null;
    target.tvTextLength = null;
    target.tvPeople = null;
    target.tvPeriod = null;
    target.tvTitle = null;

    tvDateView.setOnClickListener(null);
    tvDateView = null;
    tvTypeView.setOnClickListener(null);
    tvTypeView = null;
    tvPeopleView.setOnClickListener(null);
    tvPeopleView = null;
    tvPeriodView.setOnClickListener(null);
    tvPeriodView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
  }
}
