/*
 * Password screen that reuses LoginNewPresenter. Pressing next sends the text of mEd, together
 * with the stored user id, to presenter.updatePassword. Presenter callbacks close the loop:
 * showMessage dismisses the loading dialog and toasts the text, while hideLoading dismisses it and
 * calls forceLogout. A text watcher keeps the clear icon visible only while the field is
 * non-empty. A touch outside the field hides the soft keyboard.
 */
package cn.beldaria.familytree.ui.activity.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.ui.activity.login.presenter.LoginNewPresenter;
import cn.beldaria.familytree.ui.activity.login.view.LoginNewView;
import cn.beldaria.familytree.utils.SoftInPutUtils;
import cn.beldaria.familytree.utils.StatusBarUtil;

public class LogoutActivity extends BaseActivity<BaseView, LoginNewPresenter> implements LoginNewView {

    @BindView(R.id.et_pwd)
    EditText mEd;
    @BindView(R.id.iv_callclear_phone)
    ImageView mIvCallclearPhone;

    private boolean isDarkStatusBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logout;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        // The three checks are joined with the non-short-circuit |, so both vendor checks run even
        // on API 23 and above. Any true result selects the translucent status bar; otherwise an
        // opaque statusbar_color is applied.
        isDarkStatusBar = StatusBarUtil.isMiui() | StatusBarUtil.isFlyme() | (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M);

        if (isDarkStatusBar) {
            StatusBarUtil.applyDefaultStatusBar(this);
            StatusBarUtil.setStatusBarColorWithAlpha(
                    this, getResources().getColor(R.color.color_transport), 0.1f);
        } else {
            StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.statusbar_color));
        }

        mEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    mIvCallclearPhone.setVisibility(View.VISIBLE);
                } else {
                    mIvCallclearPhone.setVisibility(View.GONE);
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
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked, so a gesture that starts inside the field keeps the
        // keyboard open. super is always called, so the event still reaches the views.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (SoftInPutUtils.getInstance().isTouchOutsideView(mEd, event)) {
                SoftInPutUtils.getInstance().hideSoftInput(getApplicationContext(), mEd.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }


    @Override
    public void showLoading() {

    }

    /**
     * This completion callback ends the session: the loading dialog is closed, then forceLogout
     * runs with an empty message.
     */
    @Override
    public void hideLoading() {
       dismissLoading();
       forceLogout(this, "");
    }

    @Override
    public void showMessage(String message) {
        dismissLoading();
        ToastUtil.showShortToast(getApplicationContext(), message);
    }

    @OnClick({R.id.iv_back, R.id.iv_callclear_phone, R.id.tv_forget_pwd, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                String pwd = mEd.getText().toString();
                // An empty password returns before the loading dialog is shown, so there is
                // nothing to dismiss.
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtil.showShortToast(getApplicationContext(), "请正确输入");
                    return;
                }
                showLoading("操作中", true);
                presenter.updatePassword(spConstant.getUserId(), pwd);
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_forget_pwd:
                startActivity(new Intent(LogoutActivity.this, ForgetPwdActivity.class));
                finish();
                break;
            case R.id.iv_callclear_phone:
                // Setting empty text also makes the watcher hide the icon. The explicit GONE
                // repeats that result.
                mEd.setText("");
                mIvCallclearPhone.setVisibility(View.GONE);
                break;

        }

    }

}
