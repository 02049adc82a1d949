/*
 * Wires the text-input popup's title, commit button, input field and counter to their fields.
 * Clicks on the commit button and on the cancel image both go to the one onViewClicked method,
 * which tells them apart by view id. Required lookups make a layout that lacks any of these ids
 * fail at bind time. unbind clears the fields, removes both click listeners, and throws if it is
 * called twice.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.common;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class CommonInputTextPopWindow_ViewBinding implements Unbinder {
  private CommonInputTextPopWindow target;

  private View viewIvCancel;

  private View viewTvCommit;

  @UiThread
  public CommonInputTextPopWindow_ViewBinding(final CommonInputTextPopWindow target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_commit is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    viewTvCommit = view;
    // Clicks pass through a debouncing listener before reaching onViewClicked with the tapped
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.tvTextLength = Utils.findRequiredViewAsType(source, R.id.tv_text_length, "field 'tvTextLength'", TextView.class);
    // iv_cancel has only a click handler and no field. Its view is kept just so unbind can detach
    // the listener.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    viewIvCancel = view;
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
    CommonInputTextPopWindow target = this.target;
    // Once the first unbind has cleared target, a second call throws instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCommit = null;
    target.etInput = null;
    target.tvTextLength = null;

    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
    viewIvCancel.setOnClickListener(null);
    viewIvCancel = null;
  }
}
