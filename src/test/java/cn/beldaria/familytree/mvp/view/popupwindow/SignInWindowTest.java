/*
 * Signs a member in on the family clan main page for clan 7 and follows the popup that opens to
 * the sign list. Every answer is registered with TestBackend before the page is built, so each
 * request the page makes while it sets up already has a reply. The user id and token are written
 * to SpConstant first, because the page reads them into its requests. The test then taps the
 * sign-in icon and checks the fields of the completeTask request. Last, it waits for a showing
 * SignInWindow and taps its link to the sign list.
 */
package cn.beldaria.familytree.mvp.view.popupwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.PopupWindow;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.mvp.view.activity.familyClan.FamilyClanMainPageActivity;
import cn.beldaria.familytree.ui.activity.familycicler.FamilyCiclerQfListActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** The clan page's daily sign-in: the request, the popup it opens, and the popup's way to the sign list. */
@RunWith(RobolectricTestRunner.class)
public class SignInWindowTest {

    /**
     * Set once for the class in startServer. The test asks it for the last request received on a
     * given path.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestBackend.get();
    }

    @Before
    public void clicksOn() throws Exception {
        ScreenWait.enableClicks();
    }

    @Test
    public void aMemberSignsInAndThePopupLeadsToTheSignList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SpConstant.getInstance(app).setUserId("u1");
        SpConstant.getInstance(app).setAccessToken("token-1");
        Constants.userName = "token-1";
        // The paths are registered in full with the app/rest prefix, but lastRequest is later
        // asked with only their tails, such as familyClan/completeTask.
        TestBackend.answer("app/rest/familyClan/getFamilyClanNew", "{\"code\": 0, \"data\": {\"dailyBless\": 0,"
                + " \"familyClan\": {\"name\": \"李氏宗亲会\", \"statesView\": true, \"themeNumber\": 3},"
                + " \"role\": {\"state\": \"accept\", \"permission\": \"\"}, \"appList\": []}}");
        TestBackend.answer("app/rest/familyClan/getCountInfo", "{\"code\": 0, \"data\": {\"total\": 0}}");
        TestBackend.answer("app/rest/familyClan/completeTask", "{\"code\": 0, \"data\": {}}");

        // The family_id extra is the int 7. It comes back as the string "7" in the completeTask
        // fields and as the long 7 in the sign-list intent.
        FamilyClanMainPageActivity page = Robolectric.buildActivity(FamilyClanMainPageActivity.class,
                new Intent(app, FamilyClanMainPageActivity.class).putExtra("family_id", 7)).setup().get();
        // Waits until the page has asked for clan news before tapping, so its start-up loading has
        // run. The lambda returns null rather than false while no such request exists, which keeps
        // awaitOnMain waiting.
        ScreenWait.awaitOnMain(() -> server.lastRequest("news/getFamilyClanNews") != null ? true : null);
        ScreenWait.tap(page.findViewById(R.id.iv_sign_in));
        StandInServer.Request sent = ScreenWait.awaitOnMain(() -> server.lastRequest("familyClan/completeTask"));
        // The userId field is the id stored in SpConstant above, so the request is tied to the
        // signed-in member.
        assertEquals("u1", sent.fields.get("userId"));
        assertEquals("7", sent.fields.get("familyClanId"));

        // Only a SignInWindow that is showing is accepted. The latest popup could be another type,
        // or it could be the sign-in window before it is shown.
        PopupWindow pop = ScreenWait.awaitOnMain(() -> {
            PopupWindow latest = shadowOf(app).getLatestPopupWindow();
            return latest instanceof SignInWindow && latest.isShowing() ? latest : null;
        });
        ScreenWait.tap(pop.getContentView().findViewById(R.id.iv_go_to_sign_list));
        // Tapping the link must close the popup as well as start the next screen.
        assertFalse(pop.isShowing());
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(FamilyCiclerQfListActivity.class.getName(), next.getComponent().getClassName());
        // The id extra is read back as a long. The default -1 would show that the extra was
        // missing or stored under another type.
        assertEquals(7L, next.getLongExtra("id", -1));
    }
}
