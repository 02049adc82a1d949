/*
 * Tests the comment list of the topic screen for a logged-in user, with fixed answers for the
 * topic and its comments queued before each test. The open helper builds the screen from a
 * caller's intent and returns only after the comments request has gone out, so each test starts
 * from a loading list. One test follows a row's menu to the report request. The other triggers
 * load-more and checks which id names the next page.
 */
package cn.beldaria.familytree.mvp.view.activity.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.SpConstant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.ScreenWait;
import server.TestBackend;

/** A topic's comments: the report names the comment whose menu was opened; a news item pages its own comments. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = server.OwnApp.class)
public class TopicDetailTest {

    private static final String DETAIL = "app/rest/familyClan/getStateById";
    private static final String COMMENTS = "app/rest/familyClan/getStateCommentById";
    private static final String REPORT = "app/rest/personalCenter/accuse";

    @Before
    public void login() throws Exception {
        TestBackend.get();
        SpConstant sp = SpConstant.getInstance(RuntimeEnvironment.getApplication());
        sp.setUserId("1001");
        sp.setAccessToken("token-1001");
        Constants.userName = "token-1001";
        // The author is 2002, and the two comments come from 2002 and 2003, so no row belongs to
        // the viewer 1001.
        TestBackend.answer(DETAIL, "{\"status\": 200, \"body\": {\"code\": 0, \"isJoin\": \"accept\","
                + " \"familyClan\": {\"id\": 6, \"name\": \"李氏宗亲会\"},"
                + " \"states\": {\"state\": \"normal\", \"title\": \"修谱大会\", \"content\": \"本月修谱\", \"userId\": \"2002\"}}}");
        TestBackend.answer(COMMENTS, "{\"status\": 200, \"body\": {\"code\": 0, \"data\": [{\"id\": 9, \"content\": \"支持修谱\","
                + " \"username\": \"王五\", \"userId\": \"2002\", \"userVip\": \"0\"}, {\"id\": 10, \"content\": \"同意\", \"username\": \"赵六\", \"userId\": \"2003\", \"userVip\": \"0\"}]}}");
    }

    private TopicDetailActivity open(Intent intent) throws Exception {
        int loads = ScreenWait.count(COMMENTS);
        TopicDetailActivity topic = Robolectric.buildActivity(TopicDetailActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), TopicDetailActivity.class).putExtra("topic_id", 31L)).setup().get();
        ScreenWait.request(COMMENTS, loads);
        return topic;
    }

    @Test
    public void theReportNamesTheSecondCommentWhenItsMenuWasOpened() throws Exception {
        TopicDetailActivity topic = open(new Intent());
        RecyclerView comments = topic.findViewById(R.id.rv_comment);
        // The count is awaited because the rows appear only after the request the helper waited
        // for.
        assertTrue(ScreenWait.waitFor(() -> comments.getAdapter().getItemCount() == 2));
        int reports = ScreenWait.count(REPORT);

        // The menu is opened on the second row, comment 10, so the report must name 10 and not 9.
        ScreenWait.tap(ScreenWait.awaitOnMain(() -> comments.getChildAt(1)).findViewById(R.id.iv_operation));
        RecyclerView menu = ScreenWait.popup(topic).findViewById(R.id.lv_items);
        ScreenWait.tap(menu.getChildAt(0)); // "举报", the only item for someone else's comment

        assertTrue(ScreenWait.request(REPORT, reports).fields.get("content").contains("评论ID:10"));
    }

    @Test
    public void aNewsItemAsksForItsNextCommentPageByNewsId() throws Exception {
        TopicDetailActivity topic = open(new Intent().putExtra("topic_type", "news"));
        int loads = ScreenWait.count(COMMENTS);

        ((SmartRefreshLayout) topic.findViewById(R.id.srl)).autoLoadMore();

        // With topic_type news, the next page is requested by newsId, which carries the topic id
        // 31.
        assertEquals("31", ScreenWait.request(COMMENTS, loads).fields.get("newsId"));
    }
}
