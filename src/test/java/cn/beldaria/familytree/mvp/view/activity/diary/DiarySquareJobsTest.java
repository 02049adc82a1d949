package cn.beldaria.familytree.mvp.view.activity.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.view.activity.homePage.MainActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** The diary square (DiarySquareActivity): public diaries, top diarists, tags, like, comment; the tag list and a tag's page. */
@RunWith(RobolectricTestRunner.class)
public class DiarySquareJobsTest {

    /**
     * Both the square and a tag's page load their diaries from this path, so the tag test can
     * reuse the same count-and-wait pattern.
     */
    private static final String DIARIES = "app/rest/diary/getStatusesList";
    private static final String LIKE = "app/rest/index/like";
    /**
     * One diary, d-1, with an empty likePeople list, so the first like tap takes the shown count
     * from nothing to "1人点赞".
     */
    private static final String ONE_DIARY = "{\"data\": [{\"id\": \"d-1\", \"userId\": \"2002\", \"vip\": \"0\", \"content\": \"春游\", \"likePeople\": []}]}";

    @BeforeClass
    public static void startServer() throws Exception {
        // Getting the backend here creates it before any screen in the class is built.
        TestBackend.get();
    }

    /**
     * findViewById is generic, so the return type alone makes it a RecyclerView.
     */
    private static RecyclerView list(Activity screen, int id) {
        return screen.findViewById(id);
    }

    private static DiarySquareActivity square() throws Exception {
        // User 1001 is the id that the like test later expects in the like request's userId field.
        ScreenWait.login("1001", 0);
        TestBackend.answer(DIARIES, ONE_DIARY);
        TestBackend.answer("app/rest/diary/getDarenList", "{\"data\": [{\"userId\": \"2002\", \"name\": \"王芳\"}]}");
        TestBackend.answer("app/rest/diary/getTagsList", "{\"data\": [{\"id\": 3, \"title\": \"家乡\"}, {\"id\": 4, \"title\": \"节日\"},"
                + " {\"id\": 5, \"title\": \"美食\"}]}");
        // Diary requests are counted before the screen is built, and that count is passed to
        // ScreenWait.request, which ties the wait to the screen's own first load.
        int diaries = ScreenWait.count(DIARIES);
        DiarySquareActivity screen = Robolectric.buildActivity(DiarySquareActivity.class).setup().get();
        ScreenWait.request(DIARIES, diaries);
        // Tags can come in after the diaries, so setup waits for the tag list to have rows before
        // tests read or tap it.
        ScreenWait.waitFor(() -> ((RecyclerView) screen.findViewById(R.id.rv_diary_tag)).getAdapter().getItemCount() > 0);
        return screen;
    }

    @Test
    public void theSquareShowsPublicDiariesTopDiaristsAndTagsTwoAColumn() throws Exception {
        DiarySquareActivity screen = square();
        // The square asks for its tags with type "zt", the same type the tag list screen sends.
        assertEquals("zt", TestBackend.get().lastRequest("app/rest/diary/getTagsList").fields.get("type"));
        assertEquals(1, list(screen, R.id.rv_time_record).getAdapter().getItemCount());
        assertEquals(1, list(screen, R.id.rv_diary_people).getAdapter().getItemCount());
        RecyclerView tags = list(screen, R.id.rv_diary_tag);
        assertEquals(2, tags.getAdapter().getItemCount()); // three tags, two to a column

        // The first column holds tags 3 and 4, and the rl_data_1 slot opens the second of them,
        // which is why the intent below carries id 4.
        ScreenWait.tap(tags.getChildAt(0).findViewById(R.id.rl_data_1));

        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(DiaryTagDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(4, started.getIntExtra("id", -1));
    }

    @Test
    public void pullingToRefreshReloadsTheFirstPageAndTheNotices() throws Exception {
        DiarySquareActivity screen = square();
        // The mark limits the set built below to requests sent after the refresh starts, leaving
        // out the setup's own loads.
        int mark = ScreenWait.mark();
        int diaries = ScreenWait.count(DIARIES);

        ((SmartRefreshLayout) screen.findViewById(R.id.refreshlayout)).autoRefresh();

        // One refresh sends two requests to the diaries path: the first page and the carousel
        // notices.
        ScreenWait.waitFor(() -> ScreenWait.count(DIARIES) == diaries + 2);
        Set<String> sent = new HashSet<>();
        List<StandInServer.Request> all = TestBackend.get().requests();
        for (StandInServer.Request r : all.subList(mark, all.size())) {
            // The key is the path's last segment, a space and the type field. For example, the
            // notices give "getStatusesList carousel", and the first page, sent with an empty
            // type, gives "getStatusesList ". Because the set is compared whole, any other request
            // sent after the mark, such as a tags reload, would fail the check.
            sent.add(r.path.replaceAll(".*/", "") + " " + r.fields.get("type"));
        }
        // the first page and the notices (carousel) again; the tags stay
        assertEquals(new HashSet<>(Arrays.asList("getStatusesList ", "getStatusesList carousel")), sent);
    }

    @Test
    public void aLikeTogglesAndAQuickReactionCommentsOnTheDiary() throws Exception {
        // the quick replies come with the main screen
        ScreenWait.login("1001", 0);
        // The user info and the quick-reply dictionary are queued before the main screen is built,
        // because it asks for both while it starts.
        TestBackend.answer("app/rest/login/getUserinfo", "{\"data\": {\"userId\": \"1001\", \"userName\": \"李明\"}}");
        TestBackend.answer("app/rest/common/getDictByType", "{\"data\": [{\"label\": \"真棒\"}, {\"label\": \"好看\"}, {\"label\": \"佩服\"}]}");
        int mark = ScreenWait.mark();
        Robolectric.buildActivity(MainActivity.class).setup();
        StandInServer server = TestBackend.get();
        // The main screen has loaded its quick replies once a request with type user_statuses_kjhf
        // shows up after the mark.
        assertTrue(ScreenWait.waitFor(() -> server.requests().subList(mark, server.requests().size()).stream()
                .anyMatch(r -> "user_statuses_kjhf".equals(r.fields.get("type")))));
        // This lets the main screen finish handling those answers before the square is opened, so
        // the replies are there when a reaction is tapped.
        ScreenWait.settle();

        // square() logs in again and builds the square, and its first diary row carries the like
        // and reaction controls.
        RecyclerView diaries = list(square(), R.id.rv_time_record);
        // Like requests are counted before the first tap, so the two taps map to requests likes
        // and likes + 1.
        int likes = ScreenWait.count(LIKE);
        ScreenWait.tap(diaries.getChildAt(0).findViewById(R.id.rl_diary_zan));
        StandInServer.Request like = ScreenWait.request(LIKE, likes);
        assertEquals("d-1", like.fields.get("id"));
        // "1" means like. The second tap on the same control sends "0", which undoes it.
        assertEquals("1", like.fields.get("like"));
        assertEquals("1001", like.fields.get("userId"));
        // The count on the row changes as soon as the tap is made, without any diary reload being
        // answered.
        assertEquals("1人点赞", ((TextView) diaries.getChildAt(0).findViewById(R.id.tv_likes_count)).getText().toString());
        ScreenWait.tap(diaries.getChildAt(0).findViewById(R.id.rl_diary_zan));
        assertEquals("0", ScreenWait.request(LIKE, likes + 1).fields.get("like"));

        // The answer to the comment request is queued before the tap so that the screen gets a
        // success back.
        TestBackend.answer("app/rest/activity/addComment", "{\"data\": {\"id\": 8, \"userName\": \"李明\", \"content\": \"赞\"}}");
        int comments = ScreenWait.count("app/rest/activity/addComment");
        // Tapping tv_emoji_1 sends the first quick reply as a comment, with no text typed.
        ScreenWait.tap(diaries.getChildAt(0).findViewById(R.id.tv_emoji_1));
        StandInServer.Request comment = ScreenWait.request("app/rest/activity/addComment", comments);
        assertEquals("comment", comment.fields.get("type"));
        assertEquals("d-1", comment.fields.get("sourceId"));
        assertEquals("UserStatuses", comment.fields.get("sourceType"));
        assertEquals("真棒", comment.fields.get("content")); // the first quick reply the main screen loaded
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTagFromTheTagListOpensItsPageWithItsDiariesAndWritesADiaryForIt() throws Exception {
        ScreenWait.login("1001", 0);
        // Here the tags answer is wrapped in body and carries joinNumber "30", unlike the bare
        // data answer the square gets.
        TestBackend.answer("app/rest/diary/getTagsList", "{\"body\": {\"code\": 0, \"message\": \"\", \"data\": [{\"id\": 9, \"title\": \"家乡\"}],"
                + " \"joinNumber\": \"30\", \"joins\": \"\"}}");
        DiaryTagListActivity tagList = Robolectric.buildActivity(DiaryTagListActivity.class).setup().get();
        ScreenWait.waitFor(() -> ((RecyclerView) tagList.findViewById(R.id.rv_tag)).getAdapter().getItemCount() > 0);
        StandInServer.Request tags = TestBackend.get().lastRequest("app/rest/diary/getTagsList");
        // Page, size and type are joined so that one assertion checks the first-page request: page
        // 0, 20 tags, type zt.
        assertEquals("0 20 zt", tags.fields.get("page") + " " + tags.fields.get("size") + " " + tags.fields.get("type"));
        assertEquals("30人参与", ((TextView) tagList.findViewById(R.id.tv_join_count)).getText().toString());
        ScreenWait.tap(list(tagList, R.id.rv_tag).getChildAt(0));
        // The intent the tapped row started is used to build the tag page below, so tag id 9
        // reaches that page the way the row passed it.
        Intent opened = shadowOf(tagList).getNextStartedActivity();

        // The detail answer's tagId is 19, not the list's id 9. That lets the test tell which id
        // each request uses: findNewTagById gets 9, and the diaries request gets 19.
        TestBackend.answer("app/rest/diary/findNewTagById", "{\"data\": {\"tagId\": 19, \"tags\": \"家乡\", \"title\": \"我的家乡\","
                + " \"viewCount\": \"12\", \"joins\": \"\"}}");
        TestBackend.answer(DIARIES, ONE_DIARY);
        // Diary requests are counted before the tag page is built, so its own load is matched at
        // index diaries and the reload after publishing at diaries + 1.
        int diaries = ScreenWait.count(DIARIES);
        DiaryTagDetailActivity tag = Robolectric.buildActivity(DiaryTagDetailActivity.class, opened).setup().get();

        StandInServer.Request sent = ScreenWait.request(DIARIES, diaries);
        assertEquals("9", TestBackend.get().lastRequest("app/rest/diary/findNewTagById").fields.get("id"));
        assertEquals("19", sent.fields.get("tagId"));
        // The participant count comes from the detail's viewCount of 12, not from the list's
        // joinNumber.
        assertEquals("12人参与", ((TextView) tag.findViewById(R.id.tv_join_count)).getText().toString());
        assertEquals(1, ((RecyclerView) tag.findViewById(R.id.rv_diary)).getAdapter().getItemCount());
        // The publish button passes the tag's title and its detail tagId, 19, to the writing
        // screen.
        ScreenWait.tap(tag.findViewById(R.id.iv_pub_diary));
        Intent write = shadowOf(tag).getNextStartedActivity();
        assertEquals(PubDiaryActivity.class.getName(), write.getComponent().getClassName());
        assertEquals("家乡", write.getStringExtra("tag"));
        assertEquals(19, write.getIntExtra("id", -1));

        shadowOf(tag).receiveResult(write, Activity.RESULT_OK, null); // the diary was published
        // When the writing screen returns a result, the page sends the diaries request again for
        // tag 19, starting over at page 0.
        StandInServer.Request reload = ScreenWait.request(DIARIES, diaries + 1);
        assertEquals("19", reload.fields.get("tagId"));
        assertEquals("0", reload.fields.get("page"));
    }
}
