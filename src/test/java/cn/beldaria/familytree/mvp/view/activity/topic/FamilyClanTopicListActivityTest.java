/*
 * Tests the clan topic list screen, with the OwnApp shadow, against the test backend. Before each
 * test a user id, access token and Constants.userName are set; open registers the clan detail
 * answer with the given role and a single "huati" label, builds the screen for clan 6 and waits
 * for its first list request, checking clan, label and an empty keyword. The tests cover loading
 * and searching, opening a topic, a refused list with a pending role, the layout after a scroll, a
 * page arriving after its type was left, and the drawn pictures. Requests are matched by counting
 * those already received at a path before acting, then asking for the next one.
 */
package cn.beldaria.familytree.mvp.view.activity.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** A clan's topic list: loaded for the clan after its detail, searched by keyword, publishing by role. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = server.OwnApp.class)
public class FamilyClanTopicListActivityTest {

    /**
     * Clan detail path, answered before each screen is built.
     */
    private static final String DETAIL = "app/rest/familyClan/getFamilyClanNew";
    /**
     * Topic list path; its requests carry clan id, label, keyword and page.
     */
    private static final String LIST = "app/rest/news/getFamilyClanNews";

    @Before
    public void login() throws Exception {
        // Starts or reuses the shared backend before the login values are stored.
        TestBackend.get();
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setUserId("1001");
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setAccessToken("token-1001");
        Constants.userName = "token-1001";
    }

    /** Opens clan 6 whose user role is the given state; returns the screen once its first topic page is asked for. */
    private FamilyClanTopicListActivity open(String role) throws Exception {
        // Only the role state varies; the single "huati" label is what the first list request must
        // carry.
        TestBackend.answer(DETAIL, "{\"code\": 0, \"data\": {\"familyClan\": {\"id\": 6, \"name\": \"李氏宗亲会\"},"
                + " \"labelList\": [{\"code\": \"huati\", \"name\": \"话题\"}], \"role\": {\"state\": \"" + role + "\"}}}");
        // Counted before building, so request returns the first list request the new screen sends.
        int before = ScreenWait.count(LIST);
        FamilyClanTopicListActivity screen = Robolectric.buildActivity(FamilyClanTopicListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FamilyClanTopicListActivity.class).putExtra("family_id", 6)).setup().get();
        StandInServer.Request first = ScreenWait.request(LIST, before);
        assertEquals("6", first.fields.get("familyClanId"));
        assertEquals("huati", first.fields.get("label"));
        assertEquals("", first.fields.get("keyword"));
        return screen;
    }

    @Test
    public void theClansTopicsAreListedAndAKeywordSearchAsksForMatchingOnes() throws Exception {
        // Two topics of different types, both of which become rows.
        TestBackend.answer(LIST, "{\"code\": 0, \"data\": [{\"id\": 1, \"type\": \"huati\", \"title\": \"修谱大会\", \"remark\": \"话题\"},"
                + " {\"id\": 2, \"type\": \"news\", \"title\": \"祭祖\", \"remark\": \"资讯\"}]}");
        FamilyClanTopicListActivity screen = open("accept");
        RecyclerView rows = screen.findViewById(R.id.rv_family_topic);
        assertEquals(2, rows.getAdapter().getItemCount());
        // The no-topic image is hidden once rows exist.
        assertEquals(View.GONE, screen.findViewById(R.id.iv_no_topic).getVisibility());

        int before = ScreenWait.count(LIST);
        EditText search = screen.findViewById(R.id.et_family_topic);
        search.setText("修谱");
        // IME_ACTION_SEARCH fires the search as the keyboard's search key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandInServer.Request sent = ScreenWait.request(LIST, before);
        assertEquals("修谱", sent.fields.get("keyword"));
        // A keyword search asks for page "0" of the same clan.
        assertEquals("0", sent.fields.get("page"));
        assertEquals("6", sent.fields.get("familyClanId"));
    }

    @Test
    public void aTappedTopicOpensTheTopicScreenOnThatTopic() throws Exception {
        TestBackend.answer(LIST, "{\"code\": 0, \"data\": [{\"id\": 7, \"type\": \"huati\", \"title\": \"修谱大会\"}]}");
        FamilyClanTopicListActivity screen = open("accept");
        RecyclerView rows = screen.findViewById(R.id.rv_family_topic);
        // awaitOnMain waits until the first row is laid out, then it is tapped.
        ScreenWait.tap(ScreenWait.awaitOnMain(() -> rows.getChildAt(0)));
        // Answered after the tap but before the topic screen is built, since building it is what
        // sends this request.
        TestBackend.answer("app/rest/familyClan/getStateById", "{\"status\": 200, \"body\": {\"code\": 0, \"states\": {\"state\": \"normal\", \"title\": \"修谱大会\"}}}");
        int before = ScreenWait.count("app/rest/familyClan/getStateById");
        // The intent the list started is used to build TopicDetailActivity.
        Robolectric.buildActivity(TopicDetailActivity.class, org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity()).setup();
        // The topic screen asks for the tapped topic's id, 7.
        assertEquals("7", ScreenWait.request("app/rest/familyClan/getStateById", before).fields.get("stateId"));
    }

    @Test
    public void aRefusedListShowsTheReasonAndAPendingMemberCannotPublish() throws Exception {
        // A code of 500 with a message refuses the list.
        TestBackend.answer(LIST, "{\"code\": 500, \"message\": \"家族圈已解散\"}");
        FamilyClanTopicListActivity screen = open("pending");
        // The refusal message is shown as a toast.
        assertEquals("家族圈已解散", ShadowToast.getTextOfLatestToast());

        ScreenWait.tap(screen.findViewById(R.id.iv_pub_new));
        // With the pending role, publishing only shows a waiting toast and starts no screen.
        assertEquals("审核中，请耐心等待审核通过", ShadowToast.getTextOfLatestToast());
        assertEquals(null, org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void withTheSearchOpenBackLeavesTheScreenAndPublishStaysAtTheRight() throws Exception {
        StringBuilder topics = new StringBuilder();
        // Twenty topics with ids 1 to 20, a comma before each but the first, so the list has room
        // to scroll.
        for (int i = 1; i <= 20; i++) topics.append(i > 1 ? "," : "").append("{\"id\": ").append(i).append(", \"type\": \"huati\", \"title\": \"话题").append(i).append("\"}");
        TestBackend.answer(LIST, "{\"code\": 0, \"data\": [" + topics + "]}");
        FamilyClanTopicListActivity screen = open("accept");
        RecyclerView rows = screen.findViewById(R.id.rv_family_topic);
        ScreenWait.awaitOnMain(() -> rows.getChildAt(0));
        // The user drags the list up (the search bar hides, the title's search shows), then opens the search again.
        long t = android.os.SystemClock.uptimeMillis();
        // A drag: down at y 300, ten moves of 100 px up, 50 ms apart, then up at y -700 two
        // seconds after the start.
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        for (int i = 1; i <= 10; i++) rows.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, 100, 300 - i * 100, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 100, -700, 0));
        // The title's search icon, shown after the drag, opens the search bar again.
        ScreenWait.tap(screen.findViewById(R.id.iv_title_search));
        assertTrue(screen.findViewById(R.id.rl_search).isShown());

        View publish = screen.findViewById(R.id.iv_pub_new);
        // The publish icon's right edge equals the title bar's width, so it ends at the bar's
        // right side.
        assertEquals(screen.findViewById(R.id.rl_title).getWidth(), publish.getRight());
        ScreenWait.tap(screen.findViewById(R.id.iv_back));
        assertTrue(screen.isFinishing());
        // Back finishes the screen and starts no other one.
        assertNull(org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aPageThatArrivesAfterTheUserLeftItsTypeStaysWithItsType() throws Exception {
        // Two labels, huati then ask; the test uses the type group's children 0 and 1 for them.
        TestBackend.answer(DETAIL, "{\"code\": 0, \"data\": {\"familyClan\": {\"id\": 6, \"name\": \"李氏宗亲会\"}, \"labelList\":"
                + " [{\"code\": \"huati\", \"name\": \"话题\"}, {\"code\": \"ask\", \"name\": \"问答\"}], \"role\": {\"state\": \"accept\"}}}");
        TestBackend.answer(LIST, "{\"code\": 0, \"data\": [{\"id\": 1, \"type\": \"huati\", \"title\": \"修谱大会\"}]}");
        int before = ScreenWait.count(LIST);
        // Built with is_official and news_type "huati", and the first list request carries that
        // label.
        FamilyClanTopicListActivity screen = Robolectric.buildActivity(FamilyClanTopicListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FamilyClanTopicListActivity.class).putExtra("family_id", 6)
                        .putExtra("is_official", true).putExtra("news_type", "huati")).setup().get();
        assertEquals("huati", ScreenWait.request(LIST, before).fields.get("label"));
        RecyclerView rows = screen.findViewById(R.id.rv_family_topic);
        android.widget.RadioGroup types = screen.findViewById(R.id.rg_topic_type);
        assertEquals(1, rows.getAdapter().getItemCount());

        // A look at the questions and straight back to the topics, whose reload is refused; the questions arrive late.
        TestBackend.answer(LIST, "{\"code\": 0, \"data\": [{\"id\": 2, \"type\": \"ask\", \"title\": \"始祖何人\"},"
                + " {\"id\": 3, \"type\": \"ask\", \"title\": \"字辈几何\"}]}");
        // Counted before switching to the questions, so asked + 1 and asked + 2 name the later
        // requests.
        int asked = ScreenWait.count(LIST);
        types.getChildAt(1).performClick();
        // The server has the questions' request (and answers it at once) before its answer changes; the main looper
        // is not run, so the questions' page reaches the screen only after the switch back.
        for (int i = 0; i < 1000 && ScreenWait.count(LIST) == asked; i++) Thread.sleep(10);
        // The loop above polls up to 1000 times at 10 ms for the questions' request; the extra 300
        // ms lets the server answer it before its answer is changed.
        Thread.sleep(300);
        assertEquals("ask", TestBackend.get().lastRequest(LIST).fields.get("label"));
        // The next list answer is a refusal, so the topics' reload fails.
        TestBackend.answer(LIST, "{\"code\": 500, \"message\": \"服务器繁忙\"}");
        types.getChildAt(0).performClick();
        // Request asked + 1 is the topics' reload after switching back.
        assertEquals("huati", ScreenWait.request(LIST, asked + 1).fields.get("label"));
        assertEquals(1, rows.getAdapter().getItemCount());
        // The topics keep their earlier single row instead of the late questions' page.
        assertTrue(ScreenWait.texts(ScreenWait.awaitOnMain(() -> rows.getChildAt(0))).contains("修谱大会"));

        types.getChildAt(1).performClick(); // the questions show at once, from their own page
        // Two rows right after the click, before the new request is read.
        assertEquals(2, rows.getAdapter().getItemCount());
        // Going back to the questions still sends a new request, asked + 2.
        assertEquals("ask", ScreenWait.request(LIST, asked + 2).fields.get("label"));
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aTopicWithThreePicturesAndAnotherSpanTheListAndEachPictureShowsAtItsSize() throws Exception {
        // Picture addresses under the backend's img/ path.
        String picture = TestBackend.get().baseUrl() + "img/";
        TestBackend.answer(LIST, "{\"code\": 0, \"data\": [{\"id\": 1, \"type\": \"huati\", \"title\": \"清明祭祖\", \"userName\": \"李明\","
                + " \"views\": 12, \"commentTimes\": 3, \"images\": \"" + picture + "1.jpg," + picture + "2.jpg," + picture + "3.jpg\"},"
                + " {\"id\": 2, \"type\": \"huati\", \"title\": \"修谱\", \"userName\": \"李华\", \"views\": 5, \"commentTimes\": 0}]}");
        FamilyClanTopicListActivity screen = open("accept");
        RecyclerView rows = screen.findViewById(R.id.rv_family_topic);
        // Waits until both rows are laid out.
        ScreenWait.awaitOnMain(() -> rows.getChildCount() == 2 ? rows : null);
        // Each row spans the full list width, as the name's claim that they span the list
        // requires.
        assertEquals(rows.getWidth(), rows.getChildAt(0).getWidth());
        assertEquals(rows.getWidth(), rows.getChildAt(1).getWidth());

        // Three pictures are drawn in two columns, 8 px apart: two in the first row, one below (the stand-in serves
        // no image, so each cell shows the app's picture for one not loaded yet).
        View pictures = rows.getChildAt(0).findViewById(R.id.iv_img);
        // Two columns with an 8 px gap: for a 1000 px wide picture area, each cell is (1000 - 8) /
        // 2 = 496 px.
        int cell = (pictures.getWidth() - 8) / 2;
        // Each cell is wider than a third of the list.
        assertTrue(cell > rows.getWidth() / 3);
        Rect seen = new Rect();
        assertTrue(pictures.getGlobalVisibleRect(seen));
        // The visible area covers two rows of cells plus the gap between them.
        assertTrue(seen.height() >= 2 * cell + 8);
        View window = screen.getWindow().getDecorView();
        // The whole window is drawn into a bitmap so pixels can be sampled.
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        // Background sample from the second row's right column, which stays empty with only three
        // pictures.
        int background = shot.getPixel(seen.right - 2, seen.top + cell + 4);
        // Offsets of the three cells: top-left, top-right one cell plus 8 px across, and
        // bottom-left one cell plus 8 px down.
        for (int[] at : new int[][] {{0, 0}, {cell + 8, 0}, {0, cell + 8}}) {
            int drawn = 0;
            int all = 0;
            // Every fourth pixel in each direction is sampled; all counts the samples.
            for (int x = 0; x < cell; x += 4) {
                for (int y = 0; y < cell; y += 4, all++) {
                    if (shot.getPixel(seen.left + at[0] + x, seen.top + at[1] + y) != background) drawn++;
                }
            }
            // More than 90% of samples must differ from the background: with cell 100 there are 25
            // x 25 = 625 samples, so drawn must exceed 562.
            assertTrue(drawn > all * 9 / 10);
        }
    }
}
