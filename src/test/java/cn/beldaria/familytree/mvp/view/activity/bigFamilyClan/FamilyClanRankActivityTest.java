package cn.beldaria.familytree.mvp.view.activity.bigFamilyClan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

/** The circle ranking of a surname: the server's circles in rank order, and a join request from a row. */
@RunWith(RobolectricTestRunner.class)
public class FamilyClanRankActivityTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestBackend.get();
    }

    private static StandInServer.Request await(String path, int count) throws InterruptedException {
        for (int i = 0; i < 300 && countOf(path) < count; i++) Thread.sleep(10);
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return server.lastRequest(path);
    }

    private static int countOf(String path) {
        int n = 0;
        for (StandInServer.Request r : server.requests()) if (r.path.endsWith(path)) n++;
        return n;
    }

    /** Opens the ranking of 陈, taps join on the second circle and returns the toast the screen shows. */
    private static String joinSecondCircle(String joinAnswer) throws Exception {
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setUserId("u-3");
        TestBackend.answer("app/rest/familyName/getRankFamilyClanList", "{\"data\": ["
                + "{\"id\": 11, \"name\": \"陈氏宗亲会\", \"memberNumber\": 120, \"themeNumber\": 8},"
                + "{\"id\": 12, \"name\": \"陈家村\", \"memberNumber\": 40, \"themeNumber\": 2}]}");
        TestBackend.answer("app/rest/familyClan/applyJoinFamilyClan", joinAnswer);
        int lists = countOf("familyName/getRankFamilyClanList");
        int joins = countOf("familyClan/applyJoinFamilyClan");
        FamilyClanRankActivity activity = Robolectric.buildActivity(FamilyClanRankActivity.class,
                new Intent().putExtra("family_name", "陈")).setup().get();
        assertEquals("陈", await("familyName/getRankFamilyClanList", lists + 1).fields.get("familyName"));

        RecyclerView list = activity.findViewById(R.id.rv_family_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("陈家村", ((TextView) list.getChildAt(1).findViewById(R.id.tv_fc_name)).getText().toString());
        assertEquals("2", ((TextView) list.getChildAt(1).findViewById(R.id.tv_sort)).getText().toString());
        list.getChildAt(1).findViewById(R.id.iv_join_fc).performClick();

        StandInServer.Request join = await("familyClan/applyJoinFamilyClan", joins + 1);
        assertEquals("12", join.fields.get("familyClanId"));
        assertEquals("u-3", join.fields.get("userId"));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void joiningACircleFromTheRankingSendsItsIdAndShowsThePendingState() throws Exception {
        assertEquals("请耐心等待家族管理员审核",
                joinSecondCircle("{\"body\": {\"code\": 0, \"message\": \"ok\", \"content\": {\"familyClanId\": 12, \"state\": \"pending\"}}}"));
    }

    @Test
    public void aRefusedJoinShowsTheServersMessage() throws Exception {
        assertEquals("你已申请过该圈子", joinSecondCircle("{\"code\": 3, \"message\": \"你已申请过该圈子\"}"));
    }
}
