/*
 * Verification-code step for a new user. On startup it asks the presenter to send an SMS code to
 * the stored mobile number, then waits for the code view to be filled. A four-character code hides
 * the keyboard, shows a loading dialog and calls presenter.loginByPassword with the code;
 * hideLoading then opens SetPwdActivity. showNewUserGuide starts the resend countdown on
 * mTvGetcode, and resend taps are ignored while it runs. The timer is cancelled in onDestroy.
 */
package cn.beldaria.familytree.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.common.utils.Utilities;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.ui.activity.login.presenter.LoginNewPresenter;
import cn.beldaria.familytree.ui.activity.login.view.NewUserView;
import cn.beldaria.familytree.utils.KeyboardUtils;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.utils.TimeCount;
import cn.beldaria.familytree.view.other.verificationcodeview.VerificationCodeView;

public class NewUserActivity extends BaseActivity<BaseView, LoginNewPresenter> implements NewUserView {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv)
    TextView mTv;
    @BindView(R.id.tv_getcode)
    TextView mTvGetcode;
    @BindView(R.id.codeview)
    VerificationCodeView mCodeview;

    /**
     * Null until initViews creates it, which is why onViewClicked and onDestroy check it before
     * use.
     */
    TimeCount countDownTimer;
    /**
     * Read once in initData from stored preferences and reused by the resend path.
     */
    private String phoneAreaCode;

    Boolean isDarkStatusBar;

    EditText codeEditText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_user;
    }

    @Override
    public void initData() {
        // A null or empty area code falls back to "86". Any other value, for example "852", is
        // passed through with a different template argument than "86" gets.
        phoneAreaCode = spConstant.getDialingCode();
        if (!TextUtils.isEmpty(phoneAreaCode)) {
            if (!phoneAreaCode.equals("86")) {
                presenter.sendSmsCode(spConstant.getMobile(),phoneAreaCode,"1490824");
            } else {
                presenter.sendSmsCode(spConstant.getMobile(),phoneAreaCode,"1277861");
            }
        } else {
            presenter.sendSmsCode(spConstant.getMobile(),"86","1277861");

        }

    }

    @Override
    public void initViews() {
        countDownTimer = new TimeCount(mTvGetcode);
        // has_send_code_to is a format string filled with the stored mobile number.
        String string = String.format(getResources().getString(R.string.has_send_code_to), spConstant.getMobile());
        mTv.setText(string);
        codeEditText = mCodeview.getEditText();
        // The numeric input type brings up the number keypad on the code view's inner field.
        codeEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        Utilities.showKeyboard(codeEditText);
        mCodeview.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override
            public void deleteContent() {

            }

            @Override
            public void inputComplete() {
                // Login is attempted only when exactly four characters are present. Any other
                // length does nothing here.
                if (mCodeview.getInputContent().length() == 4) {
                    if (KeyboardUtils.isKeyboardActive(NewUserActivity.this)) {
                        KeyboardUtils.hideKeyboard(codeEditText, NewUserActivity.this);
                    }
                    showLoading("验证中",true);
                    presenter.loginByPassword(spConstant.getMobile(),mCodeview.getInputContent());
                }
            }
        });

    }

    @Override
    public LoginNewPresenter createPresenter() {
        return new LoginNewPresenter(this, this, this);
    }

    @Override
    public void setLoginEnabled(boolean b) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(String message) {
        dismissLoading();
        // Only an exact match with this failure text clears the entered code so it can be retyped.
        // Every message is still toasted.
        if (message.equals("验证失败,请重新输入")) {
            mCodeview.clearInputContent();
        }
        ToastUtil.showShortToast(this, message);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
        // Reaching hideLoading means the code step finished, so the flow moves on to setting a
        // password.
        startActivity(new Intent(activity, SetPwdActivity.class));
    }

    @Override
    public void showNewUserGuide() {
        countDownTimer.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The non-short-circuit | runs all three checks. Any true result picks the translucent
        // status bar; otherwise an opaque color is applied.
        isDarkStatusBar = StatusBarUtil.isMiui() | StatusBarUtil.isFlyme() | (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M);

        if (isDarkStatusBar) {
            StatusBarUtil.applyDefaultStatusBar(this);
            StatusBarUtil.setStatusBarColorWithAlpha(
                    this, getResources().getColor(R.color.color_transport), 0.1f);
        } else {
            StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.statusbar_color));

        }
    }

    @OnClick({R.id.iv_back, R.id.tv_getcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                KeyboardUtils.hideKeyboard(codeEditText, getApplicationContext());
                onBackPressed();
                break;
            case R.id.tv_getcode:
                // Taps during the countdown return early. A new code can be requested only while
                // no countdown is running.
                if (countDownTimer != null && countDownTimer.isCounting()) {
                    return;
                }
                if (!TextUtils.isEmpty(phoneAreaCode)) {
                    if (!phoneAreaCode.equals("86")) {
                        presenter.sendSmsCode(spConstant.getMobile(),phoneAreaCode,"1490824");
                    } else {
                        presenter.sendSmsCode(spConstant.getMobile(),phoneAreaCode,"1277861");
                    }
                } else {
                    presenter.sendSmsCode(spConstant.getMobile(),"86","1277861");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the countdown from updating mTvGetcode after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
