/*
 * Binds the four form widgets of FcCompleteInfoActivity and routes back, confirm and
 * ancestral-home taps to its onViewClicked. Each lookup throws when its view is absent or has the
 * wrong type. unbind nulls the widget fields, detaches the three listeners, and throws if called
 * twice.
 */
package cn.beldaria.familytree.mvp.view.activity.familyClan;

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

public class FcCompleteInfoActivity_ViewBinding implements Unbinder {
  private FcCompleteInfoActivity target;

  private View viewBack;

  private View viewSelectAncestralHome;

  private View viewEnsure;

  @UiThread
  public FcCompleteInfoActivity_ViewBinding(final FcCompleteInfoActivity target, View source) {
    this.target = target;

    View view;
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.et_first_name, "field 'etFirstName'", EditText.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'etLastName'", EditText.class);
    target.rgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rgSex'", RadioGroup.class);
    // The id ends with an underscore, matching the @BindView on the activity's field.
    target.tvAncestralHome = Utils.findRequiredViewAsType(source, R.id.tv_ancestral_home_, "field 'tvAncestralHome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ensure, "method 'onViewClicked'");
    viewEnsure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Listener order does not matter here: all three taps go to the same onViewClicked, which
    // switches on the view's id.
    view = Utils.findRequiredView(source, R.id.iv_select_ancestral_home, "method 'onViewClicked'");
    viewSelectAncestralHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FcCompleteInfoActivity target = this.target;
    // Throws on a repeated unbind, because the fields below were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFirstName = null;
    target.etLastName = null;
    target.rgSex = null;
    target.tvAncestralHome = null;

    // Detaching the listeners releases the anonymous objects that hold the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewEnsure.setOnClickListener(null);
    viewEnsure = null;
    viewSelectAncestralHome.setOnClickListener(null);
    viewSelectAncestralHome = null;
  }
}
