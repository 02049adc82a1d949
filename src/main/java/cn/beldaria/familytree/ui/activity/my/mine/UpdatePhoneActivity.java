/*
 * Shows the mobile number read from spConstant and, on next, opens BindPhoneActivity with type
 * "update"; back closes the screen. It has no presenter and sets up the status bar colours in
 * onCreate.
 */
package cn.beldaria.familytree.ui.activity.my.mine;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.utils.StatusBarUtil;

public class UpdatePhoneActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.btn_next)
    Button mBtnNext;

    /**
     * Boxed result of the dark-icon check in onCreate, which sets it and is the only place that
     * reads it.
     */
    Boolean statusBarDark;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_phone;
    }

    @Override
    public void initData() {

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews() {
        // An empty stored number leaves the text view as the layout defines it.
        if(!TextUtils.isEmpty(spConstant.getMobile())) {
            mTvPhone.setText(spConstant.getMobile());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColorWithAlpha(this,getResources().getColor(R.color.statusbar_color),0.1f);
        // The non-short-circuit | runs all three checks. Dark status bar icons apply on MIUI, on
        // Flyme, or on API 23 (Android 6.0) and later.
        statusBarDark = StatusBarUtil.isMiui()|StatusBarUtil.isFlyme() | Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        if(statusBarDark) {
            StatusBarUtil.setStatusBarDarkMode(this, true);
            // With dark icons the bar uses color_transport at 0.1 alpha; otherwise it falls back
            // to an opaque statusbar_color.
            StatusBarUtil.setStatusBarColorWithAlpha(this, getResources().getColor(R.color.color_transport),0.1f);
        }else {
            StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.statusbar_color));
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_next:
                //下一步
                startActivity(new Intent(activity,BindPhoneActivity.class).putExtra("type","update"));
                break;
        }
    }
}
