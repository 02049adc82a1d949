package cn.beldaria.familytree.mvp.view.fragment.homePage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.mvp.view.activity.family.FamilyMemberListActivity;
import cn.beldaria.familytree.mvp.view.activity.family.FamilyMemorialDayCreateActivity;
import cn.beldaria.familytree.mvp.view.activity.family.FamilyPubDynamicActivity;
import cn.beldaria.familytree.mvp.view.activity.family.FamilyVisitorListActivity;
import cn.beldaria.familytree.mvp.view.activity.homePage.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** The main screen's family tab for a user with a family: its home, its feed filter and its publish choices. */
@RunWith(RobolectricTestRunner.class)
public class FamilyTabTest {

    private static final String FEED = "jiating/dynamic/findDynamicList2";

    @Before
    public void aUserWithAFamily() throws Exception {
        ScreenWait.login("u-42", 0);
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setHasRemindChangeTextSize(true);
        String[][] answers = {
            {"login/getUserinfo", "{\"data\": {\"userId\": \"u-42\", \"userName\": \"李明\", \"defaultJiatingId\": 7}}"},
            {"family/app/menuListv2", "{\"data\": []}"},
            {"personalCenter/sysIllegalKeyword", "{\"data\": []}"},
            {"jiating/getAllJiatings", "{\"data\": {\"totalElements\": 1, \"content\": [{\"id\": 7, \"isDefault\": 1}]}}"},
            {"jiating/getJiatingHome", "{\"data\": {\"memberCount\": 4, \"icons\": [], \"jiating\": {\"id\": 7, \"jiatingName\": \"李家\", \"visitCount\": \"9\","
                    + " \"createBy\": \"u-1\", \"backGround\": \"\"}}}"},
            {FEED, "{\"code\": 0, \"data\": {\"status\": [{\"id\": 3, \"source\": \"Jiating_default\", \"title\": \"李华\", \"content\": \"春节团圆饭\"}]}}"}};
        for (String[] answer : answers) TestBackend.answer("app/rest/" + answer[0], answer[1]);
    }

    private static View familyTab(MainActivity main) throws Exception {
        ScreenWait.tap(main.findViewById(R.id.rb_family));
        FamilyFragment family = null;
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof FamilyFragment && page.isVisible()) family = (FamilyFragment) page;
        }
        View page = family.getView();
        RecyclerView feed = page.findViewById(R.id.rv_dynamic);
        ScreenWait.waitFor(() -> feed.getAdapter().getItemCount() > 0);
        ScreenWait.settle();
        return page;
    }

    private static String started(MainActivity main) {
        Intent next = shadowOf(main).getNextStartedActivity();
        return next.getComponent().getClassName() + " " + next.getIntExtra("id", -1);
    }

    @Test
    public void theFamilyHomeShowsTheFamilyAndItsFeedAndOpensMembersAndVisitors() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = familyTab(main);
        assertEquals("李家", ((TextView) page.findViewById(R.id.tv_name)).getText().toString());
        RecyclerView feed = page.findViewById(R.id.rv_dynamic);
        assertEquals("春节团圆饭", ((TextView) ScreenWait.awaitOnMain(() -> feed.getChildAt(0)).findViewById(R.id.tv_content)).getText().toString());

        ScreenWait.tap(page.findViewById(R.id.tv_member_count));
        assertEquals(FamilyMemberListActivity.class.getName() + " 7", started(main));
        ScreenWait.tap(page.findViewById(R.id.tv_visit_count));
        assertEquals(FamilyVisitorListActivity.class.getName() + " 7", started(main));
    }

    @Test
    public void theFeedFilterShowsOnlyMyOwnDynamics() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = familyTab(main);
        int mark = ScreenWait.mark();

        ScreenWait.tap(page.findViewById(R.id.tv_family_dynamic));
        ScreenWait.tap(ScreenWait.popup(main).findViewById(R.id.tv_mine));

        StandInServer.Request mine = ScreenWait.sent(FEED, mark);
        assertEquals("7 SELF 1", mine.fields.get("jiatingId") + " " + mine.fields.get("type") + " " + mine.fields.get("page"));
        assertEquals("我的动态", ((TextView) page.findViewById(R.id.tv_family_dynamic)).getText().toString());
    }

    /** The memorial-day choice opens the memorial-day editor, the other choices the dynamic editor. */
    @Test
    public void eachPublishChoiceOpensItsEditor() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = familyTab(main);

        ScreenWait.tap(page.findViewById(R.id.iv_pub));
        ScreenWait.tap(ScreenWait.popup(main).findViewById(R.id.tv_pub_remind));
        assertEquals(FamilyMemorialDayCreateActivity.class.getName() + " 7", started(main));

        ScreenWait.tap(page.findViewById(R.id.iv_pub));
        ScreenWait.tap(ScreenWait.popup(main).findViewById(R.id.tv_pub_image));
        assertEquals(FamilyPubDynamicActivity.class.getName() + " 7", started(main));
        assertTrue(shadowOf(main).getNextStartedActivity() == null);
    }
}
