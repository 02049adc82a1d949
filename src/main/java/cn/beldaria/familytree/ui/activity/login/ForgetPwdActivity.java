/*
 * Resets the password for the stored mobile number using an SMS code: the user requests a code,
 * then enters it together with a new password. LoginNewPresenter makes the requests and calls back
 * through NewUserView. showNewUserGuide starts the TimeCount on the send label, and the send click
 * is ignored while that countdown runs. hideLoading opens either the profile-entry screen or the
 * main screen. The phone number and dialing code come from spConstant, and onDestroy cancels the
 * timer.
 */
package cn.beldaria.familytree.ui.activity.login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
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
import cn.beldaria.familytree.mvp.view.activity.homePage.MainActivity;
import cn.beldaria.familytree.mvp.view.activity.userInfo.RegisterKeyInfoInputActivity;
import cn.beldaria.familytree.ui.activity.login.presenter.LoginNewPresenter;
import cn.beldaria.familytree.ui.activity.login.view.NewUserView;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.utils.TimeCount;
import cn.beldaria.familytree.utils.checkinput.CheckInputFilter;

public class ForgetPwdActivity extends BaseActivity<BaseView,LoginNewPresenter> implements NewUserView {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.tv_send_code)
    TextView mTvSendCode;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.iv_callclear_phone)
    ImageView mIvCallclearPhone;

    /**
     * Created in initViews around the send-code label; checked before each send so that clicks
     * during a countdown are ignored.
     */
    private TimeCount countDownTimer;
    @BindView(R.id.code_tv)
    TextView mCodeTv;

    Boolean useImmersive;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public void initData() {
        getIntent().getBooleanExtra("weak_psw", false);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the non-short-circuit |, all three checks always run; any one of them being true
        // enables the immersive style.
        useImmersive = StatusBarUtil.isMiui()
                | StatusBarUtil.isFlyme()
                | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M);
        // In immersive mode the bar gets default styling and color_transport at alpha 0.1;
        // otherwise it gets the opaque statusbar_color.
        if (useImmersive) {
            StatusBarUtil.applyDefaultStatusBar(this);
            StatusBarUtil.setStatusBarColorWithAlpha(this, getResources().getColor(R.color.color_transport),0.1f);
        } else {
            StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.statusbar_color));
        }
    }

    @Override
    public void initViews() {

        countDownTimer = new TimeCount(mTvSendCode);
        // The send and next actions read the mobile number and dialing code from spConstant, not
        // from these views.
        mTvPhone.setText(spConstant.getMobile());
        mCodeTv.setText(spConstant.getDialingCode());

        // CheckInputFilter screens every edit to the new-password field; setFilters replaces any
        // filters set by the layout.
        InputFilter filter = new CheckInputFilter();
        mEtPwd.setFilters(new InputFilter[]{filter});

    }

    @Override
    public LoginNewPresenter createPresenter() {
        return new LoginNewPresenter(this,this,this);
    }

    @Override
    public void setLoginEnabled(boolean enabled) {

    }

    @Override
    public void showNewUserGuide() {
        // Starts the resend countdown; while it runs, the send-code click returns early.
        countDownTimer.start();
    }

    @Override
    public void showMessage(String message) {
        // A message also ends the loading state, so it does not stay visible after a reply.
        dismissLoading();
        ToastUtil.showShortToast(this, message);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        dismissLoading();
        // 用户资料未完善时先进入资料填写页
        if (((ForgetPwdActivity)activity).spConstant.getName().contains("***")) {
            Intent intent = new Intent(activity, RegisterKeyInfoInputActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent2 = new Intent(activity, MainActivity.class);
            activity.startActivity(intent2);
        }
    }

    @OnTextChanged(callback = OnTextChanged.Callback.TEXT_CHANGED, value = R.id.et_pwd)
    void onTextChanged(CharSequence s, int start, int before, int count) {
        // The clear icon shows only while the password field has text, and clicking it empties
        // that field.
        if (!TextUtils.isEmpty(s.toString())) {
            mIvCallclearPhone.setVisibility(View.VISIBLE);
        } else {
            mIvCallclearPhone.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.iv_back, R.id.btn_next,R.id.tv_send_code,R.id.iv_callclear_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_next:
                // The code and the password must each be non-blank after trimming; the values
                // passed on are the untrimmed text.
                if (TextUtils.isEmpty(mEtCode.getText().toString().trim())){
                    ToastUtil.showShortToast(activity,getResources().getString(R.string.login_new_input_verification_code));
                }else if(TextUtils.isEmpty(mEtPwd.getText().toString().trim())){
                    ToastUtil.showShortToast(activity,getResources().getString(R.string.login_new_input_new_pwd));
                }else{
                    presenter.loginByForgetPwd(spConstant.getMobile(),mEtCode.getText().toString(),mEtPwd.getText().toString());
                }
                break;
            case R.id.iv_callclear_phone:
                mEtPwd.setText("");
                break;
            case R.id.tv_send_code:

                if (countDownTimer != null && countDownTimer.isCounting()){
                    return;
                }
                String code = spConstant.getDialingCode();
                // An empty or 86 dialing code sends 86 with one fixed identifier; any other code
                // is sent unchanged with a different identifier.
                if (TextUtils.isEmpty(code) || code.equals("86")){
                    presenter.sendSmsCode(spConstant.getMobile(), "86", "1360511");
                }else{
                    presenter.sendSmsCode(spConstant.getMobile(), code, "1490846");
                }
                break;
        }
    }

    @OnCheckedChanged(R.id.cb_pwstate)
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (isChecked){
            // Checked shows the password as visible text. Unchecked combines the password
            // variation with the text class.
            mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }else {
            mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }



    }

    @Override
    protected void onDestroy() {
        // Cancelling before super stops the countdown from updating the label after the activity
        // is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
