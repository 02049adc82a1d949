package cn.beldaria.familytree.mvp.view.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.mvp.view.activity.homePage.MainActivity;
import cn.beldaria.familytree.ui.activity.login.LoginNewActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** Settings: the profile state it shows from the server, the text size switch, and logging out through the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {

    private static StandInServer server;
    private SpConstant sp;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestBackend.get();
        TestBackend.answer("app/rest/login/getUserinfo", "{\"data\": {\"userId\": \"u-42\", \"userName\": \"李明\","
                + " \"mobile\": \"13800000000\", \"user_verify_personal\": \"accepted\"}}");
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
        sp.setAccessToken("tok-42");
        sp.setHasRemindChangeTextSize(true);
        Constants.userName = "tok-42";
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Intent click(Activity activity, int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        settle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsTheVerifiedStateAndPhoneTheServerHolds() throws Exception {
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        settle();

        assertEquals("u-42", server.lastRequest("app/rest/login/getUserinfo").fields.get("userId"));
        assertEquals("已认证", text(set, R.id.my_rz_status_tv));
        assertEquals("13800000000", text(set, R.id.tv_bind_phone));
        assertEquals("李明", sp.getName());
    }

    @Test
    public void theTextSizeSwitchIsStoredAndShownBackInSettings() throws Exception {
        sp.setTextSizeLarge(false);
        ActivityController<SetActivity> set = Robolectric.buildActivity(SetActivity.class).setup();
        assertEquals("未开启", text(set.get(), R.id.tv_change_text_size_state));

        Intent opened = click(set.get(), R.id.rl_change_text);
        ChangeTextSizeActivity textSize = Robolectric.buildActivity(ChangeTextSizeActivity.class, opened).setup().get();
        textSize.findViewById(R.id.cb_large_text).performClick();
        set.pause().resume();

        assertTrue(sp.isTextSizeLarge());
        assertEquals("已开启", text(set.get(), R.id.tv_change_text_size_state));
    }

    @Test
    public void loggingOutClearsTheLoginAndOpensTheLoginScreen() throws Exception {
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        settle();
        set.findViewById(R.id.tv_exit).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent toMain = shadowOf(set).getNextStartedActivity();
        assertEquals(8, toMain.getIntExtra("main_page", -1));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();

        assertEquals(LoginNewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertEquals("", Constants.userName);
        assertEquals("", sp.getAccessToken());
        assertEquals("", sp.getUserId());
    }
}
