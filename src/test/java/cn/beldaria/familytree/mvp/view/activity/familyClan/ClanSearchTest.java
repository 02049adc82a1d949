/*
 * Tests the circle search list against set server replies. A search returns a first page with an
 * accepted circle. A load-more call then returns a second page with a pending circle. Tapping that
 * row's join area must start an activity without sending a join request. The login method runs
 * before each test and enables clicks. The list reply is set again between the two pages, so the
 * test must answer, load more and tap in that order.
 */
package cn.beldaria.familytree.mvp.view.activity.familyClan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.OwnApp;
import server.ScreenWait;
import server.TestBackend;

/** The circle search list: a circle already applied to on a later page opens instead of sending another join request. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OwnApp.class)
public class ClanSearchTest {

    /**
     * The recommended-list path answers both the search and the load-more call, so it is answered
     * again before loading more and the second page then holds the pending circle.
     */
    private static final String LIST = "app/rest/familyClan/recommendFamilyClanList";
    /**
     * The join path, given without the app/rest prefix, because it is only used to count requests
     * sent.
     */
    private static final String JOIN = "familyClan/applyJoinFamilyClan";

    @Before
    public void login() throws Exception {
        TestBackend.get();
        ScreenWait.login("u-5", 0);
        ScreenWait.enableClicks();
    }

    @Test
    public void aPendingCircleOnTheNextPageOpensInsteadOfAskingToJoinAgain() throws Exception {
        // Gives the screen's system tags call an empty list as its answer.
        TestBackend.answer("app/rest/tags/getSystemTags", "{\"code\":0,\"data\":[]}");
        // The total is 2 while the page holds one circle, so the list still has a further page to
        // load after this one.
        TestBackend.answer(LIST, "{\"status\":200,\"body\":{\"code\":0,\"message\":\"ok\",\"total\":2,"
                + "\"content\":[{\"id\":40,\"name\":\"王氏书法圈\",\"memberState\":\"accept\"}]}}");
        MoreFamilyClanActivity screen = Robolectric.buildActivity(MoreFamilyClanActivity.class).setup().get();
        ScreenWait.settle();
        ((EditText) screen.findViewById(R.id.et_search)).setText("书法");
        // The list is looked up through awaitOnMain, so the search results are reached from the
        // main thread before row 0 is read.
        RecyclerView list = ScreenWait.awaitOnMain(() -> screen.findViewById(R.id.rv_family_list));
        assertNotNull(ClanListsTest.row(list, 0));

        TestBackend.answer(LIST, "{\"status\":200,\"body\":{\"code\":0,\"message\":\"ok\",\"total\":2,"
                + "\"content\":[{\"id\":41,\"name\":\"李氏书法圈\",\"memberState\":\"pending\"}]}}");
        // Marks the request log, so the page check below looks only at requests made by the load
        // more.
        int mark = ScreenWait.mark();
        ((SmartRefreshLayout) screen.findViewById(R.id.refreshlayout)).autoLoadMore();
        // The load-more request must ask for page "1".
        assertEquals("1", ScreenWait.sent("familyClan/recommendFamilyClanList", mark).fields.get("page"));
        View pending = ClanListsTest.row(list, 1);

        // Join requests counted before the tap. An unchanged count afterwards, together with a
        // started activity, shows the pending circle was opened rather than applied to again.
        int joins = ScreenWait.count(JOIN);
        ScreenWait.tap(pending.findViewById(R.id.rl_join_fc));
        ScreenWait.settle();
        assertEquals(joins, ScreenWait.count(JOIN));
        assertNotNull(shadowOf(screen).getNextStartedActivity());
    }
}
