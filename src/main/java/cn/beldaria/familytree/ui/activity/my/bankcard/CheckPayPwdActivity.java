/*
 * Asks for a six-digit payment password before a bank card is added or unbound, with the choice
 * made by the "type" extra ("bind" or "unbind") and "data" kept for unbinding. Once six digits are
 * entered, they are RSA-encrypted and handed to TiXianPresenter. The presenter answers through the
 * TiXIanView methods. On success, bind opens BankCardAddActivity and closes this screen, while
 * unbind sends a second request with data and closes when onWithdrawCancelled is called. Messages
 * arrive through showMessage, which clears the digits for another attempt.
 */
package cn.beldaria.familytree.ui.activity.my.bankcard;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.PayVipEntity;
import cn.beldaria.familytree.entity.WxPayEntity;
import cn.beldaria.familytree.entity.ZfbEntity;
import cn.beldaria.familytree.ui.activity.my.wallet.SetPayPwdActivity;
import cn.beldaria.familytree.ui.activity.password.CheckCodeActivity;
import cn.beldaria.familytree.ui.presenter.TiXianPresenter;
import cn.beldaria.familytree.ui.view.TiXIanView;
import cn.beldaria.familytree.utils.KeyboardUtils;
import cn.beldaria.familytree.utils.SoftInPutUtils;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.view.other.verificationcodeview.VerificationCodeView;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class CheckPayPwdActivity extends BaseActivity<BaseView, TiXianPresenter> implements TiXIanView {
    @BindView(R.id.toolbar2)
    Toolbar          toolbar2;
    @BindView(R.id.codeview)
    VerificationCodeView mCodeview;
    @BindView(R.id.person_v_indent)
    TextView         personVIndent;
    @BindView(R.id.forget_pass)
    TextView         forgetPass;//解绑时显示忘记密码

    @BindView(R.id.setpassword_text)
    TextView         setpasswordText;//添加账号
    @BindView(R.id.forget_text)
    TextView         forgetText;//添加账号

    /**
     * The input field inside the code view. It is set in initViews and used to mask input, move
     * the keyboard and test touches.
     */
    EditText passwordEdit;
    /**
     * Both are read from the launching intent in initViews. type must not be null, since it is
     * compared with equals there and in onWithdrawSubmitted.
     */
    private String type, data;//type=增加账号，bind，/解绑账号，unbind

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_paypwd;
    }

    @Override
    public TiXianPresenter createPresenter() {
        return new TiXianPresenter(this, this, this);
    }

    @Override
    public void initData() {
    }


    @Override
    public void showMessage(String message) {
        // Any presenter message ends the loading state and empties the code view, so all six
        // digits must be entered again.
        hideLoading();
        mCodeview.clearInputContent();
        ToastUtil.showShortToast(getApplicationContext(), message);
    }

    @Override
    public void onWithdrawSubmitted() {
        hideLoading();
        // A "bind" result replaces this screen with the card entry screen. An "unbind" result
        // keeps the screen open with a new loading indicator while the presenter checks data. Any
        // other type only hides loading.
        if (type.equals("bind")) {
            startActivity(new Intent(activity, BankCardAddActivity.class));
            finish();
        } else if (type.equals("unbind")) {
            showLoading("验证中",true);
            presenter.loadVerifyStatus(data);
        }

    }

    @Override
    public void initViews() {
        // Uses a white status bar with dark icons where dark icons are supported; otherwise it
        // falls back to a themed colour so the icons stay readable.
        if (StatusBarUtil.isDarkIconSupported()) {
            //设置状态栏为白色
            StatusBarUtil.setStatusBarColorOpaque(this, Color.parseColor("#ffffff"));
            StatusBarUtil.setStatusBarDarkMode(this, true);
        } else {
            StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.statusbar_color));
        }
        type = getIntent().getStringExtra("type");
        data = getIntent().getStringExtra("data");
        // Any type other than "unbind" gets the add-card title and the set-password and forget
        // links. "unbind" shows only the forget-password link.
        if (type.equals("unbind")) {
            personVIndent.setText("解绑银行卡");
            forgetPass.setVisibility(View.VISIBLE);
            setpasswordText.setVisibility(View.GONE);
            forgetText.setVisibility(View.GONE);
        } else {
            personVIndent.setText("添加银行卡");
            forgetPass.setVisibility(View.GONE);
            setpasswordText.setVisibility(View.VISIBLE);
            forgetText.setVisibility(View.VISIBLE);
        }
        passwordEdit = mCodeview.getEditText();
        // Masks digits as they are typed. The keyboard is opened at once so entry can start
        // without a tap.
        passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        KeyboardUtils.showKeyboard(passwordEdit, this);
        toolbar2.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.hideKeyboard(passwordEdit, getApplicationContext());
                finish();
            }
        });
        mCodeview.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override
            public void deleteContent() {
                mCodeview.clearInputContent();
            }

            @Override
            public void inputComplete() {
                // The request is sent only when exactly six digits are present, after hiding the
                // keyboard if it is showing.
                if (mCodeview.getInputContent().length() == 6) {
                    if (KeyboardUtils.isKeyboardActive(CheckPayPwdActivity.this)) {
                        KeyboardUtils.hideKeyboard(passwordEdit, CheckPayPwdActivity.this);
                    }
                    showLoading("验证中",true);

                    // The presenter receives only the encrypted password, with empty strings and
                    // zeros in its other arguments. If encryption fails, it receives "".
                    presenter.verifyAndWithdraw(encryptByRsa(mCodeview.getInputContent()),"","",0,0,"");
                }
            }
        });

    }

    /**
     * Decodes the embedded Base64 X.509 public key, encrypts the bytes of source (default charset)
     * with RSA/ECB/PKCS1Padding, and returns the result as Base64 without line breaks. The key is
     * parsed again on every call. Any exception is printed and turned into an empty string, so
     * callers never see it thrown.
     */
    public String encryptByRsa(String source) {
        String publicModul = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCqjY4jN+iPSkdJgLX0FU6KM7bBhD/Kr+lgdxSjXxmRhYIMOolBDUKFu0d/LCh4MJIsXTObmwx7ujsqjz+WA0/JisW9gXtXQN83eC2M9KbEx3J3617mQCawFA2gkqAAyB3WIR2nS7yNY15T+qP+JmsluSeKbSWHUArTAUNXhB6U0wIDAQAB";
        try {
            byte[] publicBytes = Base64.decode(publicModul, Base64.NO_WRAP);
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicBytes);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey pubKey = keyFactory.generatePublic(keySpec);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, pubKey);
            byte[] output = cipher.doFinal(source.getBytes());
            return Base64.encodeToString(output, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On each touch-down outside the password field the soft keyboard is hidden. The event is
        // still passed to super, so normal touch handling goes on.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (SoftInPutUtils.getInstance().isTouchOutsideView(passwordEdit, event)) {
                SoftInPutUtils.getInstance().hideSoftInput(getApplicationContext(), passwordEdit.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @OnClick({R.id.forget_pass, R.id.forget_text, R.id.setpassword_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.forget_pass://忘记密码
            case R.id.forget_text:
                // Both forget links share this path. With no stored mobile number the code check
                // screen opens with type "wx", and otherwise with "paypwd".
                if (TextUtils.isEmpty(spConstant.getMobile()))
                    startActivity(new Intent(activity, CheckCodeActivity.class).putExtra("type", "wx"));
                else
                    startActivity(new Intent(activity, CheckCodeActivity.class).putExtra("type", "paypwd"));
                break;
            case R.id.setpassword_text://设置密码
                startActivity(new Intent(activity, SetPayPwdActivity.class));
                break;
        }
    }

    @Override
    public void showWithdrawResult(NormalEntity<Integer> entity) {

    }

    @Override
    public void onWithdrawRefreshed() {

    }

    @Override
    public void showWithdrawError(String msg) {

    }

    @Override
    public void onWithdrawDone() {


    }

    @Override
    public void onWithdrawCancelled() {
        // Ends the flow: hides loading and closes this screen.
        hideLoading();
        finish();

    }

    @Override
    public void showWxWithdraw(WxPayEntity entity) {

    }

    @Override
    public void showAlipayWithdraw(ZfbEntity entity) {

    }

    @Override
    public void showPayVip(PayVipEntity entity) {

    }
}
