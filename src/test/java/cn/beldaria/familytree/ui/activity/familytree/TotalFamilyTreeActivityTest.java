/*
 * Runs the older family-tree hub screen against the backend through its flows: creating the first
 * tree and claiming a task reward, searching the member list, and drawing the tree around the
 * signed-in member. Before each test the stored session is logged out and t1 is signed in, so no
 * individual id is left from an earlier test. The tree tests store members in the local database,
 * and the individual id t-me, before building the screen. card finds a drawn member by the
 * FamilyBean tag on each child of the tree view. Backend calls are checked by counting requests to
 * a path before an action, then waiting for the next one.
 */
package cn.beldaria.familytree.ui.activity.familytree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import cn.beldaria.common.utils.SharedPreferenceUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.db.util.FamilyDBHelper;
import cn.beldaria.familytree.mvp.model.familyTree.FamilyBean;

import java.time.Duration;
import java.util.Arrays;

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

/**
 * The old family-tree hub (TotalFamilyTreeActivity, a plain AppCompat screen) with its two tabs:
 * FamliyTreeFragment (create my tree, take a task reward) and FamilyTreeListFragment (member list, search, open a member).
 */
@RunWith(RobolectricTestRunner.class)
public class TotalFamilyTreeActivityTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestBackend.get();
    }

    @Before
    public void login() {
        SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).logout();   // no tree stored yet
        // t1 is signed in after the logout, not before it, so the logout cannot undo the sign-in.
        ScreenWait.login("t1", 0);
    }

    @Test
    public void aUserWithoutATreeCreatesItAndTakesTheTaskReward() throws Exception {
        // The three answers follow the order the flow uses them in: the new individual's id, one
        // task still in the unReceive state, and the reward amount the toast reports.
        TestBackend.answer("neo4j/rest/node/addIndividual", "{\"data\": {\"id\": \"501\"}}");
        TestBackend.answer("app/rest/familyAffection/getNewTaskList", "{\"data\": {\"id\": \"3\", \"description\": \"添加父亲\", \"state\": \"unReceive\"}}");
        TestBackend.answer("app/rest/familyAffection/completeTask", "{\"data\": {\"kinshipValue\": 5}}");
        TotalFamilyTreeActivity screen = Robolectric.buildActivity(TotalFamilyTreeActivity.class).setup().get();
        View form = screen.findViewById(R.id.empty_rl);
        // With no individual stored, the hub shows the create form.
        assertEquals(View.VISIBLE, form.getVisibility());

        ((EditText) screen.findViewById(R.id.createtree_name_ed)).setText("张三丰");
        ScreenWait.tap(screen.findViewById(R.id.createtree_btn));
        // 0 is passed as the earlier count because this is the test's first addIndividual request.
        StandInServer.Request sent = ScreenWait.request("node/addIndividual", 0);
        // The typed name is sent as a one-character family name plus the remaining given name, and
        // keyNode must be true for this first member.
        assertEquals("t1 三丰 张 true", sent.fields.get("userId") + " " + sent.fields.get("name") + " "
                + sent.fields.get("familyName") + " " + sent.fields.get("keyNode"));
        // The stored id and local row are checked only after the form has hidden, that is, after
        // the answer has been handled.
        ScreenWait.waitFor(() -> form.getVisibility() == View.GONE);
        // The answered id 501 becomes the stored individual id and the key of the local row that
        // holds the full typed name.
        assertEquals("501", SharedPreferenceUtil.getInstance(screen).getIndividualId());
        assertEquals("张三丰", FamilyDBHelper.getInstance(screen).findById("501").getName());

        // The reward control shows up only after the task list has been answered.
        ScreenWait.waitFor(() -> screen.findViewById(R.id.gfit_take_rl).getVisibility() == View.VISIBLE);
        // Taking the count before the tap lets request wait for the call this tap makes, not an
        // earlier one.
        int before = ScreenWait.count("familyAffection/completeTask");
        ScreenWait.tap(screen.findViewById(R.id.gfit_take_rl));
        // Task id 3 from the task list is sent to claim the task, and the toast reports the
        // kinshipValue 5 from the answer.
        assertEquals("3", ScreenWait.request("familyAffection/completeTask", before).fields.get("taskId"));
        assertEquals("成功领取5亲情值", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theMemberListIsSearchedByNameAndOpensTheMembersProfile() throws Exception {
        TestBackend.answer("app/rest/familyAffection/getFamilyTreeList", "{\"data\": [{\"id\": \"31\", \"name\": \"张大\"}, {\"id\": \"32\", \"name\": \"李二\"}]}");
        TotalFamilyTreeActivity screen = Robolectric.buildActivity(TotalFamilyTreeActivity.class).setup().get();
        // The list icon asks for the list again, so the count is taken before tapping it.
        int before = ScreenWait.count("familyAffection/getFamilyTreeList");
        ScreenWait.tap(screen.findViewById(R.id.totaltree_treelist_iv));
        ScreenWait.request("familyAffection/getFamilyTreeList", before);
        ListView list = screen.findViewById(R.id.family_search_list);
        assertEquals(2, list.getAdapter().getCount());

        ((EditText) screen.findViewById(R.id.ftree_list_search_ed)).setText("李");
        // Unlike the search screen in OldTreeStartAndSearchTest, this list filters as the text
        // changes, with no button press.
        assertEquals(1, list.getAdapter().getCount());
        // The adapter shrinks at once but the rows are laid out later, so the test waits for
        // exactly one child before tapping.
        ScreenWait.waitFor(() -> list.getChildCount() == 1);
        ScreenWait.tap(list.getChildAt(0).findViewById(R.id.item_familysearch_rl));   // the row opens its actions
        // The info control, shown once the row has opened its actions, starts the profile of
        // member 32.
        ScreenWait.tap(list.getChildAt(0).findViewById(R.id.item_familysearch_info_tv));
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(FamilyTreeMembersInfoActivity.class.getName() + " 32", opened.getComponent().getClassName() + " " + opened.getStringExtra("id"));
    }

    @Test
    public void aQueryDeletedFromTheSoftKeyboardBringsBackTheWholeMemberList() throws Exception {
        TestBackend.answer("app/rest/familyAffection/getFamilyTreeList", "{\"data\": [{\"id\": \"31\", \"name\": \"张大\"}, {\"id\": \"32\", \"name\": \"李二\"}]}");
        TotalFamilyTreeActivity screen = Robolectric.buildActivity(TotalFamilyTreeActivity.class).setup().get();
        int before = ScreenWait.count("familyAffection/getFamilyTreeList");
        ScreenWait.tap(screen.findViewById(R.id.totaltree_treelist_iv));
        ScreenWait.request("familyAffection/getFamilyTreeList", before);
        ListView list = screen.findViewById(R.id.family_search_list);
        EditText search = screen.findViewById(R.id.ftree_list_search_ed);
        search.setText("王");
        // A query that matches nobody shows the empty message.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.family_search_empty_tv).getVisibility());

        search.getText().delete(0, search.length());   // the soft keyboard edits the text and sends no delete key
        // Clearing the text through the Editable must bring back both members and hide the empty
        // message.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(View.GONE, screen.findViewById(R.id.family_search_empty_tv).getVisibility());
    }

    /**
     * Builds a living member with the given id, name, gender and father id; gender and father may
     * be null.
     */
    private static FamilyBean member(String id, String name, String gender, String fatherId) {
        FamilyBean bean = new FamilyBean();
        bean.setId(id);
        bean.setName(name);
        bean.setGender(gender);
        bean.setFatherId(fatherId);
        bean.setAlive("true");
        return bean;
    }

    /** The tree tab drawn around the stored member "t-me" with the given relatives. */
    private static TotalFamilyTreeActivity openMyTree(FamilyBean... members) throws Exception {
        // The members and the individual id are written before the screen is built, so the tree
        // tab draws around t-me from the start.
        FamilyDBHelper.getInstance(RuntimeEnvironment.getApplication()).saveFamilies(Arrays.asList(members));
        SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).setIndividualId("t-me");
        TotalFamilyTreeActivity screen = Robolectric.buildActivity(TotalFamilyTreeActivity.class).setup().get();
        // Pending work is run first, so the card positions read later are final.
        ScreenWait.settle();
        return screen;
    }

    /**
     * Scans only the tree view's direct children. If no child carries a FamilyBean tag with this
     * id, the test ends with an AssertionError that names the id.
     */
    private static View card(TotalFamilyTreeActivity screen, String id) {
        ViewGroup tree = screen.findViewById(R.id.ftv_tree);
        for (int i = 0; i < tree.getChildCount(); i++) {
            Object member = tree.getChildAt(i).getTag();
            if (member instanceof FamilyBean && id.equals(((FamilyBean) member).getId())) return tree.getChildAt(i);
        }
        throw new AssertionError("no card for " + id);
    }

    private static void assertCentred(TotalFamilyTreeActivity screen) {
        View tree = screen.findViewById(R.id.ftv_tree);
        View me = card(screen, "t-me");
        // The card's centre in visible coordinates is its left edge, minus the horizontal scroll,
        // plus half its width. For example, left 900, scroll 500 and width 200 give a centre of
        // 500, which passes in a tree 1000 wide because 500 minus 500 is under 100.
        int centre = me.getLeft() - tree.getScrollX() + me.getWidth() / 2;
        assertTrue("my card is at " + centre + " of " + tree.getWidth(), Math.abs(centre - tree.getWidth() / 2) < me.getWidth() / 2);
    }

    @Test
    public void aMemberWithAnEmptyGenderIsCentred() throws Exception {
        // Gender here is the empty string, and in the next test it is null; both must still put
        // t-me, under father t-f, in the middle.
        assertCentred(openMyTree(member("t-me", "张三", "", "t-f"), member("t-f", "张父", "0", null)));
    }

    @Test
    public void aMemberWithoutAGenderIsDrawnUnderTheParentsAndCentred() throws Exception {
        assertCentred(openMyTree(member("t-me", "张三", null, "t-f"), member("t-f", "张父", "0", null)));
    }

    @Test
    public void aTapAfterALongPressSelectsTheMember() throws Exception {
        TotalFamilyTreeActivity screen = openMyTree(member("t-me", "张三", "0", "t-f"), member("t-f", "张父", "0", null));
        View me = card(screen, "t-me");
        int[] at = new int[2];
        me.getLocationInWindow(at);
        float x = at[0] + me.getWidth() / 2f, y = at[1] + me.getHeight() / 2f;
        // Both events share this down time, so they form one gesture.
        long down = SystemClock.uptimeMillis();
        me.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // The looper's clock is moved past the long-press timeout while the finger is still down,
        // so the long press fires before the up event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        me.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Thread.sleep(250);   // past the double-tap window

        // A plain tap on the father's card after the long press must select him, and selection
        // shows the action panel.
        ScreenWait.tap(card(screen, "t-f"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("the tap after the long press selected nobody", View.VISIBLE, screen.findViewById(R.id.addview).getVisibility());
    }

    @Test
    public void aMemorialAtAnotherSiteOpensWithoutTheToken() throws Exception {
        // The memorial answer points at a host other than the app's backend.
        TestBackend.answer("app/rest/jibai/getMemorials", "{\"data\": {\"url\": \"https://elsewhere.example/jibai\"}}");
        FamilyBean father = member("31", "张父", "0", null);
        // The father is stored as not alive.
        father.setAlive("false");
        TotalFamilyTreeActivity screen = openMyTree(member("t-me", "张三", "0", "31"), father);
        ScreenWait.tap(card(screen, "31"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        ViewGroup actions = screen.findViewById(R.id.addview);
        View worship = null;
        for (int i = 0; i < actions.getChildCount(); i++) {
            if (Integer.valueOf(103).equals(actions.getChildAt(i).getTag())) worship = actions.getChildAt(i);   // the memorial tile
        }
        int before = ScreenWait.count("jibai/getMemorials");
        ScreenWait.tap(worship);
        ScreenWait.request("jibai/getMemorials", before);
        // The started intent is read on the main thread, after the memorial answer has been
        // handled.
        Intent opened = ScreenWait.awaitOnMain(() -> shadowOf(screen).getNextStartedActivity());
        // The opened url must carry only the individualId 31 and type 1 query parameters, with no
        // token appended for that host.
        assertEquals("https://elsewhere.example/jibai?individualId=31&type=1", opened.getStringExtra("url"));
    }
}
