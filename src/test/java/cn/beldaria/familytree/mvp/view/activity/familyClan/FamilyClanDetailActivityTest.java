/*
 * Opens the clan detail screen with a set detail reply and checks what it shows and what its
 * buttons do for two roles, plus a refused load. The open helper builds the reply from an id and a
 * role, starts the screen with that family_id, and checks the detail request asked for the same
 * clan. Each test can therefore differ only in the role it passes. A visitor with state unJoin and
 * no permission sees the join card and no manage icon. A member with familyclan_update opens the
 * manage screen. An error reply ends in a toast of the server's message.
 */
package cn.beldaria.familytree.mvp.view.activity.familyClan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.view.activity.topic.TopicDetailActivity;
import cn.beldaria.familytree.ui.activity.familycicler.FamilyCiclerManagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.OwnApp;
import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** A clan's detail page shows what the server holds for the clan; a visitor applies from its join card, a manager opens the manage screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OwnApp.class)
public class FamilyClanDetailActivityTest {

    private static final String DETAIL = "familyClan/getFamilyDetail";

    @Before
    public void login() throws Exception {
        TestBackend.get();
        ScreenWait.login("u-6", 0);
    }

    /**
     * Reads a TextView's text as a String, so several views can be joined into one assertion.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The role is put into the reply as raw JSON. The single app entry has id 5 and appId 8, and
     * supplies the culture title and text shown on the page.
     */
    private static FamilyClanDetailActivity open(int familyId, String role) throws Exception {
        TestBackend.answer("app/rest/" + DETAIL, "{\"data\": {"
                + "\"familyClan\": {\"id\": " + familyId + ", \"name\": \"书法同好圈\", \"siteId\": -1, \"memberNumber\": 12, \"views\": 340},"
                + "\"role\": " + role + ","
                + "\"appList\": [{\"id\": 5, \"appId\": 8, \"code\": \"jiazuyuanzuxun\", \"name\": \"祖训\", \"description\": \"耕读传家\"}]}}");
        int mark = ScreenWait.mark();
        FamilyClanDetailActivity activity = Robolectric.buildActivity(FamilyClanDetailActivity.class,
                new Intent().putExtra("family_id", familyId)).setup().get();
        // The detail request must name the clan from the intent as familyClanId.
        assertEquals(familyId + "", ScreenWait.sent(DETAIL, mark).fields.get("familyClanId"));
        return activity;
    }

    @Test
    public void theClansDetailsAreShownAndTheJoinCardSendsAnApplication() throws Exception {
        // A successful join reply whose state is pending, not accept.
        TestBackend.answer("app/rest/familyClan/applyJoinFamilyClan",
                "{\"body\": {\"code\": 0, \"message\": \"ok\", \"content\": {\"familyClanId\": 21, \"state\": \"pending\"}}}");
        FamilyClanDetailActivity activity = open(21, "{\"permission\": \"\", \"state\": \"unJoin\"}");

        // Name, member and view counts, the app entry's name and description, and the join label
        // are joined with |, so one assertion covers the whole header.
        assertEquals("书法同好圈|12成员 · 340访问|祖训|耕读传家|加入圈子", text(activity, R.id.tv_fc_name) + "|"
                + text(activity, R.id.tv_user_and_topic_count) + "|" + text(activity, R.id.tv_zu_xun_title) + "|"
                + text(activity, R.id.tv_zu_xun) + "|" + text(activity, R.id.tv_join_fc));
        // Without the update permission, the manage icon stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.iv_manager_family_clan).getVisibility());

        int mark = ScreenWait.mark();
        ScreenWait.tap(activity.findViewById(R.id.cv_join_fc));
        StandInServer.Request join = ScreenWait.sent("familyClan/applyJoinFamilyClan", mark);
        // The join request carries the clan id and the user u-6 set at login.
        assertEquals("21 u-6", join.fields.get("familyClanId") + " " + join.fields.get("userId"));
        // After the pending reply, the join card is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.cv_join_fc).getVisibility());
    }

    @Test
    public void aManagerOpensTheManageScreenAndACultureItemOpensItsTopic() throws Exception {
        FamilyClanDetailActivity activity = open(22, "{\"permission\": \"familyclan_update\", \"state\": \"accept\"}");
        ScreenWait.tap(activity.findViewById(R.id.iv_manager_family_clan));
        Intent manage = shadowOf(activity).getNextStartedActivity();
        assertEquals(FamilyCiclerManagerActivity.class.getName(), manage.getComponent().getClassName());
        // The manage screen gets the clan id as a long extra named id.
        assertEquals(22L, manage.getLongExtra("id", 0));

        ScreenWait.tap(activity.findViewById(R.id.tv_zu_xun_title));
        Intent topic = shadowOf(activity).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), topic.getComponent().getClassName());
        // The topic opened is the app entry's id 5, not its appId 8.
        assertEquals(5L, topic.getLongExtra("topic_id", 0));
    }

    @Test
    public void aRefusedDetailShowsTheServersMessage() throws Exception {
        // An error code with a message and no data.
        TestBackend.answer("app/rest/" + DETAIL, "{\"code\": 404, \"message\": \"圈子已解散\"}");
        int mark = ScreenWait.mark();
        Robolectric.buildActivity(FamilyClanDetailActivity.class, new Intent().putExtra("family_id", 23)).setup();
        // The detail request must still have been sent before the toast is read.
        ScreenWait.sent(DETAIL, mark);
        assertEquals("圈子已解散", ShadowToast.getTextOfLatestToast());
    }
}
