/*
 * Shows the security settings menu, with one entry for changing the login password and one for
 * setting or changing the payment password. onCreate loads SpConstant, binds the views and labels
 * the payment entry from isPayPasswordSet. onClick picks the next screen from the same flag and
 * from whether a mobile number is stored. When a screen needs the mobile and none is stored, a
 * toast is shown instead.
 */
package cn.beldaria.familytree.ui.activity.password;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.common.ZupuCommonActivity;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.ui.activity.my.wallet.SetPayPwdActivity;
import cn.beldaria.familytree.utils.StatusBarUtil;

public class SecuritySettingActivity extends ZupuCommonActivity {
    @BindView(R.id.toolbar4)
    Toolbar toolbar;


    @BindView(R.id.ll_change_password)
    LinearLayout llChangePassword;
    @BindView(R.id.ll_setpassword)
    LinearLayout llSetpassword;
    @BindView(R.id.tv_setpay)
    TextView tvSetpay;
    @BindView(R.id.iv_setpass)
    TextView ivSetpass;
    /**
     * Loaded in onCreate before any click can use it.
     */
    private SpConstant spConstant;

    @OnClick({R.id.ll_change_password, R.id.ll_setpassword})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_change_password:
                //密码修改
                if (spConstant.getMobile() != null && !TextUtils.isEmpty(spConstant.getMobile())) {
                    startActivity(new Intent(getApplicationContext(), ModifyPasswordActivity.class)
                            .putExtra("type", "checkpass"));
                } else {
                    ToastUtil.showShortToast(this, "请使用手机号登录");
                }
                break;
            case R.id.ll_setpassword:
                // An existing payment password goes straight to the change screen, which needs no
                // mobile check.
                if (spConstant.isPayPasswordSet()) {
                    startActivity(new Intent(this, SetPasswordActivity.class).putExtra("type", "changepassword"));
                } else {
                    // Setting a first payment password needs a stored mobile number.
                    if (spConstant.getMobile() != null && !TextUtils.isEmpty(spConstant.getMobile())) {
                        startActivity(new Intent(this, SetPayPwdActivity.class).putExtra("type", "2"));
                    } else {
                        ToastUtil.showShortToast(this, "请使用手机号登录");
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        spConstant = SpConstant.getInstance(getApplicationContext());
        setContentView(R.layout.activity_security_setting);
        ButterKnife.bind(this);
        if (StatusBarUtil.isDarkIconSupported()) {
            StatusBarUtil.setStatusBarColorOpaque(this, Color.parseColor("#ffffff"));
            StatusBarUtil.setStatusBarDarkMode(this, true);
        } else {
            StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.statusbar_color));
        }
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SecuritySettingActivity.this.finish();
            }
        });
        // The labels use the same flag that onClick checks, so the text matches the screen the tap
        // opens.
        if (spConstant.isPayPasswordSet()) {
            ivSetpass.setText("已设置");
            tvSetpay.setText("修改支付密码");
        } else {
            tvSetpay.setText("设置支付密码");
            ivSetpass.setText("未设置");

        }

    }
}
