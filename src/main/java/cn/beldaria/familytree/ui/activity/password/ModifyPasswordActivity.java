/*
 * Runs the login-password change as a chain of screens, each one this activity started again with
 * a different "type" extra. "checkpass" sends the old password for checking. "setpassword" needs
 * at least six characters and asks the presenter to rate its strength. "verfitypassword" compares
 * the second entry with the "newpassword" extra before calling changePassword. Presenter callbacks
 * move the chain forward: onPasswordError opens setpassword, onPasswordModified(false) opens the
 * confirm screen carrying the new password, and onPasswordReset logs the user out to the login
 * screen.
 */
package cn.beldaria.familytree.ui.activity.password;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.ActivitiesManager;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.ui.activity.login.LoginNewActivity;
import cn.beldaria.familytree.ui.presenter.ModifyPwdpresenter;
import cn.beldaria.familytree.ui.view.ModifyPwdView;
import cn.beldaria.familytree.utils.ContactsUtil;
import cn.beldaria.familytree.utils.SoftInPutUtils;
import cn.beldaria.familytree.utils.StatusBarUtil;

import com.igexin.sdk.PushManager;

public class ModifyPasswordActivity extends BaseActivity<BaseView, ModifyPwdpresenter> implements ModifyPwdView {
    /**
     * Step selector read from the intent in initViews; it decides both the labels and what next_bt
     * does.
     */
    private String type;
    @BindView(R.id.toolbar2)
    Toolbar toolbar;
    @BindView(R.id.codeview)
    EditText codeview;
    @BindView(R.id.person_v_indent)
    TextView personVIndent;//设置或验证密码
    @BindView(R.id.edit_essemtial_info)
    TextView editEssemtialInfo;//请输入密码  或者验证身份信息
    @BindView(R.id.forget_pass)
    TextView forgetPass;
    @BindView(R.id.next_bt)
    Button nextBt;
    /**
     * The first entry, carried from the setpassword step; it is used only in verfitypassword mode.
     */
    private String newPassword;

    @OnClick({R.id.forget_pass, R.id.next_bt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.forget_pass:
                // With no stored phone number, the reset flow starts with type "wx" instead of
                // the SMS code path.
                if (TextUtils.isEmpty(spConstant.getMobile())) {
                    startActivity(new Intent(activity, CheckCodeActivity.class).putExtra("type", "wx"));
                } else {
                    startActivity(new Intent(activity, CheckCodeActivity.class).putExtra("type", "passpwd"));
                }
                // The current screen closes in both cases, so the code check does not return here.
                finish();
                break;
            case R.id.next_bt:
                if (type.equals("checkpass")) {
                    presenter.requestPasswordReset(codeview.getText().toString());
                } else if (type.equals("setpassword")) {
                    // Example: "abc12" (5 characters) shows the length toast, while "abc123" goes
                    // on to the strength check.
                    if (!TextUtils.isEmpty(codeview.getText())) {
                        if (codeview.getText().length() >= 6) {
                            presenter.checkPasswordStrength(codeview.getText().toString());
                        } else {
                            ToastUtil.showShortToast(this, "密码长度不能小于6");
                        }
                    } else {
                        ToastUtil.showShortToast(this, "密码不能为空");
                    }

                } else if (type.equals("verfitypassword")) {
                    if (newPassword.equals(codeview.getText().toString())) {
                        presenter.changePassword(newPassword);

                    } else {
                        // On a mismatch, forgetPass, which is hidden in this mode, is reused as an
                        // error label that cannot be clicked.
                        forgetPass.setVisibility(View.VISIBLE);
                        forgetPass.setText("2次输入不一致");
                        forgetPass.setClickable(false);
                    }

                }
                break;
        }
    }

    @Override
    public void onPasswordError() {
        // Opens the new-password step and closes this one.
        startActivity(new Intent(getApplicationContext(), ModifyPasswordActivity.class)
                .putExtra("type", "setpassword").putExtra("paypwd", codeview.getText().toString()));
        finish();
    }



    @Override
    public void showMessage(String message) {
        ToastUtil.showShortToast(this, message);
    }

    @Override
    public void onPasswordReset() {
        forceLogout(this, "设置成功");
    }

    @Override
    public void forceLogout(Activity activity, String data) {
        // Removes the push alias, built from the user id with its hyphens stripped, before the
        // stored user data is cleared.
        PushManager.getInstance().unBindAlias(getApplicationContext(), spConstant.getUserId().replace("-", ""), true);
        clearUserData();
        ContactsUtil.clearInstance();
        Intent intent = new Intent(this, LoginNewActivity.class);
        // Together these flags leave the login screen alone in a fresh task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The message is attached for the login screen only when it is non-empty.
        if(!TextUtils.isEmpty(data)){
            intent.putExtra("result_msg", data);
        }

        startActivity(intent);
        activity.finish();

        // Then finishes every activity that ActivitiesManager tracks.
        ActivitiesManager.getInstance().finishAllActivities();
    }

    @Override
    public void onPasswordModified(boolean isWeak) {
        // A password that is not weak moves to the confirm step, carrying the typed text as
        // "newpassword"; a weak one stays here with a toast.
        if (!isWeak) {
            startActivity(new Intent(getApplicationContext(), ModifyPasswordActivity.class)
                    .putExtra("type", "verfitypassword").putExtra("newpassword", codeview.getText().toString()));
            finish();
        } else {
            ToastUtil.showShortToast(this, "密码过于简单，请重新输入");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modifypassword;
    }

    /**
     * Resets the stored user data and the global user name.
     */
    private void clearUserData() {
        spConstant.resetUserData();
        Constants.userName="";
    }

    @Override
    public void initData() {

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
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Null unless this screen was opened from the setpassword step.
        newPassword = getIntent().getStringExtra("newpassword");


        // Any other type keeps the layout's default labels.
        if (type.equals("checkpass")) {
                personVIndent.setText("修改登录密码");
                editEssemtialInfo.setText("请输入原登录密码");
                codeview.setHint("请输入原登录密码");

        } else if (type.equals("setpassword")) {
            personVIndent.setText("设置密码");
            editEssemtialInfo.setText("请输入新密码");
            forgetPass.setVisibility(View.GONE);
            codeview.setHint("请输入新密码");
        } else if (type.equals("verfitypassword")) {
            personVIndent.setText("重复密码");
            forgetPass.setVisibility(View.GONE);
            editEssemtialInfo.setText("请再次输入新密码");
            codeview.setHint("请确认新密码");
            nextBt.setText("确认");
        }
    }



    @Override
    public ModifyPwdpresenter createPresenter() {
        return new ModifyPwdpresenter(this, this, this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Hide the soft keyboard when touching outside the password input
        if ((event.getAction() == MotionEvent.ACTION_DOWN) && (SoftInPutUtils.getInstance().isTouchOutsideView(this.codeview, event))) {

            SoftInPutUtils.getInstance().hideSoftInput(getApplicationContext(), codeview.getWindowToken());
        }
        // Always passes the event on after the keyboard check.
        return super.dispatchTouchEvent(event);
    }
}
