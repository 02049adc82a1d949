/*
 * Exercises each login-related screen, built straight through Robolectric, with LoginNewPresenter
 * talking to the backend. The tests tap views and use mark() and sent(...) to catch the request
 * each action causes. They compare its form fields, then wait for a toast or the next started
 * activity. Before each test the shared preferences are reset to a logged-out user with a stored
 * mobile number, and Constants.userName is emptied, because both are global and the screens read
 * them. Helpers register successful replies for the login chain and for the weak-password check.
 */
package cn.beldaria.familytree.ui.activity.login.presenter;

import static server.ScreenWait.awaitOnMain;
import static server.ScreenWait.mark;
import static server.ScreenWait.sent;
import static server.ScreenWait.tap;
import static server.ScreenWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.H5Constants;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.mvp.view.activity.homePage.MainActivity;
import cn.beldaria.familytree.mvp.view.activity.userInfo.RegisterKeyInfoInputActivity;
import cn.beldaria.familytree.ui.activity.JiBaiH5DetailActivity;
import cn.beldaria.familytree.ui.activity.login.ForgetPwdActivity;
import cn.beldaria.familytree.ui.activity.login.LoginNewActivity;
import cn.beldaria.familytree.ui.activity.login.LogoutActivity;
import cn.beldaria.familytree.ui.activity.login.OldUserInputPwdActivity;
import cn.beldaria.familytree.ui.activity.login.OldUserVerificationCodeActivity;
import cn.beldaria.familytree.ui.activity.login.SetPwdActivity;
import cn.beldaria.familytree.ui.activity.password.CheckCodeActivity;

import java.text.SimpleDateFormat;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.OwnApp;
import server.StandInServer;
import server.TestBackend;

/**
 * The login screens (behind base/BaseActivity's environment check): the phone step, password and SMS code logins,
 * the password step of registration, the forgotten password and the account cancellation, each opened and used
 * through its views as LoginNewPresenter serves it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OwnApp.class)
public class LoginNewPresenterTest {

    /**
     * Preferences instance read by both the test and the screens; fetched again before each test.
     */
    private SpConstant sp;

    @BeforeClass
    public static void backend() throws Exception {
        // Obtained once for the whole class, before any test registers a reply.
        TestBackend.get();
    }

    @Before
    public void loggedOutWithANumber() {
        sp = SpConstant.getInstance(RuntimeEnvironment.getApplication());
        // Clears what an earlier test stored, so the empty-token check starts from nothing; the
        // mobile is then set again because screens such as the forgotten-password one show it.
        sp.resetUserData();
        sp.setMobile("13800000000");
        Constants.userName = "";
    }

    /**
     * Builds the screen through create, start and resume, so its views are ready to tap.
     */
    private static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /**
     * Returns the class name of the next activity the screen asked to start, or null; each call
     * takes one recorded intent off the queue, so a second call sees the next one.
     */
    private static String opened(Activity screen) {
        Intent next = shadowOf(screen).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Registers the three replies a successful login goes through. The login path returns the user
     * id, birth date and token tok-login, then getToken and getUserinfo answer. The later checks
     * expect the token from the first reply and the user name from getUserinfo.
     */
    private static void answerLogin(String path) throws Exception {
        TestBackend.answer("app/rest/login/" + path,
                "{\"data\": {\"userId\": \"u-42\", \"bornAt\": \"1990-05-12\", \"token_info\": {\"access_token\": \"tok-login\"}}}");
        TestBackend.answer("app/rest/login/getToken", "{\"data\": {\"access_token\": \"tok-access\", \"userId\": \"u-42\"}}");
        TestBackend.answer("app/rest/login/getUserinfo",
                "{\"data\": {\"userId\": \"u-42\", \"userName\": \"李明\", \"mobile\": \"13800000000\"}}");
    }

    /**
     * The verdict sits under body next to code 0; true turns the password screens to the change
     * flow or a refusal, false lets them go on.
     */
    private static void answerWeak(boolean weak) throws Exception {
        TestBackend.answer("app/rest/common/checkWeakPassword",
                "{\"body\": {\"code\": 0, \"message\": \"ok\", \"weakPassword\": " + weak + "}}");
    }

    @Test
    public void thePhoneStepAsksForTheAgreementThenAKnownNumberGoesToTheCodeLoginAndANewOneToTheSlideCheck() throws Exception {
        LoginNewActivity screen = open(LoginNewActivity.class);
        assertEquals("请输入手机号", ((EditText) screen.findViewById(R.id.et_phone)).getHint().toString());
        // The agreement link opens the H5 detail screen with the terms address as its url extra.
        tap(screen.findViewById(R.id.user_proxy_tv));
        Intent terms = shadowOf(screen).getNextStartedActivity();
        assertEquals(JiBaiH5DetailActivity.class.getName() + " " + H5Constants.termsUrl,
                terms.getComponent().getClassName() + " " + terms.getStringExtra("url"));

        type(screen, R.id.et_phone, "13800000000");
        int before = mark();
        tap(screen.findViewById(R.id.btn_next));
        // Without the agreement ticked, next only shows a toast; an unchanged mark proves no
        // request went out.
        assertEquals("请先阅读并同意《用户服务协议》和《隐私政策》", ShadowToast.getTextOfLatestToast());
        assertEquals(before, mark());

        TestBackend.answer("app/rest/login/loginJudge", "{\"data\": \"老用户\"}");
        // xy_iv ticks the agreement; the known-user answer then leads to the SMS code login.
        tap(screen.findViewById(R.id.xy_iv));
        tap(screen.findViewById(R.id.btn_next));
        StandInServer.Request judged = sent("app/rest/login/loginJudge", before);
        assertEquals("13800000000 86", judged.fields.get("mobile") + " " + judged.fields.get("dialingCode"));
        assertTrue(waitFor(() -> OldUserVerificationCodeActivity.class.getName().equals(opened(screen))));

        // A new-user answer opens no screen; the captcha dialog shows instead and the typed number
        // replaces the stored one.
        TestBackend.answer("app/rest/login/loginJudge", "{\"data\": \"新用户\"}");
        type(screen, R.id.et_phone, "13900000000");
        int mark = mark();
        tap(screen.findViewById(R.id.btn_next));
        sent("app/rest/login/loginJudge", mark);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.captCha));
        assertEquals("13900000000", sp.getMobile());
        assertNull(opened(screen));
    }

    @Test
    public void aPasswordLoginStoresTheUserAndOpensTheMainScreenOrAWeakPasswordsChangeAndAWrongOneIsRefused() throws Exception {
        OldUserInputPwdActivity screen = open(OldUserInputPwdActivity.class);
        // Code 1001 with a message is a refusal: the toast shows it and the access token must stay
        // empty.
        TestBackend.answer("app/rest/login/doLogin", "{\"code\": 1001, \"message\": \"密码错误\"}");
        type(screen, R.id.et_pwd, "wrong");
        int mark = mark();
        tap(screen.findViewById(R.id.btn_next));
        sent("app/rest/login/doLogin", mark);
        assertTrue(waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("", sp.getAccessToken());

        answerLogin("doLogin");
        answerWeak(false);
        type(screen, R.id.et_pwd, "secret1");
        mark = mark();
        tap(screen.findViewById(R.id.btn_next));
        // sent(...) waits for the login request and lastRequest(...) then reads its password from
        // the same request.
        assertEquals("13800000000 secret1", sent("app/rest/login/doLogin", mark).fields.get("mobile") + " "
                + TestBackend.get().lastRequest("app/rest/login/doLogin").fields.get("passWord"));
        assertTrue(waitFor(() -> MainActivity.class.getName().equals(opened(screen))));
        // The id and token come from the login reply and the name from getUserinfo, so the whole
        // reply chain must have run.
        assertEquals("u-42 tok-login 李明", sp.getUserId() + " " + sp.getAccessToken() + " " + sp.getName());
        // The typed password is also sent to the weak-password check.
        assertEquals("secret1", TestBackend.get().lastRequest("app/rest/common/checkWeakPassword").fields.get("password"));

        // With the check now answering weak, the same password leads to CheckCodeActivity with
        // type weak_psw instead of the main screen; awaited because the verdict arrives after the
        // tap.
        answerWeak(true);
        tap(screen.findViewById(R.id.btn_next));
        Intent change = awaitOnMain(() -> shadowOf(screen).getNextStartedActivity());
        assertEquals(CheckCodeActivity.class.getName() + " weak_psw", change.getComponent().getClassName() + " " + change.getStringExtra("type"));
    }

    @Test
    public void aKnownUserLogsInWithTheSmsCodeAndKeepsTheBirthDate() throws Exception {
        OldUserVerificationCodeActivity screen = open(OldUserVerificationCodeActivity.class);
        // Asking for a code first shows the captcha dialog.
        tap(screen.findViewById(R.id.tv_send_code));
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.captCha));
        tap(screen.findViewById(R.id.tv_pwd_login));
        assertEquals(OldUserInputPwdActivity.class.getName(), opened(screen));

        answerLogin("verificationCodeLogin");
        type(screen, R.id.et_code, "5678");
        int mark = mark();
        tap(screen.findViewById(R.id.btn_next));
        assertEquals("5678", sent("app/rest/login/verificationCodeLogin", mark).fields.get("verificationLoginCode"));
        assertTrue(waitFor(() -> MainActivity.class.getName().equals(opened(screen))));
        // Constants.userName ends up holding the login token.
        assertEquals("tok-login", Constants.userName);
        // The stored birth date equals the reply's date parsed as yyyy-MM-dd in the default time
        // zone, in epoch milliseconds.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").parse("1990-05-12").getTime(), sp.getBornAt());
    }

    @Test
    public void theRegistrationPasswordStepSendsTheFieldsAndGoesOnToTheKeyInfo() throws Exception {
        // Registration takes the mobile and dialing code from preferences, as the request fields
        // below show.
        sp.setMobile("13900000000");
        sp.setDialingCode("86");
        SetPwdActivity screen = open(SetPwdActivity.class);
        answerLogin("register");
        answerWeak(false);
        type(screen, R.id.et_pwd, "newpass1");
        // The recommender's number is sent as referrer.
        type(screen, R.id.et_recommend, "13700000000");
        int mark = mark();
        tap(screen.findViewById(R.id.btn_next));
        StandInServer.Request registered = sent("app/rest/login/register", mark);
        assertEquals("13900000000 newpass1 86 13700000000", registered.fields.get("mobile") + " " + registered.fields.get("passWord")
                + " " + registered.fields.get("dialingCode") + " " + registered.fields.get("referrer"));
        assertTrue(waitFor(() -> RegisterKeyInfoInputActivity.class.getName().equals(opened(screen))));
        assertEquals("u-42 tok-login", sp.getUserId() + " " + Constants.userName);

        // Choosing no recommender empties the referrer field.
        tap(screen.findViewById(R.id.rb_no_recommend));
        assertEquals("", ((EditText) screen.findViewById(R.id.et_recommend)).getText().toString());
        // After that, a weak verdict stops the step at the check request with the too-simple
        // toast.
        answerWeak(true);
        mark = mark();
        tap(screen.findViewById(R.id.btn_next));
        sent("app/rest/common/checkWeakPassword", mark);
        assertTrue(waitFor(() -> "密码过于简单，请重新输入".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCodeAndLogsIn() throws Exception {
        sp.setDialingCode("86");
        ForgetPwdActivity screen = open(ForgetPwdActivity.class);
        // The number shown is the one stored in loggedOutWithANumber.
        assertEquals("13800000000", ((TextView) screen.findViewById(R.id.tv_phone)).getText().toString());
        TestBackend.answer("app/rest/login/sendVerificationCode", "{\"code\": 0}");
        int mark = mark();
        tap(screen.findViewById(R.id.tv_send_code));
        StandInServer.Request code = sent("app/rest/login/sendVerificationCode", mark);
        // tpl_id is sent alongside the mobile; its value comes from the screen, not the test.
        assertEquals("13800000000 1360511", code.fields.get("mobile") + " " + code.fields.get("tpl_id"));

        answerLogin("updPassword");
        type(screen, R.id.et_code, "4321");
        type(screen, R.id.et_pwd, "newpass1");
        mark = mark();
        tap(screen.findViewById(R.id.btn_next));
        StandInServer.Request reset = sent("app/rest/login/updPassword", mark);
        assertEquals("4321 newpass1", reset.fields.get("verificationLoginCode") + " " + reset.fields.get("passWord"));
        assertTrue(waitFor(() -> MainActivity.class.getName().equals(opened(screen))));
        // After the reset, the same login chain stores the token and the user name.
        assertEquals("tok-login 李明", Constants.userName + " " + sp.getName());
    }

    @Test
    public void cancellingTheAccountSendsThePasswordAndAWrongOneIsRefused() throws Exception {
        sp.setUserId("u-42");
        LogoutActivity screen = open(LogoutActivity.class);
        // A refused cancellation shows the message and opens nothing.
        TestBackend.answer("app/rest/personalCenter/deleteUser", "{\"code\": 1001, \"message\": \"密码错误\"}");
        type(screen, R.id.et_pwd, "wrong");
        int mark = mark();
        tap(screen.findViewById(R.id.btn_next));
        sent("app/rest/personalCenter/deleteUser", mark);
        assertTrue(waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(opened(screen));

        TestBackend.answer("app/rest/personalCenter/deleteUser", "{\"code\": 0}");
        type(screen, R.id.et_pwd, "secret1");
        mark = mark();
        tap(screen.findViewById(R.id.btn_next));
        StandInServer.Request sentNow = sent("app/rest/personalCenter/deleteUser", mark);
        assertEquals("u-42 secret1", sentNow.fields.get("userId") + " " + sentNow.fields.get("passWord"));
        // A successful cancellation goes back to the phone step.
        assertTrue(waitFor(() -> LoginNewActivity.class.getName().equals(opened(screen))));
    }
}
