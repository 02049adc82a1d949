/*
 * Opens a user's badge page against a scripted badge endpoint and checks the request, the split
 * into acquired and not-yet badges, one badge's detail screen, and a refusal. A badge counts as
 * acquired when its number is above zero, and the heading shows acquired over the total sent by
 * the server. The page reads as the user's own only when its user id equals the logged-in one;
 * otherwise the not-yet list is hidden.
 */
package cn.beldaria.familytree.mvp.view.activity.badge;

import static server.ScreenWait.login;
import static server.ScreenWait.mark;
import static server.ScreenWait.sent;
import static server.ScreenWait.tap;
import static server.ScreenWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import server.TestBackend;

/** A user's badges: acquired and not yet, one badge's details, whose badges are asked for, and a refusal. */
@RunWith(RobolectricTestRunner.class)
public class AllBadgeActivityTest {

    /**
     * One endpoint serves every user; the screen picks whose badges by the userId field.
     */
    private static final String BADGES = "app/rest/family/userPackage/myPackage";

    @BeforeClass
    public static void startServer() throws Exception {
        // The backend is started once for the class, before any test answers an endpoint.
        TestBackend.get();
    }

    private static AllBadgeActivity open(String userId) {
        // The user name extra is set for every open but is never checked here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllBadgeActivity.class)
                .putExtra("user_id", userId).putExtra("user_name", "李四");
        return Robolectric.buildActivity(AllBadgeActivity.class, intent).setup().get();
    }

    /** The badge list is not wrapped in data: total sits beside it. */
    private static String body(String total, String badges) {
        // total is sent as a string beside the list, inside body, unlike the other answers that
        // wrap their list in data.
        return "{\"body\": {\"code\": 0, \"total\": \"" + total + "\", \"data\": [" + badges + "]}}";
    }

    private static String text(AllBadgeActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void myBadgesAreSplitIntoAcquiredAndNotYetAndATapShowsTheBadgesDetails() throws Exception {
        login("u-1001", 0);
        // Numbers 1, 0 and 1 give two acquired badges out of a total of three.
        TestBackend.answer(BADGES, body("3", "{\"goodName\": \"寻根者\", \"number\": 1}, {\"goodName\": \"修谱人\", \"number\": 0},"
                + " {\"goodName\": \"孝亲\", \"number\": 1, \"medalLimit\": \"连续祭祖30天\", \"remark\": \"已完成\"}"));
        int mark = mark();

        AllBadgeActivity screen = open("u-1001");

        // The request is read after the mark taken just before opening, so it is the one this
        // screen made.
        StandInServer.Request asked = sent(BADGES, mark);
        assertEquals("u-1001", asked.fields.get("userId"));
        assertEquals("medal", asked.fields.get("type"));
        // The heading is set once the answer arrives, so the test waits for it, acquired 2 over
        // total 3.
        assertTrue("the screen never got there", waitFor(() -> text(screen, R.id.tv_got_badge).equals("我的徽章（2/3）")));
        // The not-yet heading counts the one badge with number 0.
        assertEquals("暂未获得（1）", text(screen, R.id.tv_un_got_badge));
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.rv_got_badge)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.rv_un_got_badge)).getAdapter().getItemCount());

        RecyclerView got = screen.findViewById(R.id.rv_got_badge);
        // Rows are laid out after the adapter fills, so the test waits until both acquired rows
        // exist.
        assertTrue("the screen never got there", waitFor(() -> got.getChildCount() == 2));
        // The third badge of the answer is the second acquired row, since the zero-number badge
        // sits in the other list.
        assertEquals("孝亲", ((TextView) got.getChildAt(1).findViewById(R.id.tv_badge_name)).getText().toString());
        tap(got.getChildAt(1));
        Intent detail = shadowOf(screen).getNextStartedActivity();
        // The detail screen is built from the intent the tap started, so it shows what that intent
        // carried.
        BadgeDetailActivity badge = Robolectric.buildActivity(BadgeDetailActivity.class, detail).setup().get();
        assertEquals("孝亲", ((TextView) badge.findViewById(R.id.tv_badge_name)).getText().toString());
        assertEquals("连续祭祖30天", ((TextView) badge.findViewById(R.id.tv_badge_intro)).getText().toString());
        assertEquals("已完成", ((TextView) badge.findViewById(R.id.tv_badge_finish)).getText().toString());

        tap(badge.findViewById(R.id.iv_back));
        assertTrue(badge.isFinishing());
        tap(screen.findViewById(R.id.iv_back));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anotherUsersPageAsksForThatUsersBadgesAndHidesTheMissingOnes() throws Exception {
        login("u-1001", 0);
        // Numbers 1 and 0 against total 2 give one acquired of two.
        TestBackend.answer(BADGES, body("2", "{\"goodName\": \"寻根者\", \"number\": 1}, {\"goodName\": \"修谱人\", \"number\": 0}"));
        int mark = mark();

        AllBadgeActivity screen = open("u-2002");

        assertEquals("u-2002", sent(BADGES, mark).fields.get("userId"));
        // u-2002 is not the logged-in u-1001, so the heading uses the other-user wording.
        assertTrue("the screen never got there", waitFor(() -> text(screen, R.id.tv_got_badge).equals("TA的徽章（1/2）")));
        // The not-yet card is hidden on another user's page.
        assertEquals(View.GONE, screen.findViewById(R.id.cv_un_got).getVisibility());
    }

    @Test
    public void aPageOpenedWithoutAUserIdShowsTheBadgesAsAnotherUsers() throws Exception {
        login("u-1001", 0);
        TestBackend.answer(BADGES, body("2", "{\"goodName\": \"寻根者\", \"number\": 1}, {\"goodName\": \"修谱人\", \"number\": 0}"));
        int mark = mark();

        // Without a user id the page cannot match the logged-in user, so it falls to the
        // other-user wording.
        AllBadgeActivity screen = open(null);

        sent(BADGES, mark);
        assertTrue("the screen never got there", waitFor(() -> text(screen, R.id.tv_got_badge).equals("TA的徽章（1/2）")));
    }

    @Test
    public void aRefusalReachesTheScreensErrorToast() throws Exception {
        login("u-1001", 0);
        // The refusal has a non-zero code and no body, and its message must reach the screen's
        // toast.
        TestBackend.answer(BADGES, "{\"code\": 403, \"message\": \"无权查看\"}");
        int mark = mark();

        open("u-1001");

        sent(BADGES, mark);
        assertTrue("the screen never got there", waitFor(() -> "无权查看".equals(ShadowToast.getTextOfLatestToast())));
    }
}
