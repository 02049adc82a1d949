/*
 * Three Robolectric tests of surname circle screens. Each registers backend answers per path,
 * marks the request log, opens the activity, and then checks both the fields the screen sent and
 * what it shows. The group chat test follows the clan id from the home-info answer into the chat
 * read and send requests. It then checks that pull-to-refresh puts older messages in front and
 * that a refused send shows a toast. The event detail test checks that an answer without data
 * leaves the shown event in place. The news test checks the type field sent on a tab switch and
 * the article a row opens. The @Before login runs before each test, so requests carry user u-1.
 */
package cn.beldaria.familytree.mvp.view.activity.bigFamilyClan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.view.activity.topic.TopicDetailActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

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

/**
 * A surname circle's group chat (read, post), one "today in history" event with its neighbours, and the surname's
 * news in two tabs, a row opening its article.
 */
@RunWith(RobolectricTestRunner.class)
public class SurnameCircleJobsTest {

    /**
     * Request paths without the app/rest prefix. Answers are registered with the prefix added,
     * while sent and lastRequest are called with these bare forms.
     */
    private static final String CHAT = "familyClanChat/getNewChatContent";
    private static final String HISTORY = "familyClanChat/finHistoryChatContent";
    private static final String SEND = "familyClanChat/sendMessage";
    private static final String EVENT = "familyName/getTodayHistoryById";

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.get();
    }

    @Before
    public void login() {
        // Runs before every test, so the event request's userId and the chat post's userId are
        // expected to be u-1.
        ScreenWait.login("u-1", 0);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The chat's rows as shown (texts lays the window out at its own size; the next pass restores the window's). */
    private static String chat(Activity screen) {
        String shown = ScreenWait.texts(screen.findViewById(R.id.rv_chat));
        screen.getWindow().getDecorView().requestLayout();
        return shown;
    }

    /** Types a message into the screen's input popup and sends it; returns the request. */
    private static StandInServer.Request post(GroupChatActivity screen, String message) throws Exception {
        // The mark is taken before the taps, so the request returned is the send made by this call
        // and not an earlier one.
        int mark = ScreenWait.mark();
        ScreenWait.tap(screen.findViewById(R.id.tv_input));
        // The input field and the commit button live in a popup that the first tap opens, not in
        // the activity layout, so they are found through the popup's view.
        View popup = ScreenWait.popup(screen);
        ((EditText) popup.findViewById(R.id.et_input)).setText(message);
        ScreenWait.tap(popup.findViewById(R.id.tv_commit));
        return ScreenWait.sent(SEND, mark);
    }

    @Test
    public void theGroupChatShowsTheCirclesMessagesAndPostsOne() throws Exception {
        // The intent carries only the surname. The clan id 77 that the chat requests use comes
        // from this answer's familyNameInfo, under status and body.
        TestBackend.answer("app/rest/familyName/getHomeInfo", "{\"status\":200,\"body\":{\"code\":0,\"message\":\"ok\","
                + "\"familyNameInfo\":{\"id\":5,\"familyClanId\":77,\"name\":\"王\",\"rank\":\"8\",\"numberStr\":\"1亿\"},\"familyClan\":{\"id\":77}}}");
        TestBackend.answer("app/rest/" + CHAT, "{\"data\":[{\"id\":1,\"content\":\"大家好\",\"username\":\"王二\",\"userId\":\"u-2\",\"sendTime\":1700000000000}]}");
        TestBackend.answer("app/rest/" + SEND, "{\"data\":[]}");
        int mark = ScreenWait.mark();
        GroupChatActivity screen = Robolectric.buildActivity(GroupChatActivity.class,
                new Intent().putExtra("family_name", "王")).setup().get();
        assertEquals("王", ScreenWait.sent("familyName/getHomeInfo", mark).fields.get("familyName"));
        StandInServer.Request read = ScreenWait.sent(CHAT, mark);
        // The first read asks for familyClanId 77 with currentId -1. Both values are joined into
        // one string so that a failure shows both.
        assertEquals("77 -1", read.fields.get("familyClanId") + " " + read.fields.get("currentId"));
        // Rank 8 and numberStr 1亿 from the home-info answer are shown after the prefixes 排名 and
        // 人口.
        assertEquals("排名8 人口1亿", text(screen, R.id.tv_name_sort) + " " + text(screen, R.id.tv_name_population));
        assertTrue(chat(screen).contains("大家好"));

        // A successful post is followed by a new read, and this answer becomes the whole list,
        // with the posted message now second.
        TestBackend.answer("app/rest/" + CHAT, "{\"data\":[{\"id\":1,\"content\":\"大家好\",\"username\":\"王二\"},"
                + "{\"id\":2,\"content\":\"今天祭祖\",\"username\":\"张三\"}]}");
        mark = ScreenWait.mark();
        StandInServer.Request sent = post(screen, "今天祭祖");
        // A text post carries type 0 along with the user, the clan and the typed content.
        assertEquals("u-1 77 0 今天祭祖", sent.fields.get("userId") + " " + sent.fields.get("familyClanId") + " "
                + sent.fields.get("type") + " " + sent.fields.get("content"));
        // Waits for the read that follows the send, so the list is updated before chat reads the
        // rows.
        ScreenWait.sent(CHAT, mark);
        // texts gives each row as "username : content|". The padding spaces are removed, and the
        // order follows the answer.
        assertEquals("王二 : 大家好|张三 : 今天祭祖|", chat(screen).replace("        ", ""));

        TestBackend.answer("app/rest/" + HISTORY, "{\"data\":[{\"id\":0,\"content\":\"早年留言\",\"username\":\"王二\"}]}");
        mark = ScreenWait.mark();
        ((SmartRefreshLayout) screen.findViewById(R.id.srl_chat)).autoRefresh();
        // The history request carries currentId 1, the smallest id among the rows shown.
        assertEquals("1", ScreenWait.sent(HISTORY, mark).fields.get("currentId"));
        // The history row goes in front of the existing rows, and the two later messages stay in
        // their order.
        assertEquals("王二 : 早年留言|王二 : 大家好|张三 : 今天祭祖|", chat(screen).replace("        ", ""));

        // With code 500 on the send, the toast joins 发送失败, a comma and the server's message.
        TestBackend.answer("app/rest/" + SEND, "{\"code\":500,\"message\":\"禁言中\"}");
        // The returned request is not needed here; only the toast that follows matters.
        post(screen, "再说一句");
        assertEquals("发送失败,禁言中", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEventIsReadAndItsPreviousEventOpensWhileAnEmptyAnswerKeepsThePage() throws Exception {
        // The answer has data for event 5, a last entry for event 4 and one recommendation, but no
        // entry for a following event.
        TestBackend.answer("app/rest/" + EVENT, "{\"status\":200,\"body\":{\"code\":0,\"message\":\"ok\",\"data\":{\"id\":5,"
                + "\"title\":\"王羲之生辰\",\"time\":\"1303年8月1日\",\"content\":\"<p>书圣</p>\",\"viewTimes\":\"12\"},"
                + "\"last\":{\"id\":4,\"title\":\"王导拜相\"},\"recommendList\":[{\"id\":8,\"title\":\"王维出生\",\"image\":\"\"}]}}");
        int mark = ScreenWait.mark();
        HistoryTodayDetailActivity screen = Robolectric.buildActivity(HistoryTodayDetailActivity.class,
                new Intent().putExtra("topic_id", 5)).setup().get();
        // The event id comes from the topic_id extra, and the user id from the @Before login.
        assertEquals("5 u-1", ScreenWait.sent(EVENT, mark).fields.get("id") + " " + TestBackend.get().lastRequest(EVENT).fields.get("userId"));
        // The date 8月1日 is taken from the time 1303年8月1日 with the year dropped, and the last
        // entry's title appears after 上一篇.
        assertEquals("王羲之生辰|浏览12|8月1日其他事件|上一篇 王导拜相", text(screen, R.id.tv_history_today_title) + "|"
                + text(screen, R.id.tv_explore_count) + "|" + text(screen, R.id.tv_other_title) + "|" + text(screen, R.id.tv_pre_history_today));
        // The answer has no following event, so the next link is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_next_history_today).getVisibility());
        assertTrue(ScreenWait.texts(screen.findViewById(R.id.rv_other)).contains("王维出生"));

        // This answer has code 0 but no data, which the screen treats as an error.
        TestBackend.answer("app/rest/" + EVENT, "{\"status\":200,\"body\":{\"code\":0,\"message\":\"ok\"}}");
        mark = ScreenWait.mark();
        ScreenWait.tap(screen.findViewById(R.id.tv_pre_history_today));
        // Tapping the previous link asks for id 4, the id of the last entry in the first answer.
        assertEquals("4", ScreenWait.sent(EVENT, mark).fields.get("id"));
        assertEquals("网络数据异常", ShadowToast.getTextOfLatestToast());
        // After the error toast, the title of event 5 is still shown, so the failed load does not
        // clear the page.
        assertEquals("王羲之生辰", text(screen, R.id.tv_history_today_title));
    }

    @Test
    public void theSurnamesNewsSwitchesTabsAndARowOpensItsArticle() throws Exception {
        String news = "app/rest/familyName/getRecommendContent";
        TestBackend.answer(news, "{\"data\":[{\"id\":31,\"title\":\"王氏宗祠重修\",\"type\":\"news\"}]}");
        int mark = ScreenWait.mark();
        NameHotNewsActivity screen = Robolectric.buildActivity(NameHotNewsActivity.class,
                new Intent().putExtra("family_name", "王")).setup().get();
        StandInServer.Request first = ScreenWait.sent(news, mark);
        // The first request asks for page 0 of type xinwen for the surname in the intent.
        assertEquals("王 xinwen 0", first.fields.get("familyName") + " " + first.fields.get("type") + " " + first.fields.get("page"));
        // The title is the surname from the intent followed by 热点.
        assertEquals("王氏热点", text(screen, R.id.tv_title));

        mark = ScreenWait.mark();
        ScreenWait.tap(screen.findViewById(R.id.rb_sift_news));
        // The other tab sends type state. The same answer stays registered, so the list keeps its
        // one row.
        assertEquals("state", ScreenWait.sent(news, mark).fields.get("type"));

        // Row 0 is the article with id 31 from the news answer.
        ScreenWait.tap(((RecyclerView) screen.findViewById(R.id.rv_history_today)).getChildAt(0));
        Intent open = shadowOf(screen).getNextStartedActivity();
        // The started intent must name TopicDetailActivity and carry topic_id as a long 31. The
        // default of -1 makes a missing extra fail the check.
        assertEquals(TopicDetailActivity.class.getName() + " 31", open.getComponent().getClassName() + " " + open.getLongExtra("topic_id", -1));
    }
}
