/*
 * Verification-code sign-in screen. The user requests an SMS code, passes a slide captcha shown in
 * a dialog, types the code and presses Next, which calls LoginNewPresenter.loginOldUser with the
 * mobile number from spConstant. Send-code taps are ignored while the TimeCount started in
 * showNewUserGuide is counting, and onDestroy cancels that timer. Results come back through the
 * NewUserView callbacks: showMessage shows a toast, and hideLoading opens the next screen. Other
 * links open the password screen or password recovery.
 */
package cn.beldaria.familytree.ui.activity.login;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.common.utils.Utilities;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.mvp.view.activity.homePage.MainActivity;
import cn.beldaria.familytree.mvp.view.activity.userInfo.RegisterKeyInfoInputActivity;
import cn.beldaria.familytree.ui.activity.login.presenter.LoginNewPresenter;
import cn.beldaria.familytree.ui.activity.login.view.NewUserView;
import cn.beldaria.familytree.utils.SoftInPutUtils;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.utils.TimeCount;

import com.luozm.captcha.Captcha;

import java.util.Random;

public class OldUserVerificationCodeActivity extends BaseActivity<BaseView, LoginNewPresenter> implements NewUserView {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_forget_pwd)
    TextView mTvForgetPwd;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.tv_pwd_login)
    TextView mTvPwdLogin;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_send_code)
    TextView mTvSendCode;
    /**
     * Created in initViews around the send-code TextView. isCounting blocks new code requests, and
     * onDestroy cancels it.
     */
    private TimeCount countDownTimer;

    Boolean immersive;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_old_user_verification_code;
    }

    @Override
    public void initData() {
        //弹起键盘
        Utilities.showKeyboard(mEtCode);
    }

    @Override
    public void initViews() {
        countDownTimer = new TimeCount(mTvSendCode);
    }

    @Override
    public LoginNewPresenter createPresenter() {
        return new LoginNewPresenter(this, this, this);
    }

    /**
     * Left empty; loading is shown only by the showLoading overload with a message, called on
     * Next.
     */
    @Override
    public void showLoading() {

    }

    /**
     * Left empty; this screen routes after login in hideLoading instead.
     */
    @Override
    public void setLoginEnabled(boolean loginType) {

    }

    @Override
    public void showNewUserGuide() {
        // While this countdown runs, taps on send code return at once.
        countDownTimer.start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //判断触摸的区域是否在此View上面
            if (SoftInPutUtils.getInstance().isTouchOutsideView(mEtCode, event)) {
                //如果Touch的点不在此view上面，则隐藏软键盘
                SoftInPutUtils.getInstance().hideSoftInput(getApplicationContext(), mEtCode.getWindowToken());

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
        dismissLoading();
        // A stored name containing "***" opens RegisterKeyInfoInputActivity, and any other name
        // opens MainActivity. This activity is not finished, so it stays below the new screen.
        if (spConstant.getName().contains("***")) {
            Intent intent1 = new Intent(activity, RegisterKeyInfoInputActivity.class);
            activity.startActivity(intent1);
        } else {
            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same status-bar choice as on the password screen; every operand of | is evaluated.
        if (immersive = (StatusBarUtil.isMiui() | StatusBarUtil.isFlyme() | Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
            StatusBarUtil.applyDefaultStatusBar(OldUserVerificationCodeActivity.this);
            StatusBarUtil.setStatusBarColorWithAlpha(this, getResources().getColor(R.color.color_transport), 0.1f);
        } else {
            StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.statusbar_color));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy before initViews has created the timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_send_code, R.id.tv_pwd_login, R.id.tv_forget_pwd, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_pwd_login:
                // This screen stays in the back stack, so the password screen returns here by
                // finishing itself.
                startActivity(new Intent(this, OldUserInputPwdActivity.class));
                break;
            case R.id.tv_forget_pwd:
                startActivity(new Intent(this, ForgetPwdActivity.class));
                break;
            case R.id.tv_send_code:
                // A new request is blocked only while the timer counts.
                if (countDownTimer != null && countDownTimer.isCounting()) {
                    return;
                } else {
                    // Read once at tap time; the captcha callback uses this captured value.
                    String countryCode = spConstant.getDialingCode();
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    // Inflated with a null parent, so layout params on the root of
                    // dialog_login_slide are not applied.
                    View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_login_slide, null);
                    builder.setView(dialogView);
                    final AlertDialog dialog = builder.create();
                    Captcha captcha = dialogView.findViewById(R.id.captCha);
                    // nextInt(11) gives 0..10 and the increment shifts that to 1..11, so one of
                    // verify_1 to verify_11 is chosen; for example 4 becomes verify_5.
                    int ind = new Random().nextInt(11);
                    ind++;
                    captcha.setBitmap(activity.getResources().getIdentifier("verify_" + ind, "drawable", activity.getPackageName()));
                    dialog.show();
                    // All three outcomes cancel the dialog and return an empty string. Only
                    // onAccess requests a code; the two failure paths show a toast.
                    captcha.setCaptchaListener(new Captcha.CaptchaListener() {
                        @Override
                        public String onMaxFailed() {
                            Toast.makeText(activity, "验证失败", Toast.LENGTH_SHORT).show();
                            dialog.cancel();
                            return "";
                        }

                        @Override
                        public String onAccess(long t) {
                            dialog.cancel();
                            // 国内号码与国际号码使用不同的短信模板
                            if (TextUtils.isEmpty(countryCode) || countryCode.equals("86")) {
                                presenter.sendSmsCode(spConstant.getMobile(), "86", "1277861");
                            } else {
                                presenter.sendSmsCode(spConstant.getMobile(), countryCode, "1490824");
                            }
                            return "";
                        }

                        @Override
                        public String onFailed(int p) {
                            Toast.makeText(activity, "验证失败", Toast.LENGTH_SHORT).show();
                            dialog.cancel();
                            return "";
                        }

                    });
                }
                break;
            case R.id.btn_next:
                // Whitespace-only input is rejected, but the untrimmed code is sent. Loading is
                // shown before the request; showMessage and hideLoading both close it through
                // dismissLoading.
                if (TextUtils.isEmpty(mEtCode.getText().toString().trim())) {
                    ToastUtil.showShortToast(activity, getResources().getString(R.string.login_new_input_verification_code));
                } else {
                    showLoading("登录中", true);
                    presenter.loginOldUser(spConstant.getMobile(), mEtCode.getText().toString(), "login");
                }
                break;
            default:
                break;
        }
    }
}
