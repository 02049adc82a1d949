/*
 * Drives a six-digit payment password screen whose behaviour is chosen by the "type" intent extra.
 * In "changepassword" mode the entered code is encrypted and sent to the presenter to check the
 * old password. In "setpassword" mode the code is carried to a fresh instance of this screen in
 * "verifypassword" mode. That instance compares the second entry with the first and, on a match,
 * encrypts it and hands it to the presenter. The presenter reports back through onPassSet,
 * onPassCleared and showMessage, and each of these dismisses the loading dialog started when input
 * completed.
 */
package cn.beldaria.familytree.ui.activity.password;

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
import cn.beldaria.familytree.ui.presenter.SetPasswordPresenter;
import cn.beldaria.familytree.ui.view.SetPassView;
import cn.beldaria.familytree.utils.KeyboardUtils;
import cn.beldaria.familytree.utils.SoftInPutUtils;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.view.other.verificationcodeview.VerificationCodeView;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class SetPasswordActivity extends BaseActivity<BaseView, SetPasswordPresenter> implements SetPassView {
    @BindView(R.id.forget_pass)
    TextView forgetPass;
    @BindView(R.id.toolbar2)
    Toolbar toolbar2;
    @BindView(R.id.codeview)
    VerificationCodeView mCodeview;
    @BindView(R.id.person_v_indent)
    TextView personVIndent;
    @BindView(R.id.edit_essemtial_info)
    TextView editEssemtialInfo;
    /**
     * Mode string from the intent. Both initViews and inputComplete branch on it, and a value
     * other than the three known ones matches no branch in either place.
     */
    private String type;
    private EditText passwordEdit;
    /**
     * First entry passed in by the "setpassword" step; it is only read in "verifypassword" mode.
     */
    private String newPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_changepassword;
    }

    @Override
    public void initData() {
    }

    /**
     * Opens this screen again in "setpassword" mode and closes the current one, so the flow
     * continues with entering a new password.
     */
    @Override
    public void onPassSet() {
        dismissLoading();
        startActivity(new Intent(activity, SetPasswordActivity.class).putExtra("type", "setpassword"));
        finish();
    }

    @Override
    public void initViews() {
        // Uses a white status bar with dark icons where dark icons are supported, otherwise the
        // app's status bar colour.
        if (StatusBarUtil.isDarkIconSupported()) {
            StatusBarUtil.setStatusBarColorOpaque(this, Color.parseColor("#ffffff"));
            StatusBarUtil.setStatusBarDarkMode(this, true);
        } else {
            StatusBarUtil.setStatusBarColorOpaque(this, this.getResources().getColor(R.color.statusbar_color));
        }
        type = getIntent().getStringExtra("type");
        newPassword = getIntent().getStringExtra("newpassword");

        if (type.equals("changepassword")) {
            personVIndent.setText("修改支付密码");
            forgetPass.setVisibility(View.VISIBLE);
            editEssemtialInfo.setText("请输入支付密码，以验证身份");
        } else if (type.equals("setpassword")) {
            personVIndent.setText("设置支付密码");
            forgetPass.setVisibility(View.GONE);
            editEssemtialInfo.setText("请设置支付密码，用于支付验证");
        } else if (type.equals("verifypassword")) {
            personVIndent.setText("重复密码");
            forgetPass.setVisibility(View.GONE);
            editEssemtialInfo.setText("请再次输入支付密码");
        }
        // Masks the digits in the code view's underlying EditText. The same field is used for
        // showing and hiding the keyboard and for the touch check in dispatchTouchEvent.
        passwordEdit = mCodeview.getEditText();//获取EditText输入框，进行设置隐藏密码输入（***）
        passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        //activity被打开立即弹出软键盘
        KeyboardUtils.showKeyboard(passwordEdit, this);


        toolbar2.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.hideKeyboard(passwordEdit, getApplicationContext());
                finish();
            }
        });

        //输入完毕后回调事件
        mCodeview.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override
            public void deleteContent() {
                // The view redraws its boxes itself after a delete.
            }

            @Override
            public void inputComplete() {
                // Only a complete six-character entry is acted on; shorter content is ignored.
                if (mCodeview.getInputContent().length() == 6) {
                    //隐藏软键盘
                    if (KeyboardUtils.isKeyboardActive(SetPasswordActivity.this)) {
                        KeyboardUtils.hideKeyboard(passwordEdit, SetPasswordActivity.this);
                    }
                    showLoading("验证中", true);
                    if (type.equals("changepassword")) {
                        // The presenter receives the old password only in encrypted form, with the
                        // remaining arguments passed as two empty strings and 0.
                        presenter.verifyOldPassword(encryptWithPublicKey(mCodeview.getInputContent()), "", "", 0);
                    } else if (type.equals("setpassword")) {
                        // No presenter call happens in this mode, so the loading dialog is closed
                        // at once. The plain first entry travels in the intent to the verification
                        // step, e.g. 123456 becomes extra newpassword=123456 alongside type
                        // verifypassword.
                        dismissLoading();
                        startActivity(new Intent(activity, SetPasswordActivity.class).putExtra("type", "verifypassword").putExtra("newpassword", mCodeview.getInputContent()));
                        finish();
                    } else if (type.equals("verifypassword")) {
                        // A match sends the encrypted first entry, and the loading dialog stays up
                        // until a presenter callback dismisses it.
                        if (mCodeview.getInputContent().equals(newPassword)) {
                            presenter.sendVerifyCode(encryptWithPublicKey(newPassword));
                        } else {
                            // On a mismatch the boxes are cleared and the forget-password label is
                            // reused as a non-clickable error message. newPassword keeps the first
                            // entry, so the user can retry just the second one.
                            dismissLoading();
                            mCodeview.clearInputContent();
                            forgetPass.setVisibility(View.VISIBLE);
                            forgetPass.setClickable(false);
                            forgetPass.setText("2次输入不一致");
                        }
                    }
                }
            }
        });


    }


    /**
     * Parses the embedded Base64 bytes as an X.509-encoded RSA public key and encrypts the
     * string's bytes with PKCS#1 v1.5 padding, returning the ciphertext as unwrapped Base64. A
     * fresh key and cipher are built on every call.
     */
    public String encryptWithPublicKey(String data) {
        try {
            //公钥加密
            // 初始化密钥
            byte[] k = Base64.decode("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCqjY4jN+iPSkdJgLX0FU6KM7bBhD/Kr+lgdxSjXxmRhYIMOolBDUKFu0d/LCh4MJIsXTObmwx7ujsqjz+WA0/JisW9gXtXQN83eC2M9KbEx3J3617mQCawFA2gkqAAyB3WIR2nS7yNY15T+qP+JmsluSeKbSWHUArTAUNXhB6U0wIDAQAB", Base64.NO_WRAP);
            X509EncodedKeySpec pubKs = new X509EncodedKeySpec(k);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey publicKey = keyFactory.generatePublic(pubKs);

            Cipher ci = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            ci.init(Cipher.ENCRYPT_MODE, publicKey);
            // Uses the platform default charset, which is UTF-8 on Android, so a six-digit string
            // becomes 6 bytes.
            byte[] b = data.getBytes();
            //加密后转Base64
            return Base64.encodeToString(ci.doFinal(b), Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure while building the key or encrypting yields an empty string, which
            // callers pass on to the presenter unchanged.
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public SetPasswordPresenter createPresenter() {
        return new SetPasswordPresenter(this, this, this);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the initial press is checked: a press that lands outside the password field hides
        // the soft keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = passwordEdit;

            if (SoftInPutUtils.getInstance().isTouchOutsideView(v, ev)) {
                SoftInPutUtils.getInstance().hideSoftInput(getApplicationContext(), v.getWindowToken());
            }
        }
        // The event is always passed on, so touches still reach the views after the keyboard is
        // hidden.
        return super.dispatchTouchEvent(ev);
    }

    @OnClick(R.id.forget_pass)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.forget_pass:
                // With no stored mobile number the check-code screen opens in "wx" mode, otherwise
                // in "paypwd" mode, and this screen closes either way.
                if (TextUtils.isEmpty(spConstant.getMobile())) {
                    startActivity(new Intent(activity, CheckCodeActivity.class).putExtra("type", "wx"));
                } else startActivity(new Intent(activity, CheckCodeActivity.class).putExtra("type", "paypwd"));
                finish();
                break;
        }
    }

    /**
     * Shows a success toast and closes the screen.
     */
    @Override
    public void onPassCleared() {
        dismissLoading();
        ToastUtil.showShortToast(this, "设置成功");
        finish();
    }

    /**
     * Clears the entered digits along with showing the message, so the code must be typed again in
     * full.
     */
    @Override
    public void showMessage(String data) {
        dismissLoading();
        mCodeview.clearInputContent();
        ToastUtil.showShortToast(getApplicationContext(), data);
    }
}
