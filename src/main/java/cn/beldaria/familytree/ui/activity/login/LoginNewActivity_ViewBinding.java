/*
 * Binds the login screen's views to LoginNewActivity and routes their events back to it. The
 * constructor looks up each required view in the source hierarchy and stores six of them in the
 * activity's fields. Text changes in the phone field go to target.onTextChanged, and clicks on all
 * ten clickable views go to the single target.onViewClicked, which has to tell them apart by view
 * id. Each view that gets a listener is also kept in a private field so that unbind can detach the
 * listener. unbind may be called only once, and afterwards the activity's bound fields are null.
 */
package cn.beldaria.familytree.ui.activity.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class LoginNewActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. A null target means the binding has already been cleared, so a second
   * unbind throws.
   */
  private LoginNewActivity target;

  private View viewEtPhone;

  /**
   * Kept so unbind can remove exactly this watcher instance. A newly created watcher would not
   * match, and this one would stay attached.
   */
  private TextWatcher etPhoneTextWatcher;

  private View viewIvCallclearPhone;

  private View viewBtnNext;

  private View viewTvWx;

  private View viewAreaNumTv;

  private View viewXyIv;

  private View viewUserProxyTv;

  private View viewYinsiProxyTv;

  private View viewBtnAutoLogin;

  private View viewLlProxy;

  private View viewLoginBack;

  @UiThread
  public LoginNewActivity_ViewBinding(final LoginNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout. The description string only
    // appears in that error message.
    view = Utils.findRequiredView(source, R.id.et_phone, "field 'mEtPhone' and method 'onTextChanged'");
    target.mEtPhone = Utils.castView(view, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    viewEtPhone = view;
    // Only onTextChanged forwards to the activity, because the before and after callbacks are
    // empty. The activity therefore sees each edit once, with its start, removed and inserted
    // counts.
    etPhoneTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s, start, before, count);
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etPhoneTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_callclear_phone, "field 'mIvCallclearPhone' and method 'onViewClicked'");
    target.mIvCallclearPhone = Utils.castView(view, R.id.iv_callclear_phone, "field 'mIvCallclearPhone'", ImageView.class);
    viewIvCallclearPhone = view;
    // DebouncingOnClickListener collapses rapid repeated taps into a single doClick, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wx, "field 'mTvWx' and method 'onViewClicked'");
    target.mTvWx = Utils.castView(view, R.id.tv_wx, "field 'mTvWx'", TextView.class);
    viewTvWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.area_num_tv, "field 'mAreaNumTv' and method 'onViewClicked'");
    target.mAreaNumTv = Utils.castView(view, R.id.area_num_tv, "field 'mAreaNumTv'", TextView.class);
    viewAreaNumTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.xy_iv, "field 'cbProxy' and method 'onViewClicked'");
    target.cbProxy = Utils.castView(view, R.id.xy_iv, "field 'cbProxy'", CheckBox.class);
    viewXyIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These four views are not stored on the activity. They are looked up only to attach the
    // shared click handler, and the private field is the only reference unbind uses to detach it.
    view = Utils.findRequiredView(source, R.id.user_proxy_tv, "method 'onViewClicked'");
    viewUserProxyTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yinsi_proxy_tv, "method 'onViewClicked'");
    viewYinsiProxyTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_auto_login, "method 'onViewClicked'");
    viewBtnAutoLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_proxy, "method 'onViewClicked'");
    viewLlProxy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_back, "method 'onViewClicked'");
    viewLoginBack = view;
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
    LoginNewActivity target = this.target;
    // This guard makes unbind single-use: the first call nulls target, and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mIvCallclearPhone = null;
    target.mBtnNext = null;
    target.mTvWx = null;
    target.mAreaNumTv = null;
    target.cbProxy = null;

    ((TextView) viewEtPhone).removeTextChangedListener(etPhoneTextWatcher);
    etPhoneTextWatcher = null;
    viewEtPhone = null;
    viewIvCallclearPhone.setOnClickListener(null);
    viewIvCallclearPhone = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewTvWx.setOnClickListener(null);
    viewTvWx = null;
    viewAreaNumTv.setOnClickListener(null);
    viewAreaNumTv = null;
    viewXyIv.setOnClickListener(null);
    viewXyIv = null;
    viewUserProxyTv.setOnClickListener(null);
    viewUserProxyTv = null;
    viewYinsiProxyTv.setOnClickListener(null);
    viewYinsiProxyTv = null;
    viewBtnAutoLogin.setOnClickListener(null);
    viewBtnAutoLogin = null;
    viewLlProxy.setOnClickListener(null);
    viewLlProxy = null;
    viewLoginBack.setOnClickListener(null);
    viewLoginBack = null;
  }
}
