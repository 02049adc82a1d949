/*
 * Publishes a notice from FamilyCiclerPubNoticeActivity for clan 31 and checks the save request,
 * the result and the toasts. publish() stores the user id, parses a clan entity with Gson and
 * passes it with the old notice as extras. It then types the new notice and taps the right toolbar
 * text. awaitRequests polls the count of createFamilyClan requests, then idles the main looper so
 * the reply's toast and finish run before the assertions.
 */
package cn.beldaria.familytree.ui.activity.familycicler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanDetailEntity;

import com.google.gson.Gson;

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

/** Publishing a clan notice: the clan is saved again with the new notice as its description; an empty notice is refused. */
@RunWith(RobolectricTestRunner.class)
public class FamilyCiclerPubNoticeActivityTest {

    /**
     * The short path used by ScreenWait.count and lastRequest; registering an answer needs the
     * "app/rest/" prefix added.
     */
    private static final String PATH = "familyClan/createFamilyClan";
    /**
     * Shared by both tests and set once per class; lastRequest reads the newest save request from
     * it.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestBackend.get();
    }

    private static FamilyCiclerPubNoticeActivity publish(String notice) throws Exception {
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setUserId("u-17");
        // The clan is parsed into the same entity type the screen gets as the "fc" extra; its name
        // and id are expected in the save request.
        FamilyClanDetailEntity clan = new Gson().fromJson("{\"data\": {\"familyClan\": {\"id\": 31, \"name\": \"李氏宗亲会\","
                + " \"familyName\": \"李\", \"address\": \"江西\", \"statesView\": true}}}", FamilyClanDetailEntity.class);
        // "des" holds the previous notice; the helper types the new text over it before tapping
        // publish.
        FamilyCiclerPubNoticeActivity activity = Robolectric.buildActivity(FamilyCiclerPubNoticeActivity.class,
                new Intent().putExtra("id", 31L).putExtra("des", "旧公告").putExtra("fc", clan)).setup().get();
        ((EditText) activity.findViewById(R.id.ed)).setText(notice);
        ScreenWait.tap(activity.findViewById(R.id.right_tv));
        return activity;
    }

    /**
     * Polls up to 300 rounds of 10 ms until the save count reaches count, then sleeps and idles 20
     * times so the reply's toast and finish take effect.
     */
    private static void awaitRequests(int count) throws InterruptedException {
        for (int i = 0; i < 300 && ScreenWait.count(PATH) < count; i++) Thread.sleep(10);
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theNoticeIsSavedAsTheClansDescription() throws Exception {
        // An empty data object is the success answer; after it the screen finishes with result
        // code 200.
        TestBackend.answer("app/rest/" + PATH, "{\"data\": {}}");
        int before = ScreenWait.count(PATH);
        FamilyCiclerPubNoticeActivity activity = publish("本周六祠堂议事");
        awaitRequests(before + 1);
        StandInServer.Request sent = server.lastRequest(PATH);
        // The request resends the clan's id, its name, the new notice as description and the
        // stored user id.
        assertEquals("31", sent.fields.get("id"));
        assertEquals("本周六祠堂议事", sent.fields.get("description"));
        assertEquals("李氏宗亲会", sent.fields.get("name"));
        assertEquals("u-17", sent.fields.get("userId"));
        assertTrue(activity.isFinishing());
        assertEquals(200, shadowOf(activity).getResultCode());
    }

    @Test
    public void anEmptyNoticeIsRefusedAndAFailedSaveKeepsTheText() throws Exception {
        // Baseline count; the empty publish must not add to it.
        int before = ScreenWait.count(PATH);
        FamilyCiclerPubNoticeActivity empty = publish("");
        assertEquals("最少输入一个字", ShadowToast.getTextOfLatestToast());
        // No request is sent for an empty notice, so the check happens before anything goes to the
        // server.
        assertEquals(before, ScreenWait.count(PATH));
        assertFalse(empty.isFinishing());

        // A nonzero code with a message and no data is the failure answer; the target is still
        // before + 1 because the empty publish sent nothing.
        TestBackend.answer("app/rest/" + PATH, "{\"code\": 5, \"message\": \"无权限\"}");
        FamilyCiclerPubNoticeActivity refused = publish("新公告");
        awaitRequests(before + 1);
        assertEquals("发布失败，请重试", ShadowToast.getTextOfLatestToast());
        assertFalse(refused.isFinishing());
    }
}
