/*
 * Connects RegisterKeyInfoInputActivity to its layout. The constructor looks up each required view
 * by id and casts it into the activity's field. For the five clickable views it also installs a
 * debouncing listener that forwards to onViewClicked, and keeps the view here so unbind can detach
 * that listener after clearing the activity's fields. The radio group is bound without a listener.
 */
package cn.beldaria.familytree.mvp.view.activity.userInfo;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class RegisterKeyInfoInputActivity_ViewBinding implements Unbinder{
  /**
   * Set to null by unbind, which uses that null to detect a second call.
   */
  private RegisterKeyInfoInputActivity target;

  private View viewEtName;

  private View viewTvBirthday;

  private View viewTvOrginAddress;

  private View viewTvNowAddress;

  private View viewTvNext;

  @UiThread
  public RegisterKeyInfoInputActivity_ViewBinding(final RegisterKeyInfoInputActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is missing from the layout, so a
    // renamed id surfaces at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.et_name, "field 'etName' and method 'onViewClicked'");
    target.etName = Utils.castView(view, R.id.et_name, "field 'etName'", EditText.class);
    viewEtName = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself on the main
    // thread. It passes the clicked view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'onViewClicked'");
    target.tvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    viewTvBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_orgin_address, "field 'tvOrginAddress' and method 'onViewClicked'");
    target.tvOrginAddress = Utils.castView(view, R.id.tv_orgin_address, "field 'tvOrginAddress'", TextView.class);
    viewTvOrginAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_now_address, "field 'tvNowAddress' and method 'onViewClicked'");
    target.tvNowAddress = Utils.castView(view, R.id.tv_now_address, "field 'tvNowAddress'", TextView.class);
    viewTvNowAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // No listener here: the sex choice is read from the group only when Next is tapped.
    target.rgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rgSex'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterKeyInfoInputActivity target = this.target;
    // A second unbind throws here instead of failing later on views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.tvBirthday = null;
    target.tvOrginAddress = null;
    target.tvNowAddress = null;
    target.tvNext = null;
    target.rgSex = null;

    // Listeners are removed through the views kept in this class, because the activity's fields
    // were already set to null above.
    viewEtName.setOnClickListener(null);
    viewEtName = null;
    viewTvBirthday.setOnClickListener(null);
    viewTvBirthday = null;
    viewTvOrginAddress.setOnClickListener(null);
    viewTvOrginAddress = null;
    viewTvNowAddress.setOnClickListener(null);
    viewTvNowAddress = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
  }
}
