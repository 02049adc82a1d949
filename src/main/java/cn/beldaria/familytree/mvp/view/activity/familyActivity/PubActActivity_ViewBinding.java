/*
 * Binds the views of PubActActivity's layout into its fields and routes clicks on six views to its
 * onViewClicked. The constructor must be given the inflated layout as source. unbind reverses
 * every step and can run only once.
 */
package cn.beldaria.familytree.mvp.view.activity.familyActivity;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class PubActActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here marks a second unbind call.
   */
  private PubActActivity target;

  /**
   * Clickable views are kept so that unbind can remove their listeners.
   */
  private View ensureView;
  private View backView;
  private View startTimeView;
  private View endTimeView;
  private View maxApplyCountView;

  private View infoView;

  @UiThread
  public PubActActivity_ViewBinding(PubActActivity target, View source) {
    this.target = target;
    // Each lookup throws, naming the field, if the id is missing or the view has a different type.
    target.etInputActTitle = Utils.findRequiredViewAsType(source, R.id.et_input_act_title, "field 'etInputActTitle'", EditText.class);
    target.wvActContent = Utils.findRequiredViewAsType(source, R.id.wv_act_content, "field 'wvActContent'", WebView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    View view;
    // tv_ensure is both a bound field and a click target, so the view is found once, cast to
    // TextView, and then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_ensure, "field 'tvEnsure' and method 'onViewClicked'");
    target.tvEnsure = Utils.castView(view, R.id.tv_ensure, "field 'tvEnsure'", TextView.class);
    ensureView = view;
    // The debouncing listener ignores taps that arrive too soon after a previous one, which limits
    // repeated submissions from one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etMaxApplyCount = Utils.findRequiredViewAsType(source, R.id.et_max_apply_count, "field 'etMaxApplyCount'", EditText.class);
    target.tvInputActTitleLength = Utils.findRequiredViewAsType(source, R.id.tv_input_act_title_length, "field 'tvInputActTitleLength'", TextView.class);
    // The remaining five click targets have no field; only a listener is attached to each.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_start_time, "method 'onViewClicked'");
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_end_time, "method 'onViewClicked'");
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_max_apply_count, "method 'onViewClicked'");
    maxApplyCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_input_act_info, "method 'onViewClicked'");
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears every bound field and detaches every listener, so no view keeps a reference to the
   * activity. A second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    PubActActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputActTitle = null;
    target.wvActContent = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvEnsure = null;
    target.etMaxApplyCount = null;
    target.tvInputActTitleLength = null;

    // Each listener is removed before its view reference is dropped, since afterwards the view can
    // no longer be reached.
    ensureView.setOnClickListener(null);
    ensureView = null;
    backView.setOnClickListener(null);
    backView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    maxApplyCountView.setOnClickListener(null);
    maxApplyCountView = null;
    infoView.setOnClickListener(null);
    infoView = null;
  }
}
