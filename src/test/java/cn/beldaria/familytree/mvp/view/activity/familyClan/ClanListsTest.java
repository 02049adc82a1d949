/*
 * Covers four clan screens against the test backend: the address book with sorting, search and a
 * friend request; the user's circle list; the circle search with joining; and a user-made clan's
 * home page with its banner. Each test registers JSON answers by path and takes ScreenWait.mark()
 * before an action. It then reads the request sent after that mark to check its fields, before
 * checking texts, started intents and finishing. row() and texts() are shared with the other clan
 * test classes for reading laid-out rows.
 */
package cn.beldaria.familytree.mvp.view.activity.familyClan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.view.activity.topic.SelectPubTopicTypeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import server.OwnApp;
import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** A clan's address book (members, search, friend request), the list of my circles, the circle search, a clan's home page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OwnApp.class)
public class ClanListsTest {

    private static final String MEMBERS = "familyClan/getFamilyClanMemberList";

    @Before
    public void login() throws Exception {
        // Runs before every test, so each one starts logged in as u-5 with clicks enabled.
        TestBackend.get();
        ScreenWait.login("u-5", 0);
        ScreenWait.enableClicks();
    }

    /** The row of the list at the position, once the window has laid it out. */
    static View row(RecyclerView list, int position) throws Exception {
        // The child is read on the main thread through ScreenWait. getChildAt counts laid-out
        // children, so position is an index among the rows in the window, not an adapter position.
        return ScreenWait.awaitOnMain(() -> list.getChildAt(position));
    }

    /** Every text the view and its shown children hold, joined, as the window laid them out. */
    static String texts(View view) {
        // A view that is INVISIBLE or GONE adds nothing, and its children are skipped with it.
        if (view.getVisibility() != View.VISIBLE) return "";
        // Every TextView, including subclasses such as EditText and Button, adds its text and a
        // "|"; visible texts A and B give "A|B|".
        String out = view instanceof TextView ? ((TextView) view).getText() + "|" : "";
        // Children are visited depth-first in child order, so the joined string follows the layout
        // order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out += texts(((ViewGroup) view).getChildAt(i));
        }
        return out;
    }

    private static String text(View row, int id) {
        // The cast fails if the id names a view that is not a TextView.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theAddressBookListsMembersSortsSearchesByNameAndSendsAFriendRequest() throws Exception {
        // The answer is wrapped in status and body, and total arrives as the string "2". role
        // describes the logged-in user u-5, and content holds the two other members.
        TestBackend.answer("app/rest/" + MEMBERS, "{\"status\":200,\"body\":{\"code\":0,\"message\":\"ok\",\"total\":\"2\","
                + "\"role\":{\"userId\":\"u-5\",\"username\":\"王五\"},\"content\":[{\"userId\":\"u-7\",\"username\":\"王七\"},{\"userId\":\"u-8\",\"username\":\"王八\"}]}}");
        TestBackend.answer("app/rest/Cation/addFriend", "{\"code\":0}");
        int mark = ScreenWait.mark();
        FamilyClanAddressBookActivity screen = Robolectric.buildActivity(FamilyClanAddressBookActivity.class,
                new Intent().putExtra("family_id", 30L).putExtra("circle_type", true)).setup().get();
        StandInServer.Request first = ScreenWait.sent(MEMBERS, mark);
        // The first load asks for clan 30 with the type consecrateValue at page 0.
        assertEquals("30 consecrateValue 0", first.fields.get("familyClanId") + " " + first.fields.get("type") + " " + first.fields.get("page"));
        // The title's count follows total from the answer.
        assertEquals("圈子成员(2)", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView members = screen.findViewById(R.id.rv_family_clan_member);
        // The test expects the second content entry at position 2 of the laid-out rows.
        assertEquals("王八", text(row(members, 2), R.id.tv_member_name));

        mark = ScreenWait.mark();
        // Choosing the recent sort resends the member request with type active.
        ScreenWait.tap(screen.findViewById(R.id.rb_recent));
        assertEquals("active", ScreenWait.sent(MEMBERS, mark).fields.get("type"));

        EditText search = screen.findViewById(R.id.et_search_name);
        // Whitespace-only text counts as empty. 3 is EditorInfo.IME_ACTION_SEARCH, and the search
        // is refused with a toast.
        search.setText("  ");
        search.onEditorAction(3);
        assertEquals("输入框不能为空", ShadowToast.getTextOfLatestToast());
        search.setText("王七");
        mark = ScreenWait.mark();
        search.onEditorAction(3);
        // A typed name goes out as the keyword of a new member request.
        assertEquals("王七", ScreenWait.sent(MEMBERS, mark).fields.get("keyword"));

        mark = ScreenWait.mark();
        // The friend icon at position 0 belongs to u-7, as the request below shows.
        ScreenWait.tap(row(members, 0).findViewById(R.id.iv_friend));
        View popup = ScreenWait.popup(screen);
        ((EditText) popup.findViewById(R.id.addfriend_ed)).setText("我是王五");
        ScreenWait.tap(popup.findViewById(R.id.pop_addfriend_ok_btn));
        StandInServer.Request ask = ScreenWait.sent("Cation/addFriend", mark);
        // The request joins the target user with the text typed into the popup.
        assertEquals("u-7 我是王五", ask.fields.get("otherUserId") + " " + ask.fields.get("verificationNew"));
        assertEquals("好友申请已发送,请等待对方通过", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void myCirclesAreListedWithAnAddTileAndARowOpensThatCircle() throws Exception {
        TestBackend.answer("app/rest/familyClan/myFamilyClanList", "{\"status\":200,\"body\":{\"code\":0,\"message\":\"ok\","
                + "\"total\":2,\"content\":[{\"id\":31,\"name\":\"王氏宗亲会\",\"siteId\":0},"
                + "{\"id\":32,\"name\":\"李氏书法圈\",\"siteId\":0,\"state\":\"pending\"}]}}");
        int mark = ScreenWait.mark();
        MyFamilyClanListActivity screen = Robolectric.buildActivity(MyFamilyClanListActivity.class).setup().get();
        assertEquals("u-5", ScreenWait.sent("familyClan/myFamilyClanList", mark).fields.get("userId"));
        assertEquals("我的家族圈（2）", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView clans = screen.findViewById(R.id.rv_family_list);
        // The two circles plus one extra item give an item count of 3.
        assertEquals(3, clans.getAdapter().getItemCount());
        View clan = row(clans, 0);
        assertEquals("王氏宗亲会", text(clan, R.id.tv_family_name));
        View pending = row(clans, 1).findViewById(R.id.tv_pending);
        // The pending label must be shown and have a nonzero width, not merely be VISIBLE.
        assertTrue(pending.isShown() && pending.getWidth() > 0);
        // All three items, the extra one included, span the full width of the list.
        for (int i = 0; i < 3; i++) assertEquals(clans.getWidth(), row(clans, i).getWidth());

        // a finger on the right part of the row, as a user taps it
        int[] at = new int[2];
        clan.getLocationInWindow(at);
        // x is 16 px inside the list's right edge and y is the middle of the row. For a row at (0,
        // 200) with list width 1080 and row height 160, the touch lands at (1064, 280).
        int x = at[0] + clans.getWidth() - 16, y = at[1] + clan.getHeight() / 2;
        long now = SystemClock.uptimeMillis();
        // Down and up, 50 ms apart, go through the activity's dispatchTouchEvent, so the click
        // depends on real hit-testing of the row.
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Lets the click handler run before the started intent is read.
        ScreenWait.settle();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(FamilyClanPersonalActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(31, opened.getIntExtra("family_id", -1));
        // Opening a circle also finishes the list screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void circlesAreSearchedByTheTypedKeywordAndJoinedFromTheirRow() throws Exception {
        TestBackend.answer("app/rest/tags/getSystemTags", "{\"code\":0,\"data\":[]}");
        TestBackend.answer("app/rest/familyClan/recommendFamilyClanList", "{\"status\":200,\"body\":{\"code\":0,"
                + "\"message\":\"ok\",\"total\":1,\"content\":[{\"id\":40,\"name\":\"王氏书法圈\"}]}}");
        MoreFamilyClanActivity screen = Robolectric.buildActivity(MoreFamilyClanActivity.class).setup().get();
        // Settling before the mark keeps setup's own requests from being taken for the search.
        ScreenWait.settle();
        int mark = ScreenWait.mark();
        ((EditText) screen.findViewById(R.id.et_search)).setText("书法");
        StandInServer.Request search = ScreenWait.sent("familyClan/recommendFamilyClanList", mark);
        assertEquals("fateValue 书法", search.fields.get("type") + " " + search.fields.get("keyword"));
        View found = row(screen.findViewById(R.id.rv_family_list), 0);
        assertEquals("王氏书法圈", text(found, R.id.tv_fc_name));
        // The join answer is registered only after the search, just before the tap that needs it.
        TestBackend.answer("app/rest/familyClan/applyJoinFamilyClan", "{\"status\":200,\"body\":{\"code\":0,\"message\":\"ok\","
                + "\"content\":{\"familyClanId\":40,\"state\":\"pending\"}}}");
        mark = ScreenWait.mark();
        ScreenWait.tap(found.findViewById(R.id.rl_join_fc));
        assertEquals("40", ScreenWait.sent("familyClan/applyJoinFamilyClan", mark).fields.get("familyClanId"));
    }

    /** A user-made clan's home page: its name heads the page, its topics list below the header, a member may publish; a clan without data closes it. */
    @Test
    public void aPersonalClanHomeShowsTheClanAndItsTopicsAndAMissingClanClosesIt() throws Exception {
        String detail = "familyClan/getFamilyClanNew";
        // The detail answer carries siteId -1, one topic app with a count, and an accepted member
        // role.
        TestBackend.answer("app/rest/" + detail, "{\"status\":200,\"body\":{\"code\":0,\"message\":\"ok\",\"data\":{"
                + "\"familyClan\":{\"id\":31,\"name\":\"王氏宗亲会\",\"siteId\":-1},\"appList\":[{\"code\":\"huati\","
                + "\"label\":\"话题\",\"number\":\"5\"}],\"role\":{\"id\":9,\"state\":\"accept\",\"role\":\"族人\"}}}}");
        // The page's other loads get answers too, empty where their content is not checked.
        TestBackend.answer("app/rest/familyClan/getFamilyDetail", "{\"code\":0,\"data\":{\"familyClan\":{\"id\":31}}}");
        TestBackend.answer("app/rest/familyClan/queryFamilyClanMember", "{\"code\":0,\"data\":[]}");
        TestBackend.answer("app/rest/activity/getActivityList", "{\"code\":0,\"data\":[]}");
        TestBackend.answer("app/rest/news/getFamilyClanNews", "{\"data\":[{\"id\":4,\"title\":\"王氏祠堂重修\",\"type\":\"huati\"}]}");
        int mark = ScreenWait.mark();
        FamilyClanPersonalActivity screen = Robolectric.buildActivity(FamilyClanPersonalActivity.class,
                new Intent().putExtra("family_id", 31)).setup().get();
        // The int extra 31 goes out as "31", and the title comes from the answer's clan name.
        assertEquals("31", ScreenWait.sent(detail, mark).fields.get("familyClanId"));
        assertEquals("王氏宗亲会", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());

        mark = ScreenWait.mark();
        // The topic tab loads the clan's news for clan 31.
        ScreenWait.tap(screen.findViewById(R.id.rb_topic));
        assertEquals("31", ScreenWait.sent("news/getFamilyClanNews", mark).fields.get("familyClanId"));
        View topic = row(screen.findViewById(R.id.rv_topic), 0);
        assertEquals("王氏祠堂重修", text(topic, R.id.tv_title));
        ScreenWait.tap(topic);
        // Tapping a topic starts a screen with its id 4 as a long extra.
        assertEquals(4L, shadowOf(screen).getNextStartedActivity().getLongExtra("topic_id", 0));

        // The publish button opens the topic type picker for this clan.
        ScreenWait.tap(screen.findViewById(R.id.iv_pub_new));
        Intent publish = shadowOf(screen).getNextStartedActivity();
        assertEquals(SelectPubTopicTypeActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals(31, publish.getIntExtra("family_id", -1));

        // The detail answer now has no data. A second screen for clan 32 is built, its detail
        // request is awaited, and then the screen must be finishing.
        TestBackend.answer("app/rest/" + detail, "{\"status\":200,\"body\":{\"code\":0,\"message\":\"ok\"}}");
        mark = ScreenWait.mark();
        screen = Robolectric.buildActivity(FamilyClanPersonalActivity.class, new Intent().putExtra("family_id", 32)).setup().get();
        ScreenWait.sent(detail, mark);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aPersonalClanBannerAtAnotherSiteOpensWithoutTheToken() throws Exception {
        TestBackend.answer("app/rest/familyClan/getFamilyClanNew", "{\"status\":200,\"body\":{\"code\":0,\"message\":\"ok\",\"data\":{"
                + "\"familyClan\":{\"id\":31,\"name\":\"王氏宗亲会\",\"siteId\":-1},\"role\":{\"id\":9,\"state\":\"accept\",\"role\":\"族人\"}}}}");
        TestBackend.answer("app/rest/familyClan/getFamilyDetail", "{\"code\":0,\"data\":{\"familyClan\":{\"id\":31}}}");
        TestBackend.answer("app/rest/familyClan/queryFamilyClanMember", "{\"code\":0,\"data\":[]}");
        TestBackend.answer("app/rest/activity/getActivityList", "{\"code\":0,\"data\":[]}");
        // The dictionary entry has a far-off date, an empty image and a link on another host.
        TestBackend.answer("app/rest/common/getDictByType", "{\"data\":[{\"value\":\"2099-04-05\",\"image\":\"\",\"url\":\"https://elsewhere.example/qingming\"}]}");
        int mark = ScreenWait.mark();
        FamilyClanPersonalActivity screen = Robolectric.buildActivity(FamilyClanPersonalActivity.class,
                new Intent().putExtra("family_id", 31)).setup().get();
        ScreenWait.sent("familyClan/getFamilyClanNew", mark);
        // The tap waits until the banner view has a tag, which the test uses as its sign that the
        // banner is bound.
        assertTrue(ScreenWait.waitFor(() -> screen.findViewById(R.id.iv_notice).getTag() != null));
        ScreenWait.tap(screen.findViewById(R.id.iv_notice));
        // Equality proves the started url is the dictionary link with only ?familyClanId=31
        // appended and nothing else.
        assertEquals("https://elsewhere.example/qingming?familyClanId=31", shadowOf(screen).getNextStartedActivity().getStringExtra("url"));
    }
}
