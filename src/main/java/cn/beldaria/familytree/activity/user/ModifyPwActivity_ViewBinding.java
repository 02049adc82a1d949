/*
 * Wires ModifyPwActivity's views and listeners in the form ButterKnife generates. The constructor
 * looks up each required view in source, casts it into the activity's field and attaches a
 * listener that forwards events to the activity's methods. Each of the three password fields gets
 * one TextWatcher that forwards all three text callbacks. Each clickable view gets a
 * DebouncingOnClickListener that forwards to the single onClick. The views and watchers are kept
 * here so unbind can detach exactly those listeners and null the activity's fields; unbind
 * succeeds only once per instance.
 */
package cn.beldaria.familytree.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class ModifyPwActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this first; a null value is how a second unbind call is detected.
   */
  private ModifyPwActivity target;

  /**
   * Each view field keeps the looked-up view only so unbind can remove its listener. Each watcher
   * field keeps the exact TextWatcher instance, because removeTextChangedListener needs the same
   * object that was added.
   */
  private View llLeftView;
  private TextWatcher oldPwWatcher;
  private View etOldPwView;
  private TextWatcher newPwWatcher;
  private View etNewPwView;
  private TextWatcher confirmPwWatcher;
  private View etConfirmPwView;
  private View ivDeleteView;
  private View ivOldDeleteView;
  private View ivNewDeleteView;
  private View btnModifyPwView;

  @UiThread
  public ModifyPwActivity_ViewBinding(ModifyPwActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the id is absent from source, so the
    // layout must contain every bound id. The found view is then both cast into the target field
    // and kept locally.
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'll_left' and method 'onClick'");
    target.ll_left = Utils.castView(view, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    llLeftView = view;
    // The debouncing listener suppresses rapid repeated clicks and calls doClick in place of
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_title gets no listener, so no view reference is kept for it; unbind only nulls the field.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_oldpw, "field 'et_oldpw', method 'beforeTextChangedOld', method 'onTextChangedOld', and method 'afterTextChangedOld'");
    target.et_oldpw = Utils.castView(view, R.id.et_oldpw, "field 'et_oldpw'", EditText.class);
    etOldPwView = view;
    // Forwards to the activity's Old handlers. beforeTextChanged passes (count, after) while
    // onTextChanged passes (before, count), and each order must match the activity's signatures.
    oldPwWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        target.beforeTextChangedOld(s, start, count, after);
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangedOld(s, start, before, count);
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterTextChangedOld(editable);
      }
    };
    ((TextView) view).addTextChangedListener(oldPwWatcher);
    view = Utils.findRequiredView(source, R.id.et_newpw, "field 'et_newpw', method 'beforeTextChangedNew', method 'onTextChangedNew', and method 'afterTextChangedNew'");
    target.et_newpw = Utils.castView(view, R.id.et_newpw, "field 'et_newpw'", EditText.class);
    etNewPwView = view;
    newPwWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        target.beforeTextChangedNew(s, start, count, after);
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangedNew(s, start, before, count);
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterTextChangedNew(editable);
      }
    };
    ((TextView) view).addTextChangedListener(newPwWatcher);
    view = Utils.findRequiredView(source, R.id.et_confirmpw, "field 'et_confirmpw', method 'beforeTextChanged', method 'onTextChanged', and method 'afterTextChanged'");
    target.et_confirmpw = Utils.castView(view, R.id.et_confirmpw, "field 'et_confirmpw'", EditText.class);
    etConfirmPwView = view;
    // The confirmation field's watcher forwards to the activity's unsuffixed beforeTextChanged,
    // onTextChanged and afterTextChanged.
    confirmPwWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        target.beforeTextChanged(s, start, count, after);
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s, start, before, count);
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(confirmPwWatcher);
    // The three clear icons and the submit button all route to the same onClick.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onClick'");
    target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_olddelete, "field 'iv_olddelete' and method 'onClick'");
    target.iv_olddelete = Utils.castView(view, R.id.iv_olddelete, "field 'iv_olddelete'", ImageView.class);
    ivOldDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_newdelete, "field 'iv_newdelete' and method 'onClick'");
    target.iv_newdelete = Utils.castView(view, R.id.iv_newdelete, "field 'iv_newdelete'", ImageView.class);
    ivNewDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_modifypw, "field 'btn_modifypw' and method 'onClick'");
    target.btn_modifypw = Utils.castView(view, R.id.btn_modifypw, "field 'btn_modifypw'", Button.class);
    btnModifyPwView = view;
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
    // Copies target to a local and nulls the field before anything else, so a repeated call throws
    // IllegalStateException. After unbind the activity's view fields are null, and any later
    // access to them fails.
    ModifyPwActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the activity's references to its views.
    target.ll_left = null;
    target.tv_title = null;
    target.et_oldpw = null;
    target.et_newpw = null;
    target.et_confirmpw = null;
    target.iv_delete = null;
    target.iv_olddelete = null;
    target.iv_newdelete = null;
    target.btn_modifypw = null;

    // Listeners are detached through the stored views, because the activity fields are already
    // null at this point.
    llLeftView.setOnClickListener(null);
    llLeftView = null;
    ((TextView) etOldPwView).removeTextChangedListener(oldPwWatcher);
    oldPwWatcher = null;
    etOldPwView = null;
    ((TextView) etNewPwView).removeTextChangedListener(newPwWatcher);
    newPwWatcher = null;
    etNewPwView = null;
    ((TextView) etConfirmPwView).removeTextChangedListener(confirmPwWatcher);
    confirmPwWatcher = null;
    etConfirmPwView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    ivOldDeleteView.setOnClickListener(null);
    ivOldDeleteView = null;
    ivNewDeleteView.setOnClickListener(null);
    ivNewDeleteView = null;
    btnModifyPwView.setOnClickListener(null);
    btnModifyPwView = null;
  }
}
