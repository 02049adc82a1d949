/*
 * Connects the views of a MyKithActivity layout to the activity's fields and forwards clicks and
 * text edits to the activity's handler methods. The constructor looks up each view in the given
 * source view, stores it on the target and attaches listeners. It keeps its own references to the
 * views it listens to, so that unbind can detach those listeners. unbind may run only once,
 * because the first call clears the target reference and a second call then throws.
 */
package cn.beldaria.familytree.ui.activity.rm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class MyKithActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private MyKithActivity target;

  private View viewClear;

  private View viewInput;

  /**
   * Kept so unbind can remove this exact watcher instance from the input field.
   */
  private TextWatcher viewInputTextWatcher;

  private View viewBack;

  @UiThread
  public MyKithActivity_ViewBinding(final MyKithActivity target, View source) {
    this.target = target;

    View view;
    target.mLvKith = Utils.findRequiredViewAsType(source, R.id.lv_kith, "field 'mLvKith'", ListView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'mTvTitle'", TextView.class);
    // The view is looked up once and serves both the field and the click handler, so it is cast
    // separately below.
    view = Utils.findRequiredView(source, R.id.myfriend_search_clear_iv, "field 'mIvClear' and method 'onViewClicked'");
    target.mIvClear = Utils.castView(view, R.id.myfriend_search_clear_iv, "field 'mIvClear'", ImageView.class);
    viewClear = view;
    // A debouncing listener drops extra taps that arrive in quick succession before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myfriend_search_ed, "field 'mEtInput', method 'beforeTextChanged', method 'onTextChanged', and method 'afterTextChanged'");
    target.mEtInput = Utils.castView(view, R.id.myfriend_search_ed, "field 'mEtInput'", EditText.class);
    viewInput = view;
    viewInputTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        target.beforeTextChanged(s, start, count, after);
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(viewInputTextWatcher);
    // The back view is not stored in any field on the target. Its clicks go to the same
    // onViewClicked as the clear icon, which must tell the two apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.toolbar_back_view, "method 'onViewClicked'");
    viewBack = view;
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
    MyKithActivity target = this.target;
    // The target is read into a local and the field is then nulled, so any later call finds null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvKith = null;
    target.mTvTitle = null;
    target.mIvClear = null;
    target.mEtInput = null;

    // Listeners are detached before the held references are dropped, so these views stop calling
    // into the released activity.
    viewClear.setOnClickListener(null);
    viewClear = null;
    ((TextView) viewInput).removeTextChangedListener(viewInputTextWatcher);
    viewInputTextWatcher = null;
    viewInput = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
