/*
 * Drives the circles screen (FamilyClanActivity) against canned backend answers, then checks
 * either which screen a tap starts or the fields of the request it sends. The @Before method logs
 * in and registers one JSON reply per REST path, under the "app/rest/" prefix. Later lookups of
 * sent requests use the bare path. The first test covers the header links and the ranking and feed
 * tabs. The second replaces the tag check with haveTags 0, so the interest and recommendation
 * popups appear and the join requests can be counted.
 */
package cn.beldaria.familytree.mvp.view.fragment.homePage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.view.activity.familyClan.CreateFamilyClanActivity;
import cn.beldaria.familytree.mvp.view.activity.familyClan.FamilyClanActivity;
import cn.beldaria.familytree.mvp.view.activity.familyClan.MoreFamilyClanActivity;
import cn.beldaria.familytree.mvp.view.activity.familyClan.MyFamilyClanListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.OwnApp;
import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** The circles page (FamilyClanActivity, which hosts CircleFragment): its feed and ranking tabs, its links and a new user's first circles. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OwnApp.class)
public class CirclesPageTest {

    /**
     * These three paths are constants because the tests look up sent requests by them as well as
     * registering their answers; only the registration adds the "app/rest/" prefix.
     */
    private static final String FEED = "familyClan/getStatesByType";
    private static final String RANK = "familyName/getRankFamilyClanList";
    private static final String JOIN = "familyClan/applyJoinFamilyClan";

    @Before
    public void login() throws Exception {
        TestBackend.get();
        ScreenWait.login("u-1", 0);
        // The feed and ranking replies carry a bare top-level data list, while the replies below
        // are wrapped in status and body; each path is given its own shape.
        TestBackend.answer("app/rest/" + FEED, "{\"data\":[{\"id\":1,\"title\":\"清明祭祖\",\"type\":\"huati\"}]}");
        TestBackend.answer("app/rest/" + RANK, "{\"data\":[{\"id\":40,\"name\":\"李氏书法圈\",\"memberState\":\"unJoin\"}]}");
        TestBackend.answer("app/rest/familyClan/myFamilyClanList", "{\"status\":200,\"body\":{\"code\":0,\"message\":\"ok\",\"total\":1,\"content\":[{\"id\":31,\"name\":\"王氏宗亲会\"}]}}");
        // A haveTags of 1 keeps the first test free of the interest popup; the second test
        // re-registers this path with 0 before building the screen.
        TestBackend.answer("app/rest/tags/judgeUserHaveTags", "{\"status\":200,\"body\":{\"code\":0,\"message\":\"ok\",\"haveTags\":1}}");
        // The join reply only has to succeed; the second test reads the join requests, not this
        // reply.
        TestBackend.answer("app/rest/" + JOIN, "{\"status\":200,\"body\":{\"code\":0,\"message\":\"ok\",\"content\":{\"state\":\"pending\"}}}");
    }

    private static Activity circles() throws Exception {
        // setup() takes the activity through create, start and resume, and settle() runs before
        // returning so the first loads are handled before any tap.
        Activity screen = Robolectric.buildActivity(FamilyClanActivity.class).setup().get();
        ScreenWait.settle();
        return screen;
    }

    private static String started(Activity screen) {
        // getNextStartedActivity removes the intent it returns, so repeated calls walk through
        // started screens in order; if a tap started nothing, getComponent is called on null and
        // throws a NullPointerException.
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    /** The feed tabs scroll away with the page; once it is swiped up they stay in the title bar. */
    @Test
    public void theRankingAndFeedTabsReloadTheirListsAndTheLinksOpenTheirScreens() throws Exception {
        Activity screen = circles();
        // Each tap is checked at once, because started intents are consumed one at a time; "more"
        // and the search icon both lead to MoreFamilyClanActivity.
        ScreenWait.tap(screen.findViewById(R.id.tv_recommend_more));
        assertEquals(MoreFamilyClanActivity.class.getName(), started(screen));
        ScreenWait.tap(screen.findViewById(R.id.iv_create));
        assertEquals(CreateFamilyClanActivity.class.getName(), started(screen));
        ScreenWait.tap(screen.findViewById(R.id.iv_search));
        assertEquals(MoreFamilyClanActivity.class.getName(), started(screen));
        ScreenWait.tap(screen.findViewById(R.id.rl_title));
        assertEquals(MyFamilyClanListActivity.class.getName(), started(screen));

        // The mark is taken just before the tap and passed to sent, so the ranking request found
        // is the one this tap caused.
        int mark = ScreenWait.mark();
        ScreenWait.tap(screen.findViewById(R.id.rb_official));
        // Tapping the official tab asks the ranking again with type "1".
        assertEquals("1", ScreenWait.sent(RANK, mark).fields.get("type"));

        ((AppBarLayout) screen.findViewById(R.id.appbar)).setExpanded(false, false);
        // setExpanded(false, false) collapses the app bar without animation; awaitOnMain repeats
        // the lambda until it returns non-null, which happens only once rb_hot_top reports
        // isShown.
        View hotTab = ScreenWait.awaitOnMain(() -> screen.findViewById(R.id.rb_hot_top).isShown() ? screen.findViewById(R.id.rb_hot_top) : null);
        mark = ScreenWait.mark();
        ScreenWait.tap(hotTab);
        StandInServer.Request hot = ScreenWait.sent(FEED, mark);
        // The hot tab asks for the first feed page, so type "hot" and page "0" join to "hot 0".
        assertEquals("hot 0", hot.fields.get("type") + " " + hot.fields.get("page"));
    }

    /** A user without interests picks one, then joins the circles the recommendation preselects and the one they add. */
    @Test
    public void aNewUserPicksInterestsThenJoinsTheRecommendedCircles() throws Exception {
        // Replacing the @Before answer with haveTags 0 is what makes the interest popup open once
        // the screen starts.
        TestBackend.answer("app/rest/tags/judgeUserHaveTags", "{\"status\":200,\"body\":{\"code\":0,\"message\":\"ok\",\"haveTags\":0}}");
        // Two tags on the first page and none on the second; child 1 of the tag list is therefore
        // the tag with id t2.
        TestBackend.answer("app/rest/tags/getSystemTags", "{\"status\":200,\"body\":{\"code\":0,\"message\":\"ok\","
                + "\"onePageContent\":[{\"id\":\"t1\",\"name\":\"书法\"},{\"id\":\"t2\",\"name\":\"诗词\"}],\"twoPageContent\":[]}}");
        TestBackend.answer("app/rest/tags/submitTags", "{\"code\":0}");
        // Circle 41 comes with a tag name and circle 42 with an empty one; the joins are expected
        // in the order 41 then 42.
        TestBackend.answer("app/rest/familyClan/recommendFamilyClanList", "{\"status\":200,\"body\":{\"code\":0,\"message\":\"ok\","
                + "\"content\":[{\"id\":41,\"name\":\"李氏宗亲会\",\"tagName\":\"本姓\"},{\"id\":42,\"name\":\"诗词社\",\"tagName\":\"\"}]}}");
        Activity screen = circles();
        View interests = ScreenWait.popup(screen);
        RecyclerView tags = interests.findViewById(R.id.rv_main_interest);
        // Only the check box in child 1 is tapped, so the submitted ids field holds just "t2".
        ScreenWait.tap(ScreenWait.awaitOnMain(() -> tags.getChildAt(1)).findViewById(R.id.cb_text));
        int mark = ScreenWait.mark();
        ScreenWait.tap(interests.findViewById(R.id.tv_start));
        assertEquals("t2", ScreenWait.sent("tags/submitTags", mark).fields.get("ids"));

        // Both popups contain a tv_start, so the lambda only accepts a popup that also holds
        // rv_recommend; this skips the interest popup until the recommendation popup has replaced
        // it.
        View recommended = ScreenWait.awaitOnMain(() -> {
            View popup = ScreenWait.popup(screen);
            return popup.findViewById(R.id.rv_recommend) != null && popup.findViewById(R.id.tv_start) != null ? popup : null;
        });
        RecyclerView clans = recommended.findViewById(R.id.rv_recommend);
        ScreenWait.tap(ScreenWait.awaitOnMain(() -> clans.getChildAt(1)));
        // The join count is taken before the final tap, so request(JOIN, joins) and request(JOIN,
        // joins + 1) are the two joins it sends; with a count of 0 they are requests 0 and 1, for
        // circles 41 and 42.
        int joins = ScreenWait.count(JOIN);
        ScreenWait.tap(recommended.findViewById(R.id.tv_start));
        // waitFor holds until both join requests have arrived, since they are read by index right
        // after.
        ScreenWait.waitFor(() -> ScreenWait.count(JOIN) >= joins + 2);
        assertEquals("41", ScreenWait.request(JOIN, joins).fields.get("familyClanId"));
        assertEquals("42", ScreenWait.request(JOIN, joins + 1).fields.get("familyClanId"));
    }
}
