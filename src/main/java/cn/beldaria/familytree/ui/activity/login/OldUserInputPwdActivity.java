/*
 * Password sign-in screen: the user types a password and the Next button sends it, with the mobile
 * number from spConstant, to LoginNewPresenter.loginAfterPwdInput. The presenter answers through
 * the LoginNewView callbacks: showMessage shows a toast, hideLoading passes the typed password to
 * presenter.checkPassword, and setLoginEnabled picks the next screen. Touches outside the field
 * hide the keyboard, a clear icon appears only while the field has text, and a checkbox toggles
 * whether the password is shown. Other links open password recovery or close this screen to return
 * to the one below it.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.common.utils.Utilities;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.mvp.view.activity.homePage.MainActivity;
import cn.beldaria.familytree.mvp.view.activity.userInfo.RegisterKeyInfoInputActivity;
import cn.beldaria.familytree.ui.activity.login.presenter.LoginNewPresenter;
import cn.beldaria.familytree.ui.activity.login.view.LoginNewView;
import cn.beldaria.familytree.ui.activity.password.CheckCodeActivity;
import cn.beldaria.familytree.utils.SoftInPutUtils;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.utils.checkinput.CheckInputFilter;

public class OldUserInputPwdActivity extends BaseActivity<BaseView, LoginNewPresenter> implements LoginNewView {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.iv_callclear_phone)
    ImageView mIvCallclearPhone;
    @BindView(R.id.cb_pwstate)
    CheckBox mCbPwstate;
    @BindView(R.id.tv_verification_code_login)
    TextView mTvVerificationCodeLogin;
    @BindView(R.id.tv_forget_pwd)
    TextView mTvForgetPwd;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    /**
     * Holds the result of the status-bar check made in onCreate.
     */
    Boolean immersive;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_old_user_input_pwd;
    }

    @Override
    public void initData() {
        //弹出软键盘
        Utilities.showKeyboard(mEtPwd);
    }

    @Override
    public void initViews() {
        // setFilters replaces every filter already on the field, so a maxLength set in the layout
        // would no longer apply and CheckInputFilter would be the only check.
        CheckInputFilter checkInputFilter = new CheckInputFilter();
        mEtPwd.setFilters(new InputFilter[]{checkInputFilter});
    }

    @Override
    public LoginNewPresenter createPresenter() {
        return new LoginNewPresenter(this, this, this);
    }

    /**
     * Left empty, so nothing is shown while the password request runs.
     */
    @Override
    public void showLoading() {
    }


    /**
     * Picks the screen after sign-in. true opens CheckCodeActivity with extra type=weak_psw. false
     * opens RegisterKeyInfoInputActivity when the stored name contains "***" and MainActivity
     * otherwise. This activity is not finished, so it stays in the back stack.
     */
    @Override
    public void setLoginEnabled(boolean loginType) {
        dismissLoading();
        if (loginType) {
            startActivity(new Intent(this, CheckCodeActivity.class).putExtra("type", "weak_psw"));
        } else {
            if (spConstant.getName().contains("***")) {
                Intent intent = new Intent(this.activity, RegisterKeyInfoInputActivity.class);
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A press outside the password field hides the keyboard. The event then always goes on to
        // super, so the touched view still receives it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //判断触摸的区域是否在此View上面
            if (SoftInPutUtils.getInstance().isTouchOutsideView(mEtPwd, event)) {
                //如果Touch的点不在此view上面，则隐藏软键盘
                SoftInPutUtils.getInstance().hideSoftInput(getApplicationContext(), mEtPwd.getWindowToken());

            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void showMessage(String message) {
        dismissLoading();
        ToastUtil.showShortToast(this, message);
    }


    @Override
    public void hideLoading() {
        // Dismisses nothing here. It sends the current, untrimmed field text to
        // presenter.checkPassword.
        presenter.checkPassword(mEtPwd.getText().toString());
    }

    @OnCheckedChanged(R.id.cb_pwstate)
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {

        // TYPE_CLASS_TEXT stays set in both branches; only the password variation flag switches
        // between visible and hidden.
        if (isChecked) {
            //显示密码
            mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            //隐藏密码
            mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The non-short-circuit | evaluates isMiui and isFlyme every time. The combined result is
        // stored in immersive: true applies the default bar tinted with color_transport at 0.1
        // alpha, false applies an opaque statusbar_color.
        if (immersive = (StatusBarUtil.isMiui() | StatusBarUtil.isFlyme() | Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
            StatusBarUtil.applyDefaultStatusBar(OldUserInputPwdActivity.this);
            StatusBarUtil.setStatusBarColorWithAlpha(this, getResources().getColor(R.color.color_transport), 0.1f);
        } else {
            StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.statusbar_color));
        }
    }

    @OnTextChanged(value = R.id.et_pwd, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // Any text, spaces included, shows the clear icon. Tapping that icon sets "", which fires
        // this callback again and hides the icon.
        if (!TextUtils.isEmpty(text.toString())) {
            mIvCallclearPhone.setVisibility(View.VISIBLE);
        } else {
            mIvCallclearPhone.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.btn_next, R.id.iv_back, R.id.iv_callclear_phone, R.id.tv_forget_pwd, R.id.tv_verification_code_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_callclear_phone:
                mEtPwd.setText("");
                break;
            case R.id.tv_forget_pwd:
                startActivity(new Intent(this, ForgetPwdActivity.class));
                break;
            case R.id.btn_next:
                // The empty check trims, so "   " is rejected, but the untrimmed text is what gets
                // sent.
                if (TextUtils.isEmpty(mEtPwd.getText().toString().trim())) {
                    ToastUtil.showShortToast(activity, getResources().getString(R.string.login_new_input_login_pwd));
                } else {
                    presenter.loginAfterPwdInput(spConstant.getMobile(), mEtPwd.getText().toString());
                }
                break;
            case R.id.tv_verification_code_login:
                // Finishes instead of starting a screen. When OldUserVerificationCodeActivity's
                // password link opened this one, that screen is still below it and shows again.
                finish();
                applyEnterAnimation();
                break;
            default:
                break;
        }
    }


}
