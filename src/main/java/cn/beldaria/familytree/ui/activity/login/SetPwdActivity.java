/*
 * Collects a new password and an optional referrer for the phone number already held in
 * spConstant, then hands them to LoginNewPresenter. The Next button rejects an empty field and
 * passes the text to checkPassword. setLoginEnabled then either warns that the password is too
 * simple (true) or submits mobile, password, dialing code and referrer through setPasswordAndLogin
 * (false). hideLoading opens RegisterKeyInfoInputActivity. Around this, the screen toggles
 * password visibility, shows a clear icon only while there is text, hides the keyboard on taps
 * outside the field and tints the status bar by platform.
 */
package cn.beldaria.familytree.ui.activity.login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.mvp.view.activity.userInfo.RegisterKeyInfoInputActivity;
import cn.beldaria.familytree.ui.activity.login.presenter.LoginNewPresenter;
import cn.beldaria.familytree.ui.activity.login.view.LoginNewView;
import cn.beldaria.familytree.utils.SoftInPutUtils;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.utils.checkinput.CheckInputFilter;

public class SetPwdActivity extends BaseActivity<BaseView, LoginNewPresenter> implements LoginNewView {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.iv_callclear_phone)
    ImageView mIvCallclearPhone;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.et_recommend)
    EditText mEtRecommend;
    @BindView(R.id.rg_recommend)
    RadioGroup rgRecommend;
    Boolean useDarkStatusBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_pwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The single | evaluates all three checks, and the boxed result unboxes in the if below.
        // MIUI, Flyme, or API 23 and later get the default status bar with a near-transparent
        // tint; all others get an opaque color.
        useDarkStatusBar = StatusBarUtil.isMiui() | StatusBarUtil.isFlyme() | Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        if (useDarkStatusBar) {
            StatusBarUtil.applyDefaultStatusBar(this);
            StatusBarUtil.setStatusBarColorWithAlpha(this, getResources().getColor(R.color.color_transport), 0.1f);
        } else {
            StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.statusbar_color));
        }
    }

    @Override
    public void initViews() {
        CheckInputFilter filter = new CheckInputFilter();
        // setFilters replaces the whole filter array, so CheckInputFilter becomes the only filter
        // on the password field and any filter declared in the layout no longer applies.
        mEtPwd.setFilters(new InputFilter[]{filter});
    }

    @Override
    public LoginNewPresenter createPresenter() {
        return new LoginNewPresenter(this, this, this);
    }

    @Override
    public void initData() {
        rgRecommend.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Choosing rb_no_recommend empties the referrer before hiding it, so
                // setPasswordAndLogin later sends an empty string. Any other id, including -1 when
                // the check is cleared, shows the field again.
                switch (i) {
                    case R.id.rb_no_recommend:
                        mEtRecommend.setText("");
                        mEtRecommend.setVisibility(View.GONE);
                        break;
                    default:
                        mEtRecommend.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showMessage(String message) {
        // Loading is dismissed before any message is shown.
        dismissLoading();
        ToastUtil.showShortToast(this,message);
    }

    @Override
    public void setLoginEnabled(boolean isEnabled) {
        // true means the password was judged too simple and nothing is sent. false submits the
        // mobile and dialing code stored in spConstant with the referrer text, which is empty when
        // no referrer was chosen.
        if (isEnabled) {
            dismissLoading();
            ToastUtil.showShortToast(this, "密码过于简单，请重新输入");
        } else {
            presenter.setPasswordAndLogin(spConstant.getMobile(), mEtPwd.getText().toString(), spConstant.getDialingCode(), mEtRecommend.getText().toString());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is inspected, so a drag that starts inside the field and ends outside
        // keeps the keyboard open.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //传入boolean类型的返回值，判断触屏位置并操作是否关闭键盘
            if (SoftInPutUtils.getInstance().isTouchOutsideView(mEtPwd, ev)) {
                //传入context上下文，和输入控件获得焦点的token即可
                SoftInPutUtils.getInstance().hideSoftInput(getApplicationContext(), mEtPwd.getWindowToken());
            }
        }
        // The event is always passed on, so the tap still reaches the view under it after the
        // keyboard is hidden.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
        // This activity is not finished, so pressing back on the next screen returns here.
        startActivity(new Intent(activity, RegisterKeyInfoInputActivity.class));
    }

    @OnCheckedChanged(R.id.cb_pwstate)
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        // Both branches keep TYPE_CLASS_TEXT; only the variation switches between plain and masked
        // text.
        if (isChecked) {
            mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    @OnTextChanged(value = R.id.et_pwd, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChanged(CharSequence s, int start, int before, int count) {
        // Emptying the field through the clear icon fires this callback again and hides the icon.
        if (!TextUtils.isEmpty(s.toString())) {
            mIvCallclearPhone.setVisibility(View.VISIBLE);
        } else {
            mIvCallclearPhone.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_callclear_phone, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_callclear_phone:
                mEtPwd.setText("");
                break;
            case R.id.btn_next:
                // Whitespace-only input passes this check, since isEmpty tests only for zero
                // length.
                if (TextUtils.isEmpty(mEtPwd.getText().toString())) {
                    ToastUtil.showShortToast(activity, getResources().getString(R.string.login_new_input_login_pwd));
                    return;
                }
                // No verdict comes back here; this handler ends once the text is handed to the
                // presenter.
                presenter.checkPassword(mEtPwd.getText().toString());
                break;
        }

    }

}
