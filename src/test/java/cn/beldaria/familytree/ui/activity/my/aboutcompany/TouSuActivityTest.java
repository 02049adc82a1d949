/*
 * Checks the complaint form end to end. An empty submit must only raise a toast. A typed one must
 * post the user id, the text and a fixed source to the accuse endpoint, then close the screen.
 * awaitClose pumps the main looper for up to about five seconds until the activity is finishing,
 * because the reply is handled through the looper.
 */
package cn.beldaria.familytree.ui.activity.my.aboutcompany;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.SpConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** Report / complain: the form as AboutCompanyActivity and SetActivity open it (no "titleId" extra). */
@RunWith(RobolectricTestRunner.class)
public class TouSuActivityTest {

    /**
     * Returns quietly on timeout; the caller's isFinishing assertion is what reports the failure.
     */
    private static void awaitClose(TouSuActivity screen) throws InterruptedException {
        for (int i = 0; i < 500 && !screen.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aComplaintIsSentAsTypedAndTheFormCloses() throws Exception {
        StandInServer server = TestBackend.get();
        TestBackend.answer("app/rest/personalCenter/accuse", "{}");
        TouSuActivity screen = Robolectric.buildActivity(TouSuActivity.class).setup().get();
        // The id is stored after the screen is built, so the expected c1 in the request shows that
        // the form reads it at send time.
        SpConstant.getInstance(screen).setUserId("c1");
        EditText text = screen.findViewById(R.id.ed);

        // With the field empty the tap must be refused on the device, before any request is
        // posted.
        ScreenWait.tap(screen.findViewById(R.id.post_bt));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        text.setText("冒充客服诈骗");
        ScreenWait.tap(screen.findViewById(R.id.post_bt));
        // Only this second tap sends a request, so lastRequest below sees the typed text.
        awaitClose(screen);

        StandInServer.Request sent = server.lastRequest("personalCenter/accuse");
        // The three fields are joined with spaces so one assertion covers them all; source must be
        // the fixed value TouSu.
        assertEquals("c1 冒充客服诈骗 TouSu", sent.fields.get("userId") + " " + sent.fields.get("content") + " " + sent.fields.get("source"));
        assertTrue(screen.isFinishing());
    }
}
