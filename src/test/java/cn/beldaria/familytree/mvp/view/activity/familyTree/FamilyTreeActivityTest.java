/*
 * Opens the family tree screen with a tree reply set for each test. It waits for the tree request
 * by hand, because these tests neither log in nor mark through ScreenWait. openTreeOfFamily sets
 * the user, starts the screen, polls the request log until a new tree request appears, idles the
 * main looper, and checks that the request named that family and user. The drawn tree is then
 * measured and laid out at 1080x1920, and member cards are found by their FamilyBean tag. A failed
 * load must show a toast and close.
 */
package cn.beldaria.familytree.mvp.view.activity.familyTree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.mvp.model.familyTree.FamilyBean;
import cn.beldaria.familytree.view.family.familyTreeView.NewFamilyTreeView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import server.TestBackend;

/** The family tree screen: the family's tree comes from the server and its members are laid out by generation. */
@RunWith(RobolectricTestRunner.class)
public class FamilyTreeActivityTest {

    /**
     * Set once in startServer and shared by every test; count and lastRequest read its request
     * log.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestBackend.get();
    }

    /**
     * Builds one member's JSON. A null father or partner becomes JSON null, and any other id is
     * quoted. For example, member("t-me", "王我", "0", "t-f", null) gives fatherId "t-f" and
     * partnerId null.
     */
    private static String member(String id, String name, String gender, String fatherId, String partnerId) {
        return String.format("{\"id\": \"%s\", \"name\": \"%s\", \"gender\": \"%s\", \"fatherId\": %s, \"partnerId\": %s, \"alive\": \"1\"}",
                id, name, gender, fatherId == null ? "null" : "\"" + fatherId + "\"", partnerId == null ? "null" : "\"" + partnerId + "\"");
    }

    private static ActivityController<FamilyTreeActivity> openTreeOfFamily(int id) throws Exception {
        // The user id that the tree request must carry as userId.
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setUserId("u-1");
        // Tree requests counted before the screen starts, so the wait below can spot the new one.
        int before = count();
        ActivityController<FamilyTreeActivity> screen = Robolectric.buildActivity(FamilyTreeActivity.class,
                new Intent().putExtra("id", id)).setup();
        // Polls up to 300 times at 10 ms, about 3 seconds, until a new tree request arrives. If
        // none arrives, the loop ends without error.
        for (int i = 0; i < 300 && count() == before; i++) Thread.sleep(10);
        // Then runs the main looper 20 times at 10 ms gaps, so the reply's handling on the main
        // thread can finish before the checks.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        StandInServer.Request sent = server.lastRequest("familyAffection/getFamilyTreeByJiatingId");
        assertEquals(id + "", sent.fields.get("jiatingId"));
        assertEquals("u-1", sent.fields.get("userId"));
        return screen;
    }

    private static int count() {
        int n = 0;
        // Matches by path suffix, so the app/rest prefix does not matter.
        for (StandInServer.Request r : server.requests()) if (r.path.endsWith("familyAffection/getFamilyTreeByJiatingId")) n++;
        return n;
    }

    /**
     * Returns the first direct child whose tag is a FamilyBean with the given id, or null if there
     * is none.
     */
    private static View cardOf(NewFamilyTreeView tree, String id) {
        for (int i = 0; i < tree.getChildCount(); i++) {
            Object tag = tree.getChildAt(i).getTag();
            if (tag instanceof FamilyBean && id.equals(((FamilyBean) tag).getId())) return tree.getChildAt(i);
        }
        return null;
    }

    @Test
    public void theServersTreeIsDrawnWithParentsAboveAndChildrenBelow() throws Exception {
        // Father and mother are each other's partners, 王我's father is t-f, and 王子's father is
        // t-me. This gives three generations, with t-me as the root.
        TestBackend.answer("app/rest/familyAffection/getFamilyTreeByJiatingId", "{\"data\": {\"genealogyId\": 77, \"rootId\": \"t-me\", \"treeData\": ["
                + member("t-f", "王父", "0", null, "t-m") + "," + member("t-m", "王母", "1", null, "t-f") + ","
                + member("t-me", "王我", "0", "t-f", null) + "," + member("t-c", "王子", "0", "t-me", null) + "]}}");

        FamilyTreeActivity activity = openTreeOfFamily(5).get();
        NewFamilyTreeView tree = activity.findViewById(R.id.ftv_tree);
        // Measures and lays out the tree at a fixed 1080x1920, so each card has a top position to
        // compare.
        tree.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        tree.layout(0, 0, 1080, 1920);

        View me = cardOf(tree, "t-me");
        View father = cardOf(tree, "t-f");
        View child = cardOf(tree, "t-c");
        assertNotNull(me);
        assertNotNull(father);
        assertNotNull(child);
        // A smaller top is higher on screen: the father's generation lies above t-me, the child's
        // below.
        assertTrue(father.getTop() < me.getTop());
        assertTrue(child.getTop() > me.getTop());
        // After a loaded tree, the operation bar is visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_operate).getVisibility());
    }

    @Test
    public void aFailedLoadTellsTheUserAndClosesTheScreen() throws Exception {
        // An error reply with a server message.
        TestBackend.answer("app/rest/familyAffection/getFamilyTreeByJiatingId", "{\"code\": 500, \"message\": \"服务器繁忙\"}");

        FamilyTreeActivity activity = openTreeOfFamily(6).get();

        // The toast is the screen's own text, not the server's message.
        assertEquals("该家庭未创建家庭树", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
