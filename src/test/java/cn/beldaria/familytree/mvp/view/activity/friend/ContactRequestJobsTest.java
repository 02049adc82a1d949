/*
 * Tests the contact request screens and the fast contact screen against canned backend answers.
 * Before each test, login() logs in as 1001 and makes consent and reject answer with a message.
 * Each test reads request counts before building its screen, then fetches the request past that
 * count, so the id on a tapped row is checked against the id the server receives. The two request
 * screens end by opening a popup menu and checking which activity starts next. The fast contact
 * test checks that typed text reaches the send request with both user ids.
 */
package cn.beldaria.familytree.mvp.view.activity.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.view.adapter.friend.ContactRequestAdapter;

import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.OwnApp;
import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** Incoming contact requests (agree, refuse), refusing a friend application, both screens' menus, and "fast contact" to a non-friend. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OwnApp.class)
public class ContactRequestJobsTest {

    /**
     * Unlike the farm test, this file uses full paths both for answers and for counts.
     */
    private static final String CONSENT = "app/rest/Cation/consentApply";
    private static final String REJECT = "app/rest/Cation/rejectApply";

    /**
     * Runs before each test, so every screen has a logged-in user and ready answers for consent
     * and reject.
     */
    @Before
    public void login() throws Exception {
        TestBackend.get();
        ScreenWait.login("1001", 0);
        TestBackend.answer(CONSENT, "{\"message\": \"已同意\"}");
        TestBackend.answer(REJECT, "{\"message\": \"已拒绝\"}");
    }

    @Test
    public void agreeingConsentsToOneRequestRefusingRejectsTheOtherAndItsMenuAddsAFriend() throws Exception {
        // The answer nests code, total and data under a body with status 200. Both requests are
        // pending, so both rows offer agree and refuse.
        TestBackend.answer("app/rest/Cation/applyList2", "{\"status\": 200, \"body\": {\"code\": 0, \"total\": 2, \"data\": ["
                + "{\"id\": \"r1\", \"userId\": \"2002\", \"name\": \"王强\", \"state\": \"pending\"},"
                + "{\"id\": \"r2\", \"userId\": \"2003\", \"name\": \"李华\", \"state\": \"pending\"}]}}");
        int lists = ScreenWait.count("app/rest/Cation/applyList2");
        int consents = ScreenWait.count(CONSENT);
        int rejects = ScreenWait.count(REJECT);
        ContactsRequestListActivity screen = Robolectric.buildActivity(ContactsRequestListActivity.class).setup().get();
        StandInServer.Request list = ScreenWait.request("app/rest/Cation/applyList2", lists);
        assertEquals("1001", list.fields.get("userId"));
        // The list is first requested from page 0.
        assertEquals("0", list.fields.get("page"));
        RecyclerView rows = screen.findViewById(R.id.rv_friends);
        ContactRequestAdapter adapter = (ContactRequestAdapter) rows.getAdapter();
        assertEquals(2, adapter.getItemCount());

        // Row 0 holds r1 and row 1 holds r2, in the order the answer lists them.
        ScreenWait.tap(rows.getChildAt(0).findViewById(R.id.tv_agree));
        assertEquals("r1", ScreenWait.request(CONSENT, consents).fields.get("id"));
        ScreenWait.tap(rows.getChildAt(1).findViewById(R.id.tv_refuse));
        assertEquals("r2", ScreenWait.request(REJECT, rejects).fields.get("id"));

        // Exactly one consent was sent, so refusing the second row did not send another.
        assertEquals(consents + 1, ScreenWait.count(CONSENT));
        // The adapter's items change state in place: accepted after agree, reject after refuse.
        assertEquals("accepted", adapter.getItem2(0).getState());
        assertEquals("reject", adapter.getItem2(1).getState());
        // The reject answer's message is the latest toast, since the refusal came after the
        // consent.
        assertEquals("已拒绝", ShadowToast.getTextOfLatestToast());

        ScreenWait.tap(screen.findViewById(R.id.tv_more));
        // The tv_add_friend entry in the popup opened from tv_more starts the contact search
        // screen.
        ScreenWait.tap(ScreenWait.popup(screen).findViewById(R.id.tv_add_friend));
        assertEquals(SearchContactNewActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusingAFriendApplicationRejectsItWithoutAGreetingAndItsMenuScansACode() throws Exception {
        // This endpoint's answer puts data at the top level, unlike applyList2 with its body
        // wrapper.
        TestBackend.answer("app/rest/Cation/applyList", "{\"data\": [{\"id\": \"a1\", \"userId\": \"2002\", \"name\": \"王强\"}]}");
        int lists = ScreenWait.count("app/rest/Cation/applyList");
        int consents = ScreenWait.count(CONSENT);
        int rejects = ScreenWait.count(REJECT);
        int greetings = ScreenWait.count("app/rest/friendsChart/sendMessage");
        FriendApplyActivity screen = Robolectric.buildActivity(FriendApplyActivity.class).setup().get();
        ScreenWait.request("app/rest/Cation/applyList", lists);
        RecyclerView rows = screen.findViewById(R.id.rv_apply_list);

        ScreenWait.tap(rows.getChildAt(0).findViewById(R.id.tv_refuse));

        assertEquals("a1", ScreenWait.request(REJECT, rejects).fields.get("id"));
        // Refusing sends neither a consent nor a greeting, so both counts stay at their baselines.
        assertEquals(consents, ScreenWait.count(CONSENT));
        assertEquals(greetings, ScreenWait.count("app/rest/friendsChart/sendMessage"));
        // The refused row is dropped from the list.
        assertEquals(0, rows.getAdapter().getItemCount());

        // Camera permission is granted before the scan entry is tapped. The capture screen is
        // expected to start for a result, not as a plain start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScreenWait.tap(screen.findViewById(R.id.iv_more));
        ScreenWait.tap(ScreenWait.popup(screen).findViewById(R.id.tv_scan));
        assertEquals(CaptureActivity.class.getName(), shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void aFastContactShowsTheLeftCountAndSendsTheTextToTheNonFriend() throws Exception {
        TestBackend.answer("app/rest/Cation/relationInfo", "{\"data\": {\"id\": \"2002\", \"name\": \"王强\", \"school\": \"吉安一中\"}}");
        // getFriendsHome supplies the count shown as 剩余3次, while relationInfo supplies the name.
        TestBackend.answer("app/rest/Cation/getFriendsHome", "{\"data\": {\"leftQuickContactCount\": 3}}");
        TestBackend.answer("app/rest/friendsChart/sendMessage", "{\"data\": [{\"id\": 601, \"chartId\": 9}]}");
        int infos = ScreenWait.count("app/rest/Cation/relationInfo");
        int sends = ScreenWait.count("app/rest/friendsChart/sendMessage");
        ContactsFastContactActivity screen = Robolectric.buildActivity(ContactsFastContactActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContactsFastContactActivity.class).putExtra("user_id", "2002")).setup().get();
        assertEquals("2002", ScreenWait.request("app/rest/Cation/relationInfo", infos).fields.get("otherId"));
        // The remaining count arrives after the screen opens, so the test waits for the label.
        assertTrue(ScreenWait.waitFor(() -> "剩余3次".equals(((TextView) screen.findViewById(R.id.tv_left_time)).getText().toString())));
        assertEquals("王强", ((TextView) screen.findViewById(R.id.tv_user_name)).getText().toString());

        // The box is tapped before its text is set, as a user would focus it first.
        ScreenWait.tap(screen.findViewById(R.id.et_content));
        ((EditText) screen.findViewById(R.id.et_content)).setText("您好，我也姓王");
        ScreenWait.tap(screen.findViewById(R.id.tv_send));

        StandInServer.Request sent = ScreenWait.request("app/rest/friendsChart/sendMessage", sends);
        assertEquals("1001", sent.fields.get("userId"));
        assertEquals("2002", sent.fields.get("friendId"));
        assertEquals("您好，我也姓王", sent.fields.get("content"));
        // After a successful send the screen shows 发送成功 and finishes.
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}
