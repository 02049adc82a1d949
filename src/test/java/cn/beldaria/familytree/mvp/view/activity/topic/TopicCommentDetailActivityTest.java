/*
 * Exercises the thread screen for one comment, which is built from a Gson-parsed root comment and
 * a topic id. Each test logs in, queues the answer for the replies path, takes a request count,
 * builds the screen, and waits for the replies request made after that count. The root sits at
 * position 0 and the reply follows it, so every reply action targets child 1. Likes are checked
 * through the shown count and toasts; the reply bar and the report are checked through the started
 * intent and the sent request fields.
 */
package cn.beldaria.familytree.mvp.view.activity.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.mvp.model.topic.CommentEntity;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.ScreenWait;
import server.TestBackend;

/** One comment's thread: its replies are loaded under it, a reply is liked, a refused like says so; the reply bar opens the reply input; a reported reply is named. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = server.OwnApp.class)
public class TopicCommentDetailActivityTest {

    /**
     * These are paths on the backend; an answer is queued per path before the action that calls
     * it.
     */
    private static final String REPLIES = "app/rest/familyClan/getStateCommentById";
    private static final String LIKE = "app/rest/familyClan/commentsLike";

    @Test
    public void theRepliesAreListedUnderTheCommentAndOneIsLiked() throws Exception {
        TestBackend.get();
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setUserId("1001");
        Constants.userName = "token-1001";
        TestBackend.answer(REPLIES, "{\"status\": 200, \"body\": {\"code\": 0, \"data\": [{\"id\": 12, \"content\": \"同意\","
                + " \"username\": \"王五\", \"likeTimes\": 2, \"child\": true}]}}");
        // The root comment travels as a serializable extra. Its id 9 is what both the replies
        // request and the reply screen carry.
        CommentEntity root = new Gson().fromJson("{\"id\": 9, \"content\": \"支持修谱\", \"username\": \"李明\"}", CommentEntity.class);
        // Counting before setup lets request() below pick the load made by this screen rather than
        // an earlier one.
        int loads = ScreenWait.count(REPLIES);
        TopicCommentDetailActivity screen = Robolectric.buildActivity(TopicCommentDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TopicCommentDetailActivity.class)
                        .putExtra("comment_data", root).putExtra("topic_id", 31L)).setup().get();
        assertEquals("9", ScreenWait.request(REPLIES, loads).fields.get("commentId"));
        RecyclerView thread = screen.findViewById(R.id.rv_comment_detail);
        // Two items: the root comment plus the one reply in the queued answer.
        assertEquals(2, thread.getAdapter().getItemCount());

        TestBackend.answer(LIKE, "{\"code\": 0}");
        int likes = ScreenWait.count(LIKE);
        // Reply 12 starts at likeTimes 2, and tapping its like area sends 12, not the root's 9.
        ScreenWait.tap(ScreenWait.awaitOnMain(() -> thread.getChildAt(1)).findViewById(R.id.rl_child_zan_count));
        assertEquals("12", ScreenWait.request(LIKE, likes).fields.get("commentId"));
        // Waits until the list has finished relaying out after the like, so the count read next is
        // the rebound value: 2 has become 3.
        ScreenWait.awaitOnMain(() -> thread.isLayoutRequested() ? null : thread);
        assertEquals("3", ((TextView) thread.getChildAt(1).findViewById(R.id.tv_child_zan_count)).getText().toString());

        // A code 500 answer leaves the count at 3 and shows the server message. Waiting on likes +
        // 1 picks this second like request.
        TestBackend.answer(LIKE, "{\"code\": 500, \"message\": \"操作失败\"}");
        ScreenWait.tap(thread.getChildAt(1).findViewById(R.id.rl_child_zan_count));
        ScreenWait.request(LIKE, likes + 1);
        assertEquals("3", ((TextView) thread.getChildAt(1).findViewById(R.id.tv_child_zan_count)).getText().toString());
        assertEquals("操作失败", ShadowToast.getTextOfLatestToast());

        // The reply bar answers the root, so the input screen gets the root id 9 as an int extra.
        ScreenWait.tap(screen.findViewById(R.id.tv_start_reply));
        Intent reply = shadowOf(screen).getNextStartedActivity();
        assertEquals(TopicCommentInputActivity.class.getName(), reply.getComponent().getClassName());
        assertEquals(9, reply.getIntExtra("comment_id", -1));
    }

    @Test
    public void aReportedReplyIsTheOneWhoseMenuWasOpened() throws Exception {
        TestBackend.get();
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setUserId("1001");
        Constants.userName = "token-1001";
        TestBackend.answer(REPLIES, "{\"status\": 200, \"body\": {\"code\": 0, \"data\": [{\"id\": 12, \"content\": \"同意\","
                + " \"username\": \"王五\", \"userId\": \"2002\", \"child\": true}]}}");
        CommentEntity root = new Gson().fromJson("{\"id\": 9, \"content\": \"支持修谱\", \"username\": \"李明\"}", CommentEntity.class);
        int loads = ScreenWait.count(REPLIES);
        TopicCommentDetailActivity screen = Robolectric.buildActivity(TopicCommentDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TopicCommentDetailActivity.class)
                        .putExtra("comment_data", root).putExtra("topic_id", 31L)).setup().get();
        ScreenWait.request(REPLIES, loads);
        RecyclerView thread = screen.findViewById(R.id.rv_comment_detail);
        // Only the report count is taken here, so the check below looks at the report sent by the
        // menu tap.
        int reports = ScreenWait.count("app/rest/personalCenter/accuse");

        // The operation icon on the reply row, not on the root, opens the popup whose list is read
        // next.
        ScreenWait.tap(ScreenWait.awaitOnMain(() -> thread.getChildAt(1)).findViewById(R.id.iv_child_operation));
        RecyclerView menu = ScreenWait.popup(screen).findViewById(R.id.lv_items);
        ScreenWait.tap(menu.getChildAt(0)); // "举报", the only item for someone else's reply

        // The content names 12, the reply whose menu was opened, not the root 9.
        assertTrue(ScreenWait.request("app/rest/personalCenter/accuse", reports).fields.get("content").contains("评论ID:12"));
    }
}
