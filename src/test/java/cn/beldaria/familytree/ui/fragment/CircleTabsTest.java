/*
 * Robolectric tests that drive the clan merit screen and the clan message inbox against
 * TestBackend, which each test primes with canned JSON through TestBackend.answer before it builds
 * the screen. ScreenWait.mark records a point in the request log, and ScreenWait.sent waits for a
 * request to a path made after that point, so each mark is taken just before the action whose
 * request is checked. Taps are checked through the Intents the screen starts, read from
 * Robolectric's shadow of the activity, while tab finds the view of a fragment the screen has
 * added. The inbox tests cover opening a reply's topic and the page asked for again after a failed
 * load-more.
 */
package cn.beldaria.familytree.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.GdbDetailEntity;
import cn.beldaria.familytree.mvp.view.activity.topic.TopicDetailActivity;
import cn.beldaria.familytree.ui.activity.familycicler.FamilyCiclerGdBActivity;
import cn.beldaria.familytree.ui.activity.familycicler.FamilyCiclerGdbAddActivity;
import cn.beldaria.familytree.ui.activity.familycicler.FamilyCiclerGdbPersonalActivity;
import cn.beldaria.familytree.ui.activity.familycicler.FamilyCiclerMessageActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ScreenWait;
import server.TestBackend;

/** A clan's tabs: the merit podium and list open a member's merits, a manager changes a record; a message is replied to. */
@RunWith(RobolectricTestRunner.class)
public class CircleTabsTest {

    /**
     * Runs once before all tests; the value of get() is dropped, so only what it sets up matters
     * before any screen is built.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.get();
    }

    /**
     * Returns the root view of the first added fragment that is an instance of type, or null when
     * none is; callers use the result at once, so the fragment must already be added when this is
     * called.
     */
    private static View tab(FragmentActivity screen, Class<?> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        return null;
    }

    /**
     * The userId is "id-" plus the name, so the userid extra of a started Intent can be traced
     * back to its entry; name and amount are pasted in unescaped and must not contain quotes.
     */
    private static String entry(String name, String amount) {
        return "{\"name\": \"" + name + "\", \"amount\": \"" + amount + "\", \"userId\": \"id-" + name + "\"}";
    }

    @Test
    public void thePodiumAndTheListOpenAMembersMeritsAndAManagerOpensARecordToChangeIt() throws Exception {
        ScreenWait.login("m1", 0);
        // Four entries: the asserts below reach the first one from the rank1 icon and the fourth
        // from row 0 of the list under the podium.
        TestBackend.answer("app/rest/familyClan/getGdbRank", "{\"data\": [" + entry("周一", "5000") + "," + entry("周二", "3000")
                + "," + entry("周三", "1000") + "," + entry("周四", "200") + "]}");
        // Unlike the rank answer, the list answer is wrapped in status and body; its single record
        // has id 3, the id the edit form must receive.
        TestBackend.answer("app/rest/familyClan/getGdbList", "{\"status\": 200, \"body\": {\"code\": 0, \"total\": 650.0,"
                + " \"data\": [{\"id\": 3, \"title\": \"周九\", \"type\": \"现金捐赠\", \"amount\": 650.0}]}}");
        // The mark is taken before the activity is built because building it already sends the
        // rank request.
        int mark = ScreenWait.mark();
        FamilyCiclerGdBActivity screen = Robolectric.buildActivity(FamilyCiclerGdBActivity.class, new Intent()
                .putExtra("fid", 41L).putExtra("appid", 12L).putExtra("permission", true)).setup().get();
        ScreenWait.sent("familyClan/getGdbRank", mark);

        // Joining class name, userid and name into one string lets a single assert check all three
        // extras of the merits screen.
        ScreenWait.tap(screen.findViewById(R.id.rank1_icon_iv));
        Intent merits = shadowOf(screen).getNextStartedActivity();
        assertEquals(FamilyCiclerGdbPersonalActivity.class.getName() + " id-周一 周一", merits.getComponent().getClassName()
                + " " + merits.getStringExtra("userid") + " " + merits.getStringExtra("name"));
        // Row 0 of this list is the fourth entry, since the first entries are on the podium; its
        // userid must be id- followed by the fourth name.
        RecyclerView rest = screen.findViewById(R.id.rv);
        ScreenWait.tap(rest.getChildAt(0));
        assertEquals("id-周四", shadowOf(screen).getNextStartedActivity().getStringExtra("userid"));

        // A fresh mark means only the request caused by switching to the second type tab is
        // counted.
        mark = ScreenWait.mark();
        ScreenWait.tap(screen.findViewById(R.id.gdb_type2_rl));
        ScreenWait.sent("familyClan/getGdbList", mark);
        // The detail fragment is looked up only after the tab switch, and awaitOnMain polls on the
        // main thread until its list has a first row.
        View record = ScreenWait.awaitOnMain(() -> ((RecyclerView) tab(screen, GdbDetailFragment.class).findViewById(R.id.rv)).getChildAt(0));
        // The modify button is tapped only after the row's set_iv, the order a user follows to
        // reach it.
        ScreenWait.tap(record.findViewById(R.id.set_iv));
        ScreenWait.tap(record.findViewById(R.id.btn_modify));
        Intent form = shadowOf(screen).getNextStartedActivity();
        // The form receives the whole record as a Serializable under "data"; its id has to be 3,
        // the id in the canned list.
        assertEquals(FamilyCiclerGdbAddActivity.class.getName() + " 3", form.getComponent().getClassName() + " "
                + ((GdbDetailEntity.DataBean) form.getSerializableExtra("data")).getId());
    }

    @Test
    public void aClanMessageIsRepliedToOnItsTopic() throws Exception {
        ScreenWait.login("m2", 0);
        // One reply whose stateId 88 is the topic the reply button must open.
        TestBackend.answer("app/rest/familyClan/getFamilyClanStatesReplyList", "{\"status\": 200, \"body\": {\"code\": 0,"
                + " \"message\": \"\", \"applyCount\": 0, \"content\": [{\"stateId\": 88, \"username\": \"周九\","
                + " \"content\": \"说得好\"}]}}");
        int mark = ScreenWait.mark();
        Activity inbox = Robolectric.buildActivity(FamilyCiclerMessageActivity.class, new Intent().putExtra("id", 41L)).setup().get();
        ScreenWait.sent("familyClan/getFamilyClanStatesReplyList", mark);
        // The cast is needed because tab takes a FragmentActivity while inbox is typed as
        // Activity.
        View message = ScreenWait.awaitOnMain(() -> ((RecyclerView) tab((FragmentActivity) inbox,
                FamilyCiclerMessageFragment.class).findViewById(R.id.recycleview)).getChildAt(0));
        ScreenWait.tap(message.findViewById(R.id.reply_tv));
        // topic_id is read as a long with default 0, so a missing extra shows up as 0 instead of
        // 88.
        Intent topic = shadowOf(inbox).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName() + " 88", topic.getComponent().getClassName() + " "
                + topic.getLongExtra("topic_id", 0));
    }

    @Test
    public void aFailedLoadMoreOfClanMessagesAsksForTheSamePageAgain() throws Exception {
        ScreenWait.login("m3", 0);
        String path = "familyClan/getFamilyClanStatesReplyList";
        TestBackend.answer("app/rest/" + path, "{\"status\": 200, \"body\": {\"code\": 0, \"message\": \"\","
                + " \"applyCount\": 0, \"content\": [{\"stateId\": 88, \"username\": \"周九\", \"content\": \"说得好\"}]}}");
        int mark = ScreenWait.mark();
        FragmentActivity inbox = Robolectric.buildActivity(FamilyCiclerMessageActivity.class, new Intent().putExtra("id", 41L)).setup().get();
        ScreenWait.sent(path, mark);
        SmartRefreshLayout refresh = tab(inbox, FamilyCiclerMessageFragment.class).findViewById(R.id.smartlayout);

        // From here on the reply list answers with status 500, so the load-more below fails.
        TestBackend.answer("app/rest/" + path, "{\"status\": 500, \"body\": \"down\"}");
        mark = ScreenWait.mark();
        refresh.autoLoadMore();
        // The first load-more after the initial list asks for page "1".
        assertEquals("1", ScreenWait.sent(path, mark).fields.get("page"));
        // waitFor gives false when loading never stops; the next load-more starts only after this
        // failure has ended.
        assertTrue("the failed load-more never ended", ScreenWait.waitFor(() -> !refresh.isLoading()));

        mark = ScreenWait.mark();
        refresh.autoLoadMore();
        // Asking for page "1" again shows the failed page was not counted as loaded.
        assertEquals("1", ScreenWait.sent(path, mark).fields.get("page"));
    }
}
