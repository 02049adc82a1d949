/*
 * Drives MainActivity's family-circle tab against the test backend, with canned answers set up
 * before each test for every endpoint the tab reaches. With a stored real name the tab opens on
 * the circle home; with an empty real name it opens on a real-name form, whose submit leads to the
 * recommended clans and then to the circle home. A second radio button switches to the contacts
 * page, whose filters, sift screen and load-more each send a people request. Tests count the
 * requests to a path before acting and then read the request at that index, so each check sees
 * only what the action sent. The helpers wait for each screen state on the main thread before
 * reading any view.
 */
package cn.beldaria.familytree.mvp.view.fragment.homePage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.mvp.view.activity.familyClan.CreateFamilyClanActivity;
import cn.beldaria.familytree.mvp.view.activity.familyClan.MoreFamilyClanActivity;
import cn.beldaria.familytree.mvp.view.activity.homePage.MainActivity;
import cn.beldaria.familytree.mvp.view.activity.userInfo.ModifyUserFamilyInfoActivity;
import cn.beldaria.familytree.mvp.view.adapter.friend.ContactsAdapter;
import cn.beldaria.familytree.mvp.view.fragment.contact.ContactNewFragment;
import cn.beldaria.familytree.mvp.view.fragment.familyClan.FamilyClanNewFragment;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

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

/** The main screen's family-circle tab: its circle page (real-name form, recommended clans, circle home) and its contacts page. */
@RunWith(RobolectricTestRunner.class)
public class CircleAndContactTabsTest {

    /**
     * Request paths are named once because tests both answer them and count and read the requests
     * sent to them.
     */
    private static final String JOIN = "familyClan/applyJoinFamilyClan";
    private static final String PEOPLE = "personalCenter/getRelationByType";
    private static final String TOPICS = "familyClan/getStatesByType";

    /**
     * Settings store shared by the setup and the tests; a test that needs the form blanks the real
     * name before it builds the screen.
     */
    private SpConstant sp;

    @Before
    public void loggedInUserAndServerData() throws Exception {
        ScreenWait.login("u-42", 0);
        sp = SpConstant.getInstance(RuntimeEnvironment.getApplication());
        sp.setHasRemindChangeTextSize(true);
        // A stored real name makes the circle tab open on the circle home.
        sp.setRealName("李明");
        // The empty origin address is what the same-village test relies on.
        sp.setOriginAddress("");
        // Each pair is a path under "app/rest/" and the JSON answered for it; tests that need
        // other data answer the same path again later. The recommended list holds four clans,
        // which the change test pages through.
        String[][] answers = {
            {"login/getUserinfo", "{\"data\": {\"userName\": \"李明\", \"personalCompletion\": 60}}"},
            {"family/app/menuListv2", "{\"data\": []}"},
            {"personalCenter/sysIllegalKeyword", "{\"data\": []}"},
            {"login/updData", "{\"data\": {\"userName\": \"李明\"}}"},
            {JOIN, "{\"code\": 0}"},
            {"familyClan/getFamilyClanHome", "{\"body\": {\"code\": 0, \"message\": \"ok\", \"familyClanCount\": 3, \"familyClanStatesCount\": 8,"
                    + " \"searchRemind\": \"找到你的宗亲\", \"searchPlacehold\": \"搜索圈子\"}}"},
            {"familyClan/myFamilyClanList", "{\"body\": {\"code\": 0, \"message\": \"ok\", \"total\": 1, \"content\": [{\"id\": 1, \"name\": \"我的李氏圈\"}]}}"},
            {"familyClan/recommendFamilyClanList", "{\"body\": {\"code\": 0, \"message\": \"ok\", \"content\": [{\"id\": 5, \"name\": \"李氏宗亲会\"},"
                    + " {\"id\": 6, \"name\": \"东城李氏\"}, {\"id\": 7, \"name\": \"陇西李氏\"}, {\"id\": 8, \"name\": \"赵郡李氏\"}]}}"},
            {PEOPLE, "{\"data\": [{\"id\": \"u-7\", \"name\": \"李华\"}]}"},
            {TOPICS, "{\"data\": [{\"id\": 3, \"title\": \"清明祭祖\"}]}"},
            {"Cation/getFriendsHome", "{\"data\": {\"friendCount\": 12, \"friendApplyCount\": 4, \"messagePeopleCount\": 2}}"}};
        for (String[] answer : answers) TestBackend.answer("app/rest/" + answer[0], answer[1]);
    }

    /**
     * Builds the main screen, lets its startup work settle, and then taps the circle radio button.
     */
    private static MainActivity circleTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ScreenWait.settle();
        ScreenWait.tap(main.findViewById(R.id.rb_circle));
        return main;
    }

    /**
     * Returns the first attached fragment of the type that is visible, or null, so it also serves
     * as a waitFor condition for page switches.
     */
    private static <T extends Fragment> T shown(MainActivity main, Class<T> type) {
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(page) && page.isVisible()) return type.cast(page);
        }
        return null;
    }

    /** The texts a view shows, as its window laid it out (after the window's pending layout pass). */
    private static String rows(View page, int list) throws Exception {
        // Reads the texts on the main thread once the layout pass has run.
        return ScreenWait.awaitOnMain(() -> shownTexts(page.findViewById(list)));
    }

    private static String shownTexts(View view) {
        // A view that is not VISIBLE is dropped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return "";
        // Each TextView adds its text followed by "|", so a check on "李氏宗亲会|" needs a text that
        // ends with that name.
        String out = view instanceof TextView ? ((TextView) view).getText() + "|" : "";
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out += shownTexts(((ViewGroup) view).getChildAt(i));
        }
        return out;
    }

    /** The list's row at the position, once the user has scrolled the list to it. */
    private static View row(RecyclerView list, int position) throws Exception {
        // Scrolling first makes the list bind the row; findViewHolderForAdapterPosition gives null
        // until that row is laid out.
        list.scrollToPosition(position);
        return ScreenWait.awaitOnMain(() -> {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
            return row == null ? null : row.itemView;
        });
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** A user without a real name fills the form (the area picker's answers given as it gives them) and gets the recommended clans. */
    private MainActivity recommendedClans() throws Exception {
        // An empty real name makes the circle tab show the completion form.
        sp.setRealName("");
        MainActivity main = circleTab();
        FamilyClanCompleteInfoFragment form = shown(main, FamilyClanCompleteInfoFragment.class);
        View page = form.getView();
        ScreenWait.tap(page.findViewById(R.id.iv_select_address));
        // Tapping the icon opens the area picker; its pick is then delivered the way the picker
        // delivers it, by calling onCitySelected with the area code, the area name and the tag of
        // the field being filled.
        form.onCitySelected("110101", "北京 东城区", "now_address");
        ScreenWait.tap(page.findViewById(R.id.iv_select_origin_address));
        form.onCitySelected("110102", "北京 西城区", "origin_address");
        ((EditText) page.findViewById(R.id.et_name)).setText("李明");
        // Submitting the form leads to the recommended clans page; the settle afterwards lets that
        // page's list load.
        ScreenWait.tap(page.findViewById(R.id.tv_create));
        ScreenWait.waitFor(() -> shown(main, FamilyClanRecommendFragment.class) != null);
        ScreenWait.settle();
        return main;
    }

    private static void pickRecommended(MainActivity main, int row) throws Exception {
        View page = shown(main, FamilyClanRecommendFragment.class).getView();
        // Scrolls to the row, ticks its checkbox, and then presses join.
        ScreenWait.tap(row(page.findViewById(R.id.rv_recommend), row).findViewById(R.id.cb));
        ScreenWait.tap(page.findViewById(R.id.tv_join));
    }

    @Test
    public void theClansPickedFromTheRecommendationsAreJoinedThenTheCircleHomeShows() throws Exception {
        MainActivity main = recommendedClans();
        int joins = ScreenWait.count(JOIN);
        ScreenWait.tap(shown(main, FamilyClanRecommendFragment.class).getView().findViewById(R.id.tv_join));
        // Pressing join with nothing ticked must leave the join count unchanged.
        assertEquals("nothing picked, nothing sent", joins, ScreenWait.count(JOIN));

        pickRecommended(main, 1);

        // Row 1 is the second recommended clan, id 6 (东城李氏), and it is sent as "6," with a
        // trailing comma.
        assertEquals("6,", ScreenWait.request(JOIN, joins).fields.get("familyClanIds"));
        // A successful join replaces the recommendations with the circle home.
        assertTrue(ScreenWait.waitFor(() -> shown(main, FamilyClanNewFragment.class) != null));
    }

    @Test
    public void aRefusedJoinIsToldAndTheRecommendationsStay() throws Exception {
        // This answer, code 1 with a message, replaces the successful join answer from the setup
        // before the screen is built.
        TestBackend.answer("app/rest/" + JOIN, "{\"code\": 1, \"message\": \"已申请过该圈子\"}");
        MainActivity main = recommendedClans();
        int joins = ScreenWait.count(JOIN);
        pickRecommended(main, 0);
        ScreenWait.request(JOIN, joins);

        assertEquals("已申请过该圈子", ShadowToast.getTextOfLatestToast());
        // After the refusal, the server's message is shown as a toast and the recommendations page
        // stays visible.
        assertTrue(shown(main, FamilyClanRecommendFragment.class) != null);
    }

    /** The circle home once its recommended clans (the last of its answers) are in. */
    private static View circleHome(MainActivity main) throws Exception {
        View home = shown(main, FamilyClanNewFragment.class).getView();
        RecyclerView clans = home.findViewById(R.id.rv_family_clan);
        // Waits for the recommended clans, the last of the home's answers, and then settles so the
        // other lists are filled too.
        ScreenWait.waitFor(() -> clans.getAdapter().getItemCount() > 0);
        ScreenWait.settle();
        return home;
    }

    @Test
    public void theCircleHomeShowsCountsClansContactsAndTopicsByTab() throws Exception {
        MainActivity main = circleTab();
        View view = circleHome(main);
        // 3 and 8 come from familyClanCount and familyClanStatesCount.
        assertEquals("3 8", text(view, R.id.tv_my_family_clan_count) + " " + text(view, R.id.tv_mine_topic_count));
        String texts = rows(view, R.id.rv_family_clan_mine) + rows(view, R.id.rv_family_clan)
                + rows(view, R.id.rv_users) + rows(view, R.id.rv_topic);
        // Checks one text from each list: my clans, the recommended clans (the first two of four),
        // people and topics.
        for (String shown : new String[]{"我的李氏圈", "李氏宗亲会|", "东城李氏", "李华", "清明祭祖"}) {
            assertTrue(shown + " in " + texts, texts.contains(shown));
        }
        View host = shown(main, HomePageFamilyClanFragment.class).getView();
        // searchRemind and searchPlacehold from the home answer appear on the hosting fragment,
        // not on the home itself.
        assertEquals("找到你的宗亲 搜索圈子", ((TextView) host.findViewById(R.id.tv_desc)).getText() + " "
                + ((TextView) host.findViewById(R.id.tv_search_hint)).getText());

        int topics = ScreenWait.count(TOPICS);
        ScreenWait.tap(view.findViewById(R.id.rb_hot));
        ((SmartRefreshLayout) view.findViewById(R.id.refreshLayout)).autoLoadMore();
        // The hot tab sends one topics request (index topics) and the load-more sends a second
        // (index topics+1), which must ask for type hot, page 1.
        StandInServer.Request page = ScreenWait.request(TOPICS, topics + 1);
        assertEquals("hot 1", page.fields.get("type") + " " + page.fields.get("page"));
        // The page-0 answer and the page-1 answer each give one topic, so two rows.
        assertEquals(2, ((RecyclerView) view.findViewById(R.id.rv_topic)).getAdapter().getItemCount());
    }

    @Test
    public void changeShowsTheNextTwoRecommendedClans() throws Exception {
        View home = circleHome(circleTab());

        // Change swaps the two recommended clans on show for the next two, the third and fourth of
        // the four.
        ScreenWait.tap(home.findViewById(R.id.tv_change_family_clan));

        String texts = rows(home, R.id.rv_family_clan);
        assertTrue(texts, texts.contains("陇西李氏") && texts.contains("赵郡李氏") && !texts.contains("李氏宗亲会"));
    }

    private static View contactsPage(MainActivity main) throws Exception {
        // Switches to contacts on the host fragment; the friends-home request shows that the
        // contacts page has begun loading.
        ScreenWait.tap(shown(main, ContactAndCircleFragment.class).getView().findViewById(R.id.rb_contact));
        ScreenWait.waitFor(() -> ScreenWait.count("Cation/getFriendsHome") > 0);
        ScreenWait.settle();
        return shown(main, ContactNewFragment.class).getView();
    }

    @Test
    public void theContactsPageShowsCompletionCountsAndPeopleByFilterSiftAndPage() throws Exception {
        MainActivity main = circleTab();
        View page = contactsPage(main);

        String texts = ScreenWait.awaitOnMain(() -> shownTexts(page));
        // "|2|消息|4|人脉请求|12|我的人脉|" pairs messagePeopleCount 2, friendApplyCount 4 and friendCount
        // 12 with their labels in layout order; 60 comes from personalCompletion.
        assertTrue(texts, texts.contains("|2|消息|4|人脉请求|12|我的人脉|") && texts.contains("当前60%完成度") && rows(page, R.id.rv_users).contains("李华"));

        int people = ScreenWait.count(PEOPLE);
        // The same-city filter sends its own people request at index people, so the sift request
        // is at people+1.
        ScreenWait.tap(page.findViewById(R.id.rb_same_city));
        ScreenWait.tap(page.findViewById(R.id.tv_sift));
        Intent sift = shadowOf(main).getNextStartedActivityForResult().intent;
        // Feeds back the sift screen's result with sex 女 and ages 30 to 50.
        shadowOf(main).receiveResult(sift, Activity.RESULT_OK, new Intent().putExtra("sex", "女").putExtra("fromAge", 30).putExtra("endAge", 50));
        StandInServer.Request sent = ScreenWait.request(PEOPLE, people + 1);
        // The sift request keeps the same-city type, workCityMen, and adds the sift values.
        assertEquals("workCityMen 女 30-50", sent.fields.get("type") + " " + sent.fields.get("sex") + " "
                + sent.fields.get("startAge") + "-" + sent.fields.get("endAge"));

        ((SmartRefreshLayout) page.findViewById(R.id.refreshLayout)).autoLoadMore();
        // Load more asks for page 1 and appends its single person to the first page, giving two
        // rows.
        assertEquals("1", ScreenWait.request(PEOPLE, people + 2).fields.get("page"));
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.rv_users)).getAdapter().getItemCount());
    }

    @Test
    public void aContactRequestSentFromTheContactsPageMarksThatPersonPending() throws Exception {
        MainActivity main = circleTab();
        View page = contactsPage(main);
        ScreenWait.tap(row(page.findViewById(R.id.rv_users), 0).findViewById(R.id.tv_add_friend));
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        // Add-friend opens a screen for a result, carrying the row's user id u-7.
        assertEquals("u-7", request.getStringExtra("user_id"));

        shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent());
        // An OK result marks that row's item as "pending".
        assertEquals("pending", ((ContactsAdapter) ((RecyclerView) page.findViewById(R.id.rv_users)).getAdapter()).getItem2(0).getState());
    }

    @Test
    public void noFellowVillagersWithoutAnOriginAddressLeadsToTheFamilyInfoEditor() throws Exception {
        // An empty people answer combined with the empty origin address from the setup yields the
        // no-data text below.
        TestBackend.answer("app/rest/" + PEOPLE, "{\"data\": []}");
        MainActivity main = circleTab();
        View page = contactsPage(main);
        ScreenWait.tap(page.findViewById(R.id.rb_same_village));

        assertEquals("您未填写祖籍地址，暂未匹配到同乡人脉，请马上完善！", ((TextView) page.findViewById(R.id.tv_no_data)).getText().toString());
        ScreenWait.tap(page.findViewById(R.id.tv_invite_contact));
        // The invite button then opens the family info editor.
        assertEquals(ModifyUserFamilyInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theCircleTabsSearchBarAndCreateButtonOpenTheirPages() throws Exception {
        MainActivity main = circleTab();
        View host = shown(main, HomePageFamilyClanFragment.class).getView();
        // The search bar opens the more-clans page, and the create icon opens the create-clan
        // page.
        ScreenWait.tap(host.findViewById(R.id.rl_search));
        assertEquals(MoreFamilyClanActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        ScreenWait.tap(host.findViewById(R.id.iv_create_family));
        assertEquals(CreateFamilyClanActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFormsMoreInfoTakesARankAndSkippingTheRecommendationsLeadsToTheCircleHome() throws Exception {
        sp.setRealName("");
        MainActivity main = circleTab();
        View form = shown(main, FamilyClanCompleteInfoFragment.class).getView();
        // More info reveals the rank picker; item 2 in the popup is the third rank, "老三".
        ScreenWait.tap(form.findViewById(R.id.tv_more_info));
        ScreenWait.tap(form.findViewById(R.id.iv_select_rank));
        ScreenWait.tap(((RecyclerView) ScreenWait.popup(main).findViewById(R.id.lv_items)).getChildAt(2));
        assertEquals("老三", text(form, R.id.tv_rank));

        // Builds a second main screen while the real name is still empty, so it goes through the
        // form to the recommendations again.
        main = recommendedClans();
        int joins = ScreenWait.count(JOIN);
        ScreenWait.tap(shown(main, FamilyClanRecommendFragment.class).getView().findViewById(R.id.tv_jump));
        // Copied into a final local because main is reassigned and the lambda needs an effectively
        // final variable.
        MainActivity home = main;
        assertTrue(ScreenWait.waitFor(() -> shown(home, FamilyClanNewFragment.class) != null));
        // Skipping the recommendations must send no join request.
        assertEquals("skipping joins nothing", joins, ScreenWait.count(JOIN));
    }
}
