/*
 * Drives RegisterKeyInfoInputActivity against TestBackend. Opening the screen fetches the user
 * info, whose address fills the current-address label. Submitting a Chinese name with a sex
 * checked posts updData, stores the name, starts MainActivity and finishes the screen. A Latin
 * name or an unchecked sex is refused with a toast, and no updData request is sent. Both answers
 * are registered once for the class; each test enables clicks first and idles the main looper
 * afterwards.
 */
package cn.beldaria.familytree.mvp.view.activity.userInfo;

import static server.ScreenWait.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.mvp.view.activity.homePage.MainActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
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

/** Registration key info: the current address comes from the server, a real name and a sex are required, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class RegisterKeyInfoInputActivityTest {

    /**
     * Kept from TestBackend.get() so that tests can read the requests it recorded.
     */
    private static StandInServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestBackend.get();
        // The addressCode 110000 given here is what comes back as presentAddress in the submitted
        // form.
        TestBackend.answer("app/rest/login/getUserinfo", "{\"data\": {\"userId\": \"u-42\", \"address\": \"北京市\", \"addressCode\": \"110000\"}}");
        TestBackend.answer("app/rest/login/updData", "{\"data\": {\"userName\": \"李明\", \"sex\": \"male\", \"addressCode\": \"110000\"}}");
    }

    @Before
    public void clicksEnabled() throws Exception {
        ScreenWait.enableClicks();
    }

    @After
    public void idleMainLooper() {
        // Runs whatever is still queued on the main looper, so posted callbacks from one test do
        // not run during the next.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RegisterKeyInfoInputActivity open() throws InterruptedException {
        // The user id and Constants.userName are set before the activity is built, because its
        // setup sends the getUserinfo request.
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setUserId("u-42");
        Constants.userName = "tok-42";
        RegisterKeyInfoInputActivity screen = Robolectric.buildActivity(RegisterKeyInfoInputActivity.class).setup().get();
        // Ten rounds of a 50 ms real sleep plus 100 ms of looper time let the background reply
        // arrive and its callback run. The address label is therefore filled before the screen is
        // returned.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return screen;
    }

    private static void submit(RegisterKeyInfoInputActivity screen, String name) throws Exception {
        ((EditText) screen.findViewById(R.id.et_name)).setText(name);
        tap(screen.findViewById(R.id.tv_next));
        // The same wait as in open(), so the reply to updData, or the refusal toast, has been
        // handled before the caller asserts.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void keyInfoIsSavedAndTheMainScreenOpens() throws Exception {
        RegisterKeyInfoInputActivity screen = open();
        assertEquals("北京市", ((TextView) screen.findViewById(R.id.tv_now_address)).getText().toString());

        tap(screen.findViewById(R.id.rb_sex_male));
        submit(screen, "李明");

        StandInServer.Request sent = server.lastRequest("app/rest/login/updData");
        assertEquals("李明 male 110000", sent.fields.get("name") + " " + sent.fields.get("sex") + " " + sent.fields.get("presentAddress"));
        // No birth address was chosen, so bornAddress is sent as an empty string.
        assertEquals("", sent.fields.get("bornAddress"));
        // After a successful save the next activity is MainActivity, and the registration screen
        // finishes itself.
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertEquals("李明", SpConstant.getInstance(screen).getName());
    }

    @Test
    public void aNameThatIsNotAChineseRealNameOrAMissingSexIsRefused() throws Exception {
        RegisterKeyInfoInputActivity screen = open();
        // Counting the requests first lets the final check look only at those made by this test.
        int before = server.requests().size();

        tap(screen.findViewById(R.id.rb_sex_male));
        submit(screen, "Tom");
        assertEquals("寻根录为实名APP，请填写真实姓名", ShadowToast.getTextOfLatestToast());

        ((android.widget.RadioGroup) screen.findViewById(R.id.rg_sex)).clearCheck();
        submit(screen, "李明");
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());

        assertTrue(server.requests().subList(before, server.requests().size()).stream().noneMatch(r -> r.path.endsWith("updData")));
        // Neither refusal may move on to another screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
