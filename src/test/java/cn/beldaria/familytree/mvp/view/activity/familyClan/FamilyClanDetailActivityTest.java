package cn.beldaria.familytree.mvp.view.activity.familyClan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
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

import server.StandInServer;
import server.TestBackend;

/** A clan's detail page shows what the server holds for the clan, and a user who has not joined can apply. */
@RunWith(RobolectricTestRunner.class)
public class FamilyClanDetailActivityTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestBackend.get();
    }

    static int countOf(String path) throws Exception {
        int n = 0;
        for (StandInServer.Request r : TestBackend.get().requests()) if (r.path.endsWith(path)) n++;
        return n;
    }

    static StandInServer.Request await(String path, int count) throws Exception {
        for (int i = 0; i < 300 && countOf(path) < count; i++) Thread.sleep(10);
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return TestBackend.get().lastRequest(path);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static FamilyClanDetailActivity open(int familyId) throws Exception {
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setUserId("u-6");
        int before = countOf("familyClan/getFamilyDetail");
        FamilyClanDetailActivity activity = Robolectric.buildActivity(FamilyClanDetailActivity.class,
                new Intent().putExtra("family_id", familyId)).setup().get();
        assertEquals(familyId + "", await("familyClan/getFamilyDetail", before + 1).fields.get("familyClanId"));
        return activity;
    }

    @Test
    public void theClansDetailsAreShownAndJoinSendsAnApplication() throws Exception {
        TestBackend.answer("app/rest/familyClan/getFamilyDetail", "{\"data\": {"
                + "\"familyClan\": {\"id\": 21, \"name\": \"书法同好圈\", \"siteId\": -1, \"memberNumber\": 12, \"views\": 340},"
                + "\"role\": {\"permission\": \"\", \"state\": \"unJoin\"},"
                + "\"appList\": [{\"id\": 5, \"code\": \"jiazuyuanzuxun\", \"name\": \"祖训\", \"description\": \"耕读传家\"}]}}");
        TestBackend.answer("app/rest/familyClan/applyJoinFamilyClan",
                "{\"body\": {\"code\": 0, \"message\": \"ok\", \"content\": {\"familyClanId\": 21, \"state\": \"pending\"}}}");
        FamilyClanDetailActivity activity = open(21);

        assertEquals("书法同好圈", text(activity, R.id.tv_fc_name));
        assertEquals("12成员 · 340访问", text(activity, R.id.tv_user_and_topic_count));
        assertEquals("耕读传家", text(activity, R.id.tv_zu_xun));
        assertEquals("加入圈子", text(activity, R.id.tv_join_fc));
        assertEquals(View.GONE, activity.findViewById(R.id.iv_manager_family_clan).getVisibility());

        int joins = countOf("familyClan/applyJoinFamilyClan");
        activity.findViewById(R.id.cv_join_fc).performClick();
        StandInServer.Request join = await("familyClan/applyJoinFamilyClan", joins + 1);
        assertEquals("21", join.fields.get("familyClanId"));
        assertEquals("u-6", join.fields.get("userId"));
        assertEquals(View.GONE, activity.findViewById(R.id.cv_join_fc).getVisibility());
    }

    @Test
    public void aRefusedDetailShowsTheServersMessage() throws Exception {
        TestBackend.answer("app/rest/familyClan/getFamilyDetail", "{\"code\": 404, \"message\": \"圈子已解散\"}");
        open(22);
        assertEquals("圈子已解散", ShadowToast.getTextOfLatestToast());
    }
}
