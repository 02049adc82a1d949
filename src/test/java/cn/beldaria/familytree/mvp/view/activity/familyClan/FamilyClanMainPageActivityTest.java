/*
 * Opens a clan's main page with set replies for the clan, its counts and a join call, then taps
 * the join card. The openClanAndJoin helper does both steps for each test and takes only the join
 * reply. On the way it checks that the page asked for clan 31 and shows its name and counts. The
 * tests then check how the page reacts to an accepted join and to a refused one. The accepted case
 * goes on to the QR code screen, built from the intent the page started.
 */
package cn.beldaria.familytree.mvp.view.activity.familyClan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.beldaria.familytree.R;

import java.net.URLDecoder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.OwnApp;
import server.ScreenWait;
import server.TestBackend;

/** A clan's main page: the server's clan heads the page, and a visitor joins from its join card. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OwnApp.class)
public class FamilyClanMainPageActivityTest {

    @Before
    public void login() throws Exception {
        TestBackend.get();
        ScreenWait.login("u-9", 0);
    }

    /**
     * The role is unJoin, so the join card is shown and can be tapped. All three replies are set
     * before the page is built.
     */
    private static FamilyClanMainPageActivity openClanAndJoin(String joinAnswer) throws Exception {
        TestBackend.answer("app/rest/familyClan/getFamilyClanNew", "{\"data\": {"
                + "\"familyClan\": {\"id\": 31, \"name\": \"李氏宗亲会\", \"familyName\": \"李\", \"memberNumber\": 88, \"views\": 1200, \"siteId\": 0},"
                + "\"role\": {\"id\": 0, \"permission\": \"\", \"state\": \"unJoin\"}, \"appList\": [], \"dailyBless\": 0}}");
        // Zero counts for the page's count request.
        TestBackend.answer("app/rest/familyClan/getCountInfo", "{\"data\": {\"total\": 0, \"noticeCount\": 0}}");
        TestBackend.answer("app/rest/familyClan/applyJoinFamilyClan", joinAnswer);
        int mark = ScreenWait.mark();
        FamilyClanMainPageActivity activity = Robolectric.buildActivity(FamilyClanMainPageActivity.class,
                new Intent().putExtra("family_id", 31)).setup().get();
        assertEquals("31", ScreenWait.sent("familyClan/getFamilyClanNew", mark).fields.get("familyClanId"));
        // This page labels members 族亲, where the detail screen uses 成员.
        assertEquals("李氏宗亲会|88族亲 · 1200访问", ((TextView) activity.findViewById(R.id.tv_fc_name)).getText() + "|"
                + ((TextView) activity.findViewById(R.id.tv_user_and_topic_count)).getText());

        // Marked again, so the join lookup skips requests made while opening the page.
        mark = ScreenWait.mark();
        ScreenWait.tap(activity.findViewById(R.id.cv_join_fc));
        assertEquals("31", ScreenWait.sent("familyClan/applyJoinFamilyClan", mark).fields.get("familyClanId"));
        return activity;
    }

    @Test
    public void anAcceptedJoinTurnsTheJoinCardIntoThePublishCardAndTheMoreMenuOpensTheClansQrCode() throws Exception {
        FamilyClanMainPageActivity activity = openClanAndJoin(
                "{\"body\": {\"code\": 0, \"message\": \"ok\", \"content\": {\"familyClanId\": 31, \"state\": \"accept\"}}}");
        // An accepted join hides the join card and shows the publish card.
        assertEquals(View.GONE, activity.findViewById(R.id.cv_join_fc).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cv_pub_new).getVisibility());

        // A member opens the clan's QR code from the more menu.
        ScreenWait.tap(activity.findViewById(R.id.iv_more_fun));
        ScreenWait.tap(ScreenWait.popup(activity).findViewById(R.id.pop_fc_manager_qrcode_tv));
        Intent qr = shadowOf(activity).getNextStartedActivity();
        assertEquals(FamilyClanQrCodeActivity.class.getName(), qr.getComponent().getClassName());
        // The QR reply is set before the QR screen is built from the intent the page started.
        TestBackend.answer("app/rest/appWx/getQrCode", "{\"data\": \"https://img.example/qr.png\"}");
        int mark = ScreenWait.mark();
        FamilyClanQrCodeActivity code = Robolectric.buildActivity(FamilyClanQrCodeActivity.class, qr).setup().get();
        // The scene field is URL-encoded; decoded, it must start with the clan id as fid=31
        // followed by an in= part.
        assertTrue(URLDecoder.decode(ScreenWait.sent("appWx/getQrCode", mark).fields.get("scene"), "UTF-8").startsWith("fid=31&in="));
        // The title is the clan's name followed by 二维码.
        assertEquals("李氏宗亲会二维码", ((TextView) code.findViewById(R.id.toolbar_name)).getText().toString());
        ScreenWait.tap(code.findViewById(R.id.toolbar_back_view));
        assertTrue(code.isFinishing());
    }

    @Test
    public void aRefusedJoinKeepsTheJoinCardAndShowsTheMessage() throws Exception {
        // An error code with no body: the card stays visible and the server's message is shown as
        // a toast.
        FamilyClanMainPageActivity activity = openClanAndJoin("{\"code\": 9, \"message\": \"该圈子不允许加入\"}");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cv_join_fc).getVisibility());
        assertEquals("该圈子不允许加入", ShadowToast.getTextOfLatestToast());
    }
}
