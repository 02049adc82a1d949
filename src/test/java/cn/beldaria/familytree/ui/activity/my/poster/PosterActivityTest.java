/*
 * Drives the poster screen's promotion and ranking tabs against canned server answers, then checks
 * what the tabs show and what they asked for. Each test primes its answers with TestBackend.answer
 * before open() builds the screen, and open() also stores p1 as the user, so request fields can be
 * checked against it. Views are read only after the main looper has been pumped, either here in
 * await or through ScreenWait. The ranking tests take a mark just before an action and then read
 * the requests sent after it.
 */
package cn.beldaria.familytree.ui.activity.my.poster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.SpConstant;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** Invite people: the poster screen's "my promotion" and ranking tabs, from the server. */
@RunWith(RobolectricTestRunner.class)
public class PosterActivityTest {

    private static PosterActivity open() throws Exception {
        // The team answer is registered before the build because setup() runs the lifecycle that
        // asks for it; inviteNum and balance are the values the promotion test expects later.
        TestBackend.answer("app/rest/personalCenter/generalizeTeam", "{\"data\": {\"inviteNum\": \"3\", \"balance\": \"12.5\","
                + " \"fb\": \"40\", \"myGeneralizeTeam\": [{\"userId\": \"p2\", \"username\": \"赵六\", \"sex\": \"male\"}]}}");
        // The user id is stored before the build, so the first team request already carries p1.
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setUserId("p1");
        return Robolectric.buildActivity(PosterActivity.class).setup().get();
    }

    /** Runs the main looper until the view shows the text (5 s at most); returns what it shows. */
    private static String await(PosterActivity screen, int id, String text) throws InterruptedException {
        // 500 rounds with a 10 ms sleep give the 5 s limit; if the text never appears the loop
        // just ends, and the caller's assertion then reports what the view shows.
        for (int i = 0; i < 500; i++) {
            // Idling the main looper runs posted callbacks, which is how answers handed back to
            // the main thread reach the views.
            shadowOf(Looper.getMainLooper()).idle();
            TextView view = screen.findViewById(id);
            // A view that is not there yet is skipped until it appears; contentEquals compares
            // against whatever CharSequence the view holds.
            if (view != null && text.contentEquals(view.getText())) break;
            Thread.sleep(10);
        }
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void thePromotionTabShowsMyTeam() throws Exception {
        StandInServer server = TestBackend.get();
        PosterActivity screen = open();   // opens on the promotion tab

        assertEquals("3", await(screen, R.id.tv_num, "3"));
        // The balance is read without a further wait, after the invite count from the same answer
        // has appeared.
        assertEquals("12.5", ((TextView) screen.findViewById(R.id.tv_amount)).getText().toString());
        StandInServer.Request sent = server.lastRequest("personalCenter/generalizeTeam");
        // The three fields are joined so one assertion checks the user, the first page and a page
        // size of 10.
        assertEquals("p1 1 10", sent.fields.get("userId") + " " + sent.fields.get("page") + " " + sent.fields.get("size"));
    }

    @Test
    public void theRankingTabShowsMyWeeklyRank() throws Exception {
        StandInServer server = TestBackend.get();
        // The list answer is empty, so only the personal rank is checked here.
        TestBackend.answer("app/rest/personalCenter/myRanking", "{\"data\": [{\"ranking\": 7}]}");
        TestBackend.answer("app/rest/personalCenter/rankingList", "{\"data\": []}");
        PosterActivity screen = open();

        ScreenWait.tap(screen.findViewById(R.id.poster_type3_rl));
        assertEquals("第7名", await(screen, R.id.rank_myrank_tv, "第7名"));
        // The personal rank and the list are both asked for with type weekList, and the list
        // starts from page 1.
        assertEquals("p1 weekList", server.lastRequest("personalCenter/myRanking").fields.get("userId") + " "
                + server.lastRequest("personalCenter/myRanking").fields.get("type"));
        assertEquals("weekList 1", server.lastRequest("personalCenter/rankingList").fields.get("type") + " "
                + server.lastRequest("personalCenter/rankingList").fields.get("page"));
    }

    /**
     * Builds a rankingList answer with one row per name and rankings counting up from 1, e.g.
     * rows("A", "B") gives {"data": [{"name": "A", "ranking": 1}, {"name": "B", "ranking": 2}]}.
     */
    private static String rows(String... names) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < names.length; i++) {
            out.append(i == 0 ? "" : ", ").append("{\"name\": \"").append(names[i]).append("\", \"ranking\": ").append(i + 1).append("}");
        }
        return "{\"data\": [" + out + "]}";
    }

    @Test
    public void rankingsThatArriveAfterTheUserLeftTheirTabStayWithTheirTab() throws Exception {
        TestBackend.answer("app/rest/personalCenter/myRanking", "{\"data\": [{\"ranking\": 7}]}");
        TestBackend.answer("app/rest/personalCenter/rankingList", rows("周一", "周二", "周三", "周四", "周五"));
        PosterActivity screen = open();
        ScreenWait.tap(screen.findViewById(R.id.poster_type3_rl));
        assertEquals("第7名", await(screen, R.id.rank_myrank_tv, "第7名"));
        ListView list = screen.findViewById(R.id.wallet_rank_list);
        // Five rows minus the three podium places leave 2 rows in the list adapter.
        assertEquals(2, list.getAdapter().getCount());   // the first three stand on the podium

        // A look at the all-time tab and straight back, before its answers arrive.
        TestBackend.answer("app/rest/personalCenter/myRanking", "{\"data\": [{\"ranking\": 2}]}");
        // The answers are swapped before the clicks, so only the all-time requests get a rank of 2
        // and six rows.
        TestBackend.answer("app/rest/personalCenter/rankingList", rows("总一", "总二", "总三", "总四", "总五", "总六"));
        int mark = ScreenWait.mark();
        // performClick runs the listeners at once, and the looper is not idled between the two
        // clicks.
        screen.findViewById(R.id.wallet_rank_all_tv).performClick();
        screen.findViewById(R.id.wallet_rank_week_tv).performClick();
        // Once both all-time requests have gone out, the weekly tab must still show rank 7, the
        // first weekly name and 2 list rows.
        assertEquals("overall", ScreenWait.sent("personalCenter/rankingList", mark).fields.get("type"));
        ScreenWait.sent("personalCenter/myRanking", mark);
        assertEquals("第7名 周一 2", ((TextView) screen.findViewById(R.id.rank_myrank_tv)).getText() + " "
                + ((TextView) screen.findViewById(R.id.walletrank_1_tv)).getText() + " " + list.getAdapter().getCount());

        // Counting list requests before tapping back proves that the all-time tab shows the
        // answers it already received.
        int before = ScreenWait.count("personalCenter/rankingList");
        ScreenWait.tap(screen.findViewById(R.id.wallet_rank_all_tv));   // the all-time tab shows its answers without asking again
        assertEquals(before, ScreenWait.count("personalCenter/rankingList"));
        // Six all-time rows minus three on the podium leave 3 in the list, with rank 2 and the
        // first all-time name on top.
        assertEquals("第2名 总一 3", ((TextView) screen.findViewById(R.id.rank_myrank_tv)).getText() + " "
                + ((TextView) screen.findViewById(R.id.walletrank_1_tv)).getText() + " " + list.getAdapter().getCount());
    }

    @Test
    public void aPullToRefreshAfterAFailedFirstWeekLoadEndsAndTheNextPageIsAppendedOnce() throws Exception {
        TestBackend.answer("app/rest/personalCenter/myRanking", "{\"data\": [{\"ranking\": 7}]}");
        // A 500 status makes the first weekly list load fail, while the personal rank still
        // answers.
        TestBackend.answer("app/rest/personalCenter/rankingList", "{\"status\": 500, \"body\": \"down\"}");
        PosterActivity screen = open();
        int mark = ScreenWait.mark();
        ScreenWait.tap(screen.findViewById(R.id.poster_type3_rl));
        ScreenWait.sent("personalCenter/rankingList", mark);
        // The ranking tab is a fragment tagged ranking, and its own view holds the refresh layout
        // and the list.
        View tab = screen.getSupportFragmentManager().findFragmentByTag("ranking").getView();
        SmartRefreshLayout refresh = tab.findViewById(R.id.refreshLayout);

        TestBackend.answer("app/rest/personalCenter/rankingList", rows("周一", "周二", "周三", "周四", "周五"));
        mark = ScreenWait.mark();
        // autoRefresh starts a refresh as if the user had pulled, so the first page is asked for
        // again.
        refresh.autoRefresh();
        ScreenWait.sent("personalCenter/rankingList", mark);
        // waitFor polls the condition; the refresh has to end once the five rows arrive, despite
        // the earlier failure.
        assertTrue("the refresh never ended", ScreenWait.waitFor(() -> !refresh.isRefreshing()));

        TestBackend.answer("app/rest/personalCenter/rankingList", rows("周六"));
        mark = ScreenWait.mark();
        refresh.autoLoadMore();
        // After a first page has succeeded, loading more must ask for page 2.
        assertEquals("2", ScreenWait.sent("personalCenter/rankingList", mark).fields.get("page"));
        assertTrue("the next page never came", ScreenWait.waitFor(() -> !refresh.isLoading()));
        ListView list = tab.findViewById(R.id.wallet_rank_list);
        // Five rows leave 2 in the list, and page 2's single row makes 3; with the first weekly
        // name still on the podium, page 2 was appended once and did not replace page 1.
        assertEquals("周一 3", ((TextView) tab.findViewById(R.id.walletrank_1_tv)).getText() + " " + list.getAdapter().getCount());
    }
}
