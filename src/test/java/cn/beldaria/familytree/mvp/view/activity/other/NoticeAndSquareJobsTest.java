/*
 * Checks the notice screen's three tabs and the square of dynamics against scripted answers. Each
 * tab or filter change is driven by a tap, and the test checks which request followed and which
 * fields it carried. Rows are looked up inside whichever fragment of the fl container is visible,
 * since more than one tab can hold a list with the same id. A login and click enabling run before
 * each test.
 */
package cn.beldaria.familytree.mvp.view.activity.other;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.ui.activity.my.task.TaskActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** My notices (messages, notices, join requests) and the network-wide dynamics square (filters, like, fast reply, sign-in). */
@RunWith(RobolectricTestRunner.class)
public class NoticeAndSquareJobsTest {

    private static final String REST = "app/rest/";

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.get();
    }

    @Before
    public void user() throws Exception {
        ScreenWait.login("u7", 0);
        ScreenWait.enableClicks();
    }

    /** Clicks and returns the first request to the path that the click sent. */
    private static StandInServer.Request clickSends(View view, String path) throws Exception {
        int mark = ScreenWait.mark();
        ScreenWait.tap(view);
        return ScreenWait.sent(path, mark);
    }

    /**
     * Takes the list from the last visible child of the fl container that has one, and returns the
     * requested row of it. If there is no container, or no visible child holds the list, it falls
     * back to a screen-wide lookup by id.
     */
    private static View row(Activity screen, int list, int row) {
        ViewGroup fragments = screen.findViewById(R.id.fl);
        RecyclerView rows = null;
        for (int i = 0; fragments != null && i < fragments.getChildCount(); i++) {
            if (fragments.getChildAt(i).getVisibility() == View.VISIBLE) rows = fragments.getChildAt(i).findViewById(list);
        }
        return ((RecyclerView) (rows != null ? rows : screen.findViewById(list))).getChildAt(row);
    }

    @Test
    public void threeTabsLoadTheirListsAndAJoinRequestIsAcceptedOrItsRefusalShown() throws Exception {
        TestBackend.answer(REST + "familyClan/getFamilyClanStatesReplyList", "{\"status\": 200, \"body\": {\"code\": 0,"
                + " \"content\": [{\"content\": \"回复了你\"}], \"messageCount\": 2, \"noticeCount\": 1, \"applyCount\": 1}}");
        TestBackend.answer(REST + "familyClan/getNoticeList", "{\"status\": 200, \"body\": {\"code\": 0, \"content\": [{\"content\": \"通知\"}]}}");
        TestBackend.answer(REST + "familyClan/applyList", "{\"status\": 200, \"body\": {\"code\": 0, \"content\": [{\"id\": 77,"
                + " \"source\": \"JIATING\", \"username\": \"李四\", \"familyClanName\": \"李家\"}], \"applyCount\": 1}}");
        int mark = ScreenWait.mark();
        MyNoticeActivity notices = Robolectric.buildActivity(MyNoticeActivity.class).setup().get();
        assertEquals("0", ScreenWait.sent("familyClan/getFamilyClanStatesReplyList", mark).fields.get("page"));
        // The message badge shows messageCount from the first tab's answer, here 2.
        assertEquals("2", ((TextView) notices.findViewById(R.id.tv_msg_count)).getText().toString());

        clickSends(notices.findViewById(R.id.rb_notice), "familyClan/getNoticeList");
        clickSends(notices.findViewById(R.id.rb_verify), "familyClan/applyList");
        View request = row(notices, R.id.rv_list, 0);
        // The row's description is a fixed prefix followed by the clan name from the apply-list
        // answer.
        assertEquals("申请加入 李家", ((TextView) request.findViewById(R.id.tv_desc)).getText().toString());
        assertEquals("77", clickSends(request.findViewById(R.id.tv_agree), "familyClan/acceptJoinJiating").fields.get("id"));
        // Starting three requests past the mark skips the startup, notice and first apply-list
        // requests. The check therefore matches an apply-list request sent again after the accept.
        ScreenWait.sent("familyClan/applyList", mark + 3);

        // A refusal answered with code 1 shows the backend's own message as the toast.
        TestBackend.answer(REST + "familyClan/rejectJoinJiating", "{\"code\": 1, \"message\": \"无权操作\"}");
        clickSends(row(notices, R.id.rv_list, 0).findViewById(R.id.tv_refuse), "familyClan/rejectJoinJiating");
        assertEquals("无权操作", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void squareFiltersByTypeAndTabAndSendsLikesAndFastReplies() throws Exception {
        TestBackend.answer(REST + "index/getSystemSquare2", "{\"status\": 200, \"body\": {\"code\": 0, \"data\": {\"phrase\": [\"赞！\"],"
                + " \"status\": [{\"id\": 5, \"source\": \"add_statuses\", \"extendData\": \"{\\\"viewType\\\": 56, \\\"sourceId\\\": \\\"s9\\\"}\"}],"
                + " \"visitors\": {\"total\": 120, \"count\": 3, \"list\": [{\"avatar\": \"\"}]}}}}");
        int mark = ScreenWait.mark();
        SysMsgActivity square = Robolectric.buildActivity(SysMsgActivity.class).setup().get();
        StandInServer.Request first = ScreenWait.sent("index/getSystemSquare2", mark);
        // The square first loads type "square", subType "all" and page 1, so this screen counts
        // pages from 1.
        assertEquals("square all 1", first.fields.get("type") + " " + first.fields.get("subType") + " " + first.fields.get("page"));
        assertEquals("访客总量 120", ((TextView) square.findViewById(R.id.tv_visit_count)).getText().toString());

        ScreenWait.tap(square.findViewById(R.id.iv_select_type));
        // The mark is taken after the popup opens, so only the request caused by picking the fifth
        // type, which maps to "zupu", is matched.
        mark = ScreenWait.mark();
        ScreenWait.tap(((RecyclerView) ScreenWait.popup(square).findViewById(R.id.rv_types)).getChildAt(4));
        assertEquals("zupu", ScreenWait.sent("index/getSystemSquare2", mark).fields.get("subType"));

        View dynamic = row(square, R.id.rv_msg, 0);
        StandInServer.Request like = clickSends(dynamic.findViewById(R.id.rl_zan_count), "index/like");
        // A like sends the dynamic's sourceId, the value 1, and the logged-in user's id.
        assertEquals("s9 1 u7", like.fields.get("id") + " " + like.fields.get("like") + " " + like.fields.get("userId"));
        StandInServer.Request reply = clickSends(((ViewGroup) row(square, R.id.rv_msg, 0).findViewById(R.id.ll_fast_comment)).getChildAt(0),
                "activity/addComment");
        // The fast-reply button sends the first phrase from the answer as a comment on the
        // dynamic, with source type UserStatuses, and shows a success toast.
        assertEquals("赞！ s9 UserStatuses", reply.fields.get("content") + " " + reply.fields.get("sourceId") + " " + reply.fields.get("sourceType"));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());

        // The mine tab reloads the square with type "my", and the sign-in button opens the task
        // screen.
        assertEquals("my", clickSends(square.findViewById(R.id.rb_mine_msg), "index/getSystemSquare2").fields.get("type"));
        ScreenWait.tap(square.findViewById(R.id.tv_sign));
        assertEquals(TaskActivity.class.getName(), shadowOf(square).getNextStartedActivity().getComponent().getClassName());
    }
}
