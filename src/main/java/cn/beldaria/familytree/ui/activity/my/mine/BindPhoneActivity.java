/*
 * Collects a phone number and an SMS verification code, then either binds the number to the
 * signed-in user or, when the launching intent carries an openId, registers a WeChat account with
 * it. initViews reads a hint type and WeChat profile extras from the intent. onViewClicked
 * validates input and hands requests to BindPhonePresenter, which gets this activity as its view.
 * The BindPhoneView callbacks below (showCodeSent, showBindSuccess, onPhoneBound,
 * showAlreadyBound, showMessage) finish the flow. countryCode is shared state: it starts as "86",
 * is replaced by the CountryActivity result, and decides both the mainland number check and what
 * each request sends.
 */
package cn.beldaria.familytree.ui.activity.my.mine;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.mvp.view.activity.homePage.MainActivity;
import cn.beldaria.familytree.ui.activity.login.CountryActivity;
import cn.beldaria.familytree.ui.activity.my.mine.presenter.BindPhonePresenter;
import cn.beldaria.familytree.ui.activity.my.mine.view.BindPhoneView;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.utils.TimeCount;
import cn.beldaria.familytree.utils.regex.RegexUtils;
import cn.beldaria.familytree.view.other.SdkTopPop;

import com.umeng.analytics.MobclickAgent;

public class BindPhoneActivity extends BaseActivity<BindPhoneView, BindPhonePresenter> implements BindPhoneView {
    /**
     * Set in onCreate; true on Flyme, on MIUI or on API 23 and up, and then picks the transparent
     * tinted status bar over the opaque colour.
     */
    Boolean  isLightStatusBar;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.iv_callclear_phone)
    ImageView mIvCallclearPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_send_code)
    TextView mTvSendCode;
    /**
     * Built in initViews around the send-code label, started by showCodeSent and cancelled in
     * onDestroy when it is non-null.
     */
    private TimeCount timeCount;
    @BindView(R.id.code_tv)
    TextView mAreaNumTv ;
    /**
     * Dialing code stored without "+"; "86" is the default and the only value that turns on the
     * RegexUtils mobile number check.
     */
    private String countryCode = "86";
     /**
      * WeChat profile values copied from the intent; a non-empty openId switches btn_next from
      * plain binding to WeChat registration.
      */
     String userName,avatar,gender,openId;
    /**
     * Created lazily on the first showAlreadyBound and reused on every later call.
     */
    private SdkTopPop bindFailPop;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initData() {
        MobclickAgent.onEvent(this, "page_bind_phone_number");
    }

    @Override
    public void initViews() {
        // Must exist before showCodeSent can start it, so it is built as soon as the views are
        // bound.
        timeCount = new TimeCount(mTvSendCode);
        // "mine" gets one hint and any other non-null type gets the new-number hint; with no type
        // the layout's own hint stays.
        String type = getIntent().getStringExtra("type");
        if (type != null){
            if (type.equals("mine")){
                mEtPhone.setHint("输入手机号");
            }else {
                mEtPhone.setHint("请输入您新的手机号");
            }
        }
        // Each extra may be null when absent; a null or empty openId means the ordinary bind path.
        if (getIntent()!= null){
            openId = getIntent().getStringExtra("openId");
            userName = getIntent().getStringExtra("name");
            avatar =  getIntent().getStringExtra("avatar");
            gender =  getIntent().getStringExtra("gender");
        }
    }

    @Override
    public void showBindSuccess() {
        // Opens MainActivity and hands result code 300 back to the caller before closing.
        hideLoading();
        Intent intent = new Intent(activity, MainActivity.class);
        startActivity(intent);
        setResult(300);
        finish();
    }

    @Override
    public BindPhonePresenter createPresenter() {
        return new BindPhonePresenter(this,this,this);
    }
    @Override
    public void showCodeSent() {
        timeCount.start();
    }

    @Override
    protected void onDestroy() {
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onPhoneBound() {
        // Unlike showBindSuccess, this only toasts and closes, with no result code and no new
        // screen.
        hideLoading();
        ToastUtil.showShortToast(this, "绑定成功");
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 505 is also the request code used for CountryActivity, but only the result code is
        // checked. Example: "+852" sets countryCode to "852" while the label shows "+852".
        if (resultCode == 505 && data != null) {
            String country = data.getStringExtra("countryNumber");
            if (!TextUtils.isEmpty(country)) {
                countryCode = country.replace("+", "");
                mAreaNumTv.setText(country);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.applyStatusBarColor(this,getResources().getColor(R.color.statusbar_color),0.1f);
        isLightStatusBar = StatusBarUtil.isFlyme() | StatusBarUtil.isMiui() | Build.VERSION.SDK_INT >=Build.VERSION_CODES.M;
        if (isLightStatusBar) {
            StatusBarUtil.applyDefaultStatusBar(this);
            StatusBarUtil.setStatusBarColorWithAlpha(this, getResources().getColor(R.color.color_transport), 0.1f);
        }else{
            StatusBarUtil.setStatusBarColorOpaque(this,getResources().getColor(R.color.statusbar_color));
        }
    }
    /**
     * Shows the clear icon whenever the phone field has any text; spaces count because the text is
     * not trimmed here.
     */
    @OnTextChanged(value = R.id.et_phone, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(s.toString())) {
            mIvCallclearPhone.setVisibility(View.VISIBLE);
        } else {
            mIvCallclearPhone.setVisibility(View.GONE);
        }
    }
    @OnClick({R.id.btn_next, R.id.code_tv, R.id.iv_back, R.id.tv_send_code, R.id.iv_callclear_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_callclear_phone:
                mEtPhone.setText("");
                break;
            case R.id.btn_next:
                // Checks run in order (empty phone, number format, empty code), and the first one
                // that fails shows a toast and returns without calling the presenter.
                if (TextUtils.isEmpty(mEtPhone.getText().toString().trim())) {
                    ToastUtil.showShortToast(activity, getResources().getString(R.string.login_new_input_phone_number));
                    return;
                }
                // For any code other than "86", the number only has to be non-empty.
                if (countryCode.equals("86") && !RegexUtils.isMobileNumber(mEtPhone.getText().toString())){
                    ToastUtil.showShortToast(activity, getResources().getString(R.string.login_new_input_true_phone_number));
                    return;
                }
                if (TextUtils.isEmpty(mEtCode.getText().toString().trim())) {
                    ToastUtil.showShortToast(activity, getResources().getString(R.string.login_new_input_verification_code));
                    return;
                }
                // An empty openId binds the number to the current user id from spConstant;
                // otherwise the number and profile fields go to WeChat registration.
                if (TextUtils.isEmpty(openId)){
                    presenter.bindPhone(spConstant.getUserId(), mEtPhone.getText().toString(),countryCode, mEtCode.getText().toString());
                }else {
                    presenter.registerByWeChat(mEtPhone.getText().toString(),countryCode,openId,userName,avatar,gender,mEtCode.getText().toString());
                }

                break;
            case R.id.tv_send_code:
                if (TextUtils.isEmpty(mEtPhone.getText().toString().trim())) {
                    ToastUtil.showShortToast(activity, getResources().getString(R.string.login_new_input_phone_number));
                    return;
                }
                if (countryCode.equals("86") && !RegexUtils.isMobileNumber(mEtPhone.getText().toString())){
                    ToastUtil.showShortToast(activity, getResources().getString(R.string.login_new_input_true_phone_number));
                    return;
                }
                // The third argument differs by region: one constant for codes other than "86" and
                // another for "86". An empty countryCode, such as a picked value of "+" that
                // replace turns into "", falls back to "86".
                if (!TextUtils.isEmpty(countryCode)){
                    if (!countryCode.equals("86")){
                        presenter.sendVerifyCode(mEtPhone.getText().toString(),countryCode,"1490824");
                    }else {
                        presenter.sendVerifyCode(mEtPhone.getText().toString(),"86","1277861");
                    }
                }else{
                    presenter.sendVerifyCode(mEtPhone.getText().toString(),"86","1277861");
                }
                break;
            case R.id.code_tv:
                // The chosen code comes back through onActivityResult.
                Intent intent = new Intent(this, CountryActivity.class);
                startActivityForResult(intent, 505);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the popup once. Tapping the root or cancel only dismisses it. The back option
     * dismisses it and calls onBackPressed. The OK button dismisses it and asks the presenter to
     * bindWeChat with the phone text read at click time.
     */
    @Override
    public void showAlreadyBound() {
        hideLoading();
        if (bindFailPop == null ){
            View  verifyTalkView = getLayoutInflater().inflate(R.layout.pop_wxbindphone_fail, null);
            RelativeLayout root_rl = (RelativeLayout) verifyTalkView.findViewById(R.id.pop_tx_root_rl);
            root_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // bindFailPop is read when the click happens, by which time the line creating
                    // the popup has assigned it.
                    bindFailPop.dismiss();
                }
            });
            TextView bindCancelTv = (TextView)verifyTalkView.findViewById(R.id.pop_wxbind_cancle_tv);
            bindCancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bindFailPop.dismiss();
                }
            });
            TextView bindReInputTv = (TextView)verifyTalkView.findViewById(R.id.pop_wxbind_back_tv);
            bindReInputTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bindFailPop.dismiss();
                    onBackPressed();
                }
            });
            Button embedBt = (Button) verifyTalkView.findViewById(R.id.pop_wxbind_ok_btn);
            embedBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bindFailPop.dismiss();
                    presenter.bindWeChat(mEtPhone.getText().toString(),openId,userName,avatar,gender);
                }
            });
            bindFailPop = new SdkTopPop(verifyTalkView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Anchored to the phone field with bottom gravity; the popup itself is sized to match its
        // parent in both directions.
        bindFailPop.showAtLocation(mEtPhone, Gravity.BOTTOM,0,0);
    }

    @Override
    public void showMessage(String msg) {
        // Hides loading first so that a failure message also ends any pending progress display.
        hideLoading();
        ToastUtil.showShortToast(this,msg);
    }
}
