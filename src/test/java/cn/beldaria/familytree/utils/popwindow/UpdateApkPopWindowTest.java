/*
 * Boots the splash screen against canned backend answers that offer a newer build, then follows
 * the update popup. The configuration answer carries the build's name, description, force flag and
 * apk address, and the popup must show the name and description. Whether the user cancels or the
 * download fails, MainActivity must be started next. A stored login (not the first run, a token, a
 * name) is written before each launch, and the After hook resets the configuration answer to an
 * empty object so other tests see no offer.
 */
package cn.beldaria.familytree.utils.popwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.mvp.view.activity.homePage.MainActivity;
import cn.beldaria.familytree.mvp.view.activity.other.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import server.ScreenWait;
import server.TestBackend;

/** The update prompt the splash opens when the backend offers a newer build. */
@RunWith(RobolectricTestRunner.class)
public class UpdateApkPopWindowTest {

    /**
     * The configuration path the splash reads; its answer decides whether an update is offered.
     */
    private static final String CONFIG = "app/rest/rongCloud/getConfiguration";

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.get();
    }

    @After
    public void noUpdateForTheOtherTests() throws Exception {
        TestBackend.answer(CONFIG, "{}");
    }

    @Before
    public void clicksOn() throws Exception {
        ScreenWait.enableClicks();
    }

    @Test
    public void aNewerBuildIsOfferedAndCancelGoesOnToTheNextScreen() throws Exception {
        // The splash's other startup requests get replies so its flow can reach the update check.
        TestBackend.answer("app/rest/Cation/ios_switch", "{\"data\": {\"status\": \"1\"}}");
        TestBackend.answer("app/rest/common/getDictByType", "{\"data\": []}");
        // A non-forced offer, the case in which the prompt is closed and the app carries on.
        TestBackend.answer(CONFIG, "{\"code\": 0, \"data\": {\"build\": \"668\", \"name\": \"6.6.8\","
                + " \"description\": \"修复了家谱同步\", \"force\": false, \"resource\": \"http://127.0.0.1/a.apk\"}}");
        Application app = RuntimeEnvironment.getApplication();
        SpConstant sp = SpConstant.getInstance(app);
        // A returning user with a token and a name, for whom the splash is expected to continue to
        // MainActivity.
        sp.setIsFirst(false);
        sp.setAccessToken("token-1");
        sp.setName("张三");

        Robolectric.buildActivity(SplashActivity.class).setup();
        // awaitOnMain keeps polling on the main thread until the popup exists.
        PopupWindow pop = ScreenWait.awaitOnMain(() -> shadowOf(app).getLatestPopupWindow());

        View content = pop.getContentView();
        // The title is "新版本" followed by the build name from the answer.
        assertEquals("新版本6.6.8", ((TextView) content.findViewById(R.id.version_tv)).getText().toString());
        assertEquals("修复了家谱同步", ((TextView) content.findViewById(R.id.content_tv)).getText().toString());
        ScreenWait.tap(content.findViewById(R.id.cancle_iv));
        assertFalse(pop.isShowing());
        Intent next = ScreenWait.awaitOnMain(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aFailedUpdateDownloadClosesTheProgressAndGoesOnToTheNextScreen() throws Exception {
        TestBackend.answer("app/rest/Cation/ios_switch", "{\"data\": {\"status\": \"1\"}}");
        TestBackend.answer("app/rest/common/getDictByType", "{\"data\": []}");
        // The download address answers 404, so the apk download fails.
        TestBackend.answer("apk/zupu.apk", "{\"status\": 404, \"body\": \"not found\"}");
        // The resource points at the backend's own base address, so the download reaches the 404
        // answer above.
        TestBackend.answer(CONFIG, "{\"code\": 0, \"data\": {\"build\": \"668\", \"name\": \"6.6.8\","
                + " \"description\": \"修复了家谱同步\", \"force\": false, \"resource\": \"" + TestBackend.get().baseUrl() + "apk/zupu.apk\"}}");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        SpConstant sp = SpConstant.getInstance(app);
        sp.setIsFirst(false);
        sp.setAccessToken("token-1");
        sp.setName("张三");

        Robolectric.buildActivity(SplashActivity.class).setup();
        PopupWindow prompt = ScreenWait.awaitOnMain(() -> shadowOf(app).getLatestPopupWindow());
        ScreenWait.tap(prompt.getContentView().findViewById(R.id.update_iv));
        // Read straight after the update tap: the newest popup is now the progress one.
        PopupWindow progress = shadowOf(app).getLatestPopupWindow();

        Intent next = ScreenWait.awaitOnMain(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The failed download must also have closed the progress popup.
        assertFalse(progress.isShowing());
    }
}
