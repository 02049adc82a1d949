/*
 * Runs SplashActivity as a fresh launch and checks which screen it starts, given the stored
 * first-launch flag, token and name. Before each test the backend answers the status switch, the
 * rongCloud configuration and the dictionary list; one test replaces the switch answer with a
 * refusal. nextScreenFromSplash polls the application for a started activity, because the splash
 * decides only after requests answered on other threads. The guide test continues through the
 * privacy dialog and the last guide page to login.
 */
package cn.beldaria.familytree.mvp.view.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.activity.GuideActivity;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.mvp.view.activity.homePage.MainActivity;
import cn.beldaria.familytree.mvp.view.activity.userInfo.RegisterKeyInfoInputActivity;
import cn.beldaria.familytree.ui.activity.login.LoginNewActivity;
import cn.beldaria.familytree.utils.ZupuSharedPreferencesUtil;

import java.time.Duration;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** The start's routing from the launcher, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Kept to check which requests reached the backend.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestBackend.get();
    }

    @Before
    public void statusCheckPassesWithNoUpdateAndNoAd() throws Exception {
        // Replaced in the refusal test, which registers a code -99 answer for the same path.
        TestBackend.answer("app/rest/Cation/ios_switch", "{\"data\": {\"status\": \"1\"}}");
        TestBackend.answer("app/rest/rongCloud/getConfiguration", "{}");
        TestBackend.answer("app/rest/common/getDictByType", "{\"data\": []}");
    }

    /** Launches the splash and waits (on the app's own threads) until it starts the next screen. */
    private static Intent nextScreenFromSplash() throws Exception {
        // The controller isn't kept; the next screen is read from the application's record of
        // started intents.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Application app = RuntimeEnvironment.getApplication();
        // Up to 100 rounds of 200 ms looper time plus a 50 ms sleep, about 20 s of looper time and
        // 5 s of wall time, before failing with an AssertionError.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("the splash started no screen");
    }

    /**
     * Clearing the first-launch flag skips the guide, so the token and name alone decide the
     * route.
     */
    private static void storeLogin(String token, String name) {
        SpConstant sp = SpConstant.getInstance(RuntimeEnvironment.getApplication());
        sp.setIsFirst(false);
        sp.setAccessToken(token);
        sp.setName(name);
    }

    @Test
    public void firstLaunchGoesToTheGuideWhoseLastPageOpensLogin() throws Exception {
        // Clearing all preferences makes this a first launch.
        ZupuSharedPreferencesUtil.clearAll();
        Intent next = nextScreenFromSplash();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        // The guide shows a privacy dialog when created; agreeing stores the privacy flag.
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        ScreenWait.tap(privacy.findViewById(R.id.tv_agree));
        SpConstant sp = SpConstant.getInstance(guide);
        assertTrue(sp.isPrivacy());

        ViewPager pages = guide.findViewById(R.id.vp_guide);
        // Jumps to the last page without animation and idles so it is laid out, then taps the last
        // attached page view.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        ScreenWait.tap(pages.getChildAt(pages.getChildCount() - 1));
        assertEquals(LoginNewActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // Leaving the guide clears the first-launch flag.
        assertFalse(sp.isFirst());
    }

    @Test
    public void aStoredLoginGoesToTheMainScreenWithItsTokenForTheRequests() throws Exception {
        storeLogin("token-1", "张三");

        Intent next = nextScreenFromSplash();

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash copies the stored token into Constants.userName.
        assertEquals("token-1", Constants.userName);
    }

    @Test
    public void aLoginWithoutKeyInfoGoesToKeyInfoInput() throws Exception {
        // A token with an empty stored name routes to key-info input.
        storeLogin("token-2", "");

        assertEquals(RegisterKeyInfoInputActivity.class.getName(),
                nextScreenFromSplash().getComponent().getClassName());
    }

    @Test
    public void withoutLoginTheSplashClearsTheUserAndOpensLogin() throws Exception {
        // With an empty token, the splash goes to login and empties the stored name.
        storeLogin("", "张三");

        assertEquals(LoginNewActivity.class.getName(), nextScreenFromSplash().getComponent().getClassName());
        assertEquals("", SpConstant.getInstance(RuntimeEnvironment.getApplication()).getName());
    }

    @Test
    public void theStatusCheckRefusalSwitchesToTestModeAndTheStartGoesOn() throws Exception {
        // A refused status check sets Constants.isTest, which is reset to false here first. The
        // start still fetches the rongCloud configuration and reaches MainActivity.
        TestBackend.answer("app/rest/Cation/ios_switch", "{\"code\": -99, \"message\": \"refused\"}");
        Constants.isTest = false;
        storeLogin("token-3", "张三");

        Intent next = nextScreenFromSplash();

        assertTrue(Constants.isTest);
        assertNotNull(server.lastRequest("app/rest/rongCloud/getConfiguration"));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
