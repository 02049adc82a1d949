/*
 * Covers the topic screen's bottom bar and the comment input it opens, with a user logged in
 * before each test. The topic helper queues the topic answer, opens topic 31, and checks both the
 * stateId sent and the title drawn, so every test starts from a rendered topic. The comment helper
 * then builds the input screen from the very intent the topic started, so the extras tying a
 * comment to topic 31 are the topic's own. A topic like and a new comment share one path and
 * differ only in the type field.
 */
package cn.beldaria.familytree.mvp.view.activity.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.mvp.view.activity.friend.FriendSelectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** Clan topics: open one, like it and share it from its bottom bar, and comment on it through the comment screen it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = server.OwnApp.class)
public class TopicScreensTest {

    private static final String COMMENT = "app/rest/familyClan/addStateComment";

    @Before
    public void login() throws Exception {
        TestBackend.get();
        // Stored id, token and name plus Constants.userName form the logged-in user. The comment
        // test expects 1001 as its sender.
        SpConstant sp = SpConstant.getInstance(RuntimeEnvironment.getApplication());
        sp.setUserId("1001");
        sp.setAccessToken("token-1001");
        sp.setName("李明");
        Constants.userName = "token-1001";
    }

    /** Opens topic 31 as the server describes it. */
    private TopicDetailActivity topic() throws Exception {
        TestBackend.answer("app/rest/familyClan/getStateById", "{\"status\": 200, \"body\": {\"code\": 0, \"isJoin\": \"accept\","
                + " \"familyClan\": {\"id\": 6, \"name\": \"李氏宗亲会\"},"
                + " \"states\": {\"state\": \"normal\", \"title\": \"修谱大会\", \"content\": \"本月修谱\", \"userId\": \"2002\"}}}");
        int loads = ScreenWait.count("app/rest/familyClan/getStateById");
        TopicDetailActivity topic = Robolectric.buildActivity(TopicDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class).putExtra("topic_id", 31L)).setup().get();
        // The topic is requested by stateId, which carries the topic_id 31 from the intent.
        assertEquals("31", ScreenWait.request("app/rest/familyClan/getStateById", loads).fields.get("stateId"));
        assertEquals("修谱大会", ((TextView) topic.findViewById(R.id.tv_topic_title)).getText().toString());
        return topic;
    }

    /** Opens topic 31 and taps "write a comment": the comment screen the topic starts, built from its intent. */
    private TopicCommentInputActivity commentScreenOfTopic() throws Exception {
        TopicDetailActivity topic = topic();
        ScreenWait.tap(topic.findViewById(R.id.tv_start_comment));
        Intent started = shadowOf(topic).getNextStartedActivity();
        assertEquals(TopicCommentInputActivity.class.getName(), started.getComponent().getClassName());
        // Reusing the started intent rather than a new one is what carries topic 31 into the input
        // screen.
        return Robolectric.buildActivity(TopicCommentInputActivity.class, started).setup().get();
    }

    @Test
    public void theBottomBarLikesTheTopicAndSharesItWithAFriend() throws Exception {
        // The like goes to the add-comment path, so that path's answer and count are prepared for
        // it.
        TestBackend.answer(COMMENT, "{\"data\": {\"id\": 10}}");
        int before = ScreenWait.count(COMMENT);
        TopicDetailActivity topic = topic();

        ScreenWait.tap(topic.findViewById(R.id.rl_bottom_zan));
        StandInServer.Request like = ScreenWait.request(COMMENT, before);
        assertEquals("like 31", like.fields.get("type") + " " + like.fields.get("stateId"));
        // After the single like, the bottom count reads 1.
        assertEquals("1", ((TextView) topic.findViewById(R.id.tv_bottom_zan_count)).getText().toString());

        ScreenWait.tap(topic.findViewById(R.id.rl_bottom_share));
        // Share opens a popup, and its friend item starts the friend picker.
        ScreenWait.tap(ScreenWait.popup(topic).findViewById(R.id.share_zp_tv));
        Intent friends = shadowOf(topic).getNextStartedActivity();
        assertEquals(FriendSelectActivity.class.getName(), friends.getComponent().getClassName());
    }

    @Test
    public void aCommentIsPostedToTheOpenedTopicAndReturnsToIt() throws Exception {
        TestBackend.answer(COMMENT, "{\"data\": {\"id\": 9, \"content\": \"支持修谱\"}}");
        int before = ScreenWait.count(COMMENT);
        TopicCommentInputActivity input = commentScreenOfTopic();

        ((EditText) input.findViewById(R.id.et_input)).setText("支持修谱");
        ScreenWait.tap(input.findViewById(R.id.tv_finish));

        // The count was taken before the topic opened, so this is the first add-comment call after
        // it. stateId, content, type and userId then pin down the comment.
        StandInServer.Request sent = ScreenWait.request(COMMENT, before);
        assertNotNull(sent);
        assertEquals("31", sent.fields.get("stateId"));
        assertEquals("支持修谱", sent.fields.get("content"));
        assertEquals("comment", sent.fields.get("type"));
        assertEquals("1001", sent.fields.get("userId"));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertTrue(input.isFinishing());
    }

    @Test
    public void anEmptyCommentIsRefusedWithoutARequest() throws Exception {
        int before = ScreenWait.count(COMMENT);
        TopicCommentInputActivity input = commentScreenOfTopic();

        // Finish with the input untouched is refused on the screen: a toast appears, the count is
        // unchanged and the screen stays.
        ScreenWait.tap(input.findViewById(R.id.tv_finish));

        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(before, ScreenWait.count(COMMENT));
        assertFalse(input.isFinishing());
    }

    @Test
    public void aRefusedCommentShowsTheServersReasonAndKeepsTheText() throws Exception {
        // A code 500 answer shows its message and leaves the input screen open with the text kept.
        TestBackend.answer(COMMENT, "{\"code\": 500, \"message\": \"您已被禁言\"}");
        int before = ScreenWait.count(COMMENT);
        TopicCommentInputActivity input = commentScreenOfTopic();

        ((EditText) input.findViewById(R.id.et_input)).setText("支持修谱");
        ScreenWait.tap(input.findViewById(R.id.tv_finish));

        assertNotNull(ScreenWait.request(COMMENT, before));
        assertEquals("您已被禁言", ShadowToast.getTextOfLatestToast());
        assertFalse(input.isFinishing());
    }

    @Test
    public void aRefusedCommentLikeShowsTheServersReason() throws Exception {
        // Comment 9 is the only answer row, so it is child 0 of the list, and its like meets the
        // queued code 500 refusal.
        TestBackend.answer("app/rest/familyClan/getStateCommentById", "{\"status\": 200, \"body\": {\"code\": 0, \"data\": [{\"id\": 9,"
                + " \"content\": \"支持修谱\", \"username\": \"王五\", \"likeTimes\": 2}]}}");
        TestBackend.answer("app/rest/familyClan/commentsLike", "{\"code\": 500, \"message\": \"您已被禁言\"}");
        int likes = ScreenWait.count("app/rest/familyClan/commentsLike");
        TopicDetailActivity topic = topic();
        RecyclerView comments = topic.findViewById(R.id.rv_comment);

        ScreenWait.tap(ScreenWait.awaitOnMain(() -> comments.getChildAt(0)).findViewById(R.id.rl_zan_count));

        // The like carries the comment's own id 9, and the refusal's message is the latest toast.
        assertEquals("9", ScreenWait.request("app/rest/familyClan/commentsLike", likes).fields.get("commentId"));
        assertEquals("您已被禁言", ShadowToast.getTextOfLatestToast());
    }
}
