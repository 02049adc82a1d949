/*
 * Drives a clan's event list against scripted replies to one list route. The first test follows a
 * single screen through loading, a type filter, a keyword search that finds nothing, and the
 * publish button. Filters stay in effect across requests, which is why the search still sends the
 * type's status. The second test checks that a load-more that failed is retried with the same page
 * number. Marks taken before each action let sent() find the request that action caused.
 */
package cn.beldaria.familytree.mvp.view.activity.familyActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.SpConstant;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/**
 * A clan's events: the server's events for the clan; the search bar behind the title's search icon sends the
 * keyword, a type picked in the type popup sends its status; none found shows the empty image; publish opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ActListActivityTest {

    /**
     * Every load, filter, search and page of this screen goes to this one route.
     */
    private static final String PATH = "activity/getActivityList";

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.get();
    }

    @Test
    public void theClansEventsAreListedSearchedAndFilteredByType() throws Exception {
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setUserId("u-15");
        // Two events, so the first page fills two rows.
        TestBackend.answer("app/rest/" + PATH, "{\"data\": [{\"id\": 1, \"title\": \"清明祭祖\"}, {\"id\": 2, \"title\": \"中秋联谊\"}]}");
        int before = ScreenWait.count(PATH);
        ActListActivity activity = Robolectric.buildActivity(ActListActivity.class,
                new Intent().putExtra("family_id", 31)).setup().get();
        // The first load sends family 31 as sourceId, status -1 and direction DESC.
        StandInServer.Request first = ScreenWait.request(PATH, before);
        assertEquals("31", first.fields.get("sourceId"));
        assertEquals("-1", first.fields.get("status"));
        assertEquals("DESC", first.fields.get("direction"));
        RecyclerView list = activity.findViewById(R.id.rv_fa_list);
        assertEquals(2, list.getAdapter().getItemCount());

        ScreenWait.tap(activity.findViewById(R.id.tv_act_type));
        int mark = ScreenWait.mark();
        // The third entry of the type popup sends status 4 and restarts paging at page 0.
        ScreenWait.tap(((RecyclerView) ScreenWait.popup(activity).findViewById(R.id.lv_items)).getChildAt(2));
        StandInServer.Request typed = ScreenWait.sent(PATH, mark);
        assertEquals("4", typed.fields.get("status"));
        assertEquals("0", typed.fields.get("page"));

        // An empty reply is scripted before the search so the list clears and the empty image
        // shows.
        TestBackend.answer("app/rest/" + PATH, "{\"data\": []}");
        ScreenWait.tap(activity.findViewById(R.id.iv_title_search));
        EditText search = activity.findViewById(R.id.et_search_act);
        ScreenWait.tap(search);
        search.setText("重阳");
        mark = ScreenWait.mark();
        // The keyboard's search action submits the keyword, and status 4 from the earlier type
        // pick is still sent with it.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandInServer.Request searched = ScreenWait.sent(PATH, mark);
        assertEquals("重阳", searched.fields.get("keyword"));
        assertEquals("4", searched.fields.get("status"));
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_no_act).getVisibility());

        // The publish card opens the form with this clan's id 31.
        ScreenWait.tap(activity.findViewById(R.id.cv_pub));
        Intent pub = shadowOf(activity).getNextStartedActivity();
        assertEquals(PubActActivity.class.getName(), pub.getComponent().getClassName());
        assertEquals(31, pub.getIntExtra("family_id", -1));
    }

    @Test
    public void aPageThatFailedToLoadIsAskedForAgainByTheNextLoadMore() throws Exception {
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setUserId("u-15");
        TestBackend.answer("app/rest/" + PATH, "{\"data\": [{\"id\": 1, \"title\": \"清明祭祖\"}]}");
        int before = ScreenWait.count(PATH);
        ActListActivity activity = Robolectric.buildActivity(ActListActivity.class,
                new Intent().putExtra("family_id", 31)).setup().get();
        ScreenWait.request(PATH, before);
        SmartRefreshLayout refresh = activity.findViewById(R.id.refresh_layout);

        // A code 500 reply makes the next page load fail.
        TestBackend.answer("app/rest/" + PATH, "{\"code\": 500, \"message\": \"服务异常\"}");
        int mark = ScreenWait.mark();
        refresh.autoLoadMore();
        // The first load-more asks for page 1.
        assertEquals("1", ScreenWait.sent(PATH, mark).fields.get("page"));
        // Idling lets the failed load-more finish before the next one begins.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        TestBackend.answer("app/rest/" + PATH, "{\"data\": [{\"id\": 2, \"title\": \"中秋联谊\"}]}");
        mark = ScreenWait.mark();
        refresh.autoLoadMore();
        // The retry asks for page 1 again, so the failure did not move the page forward.
        assertEquals("1", ScreenWait.sent(PATH, mark).fields.get("page"));
        RecyclerView list = activity.findViewById(R.id.rv_fa_list);
        // Two items means the first page's event plus the retried page's event; waitFor polls
        // until the adapter shows both.
        assertTrue(ScreenWait.waitFor(() -> list.getAdapter().getItemCount() == 2));
    }
}
