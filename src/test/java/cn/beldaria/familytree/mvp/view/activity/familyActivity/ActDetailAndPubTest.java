package cn.beldaria.familytree.mvp.view.activity.familyActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.SpConstant;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** A clan event's detail page, and its creator editing and publishing it again from there. */
@RunWith(RobolectricTestRunner.class)
public class ActDetailAndPubTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.get();
    }

    @Test
    public void theCreatorSeesTheEventEditsItAndPublishesTheChange() throws Exception {
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setUserId("u-5");
        TestBackend.answer("app/rest/activity/getActivityById", "{\"code\":0,\"data\":{\"id\":55,\"title\":\"清明祭祖\","
                + "\"userId\":\"u-5\",\"userName\":\"王五\",\"time\":\"昨天\",\"statusTxt\":\"报名状态：进行中\",\"enrollment\":3,"
                + "\"enrollmentLimit\":50,\"activeRole\":1,\"startTime\":\"2030-04-04 09:00:00\",\"endTime\":\"2030-04-05 09:00:00\","
                + "\"contentJson\":\"[{\\\"type\\\":\\\"text\\\",\\\"text\\\":\\\"带上香烛\\\"}]\"}}");
        TestBackend.answer("app/rest/activity/getEnrollmentList", "{\"code\":0,\"data\":{\"content\":[]}}");
        TestBackend.answer("app/rest/activity/getCommentList", "{\"code\":0,\"data\":{\"content\":[]}}");
        TestBackend.answer("app/rest/activity/createActivity", "{\"code\":0}");
        int loads = ScreenWait.count("activity/getActivityById");
        ActDetailActivity detail = Robolectric.buildActivity(ActDetailActivity.class,
                new Intent().putExtra("act_id", 55).putExtra("family_id", 30)).setup().get();
        assertEquals("55", ScreenWait.request("activity/getActivityById", loads).fields.get("id"));
        assertEquals("清明祭祖", text(detail, R.id.tv_act_title));
        assertEquals("3/50", text(detail, R.id.tv_apply_user_count));
        assertEquals("编辑活动", text(detail, R.id.tv_ensure));

        ScreenWait.tap(detail.findViewById(R.id.tv_ensure));
        Intent edit = shadowOf(detail).getNextStartedActivity();
        assertEquals(PubActActivity.class.getName(), edit.getComponent().getClassName());
        PubActActivity form = Robolectric.buildActivity(PubActActivity.class, edit).setup().get();
        assertEquals("确认修改", text(form, R.id.tv_ensure));

        int saves = ScreenWait.count("activity/createActivity");
        ((TextView) form.findViewById(R.id.et_max_apply_count)).setText("2");
        ScreenWait.tap(form.findViewById(R.id.tv_ensure));
        assertEquals("报名人数不能低于当前已报名人数 ", ShadowToast.getTextOfLatestToast());
        assertEquals(saves, ScreenWait.count("activity/createActivity"));
        assertFalse(form.isFinishing());

        ((TextView) form.findViewById(R.id.et_max_apply_count)).setText("60");
        ScreenWait.tap(form.findViewById(R.id.tv_ensure));
        StandInServer.Request save = ScreenWait.request("activity/createActivity", saves);
        assertEquals("55 清明祭祖 30 familyClan", save.fields.get("id") + " " + save.fields.get("title") + " "
                + save.fields.get("sourceId") + " " + save.fields.get("sourceType"));
        assertEquals("2030-04-04 09:00:00 60", save.fields.get("startTime") + " " + save.fields.get("enrollmentLimit"));
        assertTrue(save.fields.get("contentJson").contains("带上香烛"));
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
