/*
 * Checks the main screen's family tab for user u-42, whose default family has id 7, against canned
 * answers. The answers are registered in @Before, and single tests re-register a path before
 * building MainActivity to change one reply. familyTab switches to the tab, finds the visible
 * FamilyFragment and waits for the feed to hold a row. started reports the next started screen as
 * its class name and id extra. The tests cover the home header, the feed filter, the publish
 * popup, the password and level-up popups, the tiles, leaving the family and the feed rows.
 */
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
import cn.beldaria.familytree.mvp.view.activity.album.AlbumFamilyActivity;
import cn.beldaria.familytree.mvp.view.activity.family.FamilyDynamicDetailActivity;
import cn.beldaria.familytree.mvp.view.activity.family.FamilyLevelActivity;
import cn.beldaria.familytree.mvp.view.activity.family.FamilyMemorialDayActivity;
import cn.beldaria.familytree.mvp.view.activity.family.FamilyMineListActivity;
import cn.beldaria.familytree.mvp.view.activity.family.FamilyOtherListActivity;
import cn.beldaria.familytree.mvp.view.activity.family.FamilySignActivity;
import cn.beldaria.familytree.mvp.view.activity.familyTree.FamilyTreeActivity;
import cn.beldaria.familytree.mvp.view.activity.farm.FamilyFarmActivity;
import cn.beldaria.familytree.mvp.view.activity.other.MyNoticeActivity;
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
import org.robolectric.shadows.ShadowToast;

import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** The main screen's family tab for a user with a family: its home, its feed filter and its publish choices. */
@RunWith(RobolectricTestRunner.class)
public class FamilyTabTest {

    /**
     * The feed path is a constant because tests both answer it and look up its requests.
     */
    private static final String FEED = "jiating/dynamic/findDynamicList2";

    @Before
    public void aUserWithAFamily() throws Exception {
        ScreenWait.login("u-42", 0);
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setHasRemindChangeTextSize(true);
        // The six answers cover user info, menu, keywords, the family list, the family home and
        // the feed; the family home gives family id 7, which every started screen below expects.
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

    /**
     * The loop keeps the last visible FamilyFragment; if none matches, family stays null and
     * getView throws. The method returns only after the feed adapter has at least one row and the
     * screen has settled.
     */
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

    /**
     * Screens started without an id extra report -1, because of getIntExtra's default; each call
     * consumes one started intent.
     */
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

        // The member count and the visit count each open their list for family 7.
        ScreenWait.tap(page.findViewById(R.id.tv_member_count));
        assertEquals(FamilyMemberListActivity.class.getName() + " 7", started(main));
        ScreenWait.tap(page.findViewById(R.id.tv_visit_count));
        assertEquals(FamilyVisitorListActivity.class.getName() + " 7", started(main));
    }

    @Test
    public void theFeedFilterShowsOnlyMyOwnDynamics() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = familyTab(main);
        // The mark precedes both taps, so sent finds the feed request that choosing the filter
        // caused.
        int mark = ScreenWait.mark();

        ScreenWait.tap(page.findViewById(R.id.tv_family_dynamic));
        ScreenWait.tap(ScreenWait.popup(main).findViewById(R.id.tv_mine));

        StandInServer.Request mine = ScreenWait.sent(FEED, mark);
        // Choosing "mine" asks family 7's feed with type SELF from page 1, joined as "7 SELF 1".
        assertEquals("7 SELF 1", mine.fields.get("jiatingId") + " " + mine.fields.get("type") + " " + mine.fields.get("page"));
        // The filter label changes to the chosen option's text.
        assertEquals("我的动态", ((TextView) page.findViewById(R.id.tv_family_dynamic)).getText().toString());
    }

    /** The memorial-day choice opens the memorial-day editor, the other choices the dynamic editor. */
    @Test
    public void eachPublishChoiceOpensItsEditor() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = familyTab(main);

        ScreenWait.tap(page.findViewById(R.id.iv_pub));
        ScreenWait.tap(ScreenWait.popup(main).findViewById(R.id.tv_pub_remind));
        // The memorial-day choice passes family id 7 to its editor.
        assertEquals(FamilyMemorialDayCreateActivity.class.getName() + " 7", started(main));

        ScreenWait.tap(page.findViewById(R.id.iv_pub));
        ScreenWait.tap(ScreenWait.popup(main).findViewById(R.id.tv_pub_image));
        assertEquals(FamilyPubDynamicActivity.class.getName() + " 7", started(main));
        // After the two choices no further screen was started, so each choice started exactly one.
        assertTrue(shadowOf(main).getNextStartedActivity() == null);
    }

    /** A promoted family that must confirm its password: both popups show, the password goes out, the level-up closes. */
    @Test
    public void aPromotedFamilyAskedForItsPasswordSendsItAndClosesTheLevelUp() throws Exception {
        // needSetPassword 1 and promotion true make both the password popup and the level-up popup
        // appear; the first popup found is the password one.
        TestBackend.answer("app/rest/jiating/getJiatingHome", "{\"data\": {\"memberCount\": 4, \"icons\": [], \"needSetPassword\": 1, \"promotion\": true,"
                + " \"jiating\": {\"id\": 7, \"jiatingName\": \"李家\", \"jiatingLevel\": 2, \"createBy\": \"u-1\", \"backGround\": \"\"}}}");
        TestBackend.answer("app/rest/jiating/visitAccess", "{\"code\": 0}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        familyTab(main);
        View password = ScreenWait.popup(main);
        ScreenWait.tap(password.findViewById(R.id.tv_dismiss));
        // Dismissing with an empty input shows the enter-password toast.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        // The count comes before the password is typed, so request(…, checks) is the first check
        // sent after it.
        int checks = ScreenWait.count("jiating/visitAccess");
        ((TextView) password.findViewById(R.id.et_input)).setText("6688");
        ScreenWait.tap(password.findViewById(R.id.tv_dismiss));
        StandInServer.Request check = ScreenWait.request("jiating/visitAccess", checks);
        // The check carries the family id and the typed password, joined as "7 6688".
        assertEquals("7 6688", check.fields.get("jiatingId") + " " + check.fields.get("password"));

        // Once the password is sent, the popup found is the level-up, and its dismiss hides it.
        View levelUp = ScreenWait.popup(main);
        ScreenWait.tap(levelUp.findViewById(R.id.tv_dismiss));
        assertTrue(!levelUp.isShown());
    }

    @Test
    public void theJiapuTileOffersTheServiceNumberToCopy() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = familyTab(main);
        ScreenWait.tap(page.findViewById(R.id.icon_family_ft));
        ScreenWait.tap(ScreenWait.popup(main).findViewById(R.id.tv_create));
        // Tapping tv_create in the tile's popup shows the copied-to-clipboard toast.
        assertEquals("微信号已复制到剪切板", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachTileAndHeaderButtonOpensItsPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = familyTab(main);
        // Each row holds a view id, the screen it must start and the expected id extra; -1 marks
        // screens started without one.
        Object[][] taps = {
            {R.id.rl_family_tree, FamilyTreeActivity.class, 7}, {R.id.rl_farm, FamilyFarmActivity.class, 7},
            {R.id.rl_family_album, AlbumFamilyActivity.class, 7}, {R.id.rl_memorial_day, FamilyMemorialDayActivity.class, 7},
            {R.id.ll_sign, FamilySignActivity.class, 7}, {R.id.tv_level_txt, FamilyLevelActivity.class, 7},
            {R.id.cv_chuanmen, FamilyOtherListActivity.class, -1}, {R.id.iv_family_exchange, FamilyMineListActivity.class, 7},
            {R.id.iv_family_verify, MyNoticeActivity.class, -1}, {R.id.tv_family_gift, FamilyVisitorListActivity.class, 7}};
        for (Object[] tap : taps) {
            // The Object array holds boxed values, hence the casts back to Integer and Class.
            ScreenWait.tap(page.findViewById((Integer) tap[0]));
            assertEquals(((Class<?>) tap[1]).getName() + " " + tap[2], started(main));
        }
    }

    @Test
    public void aMemberLeavesTheFamilyFromTheMoreMenu() throws Exception {
        TestBackend.answer("app/rest/jiating/exitJiating", "{\"code\": 0, \"message\": \"已退出\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = familyTab(main);
        ScreenWait.tap(page.findViewById(R.id.iv_more));
        RecyclerView menu = ScreenWait.popup(main).findViewById(R.id.rv_types);
        // The last item of the more menu is the leave entry; getChildAt with the adapter's last
        // index assumes every item is laid out.
        ScreenWait.tap(menu.getChildAt(menu.getAdapter().getItemCount() - 1));
        int mark = ScreenWait.mark();
        // Leaving goes through a confirm popup, and tv_right sends the request for family 7.
        ScreenWait.tap(ScreenWait.popup(main).findViewById(R.id.tv_right));
        assertEquals("7", ScreenWait.sent("jiating/exitJiating", mark).fields.get("jiatingId"));
        // settle() lets the reply be handled so its message appears as the latest toast.
        ScreenWait.settle();
        assertEquals("已退出", ShadowToast.getTextOfLatestToast());
    }

    /** A comment row opens the commented dynamic, a memorial-day row the memorial days, a farm row unfolds its dynamics. */
    @Test
    public void theFeedsRowsOpenWhatTheyTellOf() throws Exception {
        // Three rows: a comment whose extendData names sourceId 12, a memorial-day reminder, and a
        // farm row whose array holds two dynamics.
        TestBackend.answer("app/rest/" + FEED, "{\"code\": 0, \"data\": {\"status\": ["
                + "{\"id\": 5, \"source\": \"Jiating_addComment\", \"title\": \"李华\", \"content\": \"评论了你的动态\", \"extendData\": \"{\\\"sourceId\\\": 12}\"},"
                + "{\"id\": 6, \"source\": \"Jiating_remind\", \"title\": \"纪念日\", \"content\": \"爷爷生日\"},"
                + "{\"id\": 8, \"source\": \"fmt_fruit\", \"title\": \"家庭农场\", \"content\": \"果子成熟了\","
                + " \"array\": [{\"id\": 9, \"content\": \"浇水\"}, {\"id\": 10, \"content\": \"施肥\"}]}]}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = familyTab(main).findViewById(R.id.rv_dynamic);

        ScreenWait.tap(feed.getChildAt(0));
        Intent detail = shadowOf(main).getNextStartedActivity();
        // The comment row opens the dynamic it comments on, id 12 from extendData, not the row's
        // own id 5.
        assertEquals(FamilyDynamicDetailActivity.class.getName() + " 12", detail.getComponent().getClassName() + " " + detail.getIntExtra("id", -1));
        ScreenWait.tap(feed.getChildAt(1));
        // The reminder row opens the memorial days of family 7.
        assertEquals(FamilyMemorialDayActivity.class.getName() + " 7", started(main));

        TextView unfold = feed.getChildAt(2).findViewById(R.id.tv_hide_count);
        // The unfold label counts the farm row's array: two entries.
        assertEquals("共2条动态", unfold.getText().toString());
        ScreenWait.tap(unfold);
        View farm = feed.getChildAt(2);
        // After the tap the label switches to the collapse text, and the nested list shows both
        // array entries.
        assertEquals("收起", ((TextView) farm.findViewById(R.id.tv_hide_count)).getText().toString());
        assertEquals(2, ((RecyclerView) farm.findViewById(R.id.rv_dynamics)).getAdapter().getItemCount());
        assertTrue(farm.findViewById(R.id.rv_dynamics).isShown());
    }
}
