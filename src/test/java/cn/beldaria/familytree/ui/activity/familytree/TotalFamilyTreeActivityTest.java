package cn.beldaria.familytree.ui.activity.familytree;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import cn.beldaria.common.utils.SharedPreferenceUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.db.util.FamilyDBHelper;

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
        ScreenWait.login("t1", 0);
    }

    @Test
    public void aUserWithoutATreeCreatesItAndTakesTheTaskReward() throws Exception {
        TestBackend.answer("neo4j/rest/node/addIndividual", "{\"data\": {\"id\": \"501\"}}");
        TestBackend.answer("app/rest/familyAffection/getNewTaskList", "{\"data\": {\"id\": \"3\", \"description\": \"添加父亲\", \"state\": \"unReceive\"}}");
        TestBackend.answer("app/rest/familyAffection/completeTask", "{\"data\": {\"kinshipValue\": 5}}");
        TotalFamilyTreeActivity screen = Robolectric.buildActivity(TotalFamilyTreeActivity.class).setup().get();
        View form = screen.findViewById(R.id.empty_rl);
        assertEquals(View.VISIBLE, form.getVisibility());

        ((EditText) screen.findViewById(R.id.createtree_name_ed)).setText("张三丰");
        ScreenWait.tap(screen.findViewById(R.id.createtree_btn));
        StandInServer.Request sent = ScreenWait.request("node/addIndividual", 0);
        assertEquals("t1 三丰 张 true", sent.fields.get("userId") + " " + sent.fields.get("name") + " "
                + sent.fields.get("familyName") + " " + sent.fields.get("keyNode"));
        ScreenWait.waitFor(() -> form.getVisibility() == View.GONE);
        assertEquals("501", SharedPreferenceUtil.getInstance(screen).getIndividualId());
        assertEquals("张三丰", FamilyDBHelper.getInstance(screen).findById("501").getName());

        ScreenWait.waitFor(() -> screen.findViewById(R.id.gfit_take_rl).getVisibility() == View.VISIBLE);
        int before = ScreenWait.count("familyAffection/completeTask");
        ScreenWait.tap(screen.findViewById(R.id.gfit_take_rl));
        assertEquals("3", ScreenWait.request("familyAffection/completeTask", before).fields.get("taskId"));
        assertEquals("成功领取5亲情值", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theMemberListIsSearchedByNameAndOpensTheMembersProfile() throws Exception {
        TestBackend.answer("app/rest/familyAffection/getFamilyTreeList", "{\"data\": [{\"id\": \"31\", \"name\": \"张大\"}, {\"id\": \"32\", \"name\": \"李二\"}]}");
        TotalFamilyTreeActivity screen = Robolectric.buildActivity(TotalFamilyTreeActivity.class).setup().get();
        int before = ScreenWait.count("familyAffection/getFamilyTreeList");
        ScreenWait.tap(screen.findViewById(R.id.totaltree_treelist_iv));
        ScreenWait.request("familyAffection/getFamilyTreeList", before);
        ListView list = screen.findViewById(R.id.family_search_list);
        assertEquals(2, list.getAdapter().getCount());

        ((EditText) screen.findViewById(R.id.ftree_list_search_ed)).setText("李");
        assertEquals(1, list.getAdapter().getCount());
        ScreenWait.waitFor(() -> list.getChildCount() == 1);
        ScreenWait.tap(list.getChildAt(0).findViewById(R.id.item_familysearch_rl));   // the row opens its actions
        ScreenWait.tap(list.getChildAt(0).findViewById(R.id.item_familysearch_info_tv));
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(FamilyTreeMembersInfoActivity.class.getName() + " 32", opened.getComponent().getClassName() + " " + opened.getStringExtra("id"));
    }
}
