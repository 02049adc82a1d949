package cn.beldaria.familytree.ui.activity.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.ui.presenter.ModifyPwdpresenter;
import cn.beldaria.familytree.ui.view.ModifyPwdView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/**
 * Security settings (a ZupuCommonActivity, started as it is) and the login password change. ModifyPasswordActivity
 * extends base/BaseActivity, whose environment check refuses this host, so its steps are tested through
 * ModifyPwdpresenter; that screen is only built (never created) to serve as the presenter's lifecycle.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordChangeTest {

    private static StandInServer server;
    private final List<String> shown = new ArrayList<>();
    private SpConstant sp;

    private final ModifyPwdView view = new ModifyPwdView() {
        @Override public void showMessage(String message) { shown.add("message " + message); }
        @Override public void onPasswordModified(boolean weak) { shown.add("weak " + weak); }
        @Override public void onPasswordError() { shown.add("old password accepted"); }
        @Override public void onPasswordReset() { shown.add("changed"); }
    };

    @BeforeClass
    public static void backend() throws Exception {
        server = TestBackend.get();
    }

    @Before
    public void clicksEnabled() throws Exception {
        ScreenWait.enableClicks();
    }

    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void storedUser() {
        sp = SpConstant.getInstance(RuntimeEnvironment.getApplication());
        sp.setUserId("u-42");
    }

    private ModifyPwdpresenter presenter() {
        return new ModifyPwdpresenter(Robolectric.buildActivity(ModifyPasswordActivity.class).get(), RuntimeEnvironment.getApplication(), view);
    }

    private String await() throws InterruptedException {
        ScreenWait.waitFor(() -> !shown.isEmpty());
        String result = shown.toString();
        shown.clear();
        return result;
    }

    @Test
    public void changingThePasswordRequiresAPhoneLogin() {
        sp.setMobile("");
        SecuritySettingActivity settings = Robolectric.buildActivity(SecuritySettingActivity.class).setup().get();
        settings.findViewById(R.id.ll_change_password).performClick();
        assertEquals("请使用手机号登录", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(settings).getNextStartedActivity());

        sp.setMobile("13800000000");
        settings = Robolectric.buildActivity(SecuritySettingActivity.class).setup().get();
        settings.findViewById(R.id.ll_change_password).performClick();
        Intent opened = shadowOf(settings).getNextStartedActivity();
        assertEquals(ModifyPasswordActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("checkpass", opened.getStringExtra("type"));
    }

    @Test
    public void theOldPasswordIsCheckedByTheServer() throws Exception {
        TestBackend.answer("app/rest/login/passwordAut", "{\"code\": 1001, \"message\": \"原密码错误\"}");
        presenter().requestPasswordReset("old-wrong");
        assertEquals("[message 原密码错误]", await());

        TestBackend.answer("app/rest/login/passwordAut", "{\"code\": 0}");
        presenter().requestPasswordReset("old-right");
        assertEquals("[old password accepted]", await());
        StandInServer.Request sent = server.lastRequest("app/rest/login/passwordAut");
        assertEquals("u-42 old-right", sent.fields.get("userId") + " " + sent.fields.get("passWord"));
    }

    @Test
    public void onlyANewPasswordTheServerFindsStrongMovesOn() throws Exception {
        TestBackend.answer("app/rest/common/checkWeakPassword", "{\"body\": {\"code\": 0, \"message\": \"ok\", \"weakPassword\": false}}");
        presenter().checkPasswordStrength("Strong#2024");
        assertEquals("[weak false]", await());

        TestBackend.answer("app/rest/common/checkWeakPassword", "{\"body\": {\"code\": 0, \"message\": \"ok\", \"weakPassword\": true}}");
        presenter().checkPasswordStrength("123456");
        assertEquals("[weak true]", await());
    }

    @Test
    public void theNewPasswordIsSentForTheStoredUser() throws Exception {
        TestBackend.answer("app/rest/login/updPassword", "{\"code\": 0}");
        presenter().changePassword("Strong#2024");

        assertEquals("[changed]", await());
        StandInServer.Request sent = server.lastRequest("app/rest/login/updPassword");
        assertEquals("u-42 Strong#2024", sent.fields.get("userId") + " " + sent.fields.get("passWord"));
    }
}
