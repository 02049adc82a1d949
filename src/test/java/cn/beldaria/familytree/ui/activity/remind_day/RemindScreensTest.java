/*
 * Drives the remind-day screens in Robolectric against backend replies set before each test. The
 * screens are the list with its category popup and load-more paging, the add/edit screen, the type
 * and repeat picker, and the skin picker. Before each test user u7 is logged in and the category
 * list and reminder list are answered. The list's first request and each pick then send
 * findByUserIdAndType with userId, category, page and size. Screens hand choices back through
 * result codes: 203 for a type, 204 for a repeat, 202 after a save and 205 after a skin change.
 * The tests play these with receiveResult instead of running the other activity.
 */
package cn.beldaria.familytree.ui.activity.remind_day;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.entity.RemindEntity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.OwnApp;
import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** Remind days: the list and its type filter, a new reminder, picking a type or repeat, a skin. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OwnApp.class)
public class RemindScreensTest {

    /**
     * Paths without the "app/rest/" prefix, which the answer() calls prepend; sent() is given them
     * as they stand.
     */
    private static final String LIST = "familyReminder/findByUserIdAndType";
    private static final String TYPES = "familyReminder/findCategoryByUserId";

    @Before
    public void answers() throws Exception {
        ScreenWait.login("u7", 0);
        // Two categories; the picker tests below depend on their order.
        TestBackend.answer("app/rest/" + TYPES, "{\"data\": [{\"name\": \"生日\", \"code\": \"sr\"}, {\"name\": \"忌日\", \"code\": \"jr\"}]}");
        // One reminder, with sex -1.
        TestBackend.answer("app/rest/" + LIST, "{\"data\": [{\"id\": 1, \"name\": \"奶奶生日\", \"dueDay\": 12,"
                + " \"reminderTime\": \"2027年3月8日\", \"reminderType\": \"每年重复\", \"sex\": -1}]}");
    }

    /**
     * Idles the main looper so the RecyclerView has laid out its rows before getChildAt is called.
     */
    private static RecyclerView list(android.app.Activity screen, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        return screen.findViewById(id);
    }

    @Test
    public void theListShowsMyRemindersAndTheTypeFilterNarrowsThem() throws Exception {
        int mark = ScreenWait.mark();
        RemindActivity screen = Robolectric.buildActivity(RemindActivity.class).setup().get();
        StandInServer.Request first = ScreenWait.sent(LIST, mark);
        // An empty category gives the double space: userId u7, category "", page 0, size 10.
        assertEquals("u7  0 10", first.fields.get("userId") + " " + first.fields.get("category") + " "
                + first.fields.get("page") + " " + first.fields.get("size"));
        assertEquals("奶奶生日", ((TextView) screen.findViewById(R.id.des_tv)).getText().toString());

        ScreenWait.tap(screen.findViewById(R.id.title_tv));
        shadowOf(Looper.getMainLooper()).idle();
        mark = ScreenWait.mark();
        // Child 2 in the popup is the second server category, so the popup has one row ahead of
        // the two categories from the reply.
        ScreenWait.tap(((RecyclerView) ScreenWait.popup(screen).findViewById(R.id.type_rv)).getChildAt(2));
        // Picking a category reloads the list with the category's name, not its code.
        assertEquals("忌日", ScreenWait.sent(LIST, mark).fields.get("category"));
        assertEquals("提醒日·忌日", ((TextView) screen.findViewById(R.id.title_tv)).getText().toString());

        // A row tap opens the detail with the reminder as a serializable extra.
        ScreenWait.tap(list(screen, R.id.rv).getChildAt(0));
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(RemindDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("奶奶生日", ((RemindEntity.DataBean) detail.getSerializableExtra("data")).getName());
        ScreenWait.tap(screen.findViewById(R.id.add_iv));
        assertEquals(AddRemindActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        ScreenWait.tap(screen.findViewById(R.id.skin_iv));
        assertEquals(RemindSkinActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewReminderIsSavedWithTheTypeAndRepeatPickedForIt() throws Exception {
        // The save reply returns the stored reminder, with an id.
        TestBackend.answer("app/rest/familyReminder/addReminder", "{\"data\": {\"id\": 5, \"name\": \"爷爷忌日\"}}");
        AddRemindActivity screen = Robolectric.buildActivity(AddRemindActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.name_ed)).setText("爷爷忌日");

        ScreenWait.tap(screen.findViewById(R.id.type_rl));
        ShadowActivity.IntentForResult type = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(RemindTypeActivity.class.getName(), type.intent.getComponent().getClassName());
        // The type picker's answer comes back under 203 with the chosen name.
        shadowOf(screen).receiveResult(type.intent, 203, new Intent().putExtra("name", "忌日"));
        ScreenWait.tap(screen.findViewById(R.id.repeot_rl));
        ShadowActivity.IntentForResult repeat = shadowOf(screen).getNextStartedActivityForResult();
        // The repeat picker is told its mode with the int extra "type" set to 0.
        assertEquals(0, repeat.intent.getIntExtra("type", -1));
        shadowOf(screen).receiveResult(repeat.intent, 204, new Intent().putExtra("name", "每月重复"));

        int mark = ScreenWait.mark();
        ScreenWait.tap(screen.findViewById(R.id.tv_right));
        StandInServer.Request saved = ScreenWait.sent("familyReminder/addReminder", mark);
        // The saved request carries the typed name, the names handed back by both pickers and sex
        // 0.
        assertEquals("u7 爷爷忌日 忌日 每月重复 0", saved.fields.get("userId") + " " + saved.fields.get("name") + " "
                + saved.fields.get("category") + " " + saved.fields.get("reminderType") + " " + saved.fields.get("sex"));
        // A successful save sets 202 and closes the editor.
        assertEquals(202, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void pickingATypeOrARepeatHandsItBackAndCloses() throws Exception {
        RemindTypeActivity types = Robolectric.buildActivity(RemindTypeActivity.class,
                new Intent().putExtra("name", "生日")).setup().get();
        // Waits for the category request so that the list has both types before child 1 is tapped.
        ScreenWait.settle();
        // Here child 1 is the second category, so this list has no extra leading row.
        ScreenWait.tap(list(types, R.id.type_list).getChildAt(1));
        assertEquals(203, shadowOf(types).getResultCode());
        assertEquals("忌日", shadowOf(types).getResultIntent().getStringExtra("name"));
        assertTrue(types.isFinishing());

        RemindTypeActivity repeats = Robolectric.buildActivity(RemindTypeActivity.class,
                new Intent().putExtra("type", 0)).setup().get();
        ScreenWait.tap(list(repeats, R.id.type_list).getChildAt(2));
        // Repeat choices return 204 and types return 203, so the caller can tell them apart.
        assertEquals(204, shadowOf(repeats).getResultCode());
        assertEquals("无重复", shadowOf(repeats).getResultIntent().getStringExtra("name"));
        assertTrue(repeats.isFinishing());
    }

    @Test
    public void aSkinPickedFromTheListIsKeptForTheRemindScreens() throws Exception {
        TestBackend.answer("app/rest/commonPhotos/getPhotosByType", "{\"data\": [{\"imgUrl\": \"http://127.0.0.1:1/a.jpg\"},"
                + " {\"imgUrl\": \"http://127.0.0.1:1/b.jpg\"}]}");
        int mark = ScreenWait.mark();
        RemindSkinActivity screen = Robolectric.buildActivity(RemindSkinActivity.class).setup().get();
        // The skins are requested with the fixed type value checked here.
        assertEquals("FamilyReminderBackground", ScreenWait.sent("commonPhotos/getPhotosByType", mark).fields.get("type"));
        ScreenWait.tap(list(screen, R.id.recycleview).getChildAt(1));
        // Tapping the second image stores its URL as the skin in the preferences at once.
        assertEquals("http://127.0.0.1:1/b.jpg", SpConstant.getInstance(RuntimeEnvironment.getApplication()).getSkin());
        ScreenWait.tap(screen.findViewById(R.id.back_iv));
        // Back from the skin screen reports 205.
        assertEquals(205, shadowOf(screen).getResultCode());
    }

    @Test
    public void aLoadMoreKeepsThePickedTypeAndTheNextLoadMoreFollows() throws Exception {
        int mark = ScreenWait.mark();
        RemindActivity screen = Robolectric.buildActivity(RemindActivity.class).setup().get();
        ScreenWait.sent(LIST, mark);
        ScreenWait.tap(screen.findViewById(R.id.title_tv));
        shadowOf(Looper.getMainLooper()).idle();
        mark = ScreenWait.mark();
        ScreenWait.tap(((RecyclerView) ScreenWait.popup(screen).findViewById(R.id.type_rv)).getChildAt(2));
        ScreenWait.sent(LIST, mark);
        // Lets the category reload finish before load-more is triggered.
        ScreenWait.settle();
        SmartRefreshLayout refresh = screen.findViewById(R.id.refreshLayout);

        mark = ScreenWait.mark();
        refresh.autoLoadMore();
        StandInServer.Request more = ScreenWait.sent(LIST, mark);
        // The first load-more asks for page 1 and keeps the picked category instead of going back
        // to all.
        assertEquals("忌日 1", more.fields.get("category") + " " + more.fields.get("page"));
        ScreenWait.settle();
        // Moves the main looper clock on by two seconds so delayed work from the first load-more
        // runs before the next one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        mark = ScreenWait.mark();
        refresh.autoLoadMore();
        more = ScreenWait.sent(LIST, mark);
        // The next load-more moves on to page 2 with the same category.
        assertEquals("忌日 2", more.fields.get("category") + " " + more.fields.get("page"));
    }

    @Test
    public void aRepeatKeptWithBackIsHandedBackAsARepeat() throws Exception {
        // Int "type" 1 opens the repeat list with its second choice already held.
        RemindTypeActivity repeats = Robolectric.buildActivity(RemindTypeActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        repeats.onBackPressed();
        // Backing out still hands that choice back under 204, as if it had been picked.
        assertEquals(204, shadowOf(repeats).getResultCode());
        assertEquals("每月重复", shadowOf(repeats).getResultIntent().getStringExtra("name"));
    }

    @Test
    public void aDeleteThatFailsIsToldAndTheEditorStaysOpen() throws Exception {
        // A non-zero code makes the editor toast the message and stay open.
        TestBackend.answer("app/rest/familyReminder/deleteReminderById", "{\"code\": 9, \"message\": \"删除失败\"}");
        RemindEntity.DataBean day = new RemindEntity.DataBean();
        day.setId(31);
        day.setName("奶奶生日");
        day.setReminderTime("2027年3月8日");
        AddRemindActivity screen = Robolectric.buildActivity(AddRemindActivity.class,
                new Intent().putExtra("data", day)).setup().get();
        // The delete button only opens a confirmation popup; the popup's button sends the request.
        ScreenWait.tap(screen.findViewById(R.id.delete_tv));
        int mark = ScreenWait.mark();
        ScreenWait.tap(ScreenWait.popup(screen).findViewById(R.id.lock_pop_cacle_tv));
        // userId comes from the logged-in user and id from the reminder passed in, 31.
        assertEquals("u7 31", ScreenWait.sent("familyReminder/deleteReminderById", mark).fields.get("userId") + " "
                + TestBackend.get().lastRequest("familyReminder/deleteReminderById").fields.get("id"));
        assertTrue(ScreenWait.waitFor(() -> "删除失败".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aWorshipPageAtAnotherSiteOpensWithoutTheToken() throws Exception {
        // The reminder's code is a full https URL on another host, and the worship row passes it
        // on unchanged as the "url" extra.
        TestBackend.answer("app/rest/" + LIST, "{\"data\": [{\"id\": 1, \"name\": \"爷爷忌日\", \"dueDay\": 12,"
                + " \"reminderTime\": \"2027年3月8日\", \"sex\": 1, \"code\": \"https://elsewhere.example/jb/1\"}]}");
        int mark = ScreenWait.mark();
        RemindActivity screen = Robolectric.buildActivity(RemindActivity.class).setup().get();
        ScreenWait.sent(LIST, mark);
        ScreenWait.tap(list(screen, R.id.rv).getChildAt(0).findViewById(R.id.jb_tv));
        assertEquals("https://elsewhere.example/jb/1", shadowOf(screen).getNextStartedActivity().getStringExtra("url"));
    }
}
