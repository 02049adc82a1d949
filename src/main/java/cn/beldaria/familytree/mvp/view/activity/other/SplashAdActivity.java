/*
 * Shows a splash ad image with a five-step skip countdown, then sends the user to the next screen.
 * initData shows the ad only when both the image and link extras are valid URLs and debug mode is
 * off; otherwise it leaves at once. A delayed message 1 drives handleMessage once a second. The
 * countdown ending, a tap on the skip label or a tap on the image each leave through
 * buildNextIntent, which first cancels pending messages so that navigation happens only once.
 */
package cn.beldaria.familytree.mvp.view.activity.other;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.activity.GuideActivity;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.mvp.base.BaseActivity;
import cn.beldaria.familytree.mvp.view.activity.homePage.MainActivity;
import cn.beldaria.familytree.mvp.view.activity.userInfo.RegisterKeyInfoInputActivity;
import cn.beldaria.familytree.ui.activity.login.LoginNewActivity;
import cn.beldaria.familytree.utils.regex.RegexUtils;

public class SplashAdActivity extends BaseActivity {

    @BindView(R.id.iv_icon)
    ImageView ivImg;
    @BindView(R.id.tv_jump)
    TextView tvJump;

    /**
     * Seconds shown on the skip label; handleMessage lowers it by one per message.
     */
    private int countdown = 5;


    // isIntroUrl 为 true 时记录广告链接，否则清空；
    // 然后根据登录状态决定下一个页面
    private Intent buildNextIntent(boolean isIntroUrl) {
        // Cancels any pending countdown tick so it cannot start a second navigation after this
        // one.
        handler.removeCallbacksAndMessages(null);
        if(isIntroUrl) {
            Constants.deviceId = introUrl;
        }else {
            Constants.deviceId = "";
        }
        Intent intent;
        // On a first run the guide is shown, whatever the login state.
        if(spConstant.isFirst()){
            intent = new Intent(SplashAdActivity.this, GuideActivity.class);
        }else {
            // As in SplashActivity: Constants.userName carries the login token, and the stored
            // name is the key info.
            String userName = spConstant.getAccessToken();
            if(!TextUtils.isEmpty(userName)){
                Constants.userName = userName;
                String ticket = spConstant.getName();
                if(TextUtils.isEmpty(ticket)){
                    intent = new Intent(SplashAdActivity.this, RegisterKeyInfoInputActivity.class);
                }else{
                    intent = new Intent(SplashAdActivity.this, MainActivity.class);
                }
            }else {
                // No stored token means the user is logged out, so saved user data is cleared
                // before the login screen opens.
                spConstant.resetUserData();
                intent = new Intent(SplashAdActivity.this, LoginNewActivity.class);
            }
        }
        return intent;
    }


    @Override
    protected void handleMessage(Message msg) {
        if (msg.what == 1) {
            tvJump.setText("跳过" + countdown);
            // The decrement comes first. With countdown 5, messages at 1 to 5 seconds show 5, 4,
            // 3, 2 and 1, and the fifth reaches 0 and navigates, so the label never shows 0.
            if (--countdown == 0) {
                startActivity(buildNextIntent(false));
                finish();
            } else {
                handler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    }


    /**
     * Ad link from the "url" extra; it is copied to Constants.deviceId only when the image itself
     * is tapped.
     */
    private String introUrl;

    @Override
    protected void initData() {
        String icon = getIntent().getStringExtra("photo_url");
        introUrl = getIntent().getStringExtra("url");
        // An invalid image URL or link URL, or debug mode, skips the ad and navigates without
        // waiting.
        if (RegexUtils.isValidUrl(icon) && RegexUtils.isValidUrl(introUrl) && !Constants.isDebug) {
            ImageLoadMnanger.INSTANCE.loadDefaultImage(ivImg, icon);
            handler.sendEmptyMessageDelayed(1, 1000);
        } else {
            startActivity(buildNextIntent(false));
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash_ad;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

    }

    @OnClick({R.id.iv_icon, R.id.tv_jump})
    public void onViewClicked(View view) {
        // Stops the countdown first so a tick arriving during the click cannot navigate a second
        // time.
        handler.removeCallbacksAndMessages(null);
        findViewById(R.id.tv_jump).setVisibility(View.GONE);
        ivImg.setVisibility(View.GONE);
        switch (view.getId()) {
            // Tapping the ad passes true so the link is recorded; the skip label passes false,
            // which clears it.
            case R.id.iv_icon:
                startActivity(buildNextIntent(true));
                finish();
                break;
            case R.id.tv_jump:
                startActivity(buildNextIntent(false));
                finish();
                break;

        }
    }


}
