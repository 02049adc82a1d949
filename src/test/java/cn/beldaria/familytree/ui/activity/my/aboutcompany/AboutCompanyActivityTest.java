/*
 * Drives the about screen's update check against the test backend. checkUpdate scripts the
 * configuration reply with a given build, opens the activity and taps the check row. It then pumps
 * the main looper until a toast or a popup appears, and returns the popup. The two tests read that
 * result both ways: a newer server build must leave an update popup showing, and an equal build
 * must give no popup and the up-to-date toast.
 */
package cn.beldaria.familytree.ui.activity.my.aboutcompany;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.PopupWindow;

import cn.beldaria.familytree.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ScreenWait;
import server.TestBackend;

/** About the app: "check for update" compares the server's build with the installed one (667). */
@RunWith(RobolectricTestRunner.class)
public class AboutCompanyActivityTest {

    /**
     * The build string is spliced straight into the JSON text, so it must not contain a double
     * quote.
     */
    private static PopupWindow checkUpdate(String build) throws Exception {
        TestBackend.answer("app/rest/rongCloud/getConfiguration",
                "{\"data\": {\"build\": \"" + build + "\", \"name\": \"6.7.0\", \"description\": \"修复若干问题\"}}");
        AboutCompanyActivity screen = Robolectric.buildActivity(AboutCompanyActivity.class).setup().get();
        ScreenWait.tap(screen.findViewById(R.id.rl_check_update));
        // Up to 500 rounds of 10 ms give the reply about five seconds. The loop stops on whichever
        // of toast or popup shows first, so each caller must check which outcome it got.
        for (int i = 0; i < 500 && ShadowToast.getTextOfLatestToast() == null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() == null; i++) {
            Thread.sleep(10);
            // idle runs the main-thread callbacks queued by the network reply; without it neither
            // a toast nor a popup could appear.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The code field 123 is checked for both outcomes, after the wait, so the request has
        // already been recorded.
        assertEquals("123", TestBackend.get().lastRequest("rongCloud/getConfiguration").fields.get("code"));
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void aNewerBuildOffersTheUpdate() throws Exception {
        // If no popup was shown, checkUpdate returns null and this line fails with a
        // NullPointerException rather than an assertion message.
        assertTrue(checkUpdate("668").isShowing());
    }

    @Test
    public void theSameBuildSaysItIsUpToDate() throws Exception {
        // A null popup would also follow a timed-out wait, so the toast assertion is what proves
        // the up-to-date branch ran.
        assertNull(checkUpdate("667"));
        assertEquals("已是最新版本，无需升级", ShadowToast.getTextOfLatestToast());
    }
}
