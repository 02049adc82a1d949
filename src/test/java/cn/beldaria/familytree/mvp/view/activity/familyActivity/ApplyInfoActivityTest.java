/*
 * Drives the event sign-up form under Robolectric against the test backend. open() stores a login
 * in SpConstant and builds the screen for event 57, and submit() types a phone and taps confirm.
 * awaitRequests() then lets the background call and its main-thread callbacks finish. Each test
 * reads the enrollment request the backend recorded, the latest toast and whether the screen is
 * finishing. Each test takes the request count before submitting, so only its own submission is
 * counted.
 */
package cn.beldaria.familytree.mvp.view.activity.familyActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.SpConstant;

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

/** Signing up for a clan event: the form is prefilled from the login, checked, and sent as an enrollment. */
@RunWith(RobolectricTestRunner.class)
public class ApplyInfoActivityTest {

    /**
     * Used bare as the key ScreenWait counts and the server records, and with the "app/rest/"
     * prefix when an answer is registered.
     */
    private static final String PATH = "activity/addEnrollment";
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestBackend.get();
    }

    /**
     * Polls up to 300 passes of 10 ms, about three seconds, until the count reaches expected. It
     * then idles the main looper 20 times, so callbacks the response posted run before the
     * assertions. When no request arrives, the full three seconds pass, and the refusal test
     * relies on that.
     */
    private static void awaitRequests(int expected) throws InterruptedException {
        for (int i = 0; i < 300 && ScreenWait.count(PATH) < expected; i++) Thread.sleep(10);
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static ApplyInfoActivity open() {
        // The login must be stored before setup(), because the form is prefilled from it; the
        // asserted name, mobile and userId are exactly these values.
        SpConstant sp = SpConstant.getInstance(RuntimeEnvironment.getApplication());
        sp.setUserId("u-4");
        sp.setName("赵云");
        sp.setMobile("13800138000");
        // The int extra 57 reaches the request as the string "57" in activityId.
        return Robolectric.buildActivity(ApplyInfoActivity.class, new Intent().putExtra("act_id", 57)).setup().get();
    }

    /** Taps "sign up" with the given phone (null keeps the prefilled one) and returns the toast. */
    private static String submit(ApplyInfoActivity activity, String phone) throws Exception {
        if (phone != null) ((EditText) activity.findViewById(R.id.et_iphone)).setText(phone);
        ScreenWait.tap(activity.findViewById(R.id.tv_ensure));
        // This is the latest toast of the run, so it may be older than this tap if the tap showed
        // none.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void thePrefilledFormIsSentAsAnEnrollmentAndTheScreenCloses() throws Exception {
        TestBackend.answer("app/rest/" + PATH, "{\"data\": null}");
        ApplyInfoActivity activity = open();
        // The sex radio button is picked before submitting; the request then carries the male
        // value checked below.
        ScreenWait.tap(activity.findViewById(R.id.rb_male));
        int before = ScreenWait.count(PATH);
        submit(activity, null);
        awaitRequests(before + 1);

        StandInServer.Request sent = server.lastRequest(PATH);
        assertEquals("57", sent.fields.get("activityId"));
        assertEquals("赵云", sent.fields.get("name"));
        assertEquals("13800138000", sent.fields.get("mobile"));
        assertEquals("男", sent.fields.get("sex"));
        assertEquals("u-4", sent.fields.get("userId"));
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyOrMalformedPhoneIsRefusedWithoutARequest() throws Exception {
        ApplyInfoActivity activity = open();
        int before = ScreenWait.count(PATH);
        // Both phones are refused on the device, each with its own toast: the empty one first,
        // then one with too few digits.
        assertEquals("用户名和手机号码不能为空", submit(activity, ""));
        assertEquals("请输入正确的手机号码", submit(activity, "12345"));
        // This waits for a request that must not come, so it runs its full timeout; a late request
        // would still raise the count checked next.
        awaitRequests(before + 1);
        assertEquals(before, ScreenWait.count(PATH));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aRefusedEnrollmentShowsTheMessageAndKeepsTheForm() throws Exception {
        // A nonzero code with a message is a refusal: the message becomes the toast and the form
        // stays open.
        TestBackend.answer("app/rest/" + PATH, "{\"code\": 6, \"message\": \"报名人数已满\"}");
        ApplyInfoActivity activity = open();
        int before = ScreenWait.count(PATH);
        submit(activity, null);
        awaitRequests(before + 1);
        assertEquals("报名人数已满", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
