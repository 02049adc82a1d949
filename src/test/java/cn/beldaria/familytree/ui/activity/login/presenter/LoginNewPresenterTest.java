package cn.beldaria.familytree.ui.activity.login.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.ui.activity.login.ForgetPwdActivity;
import cn.beldaria.familytree.ui.activity.login.LoginNewActivity;
import cn.beldaria.familytree.ui.activity.login.LogoutActivity;
import cn.beldaria.familytree.ui.activity.login.OldUserInputPwdActivity;
import cn.beldaria.familytree.ui.activity.login.OldUserVerificationCodeActivity;
import cn.beldaria.familytree.ui.activity.login.SetPwdActivity;
import cn.beldaria.familytree.ui.activity.login.view.NewUserView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import server.StandInServer;
import server.TestBackend;

/**
 * The login screens extend base/BaseActivity, whose environment check refuses this host, so their jobs are
 * tested from behind it: LoginNewPresenter with the app's model and API layer. The presenter reads the
 * screen's preferences from the screen it serves; that screen is built but never created (no onCreate), and
 * is handed the preferences its onCreate would have set.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginNewPresenterTest {

    private static StandInServer server;
    private final List<String> shown = new ArrayList<>();
    private SpConstant sp;
    private Activity screen;

    private final NewUserView view = new NewUserView() {
        @Override public void showMessage(String message) { shown.add("message " + message); }
        @Override public void setLoginEnabled(boolean enabled) { shown.add("login enabled " + enabled); }
        @Override public void showLoading() { shown.add("loading"); }
        @Override public void hideLoading() { shown.add("done"); }
        @Override public void showNewUserGuide() { shown.add("guide"); }
    };

    @BeforeClass
    public static void backend() throws Exception {
        server = TestBackend.get();
    }

    @Before
    public void loggedOut() {
        sp = SpConstant.getInstance(RuntimeEnvironment.getApplication());
        sp.resetUserData();
        Constants.userName = "";
    }

    private LoginNewPresenter presenterOf(Class<? extends BaseActivity> type) {
        BaseActivity activity = Robolectric.buildActivity(type).get();
        activity.spConstant = sp;
        screen = activity;
        return new LoginNewPresenter(activity, activity, view);
    }

    private void waitForView() throws InterruptedException {
        for (int i = 0; i < 500 && shown.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void answerLogin(String path) throws Exception {
        TestBackend.answer("app/rest/login/" + path,
                "{\"data\": {\"userId\": \"u-42\", \"bornAt\": \"1990-05-12\", \"token_info\": {\"access_token\": \"tok-login\"}}}");
        TestBackend.answer("app/rest/login/getToken", "{\"data\": {\"access_token\": \"tok-access\", \"userId\": \"u-42\"}}");
        TestBackend.answer("app/rest/login/getUserinfo",
                "{\"data\": {\"userId\": \"u-42\", \"userName\": \"李明\", \"mobile\": \"13800000000\"}}");
    }

    @Test
    public void passwordLoginStoresTheTokenAndTheUser() throws Exception {
        answerLogin("doLogin");

        presenterOf(OldUserInputPwdActivity.class).loginAfterPwdInput("13800000000", "secret1");
        waitForView();

        assertEquals("[done]", shown.toString());
        assertEquals("secret1", server.lastRequest("app/rest/login/doLogin").fields.get("passWord"));
        assertEquals("u-42", server.lastRequest("app/rest/login/getUserinfo").fields.get("userId"));
        assertEquals("tok-login", Constants.userName);
        assertEquals("tok-login", sp.getAccessToken());
        assertEquals("u-42", sp.getUserId());
        assertEquals("李明", sp.getName());
    }

    @Test
    public void aKnownUserLogsInWithTheSmsCodeAndKeepsTheBirthDate() throws Exception {
        answerLogin("verificationCodeLogin");

        presenterOf(OldUserVerificationCodeActivity.class).loginOldUser("13800000000", "5678", "login");
        waitForView();

        assertEquals("[done]", shown.toString());
        assertEquals("5678", server.lastRequest("app/rest/login/verificationCodeLogin").fields.get("verificationLoginCode"));
        assertEquals("tok-login", Constants.userName);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").parse("1990-05-12").getTime(), sp.getBornAt());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStoresNoLogin() throws Exception {
        TestBackend.answer("app/rest/login/doLogin", "{\"code\": 1001, \"message\": \"密码错误\"}");

        presenterOf(OldUserInputPwdActivity.class).loginAfterPwdInput("13800000000", "wrong");
        waitForView();

        assertEquals("[message 密码错误]", shown.toString());
        assertEquals("", Constants.userName);
        assertEquals("", sp.getAccessToken());
    }

    @Test
    public void registrationSendsTheFieldsAndLogsTheNewUserIn() throws Exception {
        answerLogin("register");

        presenterOf(SetPwdActivity.class).setPasswordAndLogin("13900000000", "newpass1", "86", "13700000000");
        waitForView();

        assertEquals("[done]", shown.toString());
        StandInServer.Request sent = server.lastRequest("app/rest/login/register");
        assertEquals("13900000000 newpass1 86 13700000000", sent.fields.get("mobile") + " " + sent.fields.get("passWord")
                + " " + sent.fields.get("dialingCode") + " " + sent.fields.get("referrer"));
        assertEquals("tok-login", Constants.userName);
        assertEquals("u-42", sp.getUserId());
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCodeAndLogsIn() throws Exception {
        TestBackend.answer("app/rest/login/sendVerificationCode", "{\"code\": 0}");
        LoginNewPresenter presenter = presenterOf(ForgetPwdActivity.class);
        presenter.sendSmsCode("13800000000", "86", "1360511");
        waitForView();
        assertEquals("[guide]", shown.toString());
        assertEquals("13800000000 1360511", server.lastRequest("app/rest/login/sendVerificationCode").fields.get("mobile") + " "
                + server.lastRequest("app/rest/login/sendVerificationCode").fields.get("tpl_id"));

        answerLogin("updPassword");
        shown.clear();
        presenter.loginByForgetPwd("13800000000", "4321", "newpass1");
        waitForView();

        assertEquals("[done]", shown.toString());
        StandInServer.Request sent = server.lastRequest("app/rest/login/updPassword");
        assertEquals("4321 newpass1", sent.fields.get("verificationLoginCode") + " " + sent.fields.get("passWord"));
        assertEquals("tok-login", Constants.userName);
        assertEquals("李明", sp.getName());
    }

    @Test
    public void aKnownNumberGoesToTheCodeLoginAndANewNumberToTheSlideCheck() throws Exception {
        TestBackend.answer("app/rest/login/loginJudge", "{\"data\": \"老用户\"}");
        LoginNewPresenter presenter = presenterOf(LoginNewActivity.class);
        presenter.loginWithVerifyCode("13800000000", "86");
        waitForView();

        assertEquals(OldUserVerificationCodeActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("13800000000", sp.getMobile());

        TestBackend.answer("app/rest/login/loginJudge", "{\"data\": \"新用户\"}");
        shown.clear();
        presenter.loginWithVerifyCode("13900000000", "86");
        waitForView();

        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void cancellingTheAccountSendsThePasswordAndAWrongOneIsRefused() throws Exception {
        TestBackend.answer("app/rest/personalCenter/deleteUser", "{\"code\": 1001, \"message\": \"密码错误\"}");
        LoginNewPresenter presenter = presenterOf(LogoutActivity.class);
        presenter.updatePassword("u-42", "wrong");
        waitForView();
        assertEquals("[message 密码错误]", shown.toString());

        TestBackend.answer("app/rest/personalCenter/deleteUser", "{\"code\": 0}");
        shown.clear();
        presenter.updatePassword("u-42", "secret1");
        waitForView();

        assertEquals("[done]", shown.toString());
        StandInServer.Request sent = server.lastRequest("app/rest/personalCenter/deleteUser");
        assertEquals("u-42 secret1", sent.fields.get("userId") + " " + sent.fields.get("passWord"));
    }

    @Test
    public void aWeakPasswordAnswerEnablesThePasswordChange() throws Exception {
        TestBackend.answer("app/rest/common/checkWeakPassword", "{\"body\": {\"code\": 0, \"message\": \"ok\", \"weakPassword\": true}}");

        presenterOf(OldUserInputPwdActivity.class).checkPassword("123456");
        waitForView();

        assertEquals("[login enabled true]", shown.toString());
        assertEquals("123456", server.lastRequest("app/rest/common/checkWeakPassword").fields.get("password"));
    }
}
