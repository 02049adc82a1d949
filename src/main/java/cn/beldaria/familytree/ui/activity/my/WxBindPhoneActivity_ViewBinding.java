/*
 * Connects WxBindPhoneActivity's annotated fields and handlers to the views inside a source view.
 * It finds each view by id, assigns the fields, and attaches a text watcher that forwards to
 * onTextChanged. Debounced click listeners forward to onViewClicked. The views that received
 * listeners are kept so that unbind can detach them, clear the activity's fields, and mark the
 * binding as finished; unbind may run only once.
 */
package cn.beldaria.familytree.ui.activity.my;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class WxBindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs, and unbind uses it to detect a second call.
   */
  private WxBindPhoneActivity target;

  /**
   * Kept together with its watcher so that unbind can remove that exact TextWatcher instance.
   */
  private View viewEtPhone;

  private TextWatcher viewEtPhoneTextWatcher;

  private View viewIvCallclearPhone;

  private View viewTvSendCode;

  private View viewAreaNumTv;

  private View viewBtnNext;

  @UiThread
  public WxBindPhoneActivity_ViewBinding(final WxBindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source. The description string names the field and method
    // involved, for the error message.
    view = Utils.findRequiredView(source, R.id.et_phone, "field 'mEtPhone' and method 'onTextChanged'");
    target.mEtPhone = Utils.castView(view, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    viewEtPhone = view;
    // Only onTextChanged is forwarded. The before and after callbacks do nothing.
    viewEtPhoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtPhoneTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_callclear_phone, "field 'mIvCallclearPhone' and method 'onViewClicked'");
    target.mIvCallclearPhone = Utils.castView(view, R.id.iv_callclear_phone, "field 'mIvCallclearPhone'", ImageView.class);
    viewIvCallclearPhone = view;
    // The debouncing listener drops taps that come right after another, so one tap does not fire
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view gets a field but no listener, so no reference to it is kept for unbind.
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'mTvSendCode' and method 'onViewClicked'");
    target.mTvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'mTvSendCode'", TextView.class);
    viewTvSendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.area_num_tv, "field 'mAreaNumTv' and method 'onViewClicked'");
    target.mAreaNumTv = Utils.castView(view, R.id.area_num_tv, "field 'mAreaNumTv'", TextView.class);
    viewAreaNumTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view has a listener but no field, so only the click is wired.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WxBindPhoneActivity target = this.target;
    // Calling unbind a second time throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mIvCallclearPhone = null;
    target.mEtCode = null;
    target.mTvSendCode = null;
    target.mAreaNumTv = null;

    ((TextView) viewEtPhone).removeTextChangedListener(viewEtPhoneTextWatcher);
    viewEtPhoneTextWatcher = null;
    viewEtPhone = null;
    // Each click listener is removed before its reference is dropped.
    viewIvCallclearPhone.setOnClickListener(null);
    viewIvCallclearPhone = null;
    viewTvSendCode.setOnClickListener(null);
    viewTvSendCode = null;
    viewAreaNumTv.setOnClickListener(null);
    viewAreaNumTv = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
