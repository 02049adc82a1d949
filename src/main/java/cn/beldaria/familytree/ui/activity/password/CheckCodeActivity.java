/*
 * Verifies the user with a four-digit SMS code and then routes them to a password screen; for type
 * "wx" it shows only a message and hides the code input. initViews reads the "type" extra and
 * shapes the screen. Tapping send_code asks the presenter to send a code to the stored mobile.
 * Typing four digits calls bindAccount with that mobile and the code. The presenter answers
 * through the TiXIanView callbacks: onWithdrawDone starts the resend countdown,
 * onWithdrawRefreshed opens the next screen by type, and showMessage clears the entered digits.
 */
package cn.beldaria.familytree.ui.activity.password;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.PayVipEntity;
import cn.beldaria.familytree.entity.WxPayEntity;
import cn.beldaria.familytree.entity.ZfbEntity;
import cn.beldaria.familytree.ui.presenter.TiXianPresenter;
import cn.beldaria.familytree.ui.view.TiXIanView;
import cn.beldaria.familytree.utils.KeyboardUtils;
import cn.beldaria.familytree.utils.SoftInPutUtils;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.utils.TimeCount;
import cn.beldaria.familytree.view.other.verificationcodeview.VerificationCodeView;

public class CheckCodeActivity extends BaseActivity<BaseView, TiXianPresenter> implements TiXIanView {
    /**
     * Flow selector from the launching intent. This class checks for "wx", "paypwd", "passpwd" and
     * "weak_psw"; it is read once in initViews and used again when verification succeeds.
     */
    private String type;
    @BindView(R.id.toolbar2)
    Toolbar toolbar2;
    @BindView(R.id.codeview)
    VerificationCodeView mCodeview;
    @BindView(R.id.person_v_indent)
    TextView personVIndent;
    /**
     * The inner EditText of the code view, set in initViews; it is used to mask the digits and to
     * hide the keyboard.
     */
    private EditText codeEditText;
    @BindView(R.id.edit_essemtial_info)
    TextView editEssemtialInfo;
    @BindView(R.id.send_code)
    TextView sendCode;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    /**
     * Countdown on the send_code label, created in initViews and cancelled in onDestroy so it
     * stops ticking after the screen closes.
     */
    private TimeCount timeCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_checkcode;
    }

    @Override
    public void onWithdrawCancelled() {
    }

    /**
     * Ends the loading dialog and empties the code boxes, so a rejected code has to be typed again
     * from the first digit.
     */
    @Override
    public void showMessage(String message) {
        dismissLoading();
        mCodeview.clearInputContent();
        ToastUtil.showShortToast(getApplicationContext(), message);
    }

    @Override
    public void onWithdrawRefreshed() {
        dismissLoading();
        // "paypwd" opens the payment-password screen and "passpwd" or "weak_psw" opens the
        // login-password screen, both in "setpassword" mode; any other type only closes this
        // screen.
        if (type.equals("paypwd"))
            startActivity(new Intent(activity, SetPasswordActivity.class).putExtra("type", "setpassword"));
        else if (type.equals("passpwd") || type.equals("weak_psw")) {
            startActivity(new Intent(activity, ModifyPasswordActivity.class).putExtra("type", "setpassword"));
        }
        finish();
    }


    @Override
    public void onWithdrawSubmitted() {
        dismissLoading();
        finish();
    }


    @Override
    public void onWithdrawDone() {
        // Starts the resend countdown on the send_code label.
        timeCount.start();
    }

    @Override
    public void initViews() {
        if (StatusBarUtil.isDarkIconSupported()) {
            StatusBarUtil.setStatusBarColorOpaque(this, Color.parseColor("#ffffff"));
            StatusBarUtil.setStatusBarDarkMode(this, true);
        } else {
            StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.statusbar_color));
        }
        type = getIntent().getStringExtra("type");
        codeEditText = mCodeview.getEditText();
        timeCount = new TimeCount(sendCode);
        // The wx flow hides the notice, the code boxes and the send button, leaving only the
        // coloured message text.
        if (type.equals("wx")) {
            editEssemtialInfo.setText("自动重新校验微信登录授权");
            editEssemtialInfo.setTextColor(getResources().getColor(R.color.red_light));
            tvNotice.setVisibility(View.GONE);
            mCodeview.setVisibility(View.GONE);
            sendCode.setVisibility(View.GONE);

        } else {
            tvNotice.setVisibility(View.VISIBLE);
            mCodeview.setVisibility(View.VISIBLE);
            sendCode.setVisibility(View.VISIBLE);
            editEssemtialInfo.setText("点击获取验证码，验证身份信息");
            editEssemtialInfo.setTextColor(getResources().getColor(R.color.text_3));
        }
        // Only the weak_psw flow changes the heading; other types keep the layout's heading.
        if (type.equals("weak_psw")) {
            personVIndent.setText("密码过于简单，请修改");
        }

        // Masks the typed digits like a password.
        codeEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // For every non-wx type this replaces the prompt set above with the bound mobile number.
        if (!type.equals("wx")) {
            editEssemtialInfo.setText("该账户已绑定手机：" + spConstant.getMobile());
        }
        toolbar2.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (KeyboardUtils.isKeyboardActive(CheckCodeActivity.this)) {
                    KeyboardUtils.hideKeyboard(codeEditText, getApplicationContext());
                }
                finish();
            }
        });
        mCodeview.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override
            public void deleteContent() {
                // The view redraws its boxes itself after a delete.
            }

            @Override
            public void inputComplete() {

                // Only a full four-character entry triggers verification; a shorter entry does
                // nothing.
                if (mCodeview.getInputContent().length() == 4) {
                    if (KeyboardUtils.isKeyboardActive(CheckCodeActivity.this)) {
                        KeyboardUtils.hideKeyboard(codeEditText, CheckCodeActivity.this);
                    }
                    // The loading dialog stays up until showMessage or onWithdrawRefreshed calls
                    // dismissLoading.
                    showLoading("验证中", true);
                    presenter.bindAccount(spConstant.getMobile(), mCodeview.getInputContent());
                }
            }
        });
    }

    @OnClick({R.id.send_code})
    public void onClick(View view) {
        if (view.getId() == R.id.send_code) {
            String phonePrefix = spConstant.getDialingCode();
            // A missing area code is treated as mainland China (86)
            if (TextUtils.isEmpty(phonePrefix) || phonePrefix.equals("86")) {
                presenter.applyWithdraw(spConstant.getMobile(), "86", "1277861");
            } else {
                presenter.applyWithdraw(spConstant.getMobile(), phonePrefix, "1490824");
            }
        }
    }

    @Override
    public void initData() {

    }


    @Override
    public void showWithdrawError(String message) {
    }

    @Override
    public void showWxWithdraw(WxPayEntity wxPayEntity) {
    }

    @Override
    public void showAlipayWithdraw(ZfbEntity zfbEntity) {
    }

    @Override
    public TiXianPresenter createPresenter() {
        return new TiXianPresenter(this, this, this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Hide the soft keyboard when touching outside the code input
        if ((event.getAction() == MotionEvent.ACTION_DOWN) && (SoftInPutUtils.getInstance().isTouchOutsideView(this.codeEditText, event))) {

            SoftInPutUtils.getInstance().hideSoftInput(getApplicationContext(), codeEditText.getWindowToken());
        }
        // Always passes the event on, so the touch still reaches its target after the keyboard
        // hides.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void showWithdrawResult(NormalEntity<Integer> info) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public void showPayVip(PayVipEntity payVipEntity) {

    }

    @Override
    protected void onDestroy() {
        // timeCount is null if initViews never ran, so the cancel is guarded.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }
}
