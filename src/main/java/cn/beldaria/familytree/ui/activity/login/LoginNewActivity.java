package cn.beldaria.familytree.ui.activity.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.constants.H5Constants;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.mvp.view.activity.homePage.MainActivity;
import cn.beldaria.familytree.mvp.view.activity.userInfo.RegisterKeyInfoInputActivity;
import cn.beldaria.familytree.ui.activity.login.presenter.LoginNewPresenter;
import cn.beldaria.familytree.ui.activity.login.view.LoginNewView;
import cn.beldaria.familytree.ui.activity.my.WxBindPhoneActivity;
import cn.beldaria.familytree.utils.regex.RegexUtils;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.vellebex.android.socialsdk.model.SocialInfo;
import com.vellebex.android.socialsdk.sso.SocialSSOProxy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login or register with a phone number (country code, agreement), WeChat, or the carrier's
 * one-click login. The phone path sends a login code: the presenter then opens the new-user or the
 * old-user screen. The WeChat and one-click paths store the token and the profile, then
 * hideLoading goes on to the key-info input or the main screen. countryCode holds the dialing code
 * without "+" and defaults to "86".
 */
public class LoginNewActivity extends BaseActivity<BaseView, LoginNewPresenter> implements LoginNewView {
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.iv_callclear_phone)
    ImageView mIvCallclearPhone;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.tv_wx)
    TextView mTvWx;
    @BindView(R.id.area_num_tv)
    TextView mAreaNumTv;
    @BindView(R.id.xy_iv)
    CheckBox cbProxy;

    private String countryCode = "86";
    /** The WeChat id last sent to the presenter; WxBindPhoneActivity gets it when no phone is bound. */
    private String wxUnionId;
    /** True while a WeChat or one-click login runs: its hideLoading means the user is logged in. */
    private boolean tokenLogin;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_new;
    }

    @Override
    public LoginNewPresenter createPresenter() {
        return new LoginNewPresenter(this, this, this);
    }

    @Override
    public void initViews() {
        mIvCallclearPhone.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // Set by BaseActivity.forceLogout, e.g. when the login has expired.
        String resultMsg = getIntent().getStringExtra("result_msg");
        if (!TextUtils.isEmpty(resultMsg)) {
            ToastUtil.showShortToast(this, resultMsg);
        }
    }

    @Override
    public void showMessage(String message) {
        dismissLoading();
        ToastUtil.showShortToast(this, message);
    }

    @Override
    public void setLoginEnabled(boolean enabled) {
        mBtnNext.setEnabled(enabled);
    }

    /**
     * The presenter calls this when a WeChat account has no user or no phone yet: the phone is
     * bound (and the account registered) on WxBindPhoneActivity.
     */
    @Override
    public void showLoading() {
        dismissLoading();
        startActivity(new Intent(this, WxBindPhoneActivity.class).putExtra("openId", wxUnionId));
    }

    /**
     * Closes the loading. After the code request nothing else is to do (the presenter opens the
     * next login step); after a WeChat or one-click login (token and profile stored), it opens
     * RegisterKeyInfoInputActivity when the stored name is masked with "***", else MainActivity.
     */
    @Override
    public void hideLoading() {
        dismissLoading();
        if (!tokenLogin) {
            return;
        }
        if (spConstant.getName().contains("***")) {
            startActivity(new Intent(this, RegisterKeyInfoInputActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    void onTextChanged(CharSequence s, int start, int before, int count) {
        // The clear icon is shown only while the phone field has text.
        mIvCallclearPhone.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 505 && data != null) {
            String countryNumber = data.getStringExtra("countryNumber");
            if (!TextUtils.isEmpty(countryNumber)) {
                // "+852" is sent as "852" and shown as "+852".
                countryCode = countryNumber.replace("+", "");
                mAreaNumTv.setText(countryNumber);
            }
        }
    }

    private boolean checkAgreement() {
        if (!cbProxy.isChecked()) {
            ToastUtil.showShortToast(this, "请先阅读并同意《用户服务协议》和《隐私政策》");
            return false;
        }
        return true;
    }

    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_callclear_phone:
                mEtPhone.setText("");
                break;
            case R.id.btn_next:
                String phone = mEtPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showShortToast(this, getResources().getString(R.string.login_new_input_phone_number));
                    return;
                }
                // The phone pattern is enforced only for code 86.
                if (countryCode.equals("86") && !RegexUtils.isPhoneNumber(phone)) {
                    ToastUtil.showShortToast(this, getResources().getString(R.string.login_new_input_true_phone_number));
                    return;
                }
                if (!checkAgreement()) {
                    return;
                }
                tokenLogin = false;
                showLoading("", true);
                presenter.loginWithVerifyCode(phone, countryCode);
                break;
            case R.id.tv_wx:
                if (!checkAgreement()) {
                    return;
                }
                // The WeChat sign-in answers through the WXEntryActivity, which stores the id
                // read by getToken; until then the WeChat auth is requested.
                wxUnionId = SocialSSOProxy.getToken(this).getToken();
                if (TextUtils.isEmpty(wxUnionId)) {
                    SocialInfo info = new SocialInfo();
                    info.setWechatAppId("YOUR_WECHAT_APP_ID");
                    SocialSSOProxy.loginWeChat(this, info);
                } else {
                    tokenLogin = true;
                    presenter.handleWxLogin(wxUnionId);
                }
                break;
            case R.id.area_num_tv:
                startActivityForResult(new Intent(this, CountryActivity.class), 505);
                break;
            case R.id.xy_iv:
                // The CheckBox toggles itself.
                break;
            case R.id.ll_proxy:
                cbProxy.setChecked(!cbProxy.isChecked());
                break;
            case R.id.user_proxy_tv:
                IntentConstant.startJiBaiH5Detail(this, H5Constants.termsUrl);
                break;
            case R.id.yinsi_proxy_tv:
                IntentConstant.startJiBaiH5Detail(this, H5Constants.privacyUrl);
                break;
            case R.id.btn_auto_login:
                if (!checkAgreement()) {
                    return;
                }
                requestOneClickToken();
                break;
            case R.id.login_back:
                finish();
                break;
        }
    }

    /**
     * One-click login: the carrier's token goes to loginByCode; a failure (for example the
     * terminal does not support it) is shown and the phone login stays.
     */
    private void requestOneClickToken() {
        PhoneNumberAuthHelper.getInstance(this, new TokenResultListener() {
            @Override
            public void onTokenSuccess(final String ret) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String token = "";
                        try {
                            token = new JSONObject(ret).optString("token");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (!TextUtils.isEmpty(token)) {
                            tokenLogin = true;
                            presenter.loginByCode(token);
                        }
                    }
                });
            }

            @Override
            public void onTokenFailed(final String ret) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShortToast(LoginNewActivity.this, "一键登录不可用，请使用手机号登录");
                    }
                });
            }
        }).getLoginToken(this, 5000);
    }
}
