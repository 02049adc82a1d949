/*
 * Drives the merit list for clan 41, checking the getGdbRank request it sends and how it lays out
 * the ranking in the answer. openMeritList stores the user id, registers the ranking, builds the
 * activity, then waits in two phases. First it polls up to about 3 s for a new request; then it
 * sleeps and idles the main looper 20 times so the reply's view updates run. The last test also
 * checks the intents started by the record and search buttons and the request sent by the second
 * tab. One server reference, set once per class, is shared by all tests.
 */
package cn.beldaria.familytree.ui.activity.familycicler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.SpConstant;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** A clan's merit list: the server's ranking, the first three on the podium and the rest in the list. */
@RunWith(RobolectricTestRunner.class)
public class FamilyCiclerGdBActivityTest {

    /**
     * Read by openMeritList through requests() and lastRequest(); set once in startServer before
     * any test.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestBackend.get();
    }

    /**
     * Builds one ranking entry as JSON with userId equal to the name, e.g. entry("a", "5") gives
     * {"name": "a", "amount": "5", "userId": "a"}; no escaping is done, so names and amounts must
     * not contain quotes.
     */
    private static String entry(String name, String amount) {
        return "{\"name\": \"" + name + "\", \"amount\": \"" + amount + "\", \"userId\": \"" + name + "\"}";
    }

    /**
     * The default intent carries only fid 41, the value the helper's request assertions expect.
     */
    private static Activity openMeritList(String ranking) throws Exception {
        return openMeritList(ranking, new Intent().putExtra("fid", 41L));
    }

    /**
     * Any intent passed here must also carry fid 41, because the familyClanId check below is
     * fixed.
     */
    private static Activity openMeritList(String ranking, Intent intent) throws Exception {
        // The stored user id is what the screen sends as userId, checked below as u-12.
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setUserId("u-12");
        TestBackend.answer("app/rest/familyClan/getGdbRank", ranking);
        // Request count before the screen exists; the loop below waits for it to grow.
        int before = server.requests().size();
        Activity activity = Robolectric.buildActivity(FamilyCiclerGdBActivity.class, intent).setup().get();
        // Stops at the first new request or after 300 rounds of 10 ms; a timeout does not fail
        // here, the assertions below judge whatever request is then the latest.
        for (int i = 0; i < 300 && server.requests().size() == before; i++) Thread.sleep(10);
        // Sleeps and idles by turns, so that whatever the reply posts to the main looper runs
        // before the views are read.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // lastRequest returns the newest getGdbRank request, which after the wait above should be
        // the one this screen sent.
        StandInServer.Request sent = server.lastRequest("familyClan/getGdbRank");
        assertEquals("41", sent.fields.get("familyClanId"));
        assertEquals("u-12", sent.fields.get("userId"));
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theTopThreeStandOnThePodiumAndTheRestAreListed() throws Exception {
        Activity activity = openMeritList("{\"data\": [" + entry("周一", "5000") + "," + entry("周二", "3000") + ","
                + entry("周三", "1000") + "," + entry("周四", "200") + "," + entry("周五", "100") + "]}");

        // Of five entries, the first three fill the rank1 to rank3 views and the remaining two go
        // to the RecyclerView, hence an item count of 2; second place's amount 3000 is shown as
        // "￥3000元".
        assertEquals("周一", text(activity, R.id.rank1_name_tv));
        assertEquals("￥3000元", text(activity, R.id.rank2_jz_tv));
        assertEquals("周三", text(activity, R.id.rank3_name_tv));
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rv)).getAdapter().getItemCount());
    }

    @Test
    public void anEmptyRankingShowsTheAskTheManagerHint() throws Exception {
        // An empty data array must show the empty layout and its hint text instead of any podium.
        Activity activity = openMeritList("{\"data\": []}");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_rl).getVisibility());
        assertEquals("请联系管理员添加", text(activity, R.id.empty_hiht2_tv));
    }

    @Test
    public void aManagerRecordsMeritSearchesAMemberAndSeesTheDetails() throws Exception {
        // getGdbList is answered before the screen opens, because tapping the second tab below
        // sends it.
        TestBackend.answer("app/rest/familyClan/getGdbList", "{\"status\": 200, \"body\": {\"code\": 0, \"total\": 0.0, \"data\": []}}");
        // appid 12 and permission true are the extras this test expects the screen to pass on to
        // the record form and the search screen.
        Activity activity = openMeritList("{\"data\": []}", new Intent().putExtra("fid", 41L).putExtra("appid", 12L)
                .putExtra("permission", true));
        ScreenWait.tap(activity.findViewById(R.id.gdb_recode_iv));
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals(FamilyCiclerGdbAddActivity.class.getName(), form.getComponent().getClassName());
        // The form gets the clan id under "id" and the appid under "appid", both read as longs
        // that default to 0 when absent.
        assertEquals("41 12", form.getLongExtra("id", 0) + " " + form.getLongExtra("appid", 0));
        ScreenWait.tap(activity.findViewById(R.id.gdb_search_iv));
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(FamilyCiclerGdbSearchActivity.class.getName(), search.getComponent().getClassName());
        // The permission flag reaches the search screen; it would read false if the extra were
        // missing.
        assertTrue(search.getBooleanExtra("permission", false));

        // The mark is taken just before the tab tap, so only the getGdbList request caused by that
        // tap is checked.
        int mark = ScreenWait.mark();
        ScreenWait.tap(activity.findViewById(R.id.gdb_type2_rl));
        assertEquals("41", ScreenWait.sent("familyClan/getGdbList", mark).fields.get("familyClanId"));
    }
}
