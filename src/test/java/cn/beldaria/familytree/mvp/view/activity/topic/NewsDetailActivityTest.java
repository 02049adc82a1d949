/*
 * Tests the news article screen, with the OwnApp shadow, against the test backend. Each test sets
 * a user id and Constants.userName, then open answers the detail path, builds the screen for topic
 * 41 and confirms the detail request named content 41. Tests tap the like, score, reward and
 * payment views and check the requests sent after a count or mark, the toasts and whether the
 * screen finishes; shown searches every window the shadow window manager holds for a visible view,
 * since the reward and pay choices sit in separate windows. The last test only writes a parsed
 * detail page through Java serialization.
 */
package cn.beldaria.familytree.mvp.view.activity.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.mvp.model.topic.NewsDetailPageEntity;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;

import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** A news article: its detail and like counts, liking, scoring and rewarding it, and the article's refusal paths. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = server.OwnApp.class)
public class NewsDetailActivityTest {

    /**
     * Article detail path, answered in open before each screen is built.
     */
    private static final String DETAIL = "app/rest/news/detail";
    /**
     * Like path, whose requests carry the content id and a type.
     */
    private static final String LIKE = "app/rest/news/like";

    @Before
    public void login() throws Exception {
        TestBackend.get();
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setUserId("1001");
        Constants.userName = "token-1001";
    }

    /** Opens news 41 as the server describes it and returns the screen once the detail has arrived. */
    private NewsDetailActivity open(String detail) throws Exception {
        TestBackend.answer(DETAIL, "{\"status\": 200, \"body\": " + detail + "}"); // the detail is not wrapped in data
        // Counted before building, so request returns the screen's first detail request.
        int before = ScreenWait.count(DETAIL);
        NewsDetailActivity screen = Robolectric.buildActivity(NewsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("topic_id", 41L)).setup().get();
        // The long extra 41L reaches the request as the text "41".
        assertEquals("41", ScreenWait.request(DETAIL, before).fields.get("contentId"));
        return screen;
    }

    @Test
    public void aLikeAndAScoreAreSentForTheArticleAndTheLikeIsCounted() throws Exception {
        NewsDetailActivity screen = open("{\"code\": 0, \"news\": {\"title\": \"清明祭祖\", \"likeTimes\": 3, \"dislikeTimes\": 1,"
                + " \"createAt\": \"2026-04-01 10:00:00\", \"txt\": \"<p>祭祖</p>\"}}");
        assertEquals("清明祭祖", ((TextView) screen.findViewById(R.id.tv_topic_title)).getText().toString());
        // The like count shows likeTimes, 3.
        assertEquals("3", ((TextView) screen.findViewById(R.id.tv_zan)).getText().toString());

        TestBackend.answer(LIKE, "{\"code\": 0, \"data\": 0}");
        int before = ScreenWait.count(LIKE);
        ScreenWait.tap(screen.findViewById(R.id.iv_zan));
        StandInServer.Request sent = ScreenWait.request(LIKE, before);
        assertEquals("41", sent.fields.get("contentId"));
        // A tap on the like icon sends type "0".
        assertEquals("0", sent.fields.get("type"));
        // The like count goes from 3 to 4 on screen while the dislike count stays at 1.
        assertEquals("4", ((TextView) screen.findViewById(R.id.tv_zan)).getText().toString());
        assertEquals("1", ((TextView) screen.findViewById(R.id.tv_un_zan)).getText().toString());

        TestBackend.answer("app/rest/news/score", "{\"code\": 0, \"message\": \"评分成功\"}");
        int mark = ScreenWait.mark();
        // Tapping tv_good_value sends a score of 5.
        ScreenWait.tap(screen.findViewById(R.id.tv_good_value));
        StandInServer.Request scored = ScreenWait.sent("app/rest/news/score", mark);
        assertEquals("41 5", scored.fields.get("contentId") + " " + scored.fields.get("score"));
        // The toast shows the score answer's message.
        assertEquals("评分成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRewardAmountIsPickedAndThePaymentChoiceFollows() throws Exception {
        NewsDetailActivity screen = open("{\"code\": 0, \"news\": {\"title\": \"清明祭祖\", \"createAt\": \"2026-04-01 10:00:00\"}}");
        ScreenWait.tap(screen.findViewById(R.id.tv_reward));
        View reward = ScreenWait.popup(screen);
        ScreenWait.tap(reward.findViewById(R.id.t_pay_5));
        // The reward popup closes once an amount is picked.
        assertFalse(reward.isShown());
        boolean payChoice = false; // pay by WeChat or Alipay, under the "paying" notice
        // Every window is scanned; payChoice becomes true if any visible one holds the WeChat
        // option.
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(screen.getWindowManager())).getViews()) {
            payChoice |= window.isShown() && window.findViewById(R.id.share_wx_tv) != null;
        }
        assertTrue(payChoice);
    }

    @Test
    public void aDeletedOrRefusedArticleClosesTheScreenWithItsReason() throws Exception {
        // An article whose state is deleted.
        NewsDetailActivity deleted = open("{\"code\": 0, \"news\": {\"title\": \"旧闻\", \"state\": \"deleted\"}}");
        assertEquals("抱歉，该文章已经被删除", ShadowToast.getTextOfLatestToast());
        // A deleted article shows its toast and closes the screen.
        assertTrue(deleted.isFinishing());

        NewsDetailActivity refused = open("{\"code\": 500, \"message\": \"文章不存在\"}");
        // For a refused detail the toast is the screen's own text, not the server's message.
        assertEquals("服务异常，请稍后重试！", ShadowToast.getTextOfLatestToast());
        assertTrue(refused.isFinishing());
    }

    /** The view of that id in the window that shows it (the reward and pay popups sit beside the paying notice). */
    private static View shown(NewsDetailActivity screen, int id) {
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(screen.getWindowManager())).getViews()) {
            View found = window.findViewById(id);
            if (window.isShown() && found != null) return found;
        }
        // Fails naming the id's resource entry when no visible window holds that view.
        throw new AssertionError("no window shows " + screen.getResources().getResourceEntryName(id));
    }

    @Test
    public void aSecondRewardAmountIsTheOnePaid() throws Exception {
        NewsDetailActivity screen = open("{\"code\": 0, \"news\": {\"title\": \"清明祭祖\", \"createAt\": \"2026-04-01 10:00:00\"}}");
        ScreenWait.tap(screen.findViewById(R.id.tv_reward));
        ScreenWait.tap(shown(screen, R.id.t_pay_5));
        // Cancelling the pay choice after picking 5 drops that amount.
        ScreenWait.tap(shown(screen, R.id.cancle_tv));
        ScreenWait.tap(screen.findViewById(R.id.tv_reward));
        // A second amount, 20, picked on the reopened reward popup.
        ScreenWait.tap(shown(screen, R.id.t_pay_20));
        int mark = ScreenWait.mark();

        ScreenWait.tap(shown(screen, R.id.share_wx_tv));

        StandInServer.Request paid = ScreenWait.sent("app/rest/order/dashang", mark);
        // The order carries money 20, the second amount, with payType "wx".
        assertEquals("41 20 wx", paid.fields.get("contentId") + " " + paid.fields.get("money") + " " + paid.fields.get("payType"));
    }

    @Test
    public void anArticlesDetailWithItsMoreContentAndRelatedZupuCanBeSerialized() throws Exception {
        // A detail page with nested moreContent and relationCitiao lists.
        NewsDetailPageEntity page = new Gson().fromJson("{\"code\": 0, \"news\": {\"title\": \"清明祭祖\", \"likeTimes\": 3},"
                + " \"moreContent\": [{\"title\": \"冬至祭祖\"}], \"relationCitiao\": [{\"item\": {\"name\": \"张氏\"},"
                + " \"zp\": [{\"name\": \"清河张氏族谱\"}]}]}", NewsDetailPageEntity.class);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            // writeObject throws NotSerializableException if any object reachable from the page is
            // not serializable, which fails the test.
            out.writeObject(page);
        }
        // Some bytes were written, so serialization completed.
        assertTrue(bytes.size() > 0);
    }
}
