package com.vellebex.android.socialsdk.sso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import cn.beldaria.familytree.R;

import com.vellebex.android.socialsdk.model.SocialInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ScreenWait;

/** The social sign-in sheet: Weibo says it is unavailable; QQ, not installed here, answers at once and the sheet closes. */
@RunWith(RobolectricTestRunner.class)
public class SocialOauthActivityTest {

    @Test
    public void weiboIsUnavailableAndAFailedQqSignInClosesTheSheet() throws Exception {
        SocialInfo info = new SocialInfo();
        info.setQqAppId("qq-1");
        info.setWechatAppId("wx-1");
        SocialOauthActivity sheet = Robolectric.buildActivity(SocialOauthActivity.class,
                new Intent().putExtra("info", info)).setup().get();

        ScreenWait.tap(sheet.findViewById(R.id.social_oauth_sb_weibo));
        assertEquals("微博登录不可用", ShadowToast.getTextOfLatestToast());

        ScreenWait.tap(sheet.findViewById(R.id.social_oauth_sb_qq));
        assertEquals("QQ is not available", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isFinishing());
    }
}
