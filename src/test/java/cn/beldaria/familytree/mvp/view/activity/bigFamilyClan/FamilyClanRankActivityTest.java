/*
 * Runs the surname circle ranking screen against TestBackend, which holds a canned answer for each
 * path that must be registered before the activity is built. ScreenWait.mark records a point in
 * the request log, and ScreenWait.sent then returns the request to a path made after that point.
 * Each mark is therefore taken just before the action whose request is checked. One helper covers
 * the list load, the row contents and the join tap, and two tests run it with a success answer and
 * a refusal. A separate test covers a next-page load that fails and is then asked for again.
 */
package cn.beldaria.familytree.mvp.view.activity.bigFamilyClan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.SpConstant;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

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

/** The circle ranking of a surname: the server's circles in rank order, and a join request from a row. */
@RunWith(RobolectricTestRunner.class)
public class FamilyClanRankActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Calling get starts the shared backend once for the class, before any test registers
        // answers.
        TestBackend.get();
    }

    /** Opens the ranking of 陈, taps join on the second circle and returns the toast the screen shows. */
    private static String joinSecondCircle(String joinAnswer) throws Exception {
        // The user id is stored before the screen opens because the join request is expected to
        // carry it as userId u-3.
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setUserId("u-3");
        TestBackend.answer("app/rest/familyName/getRankFamilyClanList", "{\"data\": ["
                + "{\"id\": 11, \"name\": \"陈氏宗亲会\", \"memberNumber\": 120, \"themeNumber\": 8},"
                + "{\"id\": 12, \"name\": \"陈家村\", \"memberNumber\": 40, \"themeNumber\": 2}]}");
        // The join answer is registered in advance so that the request made by the tap below finds
        // it.
        TestBackend.answer("app/rest/familyClan/applyJoinFamilyClan", joinAnswer);
        int mark = ScreenWait.mark();
        FamilyClanRankActivity activity = Robolectric.buildActivity(FamilyClanRankActivity.class,
                new Intent().putExtra("family_name", "陈")).setup().get();
        assertEquals("陈", ScreenWait.sent("familyName/getRankFamilyClanList", mark).fields.get("familyName"));

        RecyclerView list = activity.findViewById(R.id.rv_family_list);
        // Index 1 is the second circle in the answer. The answer has no rank field, yet this row
        // shows 2, which is its position in the list counted from 1.
        assertEquals("陈家村", ((TextView) list.getChildAt(1).findViewById(R.id.tv_fc_name)).getText().toString());
        assertEquals("2", ((TextView) list.getChildAt(1).findViewById(R.id.tv_sort)).getText().toString());
        // The mark is taken again so that sent skips the list request and returns the request made
        // by the tap.
        mark = ScreenWait.mark();
        ScreenWait.tap(list.getChildAt(1).findViewById(R.id.iv_join_fc));

        StandInServer.Request join = ScreenWait.sent("familyClan/applyJoinFamilyClan", mark);
        // 12 is the id of the tapped circle in the answer, sent as a text field.
        assertEquals("12", join.fields.get("familyClanId"));
        assertEquals("u-3", join.fields.get("userId"));
        // The same helper gives the fixed pending message for the success answer and the server's
        // own message for the refusal.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aNextPageThatFailedIsAskedForAgainAndItsCirclesAreAdded() throws Exception {
        String list = "app/rest/familyName/getRankFamilyClanList";
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setUserId("u-3");
        TestBackend.answer(list, "{\"data\": [{\"id\": 11, \"name\": \"陈氏宗亲会\"}]}");
        int mark = ScreenWait.mark();
        FamilyClanRankActivity activity = Robolectric.buildActivity(FamilyClanRankActivity.class,
                new Intent().putExtra("family_name", "陈")).setup().get();
        ScreenWait.sent(list, mark);
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshlayout);

        // An error body with code 1 replaces the list answer, so the first load-more fails.
        TestBackend.answer(list, "{\"code\": 1, \"message\": \"网络错误\"}");
        mark = ScreenWait.mark();
        refresh.autoLoadMore();
        assertEquals("1", ScreenWait.sent(list, mark).fields.get("page"));
        // waitFor polls until the failed load-more has ended. Without it, the second autoLoadMore
        // could be called while the first is still loading.
        assertTrue("the load-more never ended", ScreenWait.waitFor(() -> !refresh.isLoading()));

        TestBackend.answer(list, "{\"data\": [{\"id\": 12, \"name\": \"陈家村\"}]}");
        mark = ScreenWait.mark();
        refresh.autoLoadMore();
        // The page is still 1 after the failure, so the failed page is asked for again and not
        // skipped.
        assertEquals("1", ScreenWait.sent(list, mark).fields.get("page"));
        RecyclerView rows = activity.findViewById(R.id.rv_family_list);
        // A count of 2 shows that the new circle is added after the first page's circle and does
        // not replace it.
        assertTrue("the circles never came", ScreenWait.waitFor(() -> rows.getAdapter().getItemCount() == 2));
    }

    @Test
    public void joiningACircleFromTheRankingSendsItsIdAndShowsThePendingState() throws Exception {
        // Here code and content are nested under body. The toast is the fixed wait-for-review
        // text, not the server's message "ok".
        assertEquals("请耐心等待家族管理员审核",
                joinSecondCircle("{\"body\": {\"code\": 0, \"message\": \"ok\", \"content\": {\"familyClanId\": 12, \"state\": \"pending\"}}}"));
    }

    @Test
    public void aRefusedJoinShowsTheServersMessage() throws Exception {
        // A nonzero code at the top level makes the screen show the server's message as the toast.
        assertEquals("你已申请过该圈子", joinSecondCircle("{\"code\": 3, \"message\": \"你已申请过该圈子\"}"));
    }
}
