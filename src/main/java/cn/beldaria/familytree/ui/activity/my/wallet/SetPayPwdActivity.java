/*
 * Lets the user set or reset a six-digit payment password after confirming an SMS code sent to the
 * stored mobile number. initViews hides the login-password field, sets the title from the "type"
 * extra and prepares the resend countdown and the phone label. onViewClicked validates input and
 * calls the presenter's sendSmsCode or verifyCode. The NewUserView callbacks do the rest:
 * showNewUserGuide starts the countdown, showMessage shows a toast, and hideLoading records the
 * password as set and closes the screen. The password is RSA-encrypted with the embedded public
 * key before it goes to verifyCode.
 */
package cn.beldaria.familytree.ui.activity.my.wallet;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.ui.activity.login.CountryActivity;
import cn.beldaria.familytree.ui.activity.login.presenter.LoginNewPresenter;
import cn.beldaria.familytree.ui.activity.login.view.NewUserView;
import cn.beldaria.familytree.utils.SoftInPutUtils;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.utils.TimeCount;
import cn.beldaria.familytree.utils.regex.RegexUtils;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class SetPayPwdActivity extends BaseActivity<BaseView, LoginNewPresenter> implements NewUserView {


    @BindView(R.id.tv_des_top)
    TextView mTopTv;

    private TimeCount timeCount;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.et_tixian_pwd)
    EditText mTiXianPwd;
    @BindView(R.id.et_pwd)
    EditText mEd;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.tv_send_code)
    TextView mTvSendCode;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.iv_callclear_phone)
    ImageView mIvCallclearPhone;
    @BindView(R.id.code_tv)
    TextView mAreaNumTv;
    //  默认是中国大陆
    private String countryCode = "86";

    Boolean isImmersive;
    //用于加密支付密码的 RSA 公钥
    public static final String publicKey ="MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCqjY4jN+iPSkdJgLX0FU6KM7bBhD/Kr+lgdxSjXxmRhYIMOolBDUKFu0d/LCh4MJIsXTObmwx7ujsqjz+WA0/JisW9gXtXQN83eC2M9KbEx3J3617mQCawFA2gkqAAyB3WIR2nS7yNY15T+qP+JmsluSeKbSWHUArTAUNXhB6U0wIDAQAB" ;
    /**
     * Algorithm name for KeyFactory; encryptByRsa appends ECB/PKCS1Padding to it to form the
     * cipher transformation.
     */
    public static final String RSA = "RSA";
    @Override
    public void showLoading() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The non-short-circuit | evaluates all three checks; if any is true, the translucent
        // status bar is applied, otherwise an opaque color.
        isImmersive = StatusBarUtil.isMiui() | StatusBarUtil.isFlyme() | Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        if (isImmersive) {
            StatusBarUtil.applyDefaultStatusBar(this);
            StatusBarUtil.setStatusBarColorWithAlpha(this, getResources().getColor(R.color.color_transport), 0.1f);

        } else {
            StatusBarUtil.setStatusBarColorOpaque(this,getResources().getColor(R.color.statusbar_color));
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        // The shared layout also holds a login-password field; it is hidden so that only the
        // pay-password field takes input.
        mEd.setVisibility(View.GONE);
        mTiXianPwd.setVisibility(View.VISIBLE);
        // A "type" extra of 1 selects the reset title; a missing extra defaults to -1 and shows
        // the set title.
        if (getIntent().getIntExtra("type", -1) == 1) {
            mTopTv.setText("重置支付密码");
        } else {
            mTopTv.setText("设置支付密码");
        }

        // Needs mTvSendCode bound, so it is created here rather than at field initialisation. The
        // phone comes from spConstant, so mTvPhone and the SMS request use the same number.
        timeCount = new TimeCount(mTvSendCode);
        mTvPhone.setText(spConstant.getMobile());
    }

    //加密的方法
    public String encryptByRsa(String content) {
        // Stays empty if any step below throws, so callers get "" instead of ciphertext on
        // failure.
        String result = "";
        try {
            // X509EncodedKeySpec expects the Base64-decoded bytes of an X.509 public-key
            // structure; NO_WRAP decoding fits the unbroken literal.
            byte[] publicKeyBytes = Base64.decode(publicKey, Base64.NO_WRAP);
            X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(publicKeyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance(RSA);
            PublicKey publicK = keyFactory.generatePublic(x509KeySpec);
            // 对数据加密
            Cipher cipher = Cipher.getInstance(RSA + "/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicK);
            // getBytes() uses the platform default charset; the ciphertext is Base64-encoded with
            // NO_WRAP so it travels as a single-line string.
            byte[] encryptedData = cipher.doFinal(content.getBytes());
            result = Base64.encodeToString(encryptedData, Base64.NO_WRAP);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }


    @Override
    public void setLoginEnabled(boolean enabled) {

    }

    @Override
    public LoginNewPresenter createPresenter() {
        return new LoginNewPresenter(this, this,this);
    }

    @Override
    public void showMessage(String message) {
        dismissLoading();
        ToastUtil.showShortToast(this, message);
    }

    @Override
    public void showNewUserGuide() {
        // Starts the resend countdown; while timeCount.isCounting() is true, onViewClicked ignores
        // further send-code taps.
        timeCount.start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the keyboard is hidden once per gesture when the touch
        // falls outside the code field; the event is still passed on to super.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (SoftInPutUtils.getInstance().isTouchOutsideView(mEtCode,ev)) {
                SoftInPutUtils.getInstance().hideSoftInput(
                        getApplicationContext(), mEtCode.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void hideLoading() {
        // Serves as the success signal: the pay-password flag is stored in spConstant before the
        // toast and finish().
        spConstant.setPayPasswordSet(true);
        dismissLoading();
        ToastUtil.showShortToast(this, "操作成功");
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 505 is both the request code passed to CountryActivity and the result code checked here.
        // Example: "+852" becomes countryCode "852" while the label keeps "+852".
        if (resultCode == 505&&data!=null) {
            String number = data.getStringExtra("countryNumber");
            if (!TextUtils.isEmpty(number)) {
                countryCode = number.replace("+", "");
                mAreaNumTv.setText(number);
            }
        }
    }

    @OnCheckedChanged(R.id.cb_pwstate)
    public void onCheckedChanged(CompoundButton buttonView,boolean isChecked){
        if(isChecked)
        {
            mTiXianPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        else
        {
            mTiXianPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    @OnTextChanged(value = R.id.et_tixian_pwd, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChanged(CharSequence s, int start, int before, int count) {
        // The clear icon is visible only while the password field holds text.
        if (!TextUtils.isEmpty(s.toString())) {
            mIvCallclearPhone.setVisibility(View.VISIBLE);
        } else {
            mIvCallclearPhone.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_send_code, R.id.iv_back, R.id.btn_next, R.id.code_tv, R.id.iv_callclear_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_code:
                // Taps during the countdown are ignored so a second code is not requested.
                if (timeCount != null && timeCount.isCounting())
                    return;
                if (TextUtils.isEmpty(mTvPhone.getText().toString().trim())) {
                    ToastUtil.showShortToast(activity, getResources().getString(R.string.login_new_input_phone_number));
                    return;
                }
                // The mobile format check applies only to code 86; other country codes skip
                // RegexUtils.isMobileNumber.
                if (countryCode.equals("86") && !RegexUtils.isMobileNumber(mTvPhone.getText().toString())) {
                    ToastUtil.showShortToast(activity, getResources().getString(R.string.login_new_input_true_phone_number));
                    return;
                }
                if (!TextUtils.isEmpty(countryCode) && !countryCode.equals("86")) {
                    // The SMS goes to spConstant's mobile rather than the label text, with a
                    // different fixed third argument for codes other than 86.
                    presenter.sendSmsCode(spConstant.getMobile(), countryCode, "1490824");
                } else {
                    presenter.sendSmsCode(spConstant.getMobile(), "86", "1277861");
                }
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_next:
                if (TextUtils.isEmpty(mEtCode.getText().toString().trim())) {
                    ToastUtil.showShortToast(activity, getResources().getString(R.string.login_new_input_verification_code));
                    return;
                }
                // Length is checked on the untrimmed text, so exactly six characters are required;
                // digits are not enforced here.
                if(TextUtils.isEmpty(mTiXianPwd.getText().toString().trim()) || mTiXianPwd.getText().toString().length()!=6){
                    ToastUtil.showShortToast(activity, "请输入6位支付密码");
                    return;
                }
                // Encryption happens at call time, so verifyCode receives the Base64 ciphertext,
                // or "" if encryptByRsa failed.
                presenter.verifyCode(mTvPhone.getText().toString(), mEtCode.getText().toString(), encryptByRsa(mTiXianPwd.getText().toString()));
                break;
            case R.id.code_tv:
                //  跳转选择国家
                startActivityForResult(new Intent(SetPayPwdActivity.this, CountryActivity.class), 505);
                break;
            case R.id.iv_callclear_phone:
                mTiXianPwd.setText("");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers destruction before initViews created timeCount; the countdown is
        // cancelled before the activity goes away.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }
}
