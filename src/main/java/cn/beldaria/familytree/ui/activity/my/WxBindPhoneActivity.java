/*
 * Runs a screen where the user enters a phone number and an SMS code, with a country code picked
 * from CountryActivity, and hands them to BindPhonePresenter. When the launching intent carries no
 * openId, the number is bound to the stored user id through bindPhone. Otherwise registerByWeChat
 * is called with the extras read in initViews. The presenter reports back through the view
 * callbacks: showCodeSent starts the countdown, showBindSuccess or onPhoneBound leave the screen,
 * showAlreadyBound opens a popup, and showMessage shows errors. Every callback hides the loading
 * dialog that onViewClicked shows.
 */
package cn.beldaria.familytree.ui.activity.my;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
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
import cn.beldaria.familytree.mvp.view.activity.userInfo.RegisterKeyInfoInputActivity;
import cn.beldaria.familytree.ui.activity.login.CountryActivity;
import cn.beldaria.familytree.ui.activity.my.mine.presenter.BindPhonePresenter;
import cn.beldaria.familytree.ui.activity.my.mine.view.BindPhoneView;
import cn.beldaria.familytree.utils.SoftInPutUtils;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.utils.TimeCount;
import cn.beldaria.familytree.utils.regex.RegexUtils;
import cn.beldaria.familytree.view.other.SdkTopPop;

public class WxBindPhoneActivity extends BaseActivity<BindPhoneView, BindPhonePresenter> implements BindPhoneView {
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.iv_callclear_phone)
    ImageView mIvCallclearPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_send_code)
    TextView mTvSendCode;
    @BindView(R.id.area_num_tv)
    TextView mAreaNumTv;
    /**
     * Set in onCreate and read only there, to choose between the translucent and the opaque status
     * bar.
     */
    Boolean isImmersive;
    private TimeCount timeCount;
    /**
     * Null or empty selects the bindPhone path in onViewClicked, and any other value selects
     * registerByWeChat.
     */
    String openId;
    String userName;
    String avatar;
    String gender;
    /**
     * Held without a leading "+". Only the value "86" turns on the RegexUtils phone check.
     */
    private String countryCode = "86";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wxbind_phone;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        // Created over the send-code view. It is started only from showCodeSent and cancelled in
        // onDestroy.
        timeCount = new TimeCount(mTvSendCode);
        // A missing extra leaves the field null, so an intent without "openId" takes the bindPhone
        // path.
        if (getIntent() != null) {
            openId = getIntent().getStringExtra("openId");
            userName = getIntent().getStringExtra("name");
            avatar = getIntent().getStringExtra("avatar");
            gender = getIntent().getStringExtra("gender");
        }
    }

    @Override
    public void showBindSuccess() {
        hideLoading();
        // An empty stored name sends the user to RegisterKeyInfoInputActivity, and any other name
        // sends them to MainActivity.
        if (TextUtils.isEmpty(spConstant.getName())) {
            startActivity(new Intent(activity, RegisterKeyInfoInputActivity.class));
        } else {
            startActivity(new Intent(activity, MainActivity.class));
        }
        // The result is set before finish, so a caller that started this screen for a result
        // receives code 300. onPhoneBound finishes without setting any result.
        setResult(300);
        finish();
    }

    @Override
    public BindPhonePresenter createPresenter() {
        return new BindPhonePresenter(this, this, this);
    }

    @Override
    public void showCodeSent() {
        hideLoading();
        // The countdown begins only after the presenter confirms the code was sent, not when the
        // button is tapped.
        timeCount.start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the keyboard is hidden at most once per gesture. super
        // is always called, so the touch still reaches its view.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (SoftInPutUtils.getInstance().isTouchOutsideView(mEtPhone, ev)) {
                SoftInPutUtils.getInstance().hideSoftInput(getApplicationContext(), mEtPhone.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onPhoneBound() {
        hideLoading();
        ToastUtil.showShortToast(this, "绑定成功");
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Keyed on result code 505, the same number used as the request code when CountryActivity
        // is opened. For example, "+852" stores "852" and shows "+852".
        if (resultCode == 505 && data != null) {
            String countryNumber = data.getStringExtra("countryNumber");
            if (!TextUtils.isEmpty(countryNumber)) {
                countryCode = countryNumber.replace("+", "");
                mAreaNumTv.setText(countryNumber);
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置状态栏
        StatusBarUtil.applyStatusBarColor(this, getResources().getColor(R.color.statusbar_color), 0.1f);

        // The non-short-circuit | evaluates all three conditions, and any one being true selects
        // the translucent branch.
        isImmersive = StatusBarUtil.isMiui() | StatusBarUtil.isFlyme() | Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        if (isImmersive) {
            StatusBarUtil.applyDefaultStatusBar(this);
            StatusBarUtil.setStatusBarColorWithAlpha(this, getResources().getColor(R.color.color_transport), 0.1f);//统一添加透明色
        } else {
            StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.statusbar_color));//统一不透明色
        }
    }

    @OnTextChanged(value = R.id.et_phone, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChanged(CharSequence s, int start, int before, int count) {
        // Whitespace-only text counts as non-empty here, so the clear icon stays visible for it.
        if (!TextUtils.isEmpty(s.toString())) {
            mIvCallclearPhone.setVisibility(View.VISIBLE);
        } else {
            mIvCallclearPhone.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.area_num_tv, R.id.btn_next, R.id.iv_callclear_phone,R.id.tv_send_code})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.area_num_tv:
                Intent intent = new Intent(this, CountryActivity.class);
                startActivityForResult(intent, 505);
                break;
            case R.id.btn_next:
                // The empty check uses trimmed text, but the regex sees the untrimmed text. For
                // example, with country code "1", the input "123" passes straight through to the
                // code check.
                if (TextUtils.isEmpty(mEtPhone.getText().toString().trim())) {
                    ToastUtil.showShortToast(activity, getResources().getString(R.string.login_new_input_phone_number));
                    return;
                } else {
                    if (countryCode.equals("86") && !RegexUtils.isPhoneNumber(mEtPhone.getText().toString())) {
                        ToastUtil.showShortToast(activity, getResources().getString(R.string.login_new_input_true_phone_number));
                        return;
                    }
                }
                if (TextUtils.isEmpty(mEtCode.getText().toString().trim())) {
                    ToastUtil.showShortToast(activity, getResources().getString(R.string.login_new_input_verification_code));
                    return;
                }
                // Shown before either presenter call. Each presenter callback in this class calls
                // hideLoading.
                showLoading("绑定手机中", true);
                if (TextUtils.isEmpty(openId)) {
                    presenter.bindPhone(spConstant.getUserId(), mEtPhone.getText().toString(), countryCode, mEtCode.getText().toString());
                } else {
                    presenter.registerByWeChat(mEtPhone.getText().toString(), countryCode, openId, userName, avatar, gender, mEtCode.getText().toString());
                }

                break;
            case R.id.iv_callclear_phone:
                // Clearing the text fires onTextChanged, which hides the clear icon.
                mEtPhone.setText("");
                break;
            case R.id.tv_send_code: {
                if (TextUtils.isEmpty(mEtPhone.getText().toString().trim())) {
                    ToastUtil.showShortToast(activity, getResources().getString(R.string.login_new_input_phone_number));
                    return;
                } else {
                    // As with binding, the phone pattern is enforced only for code 86.
                    if (countryCode.equals("86") && !RegexUtils.isPhoneNumber(mEtPhone.getText().toString())) {
                        ToastUtil.showShortToast(activity, getResources().getString(R.string.login_new_input_true_phone_number));
                        return;
                    }
                }
                // An empty code is treated like "86". For example, a returned countryNumber of "+"
                // becomes "" in onActivityResult and lands in this branch. Each branch passes its
                // own fixed third argument.
                if (TextUtils.isEmpty(countryCode) || countryCode.equals("86"))
                    presenter.sendVerifyCode(mEtPhone.getText().toString(), "86", "1277861");
                else
                    presenter.sendVerifyCode(mEtPhone.getText().toString(), countryCode, "1490824");
                break;
            }
        }
    }

    /**
     * Created on the first showAlreadyBound call and reused on later calls.
     */
    private SdkTopPop failPop;

    @Override
    public void showAlreadyBound() {
        hideLoading();
        // The listeners use the failPop field, which is assigned at the end of this block and
        // before the popup is first shown, so it is set by the time any click arrives.
        if (failPop == null) {
            View popview = getLayoutInflater().inflate(R.layout.pop_wxbindphone_fail, null);

            ((RelativeLayout) popview.findViewById(R.id.pop_tx_root_rl)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    failPop.dismiss();
                }
            });
            TextView sure = (TextView) popview.findViewById(R.id.pop_wxbind_cancle_tv);
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Resets the form so the user can try another number.
                    mEtCode.setText("");
                    mEtPhone.setText("");
                    mIvCallclearPhone.setVisibility(View.GONE);
                    failPop.dismiss();
                }
            });
            TextView back = (TextView) popview.findViewById(R.id.pop_wxbind_back_tv);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    failPop.dismiss();
                    // Dismisses before going back.
                    onBackPressed();
                }
            });
            Button cancle = popview.findViewById(R.id.pop_wxbind_ok_btn);
            cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    failPop.dismiss();
                    // No loading dialog is shown for this call.
                    presenter.bindWeChat(mEtPhone.getText().toString(), openId, userName, avatar, gender);
                }
            });
            failPop = new SdkTopPop(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // mEtPhone supplies the window to attach to. The popup fills the screen.
        failPop.showAtLocation(mEtPhone, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void showMessage(String msg) {
        hideLoading();
        ToastUtil.showShortToast(this, msg);
    }

    @Override
    protected void onDestroy() {
        // The null check covers destruction before initViews assigned the field.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }
}
