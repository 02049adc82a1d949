/*
 * Drives the security settings screen and the password screens in Robolectric, checking toasts,
 * the fields of each request the screens send and the screen each one opens next. The class-level
 * hook creates the backend once. Before each test the shared preferences get a user id, a mobile
 * number and a dialing code, which the screens read. Each test opens a screen with an Intent whose
 * "type" extra picks its mode: checkpass, setpassword, verfitypassword, passpwd or verifypassword.
 * The test then types or taps, and uses the ScreenWait helpers to wait for the request and the
 * started activity. A mark() taken just before a tap is passed to sent(), which finds the request
 * sent after that point.
 */
package cn.beldaria.familytree.ui.activity.password;

import static server.ScreenWait.awaitOnMain;
import static server.ScreenWait.mark;
import static server.ScreenWait.sent;
import static server.ScreenWait.tap;
import static server.ScreenWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.ui.activity.login.LoginNewActivity;
import cn.beldaria.familytree.ui.activity.my.wallet.SetPayPwdActivity;
import cn.beldaria.familytree.view.other.verificationcodeview.VerificationCodeView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.OwnApp;
import server.StandInServer;
import server.TestBackend;

/**
 * Security settings and the password screens behind base/BaseActivity's environment check: the login password change
 * (old password, new password, repeat), the identity check by a 4-digit SMS code, and the 6-digit pay password.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OwnApp.class)
public class PasswordChangeTest {

    /**
     * The preferences singleton. It is fetched again before every test, and the first test changes
     * the mobile number and the pay-password flag on it.
     */
    private SpConstant sp;

    @BeforeClass
    public static void backend() throws Exception {
        // Called only for its effect; the returned backend is not kept.
        TestBackend.get();
    }

    @Before
    public void storedUser() {
        // These values outlive a test, so each test resets them here rather than relying on what
        // an earlier test left behind.
        sp = SpConstant.getInstance(RuntimeEnvironment.getApplication());
        sp.setUserId("u-42");
        // A non-empty mobile is what lets the settings rows open the password screens; the first
        // test empties it to show the refusal.
        sp.setMobile("13800000000");
        sp.setDialingCode("86");
    }

    /**
     * Passes null to leave out the "newpassword" extra. setup() takes the activity through create,
     * start and resume, so its views are ready for findViewById.
     */
    private static <T extends Activity> T open(Class<T> type, String kind, String newPassword) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("type", kind);
        if (newPassword != null) intent.putExtra("newpassword", newPassword);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Sets the text directly, with no key events, so the screens see only the resulting text
     * change.
     */
    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The next screen the given one opened, as "Class type". */
    private static String next(Activity screen) throws Exception {
        // Waits on the main thread because the next screen may start only after a server reply.
        Intent next = awaitOnMain(() -> shadowOf(screen).getNextStartedActivity());
        // The greedy ".*\\." strips everything up to the last dot, so
        // "….password.ModifyPasswordActivity" plus type "checkpass" becomes
        // "ModifyPasswordActivity checkpass". This works whether the short name is
        // package-relative or not.
        return next.getComponent().getShortClassName().replaceAll(".*\\.", "") + " " + next.getStringExtra("type");
    }

    @Test
    public void theSettingsRowsOpenThePasswordChangesOnlyForAPhoneLogin() throws Exception {
        // With no mobile, the change-password row only shows a toast and starts nothing, which the
        // next two assertions check.
        sp.setMobile("");
        SecuritySettingActivity settings = Robolectric.buildActivity(SecuritySettingActivity.class).setup().get();
        tap(settings.findViewById(R.id.ll_change_password));
        assertEquals("请使用手机号登录", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(settings).getNextStartedActivity());

        sp.setMobile("13800000000");
        // An unset pay password makes the settings row show the "not set" label read back below.
        sp.setPayPasswordSet(false);
        // Rebuilt so the new mobile and pay flag are read when the screen is created.
        settings = Robolectric.buildActivity(SecuritySettingActivity.class).setup().get();
        assertEquals("设置支付密码 未设置", text(settings, R.id.tv_setpay) + " " + text(settings, R.id.iv_setpass));
        tap(settings.findViewById(R.id.ll_change_password));
        assertEquals("ModifyPasswordActivity checkpass", next(settings));
        tap(settings.findViewById(R.id.ll_setpassword));
        // Read without waiting because this row starts its screen straight from the tap.
        Intent pay = shadowOf(settings).getNextStartedActivity();
        // The full class name is compared because SetPayPwdActivity lives in another package; its
        // "type" extra is the string "2".
        assertEquals(SetPayPwdActivity.class.getName() + " 2", pay.getComponent().getClassName() + " " + pay.getStringExtra("type"));
    }

    @Test
    public void theOldLoginPasswordIsCheckedByTheServer() throws Exception {
        ModifyPasswordActivity screen = open(ModifyPasswordActivity.class, "checkpass", null);
        assertEquals("修改登录密码", text(screen, R.id.person_v_indent));
        // A non-zero code makes the screen toast the server's message and stay on the old-password
        // step.
        TestBackend.answer("app/rest/login/passwordAut", "{\"code\": 1001, \"message\": \"原密码错误\"}");
        // The old password goes into the same codeview field that every mode of this screen reads.
        type(screen, R.id.codeview, "old-wrong");
        int mark = mark();
        tap(screen.findViewById(R.id.next_bt));
        sent("app/rest/login/passwordAut", mark);
        // Polled because the toast follows the asynchronous reply.
        assertTrue(waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast())));

        TestBackend.answer("app/rest/login/passwordAut", "{\"code\": 0}");
        type(screen, R.id.codeview, "old-right");
        mark = mark();
        tap(screen.findViewById(R.id.next_bt));
        StandInServer.Request checked = sent("app/rest/login/passwordAut", mark);
        // userId comes from the preferences set up before the test, and passWord is the typed text
        // sent as is.
        assertEquals("u-42 old-right", checked.fields.get("userId") + " " + checked.fields.get("passWord"));
        // Code 0 moves on to the same activity in setpassword mode.
        assertEquals("ModifyPasswordActivity setpassword", next(screen));
    }

    @Test
    public void aNewLoginPasswordMustBeLongStrongAndRepeatedThenTheUserLogsInAgain() throws Exception {
        ModifyPasswordActivity screen = open(ModifyPasswordActivity.class, "setpassword", null);
        // Five characters fail the local length check, so no request is made and the toast can be
        // read at once.
        type(screen, R.id.codeview, "12345");
        tap(screen.findViewById(R.id.next_bt));
        assertEquals("密码长度不能小于6", ShadowToast.getTextOfLatestToast());
        // The weak-password reply nests its fields under "body"; weakPassword true is rejected
        // with a toast after the reply.
        TestBackend.answer("app/rest/common/checkWeakPassword", "{\"body\": {\"code\": 0, \"message\": \"ok\", \"weakPassword\": true}}");
        type(screen, R.id.codeview, "123456");
        tap(screen.findViewById(R.id.next_bt));
        assertTrue(waitFor(() -> "密码过于简单，请重新输入".equals(ShadowToast.getTextOfLatestToast())));
        TestBackend.answer("app/rest/common/checkWeakPassword", "{\"body\": {\"code\": 0, \"message\": \"ok\", \"weakPassword\": false}}");
        // Passes both the length check and the server's weak check, so the typed password travels
        // on as the "newpassword" extra.
        type(screen, R.id.codeview, "Strong#2024");
        tap(screen.findViewById(R.id.next_bt));
        Intent repeat = awaitOnMain(() -> shadowOf(screen).getNextStartedActivity());
        assertEquals("verfitypassword Strong#2024", repeat.getStringExtra("type") + " " + repeat.getStringExtra("newpassword"));

        // Opened directly with the same extras the captured intent carried, instead of launching
        // that intent.
        ModifyPasswordActivity again = open(ModifyPasswordActivity.class, "verfitypassword", "Strong#2024");
        type(again, R.id.codeview, "Strong#2025");
        tap(again.findViewById(R.id.next_bt));
        // A mismatch is written into the forget_pass text view rather than toasted, and no request
        // is sent.
        assertEquals("2次输入不一致", text(again, R.id.forget_pass));
        TestBackend.answer("app/rest/login/updPassword", "{\"code\": 0}");
        type(again, R.id.codeview, "Strong#2024");
        int mark = mark();
        tap(again.findViewById(R.id.next_bt));
        StandInServer.Request changed = sent("app/rest/login/updPassword", mark);
        assertEquals("u-42 Strong#2024", changed.fields.get("userId") + " " + changed.fields.get("passWord"));
        // After a successful change the screen opens the login screen with a result message.
        Intent login = awaitOnMain(() -> shadowOf(again).getNextStartedActivity());
        assertEquals(LoginNewActivity.class.getName() + " 设置成功", login.getComponent().getClassName() + " " + login.getStringExtra("result_msg"));
        // The stored user id is cleared to "", so the user must log in again.
        assertEquals("", sp.getUserId());
    }

    @Test
    public void theIdentityCheckSendsTheSmsCodeAndFourDigitsGoOnToTheNewPassword() throws Exception {
        // "passpwd" is the mode in which the code check leads on to setting a new login password.
        CheckCodeActivity screen = open(CheckCodeActivity.class, "passpwd", null);
        // The bound mobile shown is the one stored in the preferences.
        assertEquals("该账户已绑定手机：13800000000", text(screen, R.id.edit_essemtial_info));
        TestBackend.answer("app/rest/login/sendVerificationCode", "{\"code\": 0}");
        int mark = mark();
        tap(screen.findViewById(R.id.send_code));
        StandInServer.Request code = sent("app/rest/login/sendVerificationCode", mark);
        // The request carries the stored mobile and a fixed tpl_id value.
        assertEquals("13800000000 1277861", code.fields.get("mobile") + " " + code.fields.get("tpl_id"));

        VerificationCodeView codeView = screen.findViewById(R.id.codeview);
        // The first child of VerificationCodeView holds the digit boxes, one per digit.
        ViewGroup boxes = (ViewGroup) codeView.getChildAt(0);
        assertEquals(4, boxes.getChildCount());
        for (int i = 0; i < 4; i++) assertNotNull("box " + i + " shows as a box", boxes.getChildAt(i).getBackground());
        TestBackend.answer("app/rest/login/verificationCodeLogin", "{\"data\": {\"userId\": \"u-42\"}}");
        mark = mark();
        // Filling all four digits sends the check by itself, with no tap on a button.
        codeView.getEditText().setText("2468");
        StandInServer.Request checked = sent("app/rest/login/verificationCodeLogin", mark);
        assertEquals("13800000000 2468", checked.fields.get("mobile") + " " + checked.fields.get("verificationLoginCode"));
        assertEquals("ModifyPasswordActivity setpassword", next(screen));
        // The code screen finishes itself once it has opened the new-password step.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aSixDigitPayPasswordIsEnteredTwiceAndAMismatchIsShown() throws Exception {
        // In setpassword mode six digits move on to the repeat step without a tap.
        SetPasswordActivity screen = open(SetPasswordActivity.class, "setpassword", null);
        assertEquals("设置支付密码", text(screen, R.id.person_v_indent));
        ((VerificationCodeView) screen.findViewById(R.id.codeview)).getEditText().setText("135790");
        Intent repeat = awaitOnMain(() -> shadowOf(screen).getNextStartedActivity());
        // The first entry travels on in the "newpassword" extra for the repeat screen to compare
        // against.
        assertEquals("verifypassword 135790", repeat.getStringExtra("type") + " " + repeat.getStringExtra("newpassword"));

        SetPasswordActivity again = open(SetPasswordActivity.class, "verifypassword", "135790");
        VerificationCodeView boxes = again.findViewById(R.id.codeview);
        // One digit differs, so the screen shows the mismatch text and empties the boxes for
        // another try.
        boxes.getEditText().setText("135791");
        assertEquals("2次输入不一致", text(again, R.id.forget_pass));
        assertEquals("", boxes.getInputContent());
        TestBackend.answer("app/rest/personalCenter/resetPayPassword", "{\"code\": 0}");
        int mark = mark();
        boxes.getEditText().setText("135790");
        // Only that passWord is non-empty is asserted; its exact form is not checked.
        assertFalse(sent("app/rest/personalCenter/resetPayPassword", mark).fields.get("passWord").isEmpty());
        // Waited for because the screen closes only after the reply, then shows the success toast.
        assertTrue(waitFor(again::isFinishing));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
    }
}
