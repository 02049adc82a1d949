/*
 * Opens the applicant list for event 57 of family 5. It checks the list request's paging, the
 * header count and the first row. It then writes a remark on that row twice: once accepted, with
 * the returned remark shown in the row, and once refused, with the message toasted while the row
 * keeps the earlier remark. The remark() helper goes through the row's popup. ScreenWait.count and
 * ScreenWait.request pair each step with the request the backend received.
 */
package cn.beldaria.familytree.mvp.view.activity.familyActivity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** An event's applicants, as ActDetailActivity opens the list; its creator writes remarks on them. */
@RunWith(RobolectricTestRunner.class)
public class ApplyListActivityTest {

    private static final String REMARK = "activity/remarkEnrollment";

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.get();
    }

    @Test
    public void theCreatorSeesTheApplicantsAndWritesARemarkAndARefusalShowsWhy() throws Exception {
        // The login is set before the screen is built, because setup() already sends the list
        // request.
        ScreenWait.login("u-4", 0);
        TestBackend.answer("app/rest/activity/getEnrollmentList", "{\"code\":0,\"data\":[{\"id\":71,\"name\":\"赵云\","
                + "\"mobile\":\"13800138000\"},{\"id\":72,\"name\":\"马超\",\"remark\":\"已交费\"}]}");
        int lists = ScreenWait.count("activity/getEnrollmentList");
        ApplyListActivity screen = Robolectric.buildActivity(ApplyListActivity.class, new Intent()
                .putExtra("family_id", 5).putExtra("act_id", 57).putExtra("act_role", 1)).setup().get();
        StandInServer.Request list = ScreenWait.request("activity/getEnrollmentList", lists);
        // The three fields are joined into one string, so a mismatch shows all of them: event 57,
        // first page 0, page size 20.
        assertEquals("57 0 20", list.fields.get("activityId") + " " + list.fields.get("page") + " " + list.fields.get("size"));
        // The header count follows the two entries in the answer.
        assertEquals("已报名（2人）", ((TextView) screen.findViewById(R.id.tv_apply_count)).getText().toString());
        RecyclerView rows = screen.findViewById(R.id.rv_apply_user);
        assertEquals("赵云", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_user_name)).getText().toString());

        TestBackend.answer("app/rest/" + REMARK, "{\"code\":0,\"message\":\"ok\",\"data\":{\"id\":71,\"name\":\"赵云\",\"remark\":\"带家属\"}}");
        int remarks = ScreenWait.count(REMARK);
        remark(screen, "带家属");
        StandInServer.Request sent = ScreenWait.request(REMARK, remarks);
        // The id is 71, the enrollment id of the first row, not a user id; activityId comes from
        // the act_id extra.
        assertEquals("71 57 带家属", sent.fields.get("id") + " " + sent.fields.get("activityId") + " " + sent.fields.get("remark"));
        // The row shows the remark from the answer's data, wrapped in parentheses.
        assertEquals("(带家属)", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_remind)).getText().toString());

        TestBackend.answer("app/rest/" + REMARK, "{\"code\":500,\"message\":\"活动已结束\"}");
        remark(screen, "迟到");
        // remarks + 1 picks the second remark request, the refused one.
        ScreenWait.request(REMARK, remarks + 1);
        assertEquals("活动已结束", ShadowToast.getTextOfLatestToast());
        // After the refusal the row still shows the remark accepted earlier.
        assertEquals("(带家属)", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_remind)).getText().toString());
    }

    /** Opens the first row's remark popup, types the remark and commits it. */
    private static void remark(ApplyListActivity screen, String text) throws Exception {
        View row = ((RecyclerView) screen.findViewById(R.id.rv_apply_user)).getChildAt(0);
        View open = row.findViewById(R.id.tv_add_remind);
        // The add link is used while it is visible; otherwise the modify icon is used. The same
        // helper therefore serves the first remark and the later one.
        ScreenWait.tap(open.getVisibility() == View.VISIBLE ? open : row.findViewById(R.id.iv_modify_remind));
        View pop = ScreenWait.popup(screen);
        ((TextView) pop.findViewById(R.id.et_input)).setText(text);
        ScreenWait.tap(pop.findViewById(R.id.tv_commit));
    }
}
