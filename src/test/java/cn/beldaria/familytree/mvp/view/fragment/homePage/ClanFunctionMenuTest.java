/*
 * Opens the clan page for clan 31 as a member whose role has id 9 and state accept, then leaves
 * the clan through the more menu and checks the request that the confirm popup sends.
 */
package cn.beldaria.familytree.mvp.view.fragment.homePage;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.view.activity.familyClan.FamilyClanPersonalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.OwnApp;
import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** The clan page's more menu (pop_big_fc_function): a member leaves the clan through it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OwnApp.class)
public class ClanFunctionMenuTest {

    @Test
    public void aMemberLeavesTheClanFromTheMoreMenu() throws Exception {
        ScreenWait.login("u-5", 0);
        String detail = "familyClan/getFamilyClanNew";
        // The role id 9 in this reply is the id the leave request must carry at the end.
        TestBackend.answer("app/rest/" + detail, "{\"status\":200,\"body\":{\"code\":0,\"message\":\"ok\",\"data\":{"
                + "\"familyClan\":{\"id\":31,\"name\":\"王氏宗亲会\",\"siteId\":-1},\"appList\":[{\"code\":\"huati\",\"label\":\"话题\",\"number\":\"5\"}],\"role\":{\"id\":9,\"state\":\"accept\",\"role\":\"族人\"}}}}");
        TestBackend.answer("app/rest/familyClan/getFamilyDetail", "{\"code\":0,\"data\":{\"familyClan\":{\"id\":31},\"role\":{\"id\":9,\"state\":\"accept\"}}}");
        TestBackend.answer("app/rest/familyClan/queryFamilyClanMember", "{\"code\":0,\"data\":[]}");
        TestBackend.answer("app/rest/activity/getActivityList", "{\"code\":0,\"data\":[]}");
        TestBackend.answer("app/rest/familyClan/processApplyJoin", "{\"code\":0}");
        // The count is taken before the screen is built, so index details + 1 is the second detail
        // request the screen sends; waiting for it means the page has loaded before the menu is
        // tapped.
        int details = ScreenWait.count("familyClan/getFamilyDetail");
        FamilyClanPersonalActivity screen = Robolectric.buildActivity(FamilyClanPersonalActivity.class,
                new Intent().putExtra("family_id", 31)).setup().get();
        ScreenWait.request("familyClan/getFamilyDetail", details + 1);

        ScreenWait.tap(screen.findViewById(R.id.iv_more));
        View menu = ScreenWait.popup(screen);
        // For a member whose state is accept, the join entry in the menu is GONE.
        assertEquals(View.GONE, menu.findViewById(R.id.tv_join).getVisibility());
        ScreenWait.tap(menu.findViewById(R.id.tv_exit));
        // The exit tap opens a confirm popup; the mark comes after that tap, so only the request
        // sent by confirming with tv_right is looked for.
        int mark = ScreenWait.mark();
        ScreenWait.tap(ScreenWait.popup(screen).findViewById(R.id.tv_right));
        StandInServer.Request leave = ScreenWait.sent("familyClan/processApplyJoin", mark);
        // Leaving sends the role id with operate "deleted", joined here as "9 deleted".
        assertEquals("9 deleted", leave.fields.get("id") + " " + leave.fields.get("operate"));
    }
}
