/*
 * Shows Weibo, WeChat and QQ login buttons for the SocialInfo passed in its extras and closes
 * itself once a login comes back. Results from other activities go to SocialSDK, and QQ request
 * codes also go to handleQQResult. For WeChat, a flag set by its button keeps onActivityResult
 * from closing the screen and lets onRestart close it instead when the user returns. Every close
 * plays the same exit animation.
 */
package com.vellebex.android.socialsdk.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.vellebex.android.socialsdk.R;
import com.vellebex.android.socialsdk.SocialSDK;
import com.vellebex.android.socialsdk.model.SocialInfo;
import com.vellebex.android.socialsdk.view.ShareButton;

public class SocialOauthActivity extends Activity {

    private static final String TAG = "SocialOauthActivity";
    private ShareButton weiboButton;
    private ShareButton wechatButton;
    private ShareButton qqButton;
    private SocialInfo socialInfo;
    /**
     * 0 until the WeChat button is tapped, then 1 for the rest of this activity's life.
     */
    private int wechatAuthStarted = 0;

    private static boolean ssoEnabled = SocialSDK.isSsoEnabled();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SocialSDK.handleActivityResult(this, requestCode, resultCode, data);
        // QQ登录与接口调用的请求码
        if (requestCode == 11101
                || requestCode == 10102) {
            SocialSDK.handleQQResult(requestCode, resultCode, data);
        }
        // While a WeChat login is pending the activity stays open after a result, so only
        // onRestart closes it.
        if (wechatAuthStarted == 0) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.es_activity_social_oauth);
        Bundle params = getIntent().getExtras();
        // The launching intent must carry extras with a serializable SocialInfo under the key
        // info, or this line throws.
        socialInfo = (SocialInfo) params.getSerializable("info");

        weiboButton = (ShareButton) findViewById(R.id.social_oauth_sb_weibo);
        weiboButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SocialSSOProxy.loginWeibo(SocialOauthActivity.this, socialInfo);
            }
        });

        wechatButton = (ShareButton) findViewById(R.id.social_oauth_sb_wechat);
        wechatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SocialSSOProxy.loginWeChat(SocialOauthActivity.this, socialInfo);
                wechatAuthStarted = 1;
            }
        });

        qqButton = (ShareButton) findViewById(R.id.social_oauth_sb_qq);
        qqButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SocialSSOProxy.loginQQ(SocialOauthActivity.this, socialInfo);
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (wechatAuthStarted == 1) {
            finish();
        }
    }

    @Override
    public void finish() {
        // Applied after super.finish so every exit path, including those in onActivityResult and
        // onRestart, plays the same exit animation with no enter animation.
        super.finish();
        // 关闭activity时的动画
        overridePendingTransition(0, R.anim.es_snack_out);
    }
}
